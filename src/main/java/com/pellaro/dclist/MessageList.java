// Replaces the missing com.pellaro.dclist.MessageList (not in the first commit); written from its callers: the
// messages the screens show the user.
package com.pellaro.dclist;

/**
 * Fixed user-facing message texts. They are compile-time constant strings, so Java copies them
 * into each class that uses them. An edited text therefore reaches a caller only after that caller
 * is recompiled. The private constructor prevents instances.
 */
public final class MessageList {

    public static final String msgNoInternetConn = "No internet connection. Please check your network and try again.";
    public static final String msgErrorinConn = "Could not connect to the server. Please try again.";
    public static final String no_data_found = "No data found.";
    public static final String no_file_found = "No file found.";
    public static final String error_fetching_data = "Error while fetching data. Please try again.";
    public static final String payment_error = "The payment could not be started. Please try again.";
    public static final String please_select_users = "Please select a user first.";
    public static final String LIST_UPDATED_SUCCESSFULLY = "List updated successfully.";
    public static final String DOWNLOADED_SUCCESSFULLY = "Downloaded successfully.";

    private MessageList() {
    }
}
