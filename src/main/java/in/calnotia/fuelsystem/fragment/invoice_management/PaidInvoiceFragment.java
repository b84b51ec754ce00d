/*
 * Lists a transporter's paid invoice payments with a paid total, a live text search, a date and
 * invoice-number filter dialog, and pull-to-refresh. Loading is a chain: initView calls
 * getPumpOwner, then parseOwnerData builds the spinner list, sets owner_id and calls
 * callPaidInvoiceApi. A payment response given to parseSearchData or parsePaidInvoiceData becomes
 * paidInvoiceList and a new Paid_InvoiceAdapter. paidInvoiceList is shared: the adapters read rows
 * from it, filter rewrites it in place from the adapter's full copy, and calculate totals it.
 * Filter state set by the dialog lasts across reloads until it is cleared.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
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

public class PaidInvoiceFragment extends Fragment {
    @BindView(R.id.expandable_list)
    ExpandableListView expandable_list;
    @BindView(R.id.recycler_paid_invoice)
    RecyclerView recycler_paid_invoice;
    @BindView(R.id.amount_paid)
    TextView amount_paid;
    @BindView(R.id.outstanding)
    TextView outstanding;
    @BindView(R.id.invoice_amount)
    TextView invoice_amount;
    private int mHour;
    private int mMinute;

    /**
     * The rows currently shown; both adapters index into it by position, so replacing or clearing
     * it changes what they draw on the next redraw.
     */
    ArrayList<PaidInvoiceModel> paidInvoiceList;
    /**
     * Choices for the filter spinner; after parseOwnerData succeeds, index 0 is its placeholder
     * entry and the server's entries follow.
     */
    ArrayList<NewInvoiceTranspoterPumpModel> newInvoiceTranspoterList;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.txt_date_from_to)
    TextView txt_date_from_to;
    @BindView(R.id.txt_amt_paid)
    TextView txt_amt_paid;
    @BindView(R.id.lin_amt_pain)
    LinearLayout lin_amt_pain;

    PaidInvoiceAdapter paidInvoiceAdapter;
    private Paid_InvoiceAdapter paid_invoiceAdapter;
    /**
     * Turns true only in the filter dialog's search handler, after both date fields have text;
     * while true, callPaidInvoiceApi sends the picked dates and shows them in the header.
     */
    boolean isFilter = false;
    boolean is_date_filter = false;
    float total_amount_paid, total_invoice_amount, total_outstanding;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.img_close_search)
    ImageView img_close_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.lin_text_filter)
    LinearLayout lin_text_filter;
    @BindView(R.id.txt_filter)
    TextView txt_filter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_paid_invoice, container, false);
        // Binding must come before initView, which uses the bound views straight away.
        ButterKnife.bind(this, rootview);
        initView();


        return rootview;
    }
    /**
     * Expandable variant: each invoice group has exactly one child row holding its invoice and
     * payment dates. Group data comes from paidInvoiceList, not from the allPaidInvoices copy.
     */
    public class PaidInvoiceAdapter extends BaseExpandableListAdapter {



        List<PaidInvoiceModel> allPaidInvoices;
        public PaidInvoiceAdapter(List<PaidInvoiceModel> mylist) {

            allPaidInvoices = new ArrayList<PaidInvoiceModel>();
            allPaidInvoices.addAll(mylist);

        }

        @Override
        public int getGroupCount() {
            return paidInvoiceList.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return 1;
        }

        @Override
        public Object getGroup(int i) {
            return paidInvoiceList.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            return 1;
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            final PaidInvoiceModel data = paidInvoiceList.get(groupPosition);

            // Inflates only when no recycled view is offered; a recycled view is refilled below,
            // and each setOnClickListener replaces the earlier listener, so no earlier group's
            // data stays attached.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.list_group_paid_invoice, null);
            }

            TextView pump_name = (TextView) view.findViewById(R.id.pump_name);
            TextView invoice_no = (TextView) view.findViewById(R.id.invoice_no);
            TextView invoice_amount = (TextView) view.findViewById(R.id.invoice_amount);
            TextView amount_pain = (TextView) view.findViewById(R.id.amount_paid);
            TextView outstanding = (TextView) view.findViewById(R.id.outstanding);
            Button btn_detail = (Button) view.findViewById(R.id.btn_detail);
            Button btn_call = (Button) view.findViewById(R.id.btn_call);


            ImageView img_indicator = (ImageView) view.findViewById(R.id.img_indicator);

            // The arrow follows the expanded state passed in, so it flips when the list redraws
            // the group after a toggle.
            if (isExpanded) {
                img_indicator.setImageResource(R.drawable.ic_up_arrow);
            } else {
                img_indicator.setImageResource(R.drawable.ic_down_arrow);
            }

            pump_name.setText(data.PumpName);
            invoice_no.setText("Inv - " + data.InvoiceNo);
            invoice_amount.setText(getResources().getString(R.string.INR) + data.ActualAmount);
            amount_pain.setText("Paid - " + getResources().getString(R.string.INR) + data.AmountPaid);
            outstanding.setText("Outstanding - " + getResources().getString(R.string.INR) + data.PaidOutstanding);

            btn_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only opens the dialer with the group's MobileNo filled in; the
                    // user places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + data.MobileNo));
                    startActivity(intent);
                }
            });


            btn_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The details are shown as a dialog fragment that receives the group's ID
                    // under the "ID" argument key.
                    InvoiceDetailsFragmnet invoiceDetailsFragmnet = new InvoiceDetailsFragmnet();
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", data.ID);
                    invoiceDetailsFragmnet.setArguments(bundle);
                    invoiceDetailsFragmnet.show(getFragmentManager(), "TOAST");
                }
            });

            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View view, ViewGroup viewGroup) {

            final PaidInvoiceModel data = paidInvoiceList.get(groupPosition);


            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.list_item_paid_invoice, null);
            }

            TextView invoice_date = (TextView) view.findViewById(R.id.invoice_date);
            TextView payment_date = (TextView) view.findViewById(R.id.payment_date);

            invoice_date.setText("Inv date - " + data.InvoiceDate);
            payment_date.setText("Pymnt date - " + data.PaymentDate);

            return view;


        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }
    }

    void initView() {
        // The header shows the unfiltered range, built with the same offset of 7 that
        // callPaidInvoiceApi uses when isFilter is false.
        txt_date_from_to.setText("(" + AppConstant.get_minus_dateDDMMYYYY(7) + " - to - " + AppConstant.get_DD_MM_YYYY() + ")");

        // Starts the load chain; paid invoices are requested only after the owner response has set
        // owner_id.
        getPumpOwner();
        recycler_paid_invoice.setLayoutManager(new LinearLayoutManager(getActivity()));
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the search first makes the TextWatcher refilter the old adapter to all
                // rows, so the box is empty to match the unfiltered list the reload brings.
                if (!edt_search.getText().toString().isEmpty()) {
                    edt_search.setText("");
                }
                callPaidInvoiceApi();
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // the adapter exists only once the invoice list has been loaded
                if (paid_invoiceAdapter != null) {
                    // The text is turned into a String, and each keystroke rewrites
                    // paidInvoiceList and the total.
                    paid_invoiceAdapter.filter("" + charSequence);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Sent as ownerID by callPaidInvoiceApi; it is "0" from the placeholder until the
     * transporter-role spinner picks another entry.
     */
    String owner_id;
    // Pump API Call
    private void getPumpOwner() {
        newInvoiceTranspoterList = new ArrayList<>();
        WebApiHelper helper = new WebApiHelper(153, this, true);

        RequestParams param = new RequestParams();
        // The transporter is the logged-in user's id, read from preferences.
        param.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        helper.callGetApi("https://api.fuel-portal.example/api/PumpOwner/GetPumpOwner", param);
    }
    public void parseOwnerData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);

            // Any Status other than 1 only shows the server's Message, so no payment request
            // follows.
            if (jsonObject.optInt("Status") == 1) {
                JSONArray jsonarray = jsonObject.getJSONArray("List");


                Gson gson = new Gson();
                Type type = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {
                }.getType();
                newInvoiceTranspoterList = new ArrayList<>();
                List<NewInvoiceTranspoterPumpModel> myModelList = gson.fromJson(jsonarray.toString(), type);

                // The placeholder has OwnerID "0" and leads the list. Transporters and their
                // branches get "Select Pump" with company "Company", because their spinner shows
                // name and company; other roles get "Select Transporter".
                NewInvoiceTranspoterPumpModel pumpModel = new NewInvoiceTranspoterPumpModel();
                pumpModel.OwnerID = "0";
                if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter)
                        || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                    pumpModel.FullName = "Select Pump";
                    pumpModel.CompanyName = "Company";

                } else {
                    pumpModel.FullName = "Select Transporter";

                }
                pumpModel.is_selected = true;
                newInvoiceTranspoterList.add(pumpModel);
                newInvoiceTranspoterList.addAll(myModelList);

                // The placeholder is always added, so this check passes, owner_id becomes "0" and
                // the first payment load runs.
                if (newInvoiceTranspoterList.size() > 0) {

                    owner_id = newInvoiceTranspoterList.get(0).OwnerID;
                    newInvoiceTranspoterList.get(0).is_selected = true;
                    callPaidInvoiceApi();
                }
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Parse errors are only logged, and the load chain stops here without requesting
            // payments.
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }
    private void GetPaidInvoiceApi() {
        swiperefresh.setRefreshing(true);
        paidInvoiceList = new ArrayList<>();
        WebApiHelper helper = new WebApiHelper(189, this,false);

        RequestParams param = new RequestParams();
        param.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        param.put("status", 3);
        param.put("ownerID", owner_id);
        // edt_invoice_number exists only once filterDialog has run, and isFilter is set true only
        // there.
        if (isFilter) {
            param.put("invoiceNo", edt_invoice_number.getText().toString());
        } else {
            param.put("invoiceNo", "1");
        }

        // The params are appended to the URL through the string form of RequestParams.
        helper.callPostApiWithoutParam("https://api.fuel-portal.example/api/TransporterReport/GetInvoice?" + param);
    }
    public void parsePaidInvoiceData(String body) {
        // Refreshing stops before parsing, so the spinner ends even when the body is malformed or
        // Status is not 1.
        swiperefresh.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(body);

            if (jsonObject.optInt("Status") == 1) {
                JSONArray jsonarray = jsonObject.getJSONArray("PaymentList");


                Gson gson = new Gson();
                Type type = new TypeToken<List<PaidInvoiceModel>>() {
                }.getType();
                // Replaces the shared list; the new adapter then copies it as its full set for
                // searching.
                paidInvoiceList = gson.fromJson(jsonarray.toString(), type);
                // calculate runs over the same list the new adapter will show, so the total
                // matches the rows.
                calculate();
                paid_invoiceAdapter = new Paid_InvoiceAdapter(paidInvoiceList);
                recycler_paid_invoice.setAdapter(paid_invoiceAdapter);
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }
    // end Pump Api Call
    @OnClick(R.id.img_clear_filter)
    void clearFilterClick(){
        // Resetting isFilter and invoice_number before initView makes the reload use the default
        // range and no invoice number. initView also refetches the owners, so owner_id returns to
        // the placeholder "0".
        lin_text_filter.setVisibility(View.GONE);
        isFilter = false;
        invoice_number = "";
        initView();
    }
    Spinner spinner_transporter;
    EditText edt_invoice_number;
    /**
     * Assigned in filterDialog; these stay null until the dialog first opens.
     */
    EditText from, to;

    // Custom Adapter Transporter
    public void setupTransporterSpinner(String type) {
        // Type "T" (transporter roles) picks an owner and "P" picks a transporter; CustomAdapter
        // labels its rows by the same type.
        spinner_transporter.setAdapter(new CustomAdapter(type));
        spinner_transporter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes newInvoiceTranspoterList directly, as
                // CustomAdapter.getCount and getView do; position 0 is the placeholder.
                if (type.equalsIgnoreCase("P")) {
                    tranpoter_id = newInvoiceTranspoterList.get(position).ID;
                    tranpoter_name = getString(R.string.transpoter) + " : " + newInvoiceTranspoterList.get(position).FullName;
                } else {
                    // Picking an owner changes the ownerID that later callPaidInvoiceApi loads
                    // send.
                    owner_id = newInvoiceTranspoterList.get(position).OwnerID;
                    owner_name = getString(R.string.owner_name) + " : " + newInvoiceTranspoterList.get(position).FullName;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    public void setTranspoter(NewInvoiceTranspoterPumpModel pumpModel) {
    }
    public void setOwner(NewInvoiceTranspoterPumpModel pumpModel) {
    }
    public class CustomAdapter extends BaseAdapter {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        String type;

        public CustomAdapter(String type) {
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on each call; the view passed in is not reused.
            view = inflater.inflate(R.layout.simple_item_spinner, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);

            if (type.equalsIgnoreCase("P")) {
                // Html.fromHtml renders any markup or entities in the name instead of showing them
                // literally.
                txt_name.setText(Html.fromHtml( newInvoiceTranspoterList.get(position).FullName));
            } else {
                // Non-"P" rows show "name - company", which is why the transporter placeholder is
                // given CompanyName "Company".
                txt_name.setText(Html.fromHtml(newInvoiceTranspoterList.get(position).FullName + " - " + newInvoiceTranspoterList.get(position).CompanyName));
            }

            return view;
        }

    }

    String from_actual, to_actual;
    String tranpoter_name, tranpoter_id, owner_name;
    String invoice_number = "";
    public void filterDialog() {
        // A dialog with no title and a transparent window, so only the layout's own background
        // shows.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_paid_invoice);
        Button btn_search= dialog.findViewById(R.id.btn_filter_search);
        RelativeLayout rel_invoice_number = dialog.findViewById(R.id.rel_invoice_number);

        RelativeLayout rel_select_transporter = dialog.findViewById(R.id.rel_select_transporter);
        LinearLayout rel_date = dialog.findViewById(R.id.lin_date_select);
        // These views go into fragment fields because callPaidInvoiceApi reads from and to after
        // the dialog closes, and GetPaidInvoiceApi reads edt_invoice_number.
        spinner_transporter = dialog.findViewById(R.id.spinner_transporter);
        edt_invoice_number = (EditText) dialog.findViewById(R.id.edt_invoice_number);
        from = (EditText) dialog.findViewById(R.id.edt_from);
        to = (EditText) dialog.findViewById(R.id.edt_to);
        // The same role test as parseOwnerData, so the spinner type matches the placeholder labels
        // built there.
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter)
                || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            setupTransporterSpinner("T");
        } else {
            setupTransporterSpinner("P");
        }


        from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 and 2 tell dateSelectorDialog whether to fill from_actual or to_actual.
                dateSelectorDialog(from, 1);
            }
        });
        to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateSelectorDialog(to, 2);
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Both dates are required; the invoice number may stay empty, which sends an empty
                // invNo.
                if (from.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), R.string.please_select_from_date, Toast.LENGTH_SHORT).show();
                } else if (to.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), R.string.please_select_to_date, Toast.LENGTH_SHORT).show();
                } else {

                    // isFilter turns true only here, after both date fields have text.
                    isFilter = true;
                    invoice_number = edt_invoice_number.getText().toString();
                    callPaidInvoiceApi();

                    // The dialog closes after the request starts; from, to and edt_invoice_number
                    // stay in their fields for later reloads.
                    dialog.dismiss();
                }

            }
        });


        dialog.show();
    }

    @OnClick(R.id.floatAdd_filter)
    void onFabFilterClick(){
        is_date_filter = false;
        filterDialog();
    }
    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick() {
        // Only non-empty text is cleared; setting "" fires the TextWatcher, whose filter("")
        // restores all rows and the total.
        if (!edt_search.getText().toString().isEmpty()) {
            edt_search.setText("");
        }
    }
    private int mYear;
    private int mMonth;
    private int mDay;
    void dateSelectorDialog(final EditText editText, final int position) {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker opens on today's date each time, not on the date chosen before.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        if (position == 1) {
                            // monthOfYear is zero-based, hence the +1, and the parts are not
                            // zero-padded. For example, monthOfYear 2 and dayOfMonth 5 give year +
                            // "-3-5" for the request and "5-3-" + year on screen.
                            from_actual = year + "-" +
                                    (monthOfYear + 1) + "-" + dayOfMonth;
                        }

                        if (position == 2) {
                            to_actual = year + "-" +
                                    (monthOfYear + 1) + "-" + dayOfMonth;
                        }

                        editText.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);


                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();


    }
    private void callPaidInvoiceApi() {
        // Swaps in an empty list and redraws, so the current adapter, which counts
        // paidInvoiceList, shows no rows until the response arrives.
        swiperefresh.setRefreshing(true);
        paidInvoiceList = new ArrayList<>();
        if (paid_invoiceAdapter != null) paid_invoiceAdapter.notifyDataSetChanged();
        WebApiHelper helper = new WebApiHelper(154, this,false);

        RequestParams param = new RequestParams();
        param.put("trID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        param.put("ownerID", owner_id);
        // The request gets the picker's year-month-day strings, while the header takes the
        // day-month-year text of the dialog fields.
        if (isFilter) {
            param.put("fromDate", from_actual);
            param.put("toDate", to_actual);
            txt_date_from_to.setText("(" + from.getText().toString() + " - to - " + to.getText().toString() + ")");

        } else {
            // Unfiltered loads use the default range that initView also shows in the header.
            param.put("fromDate", AppConstant.get_minus_date(7));
            param.put("toDate", AppConstant.get_YYYY_MM_DD());
        }
        // invoice_number keeps the value from the last filter search; it is an empty string until
        // one is made and again once the filter is cleared.
        param.put("invNo", invoice_number);

        helper.callGetApi("https://api.fuel-portal.example/api/TransporterInvoice/PaidInvoice", param);
    }

    public void parseSearchData(String body) {
        swiperefresh.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(body);

            if (jsonObject.optInt("Status") == 1) {
                JSONArray jsonarray = jsonObject.getJSONArray("PaymentList");


                Gson gson = new Gson();
                Type type = new TypeToken<List<PaidInvoiceModel>>() {
                }.getType();
                paidInvoiceList = gson.fromJson(jsonarray.toString(), type);
                calculate();
                paid_invoiceAdapter = new Paid_InvoiceAdapter(paidInvoiceList);
                recycler_paid_invoice.setAdapter(paid_invoiceAdapter);
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }
    /**
     * Sums three totals over paidInvoiceList into the bound summary views. Unlike calculate, every
     * AmountPaid, TotalAmount and PaidOutstanding must parse: a null throws NullPointerException,
     * and an empty or non-numeric string throws NumberFormatException, which nothing here catches.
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

        amount_paid.setText(getResources().getString(R.string.INR) + total_amount_paid);
        invoice_amount.setText(getResources().getString(R.string.INR) + total_invoice_amount);
        outstanding.setText(getResources().getString(R.string.INR) + total_outstanding);

    }

    // recycler View Adapter
    class Paid_InvoiceAdapter extends RecyclerView.Adapter<Paid_InvoiceAdapter.PaidViewHolder> {
        /**
         * The full set of loaded rows. filter clears paidInvoiceList, the very list passed in, so
         * without this copy the rows would be gone after the first search.
         */
        List<PaidInvoiceModel> allPaidInvoices;

        public Paid_InvoiceAdapter(List<PaidInvoiceModel> mylist) {

            allPaidInvoices = new ArrayList<PaidInvoiceModel>();
            allPaidInvoices.addAll(mylist);

        }

        @Override
        public PaidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.row_paid_invoice, parent, false);
            return new PaidViewHolder(rootview);
        }

        @Override
        public void onBindViewHolder(PaidViewHolder holder, int position) {

            // Reads the filtered shared list, the same one getItemCount counts.
            final PaidInvoiceModel data = paidInvoiceList.get(position);
            // Paid rows show the status line and hide the confirm and delete buttons. This is set
            // on every bind because holders are recycled.
            holder.lin_status.setVisibility(View.VISIBLE);
            holder.btn_confirm.setVisibility(View.GONE);
            holder.btn_delete.setVisibility(View.GONE);

            // Each text falls back to "-" when its field is null or empty.
            if (data.AmountPaid != null && !data.AmountPaid.isEmpty()) {
                holder.txt_tot_amount.setText(getString(R.string.INR) + data.AmountPaid);
            } else {
                holder.txt_tot_amount.setText("-");
            }


            if (data.PaymentDate != null && !data.PaymentDate.isEmpty()) {
                holder.txt_payment_date.setText(data.PaymentDate);

            } else {
                holder.txt_payment_date.setText("-");

            }

            if (data.InvoiceNos != null && !data.InvoiceNos.isEmpty()) {
                holder.txt_invoice_nos.setText(data.InvoiceNos);

            } else {
                holder.txt_invoice_nos.setText("-");

            }

            if (data.Status != null && !data.Status.isEmpty()) {
                holder.txt_status.setText(data.Status);

            } else {
                holder.txt_status.setText("-");

            }

            if (data.Details != null && !data.Details.isEmpty()) {
                holder.txt_payment_detail.setText(data.Details);
            } else {
                holder.txt_payment_detail.setText("-");

            }


            // Onclick
            holder.btn_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // add, not replace, keeps this fragment under the detail view in frame_full,
                    // and addToBackStack lets Back remove the detail; the detail is keyed by
                    // PaymentID.
                    getFragmentManager().beginTransaction().add(R.id.frame_full, new PaidInVoiceDetailFragment(data.PaymentID), "PaidInVoiceDetailFragment").addToBackStack(null).commit();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, not allPaidInvoices, so the row count follows the current
            // search.
            return paidInvoiceList.size();
        }

        public void filter(String charText) {
            // Matching is a case-insensitive substring test over six fields; for example, "pen"
            // keeps a row whose Status is "Pending".
            charText = charText.toLowerCase();
            // Clearing and refilling the same list keeps the fragment and this adapter on one
            // shared object.
            paidInvoiceList.clear();
            if (charText.isEmpty()) {
                paidInvoiceList.addAll(allPaidInvoices);

            } else {
                for (PaidInvoiceModel paidInvoiceModel : allPaidInvoices) {

                    if ((paidInvoiceModel.AmountPaid != null && paidInvoiceModel.AmountPaid.toLowerCase().contains(charText))
                            || (paidInvoiceModel.Details != null && paidInvoiceModel.Details.toLowerCase().contains(charText))
                            || (paidInvoiceModel.Status != null && paidInvoiceModel.Status.toLowerCase().contains(charText))
                            || (paidInvoiceModel.InvoiceNos != null && paidInvoiceModel.InvoiceNos.toLowerCase().contains(charText))
                            || (paidInvoiceModel.PaymentDate != null && paidInvoiceModel.PaymentDate.toLowerCase().contains(charText))
                            || (paidInvoiceModel.TotalAmount != null && paidInvoiceModel.TotalAmount.toLowerCase().contains(charText))) {
                        paidInvoiceList.add(paidInvoiceModel);
                    }
                }

            }

            // The total and the rows both follow the filtered set.
            calculate();
            notifyDataSetChanged();
        }

        /**
         * The fields are package-private so the generated _ViewBinding can assign them.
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
                // Fills the fields through
                // PaidInvoiceFragment$Paid_InvoiceAdapter$PaidViewHolder_ViewBinding; this throws
                // if the row layout lacks any bound id.
                ButterKnife.bind(this, itemView);
            }
        }
    }
    /**
     * Sums AmountPaid over the rows currently shown into txt_amt_paid. A missing or empty AmountPaid
     * adds nothing, as the row shows none; any other must parse as a float; e.g. "100.5" and "49.5"
     * give 150.0.
     */
    void calculate() {

        total_amount_paid = 0;
        for (int i = 0; i < paidInvoiceList.size(); i++) {

            if (paidInvoiceList.get(i).AmountPaid != null && !paidInvoiceList.get(i).AmountPaid.isEmpty())
                total_amount_paid = total_amount_paid + Float.parseFloat(paidInvoiceList.get(i).AmountPaid);
        }

        txt_amt_paid.setText(getResources().getString(R.string.INR) + total_amount_paid);
    }


}
