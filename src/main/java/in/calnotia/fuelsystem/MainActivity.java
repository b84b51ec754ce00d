/*
 * Hosts the main screen: a navigation drawer whose entries depend on the stored role, and one
 * content frame in which each chosen fragment replaces the previous one. onCreate binds the views,
 * builds drawerlist and attaches DrawerAdapter. It then opens a first fragment chosen from the
 * ROLE and TYPE extras, or the dashboard when there are no extras. DrawerAdapter shows a header at
 * position 0 and the list entries after it, and sends clicks back into opendrawerFragment by
 * matching each entry's display name against string resources. Logout sends a delete-token
 * request, and Download runs ImageDownloader, which saves a fetched bitmap to app storage and
 * opens it in a viewer.
 */
package in.calnotia.fuelsystem;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.loopj.android.http.HttpGet;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpStatus;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import in.calnotia.fuelsystem.fragment.DashboardFragment;
import in.calnotia.fuelsystem.fragment.branch_management.BranchFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.CompleteFuelRequestFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.CompletedFuelRequestFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.DailyFuelRateFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.FuelRateHistoryFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.NewRquestFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.PendingFuelRequestFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.RejectedFuelRequestFragment;
import in.calnotia.fuelsystem.fragment.invitation_management.InvitaionFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.InvoiceHistoryFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.NewInvoiceFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.OutstandingReportFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PaidInvoiceFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PaidInvoiceownerFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PaymentConfirmationFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PendingInvoiceFragment;
import in.calnotia.fuelsystem.fragment.profile.ProfileFragment;
import in.calnotia.fuelsystem.fragment.pump_managemant.PumpFragment;
import in.calnotia.fuelsystem.fragment.pump_managemant.PumpOwnerFragment;
import in.calnotia.fuelsystem.fragment.transpoter_management.TranspoterFragment;
import in.calnotia.fuelsystem.fragment.user_management.UserListFragment;
import in.calnotia.fuelsystem.fragment.vehicle_management.VehicleFragment;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.DrawerModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The adapter, its drawer listener and the download task all share this activity's fields.
 * doInBackground writes filename and file on a worker thread, and onPostExecute reads them later
 * on the main thread.
 */
public class MainActivity extends AppCompatActivity {

    DrawerAdapter drawerAdapter;
    /**
     * Entries in display order, filled once by draweritemList before the adapter is created. The
     * adapter holds this same list and shows entry p - 1 at position p.
     */
    ArrayList<DrawerModel> drawerlist = new ArrayList<>();
    /**
     * These views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.recycler_drawer)
    RecyclerView recycler_drawer;
    @BindView(R.id.header_name)
    TextView header_name;
    String response = "";
    /**
     * Selects which of the five wave animations the next drawer opening plays. It runs from 1 to 5
     * and then wraps back to 1.
     */
    private int AnimateNumber = 1;
    /**
     * Holds the listener of the header bound most recently, so that a later bind can remove it
     * before adding its own.
     */
    private DrawerLayout.DrawerListener headerDrawerListener;
    /**
     * Copied from the intent extras in onCreate and used only to choose the first fragment.
     */
    String role, type;
    String filename;//downloading image
    /**
     * The file written by the latest downloadBitmap call, opened afterwards by onPostExecute. Each
     * download overwrites it and filename.
     */
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The permission request is asynchronous, so setup continues without waiting for the
        // user's answer.
        checkNotificationPermission();


        // The list must be filled before the adapter is built, because getItemCount reads its
        // size.
        draweritemList();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_drawer.setLayoutManager(mLayoutManager);
        drawerAdapter = new DrawerAdapter(this, drawerlist);
        recycler_drawer.setAdapter(drawerAdapter);

        // When extras are present, role and type are compared case-insensitively; for example,
        // ROLE Transporter with TYPE -1 opens the rejected-request list. A pair that matches no
        // branch below opens no fragment. The dashboard is opened only when there are no extras at
        // all.
        if (getIntent().getExtras() != null) {
            role = getIntent().getStringExtra("ROLE");
            type = getIntent().getStringExtra("TYPE");
            if (role.equalsIgnoreCase("Pump")) {
                if (type.equalsIgnoreCase("1")) {
                    opendrawerFragment(new PendingFuelRequestFragment(), "PendingFuelRequestFragment", getString(R.string.pending_request));
                } else if (type.equalsIgnoreCase("2")) {
                    opendrawerFragment(new PaymentConfirmationFragment(), "PaymentConfirmationFragment", getString(R.string.payment_confirmation));
                }
            } else if (role.equalsIgnoreCase("Transporter")) {
                if (type.equalsIgnoreCase("1")) {
                    opendrawerFragment(new CompletedFuelRequestFragment(), "CompletedFuelRequestFragment", getString(R.string.completed_request));
                } else if (type.equalsIgnoreCase("-1")) {
                    opendrawerFragment(new RejectedFuelRequestFragment(), "RejectedFuelRequestFragment", getString(R.string.rejected_request));
                } else if (type.equalsIgnoreCase("2")) {
                    opendrawerFragment(new PendingInvoiceFragment(), "PendingInvoiceFragment", getString(R.string.pending_invoice));
                }
            }
        } else {
            openDashboard();
        }

        // Setting configuration for file downloader
        // Enabling database for resume support even after the application is killed:
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000)
                .build();
        // The downloader is given the application context rather than this activity. The 30_000
        // values above are milliseconds.
        PRDownloader.initialize(getApplicationContext(), config);
    }

    /**
     * Replaces the frame with a fresh DashboardFragment and sets the dashboard title through
     * opendrawerFragment.
     */
    public void openDashboard() {
        opendrawerFragment(new DashboardFragment(), "DashboardFragment", getString(R.string.dashboard));
    }

    /**
     * There are three cases: pop a back-stack entry if one exists; leave the activity if the
     * dashboard is showing; otherwise return to the dashboard. opendrawerFragment never adds to
     * the back stack, so switching drawer screens alone never makes the first case true.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // When a fragment tagged InvitaionFragment exists, its callInvitationListApi runs
            // before the entry is popped.
            Fragment invitaionFragment = getSupportFragmentManager().findFragmentByTag("InvitaionFragment");
            if (invitaionFragment != null) {
                ((InvitaionFragment) invitaionFragment).callInvitationListApi();
            }
            getSupportFragmentManager().popBackStack();
        } else if (getSupportFragmentManager().findFragmentByTag("DashboardFragment") != null) {
            super.onBackPressed();
        } else {
            opendrawerFragment(new DashboardFragment(), "DashboardFragment", getString(R.string.dashboard));

        }
    }

    /**
     * Builds the menu in order from the stored role, reading role again from SecurePreferences for
     * each check. For a transporter, where allow_invoice makes no difference, the result is 15
     * entries: dashboard, branch, pump_owner, vehicle, daily_fuel_rate, new_request, pending,
     * completed and rejected requests, pending, paid and payment-confirmation invoices,
     * outstanding_report, profile and logout. The display names also act as the routing keys in
     * DrawerAdapter, so each one must differ from every other string compared there.
     */
    private void draweritemList() {

        DrawerModel dashboard = new DrawerModel();
        dashboard.name = getString(R.string.dashboard);
        dashboard.image = R.drawable.dashboard;
        drawerlist.add(dashboard);


        // Only the transporter role gets a branch entry; transporter_branch does not.
        if (SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.transporter)) {
            DrawerModel branch = new DrawerModel();
            branch.name = getString(R.string.branch);
            branch.image = R.drawable.pump;
            drawerlist.add(branch);
        }
        if (SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.transporter) ||
                SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            DrawerModel pump_owner = new DrawerModel();
            pump_owner.name = getString(R.string.pump_owner);
            pump_owner.image = R.drawable.pump;
            drawerlist.add(pump_owner);

            DrawerModel vehicle = new DrawerModel();
            vehicle.name = getString(R.string.vehicle);
            vehicle.image = R.drawable.pump;
            drawerlist.add(vehicle);
        }
        // Only the petrol pump owner gets the pump, user list, transporter and invitation entries.
        if (SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.petrol_pump_owner)) {
            DrawerModel pump = new DrawerModel();
            pump.name = getString(R.string.pump);
            pump.image = R.drawable.pump;
            drawerlist.add(pump);

            DrawerModel user_list = new DrawerModel();
            user_list.name = getString(R.string.user_list);
            user_list.image = R.drawable.user_list;
            drawerlist.add(user_list);

            DrawerModel transpoter = new DrawerModel();
            transpoter.name = getString(R.string.transpoter);
            transpoter.image = R.drawable.transpoter;
            drawerlist.add(transpoter);

            DrawerModel invitation = new DrawerModel();
            invitation.name = getString(R.string.invitation);
            invitation.image = R.drawable.invitation;
            drawerlist.add(invitation);
        }

        // Every role gets the daily fuel rate entry.
        DrawerModel daily_fuel_rate = new DrawerModel();
        daily_fuel_rate.name = getString(R.string.daily_fuel_rate);
        daily_fuel_rate.image = R.drawable.daily_fuel_rate;
        drawerlist.add(daily_fuel_rate);

        if (SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.petrol_pump_owner) ||
                SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.petrol_pump_branch)) {
            DrawerModel fuel_rate_history = new DrawerModel();
            fuel_rate_history.name = getString(R.string.fuel_rate_history);
            fuel_rate_history.image = R.drawable.fuel_rate_history;
            drawerlist.add(fuel_rate_history);
        }


        // New request is offered to transporters and their branches only, and sits just before
        // pending requests.
        if (SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.transporter) ||
                SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            DrawerModel new_request = new DrawerModel();
            new_request.name = getString(R.string.new_request);
            new_request.image = R.drawable.pending_request;
            drawerlist.add(new_request);
        }
        // Every role gets the pending, completed and rejected request entries.
        DrawerModel pending_request = new DrawerModel();
        pending_request.name = getString(R.string.pending_request);
        pending_request.image = R.drawable.pending_request;
        drawerlist.add(pending_request);

        DrawerModel completed_request = new DrawerModel();
        completed_request.name = getString(R.string.completed_request);
        completed_request.image = R.drawable.complete_request;
        drawerlist.add(completed_request);

        DrawerModel rejected_request = new DrawerModel();
        rejected_request.name = getString(R.string.rejected_request);
        rejected_request.image = R.drawable.rejected_request;
        drawerlist.add(rejected_request);

        // Branch users only see invoice entries when invoicing is allowed for them
        if (!(SecurePreferences.getIntegerPreference(getApplicationContext(), "allow_invoice") == 0 &&
                SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.petrol_pump_branch)
        ) &&
                !(SecurePreferences.getIntegerPreference(getApplicationContext(), "allow_invoice") == 0 &&
                        SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.transporter_branch)
                )) {
            // Inside the invoice block, only pump roles get new_invoice. For example, a pump
            // branch with allow_invoice 1 gets new_invoice, pending, paid and payment
            // confirmation, but no outstanding report.
            if (SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.petrol_pump_owner) ||
                    SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.petrol_pump_branch)) {
                DrawerModel new_invoice = new DrawerModel();
                new_invoice.name = getString(R.string.new_invoice);
                new_invoice.image = R.drawable.new_invoice;
                drawerlist.add(new_invoice);
            }

            DrawerModel pending_invoice = new DrawerModel();
            pending_invoice.name = getString(R.string.pending_invoice);
            pending_invoice.image = R.drawable.pending_invoice;
            drawerlist.add(pending_invoice);

            DrawerModel paid_invoice = new DrawerModel();
            paid_invoice.name = getString(R.string.paid_invoice);
            paid_invoice.image = R.drawable.paid_invoice;
            drawerlist.add(paid_invoice);

            DrawerModel payment_confirmation = new DrawerModel();
            payment_confirmation.name = getString(R.string.payment_confirmation);
            payment_confirmation.image = R.drawable.payment_confirmation;
            drawerlist.add(payment_confirmation);

            DrawerModel invoice_history = new DrawerModel();
            invoice_history.name = getString(R.string.invoice_history);
            invoice_history.image = R.drawable.outstanding_report_icon;

            // Both branch roles are denied the outstanding report.
            if (!SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.transporter_branch) &&
                    !SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.petrol_pump_branch)) {
                DrawerModel Outstanding_report = new DrawerModel();
                Outstanding_report.name = getString(R.string.outstanding_report);
                Outstanding_report.image = R.drawable.outstanding_report_icon;
                drawerlist.add(Outstanding_report);
            }

        }

        // Profile and logout are added last for every role, so logout is always the final row.
        DrawerModel profile = new DrawerModel();
        profile.name = getString(R.string.profile);
        profile.image = R.drawable.profile_drawer;
        drawerlist.add(profile);

        DrawerModel logout = new DrawerModel();
        logout.name = getString(R.string.logout);
        logout.image = R.drawable.logout_icon;
        drawerlist.add(logout);

    }

    /**
     * ButterKnife wires this click handler in onCreate; it opens the drawer from the start edge.
     */
    @OnClick(R.id.img_drawer_icon)
    public void onDrawerIconClick() {
        drawer_layout.openDrawer(Gravity.START);
    }

    /**
     * RequestParams is appended to the URL through its string form, so userID and token travel in
     * the query string. The value 165 is passed to WebApiHelper as it stands.
     */
    private void callApiForDeleteToken() {
        WebApiHelper webApiHelper = new WebApiHelper(165, this, true);
        RequestParams params = new RequestParams();
        params.put("userID", SecurePreferences.getStringPreference(getApplicationContext(), "userid"));
        params.put("token", SecurePreferences.getStringPreference(getApplicationContext(), "auth_token"));
        webApiHelper.callPostApiWithoutParam("https://api.example/api/Home/DeleteToken?" + params);
    }

    /**
     * Reads a JSON reply with Status and Message fields. Status 1 clears all secure preferences,
     * starts LoginActivity and finishes this activity, so back cannot return to it. Any other
     * Status shows Message as a toast; a missing Status also takes that path, since optInt then
     * gives 0. Unparseable text is only printed as a stack trace.
     */
    public void parseData(String str) {
        try {
            JSONObject mObject = new JSONObject(str);
            if (mObject.optInt("Status") == 1) {
                SecurePreferences.clearSecurepreference(getApplicationContext());
                Intent f = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(f);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), mObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sets the title, then replaces the frame's content with fragment under Tag. onBackPressed and
     * onActivityResult look fragments up by these tags, and every caller in this class passes the
     * fragment's class name. commit schedules the transaction rather than running it at once, and
     * no back-stack entry is added.
     */
    public void opendrawerFragment(Fragment fragment, String Tag, String title) {
        header_name.setText(title);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, fragment, Tag).commit();
    }


    /**
     * Results are forwarded by hand to the fragments found by tag, each receiving the same codes.
     * Each fragment must therefore check requestCode itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment completeFuelRequestFragment = getSupportFragmentManager().findFragmentByTag("CompleteFuelRequestFragment");
        if (completeFuelRequestFragment != null) {
            ((CompleteFuelRequestFragment) completeFuelRequestFragment).onActivityResult(requestCode, resultCode, data);
        }
        Fragment addPumpFragment = getSupportFragmentManager().findFragmentByTag("AddPumpFragment");
        if (addPumpFragment != null) {
            addPumpFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Returns true only when write permission is already held, or on devices below API 23.
     * Otherwise it starts a request with code 1 and returns false at once, so a caller has to act
     * again after the user answers rather than wait on this call.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * An AsyncTask instance can be executed only once, so each call creates a new ImageDownloader.
     */
    public void Download(String mPath) {
        new ImageDownloader().execute(mPath);
    }

    /**
     * Adapter over the activity's drawerlist plus one header row. For example, with 15 entries
     * getItemCount returns 16, and position 15 shows entry 14. Being an inner class, it uses the
     * activity's drawer_layout, AnimateNumber and headerDrawerListener directly.
     */
    public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These view-type codes are returned by getItemViewType and tested in onCreateViewHolder.
         */
        int HEADER = 0;
        int ITEM = 1;
        private ArrayList<DrawerModel> drawerlist;
        private MainActivity mainActivity;


        public DrawerAdapter(MainActivity activity, ArrayList<DrawerModel> items) {
            mainActivity = activity;
            drawerlist = items;
        }

        /**
         * attachToRoot is false because RecyclerView attaches the inflated view itself.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == HEADER) {
                View item_view_viewholder = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_header, parent, false);
                return new HeaderViewHolder(item_view_viewholder);
            } else {
                View item_view_viewholder = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_drawer, parent, false);
                return new MyViewHolder(item_view_viewholder);

            }
        }

        /**
         * The header gets the user's details and a drawer listener. A row gets its text, icon, the
         * visibility of its extra view and its click routing. Branching on holder class keeps this
         * consistent with the choice made in onCreateViewHolder.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // The header values are read from SecurePreferences again on every bind.
                headerViewHolder.user_name.setText(SecurePreferences.getStringPreference(getApplicationContext(), "name"));
                headerViewHolder.user_email.setText(SecurePreferences.getStringPreference(getApplicationContext(), "email"));
                headerViewHolder.user_role.setText(SecurePreferences.getStringPreference(getApplicationContext(), "role"));
                // A rebound header replaces the listener of the header bound before it.
                if (headerDrawerListener != null) drawer_layout.removeDrawerListener(headerDrawerListener);
                // The listener captures this headerViewHolder, so the animation is drawn in the
                // header that was bound most recently.
                drawer_layout.addDrawerListener(headerDrawerListener = new DrawerLayout.DrawerListener() {

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // Cycle through the five wave animations on each opening
                        final AnimatedVectorDrawableCompat mAnimation;
                        // Worked cycle: at 1 it plays wave 1 and becomes 2. At 5 it plays wave 5,
                        // is reset to 0, and the increment below brings it back to 1, so openings
                        // play 1, 2, 3, 4, 5, 1 and so on. Any value outside 1 to 5 falls to the
                        // default case and plays wave 1.
                        switch (AnimateNumber) {
                            case 1:
                                mAnimation = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.animate_wave_1);
                                break;
                            case 2:
                                mAnimation = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.animate_wave_2);
                                break;
                            case 3:
                                mAnimation = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.animate_wave_3);
                                break;
                            case 4:
                                mAnimation = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.animate_wave_4);
                                break;
                            case 5:
                                mAnimation = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.animate_wave_5);
                                AnimateNumber = 0;
                                break;
                            default:
                                mAnimation = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.animate_wave_1);
                                break;
                        }
                        // This increment runs after every case, which is why case 5 resets to 0
                        // rather than 1.
                        AnimateNumber++;
                        // A new drawable is created for each opening and set as the container
                        // background before start, replacing the previous one.
                        headerViewHolder.WaveContainer.setBackground(mAnimation);
                        mAnimation.start();
                    }

                    // The other DrawerListener callbacks are required by the interface and do
                    // nothing here.
                    @Override
                    public void onDrawerClosed(View drawerView) {

                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }
                });
            } else {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                // The index is offset by one because position 0 is the header.
                final DrawerModel drawerModel = drawerlist.get(position - 1);
                myViewHolder.drawer_item_name.setText(drawerModel.name);
                myViewHolder.img_drawer_item_icon.setImageResource(drawerModel.image);

                // The extra view is made visible for a fixed set of entry names, and that set
                // differs by role family; for example, a transporter sees it under vehicle and a
                // pump owner under invitation. Every branch sets the visibility explicitly,
                // because a recycled holder may still show the state of its previous entry.
                if (SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.transporter) ||
                        SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                    if (drawerModel.name.equalsIgnoreCase(getString(R.string.dashboard))) {
                        myViewHolder.view.setVisibility(View.VISIBLE);
                    } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.vehicle))) {
                        myViewHolder.view.setVisibility(View.VISIBLE);
                    } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.daily_fuel_rate))) {
                        myViewHolder.view.setVisibility(View.VISIBLE);
                    } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.rejected_request))) {
                        myViewHolder.view.setVisibility(View.VISIBLE);
                    } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.outstanding_report))) {
                        myViewHolder.view.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.view.setVisibility(View.GONE);
                    }
                } else {
                    if (drawerModel.name.equalsIgnoreCase(getString(R.string.dashboard))) {
                        myViewHolder.view.setVisibility(View.VISIBLE);
                    } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.invitation))) {
                        myViewHolder.view.setVisibility(View.VISIBLE);
                    } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.fuel_rate_history))) {
                        myViewHolder.view.setVisibility(View.VISIBLE);
                    } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.rejected_request))) {
                        myViewHolder.view.setVisibility(View.VISIBLE);
                    } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.outstanding_report))) {
                        myViewHolder.view.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.view.setVisibility(View.GONE);
                    }
                }

                // A new listener is set on each bind and captures this drawerModel, so a recycled
                // row routes by the entry it currently shows.
                myViewHolder.lin_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The display name is compared with each string resource in turn,
                        // case-insensitively, and the first match wins. A name that matches none
                        // of them only closes the drawer.
                        if (drawerModel.name.equalsIgnoreCase(getString(R.string.dashboard))) {
                            opendrawerFragment(new DashboardFragment(), "DashboardFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.pump))) {
                            opendrawerFragment(new PumpFragment(), "PumpFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.user_list))) {
                            opendrawerFragment(new UserListFragment(), "UserListFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.transpoter))) {
                            opendrawerFragment(new TranspoterFragment(), "TranspoterFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.invitation))) {
                            opendrawerFragment(new InvitaionFragment(), "InvitaionFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.daily_fuel_rate))) {
                            opendrawerFragment(new DailyFuelRateFragment(), "DailyFuelRateFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.fuel_rate_history))) {
                            opendrawerFragment(new FuelRateHistoryFragment(), "FuelRateHistoryFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.pending_request))) {
                            opendrawerFragment(new PendingFuelRequestFragment(), "PendingFuelRequestFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.completed_request))) {
                            opendrawerFragment(new CompletedFuelRequestFragment(), "CompletedFuelRequestFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.rejected_request))) {
                            opendrawerFragment(new RejectedFuelRequestFragment(), "RejectedFuelRequestFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.new_invoice))) {
                            opendrawerFragment(new NewInvoiceFragment(), "NewInvoiceFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.pending_invoice))) {
                            opendrawerFragment(new PendingInvoiceFragment(), "PendingInvoiceFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.payment_confirmation))) {
                            opendrawerFragment(new PaymentConfirmationFragment(), "PaymentConfirmationFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.paid_invoice))) {
                            // Paid invoice opens PaidInvoiceFragment for the two transporter roles
                            // and PaidInvoiceownerFragment for every other role.
                            if (SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.transporter) ||
                                    SecurePreferences.getStringPreference(getApplicationContext(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {

                                opendrawerFragment(new PaidInvoiceFragment(), "PaidInvoiceFragment", drawerModel.name);
                            }else{
                                opendrawerFragment(new PaidInvoiceownerFragment(), "PaidInvoiceownerFragment", drawerModel.name);
                            }

                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.invoice_history))) {
                            opendrawerFragment(new InvoiceHistoryFragment(), "InvoiceHistoryFragment", drawerModel.name);
                        } else if (drawerModel.name.equalsIgnoreCase(getString(R.string.outstanding_report))) {
                            opendrawerFragment(new OutstandingReportFragment(), "OutstandingReportFragment", drawerModel.name);
                        }
                        else if (drawerModel.name.equalsIgnoreCase(getString(R.string.profile))) {
                            opendrawerFragment(new ProfileFragment(), "ProfileFragment", drawerModel.name);
                        }

                        else if(drawerModel.name.equalsIgnoreCase(getString(R.string.logout))){
                            // Logout opens no fragment; it sends the delete-token request, and the
                            // drawer still closes below.
                            callApiForDeleteToken();
                        }else if(drawerModel.name.equalsIgnoreCase(getString(R.string.branch))){
                            opendrawerFragment(new BranchFragment(), "BranchFragment", drawerModel.name);
                        }
                        else if(drawerModel.name.equalsIgnoreCase(getString(R.string.pump_owner))){
                            opendrawerFragment(new PumpOwnerFragment(), "PumpOwnerFragment", drawerModel.name);
                        }
                        else if(drawerModel.name.equalsIgnoreCase(getString(R.string.vehicle))){
                            opendrawerFragment(new VehicleFragment(), "VehicleFragment", drawerModel.name);
                        }
                        else if(drawerModel.name.equalsIgnoreCase(getString(R.string.new_request))){
                            // NewRquestFragment is built with the argument 1, so this branch does
                            // the title change and frame replacement itself, under its class-name
                            // tag.
                            header_name.setText(drawerModel.name);
                            NewRquestFragment newRquestFragment=new NewRquestFragment(1);
                            getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, newRquestFragment, "NewRquestFragment").commit();
                        }

                        // The drawer closes after every branch, including logout and a name that
                        // matched nothing.
                        drawer_layout.closeDrawer(GravityCompat.START);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The extra count is for the header row.
            return drawerlist.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return HEADER;
            }
            return ITEM;
        }

        /**
         * The fields are not private so that the binding class can assign them. ButterKnife.bind
         * fills them from itemView in the constructor.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.user_name)
            TextView user_name;
            @BindView(R.id.user_email)
            TextView user_email;
            @BindView(R.id.img_user)
            ImageView img_user;
            @BindView(R.id.user_role)
            TextView user_role;
            @BindView(R.id.WaveContainer)
            RelativeLayout WaveContainer;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

        }

        /**
         * Holder for a normal row. Its view field is shown or hidden for each entry in
         * onBindViewHolder.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.img_drawer_item_icon)
            ImageView img_drawer_item_icon;
            @BindView(R.id.lin_item)
            RelativeLayout lin_item;
            @BindView(R.id.drawer_item_name)
            TextView drawer_item_name;
            @BindView(R.id.view)
            View view;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }


    }

    /**
     * Shows a wait dialog, downloads and saves the bitmap off the main thread, then dismisses the
     * dialog and opens the saved file. The saved file reaches onPostExecute through the activity
     * field file, not through the returned Bitmap.
     */
    private class ImageDownloader extends AsyncTask<String, Bitmap, Bitmap> {

        ProgressDialog simpleWaitDialog;

        @Override
        protected Bitmap doInBackground(String... params) {
            // Only the first URL passed to execute is used.
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPreExecute() {
            Log.i("Async-Example", "onPreExecute Called");
            simpleWaitDialog = ProgressDialog.show(MainActivity.this,
                    "Wait", "Downloading Image");

        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The dialog is dismissed whatever the outcome, including a null result.
            simpleWaitDialog.dismiss();


            try {
                // The file is shared as a FileProvider content URI with read permission granted to
                // the viewer, because another app cannot read a plain path inside app storage. The
                // authority string must match the provider declared for this app. Any exception,
                // such as no app able to view images, is swallowed.
                Uri file_uri = FileProvider.getUriForFile(getApplicationContext(),
                        "in.calnotia.fuelsystem.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(file_uri, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, file_uri);
                startActivity(intent);
            } catch (Exception e) {
            }
        }

        /**
         * Returns the decoded bitmap, or null on a status other than 200, a missing entity or any
         * exception. On success it also writes a JPEG copy at quality 90 into MyDownload under
         * getFilesDir, named with the current time in milliseconds followed by .jpg.
         */
        private Bitmap downloadBitmap(String url) {
// initialize the default HTTP client object
            final DefaultHttpClient client = new DefaultHttpClient();

//forming a HttpGet request
            final HttpGet getRequest = new HttpGet(url);
            try {

                HttpResponse response = client.execute(getRequest);

                 //check 200 OK for success
                final int statusCode = response.getStatusLine().getStatusCode();

                // A status other than 200 is logged and returns null without reading the body.
                if (statusCode != HttpStatus.SC_OK) {
                    Log.w("ImageDownloader", "Error " + statusCode +
                            " while retrieving bitmap from " + url);
                    return null;

                }

                final HttpEntity entity = response.getEntity();
                if (entity != null) {
                    InputStream inputStream = null;
                    try {
// getting contents from the stream
                        inputStream = entity.getContent();

// decoding stream data back into image Bitmap that android understands
                        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        filename = System.currentTimeMillis() + ".jpg";
                        File dir = new File(getFilesDir() + "/MyDownload/");
                        // The folder is created on the first download.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        file = new File(dir, filename);

                        // Write failures are only printed; the decoded bitmap is returned either
                        // way.
                        try {
                            FileOutputStream fOut = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                            fOut.flush();
                            fOut.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return bitmap;
                    } finally {
                        // The stream is closed and the entity released on both the return path and
                        // the exception path.
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        entity.consumeContent();
                    }
                }
            } catch (Exception e) {
                // Aborting the request releases the connection it holds.
                getRequest.abort();
                Log.e("sendBroadcast", "Something went wrong while" +
                        " retrieving bitmap from " + url + e.toString());
            }

            return null;
        }
    }

    /**
     * From API 33, notifications need the runtime POST_NOTIFICATIONS grant. The request is made
     * only when no rationale is due, so after the user has denied it once,
     * shouldShowRequestPermissionRationale returns true and this method does nothing. 10030 is the
     * request code echoed back to the activity's permission result callback.
     */
    private void checkNotificationPermission() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Request the permission unless a rationale should be shown first
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            10030
                    );
                }
            }
        }
    }

}
