/*
 * Gson fills a store from a Solr document; id and name are separate fields, and the image_url key
 * maps to imageUrl, the logo's URL.
 */
package com.weldanor.supertronic.model;

import com.google.gson.annotations.SerializedName;

/**
 * A store document from Solr (stores:true).
 */
public class Store {
	private String id;
	private String name;
	@SerializedName("image_url")
	private String imageUrl;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
