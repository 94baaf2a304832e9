// Missing from the first commit; written from its callers (Login, SplashScreen, AddInvoice): the login answer.
package com.pellaro.digitalcatalogue.network.model;

public class ValidateResponse {
    private String status;
    private String message;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String userId;
        private String loginId;

        public String getUserId() {
            return userId;
        }

        public String getLoginId() {
            return loginId;
        }
    }
}
