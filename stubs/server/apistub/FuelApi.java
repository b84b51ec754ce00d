// Stand-in for the fuel app's web API: fuel requests and fuel rates — Order (transporter side), Pump
// (pump side), FuelRequest (corrections), Report / TransporterReport (filters), Image (bill photo),
// FuelPrice and PriceHistory (daily rates and their history).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class FuelApi extends Api {
    private FuelApi() {
    }

    static void register(Map<String, Route> r) {
        r.put("order/getfuelrequest", q -> list(q, q.transporterUser("transporterID"), false, "FuelRequestList", byStatus(q)));
        r.put("order/getcompletedfuelrequest", q -> list(q, q.transporterUser("transporterID"), false, "FuelRequestList", completedIn(q)));
        r.put("order/newfuelrequest", q -> saveRequest(q, true));
        r.put("order/updatefuelrequest", q -> saveRequest(q, false));
        r.put("order/deletefuelrequest", FuelApi::deleteRequest);
        r.put("pump/getfuelrequestforpump", q -> list(q, q.pumpUser("pumpOwnerID"), true, "Data", byStatus(q)));
        r.put("pump/getcompletedfuelrequest", q -> list(q, q.pumpUser("pumpOwnerID"), true, "Data", completedIn(q)));
        r.put("pump/rejectfuelrequest", FuelApi::reject);
        r.put("pump/completefuelrequest", FuelApi::complete);
        r.put("fuelrequest/getfuelrequestdetailforupdate", FuelApi::detailForUpdate);
        r.put("fuelrequest/updatecompletedfuelrequest", FuelApi::updateCompleted);
        r.put("report/getfuelrequestforpump", FuelApi::reportForPump);
        r.put("transporterreport/getfuelrequestfortransporter", FuelApi::reportForTransporter);
        r.put("image/uploadimage", FuelApi::uploadImage);
        r.put("image/deleteimage", FuelApi::deleteImage);
        r.put("pump/getdailyfuelprice", FuelApi::dailyForPump);
        r.put("pump/adddailyfuelprice", FuelApi::addDailyPrice);
        r.put("fuelprice/getdailypumpprice", FuelApi::dailyForTransporter);
        r.put("pricehistory/getfuelpricehistory", FuelApi::history);
        r.put("pricehistory/deletefuelprice", FuelApi::deletePrice);
        r.put("pricehistory/getpumppricebydate", FuelApi::priceByDate);
    }

    // ---- rows ----

    static String requester(Store s, Store.FuelRequest r) {
        Store.User t = s.anyUser(r.transporterId), by = s.anyUser(r.requestedBy);
        String name = t == null ? "" : blank(t.companyName) ? t.name : t.companyName;
        return by != null && by != t ? name + " - " + by.companyName : name;
    }

    /**
     * A fuel request as the lists read it. The pump side gets quantities as "50 LTR" / "1000 INR";
     * the transporter side (and invoice lines) plain numbers with FuelUnit "1" LTR / "2" INR.
     */
    static JsonObject requestRow(Store s, Store.FuelRequest r, boolean pumpSide) {
        Store.Pump p = s.pump(r.pumpId);
        Store.User owner = p == null ? null : s.anyUser(p.ownerId), by = s.anyUser(r.requestedBy);
        Store.Vehicle v = null;
        for (Store.Vehicle x : s.vehicles) {
            if (x.transporterId == r.transporterId && x.regNumber.equalsIgnoreCase(r.regNumber)) {
                v = x;
            }
        }
        String unit = pumpSide ? (r.fuelUnit == 2 ? " INR" : " LTR") : "";
        boolean done = r.status == Store.FuelRequest.COMPLETED;
        String ledger = "";
        for (Store.Ledger l : s.ledgers) {
            if (String.valueOf(l.id).equals(r.payableLedger)) {
                ledger = l.name;
            }
        }
        return row("ID", r.id, "RequestBy", requester(s, r), "PumpID", r.pumpId, "PumpName", p == null ? "" : p.name,
                "RegNumber", r.regNumber, "FuelType", r.fuelType, "FuelUnit", r.fuelUnit,
                "IsFullTank", r.fullTank ? "True" : "False", "RequiredFuel", fmt(r.requiredFuel) + unit,
                "RequiredCash", r.requiredCash, "RequiredDate", dmy(r.requiredDate), "RequiredRemarks", nz(r.remarks),
                "Date", dmy(r.createdAt), "RequestTime", dmyHm(r.createdAt),
                "MobileNo", pumpSide ? (by == null ? "" : by.mobileNo) : (owner == null ? "" : owner.mobileNo),
                "Remarks", nz(r.rejectReason), "RejectReason", nz(r.rejectReason), "RejectedTime", dmyHm(r.rejectedAt),
                "IsMarketVehicle", v != null && v.marketVehicle ? "true" : "false", "ACompany", v == null ? "" : v.aCompany,
                "BVehicleID", r.bVehicleId, "BVehicleNo", r.bVehicleNo, "FMID", r.fmId, "FMNo", r.fmNo,
                "PayableLedger", r.payableLedger, "PayableLedgerName", ledger,
                "IsImageRequired", p != null && p.imageRequired ? "1" : "0",
                "FilledFuel", done ? fmt(r.filledFuel) + unit : "", "GivenCash", r.cashGiven, "FuelPrice", r.fuelPrice,
                "TotalAmount", r.totalAmount, "FilledDate", dmy(r.filledDate), "FuelDate", dmy(r.filledDate),
                "FilledTime", dmyHm(r.filledAt), "IsPaid", s.requestPaid(r) ? "true" : "false",
                "ImageURL", r.imageFile == null ? "" : "https://api.service.example/images/" + r.imageFile,
                "AllowEdit", done && r.invoiceId == 0 ? "1" : "0");
    }

    private static Predicate<Store.FuelRequest> byStatus(Req q) {
        int status = q.str("status").isEmpty() ? Store.FuelRequest.PENDING : q.id("status");
        return r -> r.status == status;
    }

    /** Completed requests filled between fromDate and toDate (an empty bound is open). */
    private static Predicate<Store.FuelRequest> completedIn(Req q) {
        String from = parseDate(q.str("fromDate")), to = parseDate(q.str("toDate"));
        return r -> r.status == Store.FuelRequest.COMPLETED && within(r.filledDate, from, to);
    }

    /** The caller's requests that pass the test, newest first. */
    static JsonObject list(Req q, Store.User u, boolean pumpSide, String array, Predicate<Store.FuelRequest> test) {
        JsonArray rows = new JsonArray();
        for (int i = q.s.fuelRequests.size() - 1; i >= 0; i--) {
            Store.FuelRequest r = q.s.fuelRequests.get(i);
            if (q.s.canSee(u, r) && test.test(r)) {
                rows.add(requestRow(q.s, r, pumpSide));
            }
        }
        return ok(found(rows.size(), "fuel requests"), array, rows);
    }

    private static Store.FuelRequest visible(Req q, Store.User u, String param) {
        Store.FuelRequest r = q.s.fuelRequest(q.id(param));
        if (r == null || !q.s.canSee(u, r)) {
            throw fail("Fuel request not found");
        }
        return r;
    }

    private static Store.FuelRequest pending(Req q, Store.User u, String param) {
        Store.FuelRequest r = visible(q, u, param);
        if (r.status != Store.FuelRequest.PENDING) {
            throw fail(r.status == Store.FuelRequest.COMPLETED ? "Fuel request is already completed" : "Fuel request is already rejected");
        }
        return r;
    }

    // ---- transporter side ----

    /** E32 NewFuelRequest / E33 UpdateFuelRequest. */
    static JsonObject saveRequest(Req q, boolean add) {
        Store s = q.s;
        Store.User u = q.transporterUser("transporterID");
        int t = s.transporterOf(u);
        Store.FuelRequest r = add ? new Store.FuelRequest() : pending(q, u, "fuelRequestID");
        Store.Pump p = s.pump(q.id("pumpID"));
        if (p == null || p.deleted) {
            throw fail("Please select a pump");
        }
        if (!s.linked(p.ownerId, t)) {
            throw fail("This pump's owner is not linked with you");
        }
        String reg = q.str("regNumber");
        if (reg.isEmpty()) {
            throw fail("Please select a vehicle");
        }
        boolean full = "1".equals(q.str("isFullTank")) || "true".equalsIgnoreCase(q.str("isFullTank"));
        int unit = q.id("fuelUnit"), type = q.id("fuelType");
        if (s.lookup(s.units, String.valueOf(unit)).isEmpty()) {
            throw fail("Please select fuel unit");
        }
        if (s.lookup(s.fuelTypes, String.valueOf(type)).isEmpty()) {
            throw fail("Please select fuel type");
        }
        double fuel = full ? 0 : q.num("requiredFuel", "required fuel");
        if (!full && fuel <= 0) {
            throw fail("Please enter required fuel");
        }
        double cash = q.num("requiredCash", "cash to drive");
        String date = date(q, "requiredDate", "required date");
        if (add && date.compareTo(today()) < 0) {
            throw fail("Required date cannot be in the past");
        }
        r.pumpId = p.id;
        r.regNumber = reg;
        r.fullTank = full;
        r.fuelUnit = unit;
        r.fuelType = type;
        r.requiredFuel = fuel;
        r.requiredCash = cash;
        r.requiredDate = date;
        r.remarks = q.str("remarks");
        r.bVehicleId = q.str("bVehicleID");
        r.bVehicleNo = q.str("bVehicleNo");
        r.fmId = q.str("fmID");
        r.fmNo = q.str("fmNo");
        r.payableLedger = q.str("payableLedger");
        if (add) {
            r.id = s.nextId(s.fuelRequests, 4000);
            r.transporterId = t;
            r.requestedBy = u.id;
            r.status = Store.FuelRequest.PENDING;
            r.createdAt = now();
            s.fuelRequests.add(r);
            return ok("Fuel request sent successfully");
        }
        return ok("Fuel request updated successfully");
    }

    static JsonObject deleteRequest(Req q) {
        Store.User u = q.transporterUser("transporterID");
        q.s.fuelRequests.remove(pending(q, u, "fuelRequestID"));
        return ok("Fuel request deleted successfully");
    }

    // ---- pump side ----

    static JsonObject reject(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        Store.FuelRequest r = pending(q, u, "requestID");
        if (q.str("remarks").isEmpty()) {
            throw fail("Please enter reason");
        }
        r.status = Store.FuelRequest.REJECTED;
        r.rejectReason = q.str("remarks");
        r.rejectedAt = now();
        return ok("Fuel request rejected");
    }

    /** The price sent, else the pump's rate on the fill date for the request's fuel type. */
    private static double price(Req q, Store.FuelRequest r, String date) {
        if (!q.str("fuelPrice").isEmpty()) {
            double price = q.num("fuelPrice", "fuel rate");
            if (price <= 0) {
                throw fail("Invalid fuel rate");
            }
            return price;
        }
        Store.Rate rate = q.s.rateOn(r.pumpId, date);
        if (rate == null) {
            throw fail("Please enter fuel rate");
        }
        return r.fuelType == 2 ? rate.petrolPrice : rate.dieselPrice;
    }

    private static void fill(Req q, Store.FuelRequest r, Store.User u) {
        double filled = q.num("filledFuel", "filled fuel");
        double cash = q.num("cashGiven", "cash given");
        String date = date(q, "date", "date");
        if (date.compareTo(r.requiredDate) < 0) {
            throw fail("Filled date cannot be before the required date");
        }
        if (date.compareTo(today()) > 0) {
            throw fail("Filled date cannot be in the future");
        }
        r.fuelPrice = price(q, r, date);
        r.filledFuel = filled;
        r.cashGiven = cash;
        r.filledDate = date;
        r.filledBy = u.id;
        r.totalAmount = Store.totalOf(r);
    }

    /** E38: fills the request (price from the form, else the rate history by date). */
    static JsonObject complete(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        Store.FuelRequest r = pending(q, u, "requestID");
        Store.Pump p = q.s.pump(r.pumpId);
        if (p != null && p.imageRequired && r.imageFile == null) {
            throw fail("Please upload the bill image");
        }
        fill(q, r, u);
        r.status = Store.FuelRequest.COMPLETED;
        r.filledAt = now();
        return ok("Fuel request completed successfully");
    }

    private static Store.FuelRequest editable(Req q, Store.User u) {
        Store.FuelRequest r = visible(q, u, "requestID");
        if (r.status != Store.FuelRequest.COMPLETED) {
            throw fail("Fuel request is not completed");
        }
        if (r.invoiceId != 0) {
            throw fail("Fuel request is invoiced and cannot be changed");
        }
        return r;
    }

    /** E48: one completed request, top-level keys; FilledDate as yyyy-MM-ddT00:00:00. */
    static JsonObject detailForUpdate(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        Store.FuelRequest r = editable(q, u);
        Store.Pump p = q.s.pump(r.pumpId);
        JsonObject o = ok("Fuel request detail");
        JsonObject fields = row("ID", r.id, "PumpName", p == null ? "" : p.name, "RegNumber", r.regNumber,
                "RequestBy", requester(q.s, r), "RequiredFuel", r.requiredFuel, "RequiredCash", r.requiredCash,
                "FuelUnit", q.s.lookup(q.s.units, String.valueOf(r.fuelUnit)), "IsFullTank", r.fullTank ? "True" : "False",
                "RequiredDate", dmy(r.requiredDate), "FilledFuel", r.filledFuel, "CashGiven", r.cashGiven,
                "FilledDate", r.filledDate + "T00:00:00", "FuelPrice", r.fuelPrice, "TotalAmount", r.totalAmount);
        fields.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("FuelType", r.fuelType);
        return o;
    }

    /** E49: a correction within what was requested, while not invoiced. */
    static JsonObject updateCompleted(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        Store.FuelRequest r = editable(q, u);
        if (!r.fullTank && q.num("filledFuel", "filled fuel") > r.requiredFuel) {
            throw fail("Filled fuel must not be greater than requested");
        }
        if (q.num("cashGiven", "cash given") > r.requiredCash) {
            throw fail("Given cash must not be greater than requested");
        }
        fill(q, r, u);
        return ok("Fuel request updated successfully");
    }

    // ---- filters ----

    private static boolean regMatches(String reg, String wanted) {
        return wanted.isEmpty() || nz(reg).toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT));
    }

    /** E62: by transporter (its ID, "0" = any) and/or registration number. */
    static JsonObject reportForPump(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        int t = q.id("transporterID");
        String reg = q.str("regNumber");
        if (t == 0 && reg.isEmpty()) {
            throw fail("Please select a transporter or enter a registration number");
        }
        int status = q.str("status").isEmpty() ? Store.FuelRequest.COMPLETED : q.id("status");
        return list(q, u, true, "Data", r -> (t == 0 || r.transporterId == t) && regMatches(r.regNumber, reg) && r.status == status);
    }

    /** E63: by pump owner (OwnerID, "0" = any) and/or registration number. */
    static JsonObject reportForTransporter(Req q) {
        Store.User u = q.transporterUser("transporterID");
        int owner = q.id("ownerID");
        String reg = q.str("regNumber");
        if (owner == 0 && reg.isEmpty()) {
            throw fail("Please select a pump owner or enter a registration number");
        }
        int status = q.str("status").isEmpty() ? Store.FuelRequest.COMPLETED : q.id("status");
        return list(q, u, false, "Data", r -> {
            Store.Pump p = q.s.pump(r.pumpId);
            return (owner == 0 || p != null && p.ownerId == owner) && regMatches(r.regNumber, reg) && r.status == status;
        });
    }

    // ---- bill image ----

    static JsonObject uploadImage(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        Store.FuelRequest r = visible(q, u, "requestID");
        if (r.status == Store.FuelRequest.REJECTED || r.invoiceId != 0) {
            throw fail("Fuel request cannot take an image now");
        }
        Upload file = q.files.get("file");
        if (file == null || file.data.length == 0) {
            throw fail("Please select an image");
        }
        String ext = file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.') + 1) : "jpg";
        ext = ext.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        if (r.imageFile != null) {
            q.s.images.remove(r.imageFile);
        }
        r.imageFile = "request" + r.id + "_" + System.currentTimeMillis() + "." + (ext.isEmpty() ? "jpg" : ext);
        q.s.images.put(r.imageFile, file.data);
        return ok("Image uploaded successfully");
    }

    static JsonObject deleteImage(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        Store.FuelRequest r = visible(q, u, "requestID");
        if (r.imageFile == null) {
            throw fail("No image to delete");
        }
        if (r.invoiceId != 0) {
            throw fail("Fuel request is invoiced and cannot be changed");
        }
        q.s.images.remove(r.imageFile);
        r.imageFile = null;
        return ok("Image deleted successfully");
    }

    // ---- rates ----

    /** A daily-rate row; Date as yyyy-MM-dd, which the transporter's list turns into "dd MMM". */
    private static JsonObject rateRow(Store.Pump p, Store.Rate r) {
        return row("ID", r == null ? 0 : r.id, "PumpID", p.id, "PumpName", p.name, "Date", r == null ? "" : r.date,
                "DieselPrice", r == null ? 0.0 : r.dieselPrice, "PetrolPrice", r == null ? 0.0 : r.petrolPrice,
                "FuelPrice", r == null ? 0.0 : r.dieselPrice);
    }

    private static Store.Rate rateDated(Store s, int pumpId, String date) {
        for (Store.Rate r : s.rates) {
            if (r.pumpId == pumpId && r.date.equals(date)) {
                return r;
            }
        }
        return null;
    }

    /** E40: each of the caller's pumps with today's rate ("0" prices when none is set). */
    static JsonObject dailyForPump(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        JsonArray rows = new JsonArray();
        for (Store.Pump p : q.s.pumpsOf(u)) {
            rows.add(rateRow(p, rateDated(q.s, p.id, today())));
        }
        return ok(found(rows.size(), "pumps"), "Data", rows);
    }

    /** E56: the rate in force today at each pump of the transporter's pump owners. */
    static JsonObject dailyForTransporter(Req q) {
        Store.User u = q.transporterUser("transporterID");
        JsonArray rows = new JsonArray();
        for (Store.Pump p : q.s.pumpsForTransporter(q.s.transporterOf(u))) {
            Store.Rate r = q.s.rateOn(p.id, today());
            if (r != null) {
                rows.add(rateRow(p, r));
            }
        }
        return ok(found(rows.size(), "fuel rates"), "Data", rows);
    }

    private static Store.Pump ownPump(Req q, Store.User u, String param) {
        if (q.str(param).isEmpty()) {
            throw fail("Please select pump");
        }
        for (Store.Pump p : q.s.pumpsOf(u)) {
            if (p.id == q.id(param)) {
                return p;
            }
        }
        throw fail("Pump not found");
    }

    /** 119: today's rate for a pump (replaces an earlier one of today); it is also the history entry. */
    static JsonObject addDailyPrice(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        Store.Pump p = ownPump(q, u, "pumpID");
        double diesel = q.num("dieselPrice", "diesel price"), petrol = q.num("petrolPrice", "petrol price");
        if (diesel <= 0 || petrol <= 0) {
            throw fail("Fuel price must be greater than zero");
        }
        Store.Rate r = rateDated(q.s, p.id, today());
        if (r == null) {
            r = new Store.Rate();
            r.id = q.s.nextId(q.s.rates, 5000);
            r.pumpId = p.id;
            r.date = today();
            q.s.rates.add(r);
        }
        r.dieselPrice = diesel;
        r.petrolPrice = petrol;
        return ok("Fuel rate saved successfully");
    }

    /** E57: a pump's rates oldest first, each with its change from the one before (0 for the first). */
    static JsonObject history(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        Store.Pump p = ownPump(q, u, "pumpid");
        List<Store.Rate> list = new ArrayList<>();
        for (Store.Rate r : q.s.rates) {
            if (r.pumpId == p.id) {
                list.add(r);
            }
        }
        list.sort((a, b) -> a.date.compareTo(b.date));
        JsonArray rows = new JsonArray();
        Store.Rate prev = null;
        for (Store.Rate r : list) {
            rows.add(row("ID", r.id, "PumpName", p.name, "Date", dmy(r.date), "DieselPrice", r.dieselPrice,
                    "PetrolPrice", r.petrolPrice, "DieselPriceChange", prev == null ? 0.0 : round(r.dieselPrice - prev.dieselPrice),
                    "PetrolPriceChange", prev == null ? 0.0 : round(r.petrolPrice - prev.petrolPrice)));
            prev = r;
        }
        return ok(found(rows.size(), "fuel rates"), "Data", rows);
    }

    /** E58/E59: id of a history entry (isDailyPrice 0) or of today's rate (isDailyPrice 1). */
    static JsonObject deletePrice(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        Store.Rate r = Store.byId(q.s.rates, q.id("id"));
        if (r == null || q.s.pumpsOf(u).stream().noneMatch(p -> p.id == r.pumpId)
                || "1".equals(q.str("isDailyPrice")) && !r.date.equals(today())) {
            throw fail("Fuel rate not found");
        }
        q.s.rates.remove(r);
        return ok("Fuel rate deleted successfully");
    }

    /** E39: the pump's rate on a date for a fuel type, top-level FuelPrice. */
    static JsonObject priceByDate(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        Store.Pump p = ownPump(q, u, "pumpid");
        String date = parseDate(q.str("date"));
        Store.FuelRequest req = q.s.fuelRequest(q.id("reqID"));
        if (date == null && req != null) {
            date = req.requiredDate;
        }
        if (date == null) {
            throw fail("Please select date");
        }
        int type = q.str("fuelType").isEmpty() && req != null ? req.fuelType : q.id("fuelType");
        Store.Rate r = q.s.rateOn(p.id, date);
        if (r == null) {
            throw fail("Fuel rate is not set for " + dmy(date));
        }
        JsonObject o = ok("Fuel rate");
        o.addProperty("FuelPrice", fmt(type == 2 ? r.petrolPrice : r.dieselPrice));
        o.addProperty("Date", dmy(r.date));
        return o;
    }
}
