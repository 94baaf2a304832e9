/*
 * Holds the subcategory screen's state: init builds a SubcategoryRepository and keeps the two
 * LiveData streams it exposes. The request methods only ask the repository to fetch, so their
 * results arrive through those streams rather than as return values.
 */
package com.pellaro.subcategory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.pellaro.dclist.Category;
import com.pellaro.dclist.Product;

import java.util.ArrayList;

public class SubcategoryViewModel extends ViewModel {

    private SubcategoryRepository subcategoryRepository;

    private LiveData<ArrayList<Object>> subcategoryResponseLiveData;
    private LiveData<ArrayList<Product>> productLiveList;

    /**
     * Must run before any other method: until then the repository and both LiveData fields are
     * null.
     */
    public void init() {
        subcategoryRepository = new SubcategoryRepository();
        subcategoryResponseLiveData = subcategoryRepository.getHomePageResponseLiveData();
        productLiveList = subcategoryRepository.getProductsLiveData();
    }

    public void getSubCategoryById(Category category) {
        subcategoryRepository.getSubCategories(category);
    }

    public void getAllHomePageData() {
        subcategoryRepository.getAllPromos();
    }

    public void getProductsByCategoryId(int categoryId) {
        subcategoryRepository.getProductsByCategoryId(categoryId);
    }

    public LiveData<ArrayList<Object>> getSubCategoryLiveData() {
        return subcategoryResponseLiveData;
    }

    public LiveData<ArrayList<Product>> getProductsBasedOnCategoryIdLiveData() {
        return productLiveList;
    }

}
