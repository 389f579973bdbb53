package app.search2;

import com.algolia.search.saas.Client;
import com.algolia.search.saas.Query;
import com.google.gson.Gson;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.utils.constants.AppConstants;

import app.search.model.SearchResponse;
import app.util.DebugLog;
import app.util.PreferenceStore;

import g.a.w;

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

    public static AlgoliaSearchClient getInstance() {
        if (instance == null) {
            instance = new AlgoliaSearchClient();
        }
        return instance;
    }

    private SearchResponse parseHit(JSONObject content) {
        SearchResponse searchResponse = null;
        try {
            searchResponse = new Gson().fromJson(content.toString(), SearchResponse.class);
        } catch (Throwable exc) {
            DebugLog.error(exc.getMessage(), exc);
        }
        return searchResponse;
    }


    public w<SearchResponse> search(Query searchQuery) {
        return w.Z0(emitter -> client.U(indexName).Z(searchQuery, (hits, e) -> {
            if (hits != null) {
                SearchResponse searchResponse = parseHit(hits);
                emitter.f(searchResponse);
                emitter.onComplete();
            } else {
                emitter.a(new Throwable("No results found"));
            }
        }));
    }

    public w<SearchResponse> searchTerm(String term) {
        return w.Z0(emitter -> {
            Query query = new Query(term)
                    .K0(AppConstants.ALGOLIA_SEARCH_PARAM);
            client.U(indexName).Z(query, (hits, e) -> {
                if (hits != null) {
                    SearchResponse searchResponse = parseHit(hits);
                    emitter.f(searchResponse);
                    emitter.onComplete();
                } else {
                    emitter.a(new Throwable("No results found"));
                }
            });
        });
    }
}
