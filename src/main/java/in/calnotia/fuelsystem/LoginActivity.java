/*
 * Gates the app on a saved session and otherwise runs the login form. onCreate checks the stored
 * "userid" before any layout is set, so a logged-in user never sees the form. onLoginClick checks
 * both fields, then callLoginApi sends them through WebApiHelper. parseData takes the server's
 * reply, writes the user's fields to SecurePreferences, and opens MainActivity through
 * openMainActivity, which also finishes this activity.
 */
package in.calnotia.fuelsystem;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.fragment.profile.ForgetPasswordFragment;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;

import org.json.JSONObject;

/**
 * The launcher. A stored session (pref "userid") goes straight to MainActivity; otherwise the
 * user logs in with mobile number and password. The forgot-password screen is added over the
 * form in frame_login with a back-stack entry, and pops itself.
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.edt_mobile_no)
    EditText edt_mobile_no;
    @BindView(R.id.edt_password)
    EditText edt_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before setContentView and ButterKnife.bind, so on this path the view
        // fields stay unbound; returning at once keeps the lines below from running.
        if (!SecurePreferences.getStringPreference(getApplicationContext(), "userid").isEmpty()) {
            openMainActivity();
            return;
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        // The mobile number is checked before the password, so each tap shows at most one toast.
        if (edt_mobile_no.getText().toString().equals("") || edt_mobile_no.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.please_enter_mobile_no, Toast.LENGTH_SHORT).show();
        } else if (edt_password.getText().toString().equals("") || edt_password.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.please_enter_password, Toast.LENGTH_SHORT).show();
        } else {
            callLoginApi();
        }
    }

    private void callLoginApi() {
        WebApiHelper webApiHelper = new WebApiHelper(101, this, true);
        RequestParams requestParams = new RequestParams();
        // Only the mobile number is trimmed; the password is sent exactly as typed, so any spaces
        // in it count.
        requestParams.put("username", edt_mobile_no.getText().toString().trim());
        requestParams.put("password", edt_password.getText().toString());
        webApiHelper.callGetApi("https://fuel-api.example/api/User/Login", requestParams);
    }

    /**
     * Status 1 stores the session from Data and opens MainActivity; any other status toasts
     * Message.
     */
    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt returns 0 when Status is missing or not a number, which takes the failure
            // branch and toasts Message.
            if (jsonObject.optInt("Status") == 1) {
                // getJSONObject throws when Data is missing; the catch below then only logs, and
                // nothing has been saved yet.
                JSONObject data = jsonObject.getJSONObject("Data");
                SecurePreferences.savePreferences(getApplicationContext(), "userid", data.optString("ID"));
                SecurePreferences.savePreferences(getApplicationContext(), "username", data.optString("UserName"));
                SecurePreferences.savePreferences(getApplicationContext(), "name", data.optString("FullName"));
                SecurePreferences.savePreferences(getApplicationContext(), "email", data.optString("EmailID"));
                SecurePreferences.savePreferences(getApplicationContext(), "role", data.optString("Role"));
                SecurePreferences.savePreferences(getApplicationContext(), "db_name", data.optString("DBName"));
                // AllowInvoice is stored as an int through the savePreferences overload; optInt
                // gives 0 when the key is missing.
                SecurePreferences.savePreferences(getApplicationContext(), "allow_invoice", data.optInt("AllowInvoice"));
                Toast.makeText(getApplicationContext(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                // All preferences are written before this call, so they are already stored when
                // MainActivity starts.
                openMainActivity();
            } else {
                Toast.makeText(getApplicationContext(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A parse failure is only printed and logged; the user sees no message.
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    @OnClick(R.id.txt_forget_password)
    public void onForgetPasswordClick() {
        // add, unlike replace, keeps the login form in place under the new screen, so the form is
        // still filled in when that screen pops.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_login, new ForgetPasswordFragment(), "ForgetPasswordFragment")
                .addToBackStack(null)
                .commit();
    }

    private void openMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        // finish takes the login screen out of the task, so Back from MainActivity does not return
        // here.
        finish();
    }
}
