/*
 * Shows the signed-in user's pending invoices in a swipe-to-refresh list with live search, running
 * totals, per-row actions and a multi-select pay button. callPendingInvoiceApi sends a
 * WebApiHelper request. parseData turns a JSON reply into pendingInvoiceList, sets panel
 * visibility, refreshes totals through calculate and installs a fresh PendingInvoiceAdapter.
 * pendingInvoiceList is shared state: the adapter renders it, filter rewrites it in place from the
 * adapter's snapshot, and calculate and payInVoiceClick read it, so totals and payment both follow
 * the current search. The stored role picks the endpoint, the row controls and whether the second
 * summary panel appears.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.PendingInvoiceModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingInvoiceFragment extends Fragment {

    @BindView(R.id.recycler_pending_invoice)
    RecyclerView recycler_pending_invoice;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @BindView(R.id.ll_main2)
    LinearLayout ll_main2;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.img_close_search)
    ImageView img_close_search;

    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    /**
     * Rows currently shown. After a search it holds only the matches, while the adapter's
     * allInvoices keeps the whole load.
     */
    ArrayList<PendingInvoiceModel> pendingInvoiceList;
    PendingInvoiceAdapter pendingInvoiceAdapter;
    /**
     * Float sums. calculate fills pending_amount and total_invoice_amount, and calculatedata fills
     * total_amount, total_invoice_amount and total_outstanding. Each method zeroes its own fields
     * first, so repeated calls never accumulate.
     */
    float total_amount, total_invoice_amount, total_outstanding, pending_amount;
    private double total_amt_paid;

    @BindView(R.id.actual_amount)
    TextView actual_amount;
    @BindView(R.id.invoice_amount)
    TextView invoice_amount;
    @BindView(R.id.outstanding)
    TextView outstanding;

    /**
     * Fragment-level pay button. The row layout has a button with the same id, but that one is
     * bound separately in MyViewHolder. Checkbox clicks decide whether this one shows.
     */
    @BindView(R.id.btn_pay_invoice)
    Button btn_pay_invoice;

    @BindView(R.id.pending_amt)
    TextView pending_amt;

    @BindView(R.id.total_invoice_amt)
    TextView total_invoice_amt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pending_invoice, container, false);

        // Binding has to come before anything touches the annotated views, including the spinner
        // that callPendingInvoiceApi turns on right after.
        ButterKnife.bind(this, view);

        // Starts the first load. The spinner it turns on is turned off again in parseData.
        callPendingInvoiceApi();

        swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Clearing the query first makes the search box match the unfiltered list
                        // the reload will show. The clear also fires the watcher below, which
                        // refilters the current adapter back to every row.
                        if (!edt_search.getText().toString().isEmpty()){
                            edt_search.setText("");
                        }
                        callPendingInvoiceApi();
                    }
                }
        );

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change. The null check skips filtering until a load has built
                // an adapter, and "" + s turns the CharSequence into a String.
                if (pendingInvoiceAdapter != null) pendingInvoiceAdapter.filter("" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return view;
    }

    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick(){
        // Clearing the text fires the TextWatcher, which calls filter with an empty query and so
        // brings back every loaded row.
        if (!edt_search.getText().toString().isEmpty()){
            edt_search.setText("");
        }
    }

    /**
     * Keeps the list field (the adapter's rows) until the response replaces it, so the current
     * rows stay while the request runs. Transporter and transporter-branch users query the
     * transporter endpoint by trID. Every other role queries the pump endpoint by pumpOwnerID.
     */
    public void callPendingInvoiceApi() {
        // Shows the spinner even when the load is started from code rather than by a swipe.
        swiperefresh.setRefreshing(true);
        // Gives calculate, payInVoiceClick and getItemCount a non-null list before any response
        // has arrived.
        if (pendingInvoiceList == null) pendingInvoiceList = new ArrayList<>();

        // Same role test as in parseData and onBindViewHolder. It is case-insensitive, and both
        // transporter roles take this branch.
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {

            int callType = 110;
            boolean showPDialog = false;
            WebApiHelper webApiHelper = new WebApiHelper(callType, PendingInvoiceFragment.this, showPDialog);
            RequestParams params = new RequestParams();
                // The stored userid is sent as trID here and as pumpOwnerID in the other branch.
                params.put("trID", SecurePreferences.getStringPreference(getActivity(), "userid"));

                params.put("status", 1);
            String invoice_url = "https://api.fuelbackend.example/api/TransporterInvoice/GetInvoice?";
            // The params' string form is appended to the URL and null is passed for the params
            // argument, so all values travel in the address itself.
            webApiHelper.callPostApi(invoice_url + params, null);
        } else {

            boolean showPDialog = false; //Show Progress Dialog if required
            int callType = 110;

            WebApiHelper webApiHelper = new WebApiHelper(callType, PendingInvoiceFragment.this, showPDialog);
            RequestParams params = new RequestParams();
                params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));

                params.put("status", 1);
            String url = "https://api.fuelbackend.example/api/PumpInvoice/GetInvoice?";
            webApiHelper.callPostApi(url + params, null);

        }


    }

    public void parseData(String response) {
        // Stops the spinner first so it ends even when the reply fails to parse or reports an
        // error.
        swiperefresh.setRefreshing(false);

        try {
            JSONObject jsonObject = new JSONObject(response);

            // optInt returns 0 when Status is missing, so such a reply takes the message-toast
            // branch.
            if (jsonObject.optInt("Status") == 1) {

                // getJSONArray throws when InvoiceList is absent. The catch below then logs it,
                // and pendingInvoiceList keeps its previous rows because it has not been
                // reassigned yet.
                JSONArray jsonArray = jsonObject.getJSONArray("InvoiceList");

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // PendingInvoiceModel objects rather than plain maps.
                Type listType = new TypeToken<List<PendingInvoiceModel>>() {
                }.getType();
                pendingInvoiceList = gson.fromJson(jsonArray.toString(), listType);

                // ll_main is hidden in both cases. The search bar shows only when rows exist, and
                // ll_main2 shows only for transporter roles that have rows.
                if (pendingInvoiceList.size() > 0) {
                    rl_search.setVisibility(View.VISIBLE);
                    ll_main.setVisibility(View.GONE);
                    if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {

                        ll_main2.setVisibility(View.VISIBLE);
                    } else {

                        ll_main2.setVisibility(View.GONE);
                    }
                } else {
                    rl_search.setVisibility(View.GONE);
                    ll_main.setVisibility(View.GONE);
                    ll_main2.setVisibility(View.GONE);
                }
                // Totals are computed over the whole newly loaded list before the adapter is
                // installed.
                calculate();

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                recycler_pending_invoice.setLayoutManager(mLayoutManager);

                // A new adapter is built for each load, so its allInvoices snapshot matches the
                // fresh data; an empty load replaces an earlier adapter too, so no stale rows stay.
                if (pendingInvoiceList.size() > 0 || pendingInvoiceAdapter != null) {
                   pendingInvoiceAdapter= new PendingInvoiceAdapter(pendingInvoiceList);
                    recycler_pending_invoice.setAdapter(pendingInvoiceAdapter);
                }
            } else {
                // For any Status other than 1 the server's Message is shown, and the list and
                // adapter stay as they were.
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            // Parse and view errors are only logged. The user sees no message and the screen keeps
            // whatever state it had reached.
            ex.printStackTrace();
            Log.d(ex.getMessage(), ex.getLocalizedMessage());
        }

    }

    /**
     * Sums ActualAmount, TotalAmount and InvoiceOutstanding over the current rows and shows each
     * sum after the INR string. Every value goes through Float.parseFloat, so a null string or one
     * that is not a number throws.
     */
    private void calculatedata() {
        total_amount = 0;
        total_invoice_amount = 0;
        total_outstanding = 0;
        for (int i = 0; i < pendingInvoiceList.size(); i++) {
            total_amount += Float.parseFloat(pendingInvoiceList.get(i).ActualAmount);
            total_invoice_amount += Float.parseFloat(pendingInvoiceList.get(i).TotalAmount);
            total_outstanding += Float.parseFloat(pendingInvoiceList.get(i).InvoiceOutstanding);


        }
        actual_amount.setText(getResources().getString(R.string.INR) + total_amount);
        invoice_amount.setText(getResources().getString(R.string.INR) + total_invoice_amount);
        outstanding.setText(getResources().getString(R.string.INR) + total_outstanding);


    }

    /**
     * Sums each row's balance payable into pending_amount and its outstanding value into
     * total_invoice_amount, then shows both after the INR string. For balances "120.5" and "79.5",
     * pending_amount is 200.0, shown as the INR string followed by 200.0. An empty list shows 0.0
     * for both. getString needs the fragment attached, and a value Float.parseFloat cannot read
     * throws.
     */
    void calculate() {
        pending_amount = 0;
        total_invoice_amount = 0;

        for (int i = 0; i < pendingInvoiceList.size(); i++) {
            pending_amount += Float.parseFloat(pendingInvoiceList.get(i).getBalancePayable(getActivity()));
            total_invoice_amount += Float.parseFloat(pendingInvoiceList.get(i).getOutstanding());

        }


        pending_amt.setText(getString(R.string.INR) + pending_amount);
        total_invoice_amt.setText(getString(R.string.INR) + total_invoice_amount);
    }

    @OnClick(R.id.btn_pay_invoice)
    void payInVoiceClick() {
        ArrayList<PendingInvoiceModel> selectedInvoices = new ArrayList<>();
        for (int i = 0; i < pendingInvoiceList.size(); i++) {
            if (pendingInvoiceList.get(i).getSelected()) {
                selectedInvoices.add(pendingInvoiceList.get(i));
            }
        }
        if (selectedInvoices.size() > 0) {
            PayInVoiceFragment fragment = new PayInVoiceFragment(selectedInvoices);
            getFragmentManager().beginTransaction().add(R.id.frame_full, fragment, "PayInVoiceFragment").addToBackStack(null).commit();
        }

    }


    /**
     * Renders the fragment's pendingInvoiceList rather than a list of its own. allInvoices only
     * serves as the source that filter rebuilds from.
     */
    public class PendingInvoiceAdapter extends RecyclerView.Adapter<PendingInvoiceAdapter.MyViewHolder> {

        List<PendingInvoiceModel> allInvoices;

        /**
         * Copies the references into a new list because the caller passes pendingInvoiceList
         * itself. filter clears that list, and without the copy the snapshot would be emptied
         * along with it. The model objects are shared, so a row's selection survives filtering.
         */
        public PendingInvoiceAdapter(List<PendingInvoiceModel> invoiceList) {
            this.allInvoices = new ArrayList<>();
            this.allInvoices.addAll(invoiceList);
        }

        /**
         * Narrows the fragment's pendingInvoiceList in place, rebuilding it from the allInvoices
         * snapshot. getItemCount and onBindViewHolder read that same list, so the RecyclerView
         * shows only the matches. An empty query restores every row. Matching is a
         * case-insensitive substring test over transporter, branch, invoice number, date, total,
         * pump owner and pump name. A null field never matches.
         */
        public void filter(String charText) {
            // Both the query and each field are lowercased the same way, so "inv" matches an
            // InvoiceNo of "INV-204".
            charText = charText.toLowerCase();
            pendingInvoiceList.clear();
            if (charText.isEmpty()) {
                pendingInvoiceList.addAll(allInvoices);
            } else {
                for (PendingInvoiceModel pendingInvoiceModel : allInvoices) {
                    if ((pendingInvoiceModel.Transporter != null && pendingInvoiceModel.Transporter.toLowerCase().contains(charText)) ||
                            (pendingInvoiceModel.BranchName != null && pendingInvoiceModel.BranchName.toLowerCase().contains(charText)) ||
                            (pendingInvoiceModel.InvoiceNo != null && pendingInvoiceModel.InvoiceNo.toLowerCase().contains(charText)) ||
                            (pendingInvoiceModel.InvoiceDate != null && pendingInvoiceModel.InvoiceDate.toLowerCase().contains(charText)) ||
                            (pendingInvoiceModel.TotalAmount != null && pendingInvoiceModel.TotalAmount.toLowerCase().contains(charText)) ||
                            (pendingInvoiceModel.PumpOwner != null && pendingInvoiceModel.PumpOwner.toLowerCase().contains(charText)) ||
                            (pendingInvoiceModel.PumpName != null && pendingInvoiceModel.PumpName.toLowerCase().contains(charText))) {
                        pendingInvoiceList.add(pendingInvoiceModel);
                    }
                }
            }
            // Totals are recomputed over the matches, so the summary follows the search.
            // notifyDataSetChanged then redraws from the same list.
            calculate();
            notifyDataSetChanged();
        }

        /**
         * Views of one row. ButterKnife fills these in the constructor and throws if any listed id
         * is missing from recycle_pending_invoice.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.pump)
            TextView pump;

            @BindView(R.id.invoice_no)
            TextView invoice_no;
            @BindView(R.id.amount)
            TextView amount;
            @BindView(R.id.invoice_date)
            TextView invoice_date;
            @BindView(R.id.served_by)
            TextView served_by;

            @BindView(R.id.btn_payment)
            Button btn_payment;


            @BindView(R.id.btn_pay_invoice)
            Button btn_pay_invoice;

            @BindView(R.id.btn_detail)
            Button btn_detail;


            @BindView(R.id.btn_delete)
            Button btn_delete;

            @BindView(R.id.card_call)
            CardView card_call;

            @BindView(R.id.chkbox_select)
            CheckBox chkbox_select;

            @BindView(R.id.txt_deduction)
            TextView txt_deduction;

            @BindView(R.id.txt_remaining)
            TextView txt_remaining;

            @BindView(R.id.txt_amount_paid)
            TextView txt_amount_paid;

            @BindView(R.id.txt_balance_payable)
            TextView txt_balance_payable;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


        @Override
        public PendingInvoiceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row to itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_pending_invoice, parent, false);

            return new PendingInvoiceAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final PendingInvoiceAdapter.MyViewHolder holder, int position) {
            // The position indexes pendingInvoiceList, so it reflects the current filter.
            final PendingInvoiceModel pendingInvoiceModel = pendingInvoiceList.get(position);
            holder.invoice_no.setText(getString(R.string.invoice_no) + " : " + pendingInvoiceModel.InvoiceNo);
            holder.amount.setText(getString(R.string.invoice_amount) + " : " + getResources().getString(R.string.INR) + pendingInvoiceModel.TotalAmount);
            holder.invoice_date.setText(getString(R.string.invoice_date) + " : " + pendingInvoiceModel.InvoiceDate);

            // Cleared first because holders are reused. A row with no deduction would otherwise
            // keep the text of the row last bound to this holder.
            holder.txt_deduction.setText("");
            // Transporter roles see the discount, every other role sees the deduction. A null or
            // empty value leaves the field blank.
            if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                if (pendingInvoiceModel.getDiscount() != null && !pendingInvoiceModel.getDiscount().isEmpty()) {
                    holder.txt_deduction.setText(getString(R.string.deduction) + " : " + getResources().getString(R.string.INR) + pendingInvoiceModel.getDiscount());
                }
            } else {
                if (pendingInvoiceModel.getDeduction() != null && !pendingInvoiceModel.getDeduction().isEmpty()) {
                    holder.txt_deduction.setText(getString(R.string.deduction) + " : " + getResources().getString(R.string.INR) + pendingInvoiceModel.getDeduction());
                }
            }
            holder.txt_remaining.setText(getString(R.string.remaining) + " : " + pendingInvoiceModel.getOutstanding());

            holder.txt_amount_paid.setText(getString(R.string.amount_paid) + " : " + getString(R.string.INR) + pendingInvoiceModel.getAmountPaid());

            // A null or empty balance shows "-" instead of a formatted amount.
            if (pendingInvoiceModel.getBalancePayable(getActivity()) != null && !pendingInvoiceModel.getBalancePayable(getActivity()).isEmpty()) {
                holder.txt_balance_payable.setText(getString(R.string.balance_payable) + " : " + getResources().getString(R.string.INR) + pendingInvoiceModel.getBalancePayable(getActivity()));
            } else {
                holder.txt_balance_payable.setText("-");
            }
            // Transporter roles get the selection checkbox and the pump name. Other roles get the
            // delete button, the transporter name and a served-by line. Both hide the per-row
            // payment buttons.
            if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                holder.chkbox_select.setVisibility(View.VISIBLE);
                holder.btn_pay_invoice.setVisibility(View.GONE);
                holder.btn_payment.setVisibility(View.GONE);
                holder.btn_delete.setVisibility(View.GONE);
                holder.pump.setText(pendingInvoiceModel.PumpName);
            } else {
                holder.chkbox_select.setVisibility(View.GONE);
                holder.btn_pay_invoice.setVisibility(View.GONE);
                holder.btn_payment.setVisibility(View.GONE);
                holder.btn_delete.setVisibility(View.VISIBLE);
                holder.pump.setText(pendingInvoiceModel.Transporter);
                holder.served_by.setVisibility(View.VISIBLE);
                holder.served_by.setText("Served by : " + pendingInvoiceModel.PumpName);

            }


            // Listeners are set on each bind so they capture this row's model. ACTION_DIAL opens
            // the dialer with the number filled in and does not place the call.
            holder.card_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + pendingInvoiceModel.MobileNo));
                    startActivity(callIntent);
                }
            });

            holder.btn_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InvoicePaymentFragment invoicePaymentFragment = new InvoicePaymentFragment();
                    Bundle args = new Bundle();
                    // putSerializable accepts only a Serializable model. Whatever reads this
                    // argument has to use the same key string.
                    args.putSerializable("INVOICE_DETILS", pendingInvoiceModel);
                    invoicePaymentFragment.setArguments(args);
                    getFragmentManager().beginTransaction().add(R.id.frame_full, invoicePaymentFragment, "InvoicePaymentFragment").addToBackStack(null).commit();
                }
            });

            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.delete_confirmation);
                    builder.setMessage(R.string.are_you_sure_to_delete_this);
                    // Deletion runs only after Yes. No just dismisses the dialog.
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            onInvoiceDelete(pendingInvoiceModel.ID);
                        }
                    });
                    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                }
            });


            holder.btn_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InvoiceDetailsFragmnet invoiceDetailsFragmnet = new InvoiceDetailsFragmnet();

                    Bundle args = new Bundle();
                    // The detail view receives only the invoice ID, under the key "ID".
                    args.putString("ID", pendingInvoiceModel.ID);
                    invoiceDetailsFragmnet.setArguments(args);

                    invoiceDetailsFragmnet.show(getFragmentManager(), "TOAST");
                }
            });
            holder.btn_pay_invoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
            // The checkbox state comes from the model, so a reused holder shows this row's
            // selection rather than the previous row's.
            holder.chkbox_select.setChecked(pendingInvoiceModel.getSelected());

            holder.chkbox_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag lives on the model, not on the view, so it survives recycling and
                    // filtering.
                    if (pendingInvoiceModel.getSelected()) {
                        pendingInvoiceModel.setSelected(false);
                    } else {
                        pendingInvoiceModel.setSelected(true);
                    }
                    // After the loop the fragment's pay button is visible exactly when some row in
                    // the current list is selected. The first selected row sets VISIBLE and
                    // breaks; if no row is selected, the last pass leaves it GONE. For flags
                    // false, true, false the loop sets GONE, then VISIBLE, then stops.
                    for (int i = 0; i < pendingInvoiceList.size(); i++) {
                        if (pendingInvoiceList.get(i).getSelected()) {
                            btn_pay_invoice.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            btn_pay_invoice.setVisibility(View.GONE);
                        }
                    }
                    // Rebinds every row so all check states are redrawn from their models.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, matching what onBindViewHolder indexes.
            return pendingInvoiceList.size();
        }

    }

    /**
     * Sends the stored userid as pumpOwnerID, the invoice id and status 2 as params of a GET call,
     * with callType 111 and the progress dialog on. It is reached only through the delete button,
     * which only non-transporter rows show.
     */
    private void onInvoiceDelete(String invoiceID) {
        WebApiHelper api = new WebApiHelper(111, this, true);
        RequestParams rp = new RequestParams();
        rp.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        rp.put("id", invoiceID);
        rp.put("status", 2);
        String url = "https://api.fuelbackend.example/api/PumpInvoice/GetInvoiceDetail";
        api.callGetApi(url, rp);
    }


    /**
     * On Status 1 it shows the server message and reloads the list, so the deleted invoice drops
     * out. Any other or missing Status only shows the message. Errors are only logged.
     */
    public void deleteParseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                callPendingInvoiceApi();

            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(ex.getMessage(), ex.getLocalizedMessage());
        }
    }

}
