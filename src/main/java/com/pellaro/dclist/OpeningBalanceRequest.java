/*
 * Holds the data of one request as a mutable bean: who is asking, a merchant and client id, a list
 * of QuoteDetails lines, totals, and several identifiers and text payloads. Callers fill it
 * through the setters and read it back through the getters, and code in the same package can also
 * write the fields directly. No method checks, computes or links values, so the totals are never
 * compared with the detail list. Unset fields keep the Java defaults of false, 0, 0.0 or null.
 */
package com.pellaro.dclist;

import java.util.List;

public class OpeningBalanceRequest {
    /**
     * These fields have no access modifier, so any class in com.pellaro.dclist can read or change
     * them without calling the accessors.
     */
    boolean isOnlinePayment;
    int merchantId;
    /**
     * Holds whatever list the setter was given; nothing here copies it or checks it against
     * totalQty or netTotal.
     */
    List<QuoteDetails> quoteDetails;
    int registeredClientId;
    String requestorAddress;
    String requestorCity;
    String requestorCompany;
    String requestorCountry;
    String requestorEmail;
    String requestorGSTNo;
    String requestorName;
    String requestorPhone;
    String requestorRemarks;
    String requestorState;
    String requestDate;
    /**
     * Unlike its siblings this field starts with a capital letter, but bean tools take the
     * property name quoteHTMLInvoice from getQuoteHTMLInvoice, not from the field.
     */
    String QuoteHTMLInvoice;
    String source;
    /**
     * netTotal and totalGrossQty are doubles while totalQty is an int, so a fractional quantity
     * such as 2.5 fits only totalGrossQty.
     */
    double netTotal;
    int totalQty;
    double totalGrossQty;
    String orderNo;
    String status;
    String quoteUID;
    int quoteId;
    String formData;
    String voucherType;

    /**
     * This boolean getter uses the is-prefix, so with setOnlinePayment it forms the bean property
     * onlinePayment rather than isOnlinePayment.
     */
    public boolean isOnlinePayment() {
        return isOnlinePayment;
    }

    public void setOnlinePayment(boolean onlinePayment) {
        isOnlinePayment = onlinePayment;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public List<QuoteDetails> getQuoteDetails() {
        return quoteDetails;
    }

    /**
     * Stores the caller's list reference, so later additions to that list show up through
     * getQuoteDetails; passing null leaves the field null.
     */
    public void setQuoteDetails(List<QuoteDetails> quoteDetails) {
        this.quoteDetails = quoteDetails;
    }

    public int getRegisteredClientId() {
        return registeredClientId;
    }

    public void setRegisteredClientId(int registeredClientId) {
        this.registeredClientId = registeredClientId;
    }

    public String getRequestorAddress() {
        return requestorAddress;
    }

    public void setRequestorAddress(String requestorAddress) {
        this.requestorAddress = requestorAddress;
    }

    public String getRequestorCity() {
        return requestorCity;
    }

    public void setRequestorCity(String requestorCity) {
        this.requestorCity = requestorCity;
    }

    public String getRequestorCompany() {
        return requestorCompany;
    }

    public void setRequestorCompany(String requestorCompany) {
        this.requestorCompany = requestorCompany;
    }

    public String getRequestorCountry() {
        return requestorCountry;
    }

    public void setRequestorCountry(String requestorCountry) {
        this.requestorCountry = requestorCountry;
    }

    public String getRequestorEmail() {
        return requestorEmail;
    }

    public void setRequestorEmail(String requestorEmail) {
        this.requestorEmail = requestorEmail;
    }

    public String getRequestorGSTNo() {
        return requestorGSTNo;
    }

    public void setRequestorGSTNo(String requestorGSTNo) {
        this.requestorGSTNo = requestorGSTNo;
    }

    public String getRequestorName() {
        return requestorName;
    }

    public void setRequestorName(String requestorName) {
        this.requestorName = requestorName;
    }

    public String getRequestorPhone() {
        return requestorPhone;
    }

    public void setRequestorPhone(String requestorPhone) {
        this.requestorPhone = requestorPhone;
    }

    public String getRequestorRemarks() {
        return requestorRemarks;
    }

    public void setRequestorRemarks(String requestorRemarks) {
        this.requestorRemarks = requestorRemarks;
    }

    public String getRequestorState() {
        return requestorState;
    }

    public void setRequestorState(String requestorState) {
        this.requestorState = requestorState;
    }

    public String getRequestDate() {
        return requestDate;
    }

    /**
     * The date is kept as the caller's text with no parsing, so any format, or null, is accepted.
     */
    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getQuoteHTMLInvoice() {
        return QuoteHTMLInvoice;
    }

    public void setQuoteHTMLInvoice(String quoteHTMLInvoice) {
        // The lowercase parameter differs from the capitalised field, so the assignment needs no
        // this. qualifier.
        QuoteHTMLInvoice = quoteHTMLInvoice;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public double getNetTotal() {
        return netTotal;
    }

    public void setNetTotal(double netTotal) {
        this.netTotal = netTotal;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public double getTotalGrossQty() {
        return totalGrossQty;
    }

    public void setTotalGrossQty(double totalGrossQty) {
        this.totalGrossQty = totalGrossQty;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuoteUID() {
        return quoteUID;
    }

    public void setQuoteUID(String quoteUID) {
        this.quoteUID = quoteUID;
    }

    public int getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(int quoteId) {
        this.quoteId = quoteId;
    }

    public String getFormData() {
        return formData;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }

    public String getVoucherType() {
        return voucherType;
    }

    /**
     * Any string is accepted; this class defines no set of allowed voucher types or status values.
     */
    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }
}
