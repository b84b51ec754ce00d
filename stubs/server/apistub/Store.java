// Stand-in for the fuel app's web API (its database): the in-memory data the API stand-in works on,
// loaded from seed.json at start. Tests read and change it through ApiServer.store().
package apistub;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public static final String TRANSPORTER = "Transporter";
    public static final String TRANSPORTER_BRANCH = "Transporter Branch";
    public static final String PUMP_OWNER = "Petrol Pump Owner";
    public static final String PUMP_BRANCH = "Petrol Pump Branch";

    /** Sent as app_version by Home/Dashboard; the app prompts for an update when it is above its versionName. */
    public String appVersion = "1.0";
    public List<User> users = new ArrayList<>();
    public List<Pump> pumps = new ArrayList<>();
    public List<Link> links = new ArrayList<>();
    public List<Vehicle> vehicles = new ArrayList<>();
    public List<Invitation> invitations = new ArrayList<>();
    public List<FuelRequest> fuelRequests = new ArrayList<>();
    public List<Rate> rates = new ArrayList<>();
    public List<Invoice> invoices = new ArrayList<>();
    public List<Payment> payments = new ArrayList<>();
    /** Lookups: fuel units (1 LTR, 2 INR), fuel types (1 Diesel, 2 Petrol), pump companies (1 IOCL ...). */
    public List<Lookup> units = new ArrayList<>();
    public List<Lookup> fuelTypes = new ArrayList<>();
    public List<Lookup> pumpTypes = new ArrayList<>();
    /** The transporter's accounting data ("B" data) for market vehicles, per dbName and company. */
    public List<MarketVehicle> marketVehicles = new ArrayList<>();
    public List<FmEntry> fmEntries = new ArrayList<>();
    public List<Ledger> ledgers = new ArrayList<>();
    /** Messages the server "sent" (forgot password, invitations). */
    public List<Message> sentMessages = new ArrayList<>();
    /** The last id handed out per id range (users 1000+, pumps 2000+, vehicles 3000+, requests 4000+, rates 5000+,
     * invoices 6000+, payments 7000+, invitations 8000+). */
    public Map<String, Integer> lastIds = new HashMap<>();
    /** Uploaded images by file name (served at /images/<name>). */
    public transient Map<String, byte[]> images = new HashMap<>();

    public static class Entity {
        public int id;
    }

    public static class User extends Entity {
        /** One of the four role constants above. */
        public String role;
        /** Login name (the mobile number). */
        public String userName, password;
        /** Person's name; companyName holds the branch name for a transporter branch. */
        public String name, companyName, address, city, emailId, mobileNo;
        /** Empty for branches: they use their parent's. */
        public String dbName;
        /** Push token from the dashboard call. */
        public String token;
        /** Branch users only; owners and transporters may always invoice. */
        public int allowInvoice;
        /** Transporter of a transporter branch, owner of a pump branch user. */
        public int parentId;
        /** Pump of a pump branch user. */
        public int pumpId;
        public boolean deleted;
    }

    public static class Pump extends Entity {
        public int ownerId;
        /** Pump company: 1 IOCL, 2 BPCL, 3 HPCL, 4 Reliance. */
        public int type;
        public String name, address, latitude, longitude;
        /** When set, a bill image must be uploaded before a request is completed. */
        public boolean imageRequired;
        public boolean deleted;
    }

    /** A pump owner and a transporter who work together. */
    public static class Link {
        public int ownerId, transporterId;
    }

    public static class Vehicle extends Entity {
        public int transporterId;
        public String regNumber, regCost, issuingAuthority, chasisNo, engineNo, mYear, rlw, ulw, tyres,
                carringCapacity, bodyType, driverName, driverMobileNo, aCompany;
        /** yyyy-MM-dd or null. */
        public String validFrom, validTo;
        public boolean marketVehicle;
    }

    public static class Invitation extends Entity {
        public int ownerId;
        public String name, companyName, mobileNo, emailId;
        /** yyyy-MM-dd HH:mm:ss */
        public String createdAt;
    }

    public static class FuelRequest extends Entity {
        public static final int PENDING = 1, COMPLETED = 2, REJECTED = -1;
        public int transporterId, requestedBy, pumpId;
        /** 1 Diesel, 2 Petrol; unit 1 LTR, 2 INR. */
        public int fuelType, fuelUnit;
        public boolean fullTank;
        public double requiredFuel, requiredCash;
        public String regNumber, remarks;
        /** yyyy-MM-dd */
        public String requiredDate;
        public int status = PENDING;
        /** yyyy-MM-dd HH:mm:ss */
        public String createdAt, rejectedAt, filledAt;
        public String rejectReason;
        public int filledBy;
        public double filledFuel, cashGiven, fuelPrice, totalAmount;
        /** yyyy-MM-dd */
        public String filledDate;
        /** Key into images, or null. */
        public String imageFile;
        /** Invoice that covers this request, 0 when none. */
        public int invoiceId;
        public String bVehicleId, bVehicleNo, fmId, fmNo, payableLedger;
    }

    /** A pump's rate from its date on (the daily rate is the entry dated today). */
    public static class Rate extends Entity {
        public int pumpId;
        /** yyyy-MM-dd */
        public String date;
        public double dieselPrice, petrolPrice;
    }

    public static class Invoice extends Entity {
        public static final String PENDING = "pending", PAID = "paid", DELETED = "deleted";
        public int ownerId, transporterId, branchId, pumpId, createdBy;
        public String invoiceNo;
        /** yyyy-MM-dd */
        public String invoiceDate;
        public double amount, discount;
        public List<Integer> requestIds = new ArrayList<>();
        public String status = PENDING;
        public String createdAt;
    }

    public static class Payment extends Entity {
        public static final int AWAITING = 2, CONFIRMED = 3, DELETED = 4;
        public int transporterId, ownerId, paidBy;
        /** yyyy-MM-dd */
        public String date;
        public String details, createdAt;
        public int status = AWAITING;
        public List<Allocation> allocations = new ArrayList<>();
    }

    public static class Allocation {
        public int invoiceId;
        public double amount;
    }

    public static class Lookup {
        public String id, name;
    }

    public static class MarketVehicle extends Entity {
        public String dbName, aCompany, regNumber;
    }

    public static class FmEntry extends Entity {
        public String dbName, aCompany, vehicleNo, fmNo, branchId;
    }

    public static class Ledger extends Entity {
        public String dbName, aCompany, branchId, name;
    }

    public static class Message {
        public String to, text, at;
    }

    // ---- loading ----

    static Store load() {
        try {
            String prop = System.getProperty("apistub.seed");
            File file = new File(prop != null ? prop : "stubs/server/seed.json");
            Reader reader;
            if (file.isFile()) {
                reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8);
            } else {
                InputStream in = prop == null ? Store.class.getResourceAsStream("/seed.json") : null;
                if (in == null) {
                    throw new IllegalStateException("API stand-in: seed file " + file.getAbsolutePath()
                            + " not found (set -Dapistub.seed)");
                }
                reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            }
            try (Reader r = reader) {
                Store s = new Gson().fromJson(r, Store.class);
                if (s.images == null) {
                    s.images = new HashMap<>();
                }
                return s;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("API stand-in: cannot read the seed file", e);
        }
    }

    // ---- lookups ----

    /** A new id for the list: above its ids and above every id handed out before (ids are never reused). */
    public int nextId(List<? extends Entity> list, int base) {
        int max = lastIds.getOrDefault(String.valueOf(base), base);
        for (Entity e : list) {
            max = Math.max(max, e.id);
        }
        lastIds.put(String.valueOf(base), max + 1);
        return max + 1;
    }

    static <T extends Entity> T byId(List<T> list, int id) {
        for (T t : list) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    public User user(int id) {
        User u = byId(users, id);
        return u == null || u.deleted ? null : u;
    }

    /** Any user, deleted ones included (for names on old records). */
    public User anyUser(int id) {
        return byId(users, id);
    }

    public User userByLogin(String login) {
        for (User u : users) {
            if (!u.deleted && (login.equalsIgnoreCase(u.userName) || login.equals(u.mobileNo))) {
                return u;
            }
        }
        return null;
    }

    public Pump pump(int id) {
        return byId(pumps, id);
    }

    public FuelRequest fuelRequest(int id) {
        return byId(fuelRequests, id);
    }

    public Invoice invoice(int id) {
        return byId(invoices, id);
    }

    public Payment payment(int id) {
        return byId(payments, id);
    }

    public String lookup(List<Lookup> list, String id) {
        for (Lookup l : list) {
            if (l.id.equals(id)) {
                return l.name;
            }
        }
        return "";
    }

    // ---- roles and scope ----

    public static boolean transporterSide(User u) {
        return TRANSPORTER.equalsIgnoreCase(u.role) || TRANSPORTER_BRANCH.equalsIgnoreCase(u.role);
    }

    public static boolean pumpSide(User u) {
        return PUMP_OWNER.equalsIgnoreCase(u.role) || PUMP_BRANCH.equalsIgnoreCase(u.role);
    }

    /** The transporter account a transporter-side user acts for. */
    public int transporterOf(User u) {
        return TRANSPORTER_BRANCH.equalsIgnoreCase(u.role) ? u.parentId : u.id;
    }

    /** The owner account a pump-side user acts for. */
    public int ownerOf(User u) {
        return PUMP_BRANCH.equalsIgnoreCase(u.role) ? u.parentId : u.id;
    }

    public String dbName(User u) {
        if (u.dbName != null && !u.dbName.isEmpty()) {
            return u.dbName;
        }
        User p = anyUser(u.parentId);
        return p != null && p.dbName != null ? p.dbName : "";
    }

    public int allowInvoice(User u) {
        return TRANSPORTER.equalsIgnoreCase(u.role) || PUMP_OWNER.equalsIgnoreCase(u.role) ? 1 : u.allowInvoice;
    }

    /** Pumps a pump-side user works with: all the owner's, or the branch user's own. */
    public List<Pump> pumpsOf(User u) {
        List<Pump> out = new ArrayList<>();
        for (Pump p : pumps) {
            if (!p.deleted && (PUMP_BRANCH.equalsIgnoreCase(u.role) ? p.id == u.pumpId : p.ownerId == ownerOf(u))) {
                out.add(p);
            }
        }
        return out;
    }

    public boolean linked(int ownerId, int transporterId) {
        for (Link l : links) {
            if (l.ownerId == ownerId && l.transporterId == transporterId) {
                return true;
            }
        }
        return false;
    }

    public List<User> linkedTransporters(int ownerId) {
        List<User> out = new ArrayList<>();
        for (Link l : links) {
            User t = user(l.transporterId);
            if (l.ownerId == ownerId && t != null) {
                out.add(t);
            }
        }
        return out;
    }

    public List<User> linkedOwners(int transporterId) {
        List<User> out = new ArrayList<>();
        for (Link l : links) {
            User o = user(l.ownerId);
            if (l.transporterId == transporterId && o != null) {
                out.add(o);
            }
        }
        return out;
    }

    /** Pumps of the owners linked with a transporter. */
    public List<Pump> pumpsForTransporter(int transporterId) {
        List<Pump> out = new ArrayList<>();
        for (Pump p : pumps) {
            if (!p.deleted && linked(p.ownerId, transporterId)) {
                out.add(p);
            }
        }
        return out;
    }

    public List<User> branchesOf(int transporterId) {
        List<User> out = new ArrayList<>();
        for (User u : users) {
            if (!u.deleted && u.parentId == transporterId && TRANSPORTER_BRANCH.equalsIgnoreCase(u.role)) {
                out.add(u);
            }
        }
        return out;
    }

    /** Transporter: all its requests; its branch: the ones it raised; owner: its pumps'; pump branch: its pump's. */
    public boolean canSee(User u, FuelRequest r) {
        if (TRANSPORTER.equalsIgnoreCase(u.role)) {
            return r.transporterId == u.id;
        } else if (TRANSPORTER_BRANCH.equalsIgnoreCase(u.role)) {
            return r.requestedBy == u.id;
        } else if (PUMP_BRANCH.equalsIgnoreCase(u.role)) {
            return r.pumpId == u.pumpId;
        }
        Pump p = pump(r.pumpId);
        return p != null && p.ownerId == u.id;
    }

    public boolean canSee(User u, Invoice i) {
        if (Invoice.DELETED.equals(i.status)) {
            return false;
        } else if (TRANSPORTER.equalsIgnoreCase(u.role)) {
            return i.transporterId == u.id;
        } else if (TRANSPORTER_BRANCH.equalsIgnoreCase(u.role)) {
            return i.transporterId == u.parentId && (i.branchId == 0 || i.branchId == u.id);
        } else if (PUMP_BRANCH.equalsIgnoreCase(u.role)) {
            return i.pumpId == u.pumpId;
        }
        return i.ownerId == u.id;
    }

    public boolean canSee(User u, Payment p) {
        if (TRANSPORTER.equalsIgnoreCase(u.role)) {
            return p.transporterId == u.id;
        } else if (PUMP_OWNER.equalsIgnoreCase(u.role)) {
            return p.ownerId == u.id;
        } else if (TRANSPORTER_BRANCH.equalsIgnoreCase(u.role) && p.paidBy == u.id) {
            return true;
        }
        for (Allocation a : p.allocations) {
            Invoice i = invoice(a.invoiceId);
            if (i != null && canSee(u, i)) {
                return true;
            }
        }
        return false;
    }

    // ---- amounts ----

    /** The rate in force for a pump on a date (yyyy-MM-dd): the latest entry dated on or before it. */
    public Rate rateOn(int pumpId, String date) {
        Rate best = null;
        for (Rate r : rates) {
            if (r.pumpId == pumpId && r.date.compareTo(date) <= 0 && (best == null || r.date.compareTo(best.date) >= 0)) {
                best = r;
            }
        }
        return best;
    }

    /** Fuel amount in rupees plus the cash given to the driver. */
    public static double totalOf(FuelRequest r) {
        double fuel = r.fuelUnit == 2 ? r.filledFuel : r.filledFuel * r.fuelPrice;
        return Math.round((fuel + r.cashGiven) * 100) / 100.0;
    }

    /** Sum of the totals of the requests an invoice covers. */
    public double actualAmount(Invoice i) {
        double sum = 0;
        for (int id : i.requestIds) {
            FuelRequest r = fuelRequest(id);
            if (r != null) {
                sum += r.totalAmount;
            }
        }
        return sum;
    }

    /** Confirmed payments towards an invoice (status AWAITING for the ones not yet confirmed). */
    public double paidTowards(Invoice i, int paymentStatus) {
        double sum = 0;
        for (Payment p : payments) {
            if (p.status == paymentStatus) {
                for (Allocation a : p.allocations) {
                    if (a.invoiceId == i.id) {
                        sum += a.amount;
                    }
                }
            }
        }
        return sum;
    }

    /** Invoice amount less discount less confirmed payments. */
    public double outstanding(Invoice i) {
        return i.amount - i.discount - paidTowards(i, Payment.CONFIRMED);
    }

    public boolean requestPaid(FuelRequest r) {
        Invoice i = r.invoiceId == 0 ? null : invoice(r.invoiceId);
        return i != null && Invoice.PAID.equals(i.status);
    }
}
