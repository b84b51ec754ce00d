/*
 * Requests one payment's details by paymentID and fills header TextViews and an invoice
 * RecyclerView from the JSON reply. onCreateView binds the views and calls callInVoiceDetailApi,
 * which hands a GET request to WebApiHelper. parseInVoiceDetailData takes the reply text and sets
 * the header texts. It also installs a new LinearLayoutManager and a PaidInVoiceDetailAdapter over
 * the Gson-parsed list. The adapter shares the fragment's invoiceList and uses the fragment's
 * getString for row labels.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.PaidInvoiceModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One payment's detail: amount, date, details, status and invoice numbers from "Data", and the
 * invoices it settled from "InvoiceList". Opened over frame_full from the payment rows; the back
 * icon pops it.
 */
public class PaidInVoiceDetailFragment extends Fragment {

    @BindView(R.id.txt_amount_paid)
    TextView txt_amount_paid;
    @BindView(R.id.txt_payment_date)
    TextView txt_payment_date;
    @BindView(R.id.txt_details)
    TextView txt_details;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.txt_invoice_nos)
    TextView txt_invoice_nos;
    @BindView(R.id.recycler_paid_invoice_detail)
    RecyclerView recycler_paid_invoice_detail;

    /**
     * Set only by the constructor and sent unchanged as the paymentID request parameter.
     */
    String paymentID;
    /**
     * Filled from InvoiceList on a Status 1 reply; the adapter holds this same list object.
     */
    ArrayList<PaidInvoiceModel> invoiceList;
    PaidInVoiceDetailAdapter paidInVoiceDetailAdapter;

    public PaidInVoiceDetailFragment(String paymentID) {
        this.paymentID = paymentID;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind runs before the request so the TextViews and RecyclerView that the
        // parser writes to are already set.
        View view = inflater.inflate(R.layout.fragment_paid_invoice_detail, container, false);
        ButterKnife.bind(this, view);

        callInVoiceDetailApi();

        return view;
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        getFragmentManager().popBackStack();
    }

    private void callInVoiceDetailApi() {
        WebApiHelper webApiHelper = new WebApiHelper(177, PaidInVoiceDetailFragment.this, true);
        RequestParams requestParams = new RequestParams();
        // The payment is selected only by this paymentID parameter of the GET request.
        requestParams.put("paymentID", paymentID);
        webApiHelper.callGetApi("https://fuel-api.example/api/PumpInvoice/PaymentDetail", requestParams);
    }

    /**
     * Expects a JSON object. Status 1 causes Data and InvoiceList to be read. Any other Status,
     * including a missing one (optInt yields 0), shows Message in a toast, which is empty text if
     * Message is absent. Parse errors are caught and logged.
     */
    public void parseInVoiceDetailData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("Status") == 1) {
                JSONObject data = jsonObject.getJSONObject("Data");
                // Example: AmountPaid "1500" is displayed as the R.string.INR text directly
                // followed by 1500, with no space added.
                txt_amount_paid.setText(getString(R.string.INR) + data.optString("AmountPaid"));
                txt_payment_date.setText(data.optString("PaymentDate"));
                txt_details.setText(data.optString("Details"));
                txt_status.setText(data.optString("Status"));
                txt_invoice_nos.setText(data.optString("InvoiceNos"));

                // getJSONArray throws when InvoiceList is absent. The catch then skips the list,
                // while the five header texts stay filled in.
                JSONArray jsonArray = jsonObject.getJSONArray("InvoiceList");
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the generic List<PaidInvoiceModel> type so Gson
                // builds PaidInvoiceModel elements. Gson's default List is an ArrayList, which the
                // field's type needs.
                Type type = new TypeToken<List<PaidInvoiceModel>>() {
                }.getType();
                invoiceList = gson.fromJson(jsonArray.toString(), type);

                // A fresh layout manager and adapter are set on each successful parse. An empty
                // InvoiceList gives an adapter with zero rows.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recycler_paid_invoice_detail.setLayoutManager(layoutManager);
                paidInVoiceDetailAdapter = new PaidInVoiceDetailAdapter(invoiceList);
                recycler_paid_invoice_detail.setAdapter(paidInVoiceDetailAdapter);
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /**
     * An inner, non-static class, so row binding can call the fragment's getString for labels.
     */
    public class PaidInVoiceDetailAdapter extends RecyclerView.Adapter<PaidInVoiceDetailAdapter.MyViewHolder> {

        ArrayList<PaidInvoiceModel> invoiceList;

        public PaidInVoiceDetailAdapter(ArrayList<PaidInvoiceModel> invoiceList) {
            this.invoiceList = invoiceList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_paid_invoice_detail, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final PaidInvoiceModel paidInvoiceModel = invoiceList.get(position);
            // Each row reads label, " : ", value. For example, InvoiceNo 42 shows the invoice_no
            // string followed by " : 42". The amount rows add the INR text before the number.
            holder.invoice_no.setText(getString(R.string.invoice_no) + " : " + paidInvoiceModel.InvoiceNo);
            holder.invoice_date.setText(getString(R.string.invoice_date) + " : " + paidInvoiceModel.InvoiceDate);
            holder.invoice_amount.setText(getString(R.string.invoice_amount) + " : " + getString(R.string.INR) + paidInvoiceModel.TotalAmount);
            holder.amount_paid.setText(getString(R.string.amount_paid) + " : " + getString(R.string.INR) + paidInvoiceModel.AmountPaid);
        }

        @Override
        public int getItemCount() {
            // The adapter is created only after a successful parse, so the list it counts is
            // already set.
            return invoiceList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.invoice_no)
            TextView invoice_no;
            @BindView(R.id.invoice_date)
            TextView invoice_date;
            @BindView(R.id.invoice_amount)
            TextView invoice_amount;
            @BindView(R.id.amount_paid)
            TextView amount_paid;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
