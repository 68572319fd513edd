/*
 * numFound counts every match of the query, while elements holds only the page selected by start
 * and rows, so elements can be shorter than numFound.
 */
package com.weldanor.supertronic.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "response" part of a Solr answer: the hit count and the documents of this page.
 */
public class QueryResponseBody<T> {
	private int numFound;
	@SerializedName("docs")
	private List<T> elements;

	public int getNumFound() {
		return numFound;
	}

	public List<T> getElements() {
		return elements;
	}
}
