// Missing from the first commit; written from its callers (AddInvoice, CustomerSelectionDialog, CustomerListForOrders, CustomersListSync, ...): a user search answer.
package com.pellaro.digitalcatalogue.network.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer to a user search: a status, a total count and the matching customers. There are no
 * setters or constructors, so every field stays null unless something writes it reflectively, such
 * as a JSON mapper.
 */
public class UserResponse {
    private String status;
    /**
     * Kept as a string, so a caller wanting a number must parse it and handle a null or
     * non-numeric value.
     */
    private String totalUsers;
    /**
     * Stays null when nothing fills it, so callers must check before iterating.
     */
    private ArrayList<Customer> customer;

    public String getStatus() {
        return status;
    }

    public String getTotalUsers() {
        return totalUsers;
    }

    public ArrayList<Customer> getCustomer() {
        return customer;
    }

    /**
     * One customer record, all strings; Serializable lets a whole record travel through Java
     * serialization, for example as an Intent or Bundle extra, so any field type added here must
     * be serializable too.
     */
    public static class Customer implements Serializable {
        private String userId;
        private String loginId;
        private String displayName;
        private String companyName;
        private String address;
        private String landmark;
        private String city;
        private String state;
        private String country;
        private String pincode;
        private String contactNumber;
        private String emailId;
        private String userStatus;
        private String userRole;
        private String lastLogin;
        /**
         * Kept as text like every other field here, lastLogin included, so no date or count
         * parsing happens in this class.
         */
        private String subUsers;

        public String getUserId() {
            return userId;
        }

        public String getLoginId() {
            return loginId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getAddress() {
            return address;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getCountry() {
            return country;
        }

        public String getPincode() {
            return pincode;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getUserRole() {
            return userRole;
        }

        public String getLastLogin() {
            return lastLogin;
        }

        public String getSubUsers() {
            return subUsers;
        }
    }
}
