/*
 * Wraps the Algolia client as a lazily created singleton whose API key and index name come from
 * preferences read once in the constructor. search and searchTerm each wrap one asynchronous index
 * query in an Observable. A non-null JSON reply is parsed with Gson into a SearchResponse and
 * emitted, followed by completion. A parse failure or a null reply becomes an error. searchTerm
 * builds its query from a term and limits the retrieved attributes; search takes a ready Query.
 */
package app.search2;

import com.algolia.search.saas.Client;
import com.algolia.search.saas.Query;
import com.google.gson.Gson;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.utils.constants.AppConstants;

import app.search.model.SearchResponse;
import app.util.DebugLog;
import app.util.PreferenceStore;

import io.reactivex.Observable;

import org.json.JSONObject;

public class AlgoliaSearchClient {

    public static AlgoliaSearchClient instance;
    public Client client;
    public String indexName;
    public final String appId = "YOUR_ALGOLIA_APP_ID";

    public AlgoliaSearchClient() {
        client = new Client(appId, PreferenceStore.getString(VootTVApplication.getInstance(), "pref_algolia_api_key"));
        indexName = PreferenceStore.getString(VootTVApplication.getInstance(), "pref_algolia_index");
    }

    /**
     * Preferences are read only on the first call, so later changes to the stored key or index do
     * not reach the cached instance.
     */
    public static AlgoliaSearchClient getInstance() {
        if (instance == null) {
            instance = new AlgoliaSearchClient();
        }
        return instance;
    }

    private SearchResponse parseHit(JSONObject content) {
        SearchResponse searchResponse = null;
        try {
            // Converts the JSONObject to text and lets Gson map it onto SearchResponse.
            searchResponse = new Gson().fromJson(content.toString(), SearchResponse.class);
        } catch (Throwable exc) {
            DebugLog.error(exc.getMessage(), exc);
            // Any parse failure is logged and rethrown as RuntimeException, which both search
            // methods turn into onError.
            throw new RuntimeException(exc);
        }
        return searchResponse;
    }


    public Observable<SearchResponse> search(Query searchQuery) {
        // Nothing runs until subscription, and each subscriber starts its own index query.
        return Observable.create(emitter -> client.getIndex(indexName).searchAsync(searchQuery, (hits, e) -> {
            if (hits != null) {
                SearchResponse searchResponse;
                try {
                    searchResponse = parseHit(hits);
                } catch (RuntimeException exc) {
                    emitter.onError(exc);
                    // Returning here keeps onNext and onComplete from following the error.
                    return;
                }
                emitter.onNext(searchResponse);
                emitter.onComplete();
            } else {
                // A null reply is reported with a fixed message rather than the callback's
                // exception.
                emitter.onError(new Throwable("No results found"));
            }
        }));
    }

    public Observable<SearchResponse> searchTerm(String term) {
        return Observable.create(emitter -> {
            // Only the attributes listed in AppConstants.ALGOLIA_SEARCH_PARAM are requested for
            // each hit.
            Query query = new Query(term)
                    .setAttributesToRetrieve(AppConstants.ALGOLIA_SEARCH_PARAM);
            client.getIndex(indexName).searchAsync(query, (hits, e) -> {
                if (hits != null) {
                    SearchResponse searchResponse;
                    try {
                        searchResponse = parseHit(hits);
                    } catch (RuntimeException exc) {
                        emitter.onError(exc);
                        return;
                    }
                    emitter.onNext(searchResponse);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable("No results found"));
                }
            });
        });
    }
}
