// Replaces the missing com.pellaro.dclist.SearchBean (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * All seven fields can be set, but brand and styles have no getter here, so once set they cannot
 * be read back through this class.
 */
public class SearchBean {

    /**
     * Every field starts null; the setters store what they are given without trimming, defaulting
     * or checking.
     */
    private String name, catName, brand, imageUrl, styles, color, size;

    public void setName(String name) {
        this.name = name;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStyles(String styles) {
        this.styles = styles;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getCatName() {
        return catName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }
}
