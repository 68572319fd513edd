/*
 * Retrofit turns each method into a GET on the select path and sends each argument as a query
 * parameter under the annotated key. The methods return the parsed body and differ only in the
 * document type and the parameters they send.
 */
package com.weldanor.supertronic.services;

import com.weldanor.supertronic.model.Category;
import com.weldanor.supertronic.model.QueryResponse;
import com.weldanor.supertronic.model.SearchResult;
import com.weldanor.supertronic.model.Store;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Solr's select handler, called synchronously from the activities' background tasks.
 */
public interface SolrService {

	@GET("/select")
	QueryResponse<Store> getListOfStores(@Query("q") String q, @Query("rows") int rows,
			@Query("wt") String wt, @Query("indent") boolean indent);

	@GET("/select")
	QueryResponse<Category> getListOfCategories(@Query("q") String q, @Query("rows") int rows,
			@Query("sort") String sort, @Query("wt") String wt, @Query("indent") boolean indent);

	/**
	 * start is the offset of the first document and rows is the page size, so the page after a
	 * first page of 50 asks for start 50. sort orders the hits, for example by price asc.
	 */
	@GET("/select")
	QueryResponse<SearchResult> search(@Query("q") String q, @Query("start") int start, @Query("rows") int rows,
			@Query("sort") String sort, @Query("wt") String wt, @Query("indent") boolean indent);
}
