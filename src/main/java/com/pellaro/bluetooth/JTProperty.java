// Missing from the first commit; written from its caller (UILApplication): the printer chosen for receipts.
package com.pellaro.bluetooth;

public class JTProperty {
    /**
     * Shared app-wide; empty until a printer is set.
     */
    public static String deviceToPrint = "";
}
