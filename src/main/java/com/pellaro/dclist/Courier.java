// Replaces the missing com.pellaro.dclist.Courier (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.io.Serializable;

/**
 * Serializable, read-only record of a courier name and an amount, both kept as text. No
 * constructor or setter assigns them, so callers must parse the amount themselves.
 */
public class Courier implements Serializable {

    private String courier, amount;

    public String getCourier() {
        return courier;
    }

    public String getAmount() {
        return amount;
    }
}
