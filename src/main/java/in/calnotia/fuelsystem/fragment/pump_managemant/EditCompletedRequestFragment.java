/*
 * Loads one completed fuel request for the signed-in pump owner, shows its requested figures, and
 * lets the user edit the filled fuel, cash given, fill date and fuel price before sending an
 * update. Both server calls go through WebApiHelper, with request code 182 for the detail and 183
 * for the update, and parseData branches on that code. Loading the detail fills requiredFuel,
 * requiredCash and date, which isValidate and updateRequest use, so an update only makes sense
 * after the detail has arrived. After a successful update it asks the fragment tagged
 * "CompletedFuelRequestFragment" to reload, then pops itself off the back stack.
 */
package in.calnotia.fuelsystem.fragment.pump_managemant;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.fragment.fuel_management.CompletedFuelRequestFragment;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class EditCompletedRequestFragment extends Fragment {

    @BindView(R.id.txt_pump_name)
    TextView txt_pump_name;

    @BindView(R.id.txt_reg_number)
    TextView txt_reg_number;

    @BindView(R.id.txt_req_fuel)
    TextView txt_req_fuel;

    @BindView(R.id.txt_req_cash)
    TextView txt_req_cash;

    @BindView(R.id.txt_req_date)
    TextView txt_req_date;

    @BindView(R.id.edt_filled_fuel)
    EditText edt_filled_fuel;

    @BindView(R.id.edt_cash_given)
    EditText edt_cash_given;

    @BindView(R.id.edt_date)
    EditText edt_date;
    @BindView(R.id.edt_fuel_rate)
    EditText edt_fuel_rate;

    @BindView(R.id.img_proof)
    ImageView img_proof;

    /**
     * date holds the fill date in year-month-day form for the update call, apart from the
     * day-month-year text shown in edt_date.
     */
    String requestId, ownerId, date;
    /**
     * These are the upper limits for validation and stay 0.0 until a code 182 response is parsed,
     * so before that any positive entry is rejected.
     */
    double requiredFuel, requiredCash;

    /**
     * mYear, mMonth and mDay hold today's date as the day the picker opens on.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    public EditCompletedRequestFragment() {
    }

    /**
     * The id is also put in the arguments under "REQUEST_ID" so a copy made through the empty
     * constructor can read it back in onCreateView.
     */
    public EditCompletedRequestFragment(String requestId) {
        this.requestId = requestId;
        Bundle bundle = new Bundle();
        bundle.putString("REQUEST_ID", requestId);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_completed_request, container, false);
        ButterKnife.bind(this, view);
        // The owner id is read from stored preferences under "userid" each time the view is built.
        ownerId = SecurePreferences.getStringPreference(getActivity(), "userid");
        if (requestId == null) {
            requestId = getArguments().getString("REQUEST_ID");
        }

        // The detail is fetched again each time the view is created, including when the user comes
        // back to this screen.
        getFuelRequestDetailApi();
        return view;
    }

    private void getFuelRequestDetailApi() {
        WebApiHelper apiHelper = new WebApiHelper(182, this, true);
        RequestParams requestParams = new RequestParams();

        // Both ids go in the query string and are passed through Uri.encode, so reserved
        // characters cannot break the URL; the request body is an empty RequestParams.
        String url = "https://api.pumpservice.example/api/FuelRequest/GetFuelRequestDetailForUpdate?pumpOwnerID=" + Uri.encode(ownerId) +
                "&requestID=" + Uri.encode(requestId);
        apiHelper.callPostApi(url, requestParams);
    }

    public void parseData(int requestCode, String strData) {
        if (requestCode == 182) {
            try {
                JSONObject jsonObject = new JSONObject(strData);
                // Any Status other than 1, or a missing one, which optInt reads as 0, shows the
                // server's Message instead.
                if (jsonObject.optInt("Status") == 1) {
                    txt_pump_name.setText(jsonObject.getString("PumpName"));
                    txt_reg_number.setText(jsonObject.getString("RegNumber"));

                    // A FuelType of 1 is shown as Diesel and any other value as Petrol.
                    int fuelType = jsonObject.getInt("FuelType");
                    String fuel = "";
                    if (fuelType == 1) {
                        fuel = "Diesel";
                    } else {
                        fuel = "Petrol";
                    }

                    // The amounts arrive as strings and are parsed to doubles, so a RequiredFuel
                    // of "20" is shown as "20.0", followed by the FuelUnit text and the fuel name.
                    requiredFuel = Double.parseDouble(jsonObject.getString("RequiredFuel"));
                    requiredCash = Double.parseDouble(jsonObject.getString("RequiredCash"));

                    txt_req_fuel.setText(requiredFuel + " " + jsonObject.getString("FuelUnit") + " " + fuel);
                    txt_req_cash.setText(requiredCash + " INR");
                    txt_req_date.setText(jsonObject.getString("RequiredDate"));

                    edt_filled_fuel.setHint("Filled Fuel (" + jsonObject.getString("FuelUnit") + ")");
                    edt_filled_fuel.setText(jsonObject.getString("FilledFuel"));
                    edt_cash_given.setText(jsonObject.getString("CashGiven"));
                    edt_date.setText(AppConstant.changeDateFormatNormal(jsonObject.getString("FilledDate")));
                    edt_fuel_rate.setText(jsonObject.getString("FuelPrice"));

                    // Only the part before "T" in the server timestamp is kept, so an unchanged
                    // fill date goes back in date-only form.
                    date = jsonObject.getString("FilledDate").split("T")[0];
                } else {
                    Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.d(ex.getMessage(), ex.getLocalizedMessage());
            }
        } else if (requestCode == 183) {
            try {
                JSONObject jsonObject = new JSONObject(strData);
                if (jsonObject.optInt("Status") == 1) {
                    // The list screen is found by tag and refreshed only if present, but this
                    // screen is popped in either case.
                    CompletedFuelRequestFragment fragment = (CompletedFuelRequestFragment) getFragmentManager()
                            .findFragmentByTag("CompletedFuelRequestFragment");
                    if (fragment != null) {
                        fragment.callCompletedFuelRequestApi();
                    }
                    getFragmentManager().popBackStack();
                } else {
                    Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.d(ex.getMessage(), ex.getLocalizedMessage());
            }
        }
    }

    @OnClick(R.id.btn_update_request)
    void updateRequest() {
        // When validation fails the toasts are the only result and no request is sent.
        if (isValidate()) {
            WebApiHelper apiHelper = new WebApiHelper(183, this, true);
            RequestParams requestParams = new RequestParams();

            String url = "https://api.pumpservice.example/api/FuelRequest/UpdateCompletedFuelRequest?pumpOwnerID=" + Uri.encode(ownerId) +
                    "&requestID=" + Uri.encode(requestId) +
                    "&filledFuel=" + Uri.encode(edt_filled_fuel.getText().toString()) +
                    "&cashGiven=" + Uri.encode(edt_cash_given.getText().toString()) +
                    "&date=" + Uri.encode(date) +
                    "&fuelPrice=" + Uri.encode(edt_fuel_rate.getText().toString());
            apiHelper.callPostApi(url, requestParams);
        }
    }

    boolean isValidate() {
        boolean isValid = true;
        try {
            // An empty field passes. A number above the loaded limit fails, for example 25 against
            // a requiredFuel of 20, and text that is not a number fails through
            // NumberFormatException. Both fields are always checked, so both toasts can appear.
            if (!edt_filled_fuel.getText().toString().trim().isEmpty() &&
                    Double.parseDouble(edt_filled_fuel.getText().toString().trim()) > requiredFuel) {
                isValid = false;
                Toast.makeText(getActivity(), "Request Diesel Or Petrol must not be greater than requested", Toast.LENGTH_LONG).show();
            }
        } catch (NumberFormatException e) {
            isValid = false;
            Toast.makeText(getActivity(), R.string.please_enter_filled_fuel, Toast.LENGTH_LONG).show();
        }
        try {
            if (!edt_cash_given.getText().toString().trim().isEmpty() &&
                    Double.parseDouble(edt_cash_given.getText().toString().trim()) > requiredCash) {
                isValid = false;
                Toast.makeText(getActivity(), "Given Cash must not be greater than requested", Toast.LENGTH_LONG).show();
            }
        } catch (NumberFormatException e) {
            isValid = false;
            Toast.makeText(getActivity(), R.string.please_enter_cash_given, Toast.LENGTH_LONG).show();
        }
        return isValid;
    }

    @OnClick(R.id.edt_date)
    public void onDateClick() {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker opens on today's date.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear counts from zero, hence the +1, and the numbers are not
                        // zero-padded: picking the 5th of March gives year-3-5 for the server and
                        // 5-3-year for display.
                        date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        edt_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                    }
                }, mYear, mMonth, mDay);
        // The required date shown on screen is parsed back into a Date, and setMinDate keeps the
        // user from picking a fill date earlier than it.
        Date requestDate = AppConstant.getDate(txt_req_date.getText().toString());
        dpd.getDatePicker().setMinDate(requestDate.getTime());
        dpd.show();
    }
}
