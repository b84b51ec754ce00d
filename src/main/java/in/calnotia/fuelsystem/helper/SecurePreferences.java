package in.calnotia.fuelsystem.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference store, one private SharedPreferences file. Login writes the session keys
 * (userid, username, name, email, role, db_name, allow_invoice) and logout clears them all.
 */
public class SecurePreferences {

    private static final String PREF_NAME = "in.calnotia.fuelsystem.secure_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void savePreferences(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void savePreferences(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Never null: a missing key gives "", because callers call equalsIgnoreCase on the result.
     */
    public static String getStringPreference(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    /**
     * A missing key gives 0.
     */
    public static int getIntegerPreference(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void clearSecurepreference(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
