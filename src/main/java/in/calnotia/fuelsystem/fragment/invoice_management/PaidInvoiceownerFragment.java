/*
 * Shows a pump owner's paid invoices with a running amount-paid total, a live text search and a
 * filter dialog. When the view is created it fetches the transporter list; parseData puts a
 * placeholder entry first and then calls callPaidInvoiceApi, whose response parsePaidInvoiceData
 * turns into models, a total and a new adapter. Selection state lives in fragment fields
 * (tranpoter_id, isFilter, from_actual, to_actual, invoice_number); the dialog and spinner write
 * them and each request reads them. The adapter keeps a full copy of its rows, while filtering
 * rewrites the fragment's paidInvoiceList in place, and that list is what the adapter renders.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import in.calnotia.fuelsystem.model.NewInvoiceTranspoterPumpModel;
import in.calnotia.fuelsystem.model.PaidInvoiceModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaidInvoiceownerFragment extends Fragment {

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.txt_date_from_to)
    TextView txt_date_from_to;

    @BindView(R.id.amount_paid)
    TextView amount_paid;

    @BindView(R.id.outstanding)
    TextView outstanding;

    @BindView(R.id.invoice_amount)
    TextView invoice_amount;

    @BindView(R.id.txt_amt_paid)
    TextView txt_amt_paid;

    @BindView(R.id.lin_amt_pain)
    LinearLayout lin_amt_pain;

    @BindView(R.id.recycle_owner)
    RecyclerView recycle_owner;

    @BindView(R.id.expandable_list)
    ExpandableListView expandable_list;

    //filter
    @BindView(R.id.txt_filter)
    TextView txt_filter;

    @BindView(R.id.lin_text_filter)
    LinearLayout lin_text_filter;

    /**
     * These views belong to the filter dialog's layout: they stay null until filterDialog first
     * runs and are replaced each time it opens again.
     */
    Spinner spinner_transporter;
    EditText edt_invoice_number;
    EditText from, to;

    /**
     * The ids start as "0", the same ID the placeholder spinner entry carries; parseData resets
     * tranpoter_id to it after each transporter fetch.
     */
    String tranpoter_id = "0", owner_id = "0";
    String tranpoter_name, owner_name;
    ArrayList<NewInvoiceTranspoterPumpModel> newInvoiceTranspoterList = new ArrayList<>();
    /**
     * Rows the adapter renders right now; replaced on each fetch and rewritten in place by the
     * adapter's filter.
     */
    ArrayList<PaidInvoiceModel> paidInvoiceList;
    PaidInvoiceOwnerAdapter paidInvoiceownerAdapter;
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Picked dates in year-month-day form for the request, while the from and to fields show
     * day-month-year; they are sent only when isFilter is true.
     */
    String from_actual, to_actual;
    float total_amount_paid;
    float total_invoice_amount;
    float total_outstanding;
    /**
     * Set by the dialog's search button and cleared by clearFilter; decides whether
     * callPaidInvoiceApi sends the picked dates or the default seven-day window.
     */
    boolean isFilter = false;
    boolean is_date_filter;


    /**
     * Copied from the dialog on search and reset to empty by clearFilter; sent as invNo with every
     * paid-invoice request.
     */
    String invoice_number = "";

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paid_invoice_owner, container, false);
        ButterKnife.bind(this, view);

        // The label matches the default window that callPaidInvoiceApi requests when no filter is
        // set: seven days back through today.
        txt_date_from_to.setText("(" + AppConstant.get_minus_dateDDMMYYYY(7) + " - to - " + AppConstant.get_DD_MM_YYYY() + ")");


        recycle_owner.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Transporters load first; the paid-invoice request starts only after that response is
        // parsed, because it sends tranpoter_id as trID.
        onGetTranspoter();

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the search text fires the text watcher, which restores the adapter's
                // full copy before the reload replaces it.
                if (!edt_search.getText().toString().equals("")) {
                    edt_search.setText("");
                }

                callPaidInvoiceApi();
            }
        });

        //searchview
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // the adapter only exists once the first list has been loaded
                if (paidInvoiceownerAdapter != null) {
                    paidInvoiceownerAdapter.filter(charSequence + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }

    /**
     * Emptying the search box makes the text watcher filter with "", which restores every row.
     */
    @OnClick(R.id.imgFilterClose)
    public void onSearchCloseClick() {
        if (!edt_search.getText().toString().isEmpty()) {
            edt_search.setText("");
        }
    }

    /**
     * For type "P" the spinner shows Name, and a selection writes tranpoter_id and tranpoter_name;
     * any other type writes owner_id and owner_name and shows FullName with CompanyName. Positions
     * index newInvoiceTranspoterList directly, so the placeholder at index 0 selects ID "0".
     */
    public void setupTransporterSpinner(final String type) {
        spinner_transporter.setAdapter(new CustomAdapter(type));

        spinner_transporter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (type.equalsIgnoreCase("P")) {
                    tranpoter_id = newInvoiceTranspoterList.get(position).ID;
                    tranpoter_name = newInvoiceTranspoterList.get(position).Name;

                } else {
                    owner_id = newInvoiceTranspoterList.get(position).ID;
                    owner_name = newInvoiceTranspoterList.get(position).Name;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Builds a new dialog on each call and rebinds the shared spinner and date fields to it.
     * Search goes ahead only when both dates are picked; it then sets isFilter, copies the invoice
     * number and reloads, using whatever tranpoter_id the spinner last set.
     */
    public void filterDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_paid_invoice);

        Button btn_filter_search = (Button) dialog.findViewById(R.id.btn_filter_search);
        RelativeLayout rel_invoice_number = (RelativeLayout) dialog.findViewById(R.id.rel_invoice_number);
        RelativeLayout rel_select_transporter = (RelativeLayout) dialog.findViewById(R.id.rel_select_transporter);
        LinearLayout lin_date_select = (LinearLayout) dialog.findViewById(R.id.lin_date_select);
        spinner_transporter = (Spinner) dialog.findViewById(R.id.spinner_transporter);
        edt_invoice_number = (EditText) dialog.findViewById(R.id.edt_invoice_number);
        from = (EditText) dialog.findViewById(R.id.edt_from);
        to = (EditText) dialog.findViewById(R.id.edt_to);


        // Always the "P" variant here, so the dialog selects transporters by Name.
        setupTransporterSpinner("P");

        from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The second argument tells datePickDialog which of from_actual or to_actual to
                // fill: 1 for from, 2 for to.
                datePickDialog(from, 1);
            }
        });

        to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickDialog(to, 2);
            }
        });

        btn_filter_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (from.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), R.string.please_select_from_date, Toast.LENGTH_SHORT).show();
                } else if (to.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), R.string.please_select_to_date, Toast.LENGTH_SHORT).show();
                } else {

                    isFilter = true;
                    invoice_number = edt_invoice_number.getText().toString();
                    callPaidInvoiceApi();
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    @OnClick(R.id.fab_filter)
    void onFabFilterClick() {

        is_date_filter = false;
        filterDialog();
    }

    /**
     * Undoes the dialog's filter state and fetches transporters again; that resets tranpoter_id to
     * the placeholder's "0" and reloads the default seven-day list.
     */
    @OnClick(R.id.imgClose)
    void clearFilter() {
        lin_text_filter.setVisibility(View.GONE);
        isFilter = false;
        invoice_number = "";
        txt_date_from_to.setText("(" + AppConstant.get_minus_dateDDMMYYYY(7) + " - to - " + AppConstant.get_DD_MM_YYYY() + ")");
        onGetTranspoter();
    }

    //get transporter
    private void onGetTranspoter() {
        // The adapter reads the paidInvoiceList field, so assigning an empty list and notifying
        // clears the rows on screen while the request runs.
        paidInvoiceList = new ArrayList<>();
        if (paidInvoiceownerAdapter != null) paidInvoiceownerAdapter.notifyDataSetChanged();

        WebApiHelper webApiHelper = new WebApiHelper(139, this, true);

        RequestParams requestParams = new RequestParams();
        // The owner id comes from SecurePreferences under "userid"; the same value goes with each
        // request here.
        requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));

        String url = "https://api.fuelbilling.example/api/Invoice/GetTransporter_Pump";


        webApiHelper.callGetApi(url, requestParams);
    }

    /**
     * Handles the transporter response. On Status 1 it rebuilds newInvoiceTranspoterList with a
     * placeholder first and then starts the paid-invoice request; otherwise it shows the server's
     * Message. Any exception is logged, and no invoice request follows.
     */
    public void parseData(String Response) {

        try {
            JSONObject jsonObject = new JSONObject(Response);
            if (jsonObject.optInt("Status") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("TransporterList");

                Gson gson = new Gson();
                Type type = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {
                }.getType();
                newInvoiceTranspoterList = new ArrayList<>();

                List<NewInvoiceTranspoterPumpModel> newList = gson.fromJson(jsonArray.toString(), type);
                NewInvoiceTranspoterPumpModel newInvoiceTranspoterModel = new NewInvoiceTranspoterPumpModel();
                newInvoiceTranspoterModel.OwnerID = "0";
                newInvoiceTranspoterModel.ID = "0";
                // The placeholder's label depends on the role: transporter roles get FullName and
                // CompanyName, others get Name, matching the two display forms of CustomAdapter.
                if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                    newInvoiceTranspoterModel.FullName = "Select Pump";
                    newInvoiceTranspoterModel.CompanyName = "Company";
                } else {
                    newInvoiceTranspoterModel.Name = "Select Transporter";
                }

                newInvoiceTranspoterModel.is_selected = true;
                newInvoiceTranspoterList.add(newInvoiceTranspoterModel);

                //add in list
                newInvoiceTranspoterList.addAll(newList);

                if (newInvoiceTranspoterList.size() > 0) {
                    recycle_owner.setVisibility(View.VISIBLE);

                    // The placeholder is always added, so this branch runs on every Status 1
                    // response and tranpoter_id becomes "0" before the invoice request.
                    tranpoter_id = newInvoiceTranspoterList.get(0).ID;

                    callPaidInvoiceApi();
                } else {
                    recycle_owner.setVisibility(View.GONE);
                }


            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(ex.getMessage(), ex.getLocalizedMessage());
        }

    }

    public void setTranspoter(NewInvoiceTranspoterPumpModel value) {

    }

    /**
     * Spinner adapter over newInvoiceTranspoterList. It reads the field on each call, so it
     * follows the list that parseData assigned last.
     */
    public class CustomAdapter extends BaseAdapter {
        LayoutInflater inflate;
        String type;

        public CustomAdapter(String type) {
            inflate = LayoutInflater.from(getActivity());
            this.type = type;

        }

        @Override
        public int getCount() {
            return newInvoiceTranspoterList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing view. Names pass through
            // Html.fromHtml, so any markup in them shows as styled text.
            view = inflate.inflate(R.layout.simple_item_spinner, null);

            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            if (type.equalsIgnoreCase("P"))
                txt_name.setText(Html.fromHtml(newInvoiceTranspoterList.get(position).Name));
            else
                txt_name.setText(Html.fromHtml(newInvoiceTranspoterList.get(position).FullName + " - " + newInvoiceTranspoterList.get(position).CompanyName));

            return view;

        }
    }

    //date picker
    void datePickDialog(final EditText editText, final int position) {

        {
            // The picker opens on today's date. monthOfYear is zero-based, hence the +1: picking
            // day 5 of month index 2 gives "Y-3-5" for the request and shows "5-3-Y", with neither
            // part zero-padded.
            final Calendar calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {

                    if (position == 1) {
                        from_actual = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    }
                    if (position == 2) {
                        to_actual = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    }

                    editText.setText((dayOfMonth) + "-" + (monthOfYear + 1) + "-" + year);
                }


            }, mYear, mMonth, mDay);

            dialog.show();
        }
    }


    /**
     * Reloads paid invoices for the current tranpoter_id and invoice_number. Setting
     * paidInvoiceList to an empty list and notifying clears the rows until parsePaidInvoiceData
     * installs a new adapter and stops the refresh spinner.
     */
    private void callPaidInvoiceApi() {
        swiperefresh.setRefreshing(true);
        paidInvoiceList = new ArrayList<>();
        if (paidInvoiceownerAdapter != null) paidInvoiceownerAdapter.notifyDataSetChanged();

        WebApiHelper webApiHelper = new WebApiHelper(140, this, false);

        RequestParams requestParams = new RequestParams();
        requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        requestParams.put("trID", tranpoter_id);

        // With a filter, it sends from_actual and to_actual and puts the dialog's day-month-year
        // text in the label; from and to are not null here, since only the dialog sets isFilter.
        // Otherwise it sends the seven-day default that onCreateView's label shows.
        if (isFilter) {
            requestParams.put("fromDate", from_actual);
            requestParams.put("toDate", to_actual);
            txt_date_from_to.setText("(" + from.getText().toString() + " - to - " + to.getText().toString() + ")");

        } else {
            requestParams.put("fromDate", AppConstant.get_minus_date(7));
            requestParams.put("toDate", AppConstant.get_YYYY_MM_DD());
        }
        requestParams.put("invNo", invoice_number);


        String url = "https://api.fuelbilling.example/api/PumpInvoice/GetPaidInvoice";


        webApiHelper.callGetApi(url, requestParams);
    }


    /**
     * Builds a report request with status 3, appends the parameters to the URL as a query string
     * and posts it with no body; invoiceNo is the dialog text when filtering and "1" otherwise.
     */
    private void GetPaidInvoiceApi() {
        swiperefresh.setRefreshing(true);
        paidInvoiceList = new ArrayList<>();

        WebApiHelper webApiHelper = new WebApiHelper(188, this, false);

        RequestParams requestParams = new RequestParams();
        requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        requestParams.put("status", 3);

        requestParams.put("transporterID", tranpoter_id);

        if (isFilter) {
            requestParams.put("invoiceNo", edt_invoice_number.getText().toString());

        } else {
            requestParams.put("invoiceNo", "1");
        }

        String url = "https://api.fuelbilling.example/api/Report/GetInvoice?" + requestParams;

        webApiHelper.callPostApiWithoutParam(url);
    }

    /**
     * On Status 1 it turns Data into PaidInvoiceModel rows, totals them and installs a new
     * adapter, which copies the rows as its unfiltered set. The refresh spinner stops first, so it
     * also stops on a server error or a parse exception.
     */
    public void parsePaidInvoiceData(String Response) {
        swiperefresh.setRefreshing(false);

        try {
            JSONObject jsonObject = new JSONObject(Response);
            if (jsonObject.optInt("Status") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("Data");

                Gson gson = new Gson();
                Type type = new TypeToken<List<PaidInvoiceModel>>() {
                }.getType();

                paidInvoiceList = gson.fromJson(jsonArray.toString(), type);

                // calculate reads paidInvoiceList, so it has to come after this assignment.
                calculate();

                //set adapter
                paidInvoiceownerAdapter = new PaidInvoiceOwnerAdapter(paidInvoiceList);
                recycle_owner.setAdapter(paidInvoiceownerAdapter);


            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(ex.getMessage(), ex.getLocalizedMessage());
        }

    }

    /**
     * Same steps as parsePaidInvoiceData, for a response that carries Data.
     */
    public void parseSearchData(String Response) {
        swiperefresh.setRefreshing(false);

        try {
            JSONObject jsonObject = new JSONObject(Response);
            if (jsonObject.optInt("Status") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("Data");

                Gson gson = new Gson();
                Type type = new TypeToken<List<PaidInvoiceModel>>() {
                }.getType();

                paidInvoiceList = gson.fromJson(jsonArray.toString(), type);

                calculate();
                //set adapter
                paidInvoiceownerAdapter = new PaidInvoiceOwnerAdapter(paidInvoiceList);
                recycle_owner.setAdapter(paidInvoiceownerAdapter);


            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(ex.getMessage(), ex.getLocalizedMessage());
        }

    }

    /**
     * Sums AmountPaid, TotalAmount and PaidOutstanding of every row with Float.parseFloat, parsing
     * each value as given, and shows each total after the currency prefix.
     */
    private void calculatedata() {

        total_amount_paid = 0;
        total_invoice_amount = 0;
        total_outstanding = 0;
        for (int i = 0; i < paidInvoiceList.size(); i++) {
            total_amount_paid = total_amount_paid + Float.parseFloat(paidInvoiceList.get(i).AmountPaid);
            total_invoice_amount = total_invoice_amount + Float.parseFloat(paidInvoiceList.get(i).TotalAmount);
            total_outstanding = total_outstanding + Float.parseFloat(paidInvoiceList.get(i).PaidOutstanding);
        }

        amount_paid.setText(getResources().getString(R.string.INR) + "" + total_amount_paid);
        invoice_amount.setText(getResources().getString(R.string.INR) + "" + total_invoice_amount);
        outstanding.setText(getResources().getString(R.string.INR) + "" + total_outstanding);
    }

    /**
     * Totals AmountPaid over the rows now shown and skips null or empty values: rows of "100.5",
     * "" and "20" give 120.5. A non-numeric value makes parseFloat throw NumberFormatException.
     */
    void calculate() {
        total_amount_paid = 0;

        for (int i = 0; i < paidInvoiceList.size(); i++) {
            if (paidInvoiceList.get(i).AmountPaid != null && !paidInvoiceList.get(i).AmountPaid.isEmpty())
                total_amount_paid = total_amount_paid + Float.parseFloat(paidInvoiceList.get(i).AmountPaid);
        }
        txt_amt_paid.setText(getResources().getString(R.string.INR) + "" + total_amount_paid);
    }

    /**
     * RecyclerView adapter for paid rows. allPaidInvoices is its own copy of the rows it was built
     * with, while binding and counting read the fragment's paidInvoiceList, so filter can shrink
     * what is shown and restore it.
     */
    class PaidInvoiceOwnerAdapter extends RecyclerView.Adapter<PaidInvoiceOwnerAdapter.PaidViewHolder> {

        List<PaidInvoiceModel> allPaidInvoices;

        public PaidInvoiceOwnerAdapter(List<PaidInvoiceModel> items) {
            allPaidInvoices = new ArrayList<>();
            allPaidInvoices.addAll(items);
        }

        @Override
        public PaidViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_paid_invoice, viewGroup, false);
            return new PaidViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final PaidViewHolder holder, int position) {


            //setdata
            final PaidInvoiceModel paidInvoiceModel = paidInvoiceList.get(position);

            // For paid rows the status row is always shown and confirm and delete are always
            // hidden; each text field falls back to "-" when its value is null or empty.
            holder.lin_status.setVisibility(View.VISIBLE);
            holder.btn_confirm.setVisibility(View.GONE);
            holder.btn_delete.setVisibility(View.GONE);

            if (paidInvoiceModel.AmountPaid != null && !paidInvoiceModel.AmountPaid.isEmpty()) {
                holder.txt_tot_amount.setText(getString(R.string.INR) + paidInvoiceModel.AmountPaid);
            } else {
                holder.txt_tot_amount.setText("-");
            }

            if (paidInvoiceModel.PaymentDate != null && !paidInvoiceModel.PaymentDate.isEmpty()) {
                holder.txt_payment_date.setText(paidInvoiceModel.PaymentDate);
            } else {
                holder.txt_payment_date.setText("-");
            }


            if (paidInvoiceModel.InvoiceNos != null && !paidInvoiceModel.InvoiceNos.isEmpty()) {
                holder.txt_invoice_nos.setText(paidInvoiceModel.InvoiceNos);
            } else {
                holder.txt_invoice_nos.setText("-");
            }


            if (paidInvoiceModel.Status != null && !paidInvoiceModel.Status.isEmpty()) {
                holder.txt_status.setText(paidInvoiceModel.Status);
            } else {
                holder.txt_status.setText("-");
            }

            if (paidInvoiceModel.Details != null && !paidInvoiceModel.Details.isEmpty()) {
                holder.txt_payment_detail.setText(paidInvoiceModel.Details);
            } else {
                holder.txt_payment_detail.setText("-");
            }


            //click
            holder.btn_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the payment's detail screen over frame_full with its PaymentID; adding
                    // it to the back stack lets Back return to this list.
                    getFragmentManager().beginTransaction().add(R.id.frame_full, new PaidInVoiceDetailFragment(paidInvoiceModel.PaymentID), "PaidInVoiceDetailFragment").addToBackStack(null).commit();
                }
            });

        }

        @Override
        public int getItemCount() {
            return paidInvoiceList.size();
        }

        /**
         * Case-insensitive substring search that rebuilds paidInvoiceList from allPaidInvoices. A
         * row is kept if any of six fields contains the text, TotalAmount included, though the row
         * does not show it. Empty text restores every row; "upi" keeps a row whose Details is "UPI
         * ref". The total is worked out again over the kept rows before the view refreshes.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            paidInvoiceList.clear();
            if (charText.isEmpty()) {
                paidInvoiceList.addAll(allPaidInvoices);
            } else {
                for (PaidInvoiceModel items : allPaidInvoices) {
                    // && binds tighter than ||, so the first test without parentheses still means
                    // a non-null AmountPaid that contains the text.
                    if (items.AmountPaid != null && items.AmountPaid.toLowerCase().contains(charText) ||
                            (items.Details != null && items.Details.toLowerCase().contains(charText)) ||
                            (items.Status != null && items.Status.toLowerCase().contains(charText)) ||
                            (items.InvoiceNos != null && items.InvoiceNos.toLowerCase().contains(charText)) ||
                            (items.PaymentDate != null && items.PaymentDate.toLowerCase().contains(charText)) ||
                            (items.TotalAmount != null && items.TotalAmount.toLowerCase().contains(charText))


                            ) {
                        paidInvoiceList.add(items);
                    }
                }
            }
            calculate();
            notifyDataSetChanged();
        }

        /**
         * ButterKnife binds the row views in the constructor; the generated binding looks up each
         * field by its id.
         */
        public class PaidViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txt_tot_amount)
            TextView txt_tot_amount;

            @BindView(R.id.txt_payment_date)
            TextView txt_payment_date;

            @BindView(R.id.txt_payment_detail)
            TextView txt_payment_detail;

            @BindView(R.id.txt_invoice_nos)
            TextView txt_invoice_nos;

            @BindView(R.id.txt_status)
            TextView txt_status;

            @BindView(R.id.btn_detail)
            Button btn_detail;

            @BindView(R.id.btn_confirm)
            Button btn_confirm;

            @BindView(R.id.btn_delete)
            Button btn_delete;

            @BindView(R.id.lin_status)
            LinearLayout lin_status;


            public PaidViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }


        }
    }

}
