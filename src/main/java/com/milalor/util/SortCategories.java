/*
 * Holds one category's display data behind plain getters and setters, and supplies a shared static
 * comparator that orders categories by name. The comparator reads the app's default_sort feature
 * on every comparison: "asc" in any case gives ascending order, any other value descending.
 */
package com.milalor.util;

import com.pellaro.digitalcatalogue.UILApplication;

import java.util.Comparator;

public class SortCategories {

    private String custID;
    private String custName;
    private String categoryImageURL;
    private Integer categorySubCatCount;
    private Integer categoryMinQty;
    private String categoryDescription;
    /**
     * Stored as text, unlike the integer sub-category count.
     */
    private String categoryProductCount;

    /**
     * Takes minimum quantity last, after description and product count, so the argument order
     * differs from the field order.
     */
    public SortCategories(String custID, String custName,
                          String categoryImageURL, Integer categorySubCatCount,
                          String categoryDescription, String categoryProductCount, Integer categoryMinQty) {

        this.custID = custID;
        this.custName = custName;
        this.categoryImageURL = categoryImageURL;
        this.categorySubCatCount = categorySubCatCount;
        this.categoryDescription = categoryDescription;
        this.categoryProductCount = categoryProductCount;
        this.categoryMinQty = categoryMinQty;
    }

    public String getCustID() {
        return custID;
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCategoryImageURL() {
        return categoryImageURL;
    }

    public void setCategoryImageURL(String categoryImageURL) {
        this.categoryImageURL = categoryImageURL;
    }

    public Integer getCategorySubCatCount() {
        return categorySubCatCount;
    }

    public void setCategorySubCatCount(Integer categorySubCatCount) {
        this.categorySubCatCount = categorySubCatCount;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String getCategoryProductCount() {
        return categoryProductCount;
    }

    public void setCategoryProductCount(String categoryProductCount) {
        this.categoryProductCount = categoryProductCount;
    }

    public static Comparator<SortCategories> getItemNameComparator() {
        return itemNameComparator;
    }

    /**
     * Replaces the comparator for every caller in the process, since the field is static.
     */
    public static void setItemNameComparator(Comparator<SortCategories> itemNameComparator) {
        SortCategories.itemNameComparator = itemNameComparator;
    }

    /**
     * Compares lowercased names, so case never affects order; e.g. "Bags" vs "apples" becomes
     * "bags" vs "apples", which is positive, so apples sorts first when ascending and last
     * otherwise. The sort setting is read per call, so it must stay fixed for the length of a
     * sort.
     */
    public static Comparator<SortCategories> itemNameComparator = new Comparator<SortCategories>() {
        public int compare(SortCategories itemsWithAllInfo1,
                           SortCategories itemsWithAllInfo2) {
            String customerName1 = itemsWithAllInfo1.getCustName().toLowerCase();
            String customerName2 = itemsWithAllInfo2.getCustName().toLowerCase();

            if (UILApplication.getAppFeatures().getDefault_sort().equalsIgnoreCase("asc")) {
                return customerName1.compareTo(customerName2);
            } else {
                return customerName2.compareTo(customerName1);
            }
        }
    };

    public Integer getCategoryMinQty() {
        return categoryMinQty;
    }

    public void setCategoryMinQty(Integer categoryMinQty) {
        this.categoryMinQty = categoryMinQty;
    }

}
