/*
 * Carries one row of an outstanding-balance listing as a mutable bean: bill reference, dates,
 * amounts, closing balances, customer and sales-person identifiers, and an int type. Amounts and
 * dates are all kept as strings, so callers must parse them before doing arithmetic or
 * comparisons, and the setters accept any text or null. Only netBalanceAmount starts with a
 * non-null value, and toString reports fourteen of the sixteen fields.
 */
package com.pellaro.dclist;

public class OutstandingReport{
    /**
     * The field names start with capitals, but the accessors use ordinary bean names such as
     * getBillRef, which is what bean-based mapping reads.
     */
    private String BillRef;
    private String BillType;
    private String BillOverDue;
    /**
     * Amounts are strings, so adding the values "100" and "50" with + gives "10050" unless each is
     * parsed first.
     */
    private String Amount;
    private String TotalPayable;
    private String BillDate;
    private String ReceivableClosing;
    /**
     * This is the only non-string field; it defaults to 0 and is not part of the toString output.
     */
    private int type;
    private String CompanyName;
    private String SalesPersonIds;
    private String CustID;
    private String PayableClosing;
    private String DisplayName;
    private String DueDate;
    private String TotalReceivables;
    /**
     * Starts as the text "0", so a row whose balance was never set reads as zero rather than null;
     * every other String field starts as null.
     */
    private String netBalanceAmount ="0";

    public String getBillRef() {
        return BillRef;
    }

    public void setBillRef(String BillRef) {
        this.BillRef = BillRef;
    }

    public String getBillType() {
        return BillType;
    }

    public void setBillType(String BillType) {
        this.BillType = BillType;
    }

    public String getBillOverDue() {
        return BillOverDue;
    }

    public void setBillOverDue(String BillOverDue) {
        this.BillOverDue = BillOverDue;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getTotalPayable() {
        return TotalPayable;
    }

    public void setTotalPayable(String TotalPayable) {
        this.TotalPayable = TotalPayable;
    }

    public String getBillDate() {
        return BillDate;
    }

    public void setBillDate(String BillDate) {
        this.BillDate = BillDate;
    }

    public String getReceivableClosing() {
        return ReceivableClosing;
    }

    public void setReceivableClosing(String ReceivableClosing) {
        this.ReceivableClosing = ReceivableClosing;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getSalesPersonIds() {
        return SalesPersonIds;
    }

    public void setSalesPersonIds(String SalesPersonIds) {
        this.SalesPersonIds = SalesPersonIds;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String CustID) {
        this.CustID = CustID;
    }

    public String getPayableClosing() {
        return PayableClosing;
    }

    public void setPayableClosing(String PayableClosing) {
        this.PayableClosing = PayableClosing;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String DueDate) {
        this.DueDate = DueDate;
    }

    public String getTotalReceivables() {
        return TotalReceivables;
    }

    public void setTotalReceivables(String TotalReceivables) {
        this.TotalReceivables = TotalReceivables;
    }

    public String getNetBalanceAmount() {
        return netBalanceAmount;
    }

    public void setNetBalanceAmount(String netBalanceAmount) {
        // Passing null replaces the "0" default, so anything that reads the balance after this
        // call can get null.
        this.netBalanceAmount = netBalanceAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints under the label ClassPojo rather than the class name and leaves out type and
        // netBalanceAmount, so two rows that differ only in those fields print the same; unset
        // fields print as null.
        return "ClassPojo [BillRef = " + BillRef + ", BillType = " + BillType + ", BillOverDue = " + BillOverDue + ", Amount = " + Amount + ", TotalPayable = " + TotalPayable + ", BillDate = " + BillDate + ", ReceivableClosing = " + ReceivableClosing + ", CompanyName = " + CompanyName + ", SalesPersonIds = " + SalesPersonIds + ", CustID = " + CustID + ", PayableClosing = " + PayableClosing + ", DisplayName = " + DisplayName + ", DueDate = " + DueDate + ", TotalReceivables = " + TotalReceivables + "]";
    }
}
