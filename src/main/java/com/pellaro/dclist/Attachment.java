// Replaces the missing com.pellaro.dclist.Attachment (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.io.Serializable;

/**
 * Neither field has a setter or a constructor argument, so values arrive only through
 * deserialization or reflection. Otherwise id stays 0 and filename null.
 */
public class Attachment implements Serializable {

    private int id;
    private String filename;

    public int getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }
}
