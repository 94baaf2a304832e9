// Replaces the missing com.pellaro.dclist.DayBookOrder (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Read-only day-book entry: an integer id plus date, items, amount, type and customer name, all
 * kept as text. Callers must parse the amount and date, and no code here assigns the fields.
 */
public class DayBookOrder {

    private int id;
    private String date, items, amount, type, customerName;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getItems() {
        return items;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getCustomerName() {
        return customerName;
    }
}
