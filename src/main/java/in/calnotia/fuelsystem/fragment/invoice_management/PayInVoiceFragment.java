/*
 * Lists the given invoices with an editable amount per row, keeps both totals current as amounts
 * change, and sends one payment request. The fragment and its adapter share one list of
 * PendingInvoiceModel objects. onCreateView fills each edit_value, each row's text watcher writes
 * typed text back into its model and calls calculate, and callPayInvoiceApi reads the same models.
 * ButterKnife must bind the views in onCreateView before calculate or any click handler touches
 * them.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Pays the invoices ticked on the pending-invoice screen in one payment. Each invoice gets its own
 * amount (its edit_value, prefilled with the remaining Outstanding); invoice_amount shows the
 * total outstanding and txt_amount_paid the sum being paid. On success the pending list reloads
 * and this screen closes.
 */
public class PayInVoiceFragment extends Fragment {

    @BindView(R.id.edt_invoice_date)
    EditText edt_invoice_date;
    @BindView(R.id.invoice_amount)
    TextView invoice_amount;
    @BindView(R.id.txt_amount_paid)
    TextView txt_amount_paid;
    @BindView(R.id.edt_payment_detail)
    EditText edt_payment_detail;
    @BindView(R.id.recycler_invoice)
    RecyclerView recycler_invoice;

    /**
     * The caller's list itself, not a copy; the adapter gets the same reference, so an amount
     * typed in a row is what calculate and callPayInvoiceApi read here.
     */
    ArrayList<PendingInvoiceModel> invoiceList;
    PayInVoiceAdapter payInVoiceAdapter;
    /**
     * Set from today's date each time the picker opens and used only as its first selection.
     */
    private int mYear, mMonth, mDay;

    public PayInVoiceFragment(ArrayList<PendingInvoiceModel> invoiceList) {
        this.invoiceList = invoiceList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pay_invoice, container, false);
        ButterKnife.bind(this, root);

        // Defaults to today as yyyy-MM-dd
        edt_invoice_date.setText(AppConstant.get_YYYY_MM_DD());

        // Each invoice starts with its whole remaining amount
        for (int i = 0; i < invoiceList.size(); i++) {
            // Any edit_value the models already carried is overwritten, so every newly created
            // view starts at full payment of each invoice.
            invoiceList.get(i).setEdit_value(invoiceList.get(i).getOutstanding());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_invoice.setLayoutManager(layoutManager);
        payInVoiceAdapter = new PayInVoiceAdapter(invoiceList);
        recycler_invoice.setAdapter(payInVoiceAdapter);

        // Run here so the totals show before any typing; after this, row text changes call it
        // again.
        calculate();

        return root;
    }

    /**
     * invoice_amount = sum of Outstanding, txt_amount_paid = sum of the amounts entered (an empty
     * or half-typed amount counts as 0).
     */
    void calculate() {
        // Example: Outstanding "500" and "250.5" with edit values "500" and "" give
        // total_outstanding 750.5 and total_paid 500.0.
        double total_outstanding = 0;
        double total_paid = 0;
        for (int i = 0; i < invoiceList.size(); i++) {
            if (!invoiceList.get(i).getOutstanding().isEmpty()) {
                total_outstanding += Double.parseDouble(invoiceList.get(i).getOutstanding());
            }
            try {
                if (!invoiceList.get(i).getEdit_value().isEmpty()) {
                    total_paid += Double.parseDouble(invoiceList.get(i).getEdit_value());
                }
            } catch (NumberFormatException e) {
                // a half-typed amount such as "." counts as 0 until it is a number
            }
        }
        // Concatenating a double prints its Double.toString form, so a sum of 500 shows as 500.0
        // and 10000000 as 1.0E7.
        invoice_amount.setText(getString(R.string.INR) + total_outstanding);
        txt_amount_paid.setText(getString(R.string.INR) + total_paid);
    }

    @OnClick(R.id.img_back)
    void onBackPress() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.edt_invoice_date)
    void onInVoiceDateClick() {
        // The picker opens on today's date, not on the date currently in edt_invoice_date.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar selected = Calendar.getInstance();
                        // DatePicker and Calendar both count months from 0, so monthOfYear passes
                        // straight through; the time of day left over from getInstance is dropped
                        // by the yyyy-MM-dd format.
                        selected.set(year, monthOfYear, dayOfMonth);
                        edt_invoice_date.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(selected.getTime()));
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @OnClick(R.id.btn_payInvoice)
    void payInVoiceClick() {
        // Only an empty amount stops the payment; any other text, such as ".", is sent as typed.
        // An empty list passes this check and still reaches the request.
        for (int i = 0; i < invoiceList.size(); i++) {
            if (invoiceList.get(i).getEdit_value().isEmpty()) {
                Toast.makeText(getActivity(), R.string.please_enter_amount, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        callPayInvoiceApi();
    }

    private void callPayInvoiceApi() {
        // Builds two comma lists in the same order, so the nth id pairs with the nth amount; ids 7
        // and 9 with amounts "500" and "120" give "7,9" and "500,120".
        StringBuilder invoiceIDs = new StringBuilder();
        StringBuilder amounts = new StringBuilder();
        for (int i = 0; i < invoiceList.size(); i++) {
            if (i > 0) {
                invoiceIDs.append(",");
                amounts.append(",");
            }
            invoiceIDs.append(invoiceList.get(i).getID());
            amounts.append(invoiceList.get(i).getEdit_value());
        }

        WebApiHelper webApiHelper = new WebApiHelper(176, PayInVoiceFragment.this, true);
        RequestParams requestParams = new RequestParams();
        // trID is the stored "userid" preference.
        requestParams.put("trID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        requestParams.put("invoiceIDs", invoiceIDs.toString());
        requestParams.put("amounts", amounts.toString());
        // The date is sent as the yyyy-MM-dd text in the field, whether it is the default or was
        // picked.
        requestParams.put("date", edt_invoice_date.getText().toString());
        requestParams.put("details", edt_payment_detail.getText().toString());
        webApiHelper.callGetApi("https://api.fuelportal.example/api/TransporterInvoice/PayInvoice", requestParams);
    }

    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 for a missing or non-numeric Status, so such a reply takes the else
            // branch; optString gives an empty Message when none is present.
            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                // The pending list is asked to reload before this fragment is popped; when no
                // fragment holds that tag, only the pop happens.
                Fragment fragment = getFragmentManager().findFragmentByTag("PendingInvoiceFragment");
                if (fragment != null) {
                    ((PendingInvoiceFragment) fragment).callPendingInvoiceApi();
                }
                getFragmentManager().popBackStack();
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception, such as response text that is not JSON, is only logged; no message
            // reaches the user.
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /**
     * An inner, non-static class, so rows can call the fragment's getString and calculate.
     */
    public class PayInVoiceAdapter extends RecyclerView.Adapter<PayInVoiceAdapter.MyViewHolder> {

        ArrayList<PendingInvoiceModel> invoiceList;

        public PayInVoiceAdapter(ArrayList<PendingInvoiceModel> invoiceList) {
            this.invoiceList = invoiceList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_pay_invoice, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final PendingInvoiceModel pendingInvoiceModel = invoiceList.get(position);
            holder.invoice_no.setText(getString(R.string.invoice_no) + " : " + pendingInvoiceModel.InvoiceNo);
            holder.invoice_date.setText(getString(R.string.invoice_date) + " : " + pendingInvoiceModel.InvoiceDate);
            holder.txt_remaining.setText(getString(R.string.remaining) + " : " + getString(R.string.INR) + pendingInvoiceModel.getOutstanding());
            // The holder's watcher writes into the model it is showing
            holder.pendingInvoiceModel = pendingInvoiceModel;
            // setText fires the row's watcher, which writes the same text back into the model and
            // reruns calculate. The model must be set on the holder first, or a recycled holder
            // would copy this row's amount into the row it showed before.
            holder.edt_amount.setText(pendingInvoiceModel.getEdit_value());
        }

        @Override
        public int getItemCount() {
            return invoiceList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.invoice_no)
            TextView invoice_no;
            @BindView(R.id.invoice_date)
            TextView invoice_date;
            @BindView(R.id.txt_remaining)
            TextView txt_remaining;
            @BindView(R.id.edt_amount)
            EditText edt_amount;

            /**
             * Null until the first bind; the watcher ignores changes while it is.
             */
            PendingInvoiceModel pendingInvoiceModel;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // One watcher per holder, added when the holder is created, so rebinding never
                // stacks watchers on the same EditText.
                edt_amount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (pendingInvoiceModel != null) {
                            // Every keystroke stores the raw text, which may be empty or partly
                            // typed, and recomputes both totals.
                            pendingInvoiceModel.setEdit_value(s + "");
                            calculate();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }
    }
}
