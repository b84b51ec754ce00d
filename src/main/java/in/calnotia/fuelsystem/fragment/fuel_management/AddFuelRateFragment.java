/*
 * Loads the owner's pumps when the view is created, keeps the chosen pump's ID in id, and posts
 * the two prices for that pump. getPumps and callAddFuelRateApi both go through WebApiHelper with
 * the stored "userid" as pumpOwnerID. parsePumpData and parseData take the matching replies.
 * addPumpTypeList is shared by reference with the picker sheet, so the is_selected flags the sheet
 * changes are still set when it opens again.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.AddPumpTypeModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Enters today's diesel and petrol price for one pump. The pumps are loaded first (the first one
 * preselected) and picked in AddFuelRatePumpTypeFragment (type 1), which calls setPumpType here.
 * After a successful save the daily fuel rate list reloads and this screen closes.
 */
public class AddFuelRateFragment extends Fragment {

    @BindView(R.id.edt_pump)
    EditText edt_pump;
    @BindView(R.id.edt_diesel_price)
    EditText edt_diesel_price;
    @BindView(R.id.edt_petrol_price)
    EditText edt_petrol_price;

    /**
     * The same list object the picker sheet receives, so flags changed there are seen here.
     */
    ArrayList<AddPumpTypeModel> addPumpTypeList;
    /**
     * The chosen pump's ID; onSaveClick refuses to save while it is null or empty.
     */
    String id = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_fuel_rate, container, false);
        ButterKnife.bind(this, view);

        // Runs on every view creation, which resets the list and, once the reply arrives, the
        // choice back to the first pump.
        getPumps();

        return view;
    }

    private void getPumps() {
        // A fresh empty list replaces the old one before the request, so until the reply arrives
        // the picker opens with no rows.
        addPumpTypeList = new ArrayList<>();
        WebApiHelper webApiHelper = new WebApiHelper(120, AddFuelRateFragment.this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        webApiHelper.callGetApi("https://api.pumps.example/api/Pump/GetPumps", requestParams);
    }

    public void parsePumpData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt gives 0 when Status is missing, which takes the failure branch and toasts
            // Message.
            if (jsonObject.optInt("Status") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("Pumps");
                Gson gson = new Gson();
                Type type = new TypeToken<List<AddPumpTypeModel>>() {
                }.getType();
                // The TypeToken keeps the element type for Gson; with a raw List type the elements
                // would come back as maps, not AddPumpTypeModel.
                addPumpTypeList = gson.fromJson(jsonArray.toString(), type);

                // With no pumps returned, the field and id keep their previous values.
                if (addPumpTypeList.size() > 0) {
                    edt_pump.setText(addPumpTypeList.get(0).PumpName);
                    id = addPumpTypeList.get(0).ID;
                    // Flagging the first pump makes the picker open with that radio checked and
                    // its selected_position at 0.
                    addPumpTypeList.get(0).is_selected = true;
                }
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure is only printed and logged; no toast appears.
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    @OnClick(R.id.edt_pump)
    public void onPumpClick() {
        // Type 1 makes the sheet report back to the fragment tagged "AddFuelRateFragment", so this
        // fragment must have been added under that tag.
        new AddFuelRatePumpTypeFragment(addPumpTypeList, 1).show(getFragmentManager(), "Test");
    }

    /**
     * Called by the picker's Done; setting id here is what lets onSaveClick pass its first check.
     */
    public void setPumpType(AddPumpTypeModel model) {
        id = model.ID;
        edt_pump.setText(model.PumpName);
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        // Checks run in the order pump, diesel, petrol, and only the first failure is shown.
        if (id == null || id.isEmpty()) {
            Toast.makeText(getActivity(), "Please select pump", Toast.LENGTH_SHORT).show();
        } else if (edt_diesel_price.getText().toString().isEmpty() || edt_diesel_price.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please enter diesel price", Toast.LENGTH_SHORT).show();
        } else if (edt_petrol_price.getText().toString().isEmpty() || edt_petrol_price.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please enter petrol price", Toast.LENGTH_SHORT).show();
        } else {
            callAddFuelRateApi();
        }
    }

    private void callAddFuelRateApi() {
        WebApiHelper webApiHelper = new WebApiHelper(119, AddFuelRateFragment.this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        requestParams.put("pumpID", id);
        // Both prices are sent as text with surrounding spaces trimmed.
        requestParams.put("dieselPrice", edt_diesel_price.getText().toString().trim());
        requestParams.put("petrolPrice", edt_petrol_price.getText().toString().trim());
        webApiHelper.callGetApi("https://api.fuelservice.example/api/Pump/AddDailyFuelPrice", requestParams);
    }

    public void parseData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                // The list screen is found by tag and told to reload before this screen pops, so
                // the new rate is requested as it comes back into view.
                Fragment fragment = getFragmentManager().findFragmentByTag("DailyFuelRateFragment");
                if (fragment != null) {
                    ((DailyFuelRateFragment) fragment).callDailyFuelRateApi();
                }
                // The screen closes only after a successful save; on failure the form stays filled
                // for another try.
                getFragmentManager().popBackStack();
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors are only printed and logged; no toast appears.
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }
}
