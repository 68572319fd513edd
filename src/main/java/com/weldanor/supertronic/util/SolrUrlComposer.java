/*
 * Every clause ends with AND only because the price clause always follows it, so the query never
 * ends in a dangling operator.
 */
package com.weldanor.supertronic.util;

import com.weldanor.supertronic.model.SearchFilter;

/**
 * Composes the Solr query (q) for a SearchFilter: store, category, each word of the text, and the
 * price range, joined by AND. The price range is always there, so only products match.
 */
public class SolrUrlComposer {

	public String generateSearchUrl(SearchFilter filter) {
		StringBuilder query = new StringBuilder();
		if (!isEmpty(filter.getStore())) {
			query.append("clothes_store_name:").append(filter.getStore()).append(" AND ");
		}
		if (!isEmpty(filter.getCategory())) {
			query.append("category_id:").append(filter.getCategory()).append(" AND ");
		}
		if (!isEmpty(filter.getText())) {
			// Whitespace-only text is treated as empty. Example: store moda, category camisas,
			// text " Camisa  Azul ", prices 10 and 0 give clothes_store_name:moda AND
			// category_id:camisas AND name:*camisa* AND name:*azul* AND price:[10 TO *].
			for (String word : filter.getText().trim().toLowerCase().split("\\s+")) {
				query.append("name:*").append(word).append("* AND ");
			}
		}
		// A maximum of 0 means no upper bound.
		String to = filter.getPriceTo() == 0 ? "*" : String.valueOf(filter.getPriceTo());
		return query.append("price:[").append(filter.getPriceFrom()).append(" TO ").append(to).append("]").toString();
	}

	private static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}
}
