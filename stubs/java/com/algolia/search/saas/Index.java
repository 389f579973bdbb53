// Stand-in for the Algolia Android client's Index (library not served here): searchAsync matches the query's
// words against the text of the client's records (every word must start a word of some attribute), ranks the
// hits by the first attribute (in record order) in which their words are found, and answers the query's page
// (the first if none is set) in Algolia's response form (hits, nbHits, page, nbPages, hitsPerPage, query,
// params) to the handler.
package com.algolia.search.saas;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class Index {

    static final int HITS_PER_PAGE = 20;

    private final Client client;
    private final String indexName;

    Index(Client client, String indexName) {
        this.client = client;
        this.indexName = indexName;
    }

    public String getIndexName() {
        return indexName;
    }

    /** Runs the search and calls the handler with the result (on the calling thread). */
    public void searchAsync(Query query, CompletionHandler completionHandler) {
        JSONObject content;
        try {
            content = search(query);
        } catch (JSONException e) {
            completionHandler.requestCompleted(null, new AlgoliaException(e.getMessage(), e));
            return;
        }
        completionHandler.requestCompleted(content, null);
    }

    JSONObject search(Query query) throws JSONException {
        String text = query.getQuery() != null ? query.getQuery().trim().toLowerCase(Locale.ROOT) : "";
        List<String> words = new ArrayList<>();
        for (String word : text.split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        JSONArray records = Client.getRecords();
        List<JSONObject> hits = new ArrayList<>();
        List<Integer> ranks = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.optJSONObject(i);
            if (record == null) {
                continue;
            }
            int rank = rank(record, words);
            if (rank < 0) {
                continue;
            }
            int at = hits.size();
            while (at > 0 && ranks.get(at - 1) > rank) {
                at--;
            }
            hits.add(at, record);
            ranks.add(at, rank);
        }
        int pageNumber = query.getPage() != null ? query.getPage() : 0;
        JSONArray page = new JSONArray();
        for (int i = pageNumber * HITS_PER_PAGE; i < hits.size() && i < (pageNumber + 1) * HITS_PER_PAGE; i++) {
            page.put(retrieve(hits.get(i), query.getAttributesToRetrieve()));
        }
        JSONObject content = new JSONObject();
        content.put("hits", page);
        content.put("nbHits", hits.size());
        content.put("page", pageNumber);
        content.put("nbPages", (hits.size() + HITS_PER_PAGE - 1) / HITS_PER_PAGE);
        content.put("hitsPerPage", HITS_PER_PAGE);
        content.put("query", query.getQuery() != null ? query.getQuery() : "");
        content.put("params", query.build(pageNumber, HITS_PER_PAGE));
        return content;
    }

    /** -1 if some word is in no attribute, else the position of the last attribute needed to find all words. */
    private static int rank(JSONObject record, List<String> words) {
        int rank = 0;
        for (String word : words) {
            int found = -1;
            int position = 0;
            for (Iterator<String> keys = record.keys(); keys.hasNext(); position++) {
                if (contains(record.opt(keys.next()), word)) {
                    found = position;
                    break;
                }
            }
            if (found < 0) {
                return -1;
            }
            rank = Math.max(rank, found);
        }
        return rank;
    }

    private static boolean contains(Object value, String word) {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                if (contains(array.opt(i), word)) {
                    return true;
                }
            }
            return false;
        }
        if (!(value instanceof String)) {
            return false;
        }
        for (String part : ((String) value).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (part.startsWith(word)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject retrieve(JSONObject record, List<String> attributes) throws JSONException {
        if (attributes == null || attributes.contains("*")) {
            return new JSONObject(record.toString());
        }
        JSONObject hit = new JSONObject();
        for (String attribute : attributes) {
            if (record.has(attribute)) {
                hit.put(attribute, record.get(attribute));
            }
        }
        return hit;
    }
}
