/*
 * Shows a list of completed fuel requests, lets the pump owner search it, and sends them to a web
 * API as one invoice. onCreateView sums the requests' TotalAmount into the invoice amount, joins
 * their IDs into r_id, and hands the list to an inner RecyclerView adapter. The search box drives
 * the adapter's filter, which rewrites the fragment's tempList in place from a snapshot the
 * adapter took when it was built; tempList is what the adapter displays. The send button checks
 * the form and sends its fields plus r_id. parseData reads a JSON reply and, on success, refreshes
 * a fragment tagged NewInvoiceFragment and leaves this screen.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.InvoiceCompletedRequestModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class GenerateInvoiceFragment extends Fragment {

    @BindView(R.id.invoice_number)
    EditText invoice_number;
    @BindView(R.id.invoice_date)
    EditText invoice_date;
    @BindView(R.id.invoice_amount)
    EditText invoice_amount;
    @BindView(R.id.deduction_amount)
    EditText deduction_amount;
    @BindView(R.id.btn_send_invoice)
    Button btn_send_invoice;
    @BindView(R.id.recycle_send_invoice)
    RecyclerView recycle_send_invoice;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.img_close_search)
    ImageView img_close_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    /**
     * Comma-joined IDs of every request in the list as it was at creation; starts empty and is
     * built in onCreateView.
     */
    String r_id = "";
    /**
     * The same list object the caller passed in, not a copy. The adapter's filter clears and
     * refills it, so the caller also sees the filtered contents, and onBindViewHolder and
     * getItemCount read from it.
     */
    ArrayList<InvoiceCompletedRequestModel> tempList;

    /**
     * Float running sum of TotalAmount over tempList, filled in onCreateView and shown rounded to
     * two decimals.
     */
    float amount;
    String tranpoter_id;
    String pump_id;
    String branch_id;

    private int mYear, mMonth, mDay, mHour, mMinute;

    GenerateInvoiceAdapter generateInvoiceAdapter;

    /**
     * Takes the requests to invoice and the transporter, pump and branch IDs, which are sent
     * unchanged with the invoice.
     */
    public GenerateInvoiceFragment(ArrayList<InvoiceCompletedRequestModel> completionList, String tranpoter_id, String pump_id, String branch_id) {
        this.tempList = completionList;
        this.tranpoter_id = tranpoter_id;
        this.pump_id = pump_id;
        this.branch_id = branch_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_generate_invoice, container, false);
        ButterKnife.bind(this, view);

        // Every text change re-filters the list; the adapter it calls is assigned further down in
        // this method.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                generateInvoiceAdapter.filter(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The default invoice date is today as yyyy-MM-dd; the date picker may later replace it in
        // an unpadded form.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        invoice_date.setText(date);

        // Each TotalAmount must be a non-null numeric string, since Float.parseFloat throws
        // otherwise. With IDs 5 and 9 and totals "100.5" and "200", r_id becomes "5,9," and amount
        // becomes 300.5.
        for (int i = 0; i < tempList.size(); i++) {
            r_id += tempList.get(i).ID + ",";
            amount += Float.parseFloat(tempList.get(i).TotalAmount);
        }

        // Drops the trailing comma, so "5,9," becomes "5,9". This needs at least one request: an
        // empty list leaves r_id empty, and substring(0, -1) throws.
        r_id = r_id.substring(0, r_id.length() - 1);

        // The rounded double is shown through string concatenation, so 300.5 shows as "300.5" and
        // 300 shows as "300.0".
        invoice_amount.setText("" + roundTwoDecimals(amount));

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycle_send_invoice.setLayoutManager(mLayoutManager);
        generateInvoiceAdapter = new GenerateInvoiceAdapter(tempList);
        recycle_send_invoice.setAdapter(generateInvoiceAdapter);

        rl_search.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Rounds to at most two decimals by formatting and then parsing back, using DecimalFormat's
     * default half-even rounding. For example, 1234.5678 formats as "1234.57" and parses to
     * 1234.57, while 10.50 formats as "10.5" because "#.##" drops trailing zeros. Locale.US fixes
     * the decimal separator as a dot, which Double.valueOf needs. The pattern has no grouping, so
     * no thousands separators appear.
     */
    double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(twoDForm.format(d));
    }

    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick() {

        // Clearing the text fires the search watcher with an empty string, which restores the full
        // list.
        if (!edt_search.getText().toString().isEmpty()) {
            edt_search.setText("");
        }
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {

        getFragmentManager().popBackStack();
    }

    /**
     * Needs a non-blank invoice number and amount; if either is blank, a toast is shown and
     * nothing is sent. The amount sent is whatever the editable field holds, which starts as the
     * rounded sum. The pump owner's ID is read from SecurePreferences under "userid".
     */
    @OnClick(R.id.btn_send_invoice)
    public void onSendClick() {


        if (invoice_number.getText().toString().equals("") || invoice_number.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.please_enter_invoice_number, Toast.LENGTH_SHORT).show();
        } else if (invoice_amount.getText().toString().equals("") || invoice_amount.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.please_enter_invoice_amount, Toast.LENGTH_SHORT).show();
        } else {
            WebApiHelper webApiHelper = new WebApiHelper(136, this, true);
            RequestParams params = new RequestParams();
            params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            params.put("transporterID", tranpoter_id);
            params.put("branchID", branch_id);
            params.put("pumpID", pump_id);
            params.put("inNo", invoice_number.getText().toString());
            params.put("amount", invoice_amount.getText().toString());
            params.put("inDate", invoice_date.getText().toString());
            // Sends the comma-separated request IDs built in onCreateView.
            params.put("rID", r_id);

            // A blank deduction is sent as "0" rather than left out.
            if (!deduction_amount.getText().toString().equalsIgnoreCase(""))
                params.put("discount", deduction_amount.getText().toString());
            else
                params.put("discount", "0");

            webApiHelper.callGetApi("https://pumpapi.example/api/Invoice/GenerateInvoice", params);
        }
    }

    /**
     * Only Status 1 counts as success. optInt gives 0 when Status is missing, so such a reply
     * takes the other branch and only shows Message. Any parsing or cast error is caught and
     * logged, and the screen stays as it is.
     */
    public void parseData(String msg) {
        try {
            JSONObject jrResult = new JSONObject(msg);

            if (jrResult.optInt("Status") == 1) {
                Toast.makeText(getActivity(), jrResult.optString("Message"), Toast.LENGTH_SHORT).show();

                // If a fragment tagged NewInvoiceFragment exists, onGetTranspoterAndPump and
                // clearRecycler are called on it before this fragment pops itself off the back
                // stack. If no such fragment is found, that step is skipped.
                Fragment newInvoiceFragment = getFragmentManager().findFragmentByTag("NewInvoiceFragment");
                if (newInvoiceFragment != null) {
                    NewInvoiceFragment newInvoiceFragment1 = (NewInvoiceFragment) newInvoiceFragment;
                    newInvoiceFragment1.onGetTranspoterAndPump();
                    newInvoiceFragment1.clearRecycler();
                }

                getFragmentManager().popBackStack();

            } else {
                Toast.makeText(getActivity(), jrResult.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /**
     * Opens a date picker preset to the current day; the chosen date replaces the invoice_date
     * text.
     */
    @OnClick(R.id.invoice_date)
    public void onDateClick() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> invoice_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth), mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Shows the requests held in the fragment's tempList, and keeps its own snapshot in
     * allRequests so that any filter can rebuild from the full set.
     */
    public class GenerateInvoiceAdapter extends RecyclerView.Adapter<GenerateInvoiceAdapter.MyViewHolder> {

        /**
         * Private copy of the list taken at construction; filter reads it but never changes it.
         */
        List<InvoiceCompletedRequestModel> allRequests;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.check_box)
            CheckBox check_box;
            @BindView(R.id.reg_number)
            TextView reg_number;
            @BindView(R.id.pump_name)
            TextView pump_name;
            @BindView(R.id.required_fuel)
            TextView required_fuel;
            @BindView(R.id.required_cash)
            TextView required_cash;
            @BindView(R.id.required_date)
            TextView required_date;
            @BindView(R.id.filled_fuel)
            TextView filled_fuel;
            @BindView(R.id.given_cash)
            TextView given_cash;
            @BindView(R.id.date)
            TextView date;
            @BindView(R.id.fuel_rate)
            TextView fuel_rate;
            @BindView(R.id.total_amount)
            TextView total_amount;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Copies the elements, so later clears of the fragment's tempList do not empty
         * allRequests.
         */
        public GenerateInvoiceAdapter(List<InvoiceCompletedRequestModel> tempList) {
            allRequests = new ArrayList<>();
            allRequests.addAll(tempList);
        }

        /**
         * Lowercases the query (default locale) and keeps each request where any of twelve string
         * fields, lowercased, contains it; null fields never match. For example, "ab12" keeps a
         * request whose RegNumber is "AB12CD". An empty query restores all requests.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            // Clearing first makes each call replace the previous result instead of adding to it.
            tempList.clear();
            if (charText.isEmpty()) {
                tempList.addAll(allRequests);
            } else {
                for (InvoiceCompletedRequestModel invoiceCompletedRequestModel : allRequests) {
                    if ((invoiceCompletedRequestModel.FilledDate != null && invoiceCompletedRequestModel.FilledDate.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.FilledFuel != null && invoiceCompletedRequestModel.FilledFuel.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.FuelPrice != null && invoiceCompletedRequestModel.FuelPrice.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.FuelUnit != null && invoiceCompletedRequestModel.FuelUnit.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.GivenCash != null && invoiceCompletedRequestModel.GivenCash.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.PumpName != null && invoiceCompletedRequestModel.PumpName.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.RegNumber != null && invoiceCompletedRequestModel.RegNumber.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.RequestBy != null && invoiceCompletedRequestModel.RequestBy.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.RequiredCash != null && invoiceCompletedRequestModel.RequiredCash.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.RequiredDate != null && invoiceCompletedRequestModel.RequiredDate.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.RequiredFuel != null && invoiceCompletedRequestModel.RequiredFuel.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.TotalAmount != null && invoiceCompletedRequestModel.TotalAmount.toLowerCase().contains(charText))) {

                        tempList.add(invoiceCompletedRequestModel);
                    }
                }
            }
            // Redraws the whole list, because tempList may have changed in any position.
            notifyDataSetChanged();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_invoice_details, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * FuelUnit and FuelType must be non-null, since equals is called on them.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final InvoiceCompletedRequestModel completedRequest = tempList.get(position);

            holder.reg_number.setText(completedRequest.RegNumber);
            holder.pump_name.setText(completedRequest.PumpName);
            holder.required_date.setText(completedRequest.RequiredDate);
            holder.date.setText(completedRequest.FilledDate);

            // FuelUnit "1" labels the quantity in LTR and any other value in INR; FuelType "1"
            // labels it Diesel and any other value Petrol. With RequiredFuel "50", FuelUnit "1"
            // and FuelType "2", the text is "50 LTR, Petrol".
            if (completedRequest.FuelUnit.equals("1")) {
                if (completedRequest.FuelType.equals("1")) {
                    holder.required_fuel.setText(completedRequest.RequiredFuel + " LTR, Diesel");
                } else {
                    holder.required_fuel.setText(completedRequest.RequiredFuel + " LTR, Petrol");
                }
            } else {
                if (completedRequest.FuelType.equals("1")) {
                    holder.required_fuel.setText(completedRequest.RequiredFuel + " INR, Diesel");
                } else {
                    holder.required_fuel.setText(completedRequest.RequiredFuel + " INR, Petrol");
                }
            }

            holder.required_cash.setText(completedRequest.RequiredCash + " INR");

            // FilledFuel uses the same unit choice as the required fuel above.
            if (completedRequest.FuelUnit.equals("1")) {

                holder.filled_fuel.setText(completedRequest.FilledFuel + " LTR");
            } else {
                holder.filled_fuel.setText(completedRequest.FilledFuel + " INR");

            }
            holder.given_cash.setText(completedRequest.GivenCash + " INR");
            holder.fuel_rate.setText(completedRequest.FuelPrice + " INR");
            holder.total_amount.setText(completedRequest.TotalAmount + " INR");
        }

        @Override
        public int getItemCount() {
            // Counts the filtered rows in tempList, not allRequests.
            return tempList.size();
        }
    }

}
