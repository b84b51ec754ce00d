/*
 * Lets an owner create a new pump user or edit an existing one, with the USER_TYPE argument
 * choosing the mode. onCreateView binds the views, starts the pump list request and fills the
 * form. parseData reads a reply carrying a Pumps array, fills the shared pump list and preselects
 * a pump into pump_id. onPumpClick opens a picker over that same list, and setPumpType records the
 * pick. onUpdateClick checks the fields and sends either an update or a create request;
 * parseUpdateData shows the server message and, on success, refreshes the user list screen and
 * closes this one.
 */
package in.calnotia.fuelsystem.fragment.user_management;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.fragment.fuel_management.AddFuelRatePumpTypeFragment;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.AddPumpTypeModel;
import in.calnotia.fuelsystem.model.UserListModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateUpdateUserDetailFragment extends Fragment
{
    @BindView(R.id.pump)
    EditText pump;
    @BindView(R.id.full_name)
    EditText full_name;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.email_id)
    EditText email_id;
    @BindView(R.id.btn_update)
    Button btn_update;
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.rl_password)
    RelativeLayout rl_password;
    @BindView(R.id.txt_header_name)
    TextView txt_header_name;
    @BindView(R.id.cb_invoice_access)
    CheckBox cb_invoice_access;

    // 1 = update an existing user, 2 = create a new user
    int user_type;
    /**
     * Set only in update mode. parseData and onUpdateClick read PumpID and PumpUserID from it only
     * on the mode 1 path.
     */
    UserListModel userListModel;
    /**
     * Pump choices shared with the picker dialog. getPumps replaces it with a new empty list, and
     * parseData later replaces it with the parsed list, so the picker can see an empty list until
     * the reply is parsed.
     */
    ArrayList<AddPumpTypeModel> addPumpTypeList;
    /**
     * ID of the selected pump, sent as pumpID. It stays null until parseData or setPumpType sets
     * it.
     */
    String pump_id;
    /**
     * 1 when the invoice checkbox is ticked, otherwise 0. It is recomputed on every press of the
     * update button.
     */
    int invoice_access;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_update_user_detail, container, false);
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here. A missing USER_TYPE key reads as 0, which matches
        // neither branch below and leaves the header and button text as the layout defines them.
        user_type = getArguments().getInt("USER_TYPE");

        // Requested before the form is filled; the pump field is set later from the reply, not
        // here.
        getPumps();
        if (user_type == 1)
        {
            // Update mode needs a USER_DETAIL entry; if it is null, the setText calls below throw.
            userListModel = (UserListModel) getArguments().getSerializable("USER_DETAIL");
            txt_header_name.setText(R.string.update_user);
            btn_update.setText(R.string.update_user);
            // The mobile number is locked in update mode, and the update request never sends
            // mobileNo, so this screen cannot change it.
            mobile_no.setFocusable(false);
            mobile_no.setClickable(false);
            full_name.setText(userListModel.Name);
            address.setText(userListModel.Address);
            city.setText(userListModel.City);
            mobile_no.setText(userListModel.MobileNo);
            email_id.setText(userListModel.EmailID);
            // Case-insensitive match, so True, true or TRUE tick the box. Any other value,
            // including null, leaves it unticked.
            cb_invoice_access.setChecked("True".equalsIgnoreCase(userListModel.AllowInvoice));
            // The password row is hidden because the update request carries no password.
            rl_password.setVisibility(View.GONE);
        }
        else if (user_type == 2)
        {
            btn_update.setText(R.string.create_user);
            txt_header_name.setText(R.string.create_user);
            mobile_no.setFocusable(true);
            mobile_no.setClickable(true);
            rl_password.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void getPumps()
    {
        addPumpTypeList = new ArrayList<>();
        WebApiHelper webApi = new WebApiHelper(133, CreateUpdateUserDetailFragment.this, true);
        RequestParams requestParams = new RequestParams();
        // The owner ID comes from stored preferences under the key userid; create and update
        // requests send the same value.
        requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        webApi.callGetApi("https://api.pumps.example/api/Pump/GetPumps", requestParams);

    }

    @OnClick(R.id.img_back)
    public void onBackClick()
    {
        getFragmentManager().popBackStack();
    }

    public void parseData(String result)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            // optInt gives 0 when Status is missing or not a number, and 0 falls into the message
            // branch.
            int status = jsonObject.optInt("Status");
            if (status == 1)
            {
                // getJSONArray throws if Pumps is missing, and the catch below only logs it.
                JSONArray jsonArray = jsonObject.getJSONArray("Pumps");
                Gson gson = new Gson();
                Type type = new TypeToken<List<AddPumpTypeModel>>()
                {
                }.getType();
                addPumpTypeList = gson.fromJson(jsonArray.toString(), type);

                if (user_type == 1)
                {
                    // Linear search for the user's current pump. With no match, the field stays
                    // empty and pump_id keeps its earlier value.
                    for (int i = 0; i < addPumpTypeList.size(); i++)
                    {
                        if (addPumpTypeList.get(i).ID.equals(userListModel.PumpID))
                        {
                            pump.setText(addPumpTypeList.get(i).PumpName);
                            pump_id = addPumpTypeList.get(i).ID;
                        }
                    }
                }
                else
                {
                    // In create mode the first pump is the default. An empty Pumps array makes
                    // get(0) throw, which the catch only logs, so no pump is preselected.
                    pump.setText(addPumpTypeList.get(0).PumpName);
                    pump_id = addPumpTypeList.get(0).ID;
                    // Marks the default as chosen in the shared list; in update mode no entry is
                    // marked.
                    addPumpTypeList.get(0).is_selected = true;
                }
            }
            else
            {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    @OnClick(R.id.pump)
    public void onPumpClick()
    {
        // Hands the shared list to the picker, so what it shows depends on whether the pump reply
        // has been parsed yet.
        new AddFuelRatePumpTypeFragment(addPumpTypeList, 2).show(getFragmentManager(), "Test");
    }

    @OnClick(R.id.btn_update)
    public void onUpdateClick()
    {
        if (cb_invoice_access.isChecked())
        {
            invoice_access = 1;
        }
        else
        {
            invoice_access = 0;
        }
        // Fields are checked in form order and only the first empty one is reported. Text is not
        // trimmed, so a field holding only spaces passes.
        if (full_name.getText().toString().isEmpty() || full_name.getText().toString().equals(""))
        {
            Toast.makeText(getActivity(), R.string.please_enter_name, Toast.LENGTH_SHORT).show();
        }
        else if (address.getText().toString().isEmpty() || address.getText().toString().equals(""))
        {
            Toast.makeText(getActivity(), R.string.please_enter_address, Toast.LENGTH_SHORT).show();
        }
        else if (city.getText().toString().isEmpty() || city.getText().toString().equals(""))
        {
            Toast.makeText(getActivity(), R.string.please_enter_city, Toast.LENGTH_SHORT).show();
        }
        else if (mobile_no.getText().toString().isEmpty() || mobile_no.getText().toString().equals(""))
        {
            Toast.makeText(getActivity(), R.string.please_enter_mobile_no, Toast.LENGTH_SHORT).show();
        }
        else if (email_id.getText().toString().isEmpty() || email_id.getText().toString().equals(""))
        {
            Toast.makeText(getActivity(), R.string.please_enter_email, Toast.LENGTH_SHORT).show();
        }
        else
        {
            if (user_type == 1)
            {
                // The update identifies the user by pumpUserID and leaves out mobileNo and
                // password.
                WebApiHelper webApi = new WebApiHelper(134, CreateUpdateUserDetailFragment.this, true);
                RequestParams requestParams = new RequestParams();
                requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
                requestParams.put("pumpUserID", userListModel.PumpUserID);
                requestParams.put("name", full_name.getText().toString());
                requestParams.put("address", address.getText().toString());
                requestParams.put("city", city.getText().toString());
                requestParams.put("emailID", email_id.getText().toString());
                requestParams.put("pumpID", pump_id);
                requestParams.put("allowInvoice", invoice_access);
                webApi.callGetApi("https://api.pumps.example/api/PumpUser/Update", requestParams);
            }
            else if (user_type == 2)
            {
                // The password is checked only in create mode, after the shared field checks have
                // passed.
                if (password.getText().toString().isEmpty())
                {
                    Toast.makeText(getActivity(), R.string.please_enter_password, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    WebApiHelper webApi = new WebApiHelper(135, CreateUpdateUserDetailFragment.this, true);
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
                    requestParams.put("name", full_name.getText().toString());
                    requestParams.put("address", address.getText().toString());
                    requestParams.put("city", city.getText().toString());
                    requestParams.put("mobileNo", mobile_no.getText().toString());
                    requestParams.put("emailID", email_id.getText().toString());
                    requestParams.put("password", password.getText().toString());
                    requestParams.put("pumpID", pump_id);
                    requestParams.put("allowInvoice", invoice_access);
                    webApi.callGetApi("https://api.pumps.example/api/PumpUser/Create", requestParams);
                }
            }
        }
    }

    public void parseUpdateData(String result)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.optInt("Status");
            if (status == 1)
            {
                // The server message is shown on success as well as on failure.
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();

                // The list screen is looked up by tag. If no fragment has that tag, the list is
                // not refreshed and this screen stays open.
                Fragment fragment = getFragmentManager().findFragmentByTag("UserListFragment");
                if (fragment != null)
                {
                    ((UserListFragment) fragment).callUserListApi();
                    getFragmentManager().popBackStack();
                }
            }
            else
            {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    public void setPumpType(AddPumpTypeModel model)
    {
        // Records the picked pump; the new pump_id goes out with the next create or update
        // request.
        pump_id = model.ID;
        pump.setText(model.PumpName);
    }
}
