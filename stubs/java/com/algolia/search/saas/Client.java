// Stand-in for the Algolia Android client's Client (library not served here): it holds the records that its
// indexes search locally (set with setRecords). The local backend stand-in sets them to the
// assets of the catalog it serves when it starts, so the app's own search reaches that catalog.
package com.algolia.search.saas;

import org.json.JSONArray;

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

    static synchronized JSONArray getRecords() {
        return records;
    }
}
