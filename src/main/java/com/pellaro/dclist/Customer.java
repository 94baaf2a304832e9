// Replaces the missing com.pellaro.dclist.Customer (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.io.Serializable;

public class Customer implements Serializable {

    /**
     * Every text value, the login time and price included, is kept as a String and starts as null;
     * nothing here parses or checks them.
     */
    private String custUserId, custId, custLoginID, custName, custCompanyName, custContact, custEmail;
    private String custLandmark, custLastLogin, custUserAddress, custUserCity, custUserState;
    private String custUserCountry, custUserRole, custUserStatus, custUserPrice, custPriceType;
    private String custOfflineMode, custScreenShot, custQuickPick, custShowStock, pincode, imageUrl;
    /**
     * Starts at 0 until setSubUsers is called.
     */
    private int subUsers;
    /**
     * This class has no setters for these, so on an instance built in code they stay 0.0.
     */
    private double latitude, longitude;

    public Customer() {
    }

    /**
     * Leaves every field but the user id null. AddNewCustomerActivity.onRegistered builds its
     * result this way from the id the server returns, then fills the rest through setters.
     */
    public Customer(String custUserId) {
        this.custUserId = custUserId;
    }

    public String getCustUserId() {
        return custUserId;
    }

    public void setCustUserId(String custUserId) {
        this.custUserId = custUserId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustLoginID() {
        return custLoginID;
    }

    public void setCustLoginID(String custLoginID) {
        this.custLoginID = custLoginID;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustCompanyName() {
        return custCompanyName;
    }

    public void setCustCompanyName(String custCompanyName) {
        this.custCompanyName = custCompanyName;
    }

    public String getCustContact() {
        return custContact;
    }

    public void setCustContact(String custContact) {
        this.custContact = custContact;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    public String getCustLandmark() {
        return custLandmark;
    }

    public void setCustLandmark(String custLandmark) {
        this.custLandmark = custLandmark;
    }

    public String getCustLastLogin() {
        return custLastLogin;
    }

    public void setCustLastLogin(String custLastLogin) {
        this.custLastLogin = custLastLogin;
    }

    /**
     * There is no setCustUserAddress; setAddress writes this field, so a value given to setAddress
     * comes back from here.
     */
    public String getCustUserAddress() {
        return custUserAddress;
    }

    public String getCustUserCity() {
        return custUserCity;
    }

    public void setCustUserCity(String custUserCity) {
        this.custUserCity = custUserCity;
    }

    public String getCustUserState() {
        return custUserState;
    }

    public void setCustUserState(String custUserState) {
        this.custUserState = custUserState;
    }

    /**
     * The country can be set but has no getter in this class.
     */
    public void setCustUserCountry(String custUserCountry) {
        this.custUserCountry = custUserCountry;
    }

    /**
     * Role, price, price type, offline mode, screenshot, quick pick, show stock and image URL have
     * getters only, so on an instance built with these constructors and setters they read null.
     */
    public String getCustUserRole() {
        return custUserRole;
    }

    public String getCustUserStatus() {
        return custUserStatus;
    }

    public void setCustUserStatus(String custUserStatus) {
        this.custUserStatus = custUserStatus;
    }

    public String getCustUserPrice() {
        return custUserPrice;
    }

    public String getCustPriceType() {
        return custPriceType;
    }

    public String getCustOfflineMode() {
        return custOfflineMode;
    }

    public String getCustScreenShot() {
        return custScreenShot;
    }

    public String getCustQuickPick() {
        return custQuickPick;
    }

    public String getCustShowStock() {
        return custShowStock;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSubUsers() {
        return subUsers;
    }

    public void setSubUsers(int subUsers) {
        this.subUsers = subUsers;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    // The user-search callers fill these under the search result's names; they are the same fields.
    public void setAddress(String address) {
        // AddNewCustomerActivity calls setAddress when it builds its result and reads the value
        // back with getCustUserAddress when it prefills its form, so both must use this one field.
        this.custUserAddress = address;
    }

    /**
     * Same field as setCustCompanyName; the later call of the two wins.
     */
    public void setCompanyName(String companyName) {
        this.custCompanyName = companyName;
    }

    /**
     * Same field as setCustContact, which getCustContact reads.
     */
    public void setContactNumber(String contactNumber) {
        this.custContact = contactNumber;
    }
}
