/*
 * Writes a message to the debug log under the tag DisplayDebugMessage.
 */
package com.milalor.util;

import android.util.Log;

/**
 * Replaces the missing DisplayDebugMessage (written from its callers): debug lines to the log.
 */
public class DisplayDebugMessage {

    public static void show(String message) {
        Log.d("DisplayDebugMessage", message);
    }
}
