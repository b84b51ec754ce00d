/*
 * Lets a user look up invoice history against one counterpart, a date range and an invoice type.
 * The stored "role" preference decides the side: transporter and transporter_branch users pick a
 * pump owner, everyone else picks a transporter, and the same test recurs in initView,
 * selectTransportorClick, searchButtonClick, onBindViewHolder and onGetTranspoterAndPump. initView
 * sends a counterpart lookup whose reply, read by parseGetTransporterData, prefills the first
 * entry, which setPumpOwner or setTranspoter may later overwrite. The search button validates the
 * form, builds request parameters from that state and attaches a fresh InvoiceHistoryAdapter to
 * the list.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import in.calnotia.fuelsystem.fragment.transpoter_management.SelectTranspoterPumpFragment;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.InvoiceTypeModel;
import in.calnotia.fuelsystem.model.NewInvoiceTranspoterPumpModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvoiceHistoryFragment extends Fragment {
    @BindView(R.id.edtFromDate)
    EditText edtFromDate;
    @BindView(R.id.edtToDate)
    EditText edtToDate;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.select_transpoter_pump)
    EditText edt_select_transpoter_pump;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.recycle_invoice_history)
    RecyclerView recycle_invoice_history;
    /**
     * Holds the three invoice type choices built in initView. CustomTypeAdapter draws its rows
     * from it and the spinner listener reads ids from it by position, so both rely on the same
     * order.
     */
    List<InvoiceTypeModel> list_invoicetype;

    @BindView(R.id.spinner_type)
    Spinner spinner_type;

    /**
     * Only the list for the user's side is created, in onGetTranspoterAndPump, and then replaced
     * by the parsed reply; the other stays null. selectTransportorClick hands the matching one to
     * the picker.
     */
    ArrayList<NewInvoiceTranspoterPumpModel> newTranspoterList, newPumpOwnerList;

    /**
     * Filled from the prefilled first entry and again when the user picks one; sent as the
     * counterpart id on search. The field that matches the role is the one that gets used.
     */
    private String tranpoter_id = "", pump_owner_id = "";
    /**
     * Null until a search passes validate; each later successful search replaces it with a new
     * adapter.
     */
    private InvoiceHistoryAdapter historyAdapter;
    /**
     * Today's date, recorded each time a date dialog opens and used as that dialog's starting
     * date.
     */
    private int mYear, mMonth, mDay;
/**
 * Sent as invoice_typeId. initView sets it to the first entry's id, so a search made without
 * touching the spinner still sends a value.
 */
private String invoice_type_id = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invoice_history_fragment, container, false);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    void initView() {
        // When offline, none of the setup below runs: no hint, no counterpart lookup, no spinner
        // entries, no layout manager for the list and no search text listener.
        if (!AppConstant.isOnline(getActivity())) {
            return;
        }
        // The hint names what the user picks: a pump for transporter roles, a transporter
        // otherwise.
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            edt_select_transpoter_pump.setHint(getString(R.string.select_pump));
        } else {
            edt_select_transpoter_pump.setHint(getString(R.string.select_transpoter));
        }
        edt_search.requestFocus();
        // The lookup goes out before the spinner is set up; its reply fills the selection field
        // with the first counterpart.
        onGetTranspoterAndPump();
        list_invoicetype = new ArrayList<>();
        list_invoicetype.add(new InvoiceTypeModel("11", getString(R.string.pending_and_completed)));
        list_invoicetype.add(new InvoiceTypeModel("22", getString(R.string.only_pending)));
        list_invoicetype.add(new InvoiceTypeModel("33", getString(R.string.only_completed)));

        spinner_type.setAdapter(new CustomTypeAdapter());
        invoice_type_id = list_invoicetype.get(0).getId();
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ids are read by position because CustomTypeAdapter returns null items and zero
                // ids.
                invoice_type_id = list_invoicetype.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        recycle_invoice_history.setLayoutManager(new LinearLayoutManager(getActivity()));
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Passes every change in the search box to the current adapter's filter.
                historyAdapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.select_transpoter_pump)
    void selectTransportorClick() {
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            // Hands the picker the list loaded for the user's side. Until the lookup reply arrives
            // that list is empty, and it is null if initView returned early while offline.
            AppConstant.loadFragmentFull(new SelectTranspoterPumpFragment(newPumpOwnerList, 8), "SelectTranspoterPumpFragment", getFragmentManager());
        } else {
            AppConstant.loadFragmentFull(new SelectTranspoterPumpFragment(newTranspoterList, 1), "SelectTranspoterPumpFragment", getFragmentManager());
        }
    }

    @OnClick(R.id.edtFromDate)
    void fromDateSelect() {
        dateSelectorDialog(edtFromDate);
    }

    @OnClick(R.id.edtToDate)
    void toDateSelect() {
        dateSelectorDialog(edtToDate);
    }

    @OnClick(R.id.btn_search)
    void searchButtonClick() {
        // Nothing is built or shown unless the selection field and both dates have text.
        if (validate()) {
            // Uses request code 181, the one parseGetTransporterData keeps for invoice history.
            new WebApiHelper(181, this, true);
            RequestParams params = new RequestParams();

            // The logged-in user's "userid" fills the id for its own side. The picked or prefilled id
            // fills the other side, even if it is still "".
            if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                params.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
                params.put("pumpOwnerID", pump_owner_id);
            } else {
                params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
                params.put("transporterID", tranpoter_id);
            }

            params.put("invoice_typeId", invoice_type_id);
            // Dates go as the text the dialog wrote: year-month-day without zero padding.
            params.put("fromDate", edtFromDate.getText().toString());
            params.put("toDate", edtToDate.getText().toString());
            // rl_search becomes visible only after a valid search, and a new adapter replaces any
            // earlier one so every row binds from scratch.
            rl_search.setVisibility(View.VISIBLE);
            historyAdapter = new InvoiceHistoryAdapter();
            recycle_invoice_history.setAdapter(historyAdapter);
        }
    }

    @OnClick(R.id.img_close_search)
    void clearSearchClick() {
        // Clears the box only when it holds text, so an already empty box triggers no extra text
        // change.
        if (!edt_search.getText().toString().equals("")) {
            edt_search.setText("");
        }
    }

    boolean validate() {
        // Checks run in form order and stop at the first empty field: the selection field gets an
        // error mark, while a missing date is reported by toast. Only emptiness is checked, so a
        // from date later than the to date passes.
        if (edt_select_transpoter_pump.getText().toString().isEmpty()) {
            edt_select_transpoter_pump.setError("?");
            return false;
        } else if (edtFromDate.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Select From Date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtToDate.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Select To Date", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fills rows with label prefixes chosen by the user's role; getItemCount returns a fixed two,
     * so the list shows two identical rows.
     */
    class InvoiceHistoryAdapter extends RecyclerView.Adapter<InvoiceHistoryAdapter.HistoryViewHolder> {

        @NonNull
        @Override
        public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_invoice_history, parent, false);
            return new HistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull InvoiceHistoryAdapter.HistoryViewHolder holder, int position) {
            // Transporter roles see a pump owner line and a pump line; other roles see a
            // transporter line, and the pump line is set to GONE so it takes no space.
            if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                holder.txt_pump_name.setVisibility(View.VISIBLE);
                holder.txt_transporter_pump.setText(getString(R.string.pump_owner) + " : ");
                holder.txt_pump_name.setText(getString(R.string.pump) + " : ");
            } else {
                holder.txt_pump_name.setVisibility(View.GONE);
                holder.txt_transporter_pump.setText(getString(R.string.transpoter) + " : ");
            }

            holder.invoice_no.setText(getString(R.string.invoice_no) + " : ");
            holder.invoice_date.setText(getString(R.string.invoice_date) + " : ");
            // Money rows end with the INR string after the colon, while the text rows end with the
            // colon alone.
            holder.invoice_amount.setText(getString(R.string.invoice_amount) + " : " + getString(R.string.INR));
            holder.txt_deduction.setText(getString(R.string.deduction) + " : " + getString(R.string.INR));
            holder.txt_balance_payable.setText(getString(R.string.balance_payable) + " : " + getString(R.string.INR));
            holder.txt_amount_paid.setText(getString(R.string.amount_paid) + " : " + getString(R.string.INR));
            holder.txt_outstanding.setText(getString(R.string.outstanding) + " : " + getString(R.string.INR));
            holder.txt_status.setText(getString(R.string.status) + " : ");
        }

        void filter(String text) {
            text = text.toLowerCase().toString();
        }


        @Override
        public int getItemCount() {
            return 2;
        }

        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_transporter_pump)
            TextView txt_transporter_pump;
            @BindView(R.id.txt_pump_name)
            TextView txt_pump_name;
            @BindView(R.id.invoice_no)
            TextView invoice_no;
            @BindView(R.id.invoice_date)
            TextView invoice_date;
            @BindView(R.id.invoice_amount)
            TextView invoice_amount;
            @BindView(R.id.txt_deduction)
            TextView txt_deduction;
            @BindView(R.id.txt_balance_payable)
            TextView txt_balance_payable;
            @BindView(R.id.txt_amount_paid)
            TextView txt_amount_paid;
            @BindView(R.id.txt_outstanding)
            TextView txt_outstanding;
            @BindView(R.id.txt_status)
            TextView txt_status;

            public HistoryViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binds the row's TextViews through the matching ViewBinding class, which throws
                // at once if the row layout lacks any of them.
                ButterKnife.bind(this, itemView);

            }
        }
    }

    public void onGetTranspoterAndPump() {
        // Each side asks for its counterparts using the user's own "userid", under a different
        // request code and parameter name.
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            // The list is reset to empty before the request, so a picker opened before the reply
            // receives an empty list.
            newPumpOwnerList = new ArrayList<>();
            WebApiHelper webApiHelper = new WebApiHelper(180, this, true);
            RequestParams params = new RequestParams();
            params.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));

            webApiHelper.callGetApi("https://api.fuel.example/api/PumpOwner/GetPumpOwner", params);

        } else {
            newTranspoterList = new ArrayList<>();
            WebApiHelper webApiHelper = new WebApiHelper(179, this, true);
            RequestParams params = new RequestParams();
            params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));

            webApiHelper.callGetApi("https://api.fuel.example/api/Invoice/GetTransporter_Pump", params);
        }
    }

    // Request codes: 180 pump owners, 179 transporters, 181 invoice history
    public void parseGetTransporterData(int requestcode, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Both lookup branches act only when Status is 1; optInt yields 0 for a missing or
            // non-numeric Status, so such replies change nothing.
            if (requestcode == 180) {

                if (jsonObject.optInt("Status") == 1) {
                    // Pump owners arrive under List and transporters under TransporterList. Both
                    // map onto NewInvoiceTranspoterPumpModel through a TypeToken, because Gson
                    // needs the element type that a plain List class would lose.
                    JSONArray jsonArray = jsonObject.getJSONArray("List");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {
                    }.getType();
                    newPumpOwnerList = gson.fromJson(jsonArray.toString(), listType);
                    // The first entry prefills the field and its id, the same way setPumpOwner
                    // does for a picked entry. An empty List makes get(0) throw; the catch below
                    // prints it, leaving the empty list stored and the field and id unchanged.
                    edt_select_transpoter_pump.setText(Html.fromHtml(newPumpOwnerList.get(0).FullName + " - " + newPumpOwnerList.get(0).CompanyName));
                    pump_owner_id = newPumpOwnerList.get(0).OwnerID;

                }

            } else if (requestcode == 179) {
                if (jsonObject.optInt("Status") == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("TransporterList");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {
                    }.getType();
                    newTranspoterList = gson.fromJson(jsonArray.toString(), listType);
                    // Transporters show Name and use ID, while pump owners show FullName -
                    // CompanyName and use OwnerID.
                    edt_select_transpoter_pump.setText(newTranspoterList.get(0).Name);
                    tranpoter_id = newTranspoterList.get(0).ID;

                }
            } else if (requestcode == 181) {
                jsonObject.optInt("Status");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void dateSelectorDialog(EditText editText) {
        // The dialog always opens at today's date, not at the date already in the field.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero-based, hence the +1. Parts are not
                        // zero-padded: the ninth day of the third month gives year-3-9.
                        editText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Overwrites the prefilled pump owner. Only pump_owner_id changes, and that is the id
     * searchButtonClick sends for transporter roles.
     */
    public void setPumpOwner(NewInvoiceTranspoterPumpModel model) {
        // Html.fromHtml renders markup or entities in the names, as in the prefill from the
        // lookup.
        edt_select_transpoter_pump.setText(Html.fromHtml(model.FullName + " - " + model.CompanyName));
        pump_owner_id = model.OwnerID;
    }

    /**
     * Overwrites the prefilled transporter. tranpoter_id is the id sent for roles other than
     * transporter and transporter_branch.
     */
    public void setTranspoter(NewInvoiceTranspoterPumpModel model) {
        edt_select_transpoter_pump.setText(model.Name);
        tranpoter_id = model.ID;
    }

    /**
     * Supplies spinner rows from list_invoicetype. getItem returns null and getItemId returns 0,
     * so callers must read choices by position.
     */
    public class CustomTypeAdapter extends BaseAdapter {
        LayoutInflater inflate = LayoutInflater.from(getActivity());

        @Override
        public int getCount() {
            return list_invoicetype.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = inflate.inflate(R.layout.simple_item_spinner, null);
            TextView name = row.findViewById(R.id.txt_name);
            // Names pass through Html.fromHtml, so markup in the string resources is rendered.
            name.setText(Html.fromHtml(list_invoicetype.get(position).getName()));
            return row;
        }
    }
}
