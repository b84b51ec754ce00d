/*
 * Shows a bottom-sheet filter for completed fuel requests, and its contents depend on the stored
 * role. On creation, if online, it asks for one of two lists: the transporters linked to the
 * current pump owner, or the pump owners linked to the current transporter. parseData then fills
 * the spinner with that list, after a placeholder at index 0. The spinner listener copies the
 * chosen id and name into fields, and isValid and the report query read those fields when Apply is
 * pressed. The report reply is parsed and handed, with a caption, to the fragment tagged
 * "CompletedFuelRequestFragment", and then the sheet closes. Request codes 184 to 187 tie each
 * call to its branch in parseData.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.CompletedFuelRequestModel;
import in.calnotia.fuelsystem.model.PumpOwnerModel;
import in.calnotia.fuelsystem.model.TranspoterListModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the selection state that passes from the spinner callback to the Apply handler. Ids and
 * names start as empty strings, so pressing Apply before any list loads fails validation unless a
 * registration number is typed.
 */
public class FilterFragment extends BottomSheetDialogFragment {

    @BindView(R.id.edt_reg_no)
    EditText edt_reg_no;
    @BindView(R.id.spinner_owner)
    Spinner spinner_owner;

    /**
     * Sent unchanged as the "status" parameter of both report queries. It stays 0 unless the int
     * constructor was used (its value is kept in the arguments, so a re-created sheet reads it back).
     */
    int status = 0;
    /**
     * Pump owner chosen in the spinner. It is used only for the transporter and transporter branch
     * roles, where "0" marks the placeholder.
     */
    String pump_owner_id = "";
    String pump_owner_name = "";
    /**
     * Transporter chosen in the spinner, used for every other role. It holds the row's ID, not its
     * TransporterID.
     */
    String transporter_id = "";
    String transporter_name = "";

    /**
     * All three lists are created in initView only when online and stay null otherwise.
     * getPumpOwner creates a new list for the one it is about to fill, so a repeated load does not
     * duplicate rows.
     */
    List<PumpOwnerModel> pumpOwnerModelList;
    List<CompletedFuelRequestModel> completedFuelRequestList;
    ArrayList<TranspoterListModel> transpoterList;

    public FilterFragment() {
    }

    /**
     * Callers pass the report status here. A sheet re-created by the platform goes through the
     * empty constructor above instead.
     */
    public FilterFragment(int i) {
        status = i;
        Bundle args = new Bundle();
        args.putInt("STATUS", i);
        setArguments(args);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bottom sheet puts the inflated layout inside a container, and clearing that
        // container's colour lets the layout's own background show. getView() is not null here
        // because onCreateView always returns a view.
        View parent = (View) getView().getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
    }


    @OnClick(R.id.btn_dismiss)
    public void onBackClick() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_filter, container, false);
        ButterKnife.bind(this, view);
        // With the empty constructor there are no arguments, so status stays 0.
        if (getArguments() != null) status = getArguments().getInt("STATUS");
        // Binding has to happen first, because the replies to the requests started here write to
        // the bound spinner.
        initView();
        return view;
    }

    void initView() {
        // When offline, no list is requested and the spinner stays empty, so Apply can pass only
        // with a typed registration number.
        if (AppConstant.isOnline(getActivity())) {
            pumpOwnerModelList = new ArrayList<>();
            completedFuelRequestList = new ArrayList<>();
            transpoterList = new ArrayList<>();
            getPumpOwner();
        }
    }

    @OnClick(R.id.btn_apply)
    void ApplyFilterClick() {
        // isValid shows its own toast when it fails, so nothing more is needed here.
        if (isValid()) {
            getFuelRequestForTransporterApi();
        }
    }

    /**
     * Needs either a real spinner choice (any id other than "" or the "0" placeholder) or a registration
     * number, and also a connection. Each failure shows a toast and returns false.
     */
    boolean isValid() {

        // Roles other than transporter and transporter branch pick a transporter, and those two
        // roles pick a pump owner. Example: with transporter_id "0" and an empty registration
        // field the toast is shown, but typing any registration number lets the check pass.
        if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter)
                && !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            if ((transporter_id.isEmpty() || transporter_id.equalsIgnoreCase("0")) && edt_reg_no.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "Please enter search value", Toast.LENGTH_SHORT).show();
            } else if (AppConstant.isOnline(getActivity())) {
                return true;
            } else {
                Toast.makeText(getActivity(), "Internet connection not available", Toast.LENGTH_SHORT).show();
            }
        } else {
            if ((pump_owner_id.isEmpty() || pump_owner_id.equalsIgnoreCase("0")) && edt_reg_no.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "Please enter search value", Toast.LENGTH_SHORT).show();
            } else if (AppConstant.isOnline(getActivity())) {
                return true;
            } else {
                Toast.makeText(getActivity(), "Internet connection not available", Toast.LENGTH_SHORT).show();
            }

        }
        return false;
    }

    private void getPumpOwner() {

        // Uses the same role test as isValid, so the list loaded here matches the id that isValid
        // checks.
        if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter)
                && !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            transpoterList = new ArrayList<>();
            // Code 186 sends the reply to the transporter branch of parseData. The current user id
            // goes out as the pump owner id.
            WebApiHelper webApiHelper = new WebApiHelper(186, this, true);
            RequestParams params = new RequestParams();
            params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            webApiHelper.callGetApi("https://api.service.example/api/Transporter/GetPumpTransporter", params);
        } else {
            pumpOwnerModelList = new ArrayList<>();
            // Code 184 asks for the pump owners of the current user, who is acting as transporter.
            WebApiHelper webApiHelper = new WebApiHelper(184, this, true);
            RequestParams params = new RequestParams();
            params.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            webApiHelper.callGetApi("https://api.service.example/api/PumpOwner/GetPumpOwner", params);
        }

    }

    void getFuelRequestForTransporterApi() {
        // Sends an empty id when only a registration number was entered, and "0" if the
        // placeholder is still selected.
        if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter)
                && !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            // The reply to code 187 is captioned with the transporter name, and the reply to code
            // 185 below with the pump owner name.
            WebApiHelper webApiHelper = new WebApiHelper(187, this, true);
            RequestParams params = new RequestParams();
            params.put("transporterID", transporter_id);
            params.put("regNumber", edt_reg_no.getText().toString());
            params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            params.put("status", status);
            webApiHelper.callGetApi("https://api.service.example/api/Report/GetFuelRequestForPump", params);
        } else {
            WebApiHelper webApiHelper = new WebApiHelper(185, this, true);
            RequestParams params = new RequestParams();
            params.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            params.put("status", status);
            params.put("ownerID", pump_owner_id);
            params.put("regNumber", edt_reg_no.getText().toString());
            webApiHelper.callGetApi("https://api.service.example/api/TransporterReport/GetFuelRequestForTransporter", params);
        }


    }

    /**
     * Picks a branch by request code. Each branch reads "Status", treats 1 as success and
     * otherwise toasts "Message". Any parse error, such as a missing array, is caught and only
     * logged, which leaves the sheet unchanged.
     */
    public void parseData(int api, String result) {
        if (api == 184) {
            try {
                JSONObject jobj = new JSONObject(result);
                int success = jobj.optInt("Status");
                if (success == 1) {

                    // Pump owner replies carry their rows under "List", while the other three
                    // codes use "Data".
                    JSONArray jsonArray = jobj.getJSONArray("List");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<PumpOwnerModel>>() {
                    }.getType();
                    List<PumpOwnerModel> res = gson.fromJson(jsonArray.toString(), listType);

                    // The placeholder row at index 0 has OwnerID "0", which isValid treats as no
                    // choice. The real rows follow it, so spinner positions match list indices.
                    PumpOwnerModel pumpOwnerModel = new PumpOwnerModel();
                    pumpOwnerModel.OwnerID = "0";
                    pumpOwnerModel.CompanyName = "Select Pump";
                    pumpOwnerModelList.add(pumpOwnerModel);
                    pumpOwnerModelList.addAll(res);
                    spinner_owner.setAdapter(new CustomAdapterOwner(pumpOwnerModelList));
                    spinner_owner.setSelection(0);
                    // Position i indexes the same list the adapter shows, so choosing the
                    // placeholder sets pump_owner_id back to "0".
                    spinner_owner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            pump_owner_id = pumpOwnerModelList.get(i).OwnerID;
                            pump_owner_name = pumpOwnerModelList.get(i).CompanyName + " (" + pumpOwnerModelList.get(i).City + ")";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                } else {
                    Toast.makeText(getActivity(), jobj.optString("Message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(e.getMessage(), e.getLocalizedMessage());
            }
        } else if (api == 185) {
            try {
                JSONObject jobj = new JSONObject(result);
                int success = jobj.optInt("Status");
                if (success == 1) {
                    JSONArray jsonArray = jobj.getJSONArray("Data");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<CompletedFuelRequestModel>>() {
                    }.getType();
                    completedFuelRequestList = gson.fromJson(jsonArray.toString(), listType);
                    // The result goes only to the fragment with this tag. If no such fragment is
                    // found, the sheet stays open and nothing is shown.
                    Fragment fragment = getFragmentManager().findFragmentByTag("CompletedFuelRequestFragment");
                    if (fragment != null) {
                        ((CompletedFuelRequestFragment) fragment).setFilter(completedFuelRequestList, getString(R.string.pump_owner) + " : " + pump_owner_name, edt_reg_no.getText().toString());
                        dismiss();
                    }
                } else {
                    Toast.makeText(getActivity(), jobj.optString("Message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(e.getMessage(), e.getLocalizedMessage());
            }
        } else if (api == 186) {
            try {
                JSONObject jobj = new JSONObject(result);
                int success = jobj.optInt("Status");
                if (success == 1) {
                    JSONArray jsonArray = jobj.getJSONArray("Data");
                    // Adds the placeholder with ID "0" first, then copies each row field by field.
                    // getString throws on a missing key, and the catch then skips setting the
                    // adapter.
                    TranspoterListModel models = new TranspoterListModel();
                    models.company_name = "Select Transporter";
                    models.ID = "0";
                    transpoterList.add(models);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TranspoterListModel model = new TranspoterListModel();
                        model.name = jsonArray.getJSONObject(i).getString("FullName");
                        model.company_name = jsonArray.getJSONObject(i).getString("CompanyName");
                        model.city = jsonArray.getJSONObject(i).getString("City");
                        model.mobile_no = jsonArray.getJSONObject(i).getString("MobileNo");
                        model.transporter_id = jsonArray.getJSONObject(i).getString("TransporterID");
                        model.ID = jsonArray.getJSONObject(i).getString("ID");

                        transpoterList.add(model);
                    }
                    if (transpoterList.size() > 0) {
                        spinner_owner.setAdapter(new CustomAdapterTransporter(transpoterList));
                        spinner_owner.setSelection(0);
                        spinner_owner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The listener stores the row's ID, not its TransporterID, and
                                // both isValid and code 187 send this value.
                                transporter_id = transpoterList.get(i).ID;
                                transporter_name = transpoterList.get(i).company_name;

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                } else {
                    Toast.makeText(getActivity(), jobj.optString("Message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(e.getMessage(), e.getLocalizedMessage());
            }
        } else if (api == 187) {
            try {
                JSONObject jobj = new JSONObject(result);
                int success = jobj.optInt("Status");
                if (success == 1) {
                    JSONArray jsonArray = jobj.getJSONArray("Data");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<CompletedFuelRequestModel>>() {
                    }.getType();
                    completedFuelRequestList = gson.fromJson(jsonArray.toString(), listType);
                    // Works like the 185 branch: the list is handed over and the sheet closes only
                    // when the tagged fragment exists.
                    Fragment fragment = getFragmentManager().findFragmentByTag("CompletedFuelRequestFragment");
                    if (fragment != null) {
                        ((CompletedFuelRequestFragment) fragment).setFilter(completedFuelRequestList, getString(R.string.transpoter) + " : " + transporter_name, edt_reg_no.getText().toString());
                        dismiss();
                    }
                } else {
                    Toast.makeText(getActivity(), jobj.optString("Message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(e.getMessage(), e.getLocalizedMessage());
            }
        }
    }

    /**
     * Spinner adapter over the pump owner list, which is the same instance the selection listener
     * indexes. Its inflater is taken from the activity when the adapter is built, so it has to be
     * created while the fragment is attached.
     */
    public class CustomAdapterOwner extends BaseAdapter {
        LayoutInflater inflate = LayoutInflater.from(getActivity());
        List<PumpOwnerModel> list_owner;

        public CustomAdapterOwner(List<PumpOwnerModel> list_owner) {
            this.list_owner = list_owner;
        }

        @Override
        public int getCount() {
            return this.list_owner.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns null because selection handling reads the list directly by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0L;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call and does not reuse view. The placeholder at index 0
            // has no city to append, while a company "A" in city "B" shows as "A (B)".
            view = this.inflate.inflate(R.layout.simple_item_spinner, null);
            TextView owner_text = view.findViewById(R.id.txt_name);
            owner_text.setSelected(true);
            if (i == 0) {
                owner_text.setText(list_owner.get(i).CompanyName);
            } else {
                owner_text.setText(list_owner.get(i).CompanyName + " (" + list_owner.get(i).City + ")");
            }
            return view;
        }
    }

    /**
     * Works the same way as the owner adapter, but every row, the placeholder included, shows only
     * company_name.
     */
    public class CustomAdapterTransporter extends BaseAdapter {
        LayoutInflater inflate = LayoutInflater.from(getActivity());
        ArrayList<TranspoterListModel> transpoter_list;

        public CustomAdapterTransporter(ArrayList<TranspoterListModel> list) {
            this.transpoter_list = list;
        }

        @Override
        public int getCount() {
            return this.transpoter_list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0L;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = this.inflate.inflate(R.layout.simple_item_spinner, null);
            TextView owner_text = view.findViewById(R.id.txt_name);
            owner_text.setSelected(true);
            owner_text.setText(transpoter_list.get(i).company_name);
            return view;
        }
    }
}
