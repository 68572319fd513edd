/*
 * JUnit calls before and after around each test, so every test starts on the shipped data file,
 * whose path is relative to the working directory, and the server is always stopped afterwards.
 */
package com.weldanor.supertronic;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import solr.SolrStandIn;

/**
 * Runs the Solr stand-in around each test, over the shipped data file or over a test's own docs.
 */
public class SolrRule extends ExternalResource {
    private SolrStandIn solr;

    @Override
    protected void before() throws Exception {
        start(new File("stubs/server/solr/docs.json"));
    }

    @Override
    protected void after() {
        solr.stop();
    }

    /** Serves these docs (a JSON array) instead. */
    public void serve(String docs) throws Exception {
        // serve replaces the running instance with a new one, so requests recorded before the call
        // are not kept; the temporary file is removed when the JVM exits.
        solr.stop();
        File file = File.createTempFile("docs", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), docs.getBytes("UTF-8"));
        start(file);
    }

    public List<Map<String, String>> requests() {
        return solr.requests();
    }

    private void start(File docs) throws Exception {
        solr = new SolrStandIn(docs);
        solr.start();
    }
}
