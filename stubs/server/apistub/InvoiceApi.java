// Stand-in for the fuel app's web API: invoices and payments — Invoice (raising an invoice from
// completed requests), PumpInvoice (pump side), TransporterInvoice (transporter side) and the paid
// lists of Report / TransporterReport.
//
// Amounts of an invoice: ActualAmount = sum of its requests' totals, TotalAmount = the invoiced amount,
// Deduction/Discount = the discount, AmountPaid = confirmed payments, Outstanding = PaidOutstanding =
// TotalAmount - Discount - AmountPaid, InvoiceOutstanding = ActualAmount - Discount - AmountPaid.
// A payment awaits the owner's confirmation (2), then is confirmed (3) or deleted (4); an invoice is
// paid once nothing is outstanding.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class InvoiceApi extends Api {
    private InvoiceApi() {
    }

    static void register(Map<String, Route> r) {
        r.put("invoice/gettransporter_pump", InvoiceApi::transporterPump);
        r.put("invoice/gettransporterbranch", InvoiceApi::transporterBranch);
        r.put("invoice/getcompletedfuelrequest", InvoiceApi::completedRequests);
        r.put("invoice/generateinvoice", InvoiceApi::generate);
        r.put("pumpinvoice/getinvoice", q -> getInvoice(q, q.pumpUser("pumpOwnerID")));
        r.put("transporterinvoice/getinvoice", q -> getInvoice(q, q.transporterUser("trID", "transporterID")));
        r.put("pumpinvoice/getinvoicedetail", InvoiceApi::pumpInvoiceDetail);
        r.put("transporterinvoice/invoicedetail", q -> lines(q, q.transporterUser("trID", "transporterID"), "RequestList"));
        r.put("pumpinvoice/paymentreceived", InvoiceApi::paymentReceived);
        r.put("transporterinvoice/invoicepayment", InvoiceApi::invoicePayment);
        r.put("transporterinvoice/payinvoice", InvoiceApi::payInvoice);
        r.put("pumpinvoice/paymentdetail", InvoiceApi::paymentDetail);
        r.put("pumpinvoice/getpaidinvoice", q -> paid(q, q.pumpUser("pumpOwnerID"), "trID", "Data"));
        r.put("transporterinvoice/paidinvoice", q -> paid(q, q.transporterUser("trID", "transporterID"), "ownerID", "PaymentList"));
        r.put("report/getinvoice", q -> paid(q, q.pumpUser("pumpOwnerID"), "transporterID", "Data"));
        r.put("transporterreport/getinvoice", q -> paid(q, q.transporterUser("transporterID", "trID"), "ownerID", "PaymentList"));
        r.put("pumpinvoice/outstandingreport", q -> outstanding(q, q.pumpUser("pumpOwnerID"), "Data"));
        r.put("transporterinvoice/outstandingreport", q -> outstanding(q, q.transporterUser("trID", "transporterID"), "InvoiceList"));
    }

    // ---- rows ----

    private static String company(Store.User u) {
        return u == null ? "" : blank(u.companyName) ? u.name : u.companyName;
    }

    static JsonObject invoiceRow(Store s, Store.Invoice i, boolean pumpSide) {
        Store.User t = s.anyUser(i.transporterId), o = s.anyUser(i.ownerId), b = s.anyUser(i.branchId);
        Store.Pump p = s.pump(i.pumpId);
        double actual = s.actualAmount(i), paid = s.paidTowards(i, Store.Payment.CONFIRMED), left = s.outstanding(i);
        String last = "";
        for (Store.Payment pay : s.payments) {
            if (pay.status == Store.Payment.CONFIRMED && pay.allocations.stream().anyMatch(a -> a.invoiceId == i.id)
                    && pay.date.compareTo(last) > 0) {
                last = pay.date;
            }
        }
        return row("ID", i.id, "InvoiceNo", i.invoiceNo, "InvoiceDate", dmy(i.invoiceDate), "Transporter", company(t),
                "PumpOwner", company(o), "BranchName", b == null || i.branchId == 0 ? "" : b.companyName,
                "Branch", b == null || i.branchId == 0 ? "" : b.companyName, "PumpName", p == null ? "" : p.name,
                "MobileNo", pumpSide ? (t == null ? "" : t.mobileNo) : (o == null ? "" : o.mobileNo),
                "ActualAmount", actual, "TotalAmount", i.amount, "Discount", i.discount, "Deduction", i.discount,
                "AmountPaid", paid, "Outstanding", left, "PaidOutstanding", left,
                "InvoiceOutstanding", actual - i.discount - paid, "PaymentDate", dmy(last),
                "Status", i.status, "Details", "");
    }

    static String statusText(int status) {
        return status == Store.Payment.CONFIRMED ? "Confirmed" : status == Store.Payment.DELETED ? "Deleted" : "Awaiting Confirmation";
    }

    static JsonObject paymentRow(Store s, Store.Payment p) {
        double paid = 0, total = 0, left = 0, actual = 0;
        Set<String> nos = new LinkedHashSet<>(), pumps = new LinkedHashSet<>(), branches = new LinkedHashSet<>();
        String date = "";
        for (Store.Allocation a : p.allocations) {
            paid += a.amount;
            Store.Invoice i = s.invoice(a.invoiceId);
            if (i != null) {
                nos.add(i.invoiceNo);
                total += i.amount;
                actual += s.actualAmount(i);
                left += s.outstanding(i);
                date = date.isEmpty() ? i.invoiceDate : date;
                Store.Pump pump = s.pump(i.pumpId);
                if (pump != null) {
                    pumps.add(pump.name);
                }
                Store.User b = s.anyUser(i.branchId);
                if (i.branchId != 0 && b != null) {
                    branches.add(b.companyName);
                }
            }
        }
        Store.User t = s.anyUser(p.transporterId), o = s.anyUser(p.ownerId);
        return row("ID", p.id, "PaymentID", p.id, "AmountPaid", paid, "PaymentDate", dmy(p.date), "Details", p.details,
                "PaymentDetails", p.details, "Status", statusText(p.status), "InvoiceNos", String.join(", ", nos),
                "InvoiceNo", String.join(", ", nos), "InvoiceDate", dmy(date), "TotalAmount", total, "ActualAmount", actual,
                "PaidOutstanding", left, "InvoiceOutstanding", left, "PumpName", String.join(", ", pumps),
                "Transporter", company(t), "PumpOwner", company(o), "Branch", String.join(", ", branches),
                "BranchName", String.join(", ", branches), "MobileNo", t == null ? "" : t.mobileNo);
    }

    // ---- raising an invoice ----

    /** E68-E71: the owner's transporters and the caller's pumps. */
    static JsonObject transporterPump(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        JsonArray transporters = new JsonArray(), pumps = new JsonArray();
        for (Store.User t : q.s.linkedTransporters(q.s.ownerOf(u))) {
            transporters.add(PartnerApi.transporterRow(t));
        }
        for (Store.Pump p : q.s.pumpsOf(u)) {
            pumps.add(row("ID", p.id, "Name", p.name, "Pump", p.name, "PumpName", p.name));
        }
        JsonObject o = ok(found(transporters.size(), "transporters"));
        o.add("TransporterList", transporters);
        o.add("PumpList", pumps);
        return o;
    }

    /** E72/E73: like Branch/BranchList, each transporter itself as its main branch, then its branches ("0" = of all the owner's transporters). */
    static JsonObject transporterBranch(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        int wanted = q.id("transporterID");
        JsonArray rows = new JsonArray();
        for (Store.User t : q.s.linkedTransporters(q.s.ownerOf(u))) {
            if (wanted == 0 || wanted == t.id) {
                rows.add(row("ID", t.id, "Name", t.companyName, "BranchName", t.companyName, "TransporterID", t.id));
                for (Store.User b : q.s.branchesOf(t.id)) {
                    rows.add(row("ID", b.id, "Name", b.companyName, "BranchName", b.companyName, "TransporterID", t.id));
                }
            }
        }
        return ok(found(rows.size(), "branches"), "BranchList", rows);
    }

    private static boolean invoiceable(Store s, Store.User u, Store.FuelRequest r, int transporter, int branch, int pump) {
        return r.status == Store.FuelRequest.COMPLETED && r.invoiceId == 0 && s.canSee(u, r) && r.transporterId == transporter
                && (branch == 0 || r.requestedBy == branch) && (pump == 0 || r.pumpId == pump);
    }

    /** E74: completed, not yet invoiced requests of a transporter (and branch, pump). */
    static JsonObject completedRequests(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        int t = q.id("transporterID"), b = q.id("branchID"), p = q.id("pumpID");
        if (t == 0) {
            throw fail("Please select transporter");
        }
        JsonArray rows = new JsonArray();
        for (Store.FuelRequest r : q.s.fuelRequests) {
            if (invoiceable(q.s, u, r, t, b, p)) {
                rows.add(FuelApi.requestRow(q.s, r, false));
            }
        }
        if (rows.size() == 0) {
            throw fail("No completed request to invoice");
        }
        return ok(found(rows.size(), "completed requests"), "RequestList", rows);
    }

    /** E75: inNo, amount, inDate, rID (comma list), discount. */
    static JsonObject generate(Req q) {
        Store s = q.s;
        Store.User u = q.pumpUser("pumpOwnerID");
        int owner = s.ownerOf(u), t = q.id("transporterID"), b = q.id("branchID"), pump = q.id("pumpID");
        if (!s.linked(owner, t)) {
            throw fail("Please select transporter");
        }
        String no = q.str("inNo");
        if (no.isEmpty()) {
            throw fail("Please enter invoice number");
        }
        for (Store.Invoice i : s.invoices) {
            if (i.ownerId == owner && !Store.Invoice.DELETED.equals(i.status) && i.invoiceNo.equalsIgnoreCase(no)) {
                throw fail("Invoice number already exists");
            }
        }
        double amount = q.num("amount", "invoice amount");
        double discount = q.str("discount").isEmpty() ? 0 : q.num("discount", "deduction");
        if (amount <= 0) {
            throw fail("Invalid invoice amount");
        }
        if (discount > amount) {
            throw fail("Deduction must not be greater than the invoice amount");
        }
        String date = date(q, "inDate", "invoice date");
        List<Store.FuelRequest> requests = new ArrayList<>();
        for (String id : q.str("rID").split(",")) {
            Store.FuelRequest r = s.fuelRequest(toInt(id));
            if (r == null || !invoiceable(s, u, r, t, b, pump)) {
                throw fail(r == null && q.str("rID").isEmpty() ? "Please select at least one request" : "Request " + id.trim() + " cannot be invoiced");
            }
            if (!requests.contains(r)) {
                requests.add(r);
            }
        }
        Store.Invoice i = new Store.Invoice();
        i.id = s.nextId(s.invoices, 6000);
        i.ownerId = owner;
        i.transporterId = t;
        i.branchId = b;
        i.pumpId = pump != 0 ? pump : requests.stream().allMatch(r -> r.pumpId == requests.get(0).pumpId) ? requests.get(0).pumpId : 0;
        i.createdBy = u.id;
        i.invoiceNo = no;
        i.invoiceDate = date;
        i.amount = amount;
        i.discount = discount;
        i.createdAt = now();
        for (Store.FuelRequest r : requests) {
            i.requestIds.add(r.id);
            r.invoiceId = i.id;
        }
        s.invoices.add(i);
        return ok("Invoice generated successfully");
    }

    // ---- invoice lists and details ----

    /** E76/E82 status 1: pending invoices; E77b/E84 status 2 (or 3, 4): payments in that state. */
    static JsonObject getInvoice(Req q, Store.User u) {
        boolean pumpSide = Store.pumpSide(u);
        int status = q.str("status").isEmpty() ? 1 : q.id("status");
        JsonArray rows = new JsonArray();
        if (status == 1) {
            for (Store.Invoice i : q.s.invoices) {
                if (Store.Invoice.PENDING.equals(i.status) && q.s.canSee(u, i)) {
                    rows.add(invoiceRow(q.s, i, pumpSide));
                }
            }
            return ok(found(rows.size(), "invoices"), "InvoiceList", rows);
        }
        for (Store.Payment p : q.s.payments) {
            if (p.status == status && q.s.canSee(u, p)) {
                rows.add(paymentRow(q.s, p));
            }
        }
        return ok(found(rows.size(), "payments"), "InvoiceList", rows);
    }

    private static Store.Invoice invoice(Req q, Store.User u) {
        Store.Invoice i = q.s.invoice(q.id("id"));
        if (i == null || !q.s.canSee(u, i)) {
            throw fail("Invoice not found");
        }
        return i;
    }

    /** E77/E85: the requests an invoice covers. */
    static JsonObject lines(Req q, Store.User u, String array) {
        Store.Invoice i = invoice(q, u);
        JsonArray rows = new JsonArray();
        for (int id : i.requestIds) {
            Store.FuelRequest r = q.s.fuelRequest(id);
            if (r != null) {
                rows.add(FuelApi.requestRow(q.s, r, false));
            }
        }
        return ok(found(rows.size(), "requests"), array, rows);
    }

    /** PumpInvoice/GetInvoiceDetail by status: 1 lines, 2 delete invoice, 3 confirm payment, 4 delete payment. */
    static JsonObject pumpInvoiceDetail(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        int status = q.str("status").isEmpty() ? 1 : q.id("status");
        if (status == 1) {
            return lines(q, u, "Detail");
        } else if (status == 2) {
            Store.Invoice i = invoice(q, u);
            if (!Store.Invoice.PENDING.equals(i.status) || q.s.paidTowards(i, Store.Payment.CONFIRMED) > 0
                    || q.s.paidTowards(i, Store.Payment.AWAITING) > 0) {
                throw fail("Invoice has payments and cannot be deleted");
            }
            i.status = Store.Invoice.DELETED;
            for (Store.FuelRequest r : q.s.fuelRequests) {
                if (r.invoiceId == i.id) {
                    r.invoiceId = 0;
                }
            }
            return ok("Invoice deleted successfully");
        }
        Store.Payment p = q.s.payment(q.id("id"));
        if (p == null || !q.s.canSee(u, p)) {
            throw fail("Payment not found");
        }
        if (p.status != Store.Payment.AWAITING) {
            throw fail("Payment is already " + statusText(p.status).toLowerCase(Locale.ROOT));
        }
        if (status == 4) {
            p.status = Store.Payment.DELETED;
            return ok("Payment deleted successfully");
        } else if (status != 3) {
            throw fail("Invalid status");
        }
        p.status = Store.Payment.CONFIRMED;
        for (Store.Allocation a : p.allocations) {
            Store.Invoice i = q.s.invoice(a.invoiceId);
            if (i != null && Store.Invoice.PENDING.equals(i.status) && q.s.outstanding(i) <= 0.005) {
                i.status = Store.Invoice.PAID;
            }
        }
        return ok("Payment confirmed successfully");
    }

    // ---- payments ----

    /** Checks one part of a payment against what is left of the invoice after payments already made or awaiting. */
    private static Store.Allocation allocate(Store s, Store.Invoice i, double amount) {
        if (!Store.Invoice.PENDING.equals(i.status)) {
            throw fail("Invoice " + i.invoiceNo + " is already paid");
        }
        if (amount <= 0) {
            throw fail("Please enter amount for invoice " + i.invoiceNo);
        }
        if (amount > s.outstanding(i) - s.paidTowards(i, Store.Payment.AWAITING) + 0.005) {
            throw fail("Amount is more than the balance of invoice " + i.invoiceNo);
        }
        Store.Allocation a = new Store.Allocation();
        a.invoiceId = i.id;
        a.amount = amount;
        return a;
    }

    private static Store.Payment payment(Req q, Store.User u, List<Store.Allocation> parts, int status) {
        Store s = q.s;
        String date = date(q, "date", "payment date");
        Store.Payment p = new Store.Payment();
        p.id = s.nextId(s.payments, 7000);
        p.ownerId = s.invoice(parts.get(0).invoiceId).ownerId;
        p.transporterId = s.invoice(parts.get(0).invoiceId).transporterId;
        p.paidBy = u.id;
        p.date = date;
        p.details = q.str("details");
        p.status = status;
        p.createdAt = now();
        p.allocations.addAll(parts);
        s.payments.add(p);
        if (status == Store.Payment.CONFIRMED) {
            for (Store.Allocation a : parts) {
                Store.Invoice i = s.invoice(a.invoiceId);
                if (s.outstanding(i) <= 0.005) {
                    i.status = Store.Invoice.PAID;
                }
            }
        }
        return p;
    }

    /** E80: the owner records a payment received; it counts at once. */
    static JsonObject paymentReceived(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        Store.Invoice i = invoice(q, u);
        payment(q, u, List.of(allocate(q.s, i, q.num("amountPaid", "amount"))), Store.Payment.CONFIRMED);
        return ok("Payment saved successfully");
    }

    /** E86: the transporter pays one invoice; the owner confirms it later. */
    static JsonObject invoicePayment(Req q) {
        Store.User u = q.transporterUser("trID", "transporterID");
        Store.Invoice i = invoice(q, u);
        payment(q, u, List.of(allocate(q.s, i, q.num("amountPaid", "amount"))), Store.Payment.AWAITING);
        return ok("Payment sent for confirmation");
    }

    /** 176: invoiceIDs and amounts (comma lists, same order) of one pump owner, paid together. */
    static JsonObject payInvoice(Req q) {
        Store.User u = q.transporterUser("trID", "transporterID");
        String[] ids = q.str("invoiceIDs").split(","), amounts = q.str("amounts").split(",");
        if (q.str("invoiceIDs").isEmpty()) {
            throw fail("Please select invoice");
        }
        if (ids.length != amounts.length) {
            throw fail("Please enter amount for every invoice");
        }
        List<Store.Allocation> parts = new ArrayList<>();
        for (int k = 0; k < ids.length; k++) {
            Store.Invoice i = q.s.invoice(toInt(ids[k]));
            if (i == null || !q.s.canSee(u, i)) {
                throw fail("Invoice not found");
            }
            if (!parts.isEmpty() && q.s.invoice(parts.get(0).invoiceId).ownerId != i.ownerId) {
                throw fail("Select invoices of one pump owner");
            }
            if (parts.stream().anyMatch(a -> a.invoiceId == i.id)) {
                throw fail("Invoice " + i.invoiceNo + " is selected twice");
            }
            double amount;
            try {
                amount = Double.parseDouble(amounts[k].trim());
            } catch (NumberFormatException e) {
                throw fail("Please enter amount for invoice " + i.invoiceNo);
            }
            parts.add(allocate(q.s, i, amount));
        }
        payment(q, u, parts, Store.Payment.AWAITING);
        return ok("Payment sent for confirmation");
    }

    /** 177: one payment and the invoices it covers (AmountPaid there = this payment's part). */
    static JsonObject paymentDetail(Req q) {
        Store.Payment p = q.s.payment(q.id("paymentID", "id"));
        if (p == null) {
            throw fail("Payment not found");
        }
        JsonObject pr = paymentRow(q.s, p);
        JsonObject data = new JsonObject();
        for (String k : new String[] {"PaymentID", "AmountPaid", "PaymentDate", "Details", "Status", "InvoiceNos"}) {
            data.add(k, pr.get(k));
        }
        JsonArray rows = new JsonArray();
        for (Store.Allocation a : p.allocations) {
            Store.Invoice i = q.s.invoice(a.invoiceId);
            if (i != null) {
                rows.add(row("ID", i.id, "InvoiceNo", i.invoiceNo, "InvoiceDate", dmy(i.invoiceDate), "TotalAmount", i.amount,
                        "AmountPaid", a.amount));
            }
        }
        JsonObject o = ok("Payment detail");
        o.add("Data", data);
        o.add("InvoiceList", rows);
        return o;
    }

    private static boolean invoiceNoMatches(Store s, Store.Payment p, String no) {
        if (no.isEmpty()) {
            return true;
        }
        for (Store.Allocation a : p.allocations) {
            Store.Invoice i = s.invoice(a.invoiceId);
            if (i != null && i.invoiceNo.toLowerCase(Locale.ROOT).contains(no.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * E81/E87 (and the unused E89/E90): payments of the caller (confirmed, or the given status) with a
     * counterpart ("0" = any), payment dates fromDate..toDate and invoice number (invNo / invoiceNo).
     */
    static JsonObject paid(Req q, Store.User u, String counterpartParam, String array) {
        int counterpart = q.id(counterpartParam);
        int status = q.str("status").isEmpty() ? Store.Payment.CONFIRMED : q.id("status");
        String from = parseDate(q.str("fromDate")), to = parseDate(q.str("toDate")), no = q.str("invNo", "invoiceNo");
        boolean pumpSide = Store.pumpSide(u);
        JsonArray rows = new JsonArray();
        for (int k = q.s.payments.size() - 1; k >= 0; k--) {
            Store.Payment p = q.s.payments.get(k);
            if (p.status == status && q.s.canSee(u, p) && within(p.date, from, to) && invoiceNoMatches(q.s, p, no)
                    && (counterpart == 0 || counterpart == (pumpSide ? p.transporterId : p.ownerId))) {
                rows.add(paymentRow(q.s, p));
            }
        }
        return ok(found(rows.size(), "payments"), array, rows);
    }

    /** E83/E88: the caller's invoices (not deleted) dated fromDate..toDate, by counterpart, branch or pump, invoice number. */
    static JsonObject outstanding(Req q, Store.User u, String array) {
        boolean pumpSide = Store.pumpSide(u);
        String from = parseDate(q.str("fromDate")), to = parseDate(q.str("toDate")), no = q.str("invNo").toLowerCase(Locale.ROOT);
        int counterpart = q.id(pumpSide ? "transporterID" : "ownerID"), branchOrPump = q.id(pumpSide ? "brID" : "pumpID");
        Predicate<Store.Invoice> test = i -> q.s.canSee(u, i) && within(i.invoiceDate, from, to)
                && i.invoiceNo.toLowerCase(Locale.ROOT).contains(no)
                && (counterpart == 0 || counterpart == (pumpSide ? i.transporterId : i.ownerId))
                && (branchOrPump == 0 || branchOrPump == (pumpSide ? i.branchId : i.pumpId));
        JsonArray rows = new JsonArray();
        for (Store.Invoice i : q.s.invoices) {
            if (test.test(i)) {
                rows.add(invoiceRow(q.s, i, pumpSide));
            }
        }
        return ok(found(rows.size(), "invoices"), array, rows);
    }
}
