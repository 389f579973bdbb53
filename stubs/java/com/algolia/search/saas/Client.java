// Stand-in for the Algolia Android client's Client (library not served here): it holds the records that its
// indexes search locally (set with setRecords or loaded with loadRecords). The local backend stand-in sets them to the
// assets of the catalog it serves when it starts, so the app's own search reaches that catalog.
package com.algolia.search.saas;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Client {

    /** The records every index of this stand-in searches (one catalog). */
    static JSONArray records = new JSONArray();

    private final String applicationID;
    private final String apiKey;

    public Client(String applicationID, String apiKey) {
        this.applicationID = applicationID;
        this.apiKey = apiKey;
    }

    public Index getIndex(String indexName) {
        return new Index(this, indexName);
    }

    public static synchronized void setRecords(JSONArray newRecords) {
        records = newRecords != null ? newRecords : new JSONArray();
    }

    /** Loads the records from a JSON file: an array of records, or an object whose "assets" (or "hits") is one. */
    public static void loadRecords(File file) throws Exception {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        if (text.startsWith("[")) {
            setRecords(new JSONArray(text));
        } else {
            JSONObject object = new JSONObject(text);
            setRecords(object.has("assets") ? object.getJSONArray("assets") : object.optJSONArray("hits"));
        }
    }

    static synchronized JSONArray getRecords() {
        return records;
    }
}
