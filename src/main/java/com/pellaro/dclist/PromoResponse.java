// Replaces the missing com.pellaro.dclist.PromoResponse (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.util.ArrayList;

public class PromoResponse {

    /**
     * Public and left null until assigned; no list is created here.
     */
    public ArrayList<Promo> data;
}
