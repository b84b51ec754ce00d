/*
 * Shows one pending invoice, taken from the fragment arguments, and lets the user record a payment
 * against it. onCreateView reads the invoice, prefills the amount and today's date, and labels the
 * button by the stored role. Tapping the button checks the amount and sends a request whose
 * endpoint and user-id parameter depend on that same role check. parseData reads a JSON reply:
 * when Status is 1 it asks the PendingInvoiceFragment found by tag to reload and pops back,
 * otherwise it only shows the message. callPayInvoiceApi reads pendingInvoiceModel, so the view
 * must be created before a payment is sent.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.PendingInvoiceModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class InvoicePaymentFragment extends Fragment {
    @BindView(R.id.invoice_date)
    TextView invoice_date;
    @BindView(R.id.invoice_amount)
    TextView invoice_amount;
    @BindView(R.id.payment_date)
    EditText payment_date;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.payment_details)
    EditText payment_details;
    @BindView(R.id.btn_pay_invoice)
    Button btn_pay_invoice;
    /**
     * mYear, mMonth and mDay hold the date the picker was last opened on; mMonth is zero-based, as
     * Calendar returns it.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Set only in onCreateView from the arguments and read when building the payment request.
     */
    PendingInvoiceModel pendingInvoiceModel;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.fragment_invoice_payment,container,false);
        ButterKnife.bind(this,root);
        // The fragment must be created with arguments holding a PendingInvoiceModel under this
        // exact key, or this line throws.
        pendingInvoiceModel=(PendingInvoiceModel)getArguments().getSerializable("INVOICE_DETILS");
        invoice_date.setText(pendingInvoiceModel.InvoiceDate);
        // The label gets an " INR" suffix, while the editable amount below gets the bare value so
        // it can be sent unchanged.
        invoice_amount.setText(pendingInvoiceModel.TotalAmount +" INR");
        amount.setText(pendingInvoiceModel.TotalAmount);
        // The default payment date is today, with a four-digit year and two-digit month and day.
        SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault());
        String formatted = dateFormat.format(new Date());
        payment_date.setText(formatted);
        // Any role other than petrol_pump_owner, compared ignoring case, is treated as the paying
        // side; callPayInvoiceApi makes the same check to pick its endpoint, so the two must stay
        // in step.
        if(!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.petrol_pump_owner))
            btn_pay_invoice.setText("Pay Invoice");
        else
            btn_pay_invoice.setText("Receive payment");
        return root;
    }
    @OnClick(R.id.img_back)
    public void onBackClick() {
        getFragmentManager().popBackStack();
    }
    @OnClick(R.id.payment_date)
    public void onPaymentDateClick(){
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker always opens on today's date, not on the date already in the field.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1; March 5 is written as month 3
                        // and day 5 without leading zeros, unlike the padded default set in
                        // onCreateView.
                        payment_date.setText(year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    @OnClick(R.id.btn_pay_invoice)
    public void onPayInvoiceClick(){
        // Only an empty amount is rejected; any other text is sent exactly as entered.
        if(amount.getText().toString().isEmpty() || amount.getText().toString().equals(""))
            Toast.makeText(getActivity(),R.string.please_enter_amount,Toast.LENGTH_SHORT).show();
        else
            callPayInvoiceApi();
    }
    private void callPayInvoiceApi(){
        if(!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.petrol_pump_owner)) {
            // Both branches send the same id, amountPaid, date and details fields and differ only
            // in the numeric first argument, the name of the user-id parameter and the endpoint.
            WebApiHelper webApiHelper = new WebApiHelper(143, InvoicePaymentFragment.this, true);
            RequestParams requestParams = new RequestParams();
            // The stored user id is sent as trID here and as pumpOwnerID in the owner branch.
            requestParams.put("trID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            requestParams.put("id", pendingInvoiceModel.ID);
            requestParams.put("amountPaid", amount.getText().toString());
            requestParams.put("date", payment_date.getText().toString());
            requestParams.put("details", payment_details.getText().toString());
            String url = "https://api.fuelportal.example/api/TransporterInvoice/InvoicePayment";
            webApiHelper.callGetApi(url, requestParams);
        }
        else {
            WebApiHelper webApiHelper = new WebApiHelper(113, InvoicePaymentFragment.this, true);
            RequestParams requestParams = new RequestParams();
            requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            requestParams.put("id", pendingInvoiceModel.ID);
            requestParams.put("amountPaid", amount.getText().toString());
            requestParams.put("date", payment_date.getText().toString());
            requestParams.put("details", payment_details.getText().toString());
            String url = "https://api.fuelportal.example/api/PumpInvoice/PaymentReceived";
            webApiHelper.callGetApi(url, requestParams);
        }

    }

    public void parseData(String response){
        try{
            JSONObject jsonObject=new JSONObject(response);
            // optInt gives 0 when Status is missing or not numeric, so such replies take the
            // failure branch; optString gives an empty message when Message is absent.
            if(jsonObject.optInt("Status")==1){
                Toast.makeText(getActivity(),jsonObject.optString("Message"),Toast.LENGTH_SHORT).show();
                // The list is refreshed only if it is still held under this tag; the cast assumes
                // that tag always belongs to a PendingInvoiceFragment.
                Fragment fragment=getFragmentManager().findFragmentByTag("PendingInvoiceFragment");
                if(fragment!=null) {
                    PendingInvoiceFragment fragment1 = (PendingInvoiceFragment) fragment;
                    fragment1.callPendingInvoiceApi();
                }
                // The pop happens after the refresh call, returning to the list screen.
                getFragmentManager().popBackStack();
            }
            else
                Toast.makeText(getActivity(),jsonObject.optString("Message"),Toast.LENGTH_SHORT).show();

        }catch (Exception e){
            // Malformed JSON is only logged: no toast is shown and the screen stays open.
            e.printStackTrace();
            Log.d(e.getMessage(),e.getLocalizedMessage());
        }
    }
}
