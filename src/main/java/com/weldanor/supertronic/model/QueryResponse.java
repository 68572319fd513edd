/*
 * Gson unwraps the top-level response object into body; T is filled from the generic return type
 * of the SolrService method that produced the response.
 */
package com.weldanor.supertronic.model;

import com.google.gson.annotations.SerializedName;

/**
 * Solr's JSON answer: {"response":{"numFound":..,"start":..,"docs":[..]}}.
 */
public class QueryResponse<T> {
	@SerializedName("response")
	private QueryResponseBody<T> body;

	public QueryResponseBody<T> getBody() {
		return body;
	}
}
