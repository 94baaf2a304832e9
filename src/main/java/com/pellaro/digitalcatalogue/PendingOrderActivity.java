// Replaces the missing PendingOrderActivity (not in the first commit), written from PendingInputQueryCart: the names of
// the extras that carry the selected customer.
package com.pellaro.digitalcatalogue;

/**
 * A plain class with no Activity base. It only supplies key names, each equal to its own constant
 * name.
 */
public class PendingOrderActivity {
    public static final String SELECTED_USER_NAME = "SELECTED_USER_NAME";
    public static final String SELECTED_USER_CITY = "SELECTED_USER_CITY";
    public static final String SELECTED_USER_COMPANY = "SELECTED_USER_COMPANY";
}
