// Replaces the missing com.pellaro.dclist.Config (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Read-only configuration text plus an integer version; no code here assigns them, so they stay
 * null and 0 unless filled from outside.
 */
public class Config {

    private String config;
    private int version;

    public String getConfig() {
        return config;
    }

    public int getVersion() {
        return version;
    }
}
