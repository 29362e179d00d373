/*
 * Wraps one private SharedPreferences file, named userPreferences, behind static string reads and
 * writes keyed by the PREFERENCE_ constants. Every call opens that same file through
 * getSharedPreferences. Writes use apply, which updates the in-memory values at once and saves
 * them to disk in the background.
 */
package com.garvezo.moisoft;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    private static final String USER_PREFERENCES = "userPreferences";

    private PreferencesHelper() {
    }

    /**
     * Removes only the login keys, so stored reminder times and the message survive sign-out. The
     * first removal targets a key spelled like the file name, not the file itself.
     */
    public static void signOut(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.remove(USER_PREFERENCES);
        editor.remove(PREFERENCE_MOBILE);
        editor.remove(PREFERENCE_PASSWORD);
        editor.remove(PREFERENCE_USERID);
        editor.apply();
    }

    /**
     * Overwrites any earlier value stored under the same name.
     */
    public static void setPreference(Context context, String preference_name, String details) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(preference_name, details);
        editor.apply();
    }

    /**
     * regName is not read, so every call reads the same file. A missing key yields an empty
     * string, which Integer.parseInt rejects, so numeric callers must handle
     * NumberFormatException.
     */
    public static String getPreference(Context context, String name, String regName) {
        return getSharedPreferences(context).getString(name, "");
    }

    public static final String PREFERENCE_MOBILE = "mob_num";
    public static final String PREFERENCE_PASSWORD = "password";
    public static final String PREFERENCE_USERID = "userid";
    public static final String PREFERENCE_REGNAME = "reg_name";
    public static final String PREFERENCE_HOUR = "hour";
    public static final String PREFERENCE_MINUTE = "minute";
    public static final String PREFERENCE_SECOND = "second";
    public static final String PREFERENCE_YEAR = "year";
    public static final String PREFERENCE_MONTH = "month";
    public static final String PREFERENCE_DATE = "date";
    public static final String PREFERENCE_MESSAGE = "message";
    public static final String PREFERENCE_ADDRESS = "pref_address";
    public static final String PREFERENCE_COUNT = "count";


    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
    }

}
