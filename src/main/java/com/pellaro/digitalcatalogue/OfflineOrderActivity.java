// Replaces the missing OfflineOrderActivity (not in the first commit), written from OfflineInputQueryCart: the names of
// the extras that carry the selected customer.
package com.pellaro.digitalcatalogue;

public class OfflineOrderActivity {
    public static final String SELECTED_USER_NAME = "SELECTED_USER_NAME";
    public static final String SELECTED_USER_CITY = "SELECTED_USER_CITY";
    public static final String SELECTED_USER_COMPANY = "SELECTED_USER_COMPANY";
}
