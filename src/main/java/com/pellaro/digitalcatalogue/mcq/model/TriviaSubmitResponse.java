// Missing from the first commit; written from its callers (MCQActivity).
package com.pellaro.digitalcatalogue.mcq.model;

/**
 * Both fields are plain text filled from the answer body, and keys absent from the JSON read as
 * null.
 */
public class TriviaSubmitResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
