/*
 * Shows the user's profile details in editable fields, checks that none is empty, and sends them
 * with the stored username to the update-profile endpoint through WebApiHelper. The values arrive
 * through the six-argument constructor, which keeps them both in fields and in the arguments
 * Bundle. When the system rebuilds the fragment and the fields are empty, onCreateView falls back
 * to the Bundle. On a successful reply, parseData asks the fragment tagged ProfileFragment to
 * reload and then pops back to it.
 */
package in.calnotia.fuelsystem.fragment.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class EditProfileFragment extends Fragment {

    /**
     * These fields hold the prefill values, and name also serves as the marker that the
     * constructor set them.
     */
    int user_id;
    String name, company_name, address, city, email_id;


    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_company_name)
    EditText edt_company_name;
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.edt_city)
    EditText edt_city;
    @BindView(R.id.edt_email_id)
    EditText edt_email_id;
    @BindView(R.id.btn_update_profile)
    Button btn_update_profile;

    @BindView(R.id.img_back)
    ImageView img_back;

    // The system re-creates the fragment through this one, after a rotation or a process restore.
    public EditProfileFragment() {
    }

    /**
     * ProfileFragment passes the text it displays. A value it shows as "-" for a server null
     * therefore arrives here as "-" and is sent back unchanged unless the user edits it.
     */
    public EditProfileFragment(int user_id,String name, String company_name, String address, String city, String email_id) {
        this.user_id = user_id;
        this.name = name;
        this.company_name = company_name;
        this.address = address;
        this.city = city;
        this.email_id = email_id;
        // The Bundle copy survives re-creation, when only the empty constructor runs and every
        // field starts null.
        Bundle bundle = new Bundle();
        bundle.putInt("USER_ID", user_id);
        bundle.putString("NAME", name);
        bundle.putString("COMPANY_NAME", company_name);
        bundle.putString("ADDRESS", address);
        bundle.putString("CITY", city);
        bundle.putString("EMAIL_ID", email_id);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        ButterKnife.bind(this, view);
        // A null name means the constructor did not fill the fields, and the Bundle keys mirror
        // the ones the constructor wrote. If the constructor was given a null name, the Bundle is
        // still read and gives the same values.
        if (name == null && getArguments() != null) {
            user_id = getArguments().getInt("USER_ID");
            name = getArguments().getString("NAME");
            company_name = getArguments().getString("COMPANY_NAME");
            address = getArguments().getString("ADDRESS");
            city = getArguments().getString("CITY");
            email_id = getArguments().getString("EMAIL_ID");
        }

        // setText with null shows an empty field.
        edt_name.setText(name);
        edt_company_name.setText(company_name);
        edt_address.setText(address);
        edt_city.setText(city);
        edt_email_id.setText(email_id);

        return view;
    }

    @OnClick(R.id.btn_update_profile)
    public void onUpdateProfileClick(){
        // The checks stop at the first empty field, and spaces alone count as filled. The email
        // text is not checked for format.
        if(edt_name.getText().toString().equals("") || edt_name.getText().toString().isEmpty()){
            Toast.makeText(getActivity(),R.string.please_enter_name,Toast.LENGTH_SHORT).show();

        }else if(edt_company_name.getText().toString().equals("") || edt_company_name.getText().toString().isEmpty()){
            Toast.makeText(getActivity(),R.string.please_enter_company_name,Toast.LENGTH_SHORT).show();

        }else if(edt_address.getText().toString().equals("") || edt_address.getText().toString().isEmpty()){
            Toast.makeText(getActivity(),R.string.please_enter_address,Toast.LENGTH_SHORT).show();

        }else if(edt_city.getText().toString().equals("") || edt_city.getText().toString().isEmpty()){
            Toast.makeText(getActivity(),R.string.please_enter_city,Toast.LENGTH_SHORT).show();

        }else if(edt_email_id.getText().toString().equals("") || edt_email_id.getText().toString().isEmpty()){
            Toast.makeText(getActivity(),R.string.please_enter_email,Toast.LENGTH_SHORT).show();

        }else{
            callUpdateProfileApi();
        }
    }

    private void callUpdateProfileApi() {
        WebApiHelper webApiHelper = new WebApiHelper(161, EditProfileFragment.this, true);
        RequestParams requestParams = new RequestParams();
        // The request names the user by the stored username, and user_id is not part of it.
        requestParams.put("userName",SecurePreferences.getStringPreference(getActivity(),"username"));
        requestParams.put("name",edt_name.getText().toString());
        requestParams.put("companyName",edt_company_name.getText().toString());
        requestParams.put("address",edt_address.getText().toString());
        requestParams.put("city",edt_city.getText().toString());
        requestParams.put("emailID",edt_email_id.getText().toString());

        String finalURL = "https://fuel-api.example/api/Profile/UpdateUserDetail";
        webApiHelper.callGetApi(finalURL, requestParams);

    }

    /**
     * Bad JSON, or a failed cast below, lands in the catch, which logs and shows nothing to the
     * user. A missing Status reads as 0 and gives the error toast.
     */
    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(),jsonObject.optString("Message"),Toast.LENGTH_SHORT).show();
                // The lookup depends on the profile screen having been added under the tag
                // "ProfileFragment". If none is found, the update still counts as successful, but
                // the profile text is not refreshed.
                Fragment frag = getFragmentManager().findFragmentByTag("ProfileFragment");

                if (frag != null) {
                    ((ProfileFragment)frag).getProfileApi();
                }
                // Popping after the refresh call returns the user to the profile screen beneath.
                getFragmentManager().popBackStack();

            }else{
                Toast.makeText(getActivity(),jsonObject.optString("Message"),Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());

        }
    }

    @OnClick(R.id.img_back)
    public void onBackClick(){
        // Returns without saving, so any edits in the fields are discarded.
        getFragmentManager().popBackStack();
    }

}
