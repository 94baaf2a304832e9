/*
 * Plain holder for one order save request: a product id, a tax type string, the cart lines and the
 * related ItemRow, with getters and setters and no validation.
 */
package com.pellaro.digitalcatalogue.instapos;

import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.Cart;

import java.util.ArrayList;

public class SaveOrderData {
    private int pid;
    private String taxType;
    private ArrayList<Cart> cartArrayList;
    private ItemRow itemRow;

    /**
     * The cart list and ItemRow are stored by reference, not copied, so later changes by the
     * caller show through the getters.
     */
    public SaveOrderData(int pid, String taxtype, ArrayList<Cart> cartArrayList, ItemRow itemRow) {
        this.pid = pid;
        this.cartArrayList = cartArrayList;
        this.taxType = taxtype;
        this.itemRow = itemRow;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public ArrayList<Cart> getCartArrayList() {
        return cartArrayList;
    }

    public void setCartArrayList(ArrayList<Cart> cartArrayList) {
        this.cartArrayList = cartArrayList;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public ItemRow getItemRow() {
        return itemRow;
    }

    public void setItemRow(ItemRow itemRow) {
        this.itemRow = itemRow;
    }
}
