/*
 * Robolectric tests of the fuel request flow between transporter accounts, which raise, edit and
 * delete requests, and pump accounts, which complete, reject and correct them. Each test seeds
 * Store.FuelRequest and Store.Rate objects into store() through request, completed and rate, signs
 * in, opens a screen from the drawer and drives its views by id. Results are read from the
 * rendered rows, totals and toasts, and from the same Store objects, which the app changes in
 * place, so a test can keep the reference from request and assert its fields afterwards. relogin
 * switches sides within one test, and recreate rebuilds MainActivity from saved state to check
 * screens across a rotation.
 */
package in.calnotia.fuelsystem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Locale;

import javax.imageio.ImageIO;

import apistub.Store;

/** Fuel requests (jobs #12-#23): raised by the transporter side, completed or rejected by the pump side. */
public class FuelRequestTest extends AppTestBase {
    // ---- helpers ----

    static String day(int daysAgo) {
        // Counts back from today, so day(3) is three days ago in ISO yyyy-MM-dd; FuelRateTest.day
        // counts forward instead.
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    static String dmy(String iso) {
        // Reorders an ISO yyyy-MM-dd string by fixed positions into dd-MM-yyyy, the form the date
        // fields show, keeping the zero padding; any other input layout gives wrong pieces.
        return iso.substring(8) + "-" + iso.substring(5, 7) + "-" + iso.substring(0, 4);
    }

    /** A pending request of the seeded transporter at the seeded pump. */
    static Store.FuelRequest request(String reg, double fuel, int unit, double cash, String requiredDate) {
        Store s = store();
        Store.FuelRequest r = new Store.FuelRequest();
        r.id = s.nextId(s.fuelRequests, 4000);
        // Transporter and requester 1001 and pump 2001 tie the request to the seeded accounts, so
        // both sides list it; fuelType 1 shows as Dsl, fuelUnit 1 as LTR and 2 as INR.
        r.transporterId = 1001;
        r.requestedBy = 1001;
        r.pumpId = 2001;
        r.fuelType = 1;
        r.fuelUnit = unit;
        r.requiredFuel = fuel;
        r.requiredCash = cash;
        r.regNumber = reg;
        r.remarks = "";
        r.requiredDate = requiredDate;
        r.createdAt = TODAY + " 08:00:00";
        // The market-vehicle fields start empty, as for a request raised for an ordinary vehicle.
        r.bVehicleId = r.bVehicleNo = r.fmId = r.fmNo = r.payableLedger = "";
        s.fuelRequests.add(r);
        return r;
    }

    static Store.FuelRequest completed(String reg, double fuel, int unit, double filled, double cash, double given, double price) {
        Store.FuelRequest r = request(reg, fuel, unit, cash, TODAY);
        r.status = Store.FuelRequest.COMPLETED;
        r.filledFuel = filled;
        r.cashGiven = given;
        r.fuelPrice = price;
        r.filledDate = TODAY;
        r.filledAt = TODAY + " 10:00:00";
        r.filledBy = 1003;
        // Store.totalOf gets the request only after filled fuel, cash and price are set; the tests
        // expect filled × price + cash given, for example 45 × 90 + 800 = 4850.
        r.totalAmount = Store.totalOf(r);
        return r;
    }

    static void rate(String date, double diesel) {
        Store s = store();
        Store.Rate r = new Store.Rate();
        r.id = s.nextId(s.rates, 5000);
        r.pumpId = 2001;
        r.date = date;
        r.dieselPrice = diesel;
        // Only diesel is priced in these tests; petrol follows as diesel + 10.
        r.petrolPrice = diesel + 10;
        s.rates.add(r);
    }

    /** Logs out through the drawer and logs in with another account. */
    static MainActivity relogin(MainActivity main, String mobile) {
        logout(main);
        return signIn(mobile);
    }

    /** Waits for a list (re)load: a new adapter on the list. */
    static void waitForList(View root, int listId, Object old) {
        // A null old accepts the first adapter set; otherwise only a different adapter counts,
        // which is how a reload is detected.
        waitFor(() -> {
            Object a = ((RecyclerView) root.findViewById(listId)).getAdapter();
            return a != null && a != old;
        });
    }

    static Object adapter(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter();
    }

    /** Picks the row at position in the SelectTranspoterPumpFragment picker and presses Done. */
    static void pick(MainActivity main, int position) {
        choose(main, "SelectTranspoterPumpFragment", R.id.recycler_select_transpoter_pump, position);
    }

    static View openPending(MainActivity main) {
        // Waits for the first adapter, so callers can read rows at once.
        View v = open(main, R.string.pending_request, "PendingFuelRequestFragment");
        waitForList(v, R.id.recycler_pending_fuel_request, null);
        return v;
    }

    static View openCompleted(MainActivity main) {
        View v = open(main, R.string.completed_request, "CompletedFuelRequestFragment");
        ExpandableListView list = v.findViewById(R.id.expandable_list);
        // The completed screen counts as loaded once its ExpandableListView has an adapter.
        waitFor(() -> list.getExpandableListAdapter() != null);
        return v;
    }

    static View group(View completed, int position) {
        ExpandableListView list = completed.findViewById(R.id.expandable_list);
        // Builds the view straight from the adapter instead of reading the screen, with a null
        // convertView, so every call inflates a fresh view of the current data.
        return list.getExpandableListAdapter().getGroupView(position, false, null, list);
    }

    static View child(View completed, int position) {
        ExpandableListView list = completed.findViewById(R.id.expandable_list);
        // Always child 0 of the given group, built the same way.
        return list.getExpandableListAdapter().getChildView(position, 0, true, null, list);
    }

    static int groups(View completed) {
        return ((ExpandableListView) completed.findViewById(R.id.expandable_list)).getExpandableListAdapter().getGroupCount();
    }

    static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8x8 RGB image encoded as real JPEG bytes, so code that decodes the upload or the
        // saved slip receives a valid image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    static View openComplete(MainActivity main) {
        View pending = openPending(main);
        // On the pump side the row's btn_complete opens the completion form; on the transporter
        // side the same button reads Edit.
        click(row(pending, R.id.recycler_pending_fuel_request, 0), R.id.btn_complete);
        return fragment(main, "CompleteFuelRequestFragment").getView();
    }

    // ---- jobs ----

    /** #12: the transporter raises a request from the drawer with the pickers; back on the dashboard. */
    @Test
    public void transporterRaisesRequest() {
        MainActivity main = signIn(TRANSPORTER);
        View v = open(main, R.string.new_request, "NewRquestFragment");
        // The form fills pump, vehicle and today's date itself; the pump arrives later, so the
        // wait comes first.
        waitFor(() -> text(v, R.id.select_pump).equals("Highway Fuels NH48"));
        assertEquals("MH12AB1234", text(v, R.id.select_vehicle));
        assertEquals(dmy(TODAY), text(v, R.id.required_date));
        click(v, R.id.select_fuel_type);
        // Row 1 of each picker is Petrol and INR, which the store records as fuelType 2 and
        // fuelUnit 2.
        pick(main, 1);
        click(v, R.id.select_unit);
        pick(main, 1);
        assertEquals("Petrol", text(v, R.id.select_fuel_type));
        assertEquals("INR", text(v, R.id.select_unit));
        type(v, R.id.required_fuel, "2500");
        type(v, R.id.cash_to_drive, "1000");
        type(v, R.id.edt_remarks, "night shift");
        click(v, R.id.btn_send_request);
        waitForToast("Fuel request sent successfully");
        assertNotNull(fragment(main, "DashboardFragment"));
        Store.FuelRequest r = store().fuelRequests.get(0);
        assertEquals(Store.FuelRequest.PENDING, r.status);
        assertEquals("MH12AB1234", r.regNumber);
        assertEquals(2001, r.pumpId);
        assertEquals(2, r.fuelType);
        assertEquals(2, r.fuelUnit);
        assertEquals(2500, r.requiredFuel, 0);
        assertEquals(1000, r.requiredCash, 0);
        assertEquals(TODAY, r.requiredDate);
        assertEquals("night shift", r.remarks);
        assertEquals("", r.bVehicleId);
    }

    /** #13: pending requests on both sides: transporter's search, the pump side's totals and refresh. */
    @Test
    public void pendingListsOnBothSides() throws Exception {
        // One 50 LTR request with 1000 cash and one 2000 INR request with 500 cash.
        request("MH12AB1234", 50, 1, 1000, TODAY);
        request("MH14XY5678", 2000, 2, 500, TODAY);
        MainActivity main = signIn(TRANSPORTER);
        View t = openPending(main);
        assertEquals(2, count(t, R.id.recycler_pending_fuel_request));
        // Row 0 is the second request: the later one is listed first, and whole amounts print
        // without a decimal.
        View first = row(t, R.id.recycler_pending_fuel_request, 0);
        assertEquals("Highway Fuels NH48", text(first, R.id.pump_name));
        assertEquals("2000 INR (Dsl)", text(first, R.id.required_fuel));
        assertEquals("Edit", text(first, R.id.btn_complete));
        // ab12 matches MH12AB1234 despite the case and leaves one row.
        type(t, R.id.edt_search, "ab12");
        assertEquals(1, count(t, R.id.recycler_pending_fuel_request));
        assertEquals("MH12AB1234", text(row(t, R.id.recycler_pending_fuel_request, 0), R.id.reg_number));

        View p = openPending(relogin(main, PUMP_OWNER));
        // On the pump side pump_name shows the transporter, and totals are kept per unit: 2000.0
        // INR and 50.0 LTR, cash 1000 + 500 = 1500.0.
        assertEquals("Swift Roadlines", text(row(p, R.id.recycler_pending_fuel_request, 0), R.id.pump_name));
        assertEquals("2000.0 INR\n50.0 LTR", text(p, R.id.total_required_fuel));
        assertEquals("INR 1500.0", text(p, R.id.total_required_cash));
        // A request added after the load brings 100 more cash, so after the refresh the total is
        // 1600.0 over three rows.
        request("MH12AB1234", 20, 1, 100, TODAY);
        Object old = adapter(p, R.id.recycler_pending_fuel_request);
        pullToRefresh(p);
        waitForList(p, R.id.recycler_pending_fuel_request, old);
        assertEquals(3, count(p, R.id.recycler_pending_fuel_request));
        assertEquals("INR 1600.0", text(p, R.id.total_required_cash));
    }

    /** #14: the transporter edits a pending request; the list reloads with the new values. */
    @Test
    public void transporterEditsPendingRequest() {
        Store.FuelRequest r = request("MH12AB1234", 50, 1, 1000, TODAY);
        MainActivity main = signIn(TRANSPORTER);
        View pending = openPending(main);
        Object old = adapter(pending, R.id.recycler_pending_fuel_request);
        // On the transporter side btn_complete is the Edit button and reopens the request form
        // filled from the request.
        click(row(pending, R.id.recycler_pending_fuel_request, 0), R.id.btn_complete);
        View v = fragment(main, "NewRquestFragment").getView();
        waitFor(() -> text(v, R.id.select_pump).equals("Highway Fuels NH48"));
        assertEquals("50", text(v, R.id.required_fuel));
        type(v, R.id.required_fuel, "60");
        type(v, R.id.cash_to_drive, "800");
        click(v, R.id.btn_send_request);
        waitForToast("Fuel request updated successfully");
        waitForList(pending, R.id.recycler_pending_fuel_request, old);
        // The form closes after the update, r carries the new values, and the reloaded row reads
        // 60 LTR (Dsl).
        assertNull(fragment(main, "NewRquestFragment"));
        assertEquals(60, r.requiredFuel, 0);
        assertEquals(800, r.requiredCash, 0);
        assertEquals("60 LTR (Dsl)", text(row(pending, R.id.recycler_pending_fuel_request, 0), R.id.required_fuel));
    }

    /** #15: the transporter deletes a pending request after confirming. */
    @Test
    public void transporterDeletesPendingRequest() {
        request("MH12AB1234", 50, 1, 1000, TODAY);
        View pending = openPending(signIn(TRANSPORTER));
        Object old = adapter(pending, R.id.recycler_pending_fuel_request);
        // On the transporter side btn_reject deletes the request after a yes on the AlertDialog.
        click(row(pending, R.id.recycler_pending_fuel_request, 0), R.id.btn_reject);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        waitForToast("Fuel request deleted successfully");
        waitForList(pending, R.id.recycler_pending_fuel_request, old);
        assertEquals(0, count(pending, R.id.recycler_pending_fuel_request));
        assertTrue(store().fuelRequests.isEmpty());
    }

    /** #16: the pump owner rejects a request with a reason (an empty reason is refused). */
    @Test
    public void pumpRejectsRequestWithReason() {
        Store.FuelRequest r = request("MH12AB1234", 50, 1, 1000, TODAY);
        MainActivity main = signIn(PUMP_OWNER);
        View pending = openPending(main);
        Object old = adapter(pending, R.id.recycler_pending_fuel_request);
        click(row(pending, R.id.recycler_pending_fuel_request, 0), R.id.btn_reject);
        // The reject dialog is read through ShadowDialog, as it carries the reason field;
        // confirming it empty gives the enter-reason toast, so the test opens it again from the
        // row to type a reason.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.enter_reason_for_reject), lastToast());
        click(row(pending, R.id.recycler_pending_fuel_request, 0), R.id.btn_reject);
        Dialog d = ShadowDialog.getLatestDialog();
        type(d.getWindow().getDecorView(), R.id.edt_cancellation_reason, "Diesel stock out");
        press(d, DialogInterface.BUTTON_POSITIVE);
        waitForToast("Fuel request rejected");
        waitForList(pending, R.id.recycler_pending_fuel_request, old);
        assertEquals(0, count(pending, R.id.recycler_pending_fuel_request));
        // The app writes REJECTED and the typed reason into r itself.
        assertEquals(Store.FuelRequest.REJECTED, r.status);
        assertEquals("Diesel stock out", r.rejectReason);
    }

    /** #17: the pump branch completes a request at the rate in force on the required date. */
    @Test
    public void pumpCompletesRequestAtRateOfDate() {
        // Rates ten days ago at 90 and today at 95, request due three days ago: the form shows 90,
        // the latest rate on or before the required date, and the total is 48 × 90 + 1000 = 5320.
        rate(day(10), 90);
        rate(TODAY, 95);
        Store.FuelRequest r = request("MH12AB1234", 50, 1, 1000, day(3));
        MainActivity main = signIn(PUMP_BRANCH);
        View v = openComplete(main);
        waitFor(() -> !text(v, R.id.fuel_rate).isEmpty());
        assertEquals("90", text(v, R.id.fuel_rate));
        assertEquals("50", text(v, R.id.filled_fuel));
        assertEquals("1000", text(v, R.id.cash_given));
        assertEquals(dmy(day(3)), text(v, R.id.date));
        type(v, R.id.filled_fuel, "48");
        click(v, R.id.btn_complete);
        waitForToast("Fuel request completed successfully");
        waitFor(() -> fragment(main, "CompleteFuelRequestFragment") == null);
        assertEquals(Store.FuelRequest.COMPLETED, r.status);
        assertEquals(48, r.filledFuel, 0);
        assertEquals(90, r.fuelPrice, 0);
        // filledDate takes the required date, not today.
        assertEquals(day(3), r.filledDate);
        assertEquals(48 * 90 + 1000, r.totalAmount, 0.001);
    }

    /** #18: the fuel-slip photo from the camera is uploaded, then removed. */
    @Test
    public void pumpAttachesAndRemovesPhoto() throws Exception {
        rate(TODAY, 95);
        Store.FuelRequest r = request("MH12AB1234", 50, 1, 1000, TODAY);
        MainActivity main = signIn(PUMP_OWNER);
        View v = openComplete(main);
        waitFor(() -> !text(v, R.id.fuel_rate).isEmpty());
        // The camera path goes through the ImagePicker library: MainActivity starts
        // ImagePickerActivity, which is built here and in turn starts the camera with an
        // EXTRA_OUTPUT uri.
        click(v, R.id.img);
        click(((DialogFragment) fragment(main, "ChooseOptionSheet")).getDialog().getWindow().getDecorView(), R.id.linear_camera);
        Intent pickerIntent = shadowOf(main).getNextStartedActivity();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        Intent camera = shadowOf(picker).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The JPEG is written to that uri as a camera app would write it, then RESULT_OK is
        // returned to the picker.
        try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
            out.write(jpeg());
        }
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        // The picker's own result is handed to MainActivity under request code 2, which starts the
        // upload.
        main.onActivityResult(2, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForToast("Image uploaded successfully");
        // The upload sets imageFile on the request and shows the delete button; after the delete
        // the button is INVISIBLE, not GONE.
        assertNotNull(r.imageFile);
        assertEquals(View.VISIBLE, v.findViewById(R.id.delete).getVisibility());
        click(v, R.id.delete);
        waitForToast("Image deleted successfully");
        assertNull(r.imageFile);
        assertEquals(View.INVISIBLE, v.findViewById(R.id.delete).getVisibility());
    }

    /** #19: completed requests of the month on both sides, with their totals; an earlier From date widens the period. */
    @Test
    public void completedListsWithTotals() {
        // 45 LTR at 90 plus 800 cash is 4850; 2000 INR at price 100 equals 20 LTR, which the
        // filled total shows in brackets; given cash 800 + 500 = 1300.
        completed("MH12AB1234", 50, 1, 45, 1000, 800, 90);
        completed("MH12AB1234", 2000, 2, 2000, 500, 500, 100);
        MainActivity main = signIn(TRANSPORTER);
        View t = openCompleted(main);
        assertEquals(2, groups(t));
        // Group 1 is the first-added request, the one whose total is 4850.
        View g = group(t, 1);
        assertEquals("Highway Fuels NH48", text(g, R.id.pump_name));
        assertEquals("Total - INR 4850", text(g, R.id.total_amount));
        assertEquals("45.0 LTR & 2000.0(20.0 LTR ) INR", text(t, R.id.total_filled_fuel));
        assertEquals("1300.0 INR", text(t, R.id.total_given_cash));
        // A third request filled 40 days ago stays outside the default period; moving From back 45
        // days brings it in as a third group.
        completed("MH12AB1234", 30, 1, 30, 0, 0, 90).filledDate = day(40);
        LocalDate start = LocalDate.now().minusDays(45);
        pickDate(t, R.id.from, start);
        // The From field shows day and month without zero padding, unlike dmy.
        assertEquals(start.getDayOfMonth() + "-" + start.getMonthValue() + "-" + start.getYear(), text(t, R.id.from));
        click(t, R.id.btn_search);
        waitFor(() -> groups(t) == 3);

        // After relogin the pump side shows two groups again, so the widened period does not carry
        // over; required totals are 50.0 LTR and 2000.0 INR (20.0 LTR), cash 1000 + 500 = 1500.0.
        View p = openCompleted(relogin(main, PUMP_OWNER));
        assertEquals(2, groups(p));
        assertEquals("Swift Roadlines", text(group(p, 0), R.id.pump_name));
        assertEquals("50.0 LTR & 2000.0 INR (20.0 LTR)", text(p, R.id.total_required_fuel));
        assertEquals("1500.0 INR", text(p, R.id.total_required_cash));
    }

    /** #19: cash requests draw on both sides at a zero fuel price (no division by zero) and where the decimal mark is a comma. */
    @Test
    public void completedCashRequestAtZeroPriceDraws() {
        // A 1000 INR request at 95 and a 2000 INR one at 0: 1000 / 95 = 10.526, shown as 10.53,
        // while the zero-price one, at group 0 as the later-added, shows 0.0.
        completed("MH12AB1234", 1000, 2, 1000, 500, 500, 95);
        completed("MH12AB1234", 2000, 2, 2000, 500, 500, 0);
        Locale before = Locale.getDefault();
        // GERMANY uses a comma decimal mark, yet the expected texts use a point; the finally block
        // restores the default so later tests keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity main = signIn(TRANSPORTER);
            View t = openCompleted(main);
            assertTrue(text(group(t, 0), R.id.required_fuel).endsWith(" x 0.0"));
            assertTrue(text(child(t, 0), R.id.required_fuel).endsWith(" x 0.0"));
            assertTrue(text(group(t, 1), R.id.required_fuel).endsWith(" x 10.53"));
            View p = openCompleted(relogin(main, PUMP_OWNER));
            // On the pump side the zero-price child row ends in LTR 0.0.
            assertTrue(text(child(p, 0), R.id.required_fuel).endsWith("LTR 0.0"));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The activity as the system re-creates it on a rotation: a new instance restored from the old one's saved state. */
    static MainActivity recreate(MainActivity main) {
        Bundle state = new Bundle();
        // Instrumentation fills the Bundle the way the system saves state before a rotation; the
        // new activity is built with the same intent and set up from that Bundle.
        new Instrumentation().callActivityOnSaveInstanceState(main, state);
        return Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
    }

    /** #12, #20, #22: the fuel-slip image, the new-request form and the filter sheet survive a rotation with their data. */
    @Test
    public void screensSurviveRotation() throws Exception {
        Store.FuelRequest r = completed("MH12AB1234", 50, 1, 45, 1000, 800, 90);
        r.imageFile = "slip.jpg";
        store().images.put("slip.jpg", jpeg());
        MainActivity main = signIn(TRANSPORTER);
        // imageURL, read by reflection before and after, must come back equal in the re-created
        // ImageFragment.
        click(child(openCompleted(main), 0), R.id.btn_download);
        Object url = field(fragment(main, "ImageFragment"), "imageURL");
        // main is reassigned after each recreate, so the later steps act on the new instance.
        main = recreate(main);
        assertEquals(url, field(fragment(main, "ImageFragment"), "imageURL"));
        open(main, R.string.new_request, "NewRquestFragment");
        main = recreate(main);
        // Re-created while the new-request form was open, the activity shows DashboardFragment.
        assertNotNull(fragment(main, "DashboardFragment"));
        main = relogin(main, PUMP_OWNER);
        click(openCompleted(main), R.id.img_filter);
        main = recreate(main);
        // The FilterFragment's status field must read 2 in the re-created activity.
        assertEquals(2, field(fragment(main, "FilterFragment"), "status"));
    }

    /** #13, #23: a pull to refresh and a scroll before the reply neither crash the list nor bind a row that is gone. */
    @Test
    public void refreshThenScrollBeforeTheReply() throws Exception {
        // Twelve requests make the list long enough for scrollBy 5000 to move it while the refresh
        // is pending.
        for (int i = 0; i < 12; i++) {
            request("MH12AB1234", 50 + i, 1, 1000, TODAY);
        }
        MainActivity main = signIn(PUMP_OWNER);
        View p = openPending(main);
        Object old = adapter(p, R.id.recycler_pending_fuel_request);
        pullToRefresh(p);
        ((RecyclerView) p.findViewById(R.id.recycler_pending_fuel_request)).scrollBy(0, 5000);
        waitForList(p, R.id.recycler_pending_fuel_request, old);

        // Every request turns rejected in the store, so the rejected screen, which reuses
        // recycler_pending_fuel_request, loads them all.
        store().fuelRequests.forEach(x -> x.status = Store.FuelRequest.REJECTED);
        View j = open(main, R.string.rejected_request, "RejectedFuelRequestFragment");
        waitForList(j, R.id.recycler_pending_fuel_request, null);
        old = adapter(j, R.id.recycler_pending_fuel_request);
        pullToRefresh(j);
        ((RecyclerView) j.findViewById(R.id.recycler_pending_fuel_request)).scrollBy(0, 5000);
        waitForList(j, R.id.recycler_pending_fuel_request, old);
    }

    static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on the object's own class, so a field
        // inherited from a superclass cannot be read this way.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** #20: the pump owner filters completed requests by vehicle, then clears the filter. */
    @Test
    public void pumpFiltersCompletedByVehicle() {
        completed("MH12AB1234", 50, 1, 45, 1000, 800, 90);
        completed("MH14XY5678", 40, 1, 40, 500, 500, 90);
        MainActivity main = signIn(PUMP_OWNER);
        View v = openCompleted(main);
        assertEquals(2, groups(v));
        click(v, R.id.img_filter);
        Fragment sheet = fragment(main, "FilterFragment");
        View f = sheet.getView();
        // The filter sheet is used only once its owner spinner has an adapter.
        waitFor(() -> ((android.widget.Spinner) f.findViewById(R.id.spinner_owner)).getAdapter() != null);
        type(f, R.id.edt_reg_no, "XY56");
        click(f, R.id.btn_apply);
        // The filter line appearing marks the filtered reload; XY56 leaves only MH14XY5678.
        waitFor(() -> v.findViewById(R.id.lin_text_filter).getVisibility() == View.VISIBLE);
        assertEquals(1, groups(v));
        assertEquals("MH14XY5678", text(group(v, 0), R.id.reg_number));
        assertTrue(text(v, R.id.txt_owner_reg_no).endsWith("XY56"));
        // Clearing hides the filter line and brings back both groups.
        click(v, R.id.txt_clear);
        waitFor(() -> groups(v) == 2);
        assertEquals(View.GONE, v.findViewById(R.id.lin_text_filter).getVisibility());
    }

    /** #21: the pump owner corrects a completed request within what was requested. */
    @Test
    public void pumpCorrectsCompletedRequest() {
        Store.FuelRequest r = completed("MH12AB1234", 50, 1, 40, 1000, 800, 90);
        MainActivity main = signIn(PUMP_OWNER);
        View list = openCompleted(main);
        View g = group(list, 0);
        // The pump side offers editing on completed groups.
        assertEquals(View.VISIBLE, g.findViewById(R.id.img_edit).getVisibility());
        click(g, R.id.img_edit);
        View v = fragment(main, "EditCompletedRequestFragment").getView();
        waitFor(() -> !text(v, R.id.edt_filled_fuel).isEmpty());
        assertEquals("MH12AB1234", text(v, R.id.txt_reg_number));
        type(v, R.id.edt_filled_fuel, "45");
        type(v, R.id.edt_cash_given, "900");
        click(v, R.id.btn_update_request);
        waitFor(() -> fragment(main, "EditCompletedRequestFragment") == null);
        assertEquals(45, r.filledFuel, 0);
        assertEquals(900, r.cashGiven, 0);
        // 45 × 90 + 900 = 4950, which the group total shows once the list reloads.
        assertEquals(45 * 90 + 900, r.totalAmount, 0.001);
        waitFor(() -> text(group(list, 0), R.id.total_amount).equals("Total - INR 4950"));
    }

    /** #22: the fuel-slip image opens from a completed request and downloads to MyDownload, opened via the FileProvider. */
    @Test
    public void viewAndDownloadFuelSlip() throws Exception {
        Store.FuelRequest r = completed("MH12AB1234", 50, 1, 45, 1000, 800, 90);
        r.imageFile = "slip.jpg";
        store().images.put("slip.jpg", jpeg());
        MainActivity main = signIn(TRANSPORTER);
        View c = child(openCompleted(main), 0);
        // The child row offers the download button because imageFile is set.
        assertEquals(View.VISIBLE, c.findViewById(R.id.btn_download).getVisibility());
        click(c, R.id.btn_download);
        View v = fragment(main, "ImageFragment").getView();
        click(v, R.id.img_download);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals("in.calnotia.fuelsystem.fileprovider", view.getData().getAuthority());
        File[] saved = new File(main.getFilesDir(), "MyDownload").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    /** #23: rejected requests on both sides with the reason. */
    @Test
    public void rejectedListsWithReason() {
        Store.FuelRequest r = request("MH12AB1234", 50, 1, 1000, TODAY);
        r.status = Store.FuelRequest.REJECTED;
        r.rejectReason = "Diesel stock out";
        r.rejectedAt = TODAY + " 11:00:00";
        MainActivity main = signIn(TRANSPORTER);
        View t = open(main, R.string.rejected_request, "RejectedFuelRequestFragment");
        waitForList(t, R.id.recycler_pending_fuel_request, null);
        View row = row(t, R.id.recycler_pending_fuel_request, 0);
        assertEquals("Highway Fuels NH48", text(row, R.id.pump_name));
        // The transporter row carries the reject reason in request_reason.
        assertTrue(text(row, R.id.request_reason).contains("Diesel stock out"));

        View p = open(relogin(main, PUMP_OWNER), R.string.rejected_request, "RejectedFuelRequestFragment");
        waitForList(p, R.id.recycler_pending_fuel_request, null);
        assertEquals("Swift Roadlines", text(row(p, R.id.recycler_pending_fuel_request, 0), R.id.pump_name));
        // The pump side totals the rejected requests' fuel by unit.
        assertEquals("50.0 LTR", text(p, R.id.total_required_fuel));
    }

    // ---- rules, branches and error paths ----

    /** #12: empty fuel and empty cash are refused with the code's toasts; nothing is sent; cancel goes to the dashboard. */
    @Test
    public void newRequestRefusesEmptyFuelOrCashAndCancels() {
        MainActivity main = signIn(TRANSPORTER);
        View v = open(main, R.string.new_request, "NewRquestFragment");
        waitFor(() -> text(v, R.id.select_pump).equals("Highway Fuels NH48"));
        // Cash is filled and fuel left empty, so the fuel toast comes first; then fuel is filled
        // and cash cleared to get the cash toast.
        type(v, R.id.cash_to_drive, "500");
        click(v, R.id.btn_send_request);
        assertEquals(main.getString(R.string.please_enter_required_fuel), lastToast());
        type(v, R.id.required_fuel, "50");
        type(v, R.id.cash_to_drive, "");
        click(v, R.id.btn_send_request);
        assertEquals(main.getString(R.string.please_enter_cash_to_drive), lastToast());
        assertTrue(v.findViewById(R.id.img_back).isShown());
        // img_back leaves the form for the dashboard, and no request reaches the store.
        click(v, R.id.img_back);
        assertNotNull(fragment(main, "DashboardFragment"));
        assertTrue(store().fuelRequests.isEmpty());
    }

    /** #12: a market vehicle opens the market section (B-vehicle, FM number, ledger); a full tank sends fuel 0. */
    @Test
    public void branchRaisesFullTankForMarketVehicle() {
        Store s = store();
        // The first seeded vehicle becomes a market vehicle of aCompany 7; the market vehicle, FM
        // entry and ledger share its dbName and aCompany, and the FM entry and ledger also share
        // branchId 3.
        Store.Vehicle vehicle = s.vehicles.get(0);
        vehicle.marketVehicle = true;
        vehicle.aCompany = "7";
        Store.MarketVehicle mv = new Store.MarketVehicle();
        mv.id = 91; mv.dbName = "swift_roadlines"; mv.aCompany = "7"; mv.regNumber = "GJ05MV0001";
        s.marketVehicles.add(mv);
        Store.FmEntry fm = new Store.FmEntry();
        fm.id = 92; fm.dbName = "swift_roadlines"; fm.aCompany = "7"; fm.vehicleNo = "GJ05MV0001"; fm.fmNo = "FM-17"; fm.branchId = "3";
        s.fmEntries.add(fm);
        Store.Ledger l = new Store.Ledger();
        l.id = 93; l.dbName = "swift_roadlines"; l.aCompany = "7"; l.branchId = "3"; l.name = "Diesel Payable";
        s.ledgers.add(l);

        MainActivity main = signIn(TRANSPORTER_BRANCH);
        View v = open(main, R.string.new_request, "NewRquestFragment");
        Fragment form = fragment(main, "NewRquestFragment");
        // The form loads its picker lists on its own; their sizes are read by reflection and
        // awaited before each picker is tapped.
        waitFor(() -> size(form, "bLedgerList") > 0);
        assertEquals(View.VISIBLE, v.findViewById(R.id.linMarket).getVisibility());
        assertEquals("Select Market Vehicle", text(v, R.id.edt_bv_vehicle));
        click(v, R.id.edt_bv_vehicle);
        pick(main, 1);
        assertEquals("GJ05MV0001", text(v, R.id.edt_bv_vehicle));
        // After the vehicle pick the test waits for more than one FM entry and a ledger; after the
        // FM pick, for more than one ledger.
        waitFor(() -> size(form, "bfmList") > 1 && size(form, "bLedgerList") > 0);
        click(v, R.id.edt_BFM);
        pick(main, 1);
        assertEquals("FM-17", text(v, R.id.edt_BFM));
        waitFor(() -> size(form, "bLedgerList") > 1);
        click(v, R.id.edt_b_ledger);
        pick(main, 1);
        assertEquals("Diesel Payable", text(v, R.id.edt_b_ledger));
        // Full tank sets required fuel to 0, so only cash is typed.
        click(v, R.id.rl_full_tank);
        assertEquals("0", text(v, R.id.required_fuel));
        type(v, R.id.cash_to_drive, "300");
        click(v, R.id.btn_send_request);
        waitForToast("Fuel request sent successfully");
        Store.FuelRequest r = s.fuelRequests.get(0);
        // The branch account 1002 is stored as requestedBy while transporterId stays 1001, and the
        // seeded ids 91, 92 and 93 are stored as strings.
        assertTrue(r.fullTank);
        assertEquals(1002, r.requestedBy);
        assertEquals(1001, r.transporterId);
        assertEquals("GJ05MV0001", r.bVehicleNo);
        assertEquals("91", r.bVehicleId);
        assertEquals("FM-17", r.fmNo);
        assertEquals("92", r.fmId);
        assertEquals("93", r.payableLedger);
    }

    /** Size of a picker list the form has loaded (the lists start empty when their request is sent). */
    static int size(Fragment form, String list) {
        try {
            // Reads a List field of the form by reflection; checked exceptions are wrapped in
            // RuntimeException so it can be called inside the waitFor conditions.
            Field f = form.getClass().getDeclaredField(list);
            f.setAccessible(true);
            return ((java.util.List<?>) f.get(form)).size();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** #17: completion refuses an empty rate (none set for the date), a date before the required one, and a missing photo. */
    @Test
    public void completionChecksRateDateAndPhoto() {
        // Required two days ago, no rate in the store, and the pump requires a photo.
        Store.FuelRequest r = request("MH12AB1234", 50, 1, 1000, day(2));
        store().pumps.get(0).imageRequired = true;
        MainActivity main = signIn(PUMP_OWNER);
        View v = openComplete(main);
        // String.valueOf turns a null toast into the text null, so startsWith cannot throw before
        // any toast has appeared.
        waitFor(() -> String.valueOf(lastToast()).startsWith("Fuel rate"));
        assertEquals("Fuel rate is not set for " + dmy(day(2)), lastToast());
        click(v, R.id.btn_complete);
        assertEquals(main.getString(R.string.please_enter_fuel_rate), lastToast());
        type(v, R.id.fuel_rate, "92");
        // Three days ago is before the required date two days ago, so the date check refuses it;
        // putting back the required date gets past that check to the photo check.
        type(v, R.id.date, dmy(day(3)));
        click(v, R.id.btn_complete);
        assertEquals(main.getString(R.string.select_grater_date), lastToast());
        type(v, R.id.date, dmy(day(2)));
        click(v, R.id.btn_complete);
        assertEquals(main.getString(R.string.file_validation), lastToast());
        // None of the refusals changed the request.
        assertEquals(Store.FuelRequest.PENDING, r.status);
    }

    /** #21: a correction above the requested fuel or the requested cash is refused, each with its own toast. */
    @Test
    public void correctionRefusesMoreThanRequested() {
        Store.FuelRequest r = completed("MH12AB1234", 50, 1, 40, 1000, 800, 90);
        MainActivity main = signIn(PUMP_OWNER);
        View list = openCompleted(main);
        click(group(list, 0), R.id.img_edit);
        View v = fragment(main, "EditCompletedRequestFragment").getView();
        waitFor(() -> !text(v, R.id.edt_filled_fuel).isEmpty());
        // 55 exceeds the 50 LTR requested and 1200 the 1000 cash requested; a lone dot is taken as
        // no filled fuel.
        type(v, R.id.edt_filled_fuel, "55");
        click(v, R.id.btn_update_request);
        assertEquals("Request Diesel Or Petrol must not be greater than requested", lastToast());
        type(v, R.id.edt_filled_fuel, "50");
        type(v, R.id.edt_cash_given, "1200");
        click(v, R.id.btn_update_request);
        assertEquals("Given Cash must not be greater than requested", lastToast());
        type(v, R.id.edt_filled_fuel, ".");
        type(v, R.id.edt_cash_given, "900");
        click(v, R.id.btn_update_request);
        assertEquals(main.getString(R.string.please_enter_filled_fuel), lastToast());
        assertNotNull(fragment(main, "EditCompletedRequestFragment"));
        // The refused edits left the stored fill and cash at 40 and 800.
        assertEquals(40, r.filledFuel, 0);
        assertEquals(800, r.cashGiven, 0);
    }

    /** #12: a search leaving fewer rows than the tapped position; Done takes the row still shown. */
    @Test
    public void pickerDoneAfterSearchTakesShownRow() {
        MainActivity main = signIn(TRANSPORTER);
        View v = open(main, R.string.new_request, "NewRquestFragment");
        waitFor(() -> text(v, R.id.select_pump).equals("Highway Fuels NH48"));
        click(v, R.id.select_fuel_type);
        View sheet = fragment(main, "SelectTranspoterPumpFragment").getView();
        // Row 1, Petrol, is tapped first; searching dies leaves only Diesel, at position 0, and
        // Done takes that shown row rather than position 1.
        click(rows(sheet, R.id.recycler_select_transpoter_pump).get(1), R.id.linear_row);
        type(sheet, R.id.edt_search, "dies");
        click(sheet, R.id.btn_done);
        assertEquals("Diesel", text(v, R.id.select_fuel_type));
    }
}
