/*
 * Stand-in for the Solr search server behind http://api.example (stores, categories) and
 * http://search.example (products). A small HTTP server on a loopback port over a JSON array of
 * Solr documents; the app reaches it through the JVM's HTTP proxy settings, which start() sets.
 * It answers /select with the subset of Solr's query syntax the app sends (*:*, field:value with *
 * wildcards, field:[a TO b] with * bounds, joined by AND), sort, start and rows, as Solr's JSON
 * {"response":{"numFound","start","docs"}}. Any other path is a file beside the JSON file (images).
 */
package solr;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SolrStandIn {
    private final Gson gson = new Gson();
    private final List<Map<String, Object>> docs;
    private final File files;
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    /** Serves the documents of a JSON file, and the files beside it. */
    public SolrStandIn(File docsFile) throws IOException {
        // Gson reads every JSON number as a Double, so a stored 10 is returned as 10.0, where Solr
        // keeps integer fields integral.
        docs = gson.fromJson(new String(Files.readAllBytes(docsFile.toPath()), StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        files = docsFile.getAbsoluteFile().getParentFile();
    }

    /** Starts on a free loopback port and points the JVM's HTTP proxy at it; returns the port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    public void stop() {
        server.stop(0);
    }

    /** The parameters of each /select request so far. */
    public List<Map<String, String>> requests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        if (path.endsWith("/select")) {
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            requests.add(params);
            body = select(params).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            File file = new File(files, path);
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
            type = URLConnection.guessContentTypeFromName(file.getName());
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private String select(Map<String, String> params) {
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> doc : docs) {
            // Only q, sort, start and rows are read; fq filters and fl field lists, which Solr
            // applies, are ignored.
            if (matches(doc, params.getOrDefault("q", "*:*"))) {
                hits.add(doc);
            }
        }
        if (params.containsKey("sort")) {
            // Only the first sort field counts and any direction but desc sorts ascending; Solr
            // takes comma-separated fields and rejects a missing direction.
            String[] sort = params.get("sort").split(" ");
            Comparator<Map<String, Object>> order = Comparator.comparing(doc -> (Comparable) doc.get(sort[0]),
                    Comparator.nullsLast(Comparator.naturalOrder()));
            hits.sort(sort.length > 1 && sort[1].equals("desc") ? order.reversed() : order);
        }
        int start = Integer.parseInt(params.getOrDefault("start", "0"));
        int rows = Integer.parseInt(params.getOrDefault("rows", "10"));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("numFound", hits.size());
        response.put("start", start);
        response.put("docs", hits.subList(Math.min(start, hits.size()), Math.min(start + rows, hits.size())));
        return gson.toJson(Collections.singletonMap("response", response));
    }

    private static boolean matches(Map<String, Object> doc, String q) {
        for (String clause : q.split(" AND ")) {
            if (clause.equals("*:*")) {
                continue;
            }
            int colon = clause.indexOf(':');
            String value = clause.substring(colon + 1);
            Object actual = doc.get(clause.substring(0, colon));
            if (actual == null) {
                return false;
            }
            if (value.startsWith("[") && value.endsWith("]")) {
                String[] bounds = value.substring(1, value.length() - 1).split(" TO ");
                if (!(actual instanceof Number)) {
                    return false;
                }
                double number = ((Number) actual).doubleValue();
                if ((!bounds[0].equals("*") && number < Double.parseDouble(bounds[0]))
                        || (!bounds[1].equals("*") && number > Double.parseDouble(bounds[1]))) {
                    return false;
                }
            } else {
                // Only * acts as a wildcard, though Solr also takes ?; a list field is matched as
                // its printed form such as [a, b], where Solr matches each value.
                String[] parts = value.split("\\*", -1);
                for (int i = 0; i < parts.length; i++) {
                    parts[i] = Pattern.quote(parts[i]);
                }
                Pattern pattern = Pattern.compile(String.join(".*", parts), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                if (!pattern.matcher(String.valueOf(actual)).matches()) {
                    return false;
                }
            }
        }
        return true;
    }
}
