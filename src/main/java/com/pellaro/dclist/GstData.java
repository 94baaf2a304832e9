// Replaces the missing com.pellaro.dclist.GstData (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Read-only seller block: company, address, email, contact, the sellerGSTNo value and a footer
 * line, all plain text. No code here assigns them, so each stays null unless filled from outside,
 * and callers must be ready for null.
 */
public class GstData {

    private String sellerCompany, sellerAddress, sellerEmail, sellerContact, sellerGSTNo, footer1;

    public String getSellerCompany() {
        return sellerCompany;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public String getSellerEmail() {
        return sellerEmail;
    }

    public String getSellerContact() {
        return sellerContact;
    }

    public String getSellerGSTNo() {
        return sellerGSTNo;
    }

    public String getFooter1() {
        return footer1;
    }
}
