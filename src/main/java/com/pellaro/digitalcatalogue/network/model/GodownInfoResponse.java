// Missing from the first commit; written from its callers (ProductViewPagerFragment): stock per godown.
package com.pellaro.digitalcatalogue.network.model;

import java.util.ArrayList;

public class GodownInfoResponse {
    private String status;
    private String message;
    /**
     * The list sits two levels down as stock.stockList, matching a body shaped like
     * {"status":…,"stock":{"stockList":[…]}}. Either level is null when its key is absent.
     */
    private Stock stock;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Stock getStock() {
        return stock;
    }

    /**
     * Static, so it can be created without an enclosing GodownInfoResponse.
     */
    public static class Stock {
        private ArrayList<StockList> stockList;

        public ArrayList<StockList> getStockList() {
            return stockList;
        }
    }
}
