// Missing from the first commit; written from its callers (ProductViewFragment, ProductViewPagerFragment, QueryCartFragment, AddInvoice).
package com.pellaro.digitalcatalogue.network.model;

public class CommonResponse {
    private String status;
    private String message;
    /**
     * data is a String, so through the Gson converter a JSON object or array in that place fails
     * parsing. Structured content must therefore arrive as encoded text. enddate and
     * typeofpurchase stay null unless the answer sends them.
     */
    private String data;
    private String enddate;
    private String typeofpurchase;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getTypeofpurchase() {
        return typeofpurchase;
    }
}
