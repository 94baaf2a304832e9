// Replaces the missing com.pellaro.dclist.OrderHistoryResponse (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.util.ArrayList;

/**
 * Read-only reply holding a status, a message and a list of Data entries. No code here assigns any
 * field, so getData can return null.
 */
public class OrderHistoryResponse {

    private String status, message;
    private ArrayList<Data> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * Static nested class, so entries exist without a response instance. Each entry holds
     * modifiedBy, creationDate, voucherType, userRole, status and tostatus, all as text.
     */
    public static class Data {
        private String modifiedBy, creationDate, voucherType, userRole, status, tostatus;

        public String getModifiedBy() {
            return modifiedBy;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getVoucherType() {
            return voucherType;
        }

        public String getUserRole() {
            return userRole;
        }

        public String getStatus() {
            return status;
        }

        public String getTostatus() {
            return tostatus;
        }
    }
}
