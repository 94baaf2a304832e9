/*
 * Shared cache of products: an id-to-Product map, per-product suggestion lists and a display list
 * used as the fallback suggestions. getInstance lazily creates one instance, and synchronizes so
 * concurrent first calls get the same object.
 */
package com.pellaro.digitalcatalogue.base;

import android.util.SparseArray;

import com.pellaro.dclist.Product;

import java.util.ArrayList;

public class ProductManager
{
    private static ProductManager INSTANCE;
    private SparseArray<Product> productList = null;
    private SparseArray<ArrayList<Product>> suggestionsList = null;
    private ArrayList<Product> productListDisplay = null;

    public ProductManager() {
        productList = new SparseArray<>();
        suggestionsList = new SparseArray<>();
        productListDisplay = new ArrayList<>();
    }

    public static synchronized ProductManager getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new ProductManager();
        }

        return INSTANCE;
    }

    public SparseArray<Product> getProductList()
    {
        return productList;
    }

    public void setProductList(SparseArray<Product> productList)
    {
        // The old map is cleared before the swap, so other holders of it see it empty; passing the
        // current map leaves it intact.
        if (this.productList != productList)
        {
            this.productList.clear();
        }
        this.productList = productList;
    }

    public void addSuggestionProduct(ArrayList<Product> product, int productId)
    {
       suggestionsList.put(productId,product);
    }

    /**
     * Returns the display list itself, not a copy, when no suggestions are stored for the id.
     */
    public ArrayList<Product> getSuggestionProductList(int productId)
    {
        if(suggestionsList.get(productId) != null) {
            return suggestionsList.get(productId);
        } else {
            return getProductListDisplay();
        }
    }

    public void setSuggestionProductList(SparseArray<ArrayList<Product>> productList)
    {
        // The old map is emptied before the swap, so other references to it see it empty.
        this.suggestionsList.clear();
        this.suggestionsList = productList;
    }

    public void addProduct(Product product)
    {
        // An existing entry with the same id is replaced.
        productList.put(product.getProductId(), product);
    }

    private ArrayList<Product> getProductListDisplay() {
        return productListDisplay;
    }

    public void setProductListDisplay(ArrayList<Product> productListDisplay) {
        this.productListDisplay.clear();
        this.productListDisplay = productListDisplay;
    }

    /**
     * Values come out in ascending key order because SparseArray keeps its keys sorted; for
     * example, keys 7 then 3 give [value3, value7].
     */
    public static <C> ArrayList<C> asList(SparseArray<C> sparseArray)
    {
        if (sparseArray == null)
        {
            return null;
        }
        ArrayList<C> arrayList = new ArrayList<>(sparseArray.size());
        for(int i = 0; i < sparseArray.size(); i++)
        {
            arrayList.add(sparseArray.valueAt(i));
        }
        return arrayList;
    }

    public Product getProductById(int productId) {
        return productList.get(productId);
    }
}
