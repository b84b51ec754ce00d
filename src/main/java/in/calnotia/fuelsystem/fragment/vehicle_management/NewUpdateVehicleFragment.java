/*
 * Shows a form for creating or editing one vehicle record, with the mode taken from the
 * VEHICLE_TYPE argument: 1 fills the form from the VEHICLE_DETAIL argument and locks the
 * registration number, while 2 starts both validity dates at today. Saving an edit posts the form
 * to the update endpoint at once. Saving a new vehicle first posts only the registration number to
 * an existence check, and parseCheckRegData posts the full add request only if that reply says the
 * number is free. parseData handles a successful save by refreshing the vehicle list fragment and
 * leaving the screen. onCreateView must run before any click, because it sets vehicle_type and
 * vehicleModel, which the save handler reads.
 */
package in.calnotia.fuelsystem.fragment.vehicle_management;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import in.calnotia.fuelsystem.model.VehicleModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class NewUpdateVehicleFragment extends Fragment {

    /**
     * Registration number: the only field the save handler checks, and read-only in edit mode.
     */
    @BindView(R.id.reg_number_formate)
    EditText reg_number_formate;

    @BindView(R.id.reg_cost)
    EditText reg_cost;

    @BindView(R.id.issuing_authority)
    EditText issuing_authority;

    @BindView(R.id.chasis_no)
    EditText chasis_no;

    @BindView(R.id.engine_no)
    EditText engine_no;

    @BindView(R.id.manufacturing_year)
    EditText manufacturing_year;

    @BindView(R.id.rlw)
    EditText rlw;

    @BindView(R.id.ulw)
    EditText ulw;

    @BindView(R.id.reg_valid_from)
    EditText reg_valid_from;

    @BindView(R.id.reg_valid_to)
    EditText reg_valid_to;

    @BindView(R.id.no_of_tyres)
    EditText no_of_tyres;

    @BindView(R.id.carring_capacity)
    EditText carring_capacity;

    @BindView(R.id.body_type)
    EditText body_type;

    @BindView(R.id.driver_name)
    EditText driver_name;

    @BindView(R.id.driver_mobile_no)
    EditText driver_mobile_no;




    @BindView(R.id.btn_update)
    Button btn_update;

    @BindView(R.id.txt_heder_name)
    TextView txt_heder_name;

    /**
     * Set once from the arguments in onCreateView: 1 means edit and 2 means new. Any other value
     * leaves the form blank, and a save then does nothing once the registration number is filled
     * in.
     */
    int vehicle_type;
    /**
     * Only assigned in edit mode; the update request reads its ID, so it must not be read in new
     * mode.
     */
    VehicleModel vehicleModel;

    // date picker vars
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Inflates and binds the layout, then either prefills it or sets defaults, depending on the
     * mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_update_vehicle, container, false);

        ButterKnife.bind(this,view);

        // getInt returns 0 when the key is absent, which matches neither mode below.
        vehicle_type = getArguments().getInt("VEHICLE_TYPE");
        if (vehicle_type == 1) {
            txt_heder_name.setText(R.string.edit_vehicle);
            // Blocking focus and clicks keeps the number fixed while editing; the update request
            // does not send the registration number.
            reg_number_formate.setFocusable(false);
            reg_number_formate.setClickable(false);
            btn_update.setText(R.string.update);
            vehicleModel = (VehicleModel) getArguments().getSerializable("VEHICLE_DETAIL");

            reg_number_formate.setText(vehicleModel.RegNumber);
            reg_cost.setText(vehicleModel.RegCost);
            issuing_authority.setText(vehicleModel.IssuingAuthority);
            chasis_no.setText(vehicleModel.ChasisNo);
            engine_no.setText(vehicleModel.EngineNo);
            manufacturing_year.setText(vehicleModel.MYear);
            rlw.setText(vehicleModel.RLW);
            ulw.setText(vehicleModel.ULW);
            // Both dates must be present, or both fields stay empty. Each string is parsed with
            // Date.parse and reformatted as zero-padded yyyy-MM-dd, so the form shows the same
            // layout as a new record's default.
            if (vehicleModel.ValidFrom != null && vehicleModel.ValidTo != null ) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                long time = Date.parse(vehicleModel.ValidFrom);
                String expVFrom = dateFormat.format(time);
                reg_valid_from.setText(expVFrom);

                time = Date.parse(vehicleModel.ValidTo);
                String expVTo = dateFormat.format(time);
                reg_valid_to.setText(expVTo);
            }
            no_of_tyres.setText(vehicleModel.Tyres);
            carring_capacity.setText(vehicleModel.CarringCapacity);
            body_type.setText(vehicleModel.BodyType);
            driver_name.setText(vehicleModel.DriverName);
            driver_mobile_no.setText(vehicleModel.DriverMobileNo);

        } else if (vehicle_type == 2) {
            btn_update.setText(R.string.save);

            // In new mode both validity dates start at today in the device locale, so neither
            // field is empty on save unless the user clears it.
            String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            reg_valid_from.setText(currentDateTimeString);
            reg_valid_to.setText(currentDateTimeString);
        }

        return view;
    }

    @OnClick(R.id.reg_valid_from)
    public void onRegVelidFromClick() {
        // The picker always opens at today's date, not at the date already in the field. mYear,
        // mMonth and mDay are shared with onRegVelidToClick and are overwritten on each open.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, hence the +1. Picking month 2 and day 5
                        // writes year-3-5, without the zero padding of the yyyy-MM-dd prefill.
                        reg_valid_from.setText(year + "-" + (monthOfYear + 1) + "-"
                                + dayOfMonth);

                    }
                }, mYear, mMonth, mDay);
        dialog.show();
    }

    @OnClick(R.id.reg_valid_to)
    public void onRegVelidToClick() {
        // Same as the valid-from picker, but it writes into reg_valid_to.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        reg_valid_to.setText(year + "-" + (monthOfYear + 1) + "-"
                                + dayOfMonth);

                    }
                }, mYear, mMonth, mDay);
        dialog.show();
    }

    /**
     * Every other field is sent exactly as typed, empty or not. Only the registration number
     * blocks the request when it is empty.
     */
    @OnClick(R.id.btn_update)
    public void onUpdateClick() {
        if (!reg_number_formate.getText().toString().isEmpty() &&
                !reg_number_formate.getText().toString().equals("")) {

            if (vehicle_type == 1) {   // for update
                // The edit path identifies the owner by the "userid" preference and the record by
                // vehicleModel.ID.
                WebApiHelper apiHelper = new WebApiHelper(157, this, true);
                RequestParams params = new RequestParams();
                params.put("transporterID", SecurePreferences.getStringPreference(getActivity(),"userid"));
                params.put("vehicleID", vehicleModel.ID);
                params.put("regCost", reg_cost.getText().toString());
                params.put("issuingAuthority", issuing_authority.getText().toString());
                params.put("chasisNo", chasis_no.getText().toString());
                params.put("engineNo", engine_no.getText().toString());
                params.put("year", manufacturing_year.getText().toString());
                params.put("rlw", rlw.getText().toString());
                params.put("ulw", ulw.getText().toString());
                params.put("validFrom", reg_valid_from.getText().toString());
                params.put("validTo", reg_valid_to.getText().toString());
                params.put("tyres", no_of_tyres.getText().toString());
                params.put("carringCapacity", carring_capacity.getText().toString());
                params.put("bodyType", body_type.getText().toString());
                params.put("driverName", driver_name.getText().toString());
                params.put("driverMobileNo", driver_mobile_no.getText().toString());

                // The string form of the RequestParams is appended as the query string, and the
                // body argument is null.
                apiHelper.callPostApi("https://api.fuelservice.example/api/Vehicle/UpdateVehicle?"+params, null);
            } else if (vehicle_type == 2) { // for new
                // The new-vehicle path only asks whether the number is already registered; the
                // actual add is sent from parseCheckRegData.
                WebApiHelper apiHelper = new WebApiHelper(160, this, true);
                RequestParams params = new RequestParams();
                params.put("vehicleNumber", reg_number_formate.getText().toString());

                apiHelper.callPostApi("https://api.fuelservice.example/api/Vehicle/CheckRegNumberExist?"+params, null);
            }
        } else {
            Toast.makeText(getActivity(), R.string.please_enter_reg_number, Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.img_back)
    public void onCancleClick() {
        // Leaves the form without saving by popping the back stack.
        getFragmentManager().popBackStack();
    }

    /**
     * Expects the JSON reply to a save. optInt gives 0 when Status is missing, so a missing status
     * is treated as failure and only the server's Message is shown. Unparseable text is logged,
     * and the screen stays as it is.
     */
    public void parseData(String response) {
        try {
            JSONObject responseModel = new JSONObject(response);

            if (responseModel.optInt("Status") == 1) {
                Toast.makeText(getActivity(), responseModel.optString("Message"), Toast.LENGTH_SHORT).show();
                // The list is refreshed before popping, so the screen underneath shows the change.
                // The cast assumes the fragment tagged "VehicleFragment" is a VehicleFragment.
                Fragment fragment = getFragmentManager().findFragmentByTag("VehicleFragment");
                if (fragment != null) {
                    VehicleFragment vehicleFragment = (VehicleFragment)fragment;
                    vehicleFragment.callVehicleListApi();
                }
                getFragmentManager().popBackStack();

            } else {
                Toast.makeText(getActivity(), responseModel.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /**
     * Expects the JSON reply to the existence check. On status 1 it either warns that the number
     * is taken or goes on to send the add request. Any other status shows Message instead.
     */
    public void parseCheckRegData(String response) {
        try {
            JSONObject responseModel = new JSONObject(response);

            if (responseModel.optInt("Status") == 1) {
                // optBoolean gives false when IsExist is missing, so a reply without that key
                // continues to the add.
                if (responseModel.optBoolean("IsExist")) {
                    Toast.makeText(getActivity(), R.string.mobile_no_already_used, Toast.LENGTH_SHORT).show();
                } else {
                    // The form is read again at reply time, so edits made while the check was
                    // pending are included. This request uses the key "trID" for the owner and,
                    // unlike the update, sends regNumber.
                    WebApiHelper apiHelper = new WebApiHelper(158, this, true);
                    RequestParams params = new RequestParams();
                    params.put("trID", SecurePreferences.getStringPreference(getActivity(),"userid"));
                    params.put("regNumber", reg_number_formate.getText().toString());
                    params.put("regCost", reg_cost.getText().toString());
                    params.put("issuingAuthority", issuing_authority.getText().toString());
                    params.put("chasisNo", chasis_no.getText().toString());
                    params.put("engineNo", engine_no.getText().toString());
                    params.put("year", manufacturing_year.getText().toString());
                    params.put("rlw", rlw.getText().toString());
                    params.put("ulw", ulw.getText().toString());
                    params.put("validFrom", reg_valid_from.getText().toString());
                    params.put("validTo", reg_valid_to.getText().toString());
                    params.put("tyres", no_of_tyres.getText().toString());
                    params.put("carringCapacity", carring_capacity.getText().toString());
                    params.put("bodyType", body_type.getText().toString());
                    params.put("driverName", driver_name.getText().toString());
                    params.put("driverMobileNo", driver_mobile_no.getText().toString());

                    apiHelper.callPostApi("https://api.fuelservice.example/api/Vehicle/AddVehicle?"+params, null);
                }
            } else {
                Toast.makeText(getActivity(), responseModel.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }
}
