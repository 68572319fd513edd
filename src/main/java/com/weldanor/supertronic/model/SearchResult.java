/*
 * Gson fills a product from a Solr document. price is a boxed Float, so it is null when the
 * document has no price; image_url maps to imageUrl and clothes_store_name maps to storeName.
 */
package com.weldanor.supertronic.model;

import com.google.gson.annotations.SerializedName;

/**
 * A product document from Solr.
 */
public class SearchResult {
	private String name;
	private Float price;
	private String url;
	@SerializedName("image_url")
	private String imageUrl;
	@SerializedName("clothes_store_name")
	private String storeName;

	public String getName() {
		return name;
	}

	public Float getPrice() {
		return price;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getStoreName() {
		return storeName;
	}
}
