// Replaces the missing com.pellaro.dclist.Feedback (not in the first commit); written from its callers.
package com.pellaro.dclist;

public class Feedback {

    private String creationDate, message;

    public String getCreationDate() {
        return creationDate;
    }

    public String getMessage() {
        return message;
    }
}
