/*
 * Accumulates text while treating null as empty.
 */
package com.milalor.util;

public class StringBuilderPlus {
    private StringBuilder sb = new StringBuilder();

    public void append(String str) {
        sb.append(str != null ? str : "");
    }

    /**
     * Null or empty lines are skipped entirely, with no separator; others end with the platform
     * line separator.
     */
    public void appendLine(String str) {
        if (str != null && !str.isEmpty()) {
            sb.append(str).append(System.getProperty("line.separator"));
        }
    }

    public String toString() {
        return sb.toString();
    }
}
