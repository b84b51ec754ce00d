/*
 * A form for creating a branch or editing one, chosen by the BRANCH_TYPE argument: 1 edits the
 * BranchModel passed as BRANCH_DETAIL, and 2 creates a new branch. onUpdateClick checks the fields
 * in order and sends either an update request or, for a new branch, a mobile-number check.
 * parseCheckMobileNoData sends the create request only when the reply says that number is unused.
 * parseData handles a successful save by asking BranchFragment to reload and then closing the
 * form.
 */
package in.calnotia.fuelsystem.fragment.branch_management;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import in.calnotia.fuelsystem.model.BranchModel;

import org.json.JSONObject;

public class NewUpdateBranchFragment extends Fragment {
    @BindView(R.id.full_name)
    EditText full_name;

    @BindView(R.id.branch_name)
    EditText branch_name;

    @BindView(R.id.address)
    EditText address;

    @BindView(R.id.city)
    EditText city;

    @BindView(R.id.mobile_no)
    EditText mobile_no;

    @BindView(R.id.email_id)
    EditText email_id;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.relative_password)
    RelativeLayout relative_password;

    @BindView(R.id.txt_heder_name)
    TextView txt_heder_name;

    @BindView(R.id.btn_update)
    Button btn_update;


    /**
     * Set only in edit mode; its ID identifies the branch in the update request.
     */
    BranchModel branchModel;

    /**
     * 1 for edit and 2 for create. getInt gives 0 when the argument is absent, and then neither
     * mode's setup nor any request runs.
     */
    int branch_type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_update_branch, container, false);
        ButterKnife.bind(this, v);

        branch_type = getArguments().getInt("BRANCH_TYPE");

        // Edit mode makes the mobile number read-only, and the update request sends neither the
        // mobile number nor a password.
        if (branch_type == 1) {
            branchModel = (BranchModel) getArguments().getSerializable("BRANCH_DETAIL");

            txt_heder_name.setText(R.string.edit_branch);
            mobile_no.setFocusable(false);
            mobile_no.setClickable(false);

            full_name.setText(branchModel.Name);
            branch_name.setText(branchModel.BranchName);
            address.setText(branchModel.Address);
            city.setText(branchModel.City);
            mobile_no.setText(branchModel.MobileNo);
            email_id.setText(branchModel.EmailID);
        } else if (branch_type == 2) {
            btn_update.setText(R.string.create);
            mobile_no.setFocusable(true);
            mobile_no.setClickable(true);
            relative_password.setVisibility(View.VISIBLE);
        }
        return v;
    }

    @OnClick(R.id.btn_update)
    public void onUpdateClick() {
        // Fields are checked in screen order and only the first empty one is reported; text made
        // only of spaces counts as filled.
        if (full_name.getText().toString().isEmpty() ||
                full_name.getText().toString().equals("")) {
            Toast.makeText(getActivity(), R.string.please_enter_name, Toast.LENGTH_SHORT).show();
        } else if (branch_name.getText().toString().isEmpty() ||
                branch_name.getText().toString().equals("")) {
            Toast.makeText(getActivity(), R.string.please_enter_branch_name, Toast.LENGTH_SHORT).show();
        } else if (address.getText().toString().isEmpty() ||
                address.getText().toString().equals("")) {
            Toast.makeText(getActivity(), R.string.please_enter_address, Toast.LENGTH_SHORT).show();
        } else if (city.getText().toString().isEmpty() ||
                city.getText().toString().equals("")) {
            Toast.makeText(getActivity(), R.string.please_enter_city, Toast.LENGTH_SHORT).show();
        } else if (mobile_no.getText().toString().isEmpty() ||
                mobile_no.getText().toString().equals("")) {
            Toast.makeText(getActivity(), R.string.please_enter_mobile_no, Toast.LENGTH_SHORT).show();
        } else if (email_id.getText().toString().isEmpty() ||
                email_id.getText().toString().equals("")) {
            Toast.makeText(getActivity(), R.string.please_enter_email, Toast.LENGTH_SHORT).show();
        } else {
            if (branch_type == 1) {
                // The update sends the edited name, branch name, address, city and email together
                // with the transporter and branch ids.
                WebApiHelper webApiHelper = new WebApiHelper(141, this, true);
                RequestParams requestParams = new RequestParams();
                requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
                requestParams.put("branchID", branchModel.ID);
                requestParams.put("name", full_name.getText().toString());
                requestParams.put("branchName", branch_name.getText().toString());
                requestParams.put("address", address.getText().toString());
                requestParams.put("city", city.getText().toString());
                requestParams.put("emailID", email_id.getText().toString());
                webApiHelper.callGetApi("https://fuelapi.example/api/Branch/UpdateBranch", requestParams);
            } else if (branch_type == 2) {
                // The password is required only when creating a branch.
                if (password.getText().toString().isEmpty() ||
                        password.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), R.string.please_enter_password, Toast.LENGTH_SHORT).show();
                } else {
                    // A new branch is only created after the mobile number is confirmed to be unused
                    WebApiHelper webApiHelper = new WebApiHelper(148, this, true);
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("mobileNo", mobile_no.getText().toString());
                    webApiHelper.callGetApi("https://fuelapi.example/api/Branch/CheckMobileNoExist", requestParams);
                }
            }
        }
    }

    public void parseCheckMobileNoData(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.optInt("Status") == 1) {
                // optBoolean gives false when "IsExist" is missing, so such a reply goes on to
                // create the branch.
                if (jsonObject.optBoolean("IsExist")) {
                    Toast.makeText(getActivity(), R.string.mobile_no_already_used, Toast.LENGTH_SHORT).show();
                } else {
                    WebApiHelper webApiHelper = new WebApiHelper(142, this, true);
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
                    // The form values are read again when the reply arrives, so edits made while
                    // the check was pending are the ones sent.
                    requestParams.put("name", full_name.getText().toString());
                    requestParams.put("branchName", branch_name.getText().toString());
                    requestParams.put("address", address.getText().toString());
                    requestParams.put("city", city.getText().toString());
                    requestParams.put("mobileNo", mobile_no.getText().toString());
                    requestParams.put("emailID", email_id.getText().toString());
                    requestParams.put("password", password.getText().toString());
                    webApiHelper.callGetApi("https://fuelapi.example/api/Branch/NewBranch", requestParams);
                }
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    public void parseData(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                // The list is found by the tag "BranchFragment"; if no fragment has that tag, the
                // form still closes but the list is not reloaded.
                Fragment fragment = getFragmentManager().findFragmentByTag("BranchFragment");
                if (fragment != null) {
                    BranchFragment branchFragment = (BranchFragment) fragment;
                    branchFragment.callBranchListApi();
                }
                // Removes this form from the back stack, uncovering the list it was added over.
                getFragmentManager().popBackStack();
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    @OnClick(R.id.imDismiss)
    public void onCancleClick() {
        // Closes the form without saving anything.
        getFragmentManager().popBackStack();
    }
}
