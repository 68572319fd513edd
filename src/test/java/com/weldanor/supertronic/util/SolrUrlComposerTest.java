/*
 * Checks the Solr query that SolrUrlComposer builds from a SearchFilter: one clause per filled
 * field joined by AND, name words lower-cased and wrapped in * wildcards, and a zero maximum price
 * left open as *.
 */
package com.weldanor.supertronic.util;

import static org.junit.Assert.assertEquals;

import com.weldanor.supertronic.model.SearchFilter;

import org.junit.Test;

public class SolrUrlComposerTest {
    private final SolrUrlComposer composer = new SolrUrlComposer();

    @Test
    public void everyFieldBecomesAClause() {
        assertEquals("clothes_store_name:moda AND category_id:camisas AND name:*camisa* AND name:*roja*"
                + " AND price:[10 TO 50]",
                composer.generateSearchUrl(new SearchFilter("moda", " Camisa  ROJA ", "camisas", 10, 50)));
    }

    @Test
    public void emptyFieldsAreLeftOutAndAZeroMaximumIsOpen() {
        // Empty, null and blank text fields all drop out, while the price clause is always
        // present.
        assertEquals("price:[0 TO *]", composer.generateSearchUrl(new SearchFilter("", "", null, 0, 0)));
        assertEquals("category_id:camisas AND price:[25 TO *]",
                composer.generateSearchUrl(new SearchFilter(null, " ", "camisas", 25, 0)));
    }
}
