/*
 * Shared Product comparator whose ordering depends on global settings read at every comparison.
 * AppProperty.selected picks the key, name or item code, matched case-insensitively, and
 * AppProperty.sortBy picks the direction. Keys are upper-cased before comparing, so "apple" and
 * "Apple" tie.
 */
package com.pellaro.digitalcatalogue;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Product;

import java.util.Comparator;

public class SortProducts {
    /**
     * One shared instance. It reads AppProperty on every call, so those fields have to stay
     * unchanged while a sort is running.
     */
    public static ProductComparator comparator = new ProductComparator();

    public static class ProductComparator implements Comparator<Product> {

        public int compare(Product itemsWithAllInfo1, Product itemsWithAllInfo2) {


            if (AppProperty.selected.equalsIgnoreCase("Name")) {
                String itemsWithAllInfo1Article = itemsWithAllInfo1.getName().toUpperCase();
                String itemsWithAllInfo2Article = itemsWithAllInfo2.getName().toUpperCase();

                // Any sortBy other than "asc", ignoring case, gives descending order by swapping
                // the operands.
                if(AppProperty.sortBy.equalsIgnoreCase("asc")){
                    return itemsWithAllInfo1Article.compareTo(itemsWithAllInfo2Article);
                }else{
                    return itemsWithAllInfo2Article.compareTo(itemsWithAllInfo1Article);
                }

            } else if(AppProperty.selected.equalsIgnoreCase("ItemCode")) {

                String itemsWithAllInfo1Article = itemsWithAllInfo1.getItemCode().toUpperCase();
                String itemsWithAllInfo2Article = itemsWithAllInfo2.getItemCode().toUpperCase();

                if(AppProperty.sortBy.equalsIgnoreCase("asc")){
                    return itemsWithAllInfo1Article.compareTo(itemsWithAllInfo2Article);
                }else{
                    return itemsWithAllInfo2Article.compareTo(itemsWithAllInfo1Article);
                }
            }else {
                   // Any other selection falls back to ascending name order and ignores sortBy.
                   String itemsWithAllInfo1Article = itemsWithAllInfo1.getName().toUpperCase();
                   String itemsWithAllInfo2Article = itemsWithAllInfo2.getName().toUpperCase();
                   return itemsWithAllInfo1Article.compareTo(itemsWithAllInfo2Article);
            }
        }
    }
}
