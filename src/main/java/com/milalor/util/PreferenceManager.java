/*
 * Static helpers over two private SharedPreferences files. The file named by COLOR_PREFERENCE
 * holds general settings with fixed defaults ("", false or 0), and the file named by
 * USER_PROFILE_PREFERENCE holds the buyer profile with caller-given defaults. Every setter commits
 * with apply(), so the new value is visible to reads in the same process at once while the disk
 * write happens in the background. saveUserProfile and getUserProfile copy buyer fields between
 * AppProperty static fields and the profile file under fixed keys, so the two must agree on key
 * names and value types.
 */
package com.milalor.util;

import android.content.Context;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.UILApplication;

public class PreferenceManager {

    /**
     * Both names are public and non-final, so assigning either one redirects all later reads and
     * writes. USER_PROFILE_PREFERENCE is copied from AppProperty when this class initializes, so a
     * later change on AppProperty does not move it.
     */
    public static String COLOR_PREFERENCE = "colorPref", USER_PROFILE_PREFERENCE = AppProperty.sharedPreferences;

    private static final String SAVED_ORDER_PREFERENCE = "orderPref";

    public PreferenceManager() {

    }

    /**
     * A null value is stored as "", which reads back the same as a missing key, so callers cannot
     * tell the two apart.
     */
    public static void setPreference(Context context, String keyPref, String value){
        if (value == null)
            value = "";
        context.getSharedPreferences(COLOR_PREFERENCE, Context.MODE_PRIVATE).edit().putString(keyPref, value).apply();
    }

    public static String getPreference(Context context, String keyPref){
        // A missing key reads as "".
        return context.getSharedPreferences(COLOR_PREFERENCE, Context.MODE_PRIVATE).getString(keyPref, "");
    }

    public static void setBooleanPreference(Context context, String keyPref, boolean value) {
        context.getSharedPreferences(COLOR_PREFERENCE, Context.MODE_PRIVATE)
                .edit().putBoolean(keyPref, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String keyPref) {
        return context.getSharedPreferences(COLOR_PREFERENCE,
                Context.MODE_PRIVATE).getBoolean(keyPref, false);
    }

    /**
     * Uses the same store as getBooleanPreference, but a missing key reads as true, which suits
     * flags that stay on until switched off.
     */
    public static boolean getBooleanPreferenceDefaultTrue(Context context, String keyPref) {
        return context.getSharedPreferences(COLOR_PREFERENCE, Context.MODE_PRIVATE).getBoolean(keyPref, true);
    }

    public static void setIntPreference(Context context, String keyPref, int value) {
        context.getSharedPreferences(COLOR_PREFERENCE, Context.MODE_PRIVATE).edit().putInt(keyPref, value).apply();
    }

    public static int getIntPreference(Context context, String keyPref){
        // A missing key reads as 0.
        return context.getSharedPreferences(COLOR_PREFERENCE, Context.MODE_PRIVATE).getInt(keyPref, 0);

    }

    //-----------------------------User Profile section--------------------------------------------------------------

    public static void setUserPreference(Context context, String keyPref, String value){
        // Unlike setPreference, this passes null straight to the editor, which removes the key, so
        // a later read returns the caller's default.
        context.getSharedPreferences(USER_PROFILE_PREFERENCE, Context.MODE_PRIVATE).edit().putString(keyPref, value).apply();
    }

    /**
     * A null default becomes "". If the read throws, for example because the key holds a
     * non-string value, the error is printed and "" is returned instead of the default. So reading
     * "courier_id" with default "x" yields "", because that key is stored as an int.
     */
    public static String getUserPreference(Context context, String keyPref, String defaultVal){
        String preference = "";
        try {
            if (defaultVal == null)
                defaultVal = "";
            preference = context.getSharedPreferences(USER_PROFILE_PREFERENCE, Context.MODE_PRIVATE).getString(keyPref, defaultVal);
        }catch (Exception e){
            e.printStackTrace();
        }
        return preference;
    }

    public static void setUserBooleanPreference(Context context, String keyPref, boolean value) {
        context.getSharedPreferences(USER_PROFILE_PREFERENCE, Context.MODE_PRIVATE)
                .edit().putBoolean(keyPref, value).apply();
    }

    public static boolean getUserBooleanPreference(Context context, String keyPref, boolean defaultVal) {
        return context.getSharedPreferences(USER_PROFILE_PREFERENCE, Context.MODE_PRIVATE).getBoolean(keyPref, defaultVal);
    }

    public static void setUserIntPreference(Context context, String keyPref, int value) {
        context.getSharedPreferences(USER_PROFILE_PREFERENCE, Context.MODE_PRIVATE).edit().putInt(keyPref, value).apply();
    }

    public static int getUserIntPreference(Context context, String keyPref, int defaultVal){
        // There is no catch here, so reading a key that was stored as a string throws
        // ClassCastException.
        return context.getSharedPreferences(USER_PROFILE_PREFERENCE, Context.MODE_PRIVATE).getInt(keyPref, defaultVal);

    }

    /**
     * Writes the current buyer fields from AppProperty into the profile file through the
     * application context, so no activity is needed.
     */
    public static void saveUserProfile(){
        setUserPreference(UILApplication.getAppContext(), "name", AppProperty.buyerName);
        setUserPreference(UILApplication.getAppContext(), "comment", AppProperty.buyerComment);
        setUserPreference(UILApplication.getAppContext(), "mail", AppProperty.buyeremail);
        setUserPreference(UILApplication.getAppContext(), "mobile", AppProperty.buyerphone);
        setUserPreference(UILApplication.getAppContext(), "loginid", AppProperty.buyerLoginID);
        setUserPreference(UILApplication.getAppContext(), "cmpname", AppProperty.buyercompanyName);
        setUserPreference(UILApplication.getAppContext(), "city", AppProperty.buyercity);
        setUserPreference(UILApplication.getAppContext(), "state", AppProperty.buyerState);
        setUserPreference(UILApplication.getAppContext(), "country", AppProperty.buyerCountry);
        setUserPreference(UILApplication.getAppContext(), "address", AppProperty.buyerAddress);
        setUserPreference(UILApplication.getAppContext(), "landmark", AppProperty.buyerLandmark);
        setUserPreference(UILApplication.getAppContext(), "vatcst", AppProperty.buyervat);
        setUserPreference(UILApplication.getAppContext(), "pan", AppProperty.buyerpan);
        setUserPreference(UILApplication.getAppContext(), "gst", AppProperty.buyerGst);
        setUserPreference(UILApplication.getAppContext(), "pincode", AppProperty.buyerpincode);
        setUserPreference(UILApplication.getAppContext(), "aadhar", AppProperty.buyerAadhar);
        setUserPreference(UILApplication.getAppContext(), "user_role", AppProperty.buyerRole);
        setUserPreference(UILApplication.getAppContext(), "referralnumber", AppProperty.buyerRefMobile);
        setUserPreference(UILApplication.getAppContext(), "transport", AppProperty.buyerTransportType);
        setUserPreference(UILApplication.getAppContext(), "landline", AppProperty.buyerLandline);
        setUserPreference(UILApplication.getAppContext(), "contactNumber", AppProperty.buyerContactNumber);
        setUserPreference(UILApplication.getAppContext(), "quotation_validity", AppProperty.buyerQuotationValidity);
        // courier_id is the only int entry in the profile and must be read back with
        // getUserIntPreference.
        setUserIntPreference(UILApplication.getAppContext(), "courier_id", AppProperty.buyerCourierId);
        // The volumetric weight is reset in memory only; it is never written to the profile.
        AppProperty.volumetricWeight = "";
    }

    /**
     * Restores the AppProperty buyer fields from the profile file, with each one falling back to
     * "" or 0 when missing. The loginid and user_role entries that saveUserProfile writes are not
     * read back here.
     */
    public static void getUserProfile(){
        AppProperty.buyerName = getUserPreference(UILApplication.getAppContext(), "name", "");
        AppProperty.buyerComment = getUserPreference(UILApplication.getAppContext(), "comment", "");
        AppProperty.buyeremail = getUserPreference(UILApplication.getAppContext(), "mail", "");
        AppProperty.buyerphone = getUserPreference(UILApplication.getAppContext(), "mobile", "");
        AppProperty.buyercompanyName = getUserPreference(UILApplication.getAppContext(), "cmpname", "");
        AppProperty.buyercity = getUserPreference(UILApplication.getAppContext(), "city", "");
        AppProperty.buyerState = getUserPreference(UILApplication.getAppContext(), "state", "");
        AppProperty.buyerCountry = getUserPreference(UILApplication.getAppContext(), "country", "");
        AppProperty.buyerAddress = getUserPreference(UILApplication.getAppContext(), "address", "");
        AppProperty.buyerLandmark = getUserPreference(UILApplication.getAppContext(), "landmark", "");
        AppProperty.buyervat = getUserPreference(UILApplication.getAppContext(), "vatcst", "");
        AppProperty.buyerpan = getUserPreference(UILApplication.getAppContext(), "pan", "");
        AppProperty.buyerGst = getUserPreference(UILApplication.getAppContext(), "gst", "");
        AppProperty.buyerpincode = getUserPreference(UILApplication.getAppContext(), "pincode", "");
        AppProperty.buyerAadhar = getUserPreference(UILApplication.getAppContext(), "aadhar", "");
        AppProperty.buyerRefMobile = getUserPreference(UILApplication.getAppContext(), "referralnumber", "");
        AppProperty.buyerCourierId = getUserIntPreference(UILApplication.getAppContext(), "courier_id", 0);
        AppProperty.buyerTransportType = getUserPreference(UILApplication.getAppContext(), "transport", "");
        AppProperty.buyerContactNumber = getUserPreference(UILApplication.getAppContext(), "contactNumber", "");
        AppProperty.buyerLandline = getUserPreference(UILApplication.getAppContext(), "landline", "");
        AppProperty.buyerQuotationValidity = getUserPreference(UILApplication.getAppContext(), "quotation_validity", "");
    }
}
