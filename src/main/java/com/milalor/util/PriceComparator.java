/*
 * Orders products by numeric price: ascending when AppProperty.sortBy is "asc" in any letter case,
 * descending for any other value. Equal prices compare as 0.
 */
package com.milalor.util;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;

import java.util.Comparator;

public class PriceComparator implements Comparator<Product> {

    @Override
    public int compare(Product o1, Product o2) {

            double price1 = 0, price2 = 0;

            String str1 = o1.getPriceToShow();
            String str2 = o2.getPriceToShow();

            try {

                // A blank or "Multiple" display price falls back to price1 of the first entry in
                // Constants.productData for that product id. Any exception leaves the price being
                // computed, and any not yet reached, at 0. For example, "12.5" against "Multiple"
                // whose first entry costs 10 returns 1 in ascending order.
                if (str1.equalsIgnoreCase("") || str1.equalsIgnoreCase("Multiple")){
                    price1 = Constants.productData.get(o1.getProductId().intValue()).get(0).getPrice1();
                }else
                    price1 = Double.parseDouble(o1.getPriceToShow());

                if (str2.equalsIgnoreCase("") || str2.equalsIgnoreCase("Multiple")){
                    price2 = Constants.productData.get(o2.getProductId().intValue()).get(0).getPrice1();
                }else
                    price2 = Double.parseDouble(o2.getPriceToShow());

            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                if (AppProperty.sortBy.equalsIgnoreCase("asc")){
                    if (price1 < price2) {
                        return -1;
                    }
                    if (price1 > price2) {
                        return 1;
                    }
                }else {
                    if (price1 > price2) {
                        return -1;
                    }
                    if (price1 < price2) {
                        return 1;
                    }
                }

            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            return 0;
        }
}
