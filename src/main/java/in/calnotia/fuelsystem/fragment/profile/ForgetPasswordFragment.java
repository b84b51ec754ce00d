/*
 * Takes a mobile number, sends it as the userName parameter to the forgot-password endpoint
 * through WebApiHelper, and reads the JSON reply in parseData. A Status of 1 shows the server
 * Message and pops back; any other status only shows the Message. The login link also pops back,
 * without sending a request.
 */
package in.calnotia.fuelsystem.fragment.profile;

import android.os.Bundle;
import android.util.Log;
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
import in.calnotia.fuelsystem.helper.WebApiHelper;

import org.json.JSONObject;

public class ForgetPasswordFragment extends Fragment {

    @BindView(R.id.edt_mo_no)
    EditText edt_mo_no;
    @BindView(R.id.btn_forget_password)
    Button btn_forget_password;

    public ForgetPasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        ButterKnife.bind(this,view);

        return view;
    }

    @OnClick(R.id.btn_forget_password)
    public void onForgetPasswordClick(){
        // The check uses the untrimmed text. Input made only of spaces passes here and is then
        // trimmed to an empty userName in the request.
        if (edt_mo_no.getText().toString().equals("") || edt_mo_no.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.please_enter_mobile_no, Toast.LENGTH_SHORT).show();

        } else {
            callForgetPasswordApi();
        }
    }

    private void callForgetPasswordApi() {
        WebApiHelper webApiHelper = new WebApiHelper(163, ForgetPasswordFragment.this, true);
        RequestParams requestParams = new RequestParams();
        // Trimming drops surrounding spaces, so " 9876 " is sent as "9876".
        requestParams.put("userName",edt_mo_no.getText().toString().trim());
        String finalURL = "https://fuel-api.example/api/User/ForgotPassword";
        webApiHelper.callGetApi(finalURL, requestParams);

    }

    /**
     * Malformed JSON is caught and only logged, so no toast appears. A missing Status reads as 0,
     * which shows the error toast with the Message, or an empty toast if Message is absent.
     */
    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(),jsonObject.optString("Message"),Toast.LENGTH_SHORT).show();
                getFragmentManager().popBackStack();

            }else{
                Toast.makeText(getActivity(),jsonObject.optString("Message"),Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());

        }
    }

    @OnClick(R.id.login)
    public void onLoginClick(){
        // Pops the top back-stack entry, the same step a successful reset takes.
        getFragmentManager().popBackStack();
    }


}
