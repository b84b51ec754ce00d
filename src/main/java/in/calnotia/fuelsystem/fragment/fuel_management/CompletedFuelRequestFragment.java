/*
 * Shows completed fuel requests for a date range in an expandable list, with summed fuel and cash
 * totals above it. callCompletedFuelRequestApi sends the signed-in user's id and the range to one
 * of two endpoints chosen by role. parseData turns the JSON reply into CompletedFuelRequestModel
 * rows, recomputes the totals with calculatedata and builds a new adapter. Transporter and
 * transporter-branch users get plain numbers, while every other role gets fuel values carrying an
 * "LTR" or "INR" suffix. The list field is shared: the adapter reads it for every row, and both
 * the search box and setFilter replace or rewrite it before the totals are recomputed.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.fragment.pump_managemant.EditCompletedRequestFragment;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.CompletedFuelRequestModel;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field annotated with BindView stays null until onCreateView has bound the inflated layout,
 * so no method here may touch views earlier.
 */
public class CompletedFuelRequestFragment extends Fragment {

    @BindView(R.id.expandable_list)
    ExpandableListView expandable_list;

    @BindView(R.id.ll_total_f_fuel)
    LinearLayout ll_total_f_fuel;

    @BindView(R.id.ll_total_given_cash)
    LinearLayout ll_total_given_cash;

    @BindView(R.id.total_required_fuel)
    TextView total_required_fuel;

    @BindView(R.id.total_required_cash)
    TextView total_required_cash;

    @BindView(R.id.total_filled_fuel)
    TextView total_filled_fuel;

    @BindView(R.id.total_given_cash)
    TextView total_given_cash;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    @BindView(R.id.img_close_search)
    ImageView img_close_search;

    @BindView(R.id.img_filter)
    ImageView img_filter;

    /**
     * Rows currently shown. The adapter reads this field, not its own copy, for its group count
     * and items. Whatever list is assigned here, or cleared and refilled by filter, is what the
     * list view and calculatedata work from.
     */
    List<CompletedFuelRequestModel> completedFuelRequestList;
    /**
     * Rebuilt after each load and each setFilter call. The search TextWatcher skips filtering
     * while this is still null, before the first successful response.
     */
    CompletedFuelrequestAdapter completedFuelrequestAdapter;

    @BindView(R.id.from)
    EditText from;
    @BindView(R.id.to)
    EditText to;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    /**
     * Range values sent as fromDate and toDate, kept apart from the text shown in from and to. The
     * pickers write these year first, while the fields show day first, and neither form is
     * zero-padded.
     */
    String from_actual = "";
    String to_actual = "";


    @BindView(R.id.btn_search)
    Button btn_search;


    @BindView(R.id.lin_text_filter)
    LinearLayout lin_text_filter;

    @BindView(R.id.txt_owner_reg_no)
    TextView txt_owner_reg_no;

    @BindView(R.id.txt_clear)
    TextView txt_clear;

    /**
     * Running sums filled by calculatedata and reset to zero at its start. total_f_fuel sums
     * FilledFuel, total_r_fuel sums RequiredFuel, total_g_cash sums GivenCash and total_r_cash
     * sums RequiredCash. The fuel_cash sums hold cash-denominated requests, and
     * total_fuel_given_qty and total_fuel_used turn those cash amounts into litres by dividing by
     * FuelPrice.
     */
    float total_f_fuel;
    float total_r_fuel;
    float total_fuel_used;
    float total_r_cash_fuel;
    float total_fuel_cash_request;
    float total_fuel_cash_given;
    float total_fuel_given_qty;
    float total_r_cash;
    float total_g_cash;

    /**
     * Scratch values rewritten on each getGroupView and getChildView call and read only within
     * that same call, so each holds just the row drawn last.
     */
    private double total;
    private double requiredTotal;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_completed_fuel_request, container, false);
        // Views must be bound before initView runs, because initView writes to from, to and
        // swiperefresh straight away.
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    void initView() {
        // Resets the range to the first day of the current month through today. The text shown and
        // the values sent come from separate AppConstant helpers, so they are set in pairs.
        from_actual = AppConstant.getCurrentMonthFirstDate();
        from.setText(AppConstant.getCurrentMonthFirstDateDDMMYYYY());
        to_actual = AppConstant.getCurrentdate();
        to.setText(AppConstant.getCurrentdateDDMMYYYY());
        // The request starts before the listeners below are attached and uses the range just set.
        callCompletedFuelRequestApi();

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Emptying the search box first fires the TextWatcher, which restores every row
                // from the adapter's snapshot, before initView resets the range and reloads from
                // the server.
                if (!edt_search.getText().toString().isEmpty()) {
                    edt_search.setText("");
                }
                initView();
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Appending "" turns the CharSequence into a String; every keystroke re-filters
                // the rows and recomputes the totals.
                if (completedFuelrequestAdapter != null) completedFuelrequestAdapter.filter(charSequence + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick() {
        // Setting empty text fires the TextWatcher, which refills the shared list with every
        // loaded row.
        if (!edt_search.getText().toString().isEmpty()) {
            edt_search.setText("");
        }
    }

    @OnClick(R.id.img_filter)
    public void onFilterClickClick() {
        FilterFragment dialogFragment = new FilterFragment(2);
        dialogFragment.show(getFragmentManager(), "FilterFragment");
    }

    /**
     * Set to today's date each time a picker opens, so a picker always starts at today rather than
     * at the date chosen before.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    @OnClick(R.id.from)
    public void onFromClick() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, hence the plus one: picking the third month
                        // gives monthOfYear 2 and writes 3.
                        from.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                        // Only from_actual reaches the request; the text above is for display and
                        // for the empty check in onSearchBtnClick.
                        from_actual = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @OnClick(R.id.to)
    public void onToClick() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Same conversion as the from picker: month shifted up by one, display
                        // text day first, request value year first.
                        to.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        to_actual = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @OnClick(R.id.btn_search)
    public void onSearchBtnClick() {

        // Clears the label written by setFilter, since a new search replaces any filtered list.
        txt_owner_reg_no.setText("");

        // Only the displayed fields are checked for emptiness, while the request itself sends
        // from_actual and to_actual.
        if (from.getText().toString().equals("") || from.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.please_select_from_date, Toast.LENGTH_SHORT).show();
        } else if (to.getText().toString().equals("") || to.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.please_select_to_date, Toast.LENGTH_SHORT).show();
        } else {
            callCompletedFuelRequestApi();
        }
    }

    public void callCompletedFuelRequestApi() {
        // The spinner stays on until parseData turns it off.
        swiperefresh.setRefreshing(true);
        // The shared list is replaced with an empty one before the request; parseData assigns the
        // parsed rows when the reply has Status 1.
        completedFuelRequestList = new ArrayList<>();

        // Role decides both the id parameter and the endpoint. Transporter and transporter-branch
        // users query by transporterID and all others by pumpOwnerID, each sending userid from
        // SecurePreferences plus the current range.
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            // The arguments 109, this and false are passed to WebApiHelper as they stand; the
            // reply is handled outside this method.
            WebApiHelper helper = new WebApiHelper(109, this, false);
            RequestParams params = new RequestParams();
            params.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            params.put("fromDate", from_actual);
            params.put("toDate", to_actual);
            helper.callGetApi("https://api.pumpservice.example/api/Order/GetCompletedFuelRequest", params);
        } else {
            WebApiHelper helper = new WebApiHelper(109, this, false);
            RequestParams params = new RequestParams();
            params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            params.put("fromDate", from_actual);
            params.put("toDate", to_actual);
            helper.callGetApi("https://api.pumpservice.example/api/Pump/GetCompletedFuelRequest", params);
        }
    }

    public void parseData(String responseData) {
        // The spinner is stopped before parsing, so it stops even when parsing throws.
        swiperefresh.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            // Only Status 1 counts as success. Any other value, including a missing Status that
            // optInt reads as 0, shows the server's Message instead.
            if (jsonObject.optInt("Status") == 1) {
                JSONArray jsonArray;
                // The two roles receive their list under different keys, matching the two
                // endpoints picked in callCompletedFuelRequestApi.
                if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                    jsonArray = jsonObject.getJSONArray("FuelRequestList");
                } else {
                    jsonArray = jsonObject.getJSONArray("Data");
                }

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // CompletedFuelRequestModel objects instead of maps.
                Type listType = new TypeToken<List<CompletedFuelRequestModel>>() {
                }.getType();
                completedFuelRequestList = gson.fromJson(jsonArray.toString(), listType);

                // An empty result hides both the search bar and the summary block.
                if (completedFuelRequestList.size() > 0) {
                    rl_search.setVisibility(View.VISIBLE);
                    ll_main.setVisibility(View.VISIBLE);

                } else {
                    rl_search.setVisibility(View.GONE);
                    ll_main.setVisibility(View.GONE);
                }
                // Totals are computed before the adapter is made, on the same list the adapter
                // will read.
                calculatedata();

                // The adapter copies the list into its own snapshot for filtering but still
                // displays rows through the shared field.
                completedFuelrequestAdapter = new CompletedFuelrequestAdapter(completedFuelRequestList);
                expandable_list.setAdapter(completedFuelrequestAdapter);

            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /**
     * Sums the shared list and writes the summary texts. It runs after each load, after each
     * search keystroke and from setFilter, so the totals follow the rows shown.
     */
    private void calculatedata() {
        // Every sum restarts at zero; without this, each filter keystroke would add onto the
        // previous totals.
        total_f_fuel = 0;
        total_g_cash = 0;
        total_r_cash = 0;

        total_r_fuel = 0;

        total_fuel_cash_request = 0;
        total_fuel_cash_given = 0;

        total_fuel_given_qty = 0;
        total_fuel_used = 0;
        total_r_cash_fuel = 0;
        // Transporter rows carry plain numbers. FuelUnit "1" marks a litre request, and anything
        // else marks a cash request whose amounts are divided by FuelPrice to get litres.
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            for (int i = 0; i < completedFuelRequestList.size(); i++) {
                if (completedFuelRequestList.get(i).FuelUnit.equalsIgnoreCase("1")) {
                    // Float.parseFloat throws NumberFormatException on an empty or non-numeric
                    // field, which stops the whole summation.
                    total_f_fuel = total_f_fuel + Float.parseFloat(completedFuelRequestList.get(i).FilledFuel);
                    total_r_fuel = total_r_fuel + Float.parseFloat(completedFuelRequestList.get(i).RequiredFuel);
                } else {
                    total_fuel_cash_request = total_fuel_cash_request + Float.parseFloat(completedFuelRequestList.get(i).RequiredFuel);
                    total_fuel_cash_given = total_fuel_cash_given + Float.parseFloat(completedFuelRequestList.get(i).FilledFuel);
                    // Cash is converted to litres: given cash 500 at price 100 adds 5.0 to
                    // total_fuel_given_qty. Rows priced at zero are only logged, which avoids
                    // dividing by zero.
                    if (Double.parseDouble(completedFuelRequestList.get(i).FuelPrice) != 0) {
                        double cal = Double.parseDouble(completedFuelRequestList.get(i).FilledFuel) / Double.parseDouble(completedFuelRequestList.get(i).FuelPrice);
                        total_fuel_given_qty = (float) (total_fuel_given_qty + cal);
                    }
                    else {
                        Log.d("DATA",""+Double.parseDouble(completedFuelRequestList.get(i).FuelPrice));
                    }
                    // Only the first space-separated token is parsed, so "500" and "500 INR" both
                    // yield 500.
                    String newTempStringRequired[] = completedFuelRequestList.get(i).RequiredFuel.split(" ");

                    if (Double.parseDouble(completedFuelRequestList.get(i).FuelPrice) != 0) {
                        double cal = Double.parseDouble(newTempStringRequired[0]) / Double.parseDouble(completedFuelRequestList.get(i).FuelPrice);
                        total_fuel_used = (float) (total_fuel_used + cal);
                    }
                }
                // Cash fields are summed for every row, whatever its fuel unit.
                total_g_cash = total_g_cash + Float.parseFloat(completedFuelRequestList.get(i).GivenCash);
                total_r_cash = total_r_cash + Float.parseFloat(completedFuelRequestList.get(i).RequiredCash);

            }

            // Float sums are concatenated with Java's default float text, such as 20.0, while
            // litre conversions pass through roundTwoDecimals.
            total_filled_fuel.setText(total_f_fuel + " LTR & " + total_fuel_cash_given + "(" + roundTwoDecimals(total_fuel_given_qty) + " LTR ) INR");
            total_given_cash.setText(total_g_cash + " INR");
            total_required_cash.setText(total_r_cash + " INR");

            total_required_fuel.setText(total_r_fuel + " LTR " + " & " + total_fuel_cash_request + " INR (" + roundTwoDecimals(total_fuel_used) + " LTR )");

            // Both summary rows are made visible on each recompute, even when the rows sum to
            // zero.
            ll_total_f_fuel.setVisibility(View.VISIBLE);
            ll_total_given_cash.setVisibility(View.VISIBLE);
        } else {


            // Pump-side rows: a RequiredFuel containing LTR is a litre request, and anything else
            // is a cash request.
            for (int i = 0; i < completedFuelRequestList.size(); i++) {
                // pump values carry a three-letter unit suffix ("LTR"/"INR") that is cut off before parsing
                if (completedFuelRequestList.get(i).RequiredFuel.contains("LTR")) {

                    // Cutting three characters from "20 LTR" leaves "20 ", and Float.parseFloat
                    // ignores the trailing space, giving 20.0.
                    total_r_fuel = total_r_fuel + Float.parseFloat(completedFuelRequestList.get(i).RequiredFuel.substring(0, completedFuelRequestList.get(i).RequiredFuel.length() - 3));
                    total_f_fuel = total_f_fuel + Float.parseFloat(completedFuelRequestList.get(i).FilledFuel.substring(0, completedFuelRequestList.get(i).FilledFuel.length() - 3));
                } else {
                    if (Double.parseDouble(completedFuelRequestList.get(i).FuelPrice) != 0) {
                        // "500 INR" at price 100 becomes "500 " and adds 5.0 litres. A zero price
                        // skips only this conversion, and the cash sum below still counts the row.
                        double cal = Double.parseDouble(completedFuelRequestList.get(i).FilledFuel.substring(0, completedFuelRequestList.get(i).FilledFuel.length() - 3)) / Double.parseDouble(completedFuelRequestList.get(i).FuelPrice);
                        total_fuel_given_qty = (float) (total_fuel_given_qty + cal);
                    }
                    total_fuel_cash_given = total_fuel_cash_given + Float.parseFloat(completedFuelRequestList.get(i).FilledFuel.substring(0, completedFuelRequestList.get(i).FilledFuel.length() - 3));
                    // total_r_cash_fuel collects requested cash amounts and is filled only on this
                    // pump-side branch.
                    total_r_cash_fuel = total_r_cash_fuel + Float.parseFloat(completedFuelRequestList.get(i).RequiredFuel.substring(0, completedFuelRequestList.get(i).RequiredFuel.length() - 3));
                    // split(" ")[0] on "500 INR" gives "500", the same number the substring form
                    // yields, used here for the litres requested.
                    String newTempStringRequired[] = completedFuelRequestList.get(i).RequiredFuel.split(" ");

                    if (Double.parseDouble(completedFuelRequestList.get(i).FuelPrice) != 0) {
                        double cal = Double.parseDouble(newTempStringRequired[0]) / Double.parseDouble(completedFuelRequestList.get(i).FuelPrice);
                        total_fuel_used = (float) (total_fuel_used + cal);
                    }

                }
                total_g_cash = total_g_cash + Float.parseFloat(completedFuelRequestList.get(i).GivenCash);
                total_r_cash = total_r_cash + Float.parseFloat(completedFuelRequestList.get(i).RequiredCash);

            }

            // The required and filled lines each combine litre requests, cash requests and the
            // litres those cash amounts buy at each row's price.
            total_required_fuel.setText(total_r_fuel + " LTR & " + total_r_cash_fuel + " INR" + " (" + roundTwoDecimals(total_fuel_used) + " LTR)");
            total_required_cash.setText(total_r_cash + " INR");

            total_filled_fuel.setText(total_f_fuel + " LTR & " + total_fuel_cash_given + "(" + roundTwoDecimals(total_fuel_given_qty) + " LTR ) INR");
            total_given_cash.setText(total_g_cash + " INR");


            ll_total_f_fuel.setVisibility(View.VISIBLE);
            ll_total_given_cash.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats with at most two decimals and parses the text back: 3.14159 becomes "3.14" and then
     * 3.14, and 2.0 becomes "2" and then 2.0. US symbols keep the decimal point a dot, so
     * Double.valueOf can parse it whatever the device locale.
     */
    double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(twoDForm.format(d));
    }

    /**
     * Each completed request is one group row showing the filled fuel, with a single child row
     * showing what was requested. Both read the outer list field for count and items, while
     * allRequests is a private snapshot used only to refill that list during filtering.
     */
    public class CompletedFuelrequestAdapter extends BaseExpandableListAdapter {
        List<CompletedFuelRequestModel> allRequests;

        /**
         * Copies the rows at construction, so clearing the shared list in filter does not lose
         * them.
         */
        public CompletedFuelrequestAdapter(List<CompletedFuelRequestModel> completedFuelRequestList) {
            allRequests = new ArrayList<>();
            allRequests.addAll(completedFuelRequestList);
        }

        @Override
        public int getGroupCount() {
            // Reads the outer field rather than allRequests, so filter changes what is shown by
            // rewriting that list.
            return completedFuelRequestList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every group has exactly one child, the request-details row.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return completedFuelRequestList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // The child view takes its data from the group's model, so this child object is not
            // read by getChildView.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, which shift when filtering, so they are reported as not
            // stable.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final CompletedFuelRequestModel completedFuelRequestModel = (CompletedFuelRequestModel) getGroup(groupPosition);

            // Views are recycled, so every text and visibility below is set on each call to avoid
            // showing another row's state.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group_completed_fuel_request_two, null);
            }

            TextView pump_name = convertView.findViewById(R.id.pump_name);
            TextView reg_number = convertView.findViewById(R.id.reg_number);
            TextView required_fuel = convertView.findViewById(R.id.required_fuel);
            TextView required_cash = convertView.findViewById(R.id.required_cash);
            TextView total_amount = convertView.findViewById(R.id.total_amount);
            TextView served_on = convertView.findViewById(R.id.served_on);
            TextView txt_is_paid = convertView.findViewById(R.id.txt_is_paid);
            ImageView img_edit = convertView.findViewById(R.id.img_edit);


            reg_number.setText(completedFuelRequestModel.RegNumber);
            required_cash.setText("Given Cash = " + "INR " + completedFuelRequestModel.GivenCash);
            total_amount.setText("Total - " + "INR " + completedFuelRequestModel.TotalAmount);
            // IsPaid is a text field compared case-insensitively with "true"; any other value
            // shows No.
            if (completedFuelRequestModel.IsPaid.equalsIgnoreCase("true")) {
                txt_is_paid.setText("Is Paid - Yes");
            } else {
                txt_is_paid.setText("Is Paid - No");
            }

            // The edit icon is offered only to non-transporter roles and only when the row's
            // AllowEdit is "1".
            if (completedFuelRequestModel.AllowEdit.equalsIgnoreCase("1") && (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) && !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch))) {
                img_edit.setVisibility(View.VISIBLE);
            } else {
                img_edit.setVisibility(View.GONE);
            }


            img_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's ID is passed to the edit screen, which opens through
                    // AppConstant.loadFragmentFull.
                    AppConstant.loadFragmentFull(new EditCompletedRequestFragment(completedFuelRequestModel.ID), "EditCompletedRequestFragment", getFragmentManager());
                }
            });


            final String givenFuel = completedFuelRequestModel.FilledFuel;
            final String givenFuelPrice = completedFuelRequestModel.FuelPrice;

            // The first space-separated token is the number: "20 LTR" at price 95.5 gives total
            // 1910.0.
            String newTempStringGiven[] = givenFuel.split(" ");

            if ((givenFuel != null && !givenFuel.isEmpty()) && (givenFuelPrice != null && !givenFuelPrice.isEmpty())) {
                total = Double.parseDouble(newTempStringGiven[0]) * Double.parseDouble(givenFuelPrice);
            } else {
                total = 0.0;
            }
            // Non-transporter rows show the requester and FuelDate, while transporter rows show
            // the pump name and FilledDate.
            if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) && !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                pump_name.setText(completedFuelRequestModel.RequestBy);
                served_on.setText("Filled Date - " + completedFuelRequestModel.FuelDate);
                // Cash fills are shown as litres bought: "500 INR" at price 100 gives LTR 5.0. The
                // text is written only when the price is nonzero.
                if (completedFuelRequestModel.FilledFuel.contains("INR")) {
                    if (Double.parseDouble(completedFuelRequestModel.FuelPrice) != 0) {
                        Double litres = Double.parseDouble(newTempStringGiven[0]) / Double.parseDouble(completedFuelRequestModel.FuelPrice);
                        // FuelType "1" is labelled Dsl, and every other value Ptl.
                        if (completedFuelRequestModel.FuelType.equals("1")) {
                            required_fuel.setText(completedFuelRequestModel.FilledFuel + " " + "(Dsl) @" + completedFuelRequestModel.FuelPrice + " = LTR " + roundTwoDecimals(litres));
                        } else {
                            required_fuel.setText(completedFuelRequestModel.FilledFuel + " " + "(Ptl) @" + completedFuelRequestModel.FuelPrice + " = LTR " + roundTwoDecimals(litres));
                        }
                    }
                } else {
                    // Litre fills show the cost held in total, rounded to two decimals.
                    if (completedFuelRequestModel.FuelType.equals("1")) {
                        required_fuel.setText(completedFuelRequestModel.FilledFuel + " " + "(Dsl) @" + completedFuelRequestModel.FuelPrice + " = " + "INR " + roundTwoDecimals(total));
                    } else {
                        required_fuel.setText(completedFuelRequestModel.FilledFuel + " " + "(Ptl) @" + completedFuelRequestModel.FuelPrice + " = " + "INR " + roundTwoDecimals(total));
                    }
                }
            } else {
                served_on.setText("Filled Date - " + completedFuelRequestModel.FilledDate);
                pump_name.setText(completedFuelRequestModel.PumpName);

                // Transporter values carry no suffix, so the unit label is added here from
                // FuelUnit. "1" appends LTR and shows the cost, while anything else appends INR
                // and shows the litres.
                if (completedFuelRequestModel.FuelUnit.equals("1")) {

                    if (completedFuelRequestModel.FuelType.equals("1")) {
                        required_fuel.setText(completedFuelRequestModel.FilledFuel + " " + "LTR (Dsl) @" + completedFuelRequestModel.FuelPrice + " = " + "INR " + roundTwoDecimals(total));
                    } else {
                        required_fuel.setText(completedFuelRequestModel.FilledFuel + " " + "LTR (Ptl) @" + completedFuelRequestModel.FuelPrice + " = " + "INR " + roundTwoDecimals(total));
                    }
                } else {
                    // FilledFuel is parsed whole, since it has no suffix here; a zero price yields
                    // 0.0 litres instead of dividing.
                    Double litres = Double.parseDouble(completedFuelRequestModel.FuelPrice) != 0 ? Double.parseDouble(completedFuelRequestModel.FilledFuel) / Double.parseDouble(completedFuelRequestModel.FuelPrice) : 0.0;
                    if (completedFuelRequestModel.FuelType.equals("1")) {
                        required_fuel.setText(completedFuelRequestModel.FilledFuel + " " + "INR (Dsl) @" + completedFuelRequestModel.FuelPrice + " x " + roundTwoDecimals(litres));
                    } else {
                        required_fuel.setText(completedFuelRequestModel.FilledFuel + " " + "INR (Ptl) @" + completedFuelRequestModel.FuelPrice + " x " + roundTwoDecimals(litres));
                    }
                }
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // The child reuses its group's model, since each group has one child and childPosition
            // is not needed.
            final CompletedFuelRequestModel completedFuelRequestModel = (CompletedFuelRequestModel) getGroup(groupPosition);

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_item_completed_fuel_request_two, null);
            }

            TextView by = convertView.findViewById(R.id.by);
            TextView reg_number = convertView.findViewById(R.id.reg_number);
            TextView required_fuel = convertView.findViewById(R.id.required_fuel);
            TextView required_cash = convertView.findViewById(R.id.required_cash);
            TextView required_date = convertView.findViewById(R.id.required_date);
            TextView btn_download = convertView.findViewById(R.id.btn_download);
            TextView required_remarks = convertView.findViewById(R.id.required_remarks);

            by.setText("By - " + completedFuelRequestModel.PumpName);
            reg_number.setText(completedFuelRequestModel.RegNumber);
            required_cash.setText("INR " + completedFuelRequestModel.RequiredCash);
            required_date.setText("Required on" + " - " + completedFuelRequestModel.RequiredDate);
            // The remarks row is hidden when the remarks are missing or empty, so a recycled view
            // cannot show another row's remarks.
            if (completedFuelRequestModel.RequiredRemarks != null && !completedFuelRequestModel.RequiredRemarks.isEmpty()) {
                required_remarks.setVisibility(View.VISIBLE);
                required_remarks.setText(completedFuelRequestModel.RequiredRemarks);
            } else {
                required_remarks.setVisibility(View.GONE);
            }
            final String requiredFuel = completedFuelRequestModel.RequiredFuel;
            final String enquiryFuelPrice = completedFuelRequestModel.FuelPrice;

            // Same first-token parse as in getGroupView, now on RequiredFuel: "20" at price 95.5
            // gives requiredTotal 1910.0.
            String newTempStringRequired[] = requiredFuel.split(" ");

            if (requiredFuel != null && !requiredFuel.isEmpty() && enquiryFuelPrice != null && !enquiryFuelPrice.isEmpty()) {
                requiredTotal = Double.parseDouble(newTempStringRequired[0]) * Double.parseDouble(enquiryFuelPrice);
            } else {
                requiredTotal = 0.0;
            }

            // The button appears only with a non-empty ImageURL. Its click adds an ImageFragment
            // over frame_full with a back-stack entry, so Back returns to this list.
            if (completedFuelRequestModel.ImageURL.equalsIgnoreCase("")) {
                btn_download.setVisibility(View.GONE);
            } else {
                btn_download.setVisibility(View.VISIBLE);
            }

            btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getFragmentManager().beginTransaction().add(R.id.frame_full, new ImageFragment(completedFuelRequestModel.ImageURL), "ImageFragment").addToBackStack(null).commit();
                }
            });

            // Non-transporter children take the unit from an "INR" suffix in RequiredFuel, while
            // transporter children take it from FuelUnit.
            if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) && !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                by.setVisibility(View.VISIBLE);

                if (completedFuelRequestModel.RequiredFuel.contains("INR")) {
                    // The requested cash is converted to litres, or set to 0.0 when the price is
                    // zero.
                    Double litres = Double.parseDouble(completedFuelRequestModel.FuelPrice) != 0 ? Double.parseDouble(newTempStringRequired[0]) / Double.parseDouble(completedFuelRequestModel.FuelPrice) : 0.0;
                    if (completedFuelRequestModel.FuelType.equals("1")) {
                        // When IsFullTank is "true", every branch shows the filled amount at the
                        // row's price instead of the requested amount.
                        if (completedFuelRequestModel.IsFullTank.equalsIgnoreCase("true")) {
                            required_fuel.setText("Full Tank " + "@" + completedFuelRequestModel.FuelPrice + " = " + completedFuelRequestModel.FilledFuel + " " + "INR");
                        } else {
                            required_fuel.setText(completedFuelRequestModel.RequiredFuel + " " + "(Dsl) @" + completedFuelRequestModel.FuelPrice + " = " + "LTR " + roundTwoDecimals(litres));
                        }
                    } else {
                        if (completedFuelRequestModel.IsFullTank.equalsIgnoreCase("true")) {
                            required_fuel.setText("Full Tank " + "@" + completedFuelRequestModel.FuelPrice + " = " + completedFuelRequestModel.FilledFuel + " " + "INR");
                        } else {
                            required_fuel.setText(completedFuelRequestModel.RequiredFuel + " " + "(Ptl) @" + completedFuelRequestModel.FuelPrice + " = " + "LTR " + roundTwoDecimals(litres));
                        }
                    }
                } else {
                    if (completedFuelRequestModel.FuelType.equals("1")) {
                        if (completedFuelRequestModel.IsFullTank.equalsIgnoreCase("true")) {
                            required_fuel.setText("Full Tank " + "@" + completedFuelRequestModel.FuelPrice + " = " + completedFuelRequestModel.FilledFuel + " " + "INR");
                        } else {
                            required_fuel.setText(completedFuelRequestModel.RequiredFuel + " " + "(Dsl) @" + completedFuelRequestModel.FuelPrice + " = " + "INR " + roundTwoDecimals(requiredTotal));
                        }
                    } else {
                        if (completedFuelRequestModel.IsFullTank.equalsIgnoreCase("true")) {
                            required_fuel.setText("Full Tank " + "@" + completedFuelRequestModel.FuelPrice + " = " + completedFuelRequestModel.FilledFuel + " " + "INR");
                        } else {
                            required_fuel.setText(completedFuelRequestModel.RequiredFuel + " " + "(Ptl) @" + completedFuelRequestModel.FuelPrice + " = " + "INR " + roundTwoDecimals(requiredTotal));
                        }
                    }
                }
            } else {
                by.setVisibility(View.GONE);

                if (completedFuelRequestModel.FuelUnit.equals("1")) {

                    if (completedFuelRequestModel.FuelType.equals("1")) {
                        if (completedFuelRequestModel.IsFullTank.equalsIgnoreCase("true")) {
                            required_fuel.setText("Full Tank " + "@" + completedFuelRequestModel.FuelPrice + " = " + completedFuelRequestModel.FilledFuel + " " + "INR");
                        } else {
                            required_fuel.setText(completedFuelRequestModel.RequiredFuel + " " + "LTR (Dsl) @" + completedFuelRequestModel.FuelPrice + " = " + "INR " + roundTwoDecimals(requiredTotal));
                        }
                    } else {
                        if (completedFuelRequestModel.IsFullTank.equalsIgnoreCase("true")) {
                            required_fuel.setText("Full Tank " + "@" + completedFuelRequestModel.FuelPrice + " = " + completedFuelRequestModel.FilledFuel + " " + "INR");

                        } else {
                            required_fuel.setText(completedFuelRequestModel.RequiredFuel + " " + "LTR (Ptl) @" + completedFuelRequestModel.FuelPrice + " = " + "INR " + roundTwoDecimals(requiredTotal));
                        }
                    }
                } else {
                    // The unsuffixed RequiredFuel is parsed whole and divided by the price: 500 at
                    // 100 gives 5.0, and a zero price gives 0.0.
                    Double litres = Double.parseDouble(completedFuelRequestModel.FuelPrice) != 0 ? Double.parseDouble(completedFuelRequestModel.RequiredFuel) / Double.parseDouble(completedFuelRequestModel.FuelPrice) : 0.0;
                    if (completedFuelRequestModel.FuelType.equals("1")) {
                        if (completedFuelRequestModel.IsFullTank.equalsIgnoreCase("true")) {
                            required_fuel.setText("Full Tank " + "@" + completedFuelRequestModel.FuelPrice + " = " + completedFuelRequestModel.FilledFuel + " " + "INR");
                        } else {
                            required_fuel.setText(completedFuelRequestModel.RequiredFuel + " " + "INR " + "(Dsl) @" + completedFuelRequestModel.FuelPrice + " x " + roundTwoDecimals(litres));
                        }
                    } else {
                        if (completedFuelRequestModel.IsFullTank.equalsIgnoreCase("true")) {
                            required_fuel.setText("Full Tank " + "@" + completedFuelRequestModel.FuelPrice + " = " + completedFuelRequestModel.FilledFuel + " " + "INR");
                        } else {
                            required_fuel.setText(completedFuelRequestModel.RequiredFuel + " " + "INR " + "(Ptl) @" + completedFuelRequestModel.FuelPrice + " x " + roundTwoDecimals(litres));
                        }
                    }
                }


            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Lowercases the query and does case-insensitive substring matching over several text
         * fields; an empty query restores every row from allRequests.
         */
        public void filter(String text) {
            text = text.toLowerCase();

            // The shared list is emptied in place and refilled, so the adapter's group count
            // follows the match set.
            completedFuelRequestList.clear();
            if (text.isEmpty()) {
                completedFuelRequestList.addAll(allRequests);
            } else {
                // Only non-transporter roles also match RequestBy. Both sides match PumpName,
                // RegNumber, RequiredCash, RequiredDate, RequiredFuel and FuelUnit, skipping null
                // fields, so a query of "ab" keeps a row whose RegNumber contains "AB".
                if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) && !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                    for (CompletedFuelRequestModel s : allRequests) {
                        if ((s.PumpName != null && s.PumpName.toLowerCase().contains(text)) ||
                                (s.RegNumber != null && s.RegNumber.toLowerCase().contains(text)) ||
                                (s.RequestBy != null && s.RequestBy.toLowerCase().contains(text)) ||
                                (s.RequiredCash != null && s.RequiredCash.toLowerCase().contains(text)) ||
                                (s.RequiredDate != null && s.RequiredDate.toLowerCase().contains(text)) ||
                                (s.RequiredFuel != null && s.RequiredFuel.toLowerCase().contains(text)) ||
                                (s.FuelUnit != null && s.FuelUnit.toLowerCase().contains(text))) {
                            completedFuelRequestList.add(s);
                        }
                    }

                } else {
                    for (CompletedFuelRequestModel s : allRequests) {
                        if ((s.PumpName != null && s.PumpName.toLowerCase().contains(text)) ||
                                (s.RegNumber != null && s.RegNumber.toLowerCase().contains(text)) ||
                                (s.RequiredCash != null && s.RequiredCash.toLowerCase().contains(text)) ||
                                (s.RequiredDate != null && s.RequiredDate.toLowerCase().contains(text)) ||
                                (s.RequiredFuel != null && s.RequiredFuel.toLowerCase().contains(text)) ||
                                (s.FuelUnit != null && s.FuelUnit.toLowerCase().contains(text))) {
                            completedFuelRequestList.add(s);
                        }
                    }
                }
            }
            // Totals are recomputed on the filtered rows before the list view is told to redraw.
            calculatedata();
            notifyDataSetChanged();
        }
    }

    /**
     * On Status 1, shows the server message and pushes an ImageFragment over frame_full with a
     * back-stack entry. Other statuses show only the message, and parse errors are logged.
     */
    public void parseDownloadList(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                getFragmentManager().beginTransaction().add(R.id.frame_full, new ImageFragment("abc"), "ImageFragment").addToBackStack(null).commit();
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /**
     * Replaces the shown rows with a list built by the caller and labels the active filter above
     * the list.
     */
    public void setFilter(List<CompletedFuelRequestModel> completedFuelRequestList, String tran_name, String reg) {
        lin_text_filter.setVisibility(View.VISIBLE);

        // A placeholder tran_name such as "Select Transporter" or "Select Pump" means no name was
        // picked, so only the registration number is shown. Otherwise the name is shown, followed
        // by the number on a new line when reg is not empty.
        if (tran_name.contains("Select Transporter") || tran_name.contains("Select Pump")) {
            txt_owner_reg_no.setText(getString(R.string.reg_number) + " : " + reg);
        } else {

            if (reg.equalsIgnoreCase("")) {
                txt_owner_reg_no.setText(tran_name);
            } else {
                txt_owner_reg_no.setText(tran_name + ", \n" + getString(R.string.reg_number) + " : " + reg);
            }
        }

        // Totals are recomputed only for a non-empty list. An empty one hides the summary and the
        // search bar and shows a toast.
        if (completedFuelRequestList.size() > 0) {
            rl_search.setVisibility(View.VISIBLE);
            ll_main.setVisibility(View.VISIBLE);
            this.completedFuelRequestList = completedFuelRequestList;
            calculatedata();

            // The new adapter snapshots this list, so later searching works within the filtered
            // set only.
            completedFuelrequestAdapter = new CompletedFuelrequestAdapter(completedFuelRequestList);
            expandable_list.setAdapter(completedFuelrequestAdapter);
        } else {
            this.completedFuelRequestList = completedFuelRequestList;

            completedFuelrequestAdapter = new CompletedFuelrequestAdapter(completedFuelRequestList);
            expandable_list.setAdapter(completedFuelrequestAdapter);

            rl_search.setVisibility(View.GONE);
            ll_main.setVisibility(View.GONE);

            Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.txt_clear)
    void clearFilterClick() {
        // Clears the search text, hides the filter label and reloads the default current-month
        // range from the server.
        edt_search.setText("");
        lin_text_filter.setVisibility(View.GONE);
        initView();
    }

    /**
     * Adds the given fragment over frame_full with a back-stack entry, the same pattern the
     * download button uses.
     */
    private void openFullFrame(Fragment fragment, String tag) {
        getFragmentManager().beginTransaction().add(R.id.frame_full, fragment, tag).addToBackStack(null).commit();
    }
}
