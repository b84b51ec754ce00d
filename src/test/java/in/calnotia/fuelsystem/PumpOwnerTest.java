/*
 * Robolectric tests that sign in as the pump-owner account, open the pump, pump-user, transporter
 * and invitation screens through the base class's helpers, act on their views, and then check both
 * what the lists show and what the Store records hold. Some tests change seeded Store state before
 * login so the screens load that state. The private helpers wrap recurring steps: capturing the
 * next toast, pushing a simulated GPS fix, opening a list and waiting for its first load, and
 * laying a RecyclerView out without running the looper. Other tests check the order of validation
 * toasts, restoration after activity re-creation, and that lists cleared for a reload show no
 * stale rows.
 */
package in.calnotia.fuelsystem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apistub.Store;
import in.calnotia.fuelsystem.fragment.pump_managemant.AddPumpTypeFragment;
import in.calnotia.fuelsystem.fragment.pump_managemant.EditCompletedRequestFragment;
import in.calnotia.fuelsystem.fragment.transpoter_management.SelectTranspoterPumpFragment;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.model.AddPumpTypeModel;
import in.calnotia.fuelsystem.model.NewInvoiceTranspoterPumpModel;

/** The pump owner's pumps, pump users, transporters and invitations (jobs #29-#41). */
public class PumpOwnerTest extends AppTestBase {

    // ---- helpers ----

    private static String toastAfter(Runnable action) {
        // Recorded toasts are cleared first, so the wait below can only be met by a toast that the
        // action itself raises, not one left over from an earlier step.
        ShadowToast.reset();
        action.run();
        waitFor(() -> lastToast() != null);
        return lastToast();
    }

    /**
     * The application's location service; its Robolectric shadow lets tests switch providers on or
     * off and inject fixes.
     */
    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Builds a GPS fix at the given coordinates, with 5 m accuracy and the current time, and
     * delivers it through the shadow location manager to whatever is listening on that manager.
     */
    private static void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(l);
    }

    /**
     * Re-read on every call, so changes the app makes to the pump are visible. Tests assume the
     * seed puts the owner's single pump at index 0.
     */
    private static Store.Pump seededPump() {
        return store().pumps.get(0);
    }

    /**
     * Linear search by login name that returns null when nobody matches. Callers dereference the
     * result directly, so they must pass a seeded login or one a test has just created.
     */
    private static Store.User user(String login) {
        for (Store.User u : store().users) if (login.equals(u.userName)) return u;
        return null;
    }

    private static View pumps(MainActivity main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View v = open(main, R.string.pump, "PumpFragment");
        // The list counts as ready once count reports a non-negative row count for it. The user
        // and transporter helpers use the same check.
        waitFor(() -> count(v, R.id.recycler_pump) >= 0);
        return v;
    }

    private static View users(MainActivity main) {
        View v = open(main, R.string.user_list, "UserListFragment");
        waitFor(() -> count(v, R.id.recycler_user_list) >= 0);
        return v;
    }

    private static View transporters(MainActivity main) {
        View v = open(main, R.string.transpoter, "TranspoterFragment");
        waitFor(() -> count(v, R.id.recycler_transpoter_list) >= 0);
        return v;
    }

    private static View addUserForm(MainActivity main) {
        // The form is returned only after its pump field has text, meaning the pump choice has
        // been filled in. Job 34 relies on this when it checks that the field equals the seeded
        // pump.
        click(users(main), R.id.rel_add_user);
        View f = fragment(main, "CreateUpdateUserDetailFragment").getView();
        waitFor(() -> !text(f, R.id.pump).isEmpty());
        return f;
    }

    // ---- one test per job ----

    @Test
    public void job29_listsOwnPumps() {
        // The seeded owner has exactly one pump. Its row shows the type by name after a "Type : "
        // prefix and the address after "Address : ".
        View v = pumps(login(PUMP_OWNER));
        assertEquals(1, count(v, R.id.recycler_pump));
        View row = rows(v, R.id.recycler_pump).get(0);
        assertEquals(seededPump().name, text(row, R.id.pump_name));
        assertEquals("Type : IOCL", text(row, R.id.pump_type));
        assertEquals("Address : " + seededPump().address, text(row, R.id.address));
    }

    @Test
    public void job30_addsPumpAtLocatedMapCentre() {
        // One fix is sent before login and a second after the form opens. The form must end up
        // with the later one (21.17, 72.83), so it cannot simply keep the first location it
        // received.
        fix(19.07, 72.87);
        MainActivity main = login(PUMP_OWNER);
        View list = pumps(main);
        click(list, R.id.card_add_pump);
        View f = fragment(main, "AddPumpFragment").getView();
        fix(21.17, 72.83);
        waitFor(() -> !text(f, R.id.latitude).isEmpty());
        assertEquals("21.17", text(f, R.id.latitude));
        assertEquals("72.83", text(f, R.id.logitude));
        click(f, R.id.pump_type);
        // Choosing row 1 of the pump-type sheet shown under tag "Test" puts that type's name on
        // the form, and it is saved as type 2.
        choose(main, "Test", R.id.recycler_add_pump_type, 1);
        assertEquals("BPCL", text(f, R.id.pump_type));
        type(f, R.id.pump_name, "Fuel & Go #2"); // reserved URL characters reach the server as typed
        type(f, R.id.address, "Plot 4&5, Ring Road");
        type(f, R.id.remarks, "Opens 24h");
        assertEquals("Pump added successfully", toastAfter(() -> click(f, R.id.btn_save)));
        // The seeded pump sits at index 0, so the newly saved pump is expected at index 1, with
        // the reserved characters in its name and address unchanged.
        Store.Pump p = store().pumps.get(1);
        assertEquals("Fuel & Go #2", p.name);
        assertEquals(2, p.type);
        assertEquals("Plot 4&5, Ring Road", p.address);
        assertEquals("21.17", p.latitude);
        assertEquals("72.83", p.longitude);
        // After a successful save the pump list reloads to two rows and the add form is taken off
        // the fragment manager.
        waitFor(() -> count(list, R.id.recycler_pump) == 2);
        assertNull(fragment(main, "AddPumpFragment"));
    }

    @Test
    public void addPumpLocatesOnceLocationIsTurnedOnFromThePrompt() {
        // With GPS disabled, opening the add form should make the activity start an IntentSender
        // request, captured below as the prompt.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = login(PUMP_OWNER);
        click(pumps(main), R.id.card_add_pump);
        View f = fragment(main, "AddPumpFragment").getView();
        ShadowActivity.IntentSenderRequest prompt = shadowOf(main).getLastIntentSenderRequest();
        assertNotNull(prompt);
        // The provider is switched on and a first fix sent before the prompt's result comes back
        // with RESULT_OK under its own request code. Idling the main looper lets the form handle
        // that result before the second fix arrives.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fix(19.07, 72.87);
        shadowOf(main).callOnActivityResult(prompt.requestCode, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // As in job 30, the form has to show the later fix, not the one sent before the result.
        fix(21.17, 72.83);
        waitFor(() -> !text(f, R.id.latitude).isEmpty());
        assertEquals("21.17", text(f, R.id.latitude));
        assertEquals("72.83", text(f, R.id.logitude));
    }

    @Test
    public void job31_editsPump() {
        MainActivity main = login(PUMP_OWNER);
        View list = pumps(main);
        // Editing reuses AddPumpFragment: the header switches to the edit title and the fields are
        // prefilled from the stored pump, for example latitude 20.3893.
        click(rows(list, R.id.recycler_pump).get(0), R.id.edit);
        View f = fragment(main, "AddPumpFragment").getView();
        assertEquals(str(R.string.edit_pump), text(f, R.id.txt_heder_name));
        assertEquals("20.3893", text(f, R.id.latitude));
        type(f, R.id.pump_name, "Highway Fuels & Co #3");
        assertEquals("Pump updated successfully", toastAfter(() -> click(f, R.id.btn_save)));
        assertEquals("Highway Fuels & Co #3", seededPump().name);
        // Fields left untouched keep their stored values, so type 1 and the seeded latitude
        // survive the update.
        assertEquals(1, seededPump().type);
        assertEquals("20.3893", seededPump().latitude);
        // The list is accepted only once its single row shows the new name, not just once it has
        // one row.
        waitFor(() -> count(list, R.id.recycler_pump) == 1
                && "Highway Fuels & Co #3".equals(text(rows(list, R.id.recycler_pump).get(0), R.id.pump_name)));
        assertNull(fragment(main, "AddPumpFragment"));
    }

    @Test
    public void job32_deletesPumpAfterConfirmation() {
        user(PUMP_BRANCH).deleted = true; // a pump with users cannot be deleted
        View list = pumps(login(PUMP_OWNER));
        click(rows(list, R.id.recycler_pump).get(0), R.id.delete);
        // The pump is flagged as deleted instead of being removed from the store list, so
        // seededPump() still reaches it at index 0.
        assertEquals("Pump deleted successfully", toastAfter(PumpOwnerTest::confirm));
        assertTrue(seededPump().deleted);
        waitFor(() -> count(list, R.id.recycler_pump) == 0);
    }

    @Test
    public void job33_listsPumpUsers() {
        View v = users(login(PUMP_OWNER));
        assertEquals(1, count(v, R.id.recycler_user_list));
        View row = rows(v, R.id.recycler_user_list).get(0);
        Store.User u = user(PUMP_BRANCH);
        assertEquals(seededPump().name, text(row, R.id.pump_name));
        assertEquals(u.name, text(row, R.id.full_name));
        assertEquals(u.mobileNo, text(row, R.id.mobile_no));
        // For the seeded branch user, the invoice-access column shows the app's yes string.
        assertEquals(str(R.string.yes), text(row, R.id.invoice_access));
    }

    @Test
    public void userListScrolledWhileItReloadsDoesNotCrash() throws Exception {
        // Eight extra branch users under the same parent and pump bring the total to nine rows,
        // more than fit in the 400-pixel-high layout below. Each gets the next id from nextId and
        // a login equal to its mobile number, from 9000000110 for i = 0 to 9000000117 for i = 7.
        for (int i = 0; i < 8; i++) {
            Store.User u = new Store.User();
            u.id = store().nextId(store().users, 1000);
            u.role = Store.PUMP_BRANCH;
            u.parentId = 1003;
            u.pumpId = seededPump().id;
            u.name = "User " + i;
            u.userName = u.mobileNo = "90000001" + (10 + i);
            store().users.add(u);
        }
        View v = users(login(PUMP_OWNER));
        // All nine rows must have loaded before the layout and refresh below, so the scroll has
        // rows to move through.
        waitFor(() -> count(v, R.id.recycler_user_list) == 9);
        RecyclerView list = v.findViewById(R.id.recycler_user_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400); // a screen's height: the first rows only
        // The refresh starts and the list is then scrolled far down before the reply is delivered,
        // so rows are bound while the data is being replaced. The test passes if nothing throws
        // and position 8 ends up holding the last added user.
        pullToRefresh(v);
        list.scrollBy(0, 3000); // before the reply
        waitFor(() -> count(v, R.id.recycler_user_list) == 9);
        assertEquals("User 7", text(row(list, 8), R.id.full_name));
    }

    @Test
    public void job34_createsPumpUserWhoLogsInAsPumpBranch() {
        MainActivity main = login(PUMP_OWNER);
        View f = addUserForm(main);
        // The form opens with the owner's only pump already chosen, and choosing row 0 of the pump
        // sheet keeps that pump.
        assertEquals(seededPump().name, text(f, R.id.pump));
        click(f, R.id.pump);
        choose(main, "Test", R.id.recycler_add_fuel_rate_pump_type, 0);
        type(f, R.id.full_name, "Kiran Rao");
        type(f, R.id.address, "Station Road");
        type(f, R.id.city, "Vapi");
        type(f, R.id.mobile_no, "9000000021");
        type(f, R.id.email_id, "kiran@highwayfuels.example");
        type(f, R.id.password, "secret1");
        ((CheckBox) f.findViewById(R.id.cb_invoice_access)).setChecked(true);
        // The same button both creates and updates. Here it creates a branch user of the seeded
        // pump whose invoice access is 1 because the box was checked.
        assertEquals("User created successfully", toastAfter(() -> click(f, R.id.btn_update)));
        Store.User u = user("9000000021");
        assertEquals(Store.PUMP_BRANCH, u.role);
        assertEquals(seededPump().id, u.pumpId);
        assertEquals(1003, u.parentId);
        assertEquals(1, u.allowInvoice);
        View list = fragment(main, "UserListFragment").getView();
        // The user list behind the form reloads to two rows and the form is removed.
        waitFor(() -> count(list, R.id.recycler_user_list) == 2);
        assertNull(fragment(main, "CreateUpdateUserDetailFragment"));

        // Logging out and back in with the typed mobile and password shows the new credentials
        // work, and that the role saved in secure preferences is the branch role.
        logout(main);
        MainActivity branch = login("9000000021", "secret1");
        assertEquals(AppConstant.petrol_pump_branch, SecurePreferences.getStringPreference(branch, "role"));
    }

    @Test
    public void job35_updatesPumpUser() {
        MainActivity main = login(PUMP_OWNER);
        View list = users(main);
        // The edit form is the same fragment as the add form, reached from a row's edit button.
        // Its mobile field is prefilled with the user's login.
        click(rows(list, R.id.recycler_user_list).get(0), R.id.btn_edit);
        View f = fragment(main, "CreateUpdateUserDetailFragment").getView();
        waitFor(() -> !text(f, R.id.pump).isEmpty());
        assertEquals(str(R.string.update_user), text(f, R.id.txt_header_name));
        assertEquals(PUMP_BRANCH, text(f, R.id.mobile_no));
        type(f, R.id.city, "Valsad");
        assertEquals("User updated successfully", toastAfter(() -> click(f, R.id.btn_update)));
        assertEquals("Valsad", user(PUMP_BRANCH).city);
        assertEquals(seededPump().id, user(PUMP_BRANCH).pumpId);
        assertEquals(1, user(PUMP_BRANCH).allowInvoice); // the box shows the user's access, so it is kept
        waitFor(() -> count(list, R.id.recycler_user_list) == 1
                && "Valsad".equals(text(rows(list, R.id.recycler_user_list).get(0), R.id.city)));
    }

    @Test
    public void job36_deletesPumpUserAfterConfirmation() {
        View list = users(login(PUMP_OWNER));
        click(rows(list, R.id.recycler_user_list).get(0), R.id.btn_delete);
        assertEquals("User deleted successfully", toastAfter(PumpOwnerTest::confirm));
        assertTrue(user(PUMP_BRANCH).deleted);
        waitFor(() -> count(list, R.id.recycler_user_list) == 0);
    }

    @Test
    public void job37_listsLinkedTransporters() {
        View v = transporters(login(PUMP_OWNER));
        assertEquals(1, count(v, R.id.recycler_transpoter_list));
        View row = rows(v, R.id.recycler_transpoter_list).get(0);
        Store.User t = user(TRANSPORTER);
        assertEquals(t.name, text(row, R.id.name));
        assertEquals(t.companyName, text(row, R.id.company_name));
        // The city is wrapped in parentheses, so a city X appears as "(X)".
        assertEquals("(" + t.city + ")", text(row, R.id.city));
        assertEquals(t.mobileNo, text(row, R.id.mobile_no));
    }

    @Test
    public void job38_findsTransporterWithMaskedMobileAndLinksIt() {
        // With the links cleared, the owner's transporter list starts empty and the seeded
        // transporter can turn up as a search result to link.
        store().links.clear();
        MainActivity main = login(PUMP_OWNER);
        View list = transporters(main);
        assertEquals(0, count(list, R.id.recycler_transpoter_list));
        click(list, R.id.card_add_transpoter);
        View f = fragment(main, "AddTransportFragment").getView();
        type(f, R.id.edt_search, "arjun"); // the filter box, typed in before any search has listed rows
        type(f, R.id.edt_name, "swift");
        click(f, R.id.btn_search);
        waitFor(() -> count(f, R.id.recycler_add_transport) == 1);
        View row = rows(f, R.id.recycler_add_transport).get(0);
        assertEquals("Arjun Mehta", text(row, R.id.name));
        // Search results hide all but the last four digits of a mobile number behind six
        // asterisks. The short-mobile test below checks the same format.
        assertEquals("******0001", text(row, R.id.mobile_no));
        // When the search finds a match, the invitation card stays hidden.
        assertEquals(View.GONE, f.findViewById(R.id.card_send_invitation).getVisibility());
        assertEquals("Transporter added successfully", toastAfter(() -> click(row, R.id.btn_add)));
        // Adding the result stores a link between the owner and the transporter, reloads the
        // owner's list to one row and closes the search screen.
        assertTrue(store().links.stream().anyMatch(l -> l.ownerId == 1003 && l.transporterId == 1001));
        waitFor(() -> count(list, R.id.recycler_transpoter_list) == 1);
        assertNull(fragment(main, "AddTransportFragment"));
    }

    @Test
    public void job39_invitesTransporterTheSearchDidNotFind() {
        MainActivity main = login(PUMP_OWNER);
        click(transporters(main), R.id.card_add_transpoter);
        View f = fragment(main, "AddTransportFragment").getView();
        type(f, R.id.edt_name, "Ravi Carriers");
        type(f, R.id.edt_mo_no, "9000000055");
        click(f, R.id.btn_search);
        // Nothing matches the typed name and mobile, so the results stay empty and the invitation
        // card appears. Pressing it sends an invitation built from those two fields.
        waitFor(() -> count(f, R.id.recycler_add_transport) == 0);
        assertEquals(View.VISIBLE, f.findViewById(R.id.card_send_invitation).getVisibility());
        assertEquals("Invitation sent successfully", toastAfter(() -> click(f, R.id.card_send_invitation)));
        Store.Invitation i = store().invitations.get(0);
        assertEquals("Ravi Carriers", i.name);
        assertEquals("9000000055", i.mobileNo);
        assertEquals(1003, i.ownerId);
        assertNull(fragment(main, "AddTransportFragment"));
    }

    @Test
    public void job40_listsSentInvitations() {
        // An invitation put straight into the store before login has to appear on the invitation
        // screen with its name, company, mobile and email.
        Store.Invitation i = new Store.Invitation();
        i.id = 8001;
        i.ownerId = 1003;
        i.name = "Ravi Kumar";
        i.companyName = "Ravi Carriers";
        i.mobileNo = "9000000055";
        i.emailId = "ravi@carriers.example";
        i.createdAt = "2026-12-01 10:00:00";
        store().invitations.add(i);
        View v = open(login(PUMP_OWNER), R.string.invitation, "InvitaionFragment");
        waitFor(() -> count(v, R.id.recycler_invitaion) == 1);
        View row = rows(v, R.id.recycler_invitaion).get(0);
        assertEquals("Ravi Kumar", text(row, R.id.name));
        assertEquals("Ravi Carriers", text(row, R.id.company_name));
        assertEquals("9000000055", text(row, R.id.mobile_no));
        assertEquals("ravi@carriers.example", text(row, R.id.email_id));
    }

    @Test
    public void job41_sendsInvitation() {
        MainActivity main = login(PUMP_OWNER);
        View list = open(main, R.string.invitation, "InvitaionFragment");
        // Waiting for the empty list first means the initial load has finished, so the later count
        // of 1 comes from the reload after sending.
        waitFor(() -> count(list, R.id.recycler_invitaion) == 0);
        click(list, R.id.card_send_invitation);
        View f = fragment(main, "SendInvitationFragment").getView();
        type(f, R.id.edt_name, "Ravi Kumar");
        type(f, R.id.edt_company_name, "Ravi Carriers");
        type(f, R.id.edt_mo_no, "9000000055");
        type(f, R.id.edt_email_id, "ravi@carriers.example");
        assertEquals("Invitation sent successfully", toastAfter(() -> click(f, R.id.btn_send_invitation)));
        Store.Invitation i = store().invitations.get(0);
        assertEquals("Ravi Carriers", i.companyName);
        assertEquals("ravi@carriers.example", i.emailId);
        waitFor(() -> count(list, R.id.recycler_invitaion) == 1);
        assertNull(fragment(main, "SendInvitationFragment"));
    }

    // ---- rules, branches and error paths ----

    @Test
    public void pumpUserFieldsAreRequiredInOrder() {
        View f = addUserForm(login(PUMP_OWNER));
        int users = store().users.size();
        // Each step presses update and expects the toast for the first blank field, then fills
        // that field. The toasts therefore have to arrive in table order: name, address, city,
        // mobile, email, password. A numeric value in the email field is enough to move on to the
        // password check.
        int[][] steps = {
                {R.id.full_name, R.string.please_enter_name}, {R.id.address, R.string.please_enter_address},
                {R.id.city, R.string.please_enter_city}, {R.id.mobile_no, R.string.please_enter_mobile_no},
                {R.id.email_id, R.string.please_enter_email}, {R.id.password, R.string.please_enter_password}};
        for (int[] step : steps) {
            assertEquals(str(step[1]), toastAfter(() -> click(f, R.id.btn_update)));
            type(f, step[0], "9000000031");
        }
        // No press during the steps reached the store, so the user count is unchanged.
        assertEquals(users, store().users.size());
    }

    @Test
    public void newPumpFieldsAreRequiredInOrder() {
        MainActivity main = login(PUMP_OWNER);
        click(pumps(main), R.id.card_add_pump);
        View f = fragment(main, "AddPumpFragment").getView();
        // Same pattern as the user form: each press names the first blank field, in the order
        // name, address, remarks, latitude, longitude, and "21.5" then fills it.
        int[][] steps = {
                {R.id.pump_name, R.string.please_enter_pump_name}, {R.id.address, R.string.please_enter_address},
                {R.id.remarks, R.string.please_enter_remarks}, {R.id.latitude, R.string.please_enter_latitude},
                {R.id.logitude, R.string.please_enter_longitude}};
        for (int[] step : steps) {
            assertEquals(str(step[1]), toastAfter(() -> click(f, R.id.btn_save)));
            type(f, step[0], "21.5");
        }
        // The store still holds only the seeded pump.
        assertEquals(1, store().pumps.size());
    }

    @Test
    public void addTransporterScreenRefusesMissingNameOrMobile() {
        MainActivity main = login(PUMP_OWNER);
        click(transporters(main), R.id.card_add_transpoter);
        View f = fragment(main, "AddTransportFragment").getView();
        // A search with neither a name nor a mobile is refused with a toast. With a mobile alone,
        // the search runs and finds nothing.
        assertEquals(str(R.string.enter_name_or_mobile_no), toastAfter(() -> click(f, R.id.btn_search)));
        type(f, R.id.edt_mo_no, "9000000077");
        click(f, R.id.btn_search);
        waitFor(() -> count(f, R.id.recycler_add_transport) == 0);
        // The invitation card refuses to send without a name, so the invitation list stays empty.
        assertEquals(str(R.string.please_enter_name), toastAfter(() -> click(f, R.id.card_send_invitation)));
        assertTrue(store().invitations.isEmpty());
    }

    /** Shows the fragment on a bare activity of the app's theme, re-creates the activity as a rotation does and
     * returns the fragment that the framework restored. */
    private static Fragment afterRotation(Fragment fragment, String tag) {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup() drives the lifecycle, so it is in place when views are
        // inflated.
        c.get().setTheme(R.style.AppTheme);
        FragmentManager manager = c.setup().get().getSupportFragmentManager();
        // A DialogFragment is shown through its own show(); any other fragment is added to the
        // content view under the same tag.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(manager, tag);
        } else {
            manager.beginTransaction().add(android.R.id.content, fragment, tag).commit();
        }
        // Idling runs the commit before recreate(), so there is a fragment to restore. Idling
        // again afterwards lets the restored fragment attach before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test // the pump-type sheet, the correction of a completed request (#21) and a picker come back with their data
    public void overlaysSurviveRotation() {
        // The completed request gives the correction screen a record to load. The owner is signed
        // in without a MainActivity, because the fragments below run on a bare FragmentActivity.
        Store.FuelRequest r = FuelRequestTest.completed("MH12AB1234", 50, 1, 40, 1000, 800, 90);
        signIn(PUMP_OWNER);
        AddPumpTypeModel iocl = new AddPumpTypeModel();
        iocl.PumpName = "IOCL";
        // Each fragment gets its data through constructor arguments, so these checks show the data
        // is still there in the instance the framework restores after re-creation.
        View sheet = afterRotation(new AddPumpTypeFragment(new ArrayList<>(List.of(iocl)), "Pump Type"), "Test").getView();
        assertEquals("IOCL", text(rows(sheet, R.id.recycler_add_pump_type).get(0), R.id.name));

        View edit = afterRotation(new EditCompletedRequestFragment("" + r.id), "EditCompletedRequestFragment").getView();
        waitFor(() -> "MH12AB1234".equals(text(edit, R.id.txt_reg_number)));

        ArrayList<NewInvoiceTranspoterPumpModel> branches = new ArrayList<>();
        branches.add(new NewInvoiceTranspoterPumpModel("Pune Branch", "1002", null, null, null, null, null, null, null, null,
                null, null, null, true, null, null, null, null, null, null, null));
        // With 3 as its second argument, the picker titles itself with the select-branch string
        // and lists the one branch passed in.
        View picker = afterRotation(new SelectTranspoterPumpFragment(branches, 3), "SelectTranspoterPumpFragment").getView();
        assertEquals(str(R.string.select_branch), text(picker, R.id.txt_title));
        assertEquals("Pune Branch", text(rows(picker, R.id.recycler_select_transpoter_pump).get(0), R.id.name));
    }

    @Test
    public void searchResultWithShortMobileShowsItsLastDigits() {
        // The link is cleared so the transporter can be found, and its mobile is cut to five
        // digits. The mask still shows six asterisks and then the last four, so 98765 becomes
        // ******8765.
        store().links.clear();
        user(TRANSPORTER).mobileNo = "98765";
        MainActivity main = login(PUMP_OWNER);
        click(transporters(main), R.id.card_add_transpoter);
        View f = fragment(main, "AddTransportFragment").getView();
        type(f, R.id.edt_name, "swift");
        click(f, R.id.btn_search);
        waitFor(() -> count(f, R.id.recycler_add_transport) == 1);
        assertEquals("******8765", text(rows(f, R.id.recycler_add_transport).get(0), R.id.mobile_no));
    }

    /** Lays the list out again as it stands, without running the looper (a reply waiting there stays undelivered). */
    private static int shownRows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        // A 20000-pixel height leaves room for every row in these tests, so the child count equals
        // the rows the adapter offers at that moment.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildCount();
    }

    @Test // a list emptied for a new request shows no stale rows, and a search typed meanwhile adds none to the reply's
    public void listsEmptiedForANewRequestShowNoStaleRows() throws Exception {
        // One stored invitation gives one row to compare against.
        Store.Invitation i = new Store.Invitation();
        i.id = 8001;
        i.ownerId = 1003;
        i.name = i.companyName = i.mobileNo = i.emailId = "Ravi";
        i.createdAt = "2026-12-01 10:00:00";
        store().invitations.add(i);
        MainActivity main = login(PUMP_OWNER);
        View invitations = open(main, R.string.invitation, "InvitaionFragment");
        waitFor(() -> count(invitations, R.id.recycler_invitaion) == 1);
        assertEquals(1, shownRows(invitations, R.id.recycler_invitaion));
        pullToRefresh(invitations);
        // Right after the refresh starts, before the looper delivers the reply, the list lays out
        // no rows: the old rows are dropped instead of staying visible until the reply arrives.
        assertEquals(0, shownRows(invitations, R.id.recycler_invitaion));
        waitFor(() -> count(invitations, R.id.recycler_invitaion) == 1);

        View list = transporters(main);
        assertEquals(1, shownRows(list, R.id.recycler_transpoter_list));
        pullToRefresh(list);
        assertEquals(0, shownRows(list, R.id.recycler_transpoter_list));
        // A filter is typed while the reload is still pending. Once refreshing stops, exactly the
        // one linked transporter is listed, with nothing extra added by the filter.
        type(list, R.id.edt_search, "a");
        waitFor(() -> !((SwipeRefreshLayout) list.findViewById(R.id.swiperefresh)).isRefreshing());
        assertEquals(1, count(list, R.id.recycler_transpoter_list));

        // Clearing the links lets the same transporter come back as a search result on the add
        // screen.
        store().links.clear();
        click(list, R.id.card_add_transpoter);
        View f = fragment(main, "AddTransportFragment").getView();
        type(f, R.id.edt_name, "swift");
        click(f, R.id.btn_search);
        waitFor(() -> count(f, R.id.recycler_add_transport) == 1);
        assertEquals(1, shownRows(f, R.id.recycler_add_transport));
        // A second search is started with performClick, and the results list has to lay out empty
        // until that reply is delivered.
        f.findViewById(R.id.btn_search).performClick();
        assertEquals(0, shownRows(f, R.id.recycler_add_transport));
        waitFor(() -> count(f, R.id.recycler_add_transport) == 1);
    }
}
