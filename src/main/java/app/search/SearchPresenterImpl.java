/*
 * Runs search and listing requests for the search screen and hands results to the view page by
 * page. search() acts only when hasMore() is true. It then sends a non-empty query to Algolia
 * through searchByQuery and otherwise calls fetchSearchResults, whose service response comes back
 * to this object's onResponse. Both result paths share totalCount, loadedCount and page: they cap
 * the total from SearchConfig, add the received assets to loadedCount and advance page. After
 * reset() hasMore() is false, so a positive total must be set before search() sends anything.
 */
package app.search;

import android.text.TextUtils;

import com.algolia.search.saas.Query;
import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCCommonService;
import com.quanoza.voottv.base.utils.constants.AppConstants;

import app.asset.model.AssetListResponse;
import app.model.config.SearchConfig;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DebugLog;
import app.event.EventListener;
import app.event.EventSource;
import app.event.EventSubscriber;
import app.search2.AlgoliaSearchClient;
import app.search.model.SearchResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchPresenterImpl implements SearchContract.SearchPresenter, EventListener, VCResponseCallback {
    public SearchContract.SearchView view;
    public EventSubscriber request;
    public EventSource context;
    public VCCommonService commonService;
    public int totalCount;
    /**
     * One-based; searchByQuery sends page - 1 to Algolia, while railPageParams receives it
     * unchanged.
     */
    public int page = 1;
    public int loadedCount = 0;

    /**
     * Read once at construction; when null, neither result path caps the total.
     */
    public SearchConfig config;

    public SearchPresenterImpl(SearchContract.SearchView view, EventSource context) {
        this.view = view;
        this.context = context;
        commonService = VCNetworkManager.getInstance().getCommonService(ApiParams.getBaseUrl(100));
        config = ConfigManager.getInstance().getAlgoliaConfig();
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {
        // A new EventSubscriber is created on each resume, and release() unsubscribes the one held
        // here; onEvent ignores whatever arrives.
        request = new EventSubscriber();
        request.subscribe(context, "ContentValues", this);
    }

    @Override
    public void stop() {
        // After stop, fetchSearchResults sends nothing, and the view null checks in the result
        // paths skip view updates.
        view = null;
        commonService = null;
        context = null;
    }

    @Override
    public void release() {
        if (request != null)
            request.unsubscribe();
    }

    @Override
    public void onEvent(Object event) {

    }

    @Override
    public void setOffset(int count) {
        this.loadedCount = count;
    }

    @Override
    public boolean hasMore() {
        // Some devices only page through the first 200 results
        if (AppUtils.isLimitedDevice(false) && totalCount > 200) {
            return loadedCount < 200;
        } else {
            return totalCount > loadedCount;
        }
    }

    @Override
    public EventSource getDataManager() {
        return context;
    }

    @Override
    public void setPage(int index) {
        this.page = index;
    }

    @Override
    public void search(int from, String tray, String query, String tab, boolean showRails, String filter) {
        if (hasMore()) {
            if (view != null) {
                view.setLoading(true);
            }
            if (!TextUtils.isEmpty(query)) {
                searchByQuery(query);
            } else {
                fetchSearchResults(from, tray, tab, showRails, filter);
            }
        }
    }

    @Override
    public void setTotalCount(int total) {
        totalCount = total;
    }

    @Override
    public void reset() {
        page = 1;
        setTotalCount(0);
        loadedCount = 0;
    }

    @Override
    public void fetchSearchResults(int from, String tray, String tab, boolean showRails, String filter) {
        if (commonService != null) {
            if (view != null) {
                view.setLoading(true);
            }

            // The epg tab sends no tray or page and passes the filter to epgParams; every other
            // tab picks its base URL from the tab name and sends the tray and current page,
            // leaving the filter unused.
            if ("epg".equalsIgnoreCase(tab)) {
                // from doubles as the request id that onResponse receives, and only id 10 makes
                // onResponse update totals and page.
                commonService.getRequest(from, AssetListResponse.class, this,
                        ApiParams.getBaseUrlByTrayType("epg"),
                        null,
                        ApiParams.versionAccessHeaders(showRails),
                        ApiParams.epgParams("15", filter));
            } else {

                commonService.getRequest(from, AssetListResponse.class, this,
                        ApiParams.getBaseUrlByTrayType(tab),
                        tray,
                        ApiParams.versionAccessHeaders(showRails),
                        ApiParams.railPageParams(page, null, null));
            }
        }
    }

    @Override
    public void searchByQuery(String query) {

        view.setLoading(true);

        DebugLog.debugTagged("ContentValues", "getSearchResultList::" + page);
        // Results are fetched on the io scheduler and delivered on the main thread, where the view
        // is updated.
        AlgoliaSearchClient.getInstance().search(new Query(query).setAttributesToRetrieve(AppConstants.ALGOLIA_SEARCH_PARAM).setPage(page - 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SearchResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SearchResponse searchResponse) {
                if (view == null) {
                    return;
                }
                view.setLoading(false);

                long totalCount = 0;

                if (searchResponse != null) {
                    totalCount = searchResponse.getTotalCount();
                    // Example: 1200 hits with a max of 500 store totalCount 500, so hasMore()
                    // stops once 500 assets are loaded.
                    if (null != config && searchResponse.getTotalCount() >
                            config.getMaxSearchResult()) {
                        totalCount = config.getMaxSearchResult();
                    }
                    setTotalCount((int) totalCount);
                    loadedCount += searchResponse.getAssetList().size();
                    // page is advanced before showPageInfo, so the view gets the number of the
                    // page the next search will fetch.
                    page++;
                }
                view.showPageInfo((int) totalCount, loadedCount, page);
                view.showAssets(searchResponse.getAssetList());

            }

            @Override
            public void onError(Throwable e1) {
                // Counts and page stay unchanged, so the next search() asks for the same page
                // again.
                if (view != null) {
                    view.setLoading(false);
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

    @Override
    public void onResponse(long id, Object object) {
        if (view != null) {
            view.setLoading(false);
        }
        if (object != null && object instanceof AssetListResponse) {
            AssetListResponse response = (AssetListResponse) object;
            int total = 0;
            // For other ids total stays 0 and counts and page are untouched, yet showPageInfo and
            // showAssets still run.
            if (id == 10L) {
                total = response.getTotalAsset();
                // The popular-search cap applies only when the view enables it, e.g. 300 assets
                // with a max of 100 give total 100.
                if (view != null && view.isMaxResultsEnabled()) {
                    if (null != config && response.getTotalAsset() > config.getMaxPopularSearchResult()) {
                        total = config.getMaxPopularSearchResult();
                    }
                }

                setTotalCount(total);
                loadedCount += response.getAssetList().size();
                page++;
            }

            if (view != null) {
                view.showPageInfo(total, loadedCount, page);
                view.showAssets(response.getAssetList());
            }
        }
    }

    @Override
    public void onFailure(long id, VCErrorResponse error) {
        if (view != null) {
            view.setLoading(false);
        }
    }

}
