/*
 * Robolectric tests of the daily fuel rate list, the add-rate form, rate deletion and the per-pump
 * rate history. Each test seeds pumps and rates into store() through pump and rate, logs in as one
 * of the base accounts, and opens a screen from the drawer through openList. It then drives views
 * by id and checks both the rendered rows and the Store lists that the app changed. Seeded dates
 * are built from LocalDate.now(), so each rate falls relative to the day the test runs.
 */
package in.calnotia.fuelsystem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import apistub.Store;

/** Jobs #24-#28: today's fuel rates, entering and deleting them, the rate history of a pump. */
public class FuelRateTest extends AppTestBase {
    /**
     * Rates for this id render as Highway Fuels NH48 without any pump(...) call, so the id matches
     * a pump already in the store at login.
     */
    static final int PUMP = 2001;

    /**
     * Counts forward, so day(-1) is yesterday, given as ISO yyyy-MM-dd, the form Store.Rate.date
     * holds and the pump-side list shows; FuelRequestTest.day counts the other way.
     */
    static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    /**
     * The id is 5100 plus the number of rates already held, so ids stay distinct while a test only
     * adds rates; tests call this before the list loads, or follow it with pullToRefresh.
     */
    static Store.Rate rate(int pumpId, int dayOffset, double diesel, double petrol) {
        Store s = store();
        Store.Rate r = new Store.Rate();
        r.id = 5100 + s.rates.size();
        r.pumpId = pumpId;
        r.date = day(dayOffset);
        r.dieselPrice = diesel;
        r.petrolPrice = petrol;
        s.rates.add(r);
        return r;
    }

    /**
     * ownerId decides who sees the pump: pumps of 1003 join the seeded pump in the lists, while
     * the 1777 pump in the #24 test stays out of the transporter's list.
     */
    static Store.Pump pump(int id, int ownerId, String name) {
        Store.Pump p = new Store.Pump();
        p.id = id;
        p.ownerId = ownerId;
        p.type = 1;
        p.name = name;
        store().pumps.add(p);
        return p;
    }

    /**
     * Opens a drawer entry, takes the list from the fragment with the given tag and waits for it
     * to hold count rows, so callers start from a loaded list.
     */
    static RecyclerView openList(MainActivity main, int label, String tag, int listId, int count) {
        openDrawer(main, label);
        RecyclerView list = fragment(main, tag).getView().findViewById(listId);
        waitFor(() -> count(list) == count);
        return list;
    }

    static RecyclerView dailyRates(MainActivity main, int count) {
        return openList(main, R.string.daily_fuel_rate, "DailyFuelRateFragment", R.id.recycler_daily_fuel_rate, count);
    }

    static RecyclerView history(MainActivity main, int count) {
        return openList(main, R.string.fuel_rate_history, "FuelRateHistoryFragment", R.id.recycler_fuel_rate_history, count);
    }

    /**
     * Takes the AlertDialog Robolectric recorded last and checks it is showing before a test
     * presses one of its buttons.
     */
    static AlertDialog confirmDelete(View row) {
        click(row, R.id.btn_delete);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    // ---- #24 ----

    @Test
    public void transporterSeesLinkedPumpsRatesAndSearches() throws Exception {
        // The seeded pump's rate is yesterday's, an 1777 pump has one today and a 1003 pump one
        // three days ago; only two rows appear, so the 1777 pump is left out.
        rate(PUMP, -1, 96.5, 106.25);
        pump(2050, 1777, "Unlinked Fuels");
        rate(2050, 0, 90, 100);
        pump(2002, 1003, "Highway Fuels Km 200");
        rate(2002, -3, 95, 105);
        MainActivity main = login(TRANSPORTER);
        RecyclerView list = dailyRates(main, 2);
        View root = fragment(main, "DailyFuelRateFragment").getView();
        // The transporter side hides the add-rate control entirely (GONE).
        assertEquals(View.GONE, root.findViewById(R.id.rel_add_fuel_rate).getVisibility());
        View first = row(list, 0);
        assertEquals("Highway Fuels NH48", text(first, R.id.pump_name));
        assertEquals("INR 96.5", text(first, R.id.diesel_price));
        assertEquals("INR 106.25", text(first, R.id.petrol_price));
        // The transporter row shows the date as Date plus day and short month in the default
        // locale, unlike the ISO date on the pump side.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd MMM", Locale.getDefault()));
        assertEquals("Date " + yesterday, text(first, R.id.date));
        assertFalse(shown(first, R.id.btn_delete));

        // Lower-case km 200 still matches Km 200, so the search ignores case; closing it brings
        // back both rows.
        type(root, R.id.edt_search, "km 200");
        assertEquals(1, count(list));
        assertEquals("Highway Fuels Km 200", text(row(list, 0), R.id.pump_name));
        click(root, R.id.img_close_search);
        assertEquals(2, count(list));

        // A pump added after the list loaded shows only after pullToRefresh, as the third row.
        pump(2003, 1003, "Highway Fuels Km 300");
        rate(2003, 0, 97, 107);
        pullToRefresh(root);
        waitFor(() -> count(list) == 3);
        assertEquals("Highway Fuels Km 300", text(row(list, 2), R.id.pump_name));
    }

    @Test
    public void pumpSideListsEveryPumpWithTodaysRateOrZero() {
        rate(PUMP, -1, 96.5, 106.25);
        pump(2002, 1003, "Highway Fuels Km 200");
        rate(2002, 0, 95, 105);
        MainActivity main = login(PUMP_OWNER);
        RecyclerView list = dailyRates(main, 2);
        // The seeded pump has only yesterday's rate, so its row shows INR 0 and offers no delete;
        // the 1003 pump has today's 95 and can be deleted.
        View unset = row(list, 0), set = row(list, 1);
        assertEquals("INR 0", text(unset, R.id.diesel_price));
        assertFalse(shown(unset, R.id.btn_delete));
        assertEquals("Highway Fuels Km 200", text(set, R.id.pump_name));
        assertEquals("INR 95", text(set, R.id.diesel_price));
        // The pump side prints the rate's ISO date as stored.
        assertEquals(day(0), text(set, R.id.date));
        assertTrue(shown(set, R.id.btn_delete));
        assertEquals(View.VISIBLE, fragment(main, "DailyFuelRateFragment").getView().findViewById(R.id.rel_add_fuel_rate).getVisibility());
    }

    /** #24, #27: a pull to refresh and a scroll before the reply neither crash the list nor bind a row that is gone. */
    @Test
    public void refreshThenScrollBeforeTheReply() throws Exception {
        // Twelve extra 1003 pumps give the daily list 13 rows, and twelve rates for the seeded
        // pump, from today back eleven days, give its history 12 rows, enough to scroll.
        for (int i = 0; i < 12; i++) {
            pump(2100 + i, 1003, "Highway Fuels Km " + i);
            rate(PUMP, -i, 90 + i, 100 + i);
        }
        MainActivity main = login(PUMP_OWNER);
        for (int screen = 0; screen < 2; screen++) {
            RecyclerView list = screen == 0 ? dailyRates(main, 13) : history(main, 12);
            // A new adapter marks the end of the reload started by pullToRefresh; the scroll in
            // between runs while the old data is still bound.
            Object old = list.getAdapter();
            pullToRefresh((View) list.getParent());
            list.scrollBy(0, 5000);
            waitFor(() -> list.getAdapter() != old);
        }
    }

    // ---- #25 ----

    static Fragment openAddRate(MainActivity main) {
        // The form is used only once edt_pump is filled, which is when it has loaded its pump.
        click(fragment(main, "DailyFuelRateFragment").getView(), R.id.rel_add_fuel_rate);
        Fragment add = fragment(main, "AddFuelRateFragment");
        waitFor(() -> !text(add.getView(), R.id.edt_pump).isEmpty());
        return add;
    }

    /** #25: the pump sheet of the rate form, shown during a rotation, closes instead of crashing the app. */
    @Test
    public void pumpSheetClosesOnRotation() {
        MainActivity main = login(PUMP_OWNER);
        dailyRates(main, 1);
        // Tapping edt_pump opens the pump sheet, a fragment tagged Test; recreate rebuilds the
        // activity from saved state as on a rotation.
        click(openAddRate(main).getView(), R.id.edt_pump);
        assertNotNull(fragment(main, "Test"));
        MainActivity again = FuelRequestTest.recreate(main);
        waitFor(() -> fragment(again, "Test") == null);
    }

    @Test
    public void pumpBranchEntersTodaysRate() {
        MainActivity main = login(PUMP_BRANCH);
        RecyclerView list = dailyRates(main, 1);
        View form = openAddRate(main).getView();
        assertEquals("Highway Fuels NH48", text(form, R.id.edt_pump));
        click(form, R.id.edt_pump);
        // Choosing row 0 of the sheet keeps the same pump name.
        choose(main, "Test", R.id.recycler_add_fuel_rate_pump_type, 0);
        assertEquals("Highway Fuels NH48", text(form, R.id.edt_pump));

        type(form, R.id.edt_diesel_price, "96.72");
        type(form, R.id.edt_petrol_price, "106.31");
        click(form, R.id.btn_save);
        // The save is confirmed by toast, then the row shows 96.72, the form has closed and the
        // store holds exactly the one new rate, dated today, for the seeded pump.
        waitFor(() -> "Fuel rate saved successfully".equals(lastToast()));
        waitFor(() -> count(list) == 1 && text(row(list, 0), R.id.diesel_price).equals("INR 96.72"));
        assertEquals("INR 106.31", text(row(list, 0), R.id.petrol_price));
        assertNull(fragment(main, "AddFuelRateFragment"));
        Store.Rate r = store().rates.get(0);
        assertEquals(1, store().rates.size());
        assertEquals(PUMP, r.pumpId);
        assertEquals(day(0), r.date);
        assertEquals(96.72, r.dieselPrice, 0.001);
        assertEquals(106.31, r.petrolPrice, 0.001);
    }

    @Test
    public void emptyPriceFieldsAreRefused() {
        MainActivity main = login(PUMP_OWNER);
        dailyRates(main, 1);
        View form = openAddRate(main).getView();
        // Diesel is checked before petrol: an empty form reports diesel, and petrol is reported
        // only once diesel is typed; nothing is stored and the form stays open.
        click(form, R.id.btn_save);
        assertEquals("Please enter diesel price", lastToast());
        type(form, R.id.edt_diesel_price, "96.72");
        click(form, R.id.btn_save);
        assertEquals("Please enter petrol price", lastToast());
        assertTrue(store().rates.isEmpty());
        assertNotNull(fragment(main, "AddFuelRateFragment"));
    }

    // ---- #26 ----

    @Test
    public void ownerDeletesTodaysRateAfterConfirming() {
        // A rate from two days ago and today's: the list shows today's, and deleting it must leave
        // the very same older object in the store.
        Store.Rate old = rate(PUMP, -2, 94, 104);
        rate(PUMP, 0, 96, 106);
        MainActivity main = login(PUMP_OWNER);
        RecyclerView list = dailyRates(main, 1);
        press(confirmDelete(row(list, 0)), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Fuel rate deleted successfully".equals(lastToast()));
        // With today's rate gone the row falls back to INR 0 and hides delete, as for a pump with
        // no rate today.
        waitFor(() -> text(row(list, 0), R.id.diesel_price).equals("INR 0"));
        assertFalse(shown(row(list, 0), R.id.btn_delete));
        assertEquals(1, store().rates.size());
        assertSame(old, store().rates.get(0));
    }

    @Test
    public void deleteAnsweredNoKeepsTheRate() {
        rate(PUMP, 0, 96, 106);
        MainActivity main = login(PUMP_OWNER);
        RecyclerView list = dailyRates(main, 1);
        AlertDialog dialog = confirmDelete(row(list, 0));
        // The confirmation uses the are_you_sure_to_delete_this string; the negative button only
        // dismisses it.
        assertEquals(main.getString(R.string.are_you_sure_to_delete_this), shadowMessage(dialog));
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(1, store().rates.size());
        assertEquals("INR 96", text(row(list, 0), R.id.diesel_price));
    }

    static String shadowMessage(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    // ---- #27 ----

    @Test
    public void historyOfThePumpChosenInTheSheet() {
        rate(PUMP, -1, 95, 105);
        rate(PUMP, 0, 96, 105);
        pump(2002, 1003, "Highway Fuels Km 200");
        rate(2002, -5, 91.5, 101.5);
        MainActivity main = login(PUMP_OWNER);
        RecyclerView list = history(main, 2);
        View root = fragment(main, "FuelRateHistoryFragment").getView();
        // The history opens on the seeded pump, newest first: today's row shows dd-MM-yyyy, diesel
        // 96 and a change of 1 from yesterday's 95.
        assertEquals("Highway Fuels NH48", text(root, R.id.edt_pumplist));
        View latest = row(list, 0);
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(latest, R.id.price_date));
        assertEquals("96", text(latest, R.id.diesel_price));
        assertEquals("1", text(latest, R.id.diesel_change_price));

        click(root, R.id.edt_pumplist);
        // The pump sheet here is a DialogFragment tagged Toast, titled Select Pump; its row 1 is
        // the 1003 pump, whose single rate from five days ago replaces the list.
        DialogFragment sheet = (DialogFragment) fragment(main, "Toast");
        assertEquals("Select Pump", text(sheet.getView(), R.id.txt_title));
        choose(main, "Toast", R.id.recycler_bottom_common, 1);
        assertEquals("Highway Fuels Km 200", text(root, R.id.edt_pumplist));
        waitFor(() -> count(list) == 1);
        assertEquals("91.5", text(row(list, 0), R.id.diesel_price));
        assertEquals("101.5", text(row(list, 0), R.id.petrol_price));
    }

    @Test
    public void historySignsComeFromThePreviousRate() {
        // Newest first: row 0 diesel 95.5 against 96 gives -0.5 and the down icon while petrol
        // 105.75 against 105 goes up; row 1 diesel 96 against 95 goes up and petrol 105 against
        // 105 shows the null icon; the oldest row has nothing before it, so both show null.
        rate(PUMP, -3, 95, 105);
        rate(PUMP, -2, 96, 105);
        rate(PUMP, -1, 95.5, 105.75);
        MainActivity main = login(PUMP_BRANCH);
        RecyclerView list = history(main, 3);
        View down = row(list, 0), up = row(list, 1), first = row(list, 2);
        assertEquals("-0.5", text(down, R.id.diesel_change_price));
        assertTrue(shown(down, R.id.img_down_diesel) && !shown(down, R.id.img_up_diesel) && !shown(down, R.id.img_null_diesel));
        assertTrue(shown(down, R.id.img_up_petrol) && !shown(down, R.id.img_down_petrol));
        assertTrue(shown(up, R.id.img_up_diesel) && !shown(up, R.id.img_down_diesel));
        assertTrue(shown(up, R.id.img_null_petrol) && !shown(up, R.id.img_up_petrol));
        assertTrue(shown(first, R.id.img_null_diesel) && shown(first, R.id.img_null_petrol));
    }

    // ---- #28 ----

    @Test
    public void deleteHistoryEntryAfterConfirming() {
        // Deleting row 0, the newest rate at 96, leaves the 95 rate as the only row and the only
        // store entry.
        rate(PUMP, -2, 95, 105);
        Store.Rate gone = rate(PUMP, -1, 96, 106);
        MainActivity main = login(PUMP_OWNER);
        RecyclerView list = history(main, 2);
        press(confirmDelete(row(list, 0)), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Fuel rate deleted successfully".equals(lastToast()));
        waitFor(() -> count(list) == 1);
        assertEquals("95", text(row(list, 0), R.id.diesel_price));
        assertEquals(1, store().rates.size());
        assertFalse(store().rates.contains(gone));
    }
}
