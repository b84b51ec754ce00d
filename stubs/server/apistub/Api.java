// Stand-in for the fuel app's web API: what its controllers share (request parameters, JSON replies,
// number and date formats, failures). The controller groups extend this class.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class Api {
    interface Route {
        JsonObject handle(Req q);
    }

    /** A business failure: answered as {"Status":0,"Message":...}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    static Fail fail(String message) {
        return new Fail(message);
    }

    static final class Upload {
        final String fileName;
        final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** One call: its parameters (names lower-cased) and uploaded files. */
    static final class Req {
        final Store s;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        Req(Store s) {
            this.s = s;
        }

        /** First of the names that is present, trimmed; "" when none is. */
        String str(String... names) {
            for (String n : names) {
                String v = params.get(n.toLowerCase(Locale.ROOT));
                if (v != null) {
                    return v.trim();
                }
            }
            return "";
        }

        int id(String... names) {
            return toInt(str(names));
        }

        /** A number the caller must give: empty gives "Please enter <label>", text "Invalid <label>". */
        double num(String name, String label) {
            String v = str(name);
            if (v.isEmpty()) {
                throw fail("Please enter " + label);
            }
            try {
                double d = Double.parseDouble(v);
                if (Double.isNaN(d) || Double.isInfinite(d) || d < 0) {
                    throw fail("Invalid " + label);
                }
                return d;
            } catch (NumberFormatException e) {
                throw fail("Invalid " + label);
            }
        }

        /** The calling account named by one of these parameters. */
        Store.User user(String... names) {
            Store.User u = s.user(id(names));
            if (u == null) {
                throw fail("User not found");
            }
            return u;
        }

        Store.User pumpUser(String... names) {
            Store.User u = user(names);
            if (!Store.pumpSide(u)) {
                throw fail("This is for petrol pump users only");
            }
            return u;
        }

        Store.User transporterUser(String... names) {
            Store.User u = user(names);
            if (!Store.transporterSide(u)) {
                throw fail("This is for transporters only");
            }
            return u;
        }
    }

    // ---- replies ----

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", 1);
        o.addProperty("Message", message);
        return o;
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", 0);
        o.addProperty("Message", message);
        return o;
    }

    static JsonObject ok(String message, String arrayName, JsonArray rows) {
        JsonObject o = ok(message);
        o.add(arrayName, rows);
        return o;
    }

    /** A row of key/value pairs, every value as a string (null gives ""). */
    static JsonObject row(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.addProperty((String) kv[i], v == null ? "" : v instanceof Double ? fmt((Double) v) : String.valueOf(v));
        }
        return o;
    }

    static String found(int n, String what) {
        return n == 0 ? "No " + what + " found" : Character.toUpperCase(what.charAt(0)) + what.substring(1) + ": " + n;
    }

    /** 5000.0 gives "5000", 95.456 gives "95.46". */
    static String fmt(double d) {
        BigDecimal b = BigDecimal.valueOf(Math.round(d * 100) / 100.0).stripTrailingZeros();
        return (b.scale() < 0 ? b.setScale(0) : b).toPlainString();
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** An id from text; 0 when it is none. */
    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    // ---- dates: stored as yyyy-MM-dd and yyyy-MM-dd HH:mm:ss, shown as dd-MM-yyyy ----

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter DMY_HM = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    /**
     * Reads yyyy-MM-dd, yyyy-M-d, dd-MM-yyyy, d-M-yyyy, MM/dd/yyyy (a time after 'T' or ' ' is ignored);
     * gives yyyy-MM-dd, or null when the text is empty or no date.
     */
    static String parseDate(String text) {
        if (blank(text)) {
            return null;
        }
        String t = text.trim().split("[T ]")[0];
        String[] p = t.split("[-/.]");
        if (p.length != 3) {
            return null;
        }
        try {
            int a = Integer.parseInt(p[0]), b = Integer.parseInt(p[1]), c = Integer.parseInt(p[2]);
            if (p[0].length() == 4) {
                return LocalDate.of(a, b, c).toString();
            } else if (p[2].length() == 4) {
                return (t.contains("/") ? LocalDate.of(c, a, b) : LocalDate.of(c, b, a)).toString();
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** A date the caller must give. */
    static String date(Req q, String name, String label) {
        String v = q.str(name);
        if (v.isEmpty()) {
            throw fail("Please select " + label);
        }
        String d = parseDate(v);
        if (d == null) {
            throw fail("Invalid " + label);
        }
        return d;
    }

    /** yyyy-MM-dd (or a stamp) shown as dd-MM-yyyy. */
    static String dmy(String iso) {
        return blank(iso) ? "" : LocalDate.parse(iso.substring(0, 10)).format(DMY);
    }

    /** A stamp shown as dd-MM-yyyy HH:mm. */
    static String dmyHm(String stamp) {
        return blank(stamp) ? "" : LocalDateTime.parse(stamp, STAMP).format(DMY_HM);
    }

    /** True when the stored date lies in [from, to]; an empty bound is open. */
    static boolean within(String date, String from, String to) {
        return date != null && (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0);
    }

    // ---- url decoding ----

    /** Percent-decoding that also turns '+' into a space and keeps malformed escapes as they are. */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); ) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
                i++;
            } else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 3;
            } else {
                int cp = s.codePointAt(i);
                byte[] b = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
                i += Character.charCount(cp);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    static void parseForm(String query, Map<String, String> into) {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)).trim().toLowerCase(Locale.ROOT);
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.putIfAbsent(k, v);
        }
    }
}
