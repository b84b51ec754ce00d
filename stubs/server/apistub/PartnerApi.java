// Stand-in for the fuel app's web API: the people and things around the fuel requests — Transporter,
// PumpOwner, Invitation, Branch, Vehicle, PumpUser, pumps (Data/*Pump*, Pump/GetPumps), the request
// form's lookups (Data/GetVehicle_Pump) and the market-vehicle accounting lookups (BData).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

final class PartnerApi extends Api {
    private PartnerApi() {
    }

    static void register(Map<String, Route> r) {
        r.put("transporter/getpumptransporter", PartnerApi::getPumpTransporter);
        r.put("transporter/searchtransporter", PartnerApi::searchTransporter);
        r.put("transporter/addtransporter", PartnerApi::addTransporter);
        r.put("pumpowner/getpumpowner", PartnerApi::getPumpOwner);
        r.put("pumpowner/getpumpownerlist", PartnerApi::getPumpOwner);
        r.put("pumpowner/deletepumpowner", PartnerApi::deletePumpOwner);
        r.put("invitation/newinvitation", PartnerApi::sendInvitation);
        r.put("invitation/sendinvitation", PartnerApi::sendInvitation);
        r.put("invitation/getinvitationlist", PartnerApi::getInvitationList);
        r.put("branch/branchlist", PartnerApi::branchList);
        r.put("branch/deletebranch", PartnerApi::deleteBranch);
        r.put("branch/updatebranch", PartnerApi::updateBranch);
        r.put("branch/checkmobilenoexist", PartnerApi::checkMobileNoExist);
        r.put("branch/newbranch", PartnerApi::newBranch);
        r.put("vehicle/getvehiclelist", PartnerApi::getVehicleList);
        r.put("vehicle/deletevehicle", PartnerApi::deleteVehicle);
        r.put("vehicle/updatevehicle", q -> saveVehicle(q, false));
        r.put("vehicle/addvehicle", q -> saveVehicle(q, true));
        r.put("vehicle/checkregnumberexist", PartnerApi::checkRegNumberExist);
        r.put("pumpuser/list", PartnerApi::pumpUserList);
        r.put("pumpuser/delete", PartnerApi::pumpUserDelete);
        r.put("pumpuser/create", q -> pumpUserSave(q, true));
        r.put("pumpuser/update", q -> pumpUserSave(q, false));
        r.put("pump/getpumps", q -> pumps(q, "Pumps"));
        r.put("data/getpumps", q -> pumps(q, "Pump"));
        r.put("data/getpumplist", PartnerApi::getPumpList);
        r.put("data/addpump", q -> savePump(q, true));
        r.put("data/editpump", q -> savePump(q, false));
        r.put("data/deletepump", PartnerApi::deletePump);
        r.put("data/getvehicle_pump", PartnerApi::getVehiclePump);
        r.put("bdata/getbvehicle", PartnerApi::getBVehicle);
        r.put("bdata/getbfm", PartnerApi::getBFM);
        r.put("bdata/getbledger", PartnerApi::getBLedger);
    }

    // ---- transporters and pump owners ----

    static JsonObject transporterRow(Store.User t) {
        return row("ID", t.id, "TransporterID", t.id, "FullName", t.name, "Name", blank(t.companyName) ? t.name : t.companyName,
                "CompanyName", t.companyName, "City", t.city, "MobileNo", t.mobileNo, "EmailID", t.emailId);
    }

    static JsonObject ownerRow(Store.User o) {
        return row("ID", o.id, "OwnerID", o.id, "FullName", o.name, "Name", o.name, "CompanyName", o.companyName,
                "City", o.city, "MobileNo", o.mobileNo, "EmailID", o.emailId);
    }

    /** E09/E10: the owner's transporters. */
    static JsonObject getPumpTransporter(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        JsonArray rows = new JsonArray();
        for (Store.User t : q.s.linkedTransporters(q.s.ownerOf(u))) {
            rows.add(transporterRow(t));
        }
        return ok(found(rows.size(), "transporters"), "Data", rows);
    }

    /** E11: transporters not yet linked whose name/company or mobile number contains what was typed. */
    static JsonObject searchTransporter(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        int owner = q.s.ownerOf(u);
        String name = q.str("name").toLowerCase(), mobile = q.str("mobileNo");
        if (name.isEmpty() && mobile.isEmpty()) {
            throw fail("Please enter name or mobile number");
        }
        JsonArray rows = new JsonArray();
        for (Store.User t : q.s.users) {
            if (t.deleted || !Store.TRANSPORTER.equalsIgnoreCase(t.role) || q.s.linked(owner, t.id)) {
                continue;
            }
            boolean byName = !name.isEmpty() && (nz(t.name).toLowerCase().contains(name) || nz(t.companyName).toLowerCase().contains(name));
            boolean byMobile = !mobile.isEmpty() && nz(t.mobileNo).contains(mobile);
            if (byName || byMobile) {
                JsonObject row = transporterRow(t);
                rows.add(row);
            }
        }
        return ok(found(rows.size(), "transporters"), "Data", rows);
    }

    static JsonObject addTransporter(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        int owner = q.s.ownerOf(u);
        Store.User t = q.s.user(q.id("transporterID"));
        if (t == null || !Store.TRANSPORTER.equalsIgnoreCase(t.role)) {
            throw fail("Transporter not found");
        }
        if (q.s.linked(owner, t.id)) {
            throw fail("Transporter already added");
        }
        Store.Link l = new Store.Link();
        l.ownerId = owner;
        l.transporterId = t.id;
        q.s.links.add(l);
        return ok("Transporter added successfully");
    }

    /** E64-E67, 151: the transporter's pump owners. */
    static JsonObject getPumpOwner(Req q) {
        Store.User u = q.transporterUser("transporterID");
        JsonArray rows = new JsonArray();
        for (Store.User o : q.s.linkedOwners(q.s.transporterOf(u))) {
            rows.add(ownerRow(o));
        }
        return ok(found(rows.size(), "pump owners"), "List", rows);
    }

    /** 152: removes the link between the transporter and a pump owner. */
    static JsonObject deletePumpOwner(Req q) {
        Store.User u = q.transporterUser("transporterID");
        int t = q.s.transporterOf(u), owner = q.id("ownerID");
        if (!q.s.links.removeIf(l -> l.transporterId == t && l.ownerId == owner)) {
            throw fail("Pump owner not found");
        }
        return ok("Pump owner removed successfully");
    }

    // ---- invitations ----

    /** E13 NewInvitation (name, mobileNo) and E14 SendInvitation (also companyName, emailID). */
    static JsonObject sendInvitation(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        int owner = q.s.ownerOf(u);
        String name = q.str("name"), mobile = q.str("mobileNo");
        if (name.isEmpty()) {
            throw fail("Please enter name");
        }
        if (mobile.isEmpty()) {
            throw fail("Please enter mobile number");
        }
        if (q.s.userByLogin(mobile) != null) {
            throw fail("This mobile number is already registered, search and add the transporter");
        }
        for (Store.Invitation i : q.s.invitations) {
            if (i.ownerId == owner && mobile.equals(i.mobileNo)) {
                throw fail("Invitation already sent to this mobile number");
            }
        }
        Store.Invitation i = new Store.Invitation();
        i.id = q.s.nextId(q.s.invitations, 8000);
        i.ownerId = owner;
        i.name = name;
        i.companyName = q.str("companyName");
        i.mobileNo = mobile;
        i.emailId = q.str("emailID");
        i.createdAt = now();
        q.s.invitations.add(i);
        Store.Message m = new Store.Message();
        m.to = mobile;
        m.text = nz(q.s.user(owner).companyName) + " invites you to the fuel system";
        m.at = i.createdAt;
        q.s.sentMessages.add(m);
        return ok("Invitation sent successfully");
    }

    static JsonObject getInvitationList(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        int owner = q.s.ownerOf(u);
        JsonArray rows = new JsonArray();
        for (int k = q.s.invitations.size() - 1; k >= 0; k--) {
            Store.Invitation i = q.s.invitations.get(k);
            if (i.ownerId == owner) {
                rows.add(row("ID", i.id, "Name", i.name, "CompanyName", i.companyName, "MobileNo", i.mobileNo,
                        "EmailID", i.emailId, "Date", dmy(i.createdAt)));
            }
        }
        return ok(found(rows.size(), "invitations"), "Data", rows);
    }

    // ---- branches (transporter branch logins) ----

    /** E16: the transporter itself as the main branch (UserType "5"), then its branches. */
    static JsonObject branchList(Req q) {
        Store.User u = q.transporterUser("transporterID");
        Store.User t = q.s.user(q.s.transporterOf(u));
        JsonArray rows = new JsonArray();
        rows.add(row("ID", t.id, "Name", t.name, "BranchName", t.companyName, "Address", t.address, "City", t.city,
                "MobileNo", t.mobileNo, "EmailID", t.emailId, "UserType", "5"));
        for (Store.User b : q.s.branchesOf(t.id)) {
            rows.add(row("ID", b.id, "Name", b.name, "BranchName", b.companyName, "Address", b.address, "City", b.city,
                    "MobileNo", b.mobileNo, "EmailID", b.emailId, "UserType", "6"));
        }
        return ok(found(rows.size(), "branches"), "List", rows);
    }

    private static Store.User branch(Req q, Store.User u) {
        Store.User b = q.s.user(q.id("branchID"));
        if (b == null || !Store.TRANSPORTER_BRANCH.equalsIgnoreCase(b.role) || b.parentId != q.s.transporterOf(u)) {
            throw fail(b != null && b.id == q.s.transporterOf(u) ? "The main branch cannot be changed here" : "Branch not found");
        }
        return b;
    }

    static JsonObject deleteBranch(Req q) {
        Store.User b = branch(q, q.transporterUser("transporterID"));
        b.deleted = true;
        return ok("Branch deleted successfully");
    }

    private static void branchFields(Req q, Store.User b) {
        if (q.str("name").isEmpty()) {
            throw fail("Please enter name");
        }
        if (q.str("branchName").isEmpty()) {
            throw fail("Please enter branch name");
        }
        b.name = q.str("name");
        b.companyName = q.str("branchName");
        b.address = q.str("address");
        b.city = q.str("city");
        b.emailId = q.str("emailID");
    }

    static JsonObject updateBranch(Req q) {
        Store.User b = branch(q, q.transporterUser("transporterID"));
        branchFields(q, b);
        return ok("Branch updated successfully");
    }

    static JsonObject checkMobileNoExist(Req q) {
        String mobile = q.str("mobileNo");
        if (mobile.isEmpty()) {
            throw fail("Please enter mobile number");
        }
        JsonObject o = ok("Mobile number checked");
        o.addProperty("IsExist", q.s.userByLogin(mobile) != null);
        return o;
    }

    /** Makes u a new login of that role under parentId: its mobile number (unused so far) is its user name. */
    private static void newLogin(Req q, Store.User u, String role, int parentId) {
        String mobile = q.str("mobileNo");
        if (mobile.isEmpty()) {
            throw fail("Please enter mobile number");
        }
        if (q.s.userByLogin(mobile) != null) {
            throw fail("Mobile number already used");
        }
        if (q.str("password").isEmpty()) {
            throw fail("Please enter password");
        }
        u.id = q.s.nextId(q.s.users, 1000);
        u.role = role;
        u.userName = mobile;
        u.mobileNo = mobile;
        u.password = q.str("password");
        u.parentId = parentId;
    }

    /** E20: the branch becomes a "Transporter Branch" login (user name = mobile number). */
    static JsonObject newBranch(Req q) {
        Store.User t = q.user("transporterID");
        if (!Store.TRANSPORTER.equalsIgnoreCase(t.role)) {
            throw fail("Only a transporter can add branches");
        }
        Store.User b = new Store.User();
        branchFields(q, b);
        newLogin(q, b, Store.TRANSPORTER_BRANCH, t.id);
        q.s.users.add(b);
        return ok("Branch added successfully");
    }

    // ---- vehicles ----

    /** Shown as MM/dd/yyyy, which the edit screen reads back with Date.parse; null when unset. */
    private static void validity(JsonObject row, String key, String iso) {
        if (iso == null) {
            row.add(key, JsonNull.INSTANCE);
        } else {
            row.addProperty(key, iso.substring(5, 7) + "/" + iso.substring(8, 10) + "/" + iso.substring(0, 4));
        }
    }

    static JsonObject getVehicleList(Req q) {
        Store.User u = q.transporterUser("transporterID");
        int t = q.s.transporterOf(u);
        JsonArray rows = new JsonArray();
        for (Store.Vehicle v : q.s.vehicles) {
            if (v.transporterId != t) {
                continue;
            }
            JsonObject row = row("ID", v.id, "RegNumber", v.regNumber, "RegCost", v.regCost, "IssuingAuthority", v.issuingAuthority,
                    "ChasisNo", v.chasisNo, "EngineNo", v.engineNo, "MYear", v.mYear, "RLW", v.rlw, "ULW", v.ulw,
                    "Tyres", v.tyres, "CarringCapacity", v.carringCapacity, "BodyType", v.bodyType, "DriverName", v.driverName,
                    "DriverMobileNo", v.driverMobileNo, "IsMarketVehicle", v.marketVehicle ? "1" : "0", "ACompany", v.aCompany);
            boolean both = v.validFrom != null && v.validTo != null;
            validity(row, "ValidFrom", both ? v.validFrom : null);
            validity(row, "ValidTo", both ? v.validTo : null);
            rows.add(row);
        }
        return ok(found(rows.size(), "vehicles"), "Vehicle", rows);
    }

    private static Store.Vehicle vehicle(Req q, int transporter) {
        Store.Vehicle v = Store.byId(q.s.vehicles, q.id("vehicleID"));
        if (v == null || v.transporterId != transporter) {
            throw fail("Vehicle not found");
        }
        return v;
    }

    static JsonObject deleteVehicle(Req q) {
        Store.User u = q.transporterUser("transporterID");
        q.s.vehicles.remove(vehicle(q, q.s.transporterOf(u)));
        return ok("Vehicle deleted successfully");
    }

    private static String plate(String reg) {
        return nz(reg).replaceAll("[\\s-]", "").toUpperCase();
    }

    private static Store.Vehicle vehicleByReg(Store s, String reg) {
        for (Store.Vehicle v : s.vehicles) {
            if (plate(v.regNumber).equals(plate(reg))) {
                return v;
            }
        }
        return null;
    }

    static JsonObject checkRegNumberExist(Req q) {
        String reg = q.str("vehicleNumber");
        if (reg.isEmpty()) {
            throw fail("Please enter registration number");
        }
        JsonObject o = ok("Registration number checked");
        o.addProperty("IsExist", vehicleByReg(q.s, reg) != null);
        return o;
    }

    /** E25 AddVehicle (trID, regNumber, ...) and E23 UpdateVehicle (transporterID, vehicleID, ...). */
    static JsonObject saveVehicle(Req q, boolean add) {
        Store.User u = q.transporterUser("trID", "transporterID");
        int t = q.s.transporterOf(u);
        Store.Vehicle v;
        if (add) {
            String reg = q.str("regNumber");
            if (reg.isEmpty()) {
                throw fail("Please enter registration number");
            }
            if (vehicleByReg(q.s, reg) != null) {
                throw fail("Registration number already exists");
            }
            v = new Store.Vehicle();
            v.regNumber = reg.toUpperCase();
            v.transporterId = t;
            v.aCompany = "";
        } else {
            v = vehicle(q, t);
        }
        String from = q.str("validFrom").isEmpty() ? null : parseDate(q.str("validFrom"));
        String to = q.str("validTo").isEmpty() ? null : parseDate(q.str("validTo"));
        if (from == null && !q.str("validFrom").isEmpty() || to == null && !q.str("validTo").isEmpty()) {
            throw fail("Invalid validity date");
        }
        if (from != null && to != null && to.compareTo(from) < 0) {
            throw fail("Valid to date must not be before valid from date");
        }
        v.regCost = q.str("regCost");
        v.issuingAuthority = q.str("issuingAuthority");
        v.chasisNo = q.str("chasisNo");
        v.engineNo = q.str("engineNo");
        v.mYear = q.str("year");
        v.rlw = q.str("rlw");
        v.ulw = q.str("ulw");
        v.validFrom = from;
        v.validTo = to;
        v.tyres = q.str("tyres");
        v.carringCapacity = q.str("carringCapacity");
        v.bodyType = q.str("bodyType");
        v.driverName = q.str("driverName");
        v.driverMobileNo = q.str("driverMobileNo");
        if (add) {
            v.id = q.s.nextId(q.s.vehicles, 3000);
            q.s.vehicles.add(v);
            return ok("Vehicle added successfully");
        }
        return ok("Vehicle updated successfully");
    }

    // ---- pump users (petrol pump branch logins) ----

    static JsonObject pumpUserList(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        int owner = q.s.ownerOf(u);
        JsonArray rows = new JsonArray();
        for (Store.User p : q.s.users) {
            if (!p.deleted && p.parentId == owner && Store.PUMP_BRANCH.equalsIgnoreCase(p.role)) {
                Store.Pump pump = q.s.pump(p.pumpId);
                rows.add(row("UserID", p.id, "PumpUserID", p.id, "Name", p.name, "Address", p.address, "City", p.city,
                        "EmailID", p.emailId, "MobileNo", p.mobileNo, "PumpID", p.pumpId, "PumpName", pump == null ? "" : pump.name,
                        "UserType", "4", "AllowInvoice", p.allowInvoice != 0 ? "True" : "False"));
            }
        }
        return ok(found(rows.size(), "users"), "List", rows);
    }

    private static Store.User pumpUser(Req q, int owner) {
        Store.User p = q.s.user(q.id("pumpUserID"));
        if (p == null || p.parentId != owner || !Store.PUMP_BRANCH.equalsIgnoreCase(p.role)) {
            throw fail("User not found");
        }
        return p;
    }

    static JsonObject pumpUserDelete(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        pumpUser(q, q.s.ownerOf(u)).deleted = true;
        return ok("User deleted successfully");
    }

    /** E53 Create / E52 Update: the user becomes a "Petrol Pump Branch" login on one of the owner's pumps. */
    static JsonObject pumpUserSave(Req q, boolean create) {
        Store.User owner = q.user("pumpOwnerID");
        if (!Store.PUMP_OWNER.equalsIgnoreCase(owner.role)) {
            throw fail("Only a pump owner can manage users");
        }
        Store.User p = create ? new Store.User() : pumpUser(q, owner.id);
        if (q.str("name").isEmpty()) {
            throw fail("Please enter name");
        }
        String pumpId = q.str("pumpID");
        if (create || !pumpId.isEmpty()) {
            Store.Pump pump = q.s.pump(q.id("pumpID"));
            if (pump == null || pump.deleted || pump.ownerId != owner.id) {
                throw fail(pumpId.isEmpty() ? "Please add a pump first" : "Pump not found");
            }
            p.pumpId = pump.id;
        }
        if (create) {
            newLogin(q, p, Store.PUMP_BRANCH, owner.id);
            p.companyName = owner.companyName;
        }
        p.name = q.str("name");
        p.address = q.str("address");
        p.city = q.str("city");
        p.emailId = q.str("emailID");
        if (!q.str("allowInvoice").isEmpty()) {
            p.allowInvoice = "1".equals(q.str("allowInvoice")) || "true".equalsIgnoreCase(q.str("allowInvoice")) ? 1 : 0;
        }
        if (create) {
            q.s.users.add(p);
            return ok("User created successfully");
        }
        return ok("User updated successfully");
    }

    // ---- pumps ----

    static String pumpType(Store s, Store.Pump p) {
        return s.lookup(s.pumpTypes, String.valueOf(p.type));
    }

    /** E42/120 Pump/GetPumps ("Pumps") and E43/E44 Data/GetPumps ("Pump"): the caller's pumps, or an owner's. */
    static JsonObject pumps(Req q, String array) {
        Store.User u = q.pumpUser("pumpOwnerID");
        JsonArray rows = new JsonArray();
        for (Store.Pump p : q.s.pumpsOf(u)) {
            rows.add(row("ID", p.id, "PumpName", p.name, "Pump", p.name, "Name", p.name));
        }
        return ok(found(rows.size(), "pumps"), array, rows);
    }

    /** 126: the owner's pumps with their details; Type is the company name (IOCL, BPCL, HPCL, Reliance). */
    static JsonObject getPumpList(Req q) {
        Store.User u = q.pumpUser("pumpOwnerID");
        JsonArray rows = new JsonArray();
        for (Store.Pump p : q.s.pumpsOf(u)) {
            rows.add(row("ID", p.id, "Pump", p.name, "Address", p.address, "Latitude", p.latitude,
                    "Longitude", p.longitude, "Type", pumpType(q.s, p)));
        }
        return ok(found(rows.size(), "pumps"), "Data", rows);
    }

    private static Store.Pump ownPump(Req q, Store.User owner) {
        Store.Pump p = q.s.pump(q.id("pumpID"));
        if (p == null || p.deleted || p.ownerId != owner.id) {
            throw fail("Pump not found");
        }
        return p;
    }

    private static Store.User owner(Req q) {
        Store.User o = q.user("pumpOwnerID");
        if (!Store.PUMP_OWNER.equalsIgnoreCase(o.role)) {
            throw fail("Only a pump owner can manage pumps");
        }
        return o;
    }

    static JsonObject savePump(Req q, boolean add) {
        Store.User owner = owner(q);
        Store.Pump p = add ? new Store.Pump() : ownPump(q, owner);
        String name = q.str("pumpName");
        if (name.isEmpty()) {
            throw fail("Please enter pump name");
        }
        if (q.s.lookup(q.s.pumpTypes, q.str("type")).isEmpty()) {
            throw fail("Please select pump type");
        }
        for (Store.Pump o : q.s.pumps) {
            if (!o.deleted && o != p && o.ownerId == owner.id && o.name.equalsIgnoreCase(name)) {
                throw fail("Pump name already exists");
            }
        }
        p.name = name;
        p.type = q.id("type");
        p.address = q.str("address");
        p.latitude = q.str("lat");
        p.longitude = q.str("lng");
        if (add) {
            p.id = q.s.nextId(q.s.pumps, 2000);
            p.ownerId = owner.id;
            q.s.pumps.add(p);
            return ok("Pump added successfully");
        }
        return ok("Pump updated successfully");
    }

    static JsonObject deletePump(Req q) {
        Store.Pump p = ownPump(q, owner(q));
        for (Store.FuelRequest r : q.s.fuelRequests) {
            if (r.pumpId == p.id && r.status == Store.FuelRequest.PENDING) {
                throw fail("Pump has pending fuel requests");
            }
        }
        for (Store.User u : q.s.users) {
            if (!u.deleted && u.pumpId == p.id && Store.PUMP_BRANCH.equalsIgnoreCase(u.role)) {
                throw fail("Pump has users, delete them first");
            }
        }
        p.deleted = true;
        return ok("Pump deleted successfully");
    }

    // ---- the new-request form's lists ----

    /** E47: the transporter's vehicles, its pump owners' pumps, units and fuel types. */
    static JsonObject getVehiclePump(Req q) {
        Store.User u = q.transporterUser("transporterID");
        int t = q.s.transporterOf(u);
        JsonArray vehicles = new JsonArray(), pumps = new JsonArray(), units = new JsonArray(), types = new JsonArray();
        for (Store.Vehicle v : q.s.vehicles) {
            if (v.transporterId == t) {
                vehicles.add(row("ID", v.id, "RegNumber", v.regNumber, "IsMarketVehicle", v.marketVehicle ? "1" : "0",
                        "ACompany", v.aCompany));
            }
        }
        for (Store.Pump p : q.s.pumpsForTransporter(t)) {
            pumps.add(row("ID", p.id, "Pump", p.name, "PumpName", p.name, "Name", p.name));
        }
        for (Store.Lookup l : q.s.units) {
            units.add(row("ID", l.id, "Unit", l.name));
        }
        for (Store.Lookup l : q.s.fuelTypes) {
            types.add(row("ID", l.id, "Type", l.name));
        }
        JsonObject o = ok("Vehicles and pumps");
        o.add("Vehicle", vehicles);
        o.add("Pump", pumps);
        o.add("Units", units);
        o.add("FuelType", types);
        return o;
    }

    // ---- market-vehicle accounting lookups ----

    private static String db(Req q, Store.User u) {
        return q.str("dbName").isEmpty() ? q.s.dbName(u) : q.str("dbName");
    }

    static JsonObject getBVehicle(Req q) {
        Store.User u = q.transporterUser("transporterID");
        String db = db(q, u), company = q.str("ACompanyID");
        JsonArray rows = new JsonArray();
        for (Store.MarketVehicle v : q.s.marketVehicles) {
            if (db.equalsIgnoreCase(v.dbName) && company.equals(v.aCompany)) {
                rows.add(row("ID", v.id, "RegNumber", v.regNumber));
            }
        }
        return ok(found(rows.size(), "market vehicles"), "VehicleList", rows);
    }

    static JsonObject getBFM(Req q) {
        Store.User u = q.transporterUser("transporterID");
        String db = db(q, u), company = q.str("ACompanyID"), vehicle = q.str("vehicleNo");
        JsonArray rows = new JsonArray();
        for (Store.FmEntry f : q.s.fmEntries) {
            if (db.equalsIgnoreCase(f.dbName) && company.equals(f.aCompany) && plate(vehicle).equals(plate(f.vehicleNo))) {
                rows.add(row("ID", f.id, "FMNo", f.fmNo, "BranchID", f.branchId));
            }
        }
        return ok(found(rows.size(), "FM entries"), "FMList", rows);
    }

    static JsonObject getBLedger(Req q) {
        Store.User u = q.transporterUser("transporterID");
        String db = db(q, u), company = q.str("ACompanyID"), branch = q.str("branchID");
        JsonArray rows = new JsonArray();
        for (Store.Ledger l : q.s.ledgers) {
            if (db.equalsIgnoreCase(l.dbName) && company.equals(l.aCompany)
                    && (branch.isEmpty() || "0".equals(branch) || branch.equals(l.branchId))) {
                rows.add(row("ID", l.id, "LedgerName", l.name));
            }
        }
        return ok(found(rows.size(), "ledgers"), "Ledgers", rows);
    }
}
