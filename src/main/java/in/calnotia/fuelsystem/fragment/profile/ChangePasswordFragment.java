/*
 * Lets a signed-in user change their password. onChangePasswordClick checks the three fields in
 * order and, once the new and confirm values match, callChangePasswordApi sends the stored
 * username with the old and new password through WebApiHelper to the change-password endpoint.
 * parseData reads a JSON reply. A Status of 1 closes the screen by popping the back stack; any
 * other status only shows the server's Message. The back image also pops the stack.
 */
package in.calnotia.fuelsystem.fragment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public class ChangePasswordFragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView assigns these view fields, and they are null until it runs.
     */
    @BindView(R.id.edt_old_password)
    EditText edt_old_password;
    @BindView(R.id.edt_new_password)
    EditText edt_new_password;
    @BindView(R.id.edt_confirm_password)
    EditText edt_confirm_password;
    @BindView(R.id.btn_change_password)
    Button btn_change_password;

    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // bind must run before any click handler reads the fields, because it is what fills them.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.btn_change_password)
    public void onChangePasswordClick(){
        // The checks stop at the first empty field, so only one toast appears. Text made only of
        // spaces counts as filled and is sent as it is.
        if(edt_old_password.getText().toString().equals("") || edt_old_password.getText().toString().isEmpty()){
            Toast.makeText(getActivity(),R.string.please_enter_old_password,Toast.LENGTH_SHORT).show();

        }else if(edt_new_password.getText().toString().equals("") || edt_new_password.getText().toString().isEmpty()){
            Toast.makeText(getActivity(),R.string.please_enter_new_password,Toast.LENGTH_SHORT).show();

        }else if(edt_confirm_password.getText().toString().equals("") || edt_confirm_password.getText().toString().isEmpty()){
            Toast.makeText(getActivity(),R.string.please_enter_confirm_password,Toast.LENGTH_SHORT).show();

        }else if(edt_new_password.getText().toString().equals(edt_confirm_password.getText().toString())){
            callChangePasswordApi();

        }else{
            Toast.makeText(getActivity(),R.string.new_confirm_password_not_matched,Toast.LENGTH_SHORT).show();
        }
    }

    private void callChangePasswordApi() { 
        WebApiHelper webApiHelper = new WebApiHelper(162, ChangePasswordFragment.this, true);
        RequestParams requestParams = new RequestParams();
        // The username comes from SecurePreferences under the key "username", not from any field
        // on this screen.
        requestParams.put("userName",SecurePreferences.getStringPreference(getActivity(),"username"));
        requestParams.put("oldPassword",edt_old_password.getText().toString());
        requestParams.put("newPassword",edt_new_password.getText().toString());
        String finalURL = "https://fuel-api.example/api/User/ChangePassword";
        webApiHelper.callGetApi(finalURL, requestParams);
    }

    /**
     * Malformed JSON goes to the catch, which only prints the trace, so the user sees no message.
     * A missing Status reads as 0 and takes the error branch. A missing Message gives an empty
     * toast.
     */
    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("Status") == 1) {
                onBackClick();
                Toast.makeText(getActivity(),jsonObject.optString("Message"),Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(getActivity(),jsonObject.optString("Message"),Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.img_back)
    public void onBackClick(){
        // Undoes the transaction that ProfileFragment added with addToBackStack, which shows the
        // profile that was left underneath.
        getFragmentManager().popBackStack();
    }

}
