/*
 * Lists fuel requests with status 1 for the signed-in user and lets them act on each row, with
 * behaviour split by the role stored in SecurePreferences. Transporter and transporter-branch
 * users query by transporter ID, see pump names, and get Edit and Delete buttons. Every other role
 * queries by pump-owner ID, sees who made each request, gets Complete and Reject buttons, and sees
 * running totals. callPendingFuelRequestListApi starts a fetch, parseData turns the JSON reply
 * into pendingFuelRequestList and a fresh adapter, and the adapter's filter rewrites that same
 * list as search text changes. rejectParseData reloads everything when a delete or reject reply
 * reports success.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import in.calnotia.fuelsystem.model.PendingFuelRequestModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingFuelRequestFragment extends Fragment {

    @BindView(R.id.recycler_pending_fuel_request)
    RecyclerView recycler_pending_fuel_request;
    /**
     * Totals panel. Its visibility is changed only for non-transporter roles, since only they get
     * totals.
     */
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    /**
     * Rows currently on screen. The adapter reads its item count and items straight from this
     * field, and filter clears and refills it. Replacing the field, as
     * callPendingFuelRequestListApi does, changes what the adapter shows at its next refresh.
     */
    ArrayList<PendingFuelRequestModel> pendingFuelRequestList;
    /**
     * Null until the first successful list reply. The search watcher checks for null before
     * filtering.
     */
    PendingFuelRequestAdapter pendingFuelRequestAdapter;
    @BindView(R.id.total_required_fuel)
    TextView total_required_fuel;
    @BindView(R.id.total_required_cash)
    TextView total_required_cash;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.img_close_search)
    ImageView img_close_search;
    /**
     * Running totals for pump-owner roles: rupee-valued fuel, cash, and litre-valued fuel.
     * calculatedata rebuilds all three from zero each time it runs.
     */
    float total_r_fuel, total_r_cash, total_ltr;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending_fuel_request, container, false);
        // Binding has to happen before the first fetch, because callPendingFuelRequestListApi
        // immediately uses swiperefresh.
        ButterKnife.bind(this, view);

        callPendingFuelRequestListApi();

        swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull reloads from the server. parseData then installs a new,
                        // unfiltered adapter, while any text already in the search box stays where
                        // it is.
                        callPendingFuelRequestListApi();
                    }
                }
        );

        edt_search.addTextChangedListener(new TextWatcher() {
                                              @Override
                                              public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                  // Typing before the first list has arrived does
                                                  // nothing, because the adapter is still null. s + ""
                                                  // turns the CharSequence into a String for filter.
                                                  if (pendingFuelRequestAdapter != null) pendingFuelRequestAdapter.filter(s + "");
                                              }

                                              @Override
                                              public void beforeTextChanged(CharSequence s, int start,
                                                                            int count, int after) {
                                              }

                                              @Override
                                              public void afterTextChanged(Editable s) {
                                              }
                                          }
        );

        return view;
    }

    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick() {
        // Clearing the box fires the text watcher with an empty string, which makes filter restore
        // every row. Skipping setText when the box is already empty avoids a needless filter and
        // totals pass.
        if (!edt_search.getText().toString().isEmpty()) {
            edt_search.setText("");
        }
    }

    public void callPendingFuelRequestListApi() {
        // The spinner stays on until parseData turns it off.
        swiperefresh.setRefreshing(true);
        // Swapping in an empty list and notifying empties the screen while the request is in
        // flight. This works because the adapter reads this field rather than holding its own copy
        // for display.
        pendingFuelRequestList = new ArrayList<>();
        if (pendingFuelRequestAdapter != null) pendingFuelRequestAdapter.notifyDataSetChanged();
        // Roles are compared ignoring case. Transporter and transporter-branch users fetch by
        // transporter ID, and any other role fetches by pump-owner ID. Both requests also send the
        // stored database name and status 1.
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) ||
                SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {

            WebApiHelper webApiHelper = new WebApiHelper(104, PendingFuelRequestFragment.this, false);
            RequestParams requestParams = new RequestParams();
            requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            requestParams.put("db", SecurePreferences.getStringPreference(getActivity(), "db_name"));
            requestParams.put("status", 1);
            webApiHelper.callGetApi("https://pumpapi.example/api/Order/GetFuelRequest", requestParams);
        } else {

            WebApiHelper webApiHelper = new WebApiHelper(104, PendingFuelRequestFragment.this, false);
            RequestParams requestParams = new RequestParams();
            requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            requestParams.put("db", SecurePreferences.getStringPreference(getActivity(), "db_name"));
            requestParams.put("status", 1);
            webApiHelper.callGetApi("https://pumpapi.example/api/Pump/GetFuelRequestForPump", requestParams);
        }
    }

    public void parseData(String response) {
        // The spinner stops before parsing, so it also stops when the reply is malformed.
        swiperefresh.setRefreshing(false);
        try {

            JSONObject object = new JSONObject(response);

            // optInt returns 0 when Status is missing or not numeric, so such replies fall to the
            // toast branch.
            if (object.optInt("Status") == 1) {
                JSONArray array = null;
                // The two role groups receive the array under different keys: Data for pump-owner
                // roles, FuelRequestList for transporter roles. A missing key throws
                // JSONException, which is caught below and only logged.
                if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) &&
                        !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                    array = object.getJSONArray("Data");
                } else {
                    array = object.getJSONArray("FuelRequestList");
                }

                Gson gson = new Gson();
                Type listType = new TypeToken<List<PendingFuelRequestModel>>() {
                }.getType();
                // Gson fills each PendingFuelRequestModel by matching JSON keys to field names.
                pendingFuelRequestList = gson.fromJson(array.toString(), listType);


                // The search bar is shown only when there is something to search. The totals panel
                // follows the same rule, but only for pump-owner roles.
                if (pendingFuelRequestList.size() > 0) {
                    rl_search.setVisibility(View.VISIBLE);
                    if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) &&
                            !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                        ll_main.setVisibility(View.VISIBLE);
                    }
                } else {
                    rl_search.setVisibility(View.GONE);
                    if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) &&
                            !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                        ll_main.setVisibility(View.GONE);
                    }
                }

                // Totals are computed before the adapter is created, because calculatedata reads
                // pendingFuelRequestList directly.
                if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) &&
                        !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                    calculatedata();
                }
                // A new layout manager and adapter are installed on every successful reply. The
                // adapter copies the list just parsed and keeps that copy as its unfiltered source
                // for search.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recycler_pending_fuel_request.setLayoutManager(layoutManager);
                pendingFuelRequestAdapter = new PendingFuelRequestAdapter(pendingFuelRequestList);
                recycler_pending_fuel_request.setAdapter(pendingFuelRequestAdapter);


            } else {
                Toast.makeText(getActivity(), object.optString("Message"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Failures are only logged. The user sees no message, and whatever was last set on
            // screen stays.
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    private void calculatedata() {
        // Zeroing first matters because filter calls this on every keystroke; without it the sums
        // would keep accumulating.
        total_r_fuel = 0.0f;
        total_r_cash = 0.0f;
        total_ltr = 0.0f;
        for (int i = 0; i < pendingFuelRequestList.size(); i++) {
            // Every RequiredCash must parse as a float. A non-numeric value throws
            // NumberFormatException out of this method.
            total_r_cash = total_r_cash + Float.parseFloat(pendingFuelRequestList.get(i).RequiredCash);
            // Values containing LTR add to the litre total, and anything else adds to the rupee
            // total. Both kinds drop their last three characters before parsing. For rows 20LTR,
            // 15LTR and 500INR with cash 1000, 800 and 500, the fuel label reads "500.0 INR" over
            // "35.0 LTR", and the cash label is the INR string followed by 2300.0.
            if (pendingFuelRequestList.get(i).RequiredFuel.contains("LTR")) {
                total_ltr = total_ltr + Float.parseFloat(pendingFuelRequestList.get(i).RequiredFuel.substring(0, pendingFuelRequestList.get(i).RequiredFuel.length() - 3));
            } else {
                total_r_fuel = total_r_fuel + Float.parseFloat(pendingFuelRequestList.get(i).RequiredFuel.substring(0, pendingFuelRequestList.get(i).RequiredFuel.length() - 3));
            }
        }
        total_required_fuel.setText(total_r_fuel + " INR\n" + total_ltr + " LTR");
        total_required_cash.setText(getResources().getString(R.string.INR) + total_r_cash);
    }

    /**
     * Reached only from the transporter Delete confirmation. It sends the user ID and the request
     * ID.
     */
    private void onDeleteClick(String id) {
        WebApiHelper webApiHelper = new WebApiHelper(108, PendingFuelRequestFragment.this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        requestParams.put("fuelRequestID", id);
        webApiHelper.callGetApi("https://pumpapi.example/api/Order/DeleteFuelRequest", requestParams);
    }

    /**
     * Reached only from the pump-owner Reject dialog. The typed reason is sent as remarks.
     */
    private void onRejectClick(String id, String comment) {
        WebApiHelper webApiHelper = new WebApiHelper(108, PendingFuelRequestFragment.this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        requestParams.put("requestID", id);
        requestParams.put("remarks", comment);
        webApiHelper.callGetApi("https://pumpapi.example/api/Pump/RejectFuelRequest", requestParams);
    }

    /**
     * Shows the server Message whatever the outcome. Only Status 1 triggers a reload, which
     * fetches fresh rows and replaces the adapter.
     */
    public void rejectParseData(String response) {
        try {

            JSONObject object = new JSONObject(response);
            if (object.optInt("Status") == 1) {
                Toast.makeText(getActivity(), object.optString("Message"), Toast.LENGTH_SHORT).show();
                callPendingFuelRequestListApi();
            } else {
                Toast.makeText(getActivity(), object.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /**
     * Holds one row's views. ButterKnife fills the fields in the constructor from the
     * recycle_pending_fuel_request layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pump_name)
        TextView pump_name;
        @BindView(R.id.reg_number)
        TextView reg_number;
        @BindView(R.id.request_by)
        TextView request_by;
        @BindView(R.id.required_cash)
        TextView required_cash;
        @BindView(R.id.required_date)
        TextView required_date;
        @BindView(R.id.required_fuel)
        TextView required_fuel;
        @BindView(R.id.btn_reject)
        Button btn_reject;
        @BindView(R.id.btn_complete)
        Button btn_complete;
        @BindView(R.id.card_call)
        CardView card_call;
        @BindView(R.id.txt_remarks)
        TextView txt_remarks;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Displays the enclosing fragment's pendingFuelRequestList, not a list of its own. allRequests
     * is used only as the unfiltered source for search.
     */
    public class PendingFuelRequestAdapter extends RecyclerView.Adapter<MyViewHolder> {

        List<PendingFuelRequestModel> allRequests;

        public PendingFuelRequestAdapter(List<PendingFuelRequestModel> list) {
            // The copy is required because filter clears pendingFuelRequestList, which is the very
            // list passed in here. Without the copy, the first keystroke would empty the source as
            // well.
            allRequests = new ArrayList<PendingFuelRequestModel>();
            allRequests.addAll(list);
        }

        public void filter(String charText) {
            // Both the search text and each field are lowercased, so matching is a
            // case-insensitive substring test. For example, "ab" matches a RegNumber of
            // "MH12AB1234".
            charText = charText.toLowerCase();
            pendingFuelRequestList.clear();
            // Empty text restores every row in the original reply order.
            if (charText.isEmpty()) {
                pendingFuelRequestList.addAll(allRequests);
            } else {
                // Transporter roles search pump name, registration, cash, date, fuel amount and
                // unit. Other roles also search RequestBy. Null fields never match and never
                // throw.
                if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) ||
                        SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                    for (PendingFuelRequestModel pendingFuelRequestModel : allRequests) {
                        if ((pendingFuelRequestModel.PumpName != null && pendingFuelRequestModel.PumpName.toLowerCase().contains(charText))
                                || (pendingFuelRequestModel.RegNumber != null && pendingFuelRequestModel.RegNumber.toLowerCase().contains(charText))
                                || (pendingFuelRequestModel.RequiredCash != null && pendingFuelRequestModel.RequiredCash.toLowerCase().contains(charText))
                                || (pendingFuelRequestModel.RequiredDate != null && pendingFuelRequestModel.RequiredDate.toLowerCase().contains(charText))
                                || (pendingFuelRequestModel.RequiredFuel != null && pendingFuelRequestModel.RequiredFuel.toLowerCase().contains(charText))
                                || (pendingFuelRequestModel.FuelUnit != null && pendingFuelRequestModel.FuelUnit.toLowerCase().contains(charText))) {
                            pendingFuelRequestList.add(pendingFuelRequestModel);

                        }
                    }
                } else {
                    for (PendingFuelRequestModel pendingFuelRequestModel : allRequests) {
                        if ((pendingFuelRequestModel.PumpName != null && pendingFuelRequestModel.PumpName.toLowerCase().contains(charText))
                                || (pendingFuelRequestModel.RegNumber != null && pendingFuelRequestModel.RegNumber.toLowerCase().contains(charText))
                                || (pendingFuelRequestModel.RequestBy != null && pendingFuelRequestModel.RequestBy.toLowerCase().contains(charText))
                                || (pendingFuelRequestModel.RequiredCash != null && pendingFuelRequestModel.RequiredCash.toLowerCase().contains(charText))
                                || (pendingFuelRequestModel.RequiredDate != null && pendingFuelRequestModel.RequiredDate.toLowerCase().contains(charText))
                                || (pendingFuelRequestModel.RequiredFuel != null && pendingFuelRequestModel.RequiredFuel.toLowerCase().contains(charText))
                                || (pendingFuelRequestModel.FuelUnit != null && pendingFuelRequestModel.FuelUnit.toLowerCase().contains(charText))) {
                            pendingFuelRequestList.add(pendingFuelRequestModel);

                        }
                    }
                }
            }
            // Totals are recomputed over the filtered rows, so pump owners always see sums for
            // exactly the rows on screen.
            if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) &&
                    !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                calculatedata();
            }
            // A full refresh is used because any subset of rows may have dropped out.
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_pending_fuel_request, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Reads the fragment's current list, which filter may have changed since the last
            // bind.
            final PendingFuelRequestModel pendingFuelRequestModel = pendingFuelRequestList.get(position);
            // RequiredRemarks must be non-null here; an empty value hides the remarks line.
            // Visibility is set in both branches because holders are reused across rows.
            if (pendingFuelRequestModel.RequiredRemarks.isEmpty()) {
                holder.txt_remarks.setVisibility(View.GONE);
            } else {
                holder.txt_remarks.setVisibility(View.VISIBLE);
                holder.txt_remarks.setText(pendingFuelRequestModel.RequiredRemarks);
            }
            // Pump-owner roles see the requester as the title and the pump name in a "Rcvd by"
            // line. Transporter roles see the pump name as the title, no requester line, and the
            // two buttons relabelled as edit and delete.
            if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) &&
                    !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                holder.request_by.setVisibility(View.VISIBLE);
                holder.request_by.setText("Rcvd by - " + pendingFuelRequestModel.PumpName);
                holder.pump_name.setText(pendingFuelRequestModel.RequestBy);
            } else {
                holder.btn_complete.setText(R.string.edit);
                holder.btn_reject.setText(R.string.delete);
                holder.request_by.setVisibility(View.GONE);
                holder.pump_name.setText(pendingFuelRequestModel.PumpName);
            }
            holder.required_date.setText("Required. on - " + pendingFuelRequestModel.RequiredDate);
            // Only the text "true" (any case) adds BVehicleNo in brackets on a second line. Null
            // or any other value shows RegNumber alone.
            if (pendingFuelRequestModel.IsMarketVehicle != null) {
                if (pendingFuelRequestModel.IsMarketVehicle.equalsIgnoreCase("true")) {
                    holder.reg_number.setText(pendingFuelRequestModel.RegNumber + "\n(" + pendingFuelRequestModel.BVehicleNo + ")");
                } else {
                    holder.reg_number.setText(pendingFuelRequestModel.RegNumber);

                }

            } else {
                holder.reg_number.setText(pendingFuelRequestModel.RegNumber);

            }

            holder.required_cash.setText(getResources().getString(R.string.INR) + pendingFuelRequestModel.RequiredCash);

            // IsFullTank and FuelType must be non-null here. Full-tank rows ignore RequiredFuel:
            // FuelType "2" is labelled Ptl and any other value Dsl.
            if (pendingFuelRequestModel.IsFullTank.equalsIgnoreCase("True")) {
                if (pendingFuelRequestModel.FuelType.equalsIgnoreCase("2")) {
                    holder.required_fuel.setText("Full Tank (Ptl)");
                }
                else {
                    holder.required_fuel.setText("Full Tank (Dsl)");
                }
            }
            else if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) &&
                    !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                // Pump-owner rows show RequiredFuel unchanged, followed by a type suffix. Here
                // FuelType "1" is Dsl and any other value is Ptl.
                if (pendingFuelRequestModel.FuelType.equals("1")) {
                    holder.required_fuel.setText(pendingFuelRequestModel.RequiredFuel + " (Dsl)");
                } else {
                    holder.required_fuel.setText(pendingFuelRequestModel.RequiredFuel + "   (Ptl)");
                }
            } else {
                // Transporter rows get a unit label added: FuelUnit "1" shows LTR and any other
                // value INR. The same Dsl/Ptl rule then follows.
                if (pendingFuelRequestModel.FuelUnit.equals("1")) {
                    if (pendingFuelRequestModel.FuelType.equals("1")) {
                        holder.required_fuel.setText(pendingFuelRequestModel.RequiredFuel + " LTR (Dsl)");
                    } else {
                        holder.required_fuel.setText(pendingFuelRequestModel.RequiredFuel + " LTR (Ptl)");
                    }
                } else {
                    if (pendingFuelRequestModel.FuelType.equals("1")) {
                        holder.required_fuel.setText(pendingFuelRequestModel.RequiredFuel + " INR (Dsl)");
                    } else {
                        holder.required_fuel.setText(pendingFuelRequestModel.RequiredFuel + " INR (Ptl)");
                    }
                }
            }
            holder.card_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with MobileNo filled in; the user still
                    // has to place the call.
                    Intent theDialer = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + pendingFuelRequestModel.MobileNo));
                    startActivity(theDialer);
                }
            });
            holder.btn_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pump-owner roles open the completion screen, and transporter roles open the
                    // request form constructed with 2. Each screen receives this row's model under
                    // its own argument key.
                    if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) &&
                            !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                        Fragment fragment = new CompleteFuelRequestFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("FUEL_REQUEST", pendingFuelRequestModel);
                        fragment.setArguments(args);
                        // add, rather than replace, keeps this fragment in place under the new
                        // one, and the back-stack entry lets Back return here.
                        getFragmentManager().beginTransaction().add(R.id.frame_full, fragment, "CompleteFuelRequestFragment").addToBackStack(null).commit();
                    } else {
                        Fragment fragment = new NewRquestFragment(2);
                        Bundle args = new Bundle();
                        args.putSerializable("EDIT_REQUEST_DATA", pendingFuelRequestModel);
                        fragment.setArguments(args);
                        getFragmentManager().beginTransaction().add(R.id.frame_full, fragment, "NewRquestFragment").addToBackStack(null).commit();
                    }
                }
            });
            holder.btn_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pump-owner roles have to type a reason before the reject call is sent.
                    // Transporter roles only confirm before the delete call.
                    if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) &&
                            !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        final View view = requireActivity().getLayoutInflater().inflate(R.layout.reject_alert_dialog_design, null);
                        final EditText edt_cancellation_reason = view.findViewById(R.id.edt_cancellation_reason);
                        // Add action buttons
                        builder.setView(view)
                                .setPositiveButton(R.string.reject, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // An empty reason only shows a hint toast, and no request
                                        // is sent.
                                        if (edt_cancellation_reason.getText().toString().equals("") || edt_cancellation_reason.getText().toString().isEmpty()) {
                                            Toast.makeText(getActivity(), R.string.enter_reason_for_reject, Toast.LENGTH_SHORT).show();
                                        } else {
                                            onRejectClick(pendingFuelRequestModel.ID, edt_cancellation_reason.getText().toString());
                                        }

                                    }
                                })
                                .setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.delete_confirmation);
                        builder.setMessage(R.string.are_you_sure_to_delete_this);
                        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The request ID captured when this row was bound is what gets
                                // deleted.
                                onDeleteClick(pendingFuelRequestModel.ID);
                            }
                        });
                        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        android.app.AlertDialog dialog = builder.create();
                        dialog.show();

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the fragment's current list, which may already be filtered.
            return pendingFuelRequestList.size();
        }
    }
}
