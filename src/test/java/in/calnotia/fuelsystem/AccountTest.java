/*
 * Robolectric tests that drive login, forgot-password, logout, profile, drawer, dashboard,
 * update-prompt and push-notification behaviour through the real views. They run against the
 * apistub Store, whose records the tests set up beforehand and check afterwards. Each test clicks
 * and types, then checks toasts, the header title, which fragment tags are present, the stored
 * preferences and the Store's fields. Replies arrive later on the main looper, so tests idle it
 * and poll with waitFor or settle before asserting. Tests that switch users go through loginAgain,
 * which clears the session and the toast record first, so one login's toast cannot satisfy the
 * next.
 */
package in.calnotia.fuelsystem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import in.calnotia.fuelsystem.fcm.MyFirebaseMessagingService;
import in.calnotia.fuelsystem.fragment.DashboardFragment;
import in.calnotia.fuelsystem.fragment.profile.ProfileFragment;
import in.calnotia.fuelsystem.helper.SecurePreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.Store;

/** Jobs #1-#11: session, account, drawer, dashboard, helpline, update prompt and push notifications. */
public class AccountTest extends AppTestBase {

    // ---- helpers ----

    private static Store.User user(String mobile) {
        // Looks up the Store's user record by login mobile number. Tests change its fields before
        // signing in or read them after a request.
        return store().userByLogin(mobile);
    }

    private static View root(Activity a) {
        // The decor view covers the whole window, so lookups reach both the toolbar header and any
        // fragment's views.
        return a.getWindow().getDecorView();
    }

    private static String title(MainActivity main) {
        // The toolbar header holds the title of the current screen.
        return text(root(main), R.id.header_name);
    }

    /** The drawer entries as shown (scrolling the list), header excluded. */
    private static List<String> drawerNames(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.recycler_drawer);
        List<String> names = new ArrayList<>();
        // Starts at 1 because adapter position 0 is the drawer header.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) drawerItem(rv, i).findViewById(R.id.drawer_item_name)).getText().toString());
        }
        return names;
    }

    private static View drawerItem(RecyclerView rv, int position) {
        // The row is scrolled to and the looper idled first, because
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View openProfile(MainActivity main) {
        openDrawer(main, R.string.profile);
        // ProfileFragment fills its views from a reply, so the helper waits until the name field
        // is non-empty.
        View v = fragment(main, "ProfileFragment").getView();
        waitFor(() -> !text(v, R.id.name).isEmpty());
        return v;
    }

    private static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // ---- #1 log in ----

    @Test
    public void logInStoresTheSessionAndASecondStartSkipsTheForm() {
        // Signing in as the pump branch user must store userid, role, db_name and the integer
        // allow_invoice as the login reply gives them.
        MainActivity main = login(PUMP_BRANCH);
        assertEquals("Login successful", lastToast());
        assertEquals(str(R.string.dashboard), title(main));
        assertNotNull(fragment(main, "DashboardFragment"));
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("1004", SecurePreferences.getStringPreference(c, "userid"));
        assertEquals("Petrol Pump Branch", SecurePreferences.getStringPreference(c, "role"));
        assertEquals("highway_fuels", SecurePreferences.getStringPreference(c, "db_name"));
        assertEquals(1, SecurePreferences.getIntegerPreference(c, "allow_invoice"));

        // Empties the queue of started activities, so the check below sees only what the second
        // LoginActivity starts.
        drainStarted();
        // The session is still stored, so a new LoginActivity must go straight to MainActivity and
        // finish itself.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View v = root(login);
        // Checks are made in order, mobile first and then password. Only with both fields filled
        // does a request go out.
        click(v, R.id.btn_login);
        assertEquals(str(R.string.please_enter_mobile_no), lastToast());
        type(v, R.id.edt_mobile_no, TRANSPORTER);
        click(v, R.id.btn_login);
        assertEquals(str(R.string.please_enter_password), lastToast());
        type(v, R.id.edt_password, "wrong");
        click(v, R.id.btn_login);
        waitForToast("Invalid user name or password");
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login stores no userid, which then reads back as the empty string.
        assertEquals("", SecurePreferences.getStringPreference(login, "userid"));
    }

    // ---- #2 forgot password ----

    @Test
    public void forgotPasswordSendsThePasswordAndReturnsToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(root(login), R.id.txt_forget_password);
        View f = login.getSupportFragmentManager().findFragmentByTag("ForgetPasswordFragment").getView();
        click(f, R.id.btn_forget_password);
        assertEquals(str(R.string.please_enter_mobile_no), lastToast());
        // The spaces around the number check that it is trimmed: the Store records the message as
        // sent to the bare number.
        type(f, R.id.edt_mo_no, " " + TRANSPORTER_BRANCH + " ");
        click(f, R.id.btn_forget_password);
        waitForToast("Password has been sent to your registered mobile number");
        // Idling runs the pending removal of the form that follows the success toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(login.getSupportFragmentManager().findFragmentByTag("ForgetPasswordFragment"));
        // The first message the Store recorded must go to the branch number and contain the
        // current password.
        Store.Message m = store().sentMessages.get(0);
        assertEquals(TRANSPORTER_BRANCH, m.to);
        assertTrue(m.text.contains(PASSWORD));

        // Reopens the form and leaves through its login link, which must remove the form again.
        click(root(login), R.id.txt_forget_password);
        click(login.getSupportFragmentManager().findFragmentByTag("ForgetPasswordFragment").getView(), R.id.login);
        assertNull(login.getSupportFragmentManager().findFragmentByTag("ForgetPasswordFragment"));
    }

    // ---- #3 log out ----

    @Test
    public void logoutDeletesTheTokenClearsTheSessionAndOpensLogin() {
        MainActivity main = signIn(TRANSPORTER);
        // The token stored at sign-in must equal the one the Store holds; logout must then null it
        // in the Store.
        String token = SecurePreferences.getStringPreference(main, "auth_token");
        assertFalse(token.isEmpty());
        assertEquals(token, user(TRANSPORTER).token);

        openDrawer(main, R.string.logout);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // After logout the Store's token is gone and the session keys read back as empty strings.
        assertNull(user(TRANSPORTER).token);
        assertEquals("", SecurePreferences.getStringPreference(main, "userid"));
        assertEquals("", SecurePreferences.getStringPreference(main, "role"));
    }

    // ---- #4 profile, #5 edit, #6 change password ----

    @Test
    public void profileShowsTheUsersDetails() {
        MainActivity main = signIn(PUMP_OWNER);
        View p = openProfile(main);
        // The profile header title is set, and each field shows the Store's record for the pump
        // owner.
        assertEquals(str(R.string.profile), title(main));
        assertEquals("Vikram Shah", text(p, R.id.name));
        assertEquals("Highway Fuels", text(p, R.id.company_name));
        assertEquals("NH48, Km 120", text(p, R.id.address));
        assertEquals("Vapi", text(p, R.id.city));
        assertEquals("vikram@highwayfuels.example", text(p, R.id.email_id));
    }

    @Test
    public void editProfileSavesAndTheProfileReloads() {
        MainActivity main = signIn(TRANSPORTER);
        View p = openProfile(main);
        // City and address are changed and saved. Waiting on the profile's city shows that the
        // profile reloads once the edit screen has closed. The company name, never typed in, stays
        // unchanged in the Store.
        click(p, R.id.btn_edit);
        View e = fragment(main, "EditProfileFragment").getView();
        assertEquals("Arjun Mehta", text(e, R.id.edt_name));
        type(e, R.id.edt_city, "Nashik");
        type(e, R.id.edt_address, "7 Ring Road");
        click(e, R.id.btn_update_profile);
        waitForToast("Profile updated successfully");
        waitFor(() -> text(p, R.id.city).equals("Nashik"));
        assertNull(fragment(main, "EditProfileFragment"));
        assertEquals("7 Ring Road", text(p, R.id.address));
        Store.User u = user(TRANSPORTER);
        assertEquals("Nashik", u.city);
        assertEquals("7 Ring Road", u.address);
        assertEquals("Swift Roadlines", u.companyName);
    }

    @Test
    public void editProfileSurvivesTheActivityBeingRecreated() {
        signIn(TRANSPORTER);
        // A second MainActivity is built on the same stored session, so recreate can check that
        // the edit form keeps its fields.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        dashboard(screen.get());
        click(openProfile(screen.get()), R.id.btn_edit);
        screen.recreate(); // a rotation: the activity is rebuilt from its saved state
        View e = fragment(screen.get(), "EditProfileFragment").getView();
        assertEquals("Arjun Mehta", text(e, R.id.edt_name));
        assertEquals("Swift Roadlines", text(e, R.id.edt_company_name));
    }

    @Test
    public void editProfileChecksEachRequiredFieldInOrder() {
        MainActivity main = signIn(TRANSPORTER);
        click(openProfile(main), R.id.btn_edit);
        View e = fragment(main, "EditProfileFragment").getView();
        int[] fields = {R.id.edt_name, R.id.edt_company_name, R.id.edt_address, R.id.edt_city, R.id.edt_email_id};
        int[] toasts = {R.string.please_enter_name, R.string.please_enter_company_name, R.string.please_enter_address,
                R.string.please_enter_city, R.string.please_enter_email};
        // All five fields are emptied, then filled one at a time. Each click must show the message
        // for the first field still empty, in the order of the arrays. Example: once the name is
        // "x", the next click shows the company-name message.
        for (int f : fields) {
            type(e, f, "");
        }
        for (int i = 0; i < fields.length; i++) {
            click(e, R.id.btn_update_profile);
            assertEquals(str(toasts[i]), lastToast());
            type(e, fields[i], "x");
        }
        // None of the refused attempts reached the Store, so the stored name is unchanged.
        assertEquals("Arjun Mehta", user(TRANSPORTER).name);
        // The back arrow alone must close the edit screen.
        click(e, R.id.img_back);
        assertNull(fragment(main, "EditProfileFragment"));
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        MainActivity main = signIn(TRANSPORTER_BRANCH);
        click(openProfile(main), R.id.btn_change_password);
        View c = fragment(main, "ChangePasswordFragment").getView();
        type(c, R.id.edt_old_password, PASSWORD);
        // The & and # in the new password must arrive intact; the Store's password is compared
        // with this exact text below.
        type(c, R.id.edt_new_password, "new&pass#9");
        // A confirmation that does not match is refused with a toast, and the check comes before
        // the success path below.
        type(c, R.id.edt_confirm_password, "newpass8");
        click(c, R.id.btn_change_password);
        assertEquals(str(R.string.new_confirm_password_not_matched), lastToast());
        type(c, R.id.edt_confirm_password, "new&pass#9");
        click(c, R.id.btn_change_password);
        waitForToast("Password changed successfully");
        assertNull(fragment(main, "ChangePasswordFragment"));
        assertEquals("new&pass#9", user(TRANSPORTER_BRANCH).password);

        // The new password must log in. After the session is cleared, the old password must be
        // refused and no activity started.
        assertNotNull(loginAgain(TRANSPORTER_BRANCH, "new&pass#9"));
        SecurePreferences.clearSecurepreference(main);
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(root(old), R.id.edt_mobile_no, TRANSPORTER_BRANCH);
        type(root(old), R.id.edt_password, PASSWORD);
        click(root(old), R.id.btn_login);
        waitForToast("Invalid user name or password");
        assertNull(nextStarted());
    }

    // ---- #7 drawer and Back ----

    private static List<String> names(Integer... ids) {
        // Turns string ids into the texts the drawer shows, keeping their order.
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(str(id));
        }
        return out;
    }

    @Test
    public void drawerGivesEachRoleItsEntries() {
        // Expected drawer entries for each role, in display order. Each branch role gets its
        // owner's entries minus some: the transporter branch lacks branch and outstanding_report,
        // and the pump branch lacks pump, user_list, transpoter, invitation and
        // outstanding_report.
        Object[][] roles = {
                {TRANSPORTER, names(R.string.dashboard, R.string.branch, R.string.pump_owner, R.string.vehicle, R.string.daily_fuel_rate,
                        R.string.new_request, R.string.pending_request, R.string.completed_request, R.string.rejected_request,
                        R.string.pending_invoice, R.string.paid_invoice, R.string.payment_confirmation, R.string.outstanding_report,
                        R.string.profile, R.string.logout)},
                {TRANSPORTER_BRANCH, names(R.string.dashboard, R.string.pump_owner, R.string.vehicle, R.string.daily_fuel_rate,
                        R.string.new_request, R.string.pending_request, R.string.completed_request, R.string.rejected_request,
                        R.string.pending_invoice, R.string.paid_invoice, R.string.payment_confirmation, R.string.profile, R.string.logout)},
                {PUMP_OWNER, names(R.string.dashboard, R.string.pump, R.string.user_list, R.string.transpoter, R.string.invitation,
                        R.string.daily_fuel_rate, R.string.fuel_rate_history, R.string.pending_request, R.string.completed_request,
                        R.string.rejected_request, R.string.new_invoice, R.string.pending_invoice, R.string.paid_invoice,
                        R.string.payment_confirmation, R.string.outstanding_report, R.string.profile, R.string.logout)},
                {PUMP_BRANCH, names(R.string.dashboard, R.string.daily_fuel_rate, R.string.fuel_rate_history, R.string.pending_request,
                        R.string.completed_request, R.string.rejected_request, R.string.new_invoice, R.string.pending_invoice,
                        R.string.paid_invoice, R.string.payment_confirmation, R.string.profile, R.string.logout)},
        };
        for (Object[] role : roles) {
            // loginAgain for each role, so every drawer is built from a fresh session.
            MainActivity main = loginAgain((String) role[0]);
            // The role is used as the assertion message, so a failure names the role whose entries
            // differ.
            assertEquals(role[0].toString(), role[1], drawerNames(main));
        }
    }

    @Test
    public void drawerEntriesOpenTheirScreensWithTitles() {
        MainActivity main = signIn(PUMP_OWNER);
        // Pairs of string-resource name and fragment tag. Names are resolved with getIdentifier,
        // so each drawer entry is found by its label.
        String[][] entries = {{"pump", "PumpFragment"}, {"user_list", "UserListFragment"}, {"transpoter", "TranspoterFragment"},
                {"invitation", "InvitaionFragment"}, {"daily_fuel_rate", "DailyFuelRateFragment"},
                {"fuel_rate_history", "FuelRateHistoryFragment"}, {"pending_request", "PendingFuelRequestFragment"},
                {"completed_request", "CompletedFuelRequestFragment"}, {"rejected_request", "RejectedFuelRequestFragment"},
                {"new_invoice", "NewInvoiceFragment"}, {"pending_invoice", "PendingInvoiceFragment"},
                {"paid_invoice", "PaidInvoiceownerFragment"}, {"payment_confirmation", "PaymentConfirmationFragment"},
                {"outstanding_report", "OutstandingReportFragment"}, {"profile", "ProfileFragment"}, {"dashboard", "DashboardFragment"}};
        for (String[] e : entries) {
            int name = main.getResources().getIdentifier(e[0], "string", main.getPackageName());
            openDrawer(main, name);
            assertNotNull(e[1], fragment(main, e[1]));
            assertEquals(str(name), title(main));
            // settle lets this screen's replies arrive before the next entry replaces it.
            settle();
        }
        // The entries only the transporter has are checked after switching user.
        MainActivity t = loginAgain(TRANSPORTER);
        for (String[] e : new String[][]{{"branch", "BranchFragment"}, {"pump_owner", "PumpOwnerFragment"},
                {"vehicle", "VehicleFragment"}, {"new_request", "NewRquestFragment"}, {"paid_invoice", "PaidInvoiceFragment"}}) {
            int name = t.getResources().getIdentifier(e[0], "string", t.getPackageName());
            openDrawer(t, name);
            assertNotNull(e[1], fragment(t, e[1]));
            assertEquals(str(name), title(t));
            settle();
        }
    }

    /** Lets the replies of the screen just opened arrive. */
    private static void settle() {
        // Runs the main looper for about 700 ms of real time in 20 ms steps, because replies
        // arrive over time and are handled on that looper.
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Signs out locally and logs in again (a fresh toast record, so the login waits for its own reply). */
    private static MainActivity loginAgain(String mobile, String password) {
        // The preferences and the toast record are cleared, and the started queue drained, before
        // logging in, so nothing from the previous user leaks into this login's checks.
        SecurePreferences.clearSecurepreference(RuntimeEnvironment.getApplication());
        ShadowToast.reset();
        drainStarted();
        MainActivity main = login(mobile, password);
        drainStarted();
        return main;
    }

    private static MainActivity loginAgain(String mobile) {
        MainActivity main = loginAgain(mobile, PASSWORD);
        dashboard(main);
        return main;
    }

    @Test
    public void allowInvoiceGatesTheBranchUsersInvoiceEntries() {
        // With allowInvoice 0 on both branch users, their drawers must lose the invoice and
        // payment entries found in drawerGivesEachRoleItsEntries: pending_invoice, paid_invoice
        // and payment_confirmation, plus new_invoice for the pump branch.
        user(TRANSPORTER_BRANCH).allowInvoice = 0;
        user(PUMP_BRANCH).allowInvoice = 0;
        MainActivity tb = signIn(TRANSPORTER_BRANCH);
        assertEquals(names(R.string.dashboard, R.string.pump_owner, R.string.vehicle, R.string.daily_fuel_rate, R.string.new_request,
                R.string.pending_request, R.string.completed_request, R.string.rejected_request, R.string.profile, R.string.logout),
                drawerNames(tb));
        MainActivity pb = loginAgain(PUMP_BRANCH);
        assertEquals(names(R.string.dashboard, R.string.daily_fuel_rate, R.string.fuel_rate_history, R.string.pending_request,
                R.string.completed_request, R.string.rejected_request, R.string.profile, R.string.logout), drawerNames(pb));
    }

    @Test
    public void backPopsOverlaysThenReturnsToTheDashboardThenLeaves() {
        // Back first pops the change-password overlay, then replaces the profile with the
        // dashboard, and only on the dashboard finishes the activity.
        MainActivity main = signIn(TRANSPORTER);
        click(openProfile(main), R.id.btn_change_password);
        assertNotNull(fragment(main, "ChangePasswordFragment"));
        main.onBackPressed();
        assertNull(fragment(main, "ChangePasswordFragment"));
        assertNotNull(fragment(main, "ProfileFragment"));
        main.onBackPressed();
        assertNotNull(fragment(main, "DashboardFragment"));
        assertEquals(str(R.string.dashboard), title(main));
        dashboard(main);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ---- #8 dashboard, #9 helpline, #10 update prompt ----

    private static Store.FuelRequest request(int status, double fuel, double cash, double total) {
        // Adds a fuel request for transporter 1001 and pump 2001 with the given status and
        // amounts. Its id comes from nextId with 5000 as the start.
        Store s = store();
        Store.FuelRequest r = new Store.FuelRequest();
        r.id = s.nextId(s.fuelRequests, 5000);
        r.transporterId = 1001;
        r.requestedBy = 1001;
        r.pumpId = 2001;
        r.fuelType = 1;
        r.fuelUnit = 1;
        r.requiredFuel = fuel;
        r.requiredCash = cash;
        r.status = status;
        r.totalAmount = total;
        s.fuelRequests.add(r);
        return r;
    }

    @Test
    public void dashboardShowsTheServersCountsForEachSideAndRefreshes() throws Exception {
        // Store before sign-in: one pending request for 50 LTR and 500 INR cash, one completed
        // request worth 4500, and one invoice of 3000 between owner 1003 and transporter 1001.
        request(Store.FuelRequest.PENDING, 50, 500, 0);
        request(Store.FuelRequest.COMPLETED, 0, 0, 4500);
        Store.Invoice invoice = new Store.Invoice();
        invoice.id = 7001;
        invoice.ownerId = 1003;
        invoice.transporterId = 1001;
        invoice.pumpId = 2001;
        invoice.amount = 3000;
        store().invoices.add(invoice);
        MainActivity main = signIn(PUMP_OWNER);
        View d = dashboard(main);
        assertEquals(SecurePreferences.getStringPreference(main, "auth_token"), user(PUMP_OWNER).token);
        // Expected owner cards: the pending card shows count 1 with 50 LTR, and the cash goes to
        // its own card as 500 INR. The completed 4500 appears under total requests, and the 3000
        // invoice under both transactions and received payment.
        assertEquals("1 [ 50 LTR, 0 INR ]", text(d, R.id.count_pen_fuel));
        assertEquals("500 INR", text(d, R.id.count_pen_cash));
        assertEquals("1", text(d, R.id.count_pen_invoice));
        assertEquals("1 [ 3000 INR]", text(d, R.id.count_total_trans));
        assertEquals("1 [ 4500 INR]", text(d, R.id.count_total_request));
        assertEquals("3000 INR", text(d, R.id.count_received_pay));
        assertEquals(str(R.string.invoice_to_be_generated), text(d, R.id.name_total_request));
        // No AlertDialog, such as the update prompt, may be showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // A second pending request of 20 LTR and 100 cash, then a pull to refresh. The cards must
        // become 2 requests, 50 + 20 = 70 LTR and 500 + 100 = 600 INR.
        request(Store.FuelRequest.PENDING, 20, 100, 0);
        pullToRefresh(d);
        waitFor(() -> text(d, R.id.count_pen_fuel).equals("2 [ 70 LTR, 0 INR ]"));
        assertEquals("600 INR", text(d, R.id.count_pen_cash));

        // The transporter sees the same pending totals. Its total-request card instead shows 3000
        // labelled as the outstanding amount, and the new-request shortcut is visible.
        View t = dashboard(loginAgain(TRANSPORTER));
        // main's preferences are the app's, which after loginAgain hold the transporter's token.
        assertEquals(SecurePreferences.getStringPreference(main, "auth_token"), user(TRANSPORTER).token);
        assertEquals("2 [ 70 LTR, 0 INR ]", text(t, R.id.count_pen_fuel));
        assertEquals("1 [ 3000 INR]", text(t, R.id.count_total_trans));
        assertEquals("3000 INR", text(t, R.id.count_total_request));
        assertEquals(str(R.string.outstanding_amount), text(t, R.id.name_total_request));
        assertEquals(View.VISIBLE, t.findViewById(R.id.ll_new_request).getVisibility());
    }

    @Test
    public void leavingTheDashboardBeforeItsTokenOrReplyDoesNotCrash() {
        MainActivity main = signIn(PUMP_OWNER);
        FragmentManager fm = main.getSupportFragmentManager();
        // The dashboard is opened and replaced before the looper runs, so its token reply lands
        // after it has gone; the test passes only if nothing throws.
        main.opendrawerFragment(new DashboardFragment(), "DashboardFragment", str(R.string.dashboard));
        fm.executePendingTransactions();
        main.opendrawerFragment(new ProfileFragment(), "ProfileFragment", str(R.string.profile));
        fm.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle(); // the token arrives after the dashboard has gone

        // Second case: the dashboard is up with its reply pending when the profile replaces it.
        // The spinner stopping shows the reply was still handled, and the profile must remain.
        main.openDashboard();
        fm.executePendingTransactions();
        SwipeRefreshLayout spinner = fragment(main, "DashboardFragment").getView().findViewById(R.id.swiperefresh);
        main.opendrawerFragment(new ProfileFragment(), "ProfileFragment", str(R.string.profile));
        fm.executePendingTransactions();
        waitFor(() -> !spinner.isRefreshing()); // the dashboard's reply arrives after it has gone
        assertNotNull(fragment(main, "ProfileFragment"));
    }

    @Test
    public void loginTellsTheUserWhenTheServerCannotBeReached() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(root(login), R.id.edt_mobile_no, TRANSPORTER);
        type(root(login), R.id.edt_password, PASSWORD);
        // the connection fails: the server's certificate is no longer trusted
        String trust = System.getProperty("javax.net.ssl.trustStore");
        // Points the JVM at a trust store file that does not exist. The finally block puts the old
        // value back so later tests can connect.
        System.setProperty("javax.net.ssl.trustStore", "target/no-such-truststore.jks");
        try {
            click(root(login), R.id.btn_login);
            waitForToast(str(R.string.connection_failed));
        } finally {
            System.setProperty("javax.net.ssl.trustStore", trust);
        }
        // The failure only shows a toast; no screen is started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void dashboardCardsOpenTheirScreens() {
        MainActivity main = signIn(PUMP_OWNER);
        // For each pump-owner card: the fragment tag it opens and the title it sets. The
        // transactions card opens PendingInvoiceFragment under the unpaid_invoice title.
        Object[][] cards = {{R.id.cv_pending_request, "PendingFuelRequestFragment", R.string.pending_request},
                {R.id.cv_pending_request_cash, "PendingFuelRequestFragment", R.string.pending_request},
                {R.id.cv_pending_invoice, "CompletedFuelRequestFragment", R.string.completed_request},
                {R.id.cv_total_tranport, "PendingInvoiceFragment", R.string.unpaid_invoice},
                {R.id.cv_total_request, "NewInvoiceFragment", R.string.new_invoice},
                {R.id.cv_received_payment, "OutstandingReportFragment", R.string.outstanding_report}};
        for (Object[] c : cards) {
            click(dashboard(main), (Integer) c[0]);
            assertNotNull((String) c[1], fragment(main, (String) c[1]));
            assertEquals(str((Integer) c[2]), title(main));
            // After settle, Back returns to the dashboard before the next card is clicked.
            settle();
            main.onBackPressed();
        }
        MainActivity t = loginAgain(TRANSPORTER);
        View d = dashboard(t);
        // The transporter has no received-payment card. Its transactions card opens the same
        // PendingInvoiceFragment, but titled pending_invoice.
        assertEquals(View.GONE, d.findViewById(R.id.ll_received_payment).getVisibility());
        click(d, R.id.cv_total_tranport);
        assertNotNull(fragment(t, "PendingInvoiceFragment"));
        assertEquals(str(R.string.pending_invoice), title(t));
        settle();
        t.onBackPressed();
        click(dashboard(t), R.id.ll_new_request);
        assertNotNull(fragment(t, "NewRquestFragment"));
        assertEquals(str(R.string.new_request), title(t));
    }

    @Test
    public void helplineOpensTheDialler() {
        MainActivity main = signIn(TRANSPORTER);
        click(dashboard(main), R.id.ll_call_time);
        // The helpline row starts ACTION_DIAL with a tel: URI rather than calling directly.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100000", dial.getDataString());
    }

    @Test
    public void updatePromptWhenTheStoresVersionIsNewer() {
        // The Store reports version 1.1, and the update prompt must then show after sign-in.
        store().appVersion = "1.1";
        MainActivity main = signIn(TRANSPORTER);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(str(R.string.message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens this package's store-listing URI and finishes the activity.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + main.getPackageName(), nextStarted().getDataString());
        assertTrue(main.isFinishing());
    }

    // ---- #11 push notifications ----

    @Test
    public void notificationTapOpensTheScreenItsRoleAndTypeName() {
        signIn(TRANSPORTER);
        // Each row holds the data Role, the data Type, the fragment a tap must open and the
        // title's string name. Pump types 1 and 2 open pending requests and payment confirmation;
        // Transporter types 1, -1 and 2 open completed requests, rejected requests and pending
        // invoices.
        String[][] pairs = {{"Pump", "1", "PendingFuelRequestFragment", "pending_request"},
                {"Pump", "2", "PaymentConfirmationFragment", "payment_confirmation"},
                {"Transporter", "1", "CompletedFuelRequestFragment", "completed_request"},
                {"Transporter", "-1", "RejectedFuelRequestFragment", "rejected_request"},
                {"Transporter", "2", "PendingInvoiceFragment", "pending_invoice"}};
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = new ArrayList<>();
        for (String[] p : pairs) {
            // A new service instance handles each message.
            MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
            Bundle data = new Bundle();
            data.putString("Message", "Request " + p[0] + p[1]);
            data.putString("Key", "Fuel");
            data.putString("Role", p[0]);
            data.putString("Type", p[1]);
            // RemoteMessage is built from a Bundle, whose entries are the data payload the service
            // reads (Message, Key, Role, Type).
            service.onMessageReceived(new RemoteMessage(data));
            // Collects the notifications whose text matches this message. Their running total must
            // equal everything posted, so each message adds exactly one notification and none
            // replaces an earlier one.
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                if (n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().equals("Request " + p[0] + p[1])) {
                    posted.add(n);
                }
            }
            assertEquals(p[0] + p[1], posted.size(), shadowOf(nm).size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        for (int i = 0; i < pairs.length; i++) {
            Notification n = posted.get(i);
            assertEquals("Fuel", n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("channel-01", n.getChannelId());
            try {
                // Sending the content intent starts what it wraps. That Intent then builds a new
                // MainActivity, which must open the named fragment with its title and no
                // dashboard.
                n.contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                throw new AssertionError(e);
            }
            Intent tap = nextStarted();
            assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
            drainStarted();
            assertNotNull(pairs[i][2], fragment(main, pairs[i][2]));
            assertNull(fragment(main, "DashboardFragment"));
            assertEquals(str(main.getResources().getIdentifier(pairs[i][3], "string", main.getPackageName())), title(main));
            settle();
        }
    }
}
