// Missing from the first commit; written from its callers (Login, SplashScreen, AddInvoice; the user fields for Util.setLoginData): the login answer.
package com.pellaro.digitalcatalogue.network.model;

import com.pellaro.dclist.Courier;

import java.util.ArrayList;

/**
 * Answer to a login check: a status and message at the top, with the logged-in user's profile and
 * settings in data. It has only getters, so fields keep their defaults unless written
 * reflectively.
 */
public class ValidateResponse {
    private String status;
    private String message;
    /**
     * Null when not filled, so callers should test the status or null before reading the profile.
     */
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

    /**
     * The user's profile, addresses, tax ids, pricing and visibility settings, plus lists of
     * permissions, couriers and vouchers.
     */
    public static class Data {
        private String userId;
        private String loginId;
        private String name;
        private String email;
        private String mobile;
        private String companyName;
        private String address;
        private String landmark;
        private String city;
        private String state;
        private String country;
        private String pincode;
        private String gst;
        private String pan;
        private String role;
        /**
         * Separate from the outer status: this one belongs to the user record, the outer one to
         * the login answer itself.
         */
        private String status;
        private String priceType;
        private String stockVisibility;
        private String currency;
        /**
         * A plain string, not a nested object; any structure inside it is parsed by callers.
         */
        private String gstData;
        private String billingAddress;
        private String shippingAddress;
        /**
         * A primitive, so an answer without it reads as 0.0 rather than null, which a caller
         * cannot tell apart from an explicit zero minimum.
         */
        private double minOrderValue;
        /**
         * Each permission is a plain string; a missing list stays null, not empty, so a contains
         * check needs a null test first.
         */
        private ArrayList<String> permissions;
        // The couriers the buyer can send an order with (CourierActivity)
        private ArrayList<Courier> couriers;
        /**
         * Kept as a string rather than a boolean, so callers compare its text themselves.
         */
        private String updateOrderStatus;
        /**
         * Null when absent, like the other lists here.
         */
        private ArrayList<String> voucherList;

        public String getUserId() {
            return userId;
        }

        public String getLoginId() {
            return loginId;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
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

        public String getGst() {
            return gst;
        }

        public String getPan() {
            return pan;
        }

        public String getRole() {
            return role;
        }

        public String getStatus() {
            return status;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getStockVisibility() {
            return stockVisibility;
        }

        public String getCurrency() {
            return currency;
        }

        public String getGstData() {
            return gstData;
        }

        public String getBillingAddress() {
            return billingAddress;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public ArrayList<Courier> getCouriers() {
            return couriers;
        }

        public double getMinOrderValue() {
            return minOrderValue;
        }

        public ArrayList<String> getPermissions() {
            return permissions;
        }

        public String getUpdateOrderStatus() {
            return updateOrderStatus;
        }

        public ArrayList<String> getVoucherList() {
            return voucherList;
        }
    }
}
