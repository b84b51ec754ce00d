package in.calnotia.fuelsystem.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import in.calnotia.fuelsystem.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Role strings (the values the login reply returns as Role, compared with equalsIgnoreCase),
 * the full-screen overlay helper, the connectivity check and the date helpers. Dates go to the
 * server as yyyy-MM-dd and are shown as dd-MM-yyyy.
 */
public class AppConstant {

    public static final String transporter = "Transporter";
    public static final String transporter_branch = "Transporter Branch";
    public static final String petrol_pump_owner = "Petrol Pump Owner";
    public static final String petrol_pump_branch = "Petrol Pump Branch";

    /**
     * Adds the fragment over the screen in frame_full with a back-stack entry, so the opened
     * screen closes itself with popBackStack.
     */
    public static void loadFragmentFull(Fragment fragment, String tag, FragmentManager fragmentManager) {
        fragmentManager.beginTransaction()
                .add(R.id.frame_full, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date minusDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    private static Date monthFirstDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /* today minus the given days, yyyy-MM-dd (sent as fromDate) */
    public static String get_minus_date(int days) {
        return format(minusDays(days), "yyyy-MM-dd");
    }

    /* today, yyyy-MM-dd (sent as toDate) */
    public static String get_YYYY_MM_DD() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /* today minus the given days, dd-MM-yyyy (shown) */
    public static String get_minus_dateDDMMYYYY(int days) {
        return format(minusDays(days), "dd-MM-yyyy");
    }

    /* today, dd-MM-yyyy (shown) */
    public static String get_DD_MM_YYYY() {
        return format(new Date(), "dd-MM-yyyy");
    }

    /* first day of this month, yyyy-MM-dd (sent) */
    public static String getCurrentMonthFirstDate() {
        return format(monthFirstDate(), "yyyy-MM-dd");
    }

    /* first day of this month, dd-MM-yyyy (shown) */
    public static String getCurrentMonthFirstDateDDMMYYYY() {
        return format(monthFirstDate(), "dd-MM-yyyy");
    }

    /* today, yyyy-MM-dd (sent) */
    public static String getCurrentdate() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /* today, dd-MM-yyyy (shown) */
    public static String getCurrentdateDDMMYYYY() {
        return format(new Date(), "dd-MM-yyyy");
    }

    /**
     * dd-MM-yyyy (shown, e.g. a required date) to yyyy-MM-dd (sent). Text that does not parse is
     * returned unchanged.
     */
    public static String dateFormate(String date) {
        try {
            Date parsed = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(date);
            return format(parsed, "yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Parses a dd-MM-yyyy date (used as a date picker's minimum). Never null: text that does not
     * parse gives the current date.
     */
    public static Date getDate(String date) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * Server date-time yyyy-MM-dd'T'HH:mm:ss (only the date part is read) to dd-MM-yyyy. Text that
     * does not parse is returned unchanged.
     */
    public static String changeDateFormatNormal(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            return format(parsed, "dd-MM-yyyy");
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Server date yyyy-MM-dd (a time part after it is ignored) to day and month, e.g. "05 Mar".
     * Text that does not parse is returned unchanged.
     */
    public static String dateFormateDayMonth(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            return format(parsed, "dd MMM");
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }
    }
}
