/*
 * Collects name, company, mobile and email for a new invitation, checks that the first three are
 * filled, and sends them with the stored owner id. On a Status 1 reply, parseData shows the
 * message, asks the fragment found under the tag "InvitaionFragment" to reload its list, and pops
 * this screen off the back stack. Any other reply only shows the message.
 */
package in.calnotia.fuelsystem.fragment.invitation_management;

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

public class SendInvitationFragment extends Fragment {

    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_company_name)
    EditText edt_company_name;
    @BindView(R.id.edt_mo_no)
    EditText edt_mo_no;
    @BindView(R.id.edt_email_id)
    EditText edt_email_id;
    @BindView(R.id.btn_send_invitation)
    Button btn_send_invitation;
    @BindView(R.id.img_back)
    ImageView img_back;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_invitation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_send_invitation)
    public void onSendInvitationClick() {
        // Name, company and mobile must each be non-empty, checked in that order; the first empty
        // one shows its toast and stops. Email is not checked, and text made only of spaces
        // passes.
        if (!edt_name.getText().toString().equals("") && !edt_name.getText().toString().isEmpty()) {
            if (!edt_company_name.getText().toString().equals("") && !edt_company_name.getText().toString().isEmpty()) {
                if (!edt_mo_no.getText().toString().equals("") && !edt_mo_no.getText().toString().isEmpty()) {
                    callSendInvitationApi();
                }
                else
                    Toast.makeText(getActivity(), R.string.please_enter_mobile_no, Toast.LENGTH_SHORT).show();
            }
            else
                Toast.makeText(getActivity(), R.string.please_enter_company_name, Toast.LENGTH_SHORT).show();
        }
        else
            Toast.makeText(getActivity(), R.string.please_enter_name, Toast.LENGTH_SHORT).show();
    }

    private void callSendInvitationApi() {
        WebApiHelper webApiHelper = new WebApiHelper(114, this, true);
        RequestParams params = new RequestParams();
        // All five values are sent as request parameters, and email may be empty.
        params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        params.put("name", edt_name.getText().toString());
        params.put("companyName", edt_company_name.getText().toString());
        params.put("mobileNo", edt_mo_no.getText().toString());
        params.put("emailID", edt_email_id.getText().toString());
        webApiHelper.callGetApi("https://pumpapi.fuelsystem.example/api/Invitation/SendInvitation", params);
    }

    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                // If no fragment has that tag, the reload is skipped and only the back stack pops.
                Fragment invitationFragment = getFragmentManager().findFragmentByTag("InvitaionFragment");
                if (invitationFragment != null) {
                    ((InvitaionFragment) invitationFragment).callInvitationListApi();
                }
                // Pops the latest back-stack entry, which removes this screen when the list's
                // send-invitation card opened it.
                getFragmentManager().popBackStack();
            }
            else
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // A malformed reply is only logged, and the form stays open.
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        // The back icon pops the same back-stack entry without sending anything.
        getFragmentManager().popBackStack();
    }
}
