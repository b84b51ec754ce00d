/*
 * Shows an outstanding-invoice report as a list with footer totals, choosing a transporter view or
 * a pump-owner view from the stored role. On start it requests the counterpart list (pump owners
 * or transporters), then the second-level list (pumps or transporter branches), and the reply to
 * that last request runs the report search with a default window from AppConstant date helpers
 * called with 7. A bottom-sheet filter lets the user pick dates, counterpart, branch and invoice
 * number; its spinners refetch the second-level list and its button reruns the report with
 * isFilter set. Report rows live in outstandingReportModelList, which the adapter reads, its
 * filter rewrites from a private copy, and calculatedata totals.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.NewInvoiceTranspoterPumpModel;
import in.calnotia.fuelsystem.model.OutstandingReportModel;
import in.calnotia.fuelsystem.model.StatusModel;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutstandingReportFragment extends Fragment {

    @BindView(R.id.rvOutstandingReport)
    RecyclerView rvOutstandingReport;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.linearAmounts)
    LinearLayout linearAmounts;
    @BindView(R.id.txtActualAmount)
    TextView txtActualAmount;
    @BindView(R.id.txtInvoiceAmount)
    TextView txtInvoiceAmount;
    @BindView(R.id.txtAmountPaid)
    TextView txtAmountPaid;
    @BindView(R.id.txtActualOutstanding)
    TextView txtActualOutstanding;
    @BindView(R.id.txtInvoiceOutstanding)
    TextView txtInvoiceOutstanding;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    /**
     * Spinner sources. Each is rebuilt by its parse method with a placeholder at index 0 whose ID
     * or OwnerID is "0", and that placeholder is the default selection.
     */
    ArrayList<NewInvoiceTranspoterPumpModel> transporterList;
    ArrayList<NewInvoiceTranspoterPumpModel> pumpOwnerList;
    ArrayList<NewInvoiceTranspoterPumpModel> transporterBranchList;
    ArrayList<NewInvoiceTranspoterPumpModel> pumpList;
    ArrayList<OutstandingReportModel> outstandingReportModelList;


    /**
     * Dates picked in the filter sheet, stored as year-month-day with a 1-based month and no zero
     * padding; they are sent only while isFilter is true.
     */
    String from_actual;
    String to_actual;


    private BottomSheetDialog dialog;

    /**
     * Views of the most recently opened filter sheet; they are null until the sheet is first
     * opened, which is why the spinner setup methods check for null.
     */
    EditText edtFromDate;
    EditText edtToDate;
    Spinner edtTransporter, edtBranch;

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;


    OutstandingReportAdapter outstandingReportAdapter;
    @BindView(R.id.edt_search)
    EditText edt_search;

    /**
     * Current selections sent by onSearchClick. Only invoice_number starts as empty text; the
     * other four start null until a parse method or spinner sets them.
     */
    String tranpoter_id, branch_id, pump_id, pump_owner_id, invoice_number = "";

    /**
     * Footer totals, reset to zero and summed by calculatedata on every call.
     */
    double total_a_amount, total_a_outstanding, total_a_paid, total_i_amount, total_i_outstanding;

    /**
     * Set from the stored role in intView; it selects which lists, spinner types, endpoint,
     * request parameters and response key are used.
     */
    boolean isTransporter = false;
    /**
     * Label of the last counterpart chosen in the filter spinner, shown above the date range while
     * a filter is active.
     */
    String name = "";
    boolean isFilter = false;
    /**
     * While true, the reply to the branch or pump list also runs the report search. The filter
     * sheet sets them false so changing a spinner only reloads the lower list.
     */
    boolean isSearchTransporter = true;
    boolean isSearchPumpOwner = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outstanding_report, container, false);
        ButterKnife.bind(this, view);
        // intView reads the bound views, so it must run after ButterKnife.bind.
        intView();
        return view;
    }

    /**
     * Resets to the unfiltered default state and restarts the load chain; pull-to-refresh and the
     * clear-filter link also call it.
     */
    private void intView() {
        isSearchPumpOwner = true;
        isSearchTransporter = true;
        // The header shows the same default window that onSearchClick requests, built from
        // AppConstant helpers with the argument 7.
        txt_date_from_to.setText("(" + AppConstant.get_minus_dateDDMMYYYY(7) + " - to - " + AppConstant.get_DD_MM_YYYY() + ")");
        txt_clear_filter.setVisibility(View.GONE);
        isFilter = false;
        invoice_number = "";
        // Both the transporter and the transporter_branch role get the transporter view.
        isTransporter = SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch);

        // Only the first request of the chain starts here; each later step is started from the
        // previous parse method.
        if (isTransporter) {
            callApiForGetPumpOwnerList();
        } else {
            callApiForGeTransporterList();
        }

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is stopped at once because the search that follows turns it on
                // again.
                swiperefresh.setRefreshing(false);
                // Clearing the text goes through the watcher, so the current adapter first shows
                // all its rows again before the reload.
                if (!edt_search.getText().toString().isEmpty()) {
                    edt_search.setText("");
                }
                intView();
            }
        });
        // These lists are replaced again when their replies are parsed; creating them here keeps
        // the filter sheet's size checks and the adapters from reading null before any reply
        // arrives.
        pumpOwnerList = new ArrayList<>();
        transporterBranchList = new ArrayList<>();
        pumpList = new ArrayList<>();
        transporterList = new ArrayList<>();
        edt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each change refilters the current adapter; before the first report reply there
                // is no adapter and the text is ignored.
                if (outstandingReportAdapter != null) outstandingReportAdapter.filter(s + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void callApiForGetPumpOwnerList() {
        WebApiHelper webApiHelper = new WebApiHelper(167, OutstandingReportFragment.this, true);
        RequestParams params = new RequestParams();
        // Requests the pump owners linked to the logged-in user id.
        params.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        webApiHelper.callGetApi("https://pumpapi.fuel-billing.example/api/PumpOwner/GetPumpOwnerList", params);
    }

    public void parseDataPumpOwnerList(String response) {
        try {
            Gson gson = new Gson();
            StatusModel statusModel = gson.fromJson(response, StatusModel.class);
            // On any other status nothing changes and the chain stops, so no pump list is fetched
            // and no search runs.
            if (statusModel.getStatus() == 1) {
                pumpOwnerList = new ArrayList<>();
                NewInvoiceTranspoterPumpModel mainModel = new NewInvoiceTranspoterPumpModel();
                mainModel.OwnerID = "0";
                mainModel.FullName = "Select Pump";
                pumpOwnerList.add(mainModel);
                pumpOwnerList.addAll(statusModel.getPumpOwnerList());
                // Selecting the placeholder means the first pump fetch and the default search go
                // out with owner ID "0".
                pump_owner_id = pumpOwnerList.get(0).OwnerID;
                pumpOwnerList.get(0).is_selected = true;

                // Chains to the pump list for the selected owner; that reply runs the search.
                callApiForGetPumpsList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callApiForGetPumpsList() {
        WebApiHelper webApiHelper = new WebApiHelper(170, OutstandingReportFragment.this, true);
        RequestParams params = new RequestParams();
        params.put("pumpOwnerID", pump_owner_id);
        // The parameters are turned into text and appended after the question mark instead of
        // being sent as a body.
        webApiHelper.callPostApiWithoutParam("https://pumpapi.fuel-billing.example/api/Data/GetPumps?" + params);
    }

    public void parseDataPumpsList(String response) {
        try {
            Gson gson = new Gson();
            StatusModel statusModel = gson.fromJson(response, StatusModel.class);
            // Both branches build the same placeholder list. On success the server's pumps are
            // appended, otherwise the list holds only the placeholder; either way the branch
            // spinner is refreshed and, if allowed, the search runs.
            if (statusModel.getStatus() == 1) {
                pumpList = new ArrayList<>();
                NewInvoiceTranspoterPumpModel mainModel = new NewInvoiceTranspoterPumpModel();
                mainModel.ID = "0";
                mainModel.Pump = "Select Pump Branch";
                pumpList.add(mainModel);
                pumpList.addAll(statusModel.getPumpList());
                pumpList.get(0).is_selected = true;
                pump_id = pumpList.get(0).ID;

                // Type "T" makes BranchAdapter show pumpList; the call does nothing until a filter
                // sheet has been opened.
                setupBranchSpinner("T");
                if (isSearchPumpOwner) {
                    onSearchClick();
                }

            } else {
                pumpList = new ArrayList<>();
                NewInvoiceTranspoterPumpModel mainModel = new NewInvoiceTranspoterPumpModel();
                mainModel.ID = "0";
                mainModel.Pump = "Select Pump Branch";
                pumpList.add(mainModel);
                pumpList.get(0).is_selected = true;
                pump_id = pumpList.get(0).ID;

                setupBranchSpinner("T");
                if (isSearchPumpOwner) {
                    onSearchClick();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callApiForGeTransporterList() {
        WebApiHelper webApiHelper = new WebApiHelper(168, OutstandingReportFragment.this, true);
        RequestParams params = new RequestParams();
        params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        webApiHelper.callGetApi("https://pumpapi.fuel-billing.example/api/Invoice/GetTransporter_Pump", params);
    }

    public void parseDataTransporterList(String response) {
        try {
            Gson gson = new Gson();
            StatusModel statusModel = gson.fromJson(response, StatusModel.class);
            // Unlike the pump-owner chain, a failed status here shows the server message as a
            // toast and stops.
            if (statusModel.getStatus() == 1) {
                transporterList = new ArrayList<>();
                NewInvoiceTranspoterPumpModel mainModel = new NewInvoiceTranspoterPumpModel();
                mainModel.ID = "0";
                mainModel.Name = "Select Transporter";
                transporterList.add(mainModel);
                transporterList.addAll(statusModel.getTransporterList());
                // Selecting the placeholder sends the branch fetch and the first search with
                // transporter ID "0".
                tranpoter_id = transporterList.get(0).ID;
                transporterList.get(0).is_selected = true;
                getTransporterBranchList();
            } else {
                Toast.makeText(getActivity(), statusModel.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called from the transporter list reply, from the filter spinner and from setTransporter,
     * always with the current tranpoter_id.
     */
    private void getTransporterBranchList() {
        WebApiHelper webApiHelper = new WebApiHelper(169, OutstandingReportFragment.this, true);
        RequestParams params = new RequestParams();
        params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        params.put("transporterID", tranpoter_id);
        webApiHelper.callGetApi("https://pumpapi.fuel-billing.example/api/Invoice/GetTransporterBranch", params);
    }

    public void parseDataTransporterBranchList(String response) {
        try {
            Gson gson = new Gson();
            StatusModel statusModel = gson.fromJson(response, StatusModel.class);
            if (statusModel.getStatus() == 1) {
                transporterBranchList = new ArrayList<>();
                NewInvoiceTranspoterPumpModel mainModel = new NewInvoiceTranspoterPumpModel();
                mainModel.ID = "0";
                mainModel.Name = "Select Transporter Branch";
                transporterBranchList.add(mainModel);
                transporterBranchList.addAll(statusModel.getTransporterBranchList());
                transporterBranchList.get(0).is_selected = true;
                branch_id = transporterBranchList.get(0).ID;
                // Type "P" makes BranchAdapter show transporterBranchList.
                setupBranchSpinner("P");
                if (isSearchTransporter) {
                    onSearchClick();
                }

            } else {
                Toast.makeText(getActivity(), statusModel.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens a picker on today's date. Position 1 writes from_actual, 2 writes to_actual, and any
     * other value only fills the field. DatePicker months are 0-based, so picking day 5 of month
     * index 2 stores year-3-5 and displays 5-3-year.
     */
    void dateSelectorDialog(final EditText editText, final int position) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dateDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (position == 1)
                    from_actual = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                if (position == 2)
                    to_actual = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                editText.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            }
        }, mYear, mMonth, mDay);
        dateDialog.show();
    }

    @OnClick(R.id.fabFilter)
    void onFabFilterClick() {
        // A fresh sheet is built on every tap and the field references are overwritten, so the
        // spinner setup and the setters act on the latest sheet.
        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.dialog_outstanding_report);

        edtFromDate = dialog.findViewById(R.id.edtFromDate);
        edtToDate = dialog.findViewById(R.id.edtToDate);
        edtTransporter = dialog.findViewById(R.id.edtTransporter);
        edtBranch = dialog.findViewById(R.id.edtBranch);
        Button btnSearch = dialog.findViewById(R.id.btnSearch);
        EditText edt_invoice_number = dialog.findViewById(R.id.edt_invoice_number);

        // Resets the counterpart selection to the placeholder and turns off auto-search, so
        // spinner changes inside the sheet only reload lists until the search button is used.
        if (isTransporter) {
            if (pumpOwnerList.size() > 0) {
                pumpOwnerList.get(0).is_selected = true;
                pumpList.get(0).is_selected = true;
                isSearchPumpOwner = false;
                setupTransporterSpinner("T");
            }
        } else {
            if (transporterList.size() > 0) {
                transporterList.get(0).is_selected = true;
                // Only tranpoter_id is reset here; branch_id keeps its value until the branch
                // reply or the branch spinner sets it.
                tranpoter_id = transporterList.get(0).ID;

                isSearchTransporter = false;
                // Fills the counterpart spinner from the current list; the branch spinner is
                // filled only when the next branch or pump reply calls setupBranchSpinner.
                setupTransporterSpinner("P");
            }
        }

        edtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateSelectorDialog(edtFromDate, 1);
            }
        });
        edtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateSelectorDialog(edtToDate, 2);
            }
        });


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates are required; the invoice number may be left empty.
                if (edtFromDate.getText().toString().equals("") || edtFromDate.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please select From Date", Toast.LENGTH_SHORT).show();
                } else if (edtToDate.getText().toString().equals("") || edtToDate.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please select To Date", Toast.LENGTH_SHORT).show();
                } else {
                    // isFilter stays true until intView resets it, so later searches keep the
                    // picked dates.
                    isFilter = true;
                    invoice_number = edt_invoice_number.getText().toString();
                    // The search is sent before the sheet closes; onSearchClick reads the date
                    // fields for the header text.
                    onSearchClick();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();

    }

    /**
     * Counterpart spinner adapter: "T" lists pump owners by FullName and "P" lists transporters by
     * Name. It reads the fragment's list field on each call, so it follows whichever list is
     * current.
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
            return type.equalsIgnoreCase("T") ? pumpOwnerList.size() : transporterList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Inflates a new row on every call without reusing the given view, and renders the name as
         * HTML.
         */
        public View getView(int position, View view, ViewGroup parent) {
            View row = inflate.inflate(R.layout.simple_item_spinner, null);
            TextView txt_name = row.findViewById(R.id.txt_name);
            if (type.equalsIgnoreCase("P")) {
                txt_name.setText(Html.fromHtml(transporterList.get(position).Name));
            } else {
                txt_name.setText(Html.fromHtml(pumpOwnerList.get(position).FullName));
            }
            return row;
        }
    }

    /**
     * Second-level spinner adapter: "T" lists pumps by Pump and "P" lists transporter branches by
     * Name.
     */
    public class BranchAdapter extends BaseAdapter {

        LayoutInflater inflate;
        String type;

        public BranchAdapter(String type) {
            inflate = LayoutInflater.from(getActivity());
            this.type = type;
        }


        @Override
        public int getCount() {
            return this.type.equalsIgnoreCase("T") ? pumpList.size() : transporterBranchList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public View getView(int position, View view, ViewGroup parent) {
            View row = inflate.inflate(R.layout.simple_item_spinner, null);
            TextView txt_name = row.findViewById(R.id.txt_name);
            if (type.equalsIgnoreCase("P")) {
                txt_name.setText(Html.fromHtml(transporterBranchList.get(position).Name));
            } else {
                txt_name.setText(Html.fromHtml(pumpList.get(position).Pump));
            }
            return row;
        }
    }

    public void setupTransporterSpinner(final String type) {

        // Does nothing before the filter sheet has been opened.
        if (edtTransporter != null) {
            edtTransporter.setAdapter(new CustomAdapter(type));
            edtTransporter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                    // Picking a transporter refetches its branches and picking a pump owner
                    // refetches its pumps; either way the label goes to name for the filter
                    // header.
                    if (type.equalsIgnoreCase("P")) {
                        name = transporterList.get(position).Name;
                        tranpoter_id = transporterList.get(position).ID;
                        getTransporterBranchList();
                    } else {
                        name = pumpOwnerList.get(position).FullName;
                        pump_owner_id = pumpOwnerList.get(position).OwnerID;
                        callApiForGetPumpsList();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    public void setupBranchSpinner(final String type) {

        if (edtBranch != null) {
            edtBranch.setAdapter(new BranchAdapter(type));
            edtBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                    // Picking only records the ID; nothing is requested until the search button is
                    // pressed.
                    if (type.equalsIgnoreCase("P")) {
                        branch_id = transporterBranchList.get(position).ID;
                    } else {
                        pump_id = pumpList.get(position).ID;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    /**
     * Sends the report request for the current role with the selected IDs, the picked or default
     * date window and the invoice number, then rewrites the header line.
     */
    void onSearchClick() {
        swiperefresh.setRefreshing(true);
        // Replaced with an empty list before the reply arrives; the adapter and calculatedata both
        // read this field.
        outstandingReportModelList = new ArrayList<>();
        if (isTransporter) {
            WebApiHelper webApiHelper = new WebApiHelper(171, OutstandingReportFragment.this, false);
            RequestParams params = new RequestParams();
            params.put("trID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            params.put("ownerID", pump_owner_id);
            params.put("pumpID", pump_id);
            if (isFilter) {
                params.put("fromDate", from_actual);
                params.put("toDate", to_actual);
            } else {
                // Default window from AppConstant helpers with argument 7, matching the header
                // that intView shows.
                params.put("fromDate", AppConstant.get_minus_date(7));
                params.put("toDate", AppConstant.get_YYYY_MM_DD());
            }
            params.put("invNo", invoice_number);

            webApiHelper.callGetApi("https://pumpapi.fuel-billing.example/api/TransporterInvoice/OutstandingReport", params);
        } else {
            // Same request code as the transporter branch; only the parameter names and the
            // endpoint differ.
            WebApiHelper webApiHelper = new WebApiHelper(171, OutstandingReportFragment.this, false);
            RequestParams params = new RequestParams();
            params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            params.put("transporterID", tranpoter_id);
            params.put("brID", branch_id);
            if (isFilter) {
                params.put("fromDate", from_actual);
                params.put("toDate", to_actual);
            } else {
                params.put("fromDate", AppConstant.get_minus_date(7));
                params.put("toDate", AppConstant.get_YYYY_MM_DD());
            }
            params.put("invNo", invoice_number);

            webApiHelper.callGetApi("https://pumpapi.fuel-billing.example/api/PumpInvoice/OutstandingReport", params);
        }

        if (isFilter) {
            // With name "X" and dates 1-3-y to 8-3-y the header reads X, a line break, then (1-3-y
            // - to - 8-3-y); with no name only the bracketed range is shown.
            String text = !name.isEmpty() ? name + "\n" : "";
            text = text + "(" + edtFromDate.getText().toString() + " - to - " + edtToDate.getText().toString() + ")";
            txt_date_from_to.setText(text);
            txt_clear_filter.setVisibility(View.VISIBLE);
        } else {
            txt_date_from_to.setText("(" + AppConstant.get_minus_dateDDMMYYYY(7) + " - to - " + AppConstant.get_DD_MM_YYYY() + ")");
            txt_clear_filter.setVisibility(View.GONE);
        }
    }

    /**
     * Transporter roles read the rows from the InvoiceList array and other roles from Data; Gson
     * maps them into outstandingReportModelList before totals and adapter are set.
     */
    public void parseSearchDataList(String response) {
        // The indicator is stopped before parsing, so it also stops when the reply fails.
        swiperefresh.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("Status") == 1) {

                JSONArray jsonArray;
                if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                    jsonArray = jsonObject.getJSONArray("InvoiceList");
                } else {
                    jsonArray = jsonObject.getJSONArray("Data");
                }

                Gson gson = new Gson();
                Type type1 = new TypeToken<List<OutstandingReportModel>>() {
                }.getType();
                outstandingReportModelList = gson.fromJson(jsonArray.toString(), type1);
                // Totals are written before the adapter is set, so the footer is filled even for
                // an empty list, where every total shows 0.0.
                calculatedata();
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                rvOutstandingReport.setLayoutManager(layoutManager);
                if (outstandingReportModelList.size() > 0) {
                    rl_search.setVisibility(View.VISIBLE);
                    // A new adapter is built for each reply; its constructor copies the list so
                    // filter can restore it.
                    outstandingReportAdapter = new OutstandingReportAdapter(outstandingReportModelList);
                    rvOutstandingReport.setAdapter(outstandingReportAdapter);
                } else {
                    // With no rows the search bar is hidden and no new adapter is set.
                    rl_search.setVisibility(View.GONE);
                }

            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure, such as a missing array key or an amount calculatedata cannot parse,
            // ends here with a log line and no toast.
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    @OnClick(R.id.ivClearSearch)
    void onClearSearchClick() {
        // Clearing the text goes through the watcher, which restores all rows and their totals.
        if (!edt_search.getText().toString().isEmpty()) {
            edt_search.setText("");
        }
    }

    @BindView(R.id.txt_date_from_to)
    TextView txt_date_from_to;
    @BindView(R.id.txt_clear_filter)
    TextView txt_clear_filter;

    @OnClick(R.id.txt_clear_filter)
    void clearFilter() {
        // Runs the full default reload, not just a refilter.
        intView();
    }


    /**
     * Sets a selection from outside and reopens the current sheet; this setter and setPumpOwner
     * also refetch the lower list and decide whether its reply runs the search.
     */
    public void setTransporter(NewInvoiceTranspoterPumpModel model, boolean isSearchTransporter) {
        tranpoter_id = model.ID;
        this.isSearchTransporter = isSearchTransporter;
        dialog.show();
        getTransporterBranchList();
    }

    public void setPumpOwner(NewInvoiceTranspoterPumpModel model, boolean isSearchPumpOwner) {
        pump_owner_id = model.OwnerID;
        this.isSearchPumpOwner = isSearchPumpOwner;
        dialog.show();
        callApiForGetPumpsList();
    }

    /**
     * Only stores the ID and reopens the sheet; nothing is fetched until a search.
     */
    public void setPump(NewInvoiceTranspoterPumpModel model) {
        pump_id = model.ID;
        dialog.show();
    }

    public void setBranch(NewInvoiceTranspoterPumpModel model) {
        branch_id = model.ID;
        dialog.show();
    }

    /**
     * Displays the fragment's outstandingReportModelList, not its own copy; allReports only feeds
     * filter.
     */
    public class OutstandingReportAdapter extends RecyclerView.Adapter<OutstandingReportAdapter.MyViewHolder> {

        List<OutstandingReportModel> allReports;

        public OutstandingReportAdapter(List<OutstandingReportModel> reportList) {
            this.allReports = new ArrayList<>();
            this.allReports.addAll(reportList);

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_outstanding_report, viewGroup, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
            // Reads the shared list, which filter rewrites in place, so positions follow the
            // filtered rows.
            final OutstandingReportModel model = outstandingReportModelList.get(i);

            holder.branch.setText(model.Branch);
            holder.pump.setText(model.PumpName);
            holder.invoice_no.setText(model.InvoiceNo);
            // Each amount is the INR string resource followed by the raw text from the reply.
            holder.actual_amount.setText(getResources().getString(R.string.INR) + model.ActualAmount);
            holder.invoice_amount.setText(getResources().getString(R.string.INR) + model.TotalAmount);
            holder.amount_paid.setText(getResources().getString(R.string.INR) + model.AmountPaid);
            // actual_outstanding shows InvoiceOutstanding and invoice_outstanding shows
            // PaidOutstanding, the same pairing calculatedata uses for the footer.
            holder.actual_outstanding.setText(getResources().getString(R.string.INR) + model.InvoiceOutstanding);
            holder.invoice_outstanding.setText(getResources().getString(R.string.INR) + model.PaidOutstanding);
            holder.txt_deduction.setText(getResources().getString(R.string.INR) + model.Deduction);

        }


        @Override
        public int getItemCount() {
            return outstandingReportModelList.size();
        }


        //Filter
        public void filter(String charText) {
            // Case-insensitive substring match over twelve text fields: a row is kept if any
            // non-null field contains the query. For example, "INV" becomes "inv" and keeps a row
            // whose InvoiceNo is "Inv-12"; an empty query restores every row.
            charText = charText.toLowerCase();
            // The shared list is cleared in place so the attached adapter sees the change, while
            // allReports stays intact.
            outstandingReportModelList.clear();
            if (charText.isEmpty()) {
                outstandingReportModelList.addAll(allReports);
            } else {
                for (OutstandingReportModel outstandingReportModel : allReports) {
                    // && binds tighter than ||, so each null check guards only its own field.
                    if (outstandingReportModel.ActualAmount != null && outstandingReportModel.ActualAmount.toLowerCase().contains(charText) ||
                            outstandingReportModel.AmountPaid != null && outstandingReportModel.AmountPaid.toLowerCase().contains(charText) ||
                            outstandingReportModel.Branch != null && outstandingReportModel.Branch.toLowerCase().contains(charText) ||
                            outstandingReportModel.Details != null && outstandingReportModel.Details.toLowerCase().contains(charText) ||
                            outstandingReportModel.InvoiceNo != null && outstandingReportModel.InvoiceNo.toLowerCase().contains(charText) ||
                            outstandingReportModel.InvoiceDate != null && outstandingReportModel.InvoiceDate.toLowerCase().contains(charText) ||
                            outstandingReportModel.InvoiceOutstanding != null && outstandingReportModel.InvoiceOutstanding.toLowerCase().contains(charText) ||
                            outstandingReportModel.PaidOutstanding != null && outstandingReportModel.PaidOutstanding.toLowerCase().contains(charText) ||
                            outstandingReportModel.PumpName != null && outstandingReportModel.PumpName.toLowerCase().contains(charText) ||
                            outstandingReportModel.PumpOwner != null && outstandingReportModel.PumpOwner.toLowerCase().contains(charText) ||
                            outstandingReportModel.TotalAmount != null && outstandingReportModel.TotalAmount.toLowerCase().contains(charText) ||
                            outstandingReportModel.PaymentDate != null && outstandingReportModel.PaymentDate.toLowerCase().contains(charText)) {
                        outstandingReportModelList.add(outstandingReportModel);
                    }
                }

            }
            // Footer totals follow the visible rows, so a narrowed search shows only the sums of
            // the matches.
            calculatedata();
            notifyDataSetChanged();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.branch)
            TextView branch;
            @BindView(R.id.pump)
            TextView pump;
            @BindView(R.id.invoice_no)
            TextView invoice_no;
            @BindView(R.id.actual_amount)
            TextView actual_amount;
            @BindView(R.id.invoice_amount)
            TextView invoice_amount;
            @BindView(R.id.amount_paid)
            TextView amount_paid;
            @BindView(R.id.actual_outstanding)
            TextView actual_outstanding;
            @BindView(R.id.invoice_outstanding)
            TextView invoice_outstanding;
            @BindView(R.id.txt_deduction)
            TextView txt_deduction;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the fields through the generated binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private void calculatedata() {
        // Sums five amount fields over the current list and writes them to the footer. Each value
        // goes through Double.parseDouble, so a null field throws NullPointerException and
        // non-numeric text throws NumberFormatException.
        total_a_amount = total_a_outstanding = total_a_paid = total_i_amount = total_i_outstanding = 0;

        for (int i = 0; i < outstandingReportModelList.size(); i++) {
            total_a_amount += Double.parseDouble(outstandingReportModelList.get(i).ActualAmount);
            total_a_outstanding += Double.parseDouble(outstandingReportModelList.get(i).InvoiceOutstanding);
            total_a_paid += Double.parseDouble(outstandingReportModelList.get(i).AmountPaid);

            total_i_amount += Double.parseDouble(outstandingReportModelList.get(i).TotalAmount);
            total_i_outstanding += Double.parseDouble(outstandingReportModelList.get(i).PaidOutstanding);
        }
        // Locale.US keeps the dot as decimal separator, and the pattern has no grouping and one or
        // two decimals, so 1250 shows as 1250.0 and 99.456 as 99.46.
        DecimalFormat inr = new DecimalFormat("0.0#", DecimalFormatSymbols.getInstance(Locale.US));
        txtActualAmount.setText(getResources().getString(R.string.INR) + inr.format(total_a_amount));
        txtInvoiceAmount.setText(getResources().getString(R.string.INR) + inr.format(total_i_amount));
        txtAmountPaid.setText(getResources().getString(R.string.INR) + inr.format(total_a_paid));
        txtActualOutstanding.setText(getResources().getString(R.string.INR) + inr.format(total_a_outstanding));
        txtInvoiceOutstanding.setText(getResources().getString(R.string.INR) + inr.format(total_i_outstanding));
    }
}
