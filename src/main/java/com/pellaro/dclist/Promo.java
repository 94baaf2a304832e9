// Replaces the missing com.pellaro.dclist.Promo (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.io.Serializable;

/**
 * Serializable, so a whole Promo can go into an Intent extra or an object stream; all seven fields
 * are Strings and are all part of that serialized form.
 */
public class Promo implements Serializable {

    /**
     * Only promoCode has a setter; the other six are never assigned in this class, so they stay
     * null unless filled reflectively.
     */
    private String promoCode, name, offerDetails, tnc, image, validUpto, promoType;

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getName() {
        return name;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public String getTnc() {
        return tnc;
    }

    public String getImage() {
        return image;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public String getPromoType() {
        return promoType;
    }
}
