// Replacement for ksoap2-android's HeaderProperty: one HTTP header (key, value) for a SOAP call.
package org.ksoap2;

/**
 * Unlike ksoap2's class, this one has no getters or setters, so the key and value cannot be read
 * back.
 */
public class HeaderProperty {
    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
