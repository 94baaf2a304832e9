// Replaces the missing com.pellaro.dclist.ShippingAddress (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Only selected can change on an existing object; the seven text fields have getters but are never
 * assigned here, so they stay null unless filled reflectively.
 */
public class ShippingAddress {

    private String name, company, address, city, state, email, contact;
    private boolean selected;

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getEmail() {
        return email;
    }

    public String getContact() {
        return contact;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this address; clearing the flag on other addresses is not done in this class.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
