/*
 * Holds quote-level charges, discount settings, party reference, invoice HTML and form data as
 * plain mutable fields, each read and written through its own getter and setter with no checks or
 * conversion.
 */
package com.pellaro.dclist;

public class CreateQuoteData {
    /**
     * Amounts are kept as strings. freight and orderDiscount start empty while packing and
     * packingGST start at "0", so code parsing them as numbers must handle the empty string for
     * the first pair.
     */
    private String freight="";
    private String packing="0";
    private String packingGST="0";
    private String partyReference="";
    /**
     * Starts true, so a new instance treats the discount as order-wise until set otherwise.
     */
    private boolean orderWiseDiscount=true;
    private String orderDiscount="";
    private String QuoteHTMLInvoice="";
    private String formData="";

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public boolean isOrderWiseDiscount() {
        return orderWiseDiscount;
    }
    public void setOrderWiseDiscount(boolean orderWiseDiscount) {
        this.orderWiseDiscount = orderWiseDiscount;
    }

    public String getOrderDiscount() {
        return orderDiscount;
    }

    public void setOrderDiscount(String orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getPartyReference() {
        return partyReference;
    }

    public void setPartyReference(String partyReference) {
        this.partyReference = partyReference;
    }

    public String getPackingGST() {
        return packingGST;
    }

    public void setPackingGST(String packingGST) {
        this.packingGST = packingGST;
    }

    public String getQuoteHTMLInvoice() {
        return QuoteHTMLInvoice;
    }

    /**
     * The field name differs from the parameter only in case, so the assignment needs no this
     * prefix.
     */
    public void setQuoteHTMLInvoice(String quoteHTMLInvoice) {
        QuoteHTMLInvoice = quoteHTMLInvoice;
    }
    public String getFormData() {
        return formData;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }
}
