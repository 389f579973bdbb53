// Stand-in for the Algolia Android client's CompletionHandler (library not served here).
package com.algolia.search.saas;

import org.json.JSONObject;

public interface CompletionHandler {
    void requestCompleted(JSONObject content, AlgoliaException error);
}
