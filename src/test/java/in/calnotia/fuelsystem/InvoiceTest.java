/*
 * Robolectric tests that drive MainActivity through the invoice and payment screens against the
 * in-memory store that store() returns. The static helpers at the top write requests, invoices and
 * payments straight into that store before sign-in, so a screen finds them on its first load. Data
 * added later shows only after a refresh, as job53 shows. Each test signs in as the pump owner or
 * the transporter, opens a drawer entry, and waits for the list rows, since replies arrive
 * asynchronously. It then asserts on view texts and toasts, and on the very store objects the
 * helpers returned, because the app updates those in place.
 */
package in.calnotia.fuelsystem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import apistub.Store;

/** Invoices and payments (#52-#65) with the pickers, searches, refresh, dialler and date pickers they use. */
public class InvoiceTest extends AppTestBase {

    // ---- data put in the store ----

    /** A completed request that the transporter raised itself at the seeded pump, worth total. */
    static Store.FuelRequest completed(double total) {
        // Every request is built with transporterId 1001, requestedBy 1001 and pumpId 2001, so by
        // default it counts as raised by the transporter itself at the seeded pump; job52
        // overrides requestedBy afterwards to move a request under another login.
        Store.FuelRequest r = new Store.FuelRequest();
        // Requests, invoices and payments each pass their own list and starting number (4000,
        // 6000, 7000) to nextId, so ids of one kind are taken from that kind's list.
        r.id = store().nextId(store().fuelRequests, 4000);
        r.transporterId = 1001;
        r.requestedBy = 1001;
        r.pumpId = 2001;
        r.fuelType = 1;
        r.fuelUnit = 1;
        r.requiredFuel = 100;
        r.regNumber = "MH12AB1234";
        r.requiredDate = TODAY;
        r.createdAt = TODAY + " 09:00:00";
        r.status = Store.FuelRequest.COMPLETED;
        r.filledBy = 1004;
        r.filledFuel = 100;
        // filledFuel is fixed at 100, so dividing by 100 keeps fuelPrice times filledFuel equal to
        // total; for example, 4500.5 gives a price of 45.005.
        r.fuelPrice = total / 100;
        r.totalAmount = total;
        r.filledDate = TODAY;
        r.filledAt = TODAY + " 10:00:00";
        // The request is added to the shared store before it is returned, so the caller's later
        // field changes (as in job52) reach the app too.
        store().fuelRequests.add(r);
        return r;
    }

    /** A pending invoice of the owner to the transporter over one new completed request. */
    static Store.Invoice invoice(String no, double amount, double discount, String date) {
        // Each invoice gets a fresh completed request worth exactly its amount, so an invoice's
        // request total equals its amount before the discount.
        Store.FuelRequest r = completed(amount);
        Store.Invoice i = new Store.Invoice();
        i.id = store().nextId(store().invoices, 6000);
        i.ownerId = 1003;
        i.transporterId = 1001;
        i.pumpId = 2001;
        i.createdBy = 1003;
        i.invoiceNo = no;
        i.invoiceDate = date;
        i.amount = amount;
        i.discount = discount;
        i.createdAt = date + " 11:00:00";
        // The link is set both ways, in requestIds and in the request's invoiceId; job55 checks
        // that deleting the invoice resets the request side to 0.
        i.requestIds.add(r.id);
        r.invoiceId = i.id;
        store().invoices.add(i);
        return i;
    }

    /**
     * Adds a payment from the transporter to the owner that puts amount against the single invoice
     * i, with the given status and date; details are "NEFT " plus the new id, which tests compare
     * with the row text.
     */
    static Store.Payment payment(int status, String date, Store.Invoice i, double amount) {
        Store.Payment p = new Store.Payment();
        p.id = store().nextId(store().payments, 7000);
        p.ownerId = 1003;
        p.transporterId = 1001;
        p.paidBy = 1001;
        p.date = date;
        p.details = "NEFT " + p.id;
        p.status = status;
        p.createdAt = date + " 12:00:00";
        // One allocation per payment; the pay screen in job56 produces several allocations, one
        // per ticked invoice, in row order.
        Store.Allocation a = new Store.Allocation();
        a.invoiceId = i.id;
        a.amount = amount;
        p.allocations.add(a);
        store().payments.add(p);
        // The payment is already in the store here, so outstanding reckons it. Only a confirmed
        // payment that brings the balance to zero or below marks the invoice PAID; an awaiting one
        // leaves the status alone until the owner confirms in the app (job59). Example: 1000 less
        // 100 discount less 900 confirmed is 0, which gives PAID.
        if (status == Store.Payment.CONFIRMED && store().outstanding(i) <= 0) {
            i.status = Store.Invoice.PAID;
        }
        return p;
    }

    // ---- driving the screens ----

    /** The pending-invoice screen's own pay button (rows hold a hidden button with the same id). */
    static View payButton(View pending) {
        // The pay button is a sibling of the swipe layout, so the search goes up to their common
        // parent. A findViewById from the root could instead land on a row's hidden button with
        // the same id.
        ViewGroup screen = (ViewGroup) pending.findViewById(R.id.swiperefresh).getParent();
        // Only direct children are scanned, which keeps the rows' buttons, nested deeper inside
        // the list, out of the match.
        for (int k = 0; k < screen.getChildCount(); k++) {
            if (screen.getChildAt(k).getId() == R.id.btn_pay_invoice) {
                return screen.getChildAt(k);
            }
        }
        // Reaching this means the screen layout no longer holds the button beside the list.
        throw new AssertionError("no pay button");
    }

    /**
     * Looks the fragment up by its tag and fails with the tag in the message when it has no view,
     * for example when it was never shown or was already removed.
     */
    static View screen(MainActivity main, String tag) {
        View v = fragment(main, tag).getView();
        assertNotNull(tag + " is not shown", v);
        return v;
    }

    /**
     * Waits until the list shows exactly count rows; a test that expects zero rows therefore also
     * waits for the list to empty.
     */
    static void waitRows(View root, int list, int count) {
        waitFor(() -> rows(root, list).size() == count);
    }

    /** NewInvoiceFragment's branch list; a reload empties it until its reply has come. */
    static Object branchList(MainActivity main) {
        try {
            // The field is private to the fragment, so it is read by reflection; renaming it in
            // the fragment turns every caller into an AssertionError from the catch below.
            java.lang.reflect.Field f = fragment(main, "NewInvoiceFragment").getClass().getDeclaredField("newInvoiceBranchList");
            f.setAccessible(true);
            // The list object itself is returned, not a copy, so callers can compare it by
            // identity with an earlier read to tell that a reload has replaced it.
            return f.get(fragment(main, "NewInvoiceFragment"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The decor view holds the whole dialog content, so the filter fields can be found by id from
     * it; shownDialog picks the dialog of the given class.
     */
    static View dialogView(Class<? extends Dialog> kind) {
        return shownDialog(kind).getWindow().getDecorView();
    }

    // ---- #52 raise an invoice ----

    @Test
    public void job52_ownerRaisesInvoiceFromTickedCompletedRequests() {
        // own is raised by the transporter itself; a and b are moved to the branch login below, so
        // the first listing finds only own and the Pune branch finds a and b (9000 + 4500.5).
        Store.FuelRequest own = completed(2000), a = completed(9000), b = completed(4500.5);
        a.requestedBy = b.requestedBy = 1002; // raised by the branch login
        MainActivity main = signIn(PUMP_OWNER);
        openDrawer(main, R.string.new_invoice);
        View v = screen(main, "NewInvoiceFragment");
        // the transporter itself comes first, as its main branch, with the requests it raised
        waitFor(() -> text(v, R.id.select_transpoter).equals("Swift Roadlines") && text(v, R.id.select_branch).equals("Swift Roadlines"));
        assertEquals("Highway Fuels NH48", text(v, R.id.select_pump));
        // With the transporter preselected as its own main branch, only own is listed, hence the
        // single row.
        click(v, R.id.btn_completed_request);
        waitRows(v, R.id.recycle_new_invoice, 1);
        click(rows(v, R.id.recycle_new_invoice).get(0), R.id.check_box);
        rows(v, R.id.recycle_new_invoice);
        click(v, R.id.btn_generate_invoice);
        type(screen(main, "GenerateInvoiceFragment"), R.id.invoice_number, "HF-100");
        // The current list is kept so the wait after sending can tell the reload's new list from
        // this one by identity.
        Object loaded = branchList(main);
        click(screen(main, "GenerateInvoiceFragment"), R.id.btn_send_invoice);
        waitForToast("Invoice generated successfully");
        // A send starts a reload that empties the branch list until its reply; opening the branch
        // picker before the reply has come would show no rows.
        waitFor(() -> branchList(main) != loaded && !((List<?>) branchList(main)).isEmpty()); // the reload the send starts
        // The first invoice is booked to the main branch, whose id is the transporter's own 1001,
        // and covers only the one request it raised.
        assertEquals(1001, store().invoices.get(0).branchId);
        assertEquals(List.of(own.id), store().invoices.get(0).requestIds);

        click(v, R.id.select_branch); // #67 the picker: title, rows, search, Done
        View picker = screen(main, "SelectTranspoterPumpFragment");
        assertEquals(main.getString(R.string.select_branch), text(picker, R.id.txt_title));
        // A search that matches nothing leaves no rows, and the later search replaces it rather
        // than adding to it.
        type(picker, R.id.edt_search, "zzz");
        assertEquals(0, rows(picker, R.id.recycler_select_transpoter_pump).size());
        type(picker, R.id.edt_search, "pune");
        List<View> branches = rows(picker, R.id.recycler_select_transpoter_pump);
        assertEquals(1, branches.size());
        click(branches.get(0), R.id.linear_row);
        click(picker, R.id.btn_done);
        // Done closes the picker and writes the picked branch name back into the New Invoice
        // field.
        assertNull(fragment(main, "SelectTranspoterPumpFragment"));
        assertEquals("Pune Branch", text(v, R.id.select_branch));

        click(v, R.id.btn_completed_request);
        // a and b, both raised by login 1002, are what the Pune branch lists.
        waitRows(v, R.id.recycle_new_invoice, 2);
        click(v, R.id.btn_generate_invoice);
        // With nothing ticked, generating is refused with a toast and no screen opens.
        assertEquals(main.getString(R.string.select_one_to_generate_invoice), lastToast());
        for (View row : rows(v, R.id.recycle_new_invoice)) {
            click(row, R.id.check_box);
        }
        rows(v, R.id.recycle_new_invoice);
        click(v, R.id.btn_generate_invoice);

        View g = screen(main, "GenerateInvoiceFragment");
        // The amount is the sum of the ticked requests' totals, 9000 + 4500.5 = 13500.5, and the
        // date defaults to today.
        assertEquals("13500.5", text(g, R.id.invoice_amount));
        assertEquals(TODAY, text(g, R.id.invoice_date));
        assertEquals(2, rows(g, R.id.recycle_send_invoice).size());
        click(g, R.id.btn_send_invoice);
        // The invoice number is checked first; the deduction below is optional and goes to the
        // invoice's discount.
        assertEquals(main.getString(R.string.please_enter_invoice_number), lastToast());
        type(g, R.id.invoice_number, "HF-101");
        type(g, R.id.deduction_amount, "500");
        click(g, R.id.btn_send_invoice);
        waitForToast("Invoice generated successfully");

        // A successful send closes Generate Invoice, and the New Invoice list is emptied rather
        // than reloaded, so no rows stay visible.
        assertNull(fragment(main, "GenerateInvoiceFragment"));
        assertEquals(0, rows(v, R.id.recycle_new_invoice).size());
        assertEquals(2, store().invoices.size());
        Store.Invoice i = store().invoices.get(1);
        assertEquals("HF-101", i.invoiceNo);
        assertEquals(13500.5, i.amount, 0.001);
        assertEquals(500, i.discount, 0.001);
        // The branch id is the login that raised the requests (1002), not the transporter's 1001.
        assertEquals(1002, i.branchId);
        // requestIds keep the ticked rows' order, and each request's invoiceId points back to the
        // new invoice.
        assertEquals(List.of(a.id, b.id), i.requestIds);
        assertEquals(i.id, a.invoiceId);
    }

    /** Opens New Invoice, ticks the preselected transporter's first completed request and opens Generate Invoice on it. */
    static View generateFromFirstCompleted(MainActivity main) {
        // Assumes exactly one completed, uninvoiced request of the transporter itself is in the
        // store, as waitRows waits for one row.
        openDrawer(main, R.string.new_invoice);
        View v = screen(main, "NewInvoiceFragment");
        waitFor(() -> text(v, R.id.select_branch).equals("Swift Roadlines"));
        click(v, R.id.btn_completed_request);
        waitRows(v, R.id.recycle_new_invoice, 1);
        click(rows(v, R.id.recycle_new_invoice).get(0), R.id.check_box);
        rows(v, R.id.recycle_new_invoice);
        click(v, R.id.btn_generate_invoice);
        return screen(main, "GenerateInvoiceFragment");
    }

    @Test
    public void job52_emptyAmountAndUsedNumberAreRefused() {
        // HF-1 brings its own request, already invoiced, so only the separate 2000 request is
        // listed for the new invoice.
        invoice("HF-1", 1000, 0, TODAY);
        completed(2000);
        MainActivity main = signIn(PUMP_OWNER);
        View g = generateFromFirstCompleted(main);
        // The number differs from HF-1 only in case, and the test expects the send to be refused
        // as already used, so the check ignores case.
        type(g, R.id.invoice_number, "hf-1");
        // An emptied amount is refused by the screen itself with a toast, before any send.
        type(g, R.id.invoice_amount, "");
        click(g, R.id.btn_send_invoice);
        assertEquals(main.getString(R.string.please_enter_invoice_amount), lastToast());
        type(g, R.id.invoice_amount, "2000");
        click(g, R.id.btn_send_invoice);
        waitForToast("Invoice number already exists");
        // After a refused send the Generate Invoice screen stays open and no invoice is added.
        assertNotNull(fragment(main, "GenerateInvoiceFragment"));
        assertEquals(1, store().invoices.size());
    }

    // ---- #53 pending invoices, #54 their requests ----

    @Test
    public void job53_transporterSeesPendingInvoicesWithTotalsSearchRefreshAndCall() throws Exception {
        invoice("HF-1", 1000, 100, TODAY);
        Store.Invoice two = invoice("HF-2", 2000, 0, TODAY);
        // A confirmed 500 against HF-2 lowers its balance to 1500 without marking it paid.
        payment(Store.Payment.CONFIRMED, TODAY, two, 500);
        MainActivity main = signIn(TRANSPORTER);
        openDrawer(main, R.string.pending_invoice);
        View v = screen(main, "PendingInvoiceFragment");
        waitRows(v, R.id.recycler_pending_invoice, 2);
        // Rows follow the store's order, so index 1 is HF-2.
        View row = rows(v, R.id.recycler_pending_invoice).get(1);
        assertEquals("Invoice No : HF-2", text(row, R.id.invoice_no));
        assertEquals("Highway Fuels NH48", text(row, R.id.pump));
        assertEquals("Remaining : 1500", text(row, R.id.txt_remaining));
        assertEquals("Amount Paid : INR 500", text(row, R.id.txt_amount_paid));
        // The balance payable counts discounts but not payments (1000 - 100 + 2000), while the
        // total below also deducts confirmed payments (900 + 1500).
        assertEquals("INR 2900.0", text(v, R.id.pending_amt)); // balance payable: 900 + 2000
        assertEquals("INR 2400.0", text(v, R.id.total_invoice_amt)); // outstanding: 900 + 1500

        type(v, R.id.edt_search, "hf-2"); // #68
        assertEquals(1, rows(v, R.id.recycler_pending_invoice).size());
        // The total follows the search and counts only the rows left: HF-2's 1500.
        assertEquals("INR 1500.0", text(v, R.id.total_invoice_amt));

        // HF-3 is added after the screen has loaded, so only the refresh can show it.
        invoice("HF-3", 300, 0, TODAY);
        // Besides reloading, the refresh empties the search box, which is why all three rows come
        // back.
        pullToRefresh(v); // #69 clears the search and reloads
        waitRows(v, R.id.recycler_pending_invoice, 3);
        assertEquals("", text(v, R.id.edt_search));

        click(rows(v, R.id.recycler_pending_invoice).get(0), R.id.card_call); // #70
        // The call card starts the dialler with ACTION_DIAL, so no call is placed; the intent
        // carries the number as a tel: URI.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000003", dial.getData().toString());
    }

    @Test
    public void job54_invoiceDetailListsItsRequests() {
        invoice("HF-1", 1000, 0, TODAY);
        MainActivity main = signIn(PUMP_OWNER);
        openDrawer(main, R.string.pending_invoice);
        View v = screen(main, "PendingInvoiceFragment");
        waitRows(v, R.id.recycler_pending_invoice, 1);
        View row = rows(v, R.id.recycler_pending_invoice).get(0);
        // For the owner the row's pump field shows the transporter's name and the served-by line
        // shows the pump.
        assertEquals("Swift Roadlines", text(row, R.id.pump));
        assertEquals("Served by : Highway Fuels NH48", text(row, R.id.served_by));
        click(row, R.id.btn_detail);
        // The detail opens as a DialogFragment under the tag "TOAST", so its list is found in that
        // fragment's dialog, not in the screen's view.
        View d = ((androidx.fragment.app.DialogFragment) fragment(main, "TOAST")).getDialog().findViewById(R.id.recycler_invoice_details);
        waitFor(() -> rows((RecyclerView) d).size() == 1);
        View line = rows((RecyclerView) d).get(0);
        assertEquals("MH12AB1234", text(line, R.id.reg_number));
        // The line shows the request seeded by invoice(): 100 of fuel and a total equal to the
        // invoice amount.
        assertEquals("100 LTR, Diesel", text(line, R.id.required_fuel));
        assertEquals("INR 1000", text(line, R.id.total_amount));
    }

    // ---- #55 delete a pending invoice ----

    @Test
    public void job55_deletingPendingInvoiceFreesItsRequestsForANewInvoice() {
        Store.Invoice i = invoice("HF-1", 1000, 0, TODAY);
        MainActivity main = signIn(PUMP_OWNER);
        openDrawer(main, R.string.pending_invoice);
        View v = screen(main, "PendingInvoiceFragment");
        waitRows(v, R.id.recycler_pending_invoice, 1);
        click(rows(v, R.id.recycler_pending_invoice).get(0), R.id.btn_delete);
        // Deleting asks first; confirm() answers the dialog, and nothing changes without it.
        confirm();
        waitForToast("Invoice deleted successfully");
        assertEquals(Store.Invoice.DELETED, i.status);
        // Deleting marks the invoice DELETED rather than removing it, and resets its requests'
        // invoiceId to 0, which frees them.
        assertEquals(0, store().fuelRequest(i.requestIds.get(0)).invoiceId);
        waitRows(v, R.id.recycler_pending_invoice, 0);

        openDrawer(main, R.string.new_invoice);
        View n = screen(main, "NewInvoiceFragment");
        waitFor(() -> text(n, R.id.select_branch).equals("Swift Roadlines"));
        click(n, R.id.btn_completed_request);
        waitRows(n, R.id.recycle_new_invoice, 1);
        // The freed 1000 request is listed again, so a new invoice can take it.
        assertEquals("1000 INR", text(rows(n, R.id.recycle_new_invoice).get(0), R.id.total_amount));
    }

    @Test
    public void job55_invoiceWithAPaymentCannotBeDeleted() {
        Store.Invoice i = invoice("HF-1", 1000, 0, TODAY);
        // Even an awaiting payment of 200 is enough to block the delete.
        payment(Store.Payment.AWAITING, TODAY, i, 200);
        MainActivity main = signIn(PUMP_OWNER);
        openDrawer(main, R.string.pending_invoice);
        View v = screen(main, "PendingInvoiceFragment");
        waitRows(v, R.id.recycler_pending_invoice, 1);
        click(rows(v, R.id.recycler_pending_invoice).get(0), R.id.btn_delete);
        confirm();
        waitForToast("Invoice has payments and cannot be deleted");
        // After the refused delete the invoice stays PENDING.
        assertEquals(Store.Invoice.PENDING, i.status);
    }

    // ---- #56 pay several invoices ----

    @Test
    public void job56_transporterPaysTickedInvoicesInOnePayment() {
        Store.Invoice one = invoice("HF-1", 1000, 100, TODAY), two = invoice("HF-2", 2000, 0, TODAY);
        MainActivity main = signIn(TRANSPORTER);
        openDrawer(main, R.string.pending_invoice);
        View v = screen(main, "PendingInvoiceFragment");
        waitRows(v, R.id.recycler_pending_invoice, 2);
        // The pay button stays hidden until at least one row is ticked.
        assertEquals(View.GONE, payButton(v).getVisibility());
        for (View row : rows(v, R.id.recycler_pending_invoice)) {
            click(row, R.id.chkbox_select);
        }
        assertEquals(View.VISIBLE, payButton(v).getVisibility());
        payButton(v).performClick();
        // The click is made on the view directly, so the main looper is idled here to let the
        // fragment change run before the pay screen is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        View p = screen(main, "PayInVoiceFragment");
        assertEquals(TODAY, text(p, R.id.edt_invoice_date));
        // The total shows the invoices' balance payable: 900 + 2000.
        assertEquals("INR 2900.0", text(p, R.id.invoice_amount));
        List<View> lines = rows(p, R.id.recycler_invoice);
        // Each line is prefilled with its invoice's balance after discount: 1000 - 100 = 900.
        assertEquals("900", text(lines.get(0), R.id.edt_amount));
        // An emptied line amount is refused on submit with a toast.
        type(lines.get(1), R.id.edt_amount, "");
        click(p, R.id.btn_payInvoice);
        assertEquals(main.getString(R.string.please_enter_amount), lastToast());
        type(lines.get(1), R.id.edt_amount, "1500");
        // The paid total follows the typed amounts: 900 + 1500 = 2400.
        assertEquals("INR 2400.0", text(p, R.id.txt_amount_paid));
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The picked date goes into pay.date in ISO form, which the assertion below compares with
        // yesterday.toString().
        pickDate(p, R.id.edt_invoice_date, yesterday); // #71
        type(p, R.id.edt_payment_detail, "NEFT 42");
        click(p, R.id.btn_payInvoice);
        // A transporter's payment starts AWAITING and closes the pay screen.
        waitForToast("Payment sent for confirmation");

        assertNull(fragment(main, "PayInVoiceFragment"));
        assertEquals(1, store().payments.size());
        Store.Payment pay = store().payments.get(0);
        assertEquals(Store.Payment.AWAITING, pay.status);
        assertEquals(yesterday.toString(), pay.date);
        assertEquals("NEFT 42", pay.details);
        // Allocations keep the row order, one per ticked invoice, each with the amount typed on
        // its line.
        assertEquals(one.id, pay.allocations.get(0).invoiceId);
        assertEquals(900, pay.allocations.get(0).amount, 0.001);
        assertEquals(two.id, pay.allocations.get(1).invoiceId);
        assertEquals(1500, pay.allocations.get(1).amount, 0.001);
    }

    @Test
    public void job56_payingMoreThanTheBalanceIsRefused() {
        invoice("HF-1", 1000, 0, TODAY);
        MainActivity main = signIn(TRANSPORTER);
        openDrawer(main, R.string.pending_invoice);
        View v = screen(main, "PendingInvoiceFragment");
        waitRows(v, R.id.recycler_pending_invoice, 1);
        click(rows(v, R.id.recycler_pending_invoice).get(0), R.id.chkbox_select);
        payButton(v).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View p = screen(main, "PayInVoiceFragment");
        // 1200 is above HF-1's 1000 balance, so the send is refused with the invoice number in the
        // message.
        type(rows(p, R.id.recycler_invoice).get(0), R.id.edt_amount, "1200");
        click(p, R.id.btn_payInvoice);
        waitForToast("Amount is more than the balance of invoice HF-1");
        // After the refusal the pay screen stays open and no payment is stored.
        assertNotNull(fragment(main, "PayInVoiceFragment"));
        assertTrue(store().payments.isEmpty());
    }

    // ---- #58 payments awaiting confirmation, #59 confirm, #60 delete, #61 detail ----

    /** Opens the payment confirmations from the drawer and waits for that many rows. */
    static View paymentConfirmation(MainActivity main, int rows) {
        // Waits for exactly rows rows, so callers must know how many awaiting payments the
        // signed-in side can see.
        openDrawer(main, R.string.payment_confirmation);
        View v = screen(main, "PaymentConfirmationFragment");
        waitRows(v, R.id.recycle_paymentconfirmation, rows);
        return v;
    }

    @Test
    public void job58_transporterSeesPaymentsAwaitingConfirmationAndSearchesThem() {
        Store.Invoice one = invoice("HF-1", 1000, 0, TODAY), two = invoice("HF-2", 2000, 0, TODAY);
        // Two awaiting payments and one confirmed one; the list shows only the two awaiting, hence
        // rows == 2.
        payment(Store.Payment.AWAITING, TODAY, one, 400);
        payment(Store.Payment.AWAITING, TODAY, two, 700);
        payment(Store.Payment.CONFIRMED, TODAY, two, 100);
        MainActivity main = signIn(TRANSPORTER);
        View v = paymentConfirmation(main, 2);
        View row = rows(v, R.id.recycle_paymentconfirmation).get(1);
        assertEquals("INR 700", text(row, R.id.txt_tot_amount));
        assertEquals("HF-2", text(row, R.id.txt_invoice_nos));
        // The transporter cannot confirm its own payments, so the confirm button is hidden on its
        // rows.
        assertEquals(View.GONE, row.findViewById(R.id.btn_confirm).getVisibility());
        type(v, R.id.edt_search, "hf-1");
        assertEquals(1, rows(v, R.id.recycle_paymentconfirmation).size());
        // The clear icon empties the search and brings back both rows.
        click(v, R.id.imgClearSearch);
        assertEquals(2, rows(v, R.id.recycle_paymentconfirmation).size());
    }

    @Test
    public void job59_ownerConfirmsPaymentAndTheInvoiceIsPaid() {
        Store.Invoice i = invoice("HF-1", 1000, 100, TODAY);
        Store.Payment p = payment(Store.Payment.AWAITING, TODAY, i, 900);
        MainActivity main = signIn(PUMP_OWNER);
        View v = paymentConfirmation(main, 1);
        // The header total sums the awaiting payments shown, here the single 900.
        assertEquals("INR 900.0", text(v, R.id.invoice_amount));
        View row = rows(v, R.id.recycle_paymentconfirmation).get(0);
        assertEquals(p.details, text(row, R.id.txt_payment_detail));
        click(row, R.id.btn_confirm);
        confirm();
        waitForToast("Payment confirmed successfully");
        waitRows(v, R.id.recycle_paymentconfirmation, 0);
        assertEquals(Store.Payment.CONFIRMED, p.status);
        // 1000 less 100 discount less the confirmed 900 leaves 0, so confirming marks the invoice
        // PAID.
        assertEquals(Store.Invoice.PAID, i.status);
    }

    @Test
    public void job60_ownerDeletesPaymentAndTheInvoiceStaysPending() {
        Store.Invoice i = invoice("HF-1", 1000, 0, TODAY);
        Store.Payment p = payment(Store.Payment.AWAITING, TODAY, i, 1000);
        MainActivity main = signIn(PUMP_OWNER);
        View v = paymentConfirmation(main, 1);
        click(rows(v, R.id.recycle_paymentconfirmation).get(0), R.id.btn_delete);
        confirm();
        waitForToast("Payment deleted successfully");
        waitRows(v, R.id.recycle_paymentconfirmation, 0);
        assertEquals(Store.Payment.DELETED, p.status);
        // Deleting marks the payment DELETED and leaves the invoice PENDING.
        assertEquals(Store.Invoice.PENDING, i.status);
    }

    @Test
    public void job61_paymentDetailShowsTheInvoicesItCovers() {
        Store.Invoice i = invoice("HF-1", 1000, 0, TODAY);
        Store.Payment p = payment(Store.Payment.AWAITING, TODAY, i, 600);
        MainActivity main = signIn(PUMP_OWNER);
        View v = paymentConfirmation(main, 1);
        click(rows(v, R.id.recycle_paymentconfirmation).get(0), R.id.btn_detail);
        // The detail opens as a fragment on the screen stack, so img_back removes it again.
        View d = screen(main, "PaidInVoiceDetailFragment");
        waitRows(d, R.id.recycler_paid_invoice_detail, 1);
        assertEquals("INR 600", text(d, R.id.txt_amount_paid));
        assertEquals(p.details, text(d, R.id.txt_details));
        // An awaiting payment shows its status as "Awaiting Confirmation".
        assertEquals("Awaiting Confirmation", text(d, R.id.txt_status));
        View line = rows(d, R.id.recycler_paid_invoice_detail).get(0);
        assertEquals("Invoice No : HF-1", text(line, R.id.invoice_no));
        assertEquals("Amount Paid : INR 600", text(line, R.id.amount_paid));
        click(d, R.id.img_back);
        assertNull(fragment(main, "PaidInVoiceDetailFragment"));
    }

    // ---- #62 paid invoices, #63 filter them ----

    @Test
    public void job62_paidInvoicesOfTheLastSevenDaysOnEachSide() {
        Store.Invoice i = invoice("HF-1", 1000, 0, TODAY);
        payment(Store.Payment.CONFIRMED, TODAY, i, 300);
        // A confirmed payment dated 20 days ago falls outside the default seven-day window, so it
        // is left out.
        payment(Store.Payment.CONFIRMED, LocalDate.now().minusDays(20).toString(), i, 200);
        // Awaiting payments are never listed as paid, so only the 300 of today shows.
        payment(Store.Payment.AWAITING, TODAY, i, 100);

        MainActivity main = signIn(TRANSPORTER);
        openDrawer(main, R.string.paid_invoice);
        View t = screen(main, "PaidInvoiceFragment");
        waitRows(t, R.id.recycler_paid_invoice, 1);
        assertEquals("INR 300.0", text(t, R.id.txt_amt_paid));
        assertEquals("Confirmed", text(rows(t, R.id.recycler_paid_invoice).get(0), R.id.txt_status));

        logout(main);
        MainActivity owner = signIn(PUMP_OWNER);
        openDrawer(owner, R.string.paid_invoice);
        // The owner side uses a different fragment and list id but shows the same single payment
        // and total.
        View o = screen(owner, "PaidInvoiceownerFragment");
        waitRows(o, R.id.recycle_owner, 1);
        assertEquals("INR 300.0", text(o, R.id.txt_amt_paid));
        assertEquals("HF-1", text(rows(o, R.id.recycle_owner).get(0), R.id.txt_invoice_nos));
    }

    @Test
    public void job63_ownerFiltersPaidInvoicesByPeriodTransporterAndNumber() {
        Store.Invoice one = invoice("HF-1", 1000, 0, TODAY), two = invoice("HF-2", 1000, 0, TODAY);
        LocalDate old = LocalDate.now().minusDays(20);
        payment(Store.Payment.CONFIRMED, old.toString(), one, 300);
        payment(Store.Payment.CONFIRMED, old.toString(), two, 400);
        // HF-3's 50, paid today, is the only payment inside the default window; HF-1's and HF-2's
        // are 20 days old.
        payment(Store.Payment.CONFIRMED, TODAY, invoice("HF-3", 1000, 0, TODAY), 50);
        MainActivity main = signIn(PUMP_OWNER);
        openDrawer(main, R.string.paid_invoice);
        View v = screen(main, "PaidInvoiceownerFragment");
        waitRows(v, R.id.recycle_owner, 1);
        assertEquals("INR 50.0", text(v, R.id.txt_amt_paid));

        click(v, R.id.fab_filter);
        View f = dialogView(Dialog.class);
        // Searching without dates is refused; the from date is checked before the to date.
        click(f, R.id.btn_filter_search);
        assertEquals(main.getString(R.string.please_select_from_date), lastToast());
        // From is one day before the old payments, so both fall inside the range; the invoice
        // number then narrows it to HF-2's 400.
        pickDate(f, R.id.edt_from, old.minusDays(1));
        click(f, R.id.btn_filter_search);
        assertEquals(main.getString(R.string.please_select_to_date), lastToast());
        pickDate(f, R.id.edt_to, LocalDate.now());
        ((Spinner) f.findViewById(R.id.spinner_transporter)).setSelection(1);
        type(f, R.id.edt_invoice_number, "HF-2");
        click(f, R.id.btn_filter_search);
        waitRows(v, R.id.recycle_owner, 1);
        assertEquals("INR 400.0", text(v, R.id.txt_amt_paid));
        // The label shows the from date as day-month-year without zero padding, so it is built
        // from the date's parts.
        String from = old.minusDays(1).getDayOfMonth() + "-" + old.minusDays(1).getMonthValue() + "-" + old.minusDays(1).getYear();
        assertTrue(text(v, R.id.txt_date_from_to).startsWith("(" + from + " - to - "));
    }

    @Test
    public void job63_transporterFiltersPaidInvoicesByPumpOwnerAndPeriod() {
        LocalDate old = LocalDate.now().minusDays(20);
        payment(Store.Payment.CONFIRMED, old.toString(), invoice("HF-1", 1000, 0, TODAY), 300);
        MainActivity main = signIn(TRANSPORTER);
        openDrawer(main, R.string.paid_invoice);
        View v = screen(main, "PaidInvoiceFragment");
        // The only payment is 20 days old, so the default window shows a total of 0.0.
        waitFor(() -> text(v, R.id.txt_amt_paid).equals("INR 0.0"));
        click(v, R.id.floatAdd_filter);
        View f = dialogView(Dialog.class);
        pickDate(f, R.id.edt_from, old);
        pickDate(f, R.id.edt_to, LocalDate.now());
        ((Spinner) f.findViewById(R.id.spinner_transporter)).setSelection(1);
        // The looper is idled after choosing the spinner item so its selection handling has run
        // before the search is sent.
        shadowOf(Looper.getMainLooper()).idle();
        click(f, R.id.btn_filter_search);
        waitRows(v, R.id.recycler_paid_invoice, 1);
        assertEquals("INR 300.0", text(v, R.id.txt_amt_paid));
        assertEquals("HF-1", text(rows(v, R.id.recycler_paid_invoice).get(0), R.id.txt_invoice_nos));
    }

    // ---- #64 outstanding report, #65 filter it ----

    @Test
    public void job64_outstandingReportTotalsOnEachSide() {
        Store.Invoice i = invoice("HF-1", 1200, 200, TODAY);
        payment(Store.Payment.CONFIRMED, TODAY, i, 300);
        payment(Store.Payment.AWAITING, TODAY, i, 100);
        invoice("HF-2", 500, 0, TODAY);

        MainActivity main = signIn(PUMP_OWNER);
        openDrawer(main, R.string.outstanding_report);
        View o = screen(main, "OutstandingReportFragment");
        waitRows(o, R.id.rvOutstandingReport, 2);
        // Invoice amounts are summed before discount: 1200 + 500.
        assertEquals("INR 1700.0", text(o, R.id.txtInvoiceAmount));
        // Only the confirmed 300 counts as paid; the awaiting 100 does not.
        assertEquals("INR 300.0", text(o, R.id.txtAmountPaid));
        assertEquals("INR 1200.0", text(o, R.id.txtInvoiceOutstanding)); // 1200-200-300 + 500
        View row = rows(o, R.id.rvOutstandingReport).get(0);
        assertEquals("HF-1", text(row, R.id.invoice_no));
        // The row shows HF-1's discount as its deduction.
        assertEquals("INR 200", text(row, R.id.txt_deduction));

        logout(main);
        MainActivity t = signIn(TRANSPORTER);
        openDrawer(t, R.string.outstanding_report);
        View v = screen(t, "OutstandingReportFragment");
        waitRows(v, R.id.rvOutstandingReport, 2);
        assertEquals("INR 1200.0", text(v, R.id.txtInvoiceOutstanding));
        // The transporter's search narrows the totals to the HF-2 row: 500.
        type(v, R.id.edt_search, "hf-2");
        assertEquals("INR 500.0", text(v, R.id.txtInvoiceOutstanding));
    }

    @Test
    public void job65_ownerFiltersOutstandingReportByPeriodAndTransporter() {
        LocalDate old = LocalDate.now().minusDays(30);
        invoice("HF-1", 1000, 0, old.toString());
        invoice("HF-2", 500, 0, TODAY);
        MainActivity main = signIn(PUMP_OWNER);
        openDrawer(main, R.string.outstanding_report);
        View v = screen(main, "OutstandingReportFragment");
        // HF-1 is dated 30 days ago, so the default window shows only HF-2.
        waitRows(v, R.id.rvOutstandingReport, 1);

        click(v, R.id.fabFilter);
        View f = dialogView(BottomSheetDialog.class);
        click(f, R.id.btnSearch);
        // This filter sheet's from-date message is compared as a literal string, not as a
        // resource.
        assertEquals("Please select From Date", lastToast());
        pickDate(f, R.id.edtFromDate, old);
        pickDate(f, R.id.edtToDate, LocalDate.now());
        ((Spinner) f.findViewById(R.id.edtTransporter)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The number is typed in lower case and still finds HF-1.
        type(f, R.id.edt_invoice_number, "hf-1");
        click(f, R.id.btnSearch);
        waitFor(() -> text(v, R.id.txtInvoiceOutstanding).equals("INR 1000.0")); // the old invoice, by its number
        assertEquals("HF-1", text(rows(v, R.id.rvOutstandingReport).get(0), R.id.invoice_no));
        assertEquals(1, rows(v, R.id.rvOutstandingReport).size());
        // With a filter set, the label starts with the chosen transporter's name and a line break.
        assertTrue(text(v, R.id.txt_date_from_to).startsWith("Swift Roadlines\n("));
        assertEquals(View.VISIBLE, v.findViewById(R.id.txt_clear_filter).getVisibility());

        // Clearing goes back to the default window and drops the number, so HF-2's 500 returns and
        // the clear link hides.
        click(v, R.id.txt_clear_filter); // back to the last seven days, without the invoice number
        waitFor(() -> text(v, R.id.txtInvoiceOutstanding).equals("INR 500.0"));
        assertEquals("HF-2", text(rows(v, R.id.rvOutstandingReport).get(0), R.id.invoice_no));
        assertEquals(View.GONE, v.findViewById(R.id.txt_clear_filter).getVisibility());
    }

    @Test
    public void job65_transporterFiltersOutstandingReportByPumpOwnerAndPump() {
        LocalDate old = LocalDate.now().minusDays(30);
        invoice("HF-1", 1000, 0, old.toString());
        invoice("HF-2", 500, 0, TODAY);
        MainActivity main = signIn(TRANSPORTER);
        openDrawer(main, R.string.outstanding_report);
        View v = screen(main, "OutstandingReportFragment");
        waitRows(v, R.id.rvOutstandingReport, 1);
        click(v, R.id.fabFilter);
        View f = dialogView(BottomSheetDialog.class);
        pickDate(f, R.id.edtFromDate, old);
        // With only the from date set, the search is refused for the missing to date.
        click(f, R.id.btnSearch);
        assertEquals("Please select To Date", lastToast());
        pickDate(f, R.id.edtToDate, LocalDate.now());
        ((Spinner) f.findViewById(R.id.edtTransporter)).setSelection(1);
        // The branch spinner fills only after a transporter is chosen, asynchronously; a count of
        // 2 means one branch plus one more entry, and index 1 is selected below.
        waitFor(() -> ((Spinner) f.findViewById(R.id.edtBranch)).getCount() == 2);
        ((Spinner) f.findViewById(R.id.edtBranch)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(f, R.id.btnSearch);
        waitRows(v, R.id.rvOutstandingReport, 2);
        assertEquals("INR 1500.0", text(v, R.id.txtInvoiceAmount));
        // For the transporter, the label starts with the chosen pump owner's name; both invoices
        // fall inside the range, 1000 + 500.
        assertTrue(text(v, R.id.txt_date_from_to).startsWith("Vikram Shah\n("));
    }

    // ---- rules across the jobs ----

    @Test
    public void outstandingFollowsPaymentsOnlyOnceConfirmed() {
        invoice("HF-1", 1000, 0, TODAY);
        MainActivity t = signIn(TRANSPORTER);
        openDrawer(t, R.string.pending_invoice);
        View v = screen(t, "PendingInvoiceFragment");
        waitRows(v, R.id.recycler_pending_invoice, 1);
        click(rows(v, R.id.recycler_pending_invoice).get(0), R.id.chkbox_select);
        payButton(v).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View p = screen(t, "PayInVoiceFragment");
        type(rows(p, R.id.recycler_invoice).get(0), R.id.edt_amount, "400");
        click(p, R.id.btn_payInvoice);
        waitForToast("Payment sent for confirmation");
        // While the payment awaits confirmation, the transporter's outstanding total stays at the
        // full 1000.
        waitFor(() -> text(v, R.id.total_invoice_amt).equals("INR 1000.0")); // awaiting: nothing paid yet

        logout(t);
        MainActivity o = signIn(PUMP_OWNER);
        openDrawer(o, R.string.payment_confirmation);
        View c = screen(o, "PaymentConfirmationFragment");
        waitRows(c, R.id.recycle_paymentconfirmation, 1);
        click(rows(c, R.id.recycle_paymentconfirmation).get(0), R.id.btn_confirm);
        confirm();
        waitForToast("Payment confirmed successfully");
        openDrawer(o, R.string.outstanding_report);
        View r = screen(o, "OutstandingReportFragment");
        waitRows(r, R.id.rvOutstandingReport, 1);
        // Once confirmed, the 400 counts as paid, and the outstanding is 1000 - 400 = 600 both on
        // screen and in the store.
        assertEquals("INR 400.0", text(r, R.id.txtAmountPaid));
        assertEquals("INR 600.0", text(r, R.id.txtInvoiceOutstanding));
        assertEquals(600, store().outstanding(store().invoices.get(0)), 0.001);
    }

    @Test
    public void invoiceAmountUnderADecimalCommaLocale() {
        Locale before = Locale.getDefault(Locale.Category.FORMAT);
        // Only the FORMAT category is changed, which is the one that locale-aware number
        // formatting uses.
        Locale.setDefault(Locale.Category.FORMAT, Locale.GERMANY); // formats 4500.5 as "4500,5"
        try {
            completed(4500.5);
            MainActivity main = signIn(PUMP_OWNER);
            View g = generateFromFirstCompleted(main);
            // The field must keep the decimal point whatever the format locale, since it holds the
            // amount that the send carries.
            assertEquals("4500.5", text(g, R.id.invoice_amount)); // the amount the send would carry
        } finally {
            // The locale is restored in finally so a failed assertion cannot leave later tests
            // under the German format.
            Locale.setDefault(Locale.Category.FORMAT, before);
        }
    }

    @Test
    public void listsStayWhole_whileLoadingAndWithLargeTotals() throws Exception {
        invoice("HF-1", 12345678.25, 0, TODAY);
        invoice("HF-2", 500, 0, TODAY);
        MainActivity t = signIn(TRANSPORTER);
        openDrawer(t, R.string.pending_invoice);
        View p = screen(t, "PendingInvoiceFragment");
        waitRows(p, R.id.recycler_pending_invoice, 2);
        pullToRefresh(p);
        // The layout pass is forced while the refresh's reply is still pending, to check that the
        // old rows are not dropped in the meantime.
        p.findViewById(R.id.recycler_pending_invoice).requestLayout(); // a layout pass before the reply
        assertEquals(2, rows(p, R.id.recycler_pending_invoice).size()); // the current rows stay until it
        // Only after the refresh spinner stops is the reply in, and the row count is then checked
        // again.
        waitFor(() -> !((SwipeRefreshLayout) p.findViewById(R.id.swiperefresh)).isRefreshing());
        assertEquals(2, rows(p, R.id.recycler_pending_invoice).size());

        openDrawer(t, R.string.outstanding_report); // totals of ten million and more, to the paisa
        View o = screen(t, "OutstandingReportFragment");
        waitRows(o, R.id.rvOutstandingReport, 2);
        // 12345678.25 + 500 = 12346178.25; Double.toString would print this as 1.234617825E7, so
        // the plain digits check the screen's own formatting.
        assertEquals("INR 12346178.25", text(o, R.id.txtInvoiceAmount));
        assertEquals("INR 12346178.25", text(o, R.id.txtInvoiceOutstanding));
        logout(t);

        MainActivity main = signIn(PUMP_OWNER);
        openDrawer(main, R.string.paid_invoice);
        View v = screen(main, "PaidInvoiceownerFragment");
        // The filter is opened before the transporter list has loaded; the dialog must still show.
        v.findViewById(R.id.fab_filter).performClick(); // before the transporters have come
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownDialog(Dialog.class).isShowing());
        // The owner has no payments, so the paid list's reply leaves zero rows.
        waitFor(() -> count(v, R.id.recycle_owner) == 0); // the list's reply, once the transporters have come
    }
}
