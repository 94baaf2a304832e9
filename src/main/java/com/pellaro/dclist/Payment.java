// Replaces the missing com.pellaro.dclist.Payment (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Read-only payment entry: customer name, date, cash and check amounts, payment type and opening
 * balance, all kept as text. Callers must parse the amounts, and no code here assigns the fields.
 */
public class Payment {

    private String customerName, date, cashAmount, checkAmount, paymenttype, openingBalance;

    public String getCustomerName() {
        return customerName;
    }

    public String getDate() {
        return date;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getCheckAmount() {
        return checkAmount;
    }

    public String getPaymenttype() {
        return paymenttype;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }
}
