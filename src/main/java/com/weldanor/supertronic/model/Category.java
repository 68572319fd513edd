/*
 * Gson fills the fields from a category document by their names, with the category_id key mapped
 * to categoryId; keys that are missing leave the fields null.
 */
package com.weldanor.supertronic.model;

import com.google.gson.annotations.SerializedName;

/**
 * A category document from Solr (categorys:true).
 */
public class Category {
	private String name;
	@SerializedName("category_id")
	private String categoryId;

	public String getName() {
		return name;
	}

	public String getCategoryId() {
		return categoryId;
	}
}
