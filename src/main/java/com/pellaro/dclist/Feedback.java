// Replaces the missing com.pellaro.dclist.Feedback (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Read-only feedback entry: an integer id, a creation date kept as text, and a message. No code
 * here assigns them, so they default to 0 and null.
 */
public class Feedback {

    private int id;
    private String creationDate, message;

    public int getId() {
        return id;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getMessage() {
        return message;
    }
}
