/*
 * Shows the signed-in user's profile. Each time the view is created, getProfileApi requests the
 * details for the stored username, and parseData fills the five text views and keeps the returned
 * ID. The edit and change-password buttons add EditProfileFragment or ChangePasswordFragment over
 * this one in frame_full, on the back stack, so popping returns here. After a save,
 * EditProfileFragment finds this fragment by tag and calls getProfileApi again.
 */
package in.calnotia.fuelsystem.fragment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;

import org.json.JSONObject;

public class ProfileFragment extends Fragment {

    /**
     * Taken from the ID in the last successful reply. It is 0 until a reply arrives, or if the
     * reply has no ID.
     */
    int user_id;


    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.email_id)
    TextView email_id;
    @BindView(R.id.btn_edit)
    Button btn_edit;
    @BindView(R.id.btn_change_password)
    Button btn_change_password;

    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);

        // Runs on every view creation, so coming back with a new view also reloads the details.
        getProfileApi();

        return view;
    }

    /**
     * Public so EditProfileFragment can trigger a reload after saving.
     */
    public void getProfileApi() {
        WebApiHelper webApiHelper = new WebApiHelper(166, ProfileFragment.this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("userName",SecurePreferences.getStringPreference(getActivity(),"username"));

        String finalURL = "https://fuel-api.example/api/Profile/GetUserDetail";
        webApiHelper.callGetApi(finalURL, requestParams);
    }

    /**
     * optString returns a JSON null as the text "null", which is shown as "-". A missing key gives
     * an empty string, which is shown as blank rather than "-". A parse error is only printed, and
     * the previous text stays.
     */
    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            if(jsonObject.optInt("Status")==1) {

                String strName = jsonObject.optString("Name");
                if(!strName.equalsIgnoreCase("null"))
                    name.setText(strName);
                else
                    name.setText("-");

                String strCompanyName = jsonObject.optString("CompanyName");
                if(!strCompanyName.equalsIgnoreCase("null"))
                    company_name.setText(strCompanyName);
                else
                    company_name.setText("-");

                String strAddress = jsonObject.optString("Address");
                if(!strAddress.equalsIgnoreCase("null"))
                    address.setText(strAddress);
                else
                    address.setText("-");

                String strCity = jsonObject.optString("City");
                if(!strCity.equalsIgnoreCase("null"))
                    city.setText(strCity);
                else
                    city.setText("-");

                String strEmail = jsonObject.optString("EmailID");
                if(!strEmail.equalsIgnoreCase("null"))
                    email_id.setText(strEmail);
                else
                    email_id.setText("-");

                // optInt gives 0 when ID is absent or not numeric.
                user_id = jsonObject.optInt("ID");

            } else{
                Toast.makeText(getActivity(),jsonObject.optString("Message"),Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_edit)
    void onEditClick(){

        // add rather than replace keeps this fragment and its views alive under the editor, which
        // is what lets the editor find and refresh it. The values passed are the displayed texts,
        // including any "-" placeholders.
        getFragmentManager().beginTransaction()
                .add(R.id.frame_full, new EditProfileFragment(user_id,name.getText().toString(),company_name.getText().toString(),address.getText().toString(),
                        city.getText().toString(),email_id.getText().toString()),"EditProfileFragment")
                .addToBackStack(null)
                .commit();

    }

    @OnClick(R.id.btn_change_password)
    void onChangePasswordClick(){

        // Same pattern as editing: the password screen sits on top, and popping it shows this
        // profile again.
        getFragmentManager().beginTransaction()
                .add(R.id.frame_full, new ChangePasswordFragment(),"ChangePasswordFragment")
                .addToBackStack(null)
                .commit();

    }

}
