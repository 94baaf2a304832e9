// Missing from the first commit; written from its callers (GodownListAdapter, StockComparator, ProductViewPagerFragment): one godown's stock row.
package com.pellaro.digitalcatalogue.network.model;

/**
 * One stock row for a single godown; stock and names are kept as strings with only getters, so
 * callers parse any quantity themselves.
 */
public class StockList {
    private String stock;
    private String godownName;
    private String rackName;
    private String type;

    public String getStock() {
        return stock;
    }

    public String getGodownName() {
        return godownName;
    }

    public String getRackName() {
        return rackName;
    }

    public String getType() {
        return type;
    }

    /**
     * Sets only the stock and the godown name; rack name and type stay null for rows built this
     * way.
     */
    public StockList(String stock, String godownName) {
        this.stock = stock;
        this.godownName = godownName;
    }
}
