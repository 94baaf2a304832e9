/*
 * Orders Category objects by category name, ignoring case through uppercasing, with ascending or
 * descending chosen by HomeFragment.sortBy at each comparison.
 */
package com.milalor.util;

import com.pellaro.dclist.Category;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;

import java.util.Comparator;

public class SortMainCategories {

    /**
     * Stateless shared instance, so one comparator serves every sort.
     */
    public static MainCategoryComparator comparator = new MainCategoryComparator();

    public static class MainCategoryComparator implements
            Comparator<Category> {

        public int compare(Category itemsWithAllInfo1,
                           Category itemsWithAllInfo2) {

            // A sortBy other than "asc", in any case, reverses the order.
            String customerName1 = itemsWithAllInfo1.getCategoryName().toUpperCase();
            String customerName2 = itemsWithAllInfo2.getCategoryName().toUpperCase();
            //ascending order
            if (HomeFragment.sortBy.equalsIgnoreCase("asc")) {
                return customerName1.compareTo(customerName2);

                //descending order
            } else {
                return customerName2.compareTo(customerName1);
            }
        }
    }
}
