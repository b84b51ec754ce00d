/*
 * Drives the transporter's branch, pump-owner and vehicle screens through their real views under
 * Robolectric, then checks both what the lists show and what the API stub's Store holds
 * afterwards. Each test signs in as the transporter or its branch, opens a list, acts on a row or
 * on the add control, waits for the toast and for the row count to settle, and then reads Store
 * records by mobile number or registration. The helpers shows, row, user and vehicle search the
 * view tree and the store. shownRows lays a list out without running the looper, so a reply that
 * is still pending is not delivered.
 */
package in.calnotia.fuelsystem;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;

import apistub.Store;
import in.calnotia.fuelsystem.helper.SecurePreferences;

/** Jobs #42-#51: the transporter's branches, linked pump owners and vehicles. */
public class TransporterTest extends AppTestBase {

    // ---- helpers ----

    static boolean shows(View v, String text) {
        // Matches a substring, not the whole text, on any visible TextView, EditText fields
        // included. Only the TextView's own visibility is checked, not that of its parents.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            // Depth-first: it returns at the first match, so the search stops early.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static View row(View root, int recyclerId, String text) {
        for (View r : rows(root, recyclerId)) if (shows(r, text)) return r;
        // Fails the test at once, not returning null, so callers can use the row directly.
        throw new AssertionError("no row showing " + text);
    }

    static Store.User user(String mobile) {
        // Skips users flagged deleted, so a removed branch reads as null whether the store drops
        // the record or only flags it.
        for (Store.User u : store().users) if (mobile.equals(u.mobileNo) && !u.deleted) return u;
        return null;
    }

    static Store.Vehicle vehicle(String reg) {
        // Exact match on the stored registration, with no deleted flag to skip.
        for (Store.Vehicle v : store().vehicles) if (reg.equals(v.regNumber)) return v;
        return null;
    }

    static View branches(MainActivity main) {
        View list = open(main, R.string.branch, "BranchFragment");
        // Two rows: the transporter's own main-branch row and the one existing branch the tests
        // below edit and delete.
        waitFor(() -> count(list, R.id.recycler_branch_list) == 2);
        return list;
    }

    static View vehicles(MainActivity main) {
        View list = open(main, R.string.vehicle, "VehicleFragment");
        waitFor(() -> count(list, R.id.recycler_vehicle_list) == 1);
        return list;
    }

    /**
     * Fills every field but the password, so the refusal test can reach the password check on its
     * own.
     */
    static void fillBranch(View f, String mobile) {
        type(f, R.id.full_name, "Kiran Rao");
        type(f, R.id.branch_name, "Nashik Branch");
        type(f, R.id.address, "7 Dwarka");
        type(f, R.id.city, "Nashik");
        type(f, R.id.mobile_no, mobile);
        type(f, R.id.email_id, "nashik@swiftroadlines.example");
    }

    // ---- one test per job ----

    @Test // #42, and the main branch row offers neither edit nor delete
    public void branchListMarksMainBranch() {
        MainActivity main = signIn(TRANSPORTER);
        View list = branches(main);
        assertEquals(main.getString(R.string.branch), text(main.getWindow().getDecorView(), R.id.header_name));
        // The transporter's own row is found by its name and stands as the main branch, with no
        // edit or delete.
        View mainRow = row(list, R.id.recycler_branch_list, "Arjun Mehta");
        assertEquals(View.VISIBLE, mainRow.findViewById(R.id.main_branch).getVisibility());
        assertEquals(View.GONE, mainRow.findViewById(R.id.edit).getVisibility());
        assertEquals(View.GONE, mainRow.findViewById(R.id.delete).getVisibility());
        Store.User b = user(TRANSPORTER_BRANCH);
        View branchRow = row(list, R.id.recycler_branch_list, b.name);
        // Row labels carry fixed prefixes and wrapping: "Branch Name : ", "(city)", "Mo : ".
        assertEquals("Branch Name : " + b.companyName, text(branchRow, R.id.branch_name));
        assertEquals("(" + b.city + ")", text(branchRow, R.id.city));
        assertEquals("Mo : " + b.mobileNo, text(branchRow, R.id.mobile_no));
        assertEquals(View.GONE, branchRow.findViewById(R.id.main_branch).getVisibility());
        assertEquals(View.VISIBLE, branchRow.findViewById(R.id.edit).getVisibility());
    }

    @Test // #43, then the new branch logs in as a transporter branch
    public void createBranchThatLogsInAsTransporterBranch() {
        MainActivity main = signIn(TRANSPORTER);
        View list = branches(main);
        click(list, R.id.card_add);
        View form = fragment(main, "NewUpdateBranchFragment").getView();
        // The password field is visible when a branch is added.
        assertEquals(View.VISIBLE, form.findViewById(R.id.relative_password).getVisibility());
        fillBranch(form, "9000000099");
        type(form, R.id.password, "secret9");
        click(form, R.id.btn_update);
        waitForToast("Branch added successfully");
        // The list grows from 2 to 3 rows, and the form fragment is gone after the save.
        waitFor(() -> count(list, R.id.recycler_branch_list) == 3);
        assertNotNull(row(list, R.id.recycler_branch_list, "Kiran Rao"));
        assertNull(fragment(main, "NewUpdateBranchFragment"));
        Store.User b = user("9000000099");
        assertEquals(Store.TRANSPORTER_BRANCH, b.role);
        // The same value that addVehicle expects as the transporter's id, so the new branch hangs
        // under the signed-in transporter.
        assertEquals(1001, b.parentId);
        assertEquals("Nashik Branch", b.companyName);

        logout(main);
        // Clears the first session's toasts so they cannot satisfy checks made after the second
        // sign-in.
        ShadowToast.reset();
        MainActivity branch = signIn("9000000099", "secret9");
        // The session keeps the role as display text, unlike Store.TRANSPORTER_BRANCH on the
        // record.
        assertEquals("Transporter Branch", SecurePreferences.getStringPreference(branch, "role"));
        assertEquals(String.valueOf(b.id), SecurePreferences.getStringPreference(branch, "userid"));
        // MH12AB1234 belongs to the transporter, so the new branch sees its parent's vehicle.
        View vehicleList = vehicles(branch); // a branch works on its transporter's vehicles
        assertNotNull(row(vehicleList, R.id.recycler_vehicle_list, "MH12AB1234"));
    }

    @Test // #43 refusals: an empty field, the password, a mobile number already in use
    public void createBranchRefusesMissingFieldsAndUsedMobile() {
        MainActivity main = signIn(TRANSPORTER);
        View list = branches(main);
        click(list, R.id.card_add);
        View form = fragment(main, "NewUpdateBranchFragment").getView();
        // Kept to prove that no refused attempt adds a user.
        int users = store().users.size();
        type(form, R.id.full_name, "Kiran Rao");
        // With only the name typed, the first refusal is about the branch name.
        click(form, R.id.btn_update);
        // Checked without waiting: the local checks show their toast at once.
        assertEquals(main.getString(R.string.please_enter_branch_name), lastToast());
        // Reuses the pump owner's number so that the mobile is already taken. With the password
        // still empty, the local password check refuses first.
        fillBranch(form, PUMP_OWNER);
        click(form, R.id.btn_update);
        assertEquals(main.getString(R.string.please_enter_password), lastToast());
        type(form, R.id.password, "secret9");
        click(form, R.id.btn_update);
        // This refusal comes from the server's reply, so it has to be waited for.
        waitForToast(main.getString(R.string.mobile_no_already_used));
        assertEquals(users, store().users.size());
        assertNotNull(fragment(main, "NewUpdateBranchFragment"));
    }

    @Test // #44
    public void editBranch() {
        MainActivity main = signIn(TRANSPORTER);
        View list = branches(main);
        click(row(list, R.id.recycler_branch_list, "Sunil Patil"), R.id.edit);
        View form = fragment(main, "NewUpdateBranchFragment").getView();
        assertEquals(main.getString(R.string.edit_branch), text(form, R.id.txt_heder_name));
        assertEquals("Pune Branch", text(form, R.id.branch_name));
        assertEquals(TRANSPORTER_BRANCH, text(form, R.id.mobile_no));
        // In edit mode the mobile number cannot be changed.
        assertFalse(form.findViewById(R.id.mobile_no).isFocusable());
        type(form, R.id.city, "Satara");
        click(form, R.id.btn_update);
        waitForToast("Branch updated successfully");
        waitFor(() -> shows(row(list, R.id.recycler_branch_list, "Sunil Patil"), "(Satara)"));
        assertEquals("Satara", user(TRANSPORTER_BRANCH).city);
        // Fields the edit did not touch keep their values.
        assertEquals("Pune Branch", user(TRANSPORTER_BRANCH).companyName);
    }

    @Test // #45
    public void deleteBranch() {
        MainActivity main = signIn(TRANSPORTER);
        View list = branches(main);
        click(row(list, R.id.recycler_branch_list, "Sunil Patil"), R.id.delete);
        confirm();
        waitForToast("Branch deleted successfully");
        // Only the main-branch row remains.
        waitFor(() -> count(list, R.id.recycler_branch_list) == 1);
        assertNull(user(TRANSPORTER_BRANCH));
    }

    @Test // #46, as the transporter branch
    public void pumpOwnersListed() {
        // The branch sees the one pump owner linked to its transporter.
        MainActivity main = signIn(TRANSPORTER_BRANCH);
        View list = open(main, R.string.pump_owner, "PumpOwnerFragment");
        waitFor(() -> count(list, R.id.recycler_pump_owner) == 1);
        View r = row(list, R.id.recycler_pump_owner, "Vikram Shah");
        assertEquals("Highway Fuels", text(r, R.id.company_name));
        assertEquals("(Vapi)", text(r, R.id.city));
        assertEquals(PUMP_OWNER, text(r, R.id.mobile_no));
        // The no-data panel stays hidden while rows exist.
        assertEquals(View.GONE, list.findViewById(R.id.layout_nodata).getVisibility());
    }

    @Test // #47
    public void removePumpOwner() {
        MainActivity main = signIn(TRANSPORTER);
        View list = open(main, R.string.pump_owner, "PumpOwnerFragment");
        waitFor(() -> count(list, R.id.recycler_pump_owner) == 1);
        click(row(list, R.id.recycler_pump_owner, "Vikram Shah"), R.id.delete);
        confirm();
        waitForToast("Pump owner removed successfully");
        // the list's reload ends: the removal empties the list before the reload's reply arrives
        waitFor(() -> count(list, R.id.recycler_pump_owner) == 0
                && !((SwipeRefreshLayout) list.findViewById(R.id.swiperefresh)).isRefreshing());
        // After the last row goes, the empty panel shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_nodata).getVisibility());
        // Removal deletes the link only, not the pump owner's user.
        assertTrue(store().links.isEmpty());
    }

    @Test // #48
    public void vehicleListed() {
        MainActivity main = signIn(TRANSPORTER);
        View r = row(vehicles(main), R.id.recycler_vehicle_list, "MH12AB1234");
        Store.Vehicle v = vehicle("MH12AB1234");
        assertEquals("Engine No : " + v.engineNo, text(r, R.id.engine_no));
        assertEquals("Chasis No : " + v.chasisNo, text(r, R.id.chasis_no));
        assertEquals("No Of Tyres : " + v.tyres, text(r, R.id.no_of_tyres));
        assertEquals(v.driverName, text(r, R.id.driver_name));
        assertEquals(v.driverMobileNo, text(r, R.id.driver_mobile_no));
    }

    @Test // #49
    public void addVehicle() {
        MainActivity main = signIn(TRANSPORTER);
        View list = vehicles(main);
        click(list, R.id.rel_add_vehicle);
        View form = fragment(main, "NewUpdateVehicleFragment").getView();
        // The add form prefills the valid-from date with today in yyyy-MM-dd.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today, text(form, R.id.reg_valid_from));
        type(form, R.id.reg_number_formate, "MH14CD5678");
        type(form, R.id.engine_no, "E123");
        type(form, R.id.driver_name, "Mahesh Kale");
        click(form, R.id.btn_update);
        waitForToast("Vehicle added successfully");
        waitFor(() -> count(list, R.id.recycler_vehicle_list) == 2);
        assertTrue(shows(row(list, R.id.recycler_vehicle_list, "MH14CD5678"), "Mahesh Kale"));
        assertNull(fragment(main, "NewUpdateVehicleFragment"));
        Store.Vehicle v = vehicle("MH14CD5678");
        assertEquals(1001, v.transporterId);
        assertEquals("E123", v.engineNo);
        assertEquals(today, v.validFrom);
        // With no date picked, valid-to is saved as today too.
        assertEquals(today, v.validTo);
    }

    @Test // #49 refusals: no registration number, a registration number already in use
    public void addVehicleRefusesMissingOrUsedRegNumber() {
        MainActivity main = signIn(TRANSPORTER_BRANCH);
        click(vehicles(main), R.id.rel_add_vehicle);
        View form = fragment(main, "NewUpdateVehicleFragment").getView();
        click(form, R.id.btn_update);
        assertEquals(main.getString(R.string.please_enter_reg_number), lastToast());
        // The lower-case, spaced form of the stored MH12AB1234 is refused, so registrations are
        // compared with case and spaces ignored somewhere between the form and the store.
        type(form, R.id.reg_number_formate, "mh12 ab 1234");
        click(form, R.id.btn_update);
        // The duplicate registration reuses the mobile-in-use message.
        waitForToast(main.getString(R.string.mobile_no_already_used));
        // Still only the one vehicle that the store began with.
        assertEquals(1, store().vehicles.size());
        assertNotNull(fragment(main, "NewUpdateVehicleFragment"));
    }

    @Test // #50: the validity dates come back from the server in a form the screen shows and sends again
    public void editVehicleRoundTripsValidityDates() {
        MainActivity main = signIn(TRANSPORTER);
        View list = vehicles(main);
        click(row(list, R.id.recycler_vehicle_list, "MH12AB1234"), R.id.edit);
        View form = fragment(main, "NewUpdateVehicleFragment").getView();
        assertEquals(main.getString(R.string.edit_vehicle), text(form, R.id.txt_heder_name));
        assertFalse(form.findViewById(R.id.reg_number_formate).isFocusable());
        // Stored dates are shown in the same yyyy-MM-dd form they arrive in.
        assertEquals("2019-04-01", text(form, R.id.reg_valid_from));
        assertEquals("2034-03-31", text(form, R.id.reg_valid_to));
        pickDate(form, R.id.reg_valid_to, LocalDate.of(2035, 3, 5));
        // The picker writes month and day unpadded, e.g. 5 March 2035 as "2035-3-5".
        assertEquals("2035-3-5", text(form, R.id.reg_valid_to));
        type(form, R.id.driver_name, "Suresh Jadhav");
        click(form, R.id.btn_update);
        waitForToast("Vehicle updated successfully");
        waitFor(() -> shows(row(list, R.id.recycler_vehicle_list, "MH12AB1234"), "Suresh Jadhav"));
        Store.Vehicle v = vehicle("MH12AB1234");
        assertEquals("2019-04-01", v.validFrom);
        // The store holds the zero-padded "2035-03-05", so the picked date is normalised on its
        // way to the server. The untouched valid-from keeps "2019-04-01".
        assertEquals("2035-03-05", v.validTo);
        assertEquals("Suresh Jadhav", v.driverName);

        click(row(list, R.id.recycler_vehicle_list, "MH12AB1234"), R.id.edit);
        View again = fragment(main, "NewUpdateVehicleFragment").getView();
        // Reopening the form reads the saved, padded value, so the round trip is stable.
        assertEquals("2035-03-05", text(again, R.id.reg_valid_to));
    }

    @Test // #51
    public void deleteVehicle() {
        MainActivity main = signIn(TRANSPORTER);
        View list = vehicles(main);
        click(row(list, R.id.recycler_vehicle_list, "MH12AB1234"), R.id.delete);
        confirm();
        waitForToast("Vehicle deleted successfully");
        // The list empties to zero rows.
        waitFor(() -> count(list, R.id.recycler_vehicle_list) == 0);
        assertTrue(store().vehicles.isEmpty());
    }

    /** Lays the list out again as it stands, without running the looper (a reply waiting there stays undelivered). */
    static int shownRows(View root, int listId) {
        // Fixed sizes, 1080 wide and 20000 tall, measured exactly, so every row of a short list
        // fits and gets laid out. The count is then the children actually laid out, not the
        // adapter's item count.
        View list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Layout runs here, on the calling thread, so the rows reflect the adapter as it stands
        // now.
        list.layout(0, 0, 1080, 20000);
        return ((ViewGroup) list).getChildCount();
    }

    @Test // #42, #48: a list emptied by pull-to-refresh shows no stale rows while the reply is pending
    public void refreshedListsShowNoStaleRows() throws Exception {
        MainActivity main = signIn(TRANSPORTER);
        View b = branches(main);
        // Before the refresh, both rows are laid out.
        assertEquals(2, shownRows(b, R.id.recycler_branch_list));
        pullToRefresh(b);
        // Right after the pull, no rows are laid out: the adapter is emptied before the reload's
        // reply is delivered.
        assertEquals(0, shownRows(b, R.id.recycler_branch_list));
        // Waits for the branch reload to finish before opening the next screen.
        waitFor(() -> !((SwipeRefreshLayout) b.findViewById(R.id.swiperefresh)).isRefreshing());
        View v = vehicles(main);
        assertEquals(1, shownRows(v, R.id.recycler_vehicle_list));
        pullToRefresh(v);
        // The vehicle list empties the same way while its reply is pending.
        assertEquals(0, shownRows(v, R.id.recycler_vehicle_list));
        // The reply then restores the one vehicle.
        waitFor(() -> count(v, R.id.recycler_vehicle_list) == 1);
    }
}
