/*
 * Plain data holder for one catalogue category: its id, name, image, description, counts, audit
 * strings, selection state and an optional list of child categories. The constructors cover a few
 * partial shapes, and the widest one takes the id as text and the numbers boxed. Everything else
 * is filled through setters, and no method checks fields or keeps them consistent with each other.
 */
package com.pellaro.dclist;

import java.util.ArrayList;

public class Category {

	/**
	 * Starts as an empty string, so getParentCategory returns "" rather than null when never set;
	 * every other String field here starts null.
	 */
	private String parentCategory = "";
	private int categoryId;
	private String categoryName;
	private String imageURL;
	private String categoryDescription;
	/**
	 * Kept as text rather than a number, stored exactly as the constructor or setter receives it.
	 */
	private String productCount;
	private String status;
	private String createdBy;
	private String updatedBy;
	private String creationDate;
	private String updationDate;
	/**
	 * subCatCount and noOfSubCategories are two independent fields, and neither is derived from
	 * subcategories, so either can disagree with the size of that list.
	 */
	private int subCatCount;
	private int minQuantity;
	
	/**
	 * Defaults to false until setSelected is called.
	 */
	private boolean selected;
	private String sequence;
	private String imageSource;
	
	public static final int TYPE1 = 1;
	public static final int TYPE2 = 2;
	public static final int TYPE3 = 3;
	public static final int TYPE4 = 4;

	private String companyId;
	private int noOfSubCategories;
	private String ownerMerchantId;

	private String hiddenCategory;
	/**
	 * Null until setSubcategories is called; holds child Category objects, so categories can nest
	 * to any depth.
	 */
	private ArrayList<Category> subcategories;


	public Category(){
		
	}
	public Category(int categoryId, String categoryName, int subCatCount){
		this.subCatCount = subCatCount;
		this.categoryId = categoryId;
		this.categoryName = categoryName;
	}
	
	public Category(String catName){
		this.categoryName = catName;
	}
	
	public Category(String catName, String url){
		this.categoryName = catName;
		this.imageURL = url;
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, e.g. "12"
	 * gives 12 but "12a" fails. subCatCount and categoryMinQty are unboxed into int fields, so a
	 * null for either throws NullPointerException. Fields not passed here keep their defaults,
	 * with parentCategory staying "".
	 */
	public Category(String categoryId, String categoryName, String imageURL, Integer subCatCount, String categoryDescription, String categoryProductCount, Integer categoryMinQty){
		this.categoryId = Integer.parseInt(categoryId);
		this.categoryName = categoryName;
		this.imageURL = imageURL;
		this.subCatCount = subCatCount;
		this.categoryDescription = categoryDescription;
		this.productCount = categoryProductCount;
		this.minQuantity = categoryMinQty;
	}
	
	public int getCategoryId() {
		return categoryId;
	}
	public String getParentCategory() {
		return parentCategory;
	}

	public String getImageURL() {
		return imageURL;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public String getCategoryDescription() {
		return categoryDescription;
	}
	public String getProductCount() {
		return productCount;
	}
	public void setProductCount(String productCount) {
		this.productCount = productCount;
	}
	public String getStatus() {
		return status;
	}
	public String getCreatedBy() {
		return createdBy;
	}
	public String getUpdatedBy() {
		return updatedBy;
	}
	public String getCreationDate() {
		return creationDate;
	}
	public String getUpdationDate() {
		return updationDate;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public void setParentCategory(String parentCategory) {
		this.parentCategory = parentCategory;
	}
	public void setImageURL(String image) {
		this.imageURL = image;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryDescription(String categoryDescription) {
		this.categoryDescription = categoryDescription;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}
	public void setUpdationDate(String updationDate) {
		this.updationDate = updationDate;
	}
	public int getSubCatCount() {
		return subCatCount;
	}
	public void setSubCatCount(int subCatCount) {
		this.subCatCount = subCatCount;
	}
	public int getMinQuantity() {
		return minQuantity;
	}
	public void setMinQuantity(int minQuantity) {
		this.minQuantity = minQuantity;
	}
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getSequence() {
		return sequence;
	}
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	public String getImageSource() {
		return imageSource;
	}
	public void setImageSource(String imageSource) {
		this.imageSource = imageSource;
	}
	public String getCompanyId() {
		return companyId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public int getNoOfSubCategories() {
		return noOfSubCategories;
	}
	public void setNoOfSubCategories(int noOfSubCategories) {
		this.noOfSubCategories = noOfSubCategories;
	}


	public String getOwnerMerchantId() {
		return ownerMerchantId;
	}
	public void setOwnerMerchantId(String ownerMerchantId) {
		this.ownerMerchantId = ownerMerchantId;
	}

	public String getHiddenCategory() {
		return hiddenCategory;
	}

	public void setHiddenCategory(String hiddenCategory) {
		this.hiddenCategory = hiddenCategory;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller changing it changes this category's
	 * children; may be null.
	 */
	public ArrayList<Category> getSubcategories() {
		return subcategories;
	}

	/**
	 * Stores the given reference without copying, so later changes to that list show up here.
	 */
	public void setSubcategories(ArrayList<Category> subcategories) {
		this.subcategories = subcategories;
	}
}
