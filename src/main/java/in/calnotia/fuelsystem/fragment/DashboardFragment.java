/*
 * Home screen that shows counters for the signed-in user and shortcut cards to the request,
 * invoice, pump, branch and transporter screens. onCreateView binds the views, starts a load, and
 * rearranges cards and relabels titles according to the role saved in preferences; pull-to-refresh
 * repeats the load. callDashboardApi fetches the FCM token, saves it, and sends the user id, role
 * and token to the dashboard endpoint through WebApiHelper. parseData writes the JSON reply into
 * the counters and may open a forced update dialog. Several card handlers choose their destination
 * by comparing a title's current text with a string resource, so the role relabelling and the
 * click routing must stay in step.
 */
package in.calnotia.fuelsystem.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.MainActivity;
import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.fragment.branch_management.BranchFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.CompletedFuelRequestFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.NewRquestFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.PendingFuelRequestFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.RejectedFuelRequestFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.NewInvoiceFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.OutstandingReportFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PaidInvoiceFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PendingInvoiceFragment;
import in.calnotia.fuelsystem.fragment.pump_managemant.PumpFragment;
import in.calnotia.fuelsystem.fragment.transpoter_management.TranspoterFragment;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardFragment extends Fragment {
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    /**
     * Counter views that parseData fills; which of them are visible depends on the role.
     */
    @BindView(R.id.count_total_request)
    TextView count_total_request;
    @BindView(R.id.count_total_trans)
    TextView count_total_trans;
    @BindView(R.id.count_rej_req)
    TextView count_rej_req;
    @BindView(R.id.count_pen_invoice)
    TextView count_pen_invoice;
    @BindView(R.id.count_pen_fuel)
    TextView count_pen_fuel;
    @BindView(R.id.count_com_fuel)
    TextView count_com_fuel;
    @BindView(R.id.count_pen_cash)
    TextView count_pen_cash;
    @BindView(R.id.count_paid_invoice)
    TextView count_paid_invoice;
    @BindView(R.id.count_received_pay)
    TextView count_received_pay;
    @BindView(R.id.count_total_pumps)
    TextView count_total_pumps;
    @BindView(R.id.count_total_branch)
    TextView count_total_branch;
    @BindView(R.id.count_total_vehical)
    TextView count_total_vehical;

    /**
     * Card titles that onCreateView relabels for pump and transporter roles; the click handlers
     * read them back to choose a destination.
     */
    @BindView(R.id.name_total_request)
    TextView name_total_request;
    @BindView(R.id.name_total_trans)
    TextView name_total_trans;
    @BindView(R.id.name_pen_fuel)
    TextView name_pen_fuel;
    @BindView(R.id.name_pen_invoice)
    TextView name_pen_invoice;
    @BindView(R.id.name_received_pay)
    TextView name_received_pay;
    @BindView(R.id.name_pen_cash)
    TextView name_pen_cash;


    @BindView(R.id.cv_completed_request)
    CardView cv_completed_request;

    @BindView(R.id.cv_pending_invoice)
    CardView cv_pending_invoice;

    @BindView(R.id.cv_rejected_request)
    CardView cv_rejected_request;

    @BindView(R.id.cv_total_pumps)
    CardView cv_total_pumps;

    @BindView(R.id.cv_total_branch)
    CardView cv_total_branch;

    @BindView(R.id.cv_total_vehicle)
    CardView cv_total_vehicle;

    @BindView(R.id.cv_total_tranport)
    CardView cv_total_tranport;

    @BindView(R.id.cv_paid_invoice)
    CardView cv_paid_invoice;

    @BindView(R.id.cv_received_payment)
    CardView cv_received_payment;

    /**
     * Row containers that are hidden or shown as a group according to the role.
     */
    @BindView(R.id.ll_received_payment)
    LinearLayout ll_received_payment;

    @BindView(R.id.cv_pending_request_cash)
    CardView cv_pending_request_cash;

    @BindView(R.id.ll_pen_invoice_tot_pumps)
    LinearLayout ll_pen_invoice_tot_pumps;

    @BindView(R.id.ll_transpoter_rej_request)
    LinearLayout ll_transpoter_rej_request;

    @BindView(R.id.ll_request_amount)
    LinearLayout ll_request_amount;

    @BindView(R.id.ll_branch_vehicle)
    LinearLayout ll_branch_vehicle;

    @BindView(R.id.cv_total_request)
    CardView cv_total_request;

    @BindView(R.id.ll_new_request)
    LinearLayout ll_new_request;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, itemView);
        // The load starts before the role layout is applied; its result arrives later through the
        // token listener.
        callDashboardApi();
        count_pen_fuel.setSelected(true);

        // The role is re-read from preferences for each comparison and matched without regard to
        // case. Pump owners and pump branches share this layout.
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.petrol_pump_owner) ||
                SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.petrol_pump_branch)) {
            ll_branch_vehicle.setVisibility(View.GONE);
            cv_rejected_request.setVisibility(View.GONE);
            cv_completed_request.setVisibility(View.GONE);
            cv_total_pumps.setVisibility(View.GONE);
            cv_paid_invoice.setVisibility(View.GONE);
            ll_received_payment.setVisibility(View.VISIBLE);

            name_pen_fuel.setText(R.string.pending_request_Fuel);
            name_pen_fuel.setTextSize(15f);
            name_pen_cash.setText(R.string.pending_request_cash);
            name_pen_cash.setTextSize(15f);
            // From here on this card keeps its id but shows completed requests;
            // onPendingInvoiceClick checks this title to open completed requests instead of
            // pending invoices.
            name_pen_invoice.setText(R.string.completed_request);
            name_pen_invoice.setTextSize(15f);
            // The unpaid invoice title is what sends a tap on cv_total_tranport to the pending
            // invoice list.
            name_total_trans.setText(R.string.unpaid_invoice);
            name_total_trans.setTextSize(15f);
            // This title differs from paid_invoice, so onTotalRequestClick opens the new invoice
            // screen for pump roles.
            name_total_request.setText(R.string.invoice_to_be_generated);
            name_total_request.setTextSize(15f);
            name_received_pay.setText(R.string.outstanding);
            name_received_pay.setTextSize(15f);
        } else if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.petrol_pump_branch)) {

            ll_pen_invoice_tot_pumps.setVisibility(View.GONE);
            ll_transpoter_rej_request.setVisibility(View.GONE);
            ll_request_amount.setVisibility(View.GONE);
            ll_branch_vehicle.setVisibility(View.GONE);

        } else if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            ll_branch_vehicle.setVisibility(View.GONE);
            ll_received_payment.setVisibility(View.GONE);
            ll_new_request.setVisibility(View.VISIBLE);
            cv_rejected_request.setVisibility(View.GONE);
            cv_completed_request.setVisibility(View.GONE);
            cv_total_pumps.setVisibility(View.GONE);
            cv_paid_invoice.setVisibility(View.GONE);
            name_pen_fuel.setText(R.string.pending_request_Fuel);
            name_pen_fuel.setTextSize(15f);
            name_pen_cash.setText(R.string.pending_request_cash);
            name_pen_cash.setTextSize(15f);
            name_pen_invoice.setText(R.string.completed_request);
            name_pen_invoice.setTextSize(15f);
            // The pending invoice title also routes cv_total_tranport to the pending invoice list,
            // under its own screen title.
            name_total_trans.setText(R.string.pending_invoice);
            name_total_trans.setTextSize(15f);
            // With this title, cv_total_request shows the outstanding amount that parseData writes
            // for non-pump roles.
            name_total_request.setText(R.string.outstanding_amount);
            name_total_request.setTextSize(15f);
        } else if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            cv_pending_invoice.setVisibility(View.GONE);
            cv_total_tranport.setVisibility(View.GONE);
            cv_paid_invoice.setVisibility(View.GONE);
            cv_total_branch.setVisibility(View.GONE);
            ll_received_payment.setVisibility(View.GONE);
            ll_new_request.setVisibility(View.VISIBLE);
        }

        // A pull repeats the whole load, including a fresh token fetch.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callDashboardApi();
            }
        });
        return itemView;
    }

    @OnClick(R.id.ll_new_request)
    void onNewRequestClick() {
        ((MainActivity) getActivity()).opendrawerFragment(new NewRquestFragment(1), "NewRquestFragment", getString(R.string.new_request));
    }


    @OnClick(R.id.lin_call)
    void onCallClick() {
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        phoneIntent.setData(Uri.parse("tel:" + "5550100000"));

        startActivity(phoneIntent);
    }


    private void callDashboardApi() {
        {
            // The spinner stays on until parseData handles a response, or the token fetch fails.
            swiperefresh.setRefreshing(true);
            // The token is fetched again on every load, and the request is sent only after the
            // fetch completes.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(@NonNull Task<InstanceIdResult> task) {
                            // The user has left the dashboard: there is no screen to load.
                            if (getActivity() == null) {
                                return;
                            }
                            // If the token fetch fails, nothing is sent to the server; the spinner
                            // stops and the user is told.
                            if (!task.isSuccessful()) {
                                swiperefresh.setRefreshing(false);
                                Toast.makeText(getActivity(), R.string.connection_failed, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult().getToken();
                            // Saved as "auth_token", replacing any earlier value.
                            SecurePreferences.savePreferences(getActivity(), "auth_token", token);


                            WebApiHelper webApiHelper = new WebApiHelper(102, DashboardFragment.this, false);
                            RequestParams requestParams = new RequestParams();
                            // User id and role come from preferences; the token is the one just
                            // fetched.
                            requestParams.put("userID", SecurePreferences.getStringPreference(getActivity(), "userid"));
                            requestParams.put("role", SecurePreferences.getStringPreference(getActivity(), "role"));
                            requestParams.put("token", token);

                            webApiHelper.callGetApi("https://service.example/api/Home/Dashboard", requestParams);
                        }
                    });


        }

    }

    @OnClick(R.id.cv_pending_request)
    public void onPendingRequestClick() {
        ((MainActivity) getActivity()).opendrawerFragment(new PendingFuelRequestFragment(), "PendingFuelRequestFragment", getString(R.string.pending_request));
    }

    @OnClick(R.id.cv_completed_request)
    public void onCompletedRequestClick() {
        ((MainActivity) getActivity()).opendrawerFragment(new CompletedFuelRequestFragment(), "CompletedFuelRequestFragment", getString(R.string.completed_request));
    }

    @OnClick(R.id.cv_paid_invoice)
    public void onPaidInviceClick() {
    }


    @OnClick(R.id.cv_pending_invoice)
    public void onPendingInvoiceClick() {
        // Routing follows the title set in onCreateView. Pump and transporter roles label this
        // card completed_request, so it opens completed requests; any other title opens pending
        // invoices.
        if (name_pen_invoice.getText().toString().equalsIgnoreCase(getResources().getString(R.string.completed_request))) {
            ((MainActivity) getActivity()).opendrawerFragment(new CompletedFuelRequestFragment(), "CompletedFuelRequestFragment", getString(R.string.completed_request));
        } else {
            ((MainActivity) getActivity()).opendrawerFragment(new PendingInvoiceFragment(), "PendingInvoiceFragment", getString(R.string.pending_invoice));
        }
    }

    @OnClick(R.id.cv_total_pumps)
    public void onTotalPumpClick() {
        ((MainActivity) getActivity()).opendrawerFragment(new PumpFragment(), "PumpFragment", getString(R.string.pump));
    }

    @OnClick(R.id.cv_pending_request_cash)
    public void onPendingRequest() {
        ((MainActivity) getActivity()).opendrawerFragment(new PendingFuelRequestFragment(), "PendingFuelRequestFragment", getString(R.string.pending_request));
    }

    @OnClick(R.id.cv_total_vehicle)
    public void onTotalVicleClick() {
    }

    @OnClick(R.id.cv_total_tranport)
    public void ontTotalTransportClick() {
        // A title of unpaid_invoice (pump roles) or pending_invoice (transporter roles) opens the
        // pending invoice list under that title. Any other title opens the transporter list.
        if (name_total_trans.getText().toString().equalsIgnoreCase(getResources().getString(R.string.unpaid_invoice))) {
            ((MainActivity) getActivity()).opendrawerFragment(new PendingInvoiceFragment(), "PendingInvoiceFragment", getString(R.string.unpaid_invoice));
        } else if (name_total_trans.getText().toString().equalsIgnoreCase(getResources().getString(R.string.pending_invoice))) {
            ((MainActivity) getActivity()).opendrawerFragment(new PendingInvoiceFragment(), "PendingInvoiceFragment", getString(R.string.pending_invoice));
        } else {
            ((MainActivity) getActivity()).opendrawerFragment(new TranspoterFragment(), "TranspoterFragment", getString(R.string.transpoter));
        }
    }

    @OnClick(R.id.cv_rejected_request)
    public void onRejectedRequestClick() {
        ((MainActivity) getActivity()).opendrawerFragment(new RejectedFuelRequestFragment(), "RejectedFuelRequestFragment", getString(R.string.rejected_request));
    }

    @OnClick(R.id.cv_total_request)
    public void onTotalRequestClick() {
        // Only a title equal to paid_invoice opens paid invoices. The pump and transporter titles
        // set in onCreateView differ from it, so for those roles this card opens the new invoice
        // screen.
        if (name_total_request.getText().toString().equalsIgnoreCase(getResources().getString(R.string.paid_invoice))) {
            ((MainActivity) getActivity()).opendrawerFragment(new PaidInvoiceFragment(), "PaidInvoiceFragment", getString(R.string.paid_invoice));
        } else {
            ((MainActivity) getActivity()).opendrawerFragment(new NewInvoiceFragment(), "NewInvoiceFragment", getString(R.string.new_invoice));
        }

    }

    @OnClick(R.id.cv_total_branch)
    public void ontotalBranchClick() {
        ((MainActivity) getActivity()).opendrawerFragment(new BranchFragment(), "BranchFragment", getString(R.string.branch));
    }


    @OnClick(R.id.cv_received_payment)
    public void onReceviedPaymentClick() {
        ((MainActivity) getActivity()).opendrawerFragment(new OutstandingReportFragment(), "OutstandingReportFragment", getString(R.string.outstanding_report));
    }

    /**
     * Handles the dashboard reply body. A Status of 1 fills the counters; any other value,
     * including a missing Status (read as 0), shows the reply's Message as a toast.
     */
    public void parseData(String jsonResponse) {
        // The spinner stops on every reply, including failures and unparsable bodies.
        swiperefresh.setRefreshing(false);
        // A reply that arrives after the user left the dashboard has no screen to show it on.
        if (getActivity() == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            if (jsonObject.optInt("Status") == 1) {
                // The version check runs before Data is read, so the update prompt can appear even
                // if Data is missing. A missing app_version reads as NaN, and no version compares
                // below NaN, so no prompt appears.
                checkVersion(jsonObject.optDouble("app_version"));
                // A missing Data object throws here; the catch below leaves the counters as they
                // were.
                JSONObject jsonObjectData = jsonObject.getJSONObject("Data");


                if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.petrol_pump_owner) ||
                        SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.petrol_pump_branch)) {

                    // Values are shown as the server sends them. For example, PendingRequest 3
                    // with RequestDetail 1200 shows "3 [ 1200 ]", and PendingInvoice 2 with
                    // TotalInvoiceAmount 5000 shows "2 [ 5000 INR]".
                    count_pen_cash.setText(jsonObjectData.getString("Cash") + " INR");
                    count_pen_fuel.setText(jsonObjectData.getString("PendingRequest") + " [ " + jsonObjectData.getString("RequestDetail") + " ]");
                    count_pen_invoice.setText(jsonObjectData.getString("CompletedRequest"));
                    count_total_trans.setText(jsonObjectData.getString("PendingInvoice") + " [ " + jsonObjectData.getString("TotalInvoiceAmount") + " INR]");
                    // For pump roles this card pairs TotalRequest with the PaidInvoice amount, and
                    // the outstanding amount goes to count_received_pay.
                    count_total_request.setText(jsonObjectData.getString("TotalRequest") + " [ " + jsonObjectData.getString("PaidInvoice") + " INR]");
                    count_received_pay.setText(jsonObjectData.getString("Outstanding") + " INR");

                } else {
                    count_pen_fuel.setText(jsonObjectData.getString("PendingRequest") + " [ " + jsonObjectData.getString("RequestDetail") + " ]");
                    count_pen_invoice.setText(jsonObjectData.getString("CompletedRequest"));
                    count_total_trans.setText(jsonObjectData.getString("PendingInvoice") + " [ " + jsonObjectData.getString("TotalInvoiceAmount") + " INR]");
                    // For the other roles the outstanding amount goes here, to match the
                    // outstanding_amount title set for transporters.
                    count_total_request.setText(jsonObjectData.getString("Outstanding") + " INR");
                    count_pen_cash.setText(jsonObjectData.getString("Cash") + " INR");
                }


            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A malformed reply is only logged; the screen keeps its previous values with the
            // spinner stopped.
            e.printStackTrace();
        }
    }

    /**
     * Compares the installed versionName, read as a decimal number, with the server's app_version.
     * For example, an installed 1.4 against 1.5 prompts, while 1.5 against 1.5 does not. A name
     * such as 1.4.2 fails to parse and is caught below, so no prompt appears. Under this reading,
     * 1.10 counts as 1.1 and ranks below 1.2.
     */
    private void checkVersion(double version) {
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String versionname = pInfo.versionName;
            double appversion = Double.parseDouble(versionname);
            if (appversion < version) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getResources().getString(R.string.versionupdate));
                builder.setMessage(getResources().getString(R.string.message));
                builder.setPositiveButton(getResources().getString(R.string.update), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        {
                            try {
                                // The market URI opens a store app. If no app handles it, the web
                                // store page is opened instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                            }
                            // The activity is closed after the store opens, so the outdated app
                            // does not stay in use.
                            getActivity().finish();
                        }
                    }
                }).setCancelable(false).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
