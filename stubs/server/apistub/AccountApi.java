// Stand-in for the fuel app's web API: the User, Profile and Home controllers (login, passwords,
// profile, dashboard counts and the push token).
package apistub;

import com.google.gson.JsonObject;

import java.util.Map;

final class AccountApi extends Api {
    private AccountApi() {
    }

    static void register(Map<String, Route> r) {
        r.put("user/login", AccountApi::login);
        r.put("user/changepassword", AccountApi::changePassword);
        r.put("user/forgotpassword", AccountApi::forgotPassword);
        r.put("profile/getuserdetail", AccountApi::getUserDetail);
        r.put("profile/updateuserdetail", AccountApi::updateUserDetail);
        r.put("home/dashboard", AccountApi::dashboard);
        r.put("home/deletetoken", AccountApi::deleteToken);
    }

    /** 101: username (the mobile number) and password. */
    static JsonObject login(Req q) {
        String name = q.str("username"), password = q.str("password");
        if (name.isEmpty() || password.isEmpty()) {
            throw fail("Please enter user name and password");
        }
        Store.User u = q.s.userByLogin(name);
        if (u == null || !password.equals(u.password)) {
            throw fail("Invalid user name or password");
        }
        JsonObject data = row("ID", u.id, "UserName", u.userName, "FullName", u.name, "EmailID", u.emailId,
                "Role", u.role, "DBName", q.s.dbName(u));
        data.addProperty("AllowInvoice", q.s.allowInvoice(u));
        JsonObject o = ok("Login successful");
        o.add("Data", data);
        return o;
    }

    private static Store.User byLogin(Req q) {
        String name = q.str("userName");
        Store.User u = name.isEmpty() ? null : q.s.userByLogin(name);
        if (u == null) {
            throw fail(name.isEmpty() ? "Please enter mobile number" : "Mobile number is not registered");
        }
        return u;
    }

    static JsonObject changePassword(Req q) {
        Store.User u = byLogin(q);
        String old = q.str("oldPassword"), neu = q.str("newPassword");
        if (!old.equals(u.password)) {
            throw fail("Old password is incorrect");
        }
        if (neu.isEmpty()) {
            throw fail("Please enter new password");
        }
        u.password = neu;
        return ok("Password changed successfully");
    }

    /** Sends the password to the registered mobile number (recorded in sentMessages). */
    static JsonObject forgotPassword(Req q) {
        Store.User u = byLogin(q);
        Store.Message m = new Store.Message();
        m.to = u.mobileNo;
        m.text = "Your fuel system password is " + u.password;
        m.at = now();
        q.s.sentMessages.add(m);
        return ok("Password has been sent to your registered mobile number");
    }

    static JsonObject getUserDetail(Req q) {
        Store.User u = byLogin(q);
        JsonObject o = ok("User detail");
        for (Map.Entry<String, com.google.gson.JsonElement> e : row("Name", u.name, "CompanyName", u.companyName,
                "Address", u.address, "City", u.city, "EmailID", u.emailId, "MobileNo", u.mobileNo, "Role", u.role).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        o.addProperty("ID", u.id);
        return o;
    }

    static JsonObject updateUserDetail(Req q) {
        Store.User u = byLogin(q);
        String name = q.str("name");
        if (name.isEmpty()) {
            throw fail("Please enter name");
        }
        u.name = name;
        u.companyName = q.str("companyName");
        u.address = q.str("address");
        u.city = q.str("city");
        u.emailId = q.str("emailID");
        return ok("Profile updated successfully");
    }

    /** 102: counts for the caller's scope; also keeps the push token. */
    static JsonObject dashboard(Req q) {
        Store s = q.s;
        Store.User u = q.user("userID");
        if (!q.str("token").isEmpty()) {
            u.token = q.str("token");
        }
        int pending = 0, completed = 0, toInvoice = 0, pendingInvoices = 0;
        double cash = 0, ltr = 0, inr = 0, toInvoiceAmount = 0, invoiceAmount = 0, outstanding = 0;
        for (Store.FuelRequest r : s.fuelRequests) {
            if (!s.canSee(u, r)) {
                continue;
            }
            if (r.status == Store.FuelRequest.PENDING) {
                pending++;
                cash += r.requiredCash;
                if (r.fuelUnit == 2) {
                    inr += r.requiredFuel;
                } else {
                    ltr += r.requiredFuel;
                }
            } else if (r.status == Store.FuelRequest.COMPLETED) {
                completed++;
                if (r.invoiceId == 0) {
                    toInvoice++;
                    toInvoiceAmount += r.totalAmount;
                }
            }
        }
        for (Store.Invoice i : s.invoices) {
            if (Store.Invoice.PENDING.equals(i.status) && s.canSee(u, i)) {
                pendingInvoices++;
                invoiceAmount += i.amount;
                outstanding += s.outstanding(i);
            }
        }
        JsonObject data = row("PendingRequest", pending, "RequestDetail", fmt(ltr) + " LTR, " + fmt(inr) + " INR",
                "Cash", cash, "CompletedRequest", completed, "PendingInvoice", pendingInvoices,
                "TotalInvoiceAmount", invoiceAmount, "Outstanding", outstanding,
                "TotalRequest", toInvoice, "PaidInvoice", toInvoiceAmount);
        JsonObject o = ok("Dashboard");
        try {
            o.addProperty("app_version", Double.parseDouble(s.appVersion));
        } catch (RuntimeException e) {
            o.addProperty("app_version", s.appVersion);
        }
        o.add("Data", data);
        return o;
    }

    static JsonObject deleteToken(Req q) {
        Store.User u = q.user("userID");
        u.token = null;
        return ok("Logged out successfully");
    }
}
