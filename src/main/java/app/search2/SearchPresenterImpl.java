/*
 * Presents search for SearchView. search runs an Algolia term query on an IO thread and delivers
 * results on the main thread. loadTrending fetches a trending list through the common network
 * service, with this presenter as callback. Both paths append a "view all" tile when the total
 * exceeds ten, and only the Algolia path also trims the list to ten. resume subscribes this
 * presenter to the event source through a new EventSubscriber and release unsubscribes it, while
 * onEvent ignores what arrives.
 */
package app.search2;

import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCCommonService;

import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.event.EventListener;
import app.event.EventSource;
import app.event.EventSubscriber;
import app.search.model.SearchResponse;
import app.util.ApiParams;
import app.util.AppUtils;

import io.reactivex.Observer;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenterImpl implements SearchContract.SearchPresenter, EventListener, VCResponseCallback {

    public static final int MAX_ITEMS = 1000;
    public SearchContract.SearchView view;
    /**
     * Observers that clearSubscriptions disposes and then empties.
     */
    public ArrayList<DisposableObserver> subscriptions = new ArrayList<>();
    public EventSource eventSource;
    public EventSubscriber subscriber;
    public String query;
    public boolean showAll;
    public VCCommonService commonService;
    /**
     * Handle of the most recent Algolia search, set in onSubscribe so clearSubscriptions can
     * cancel it.
     */
    private io.reactivex.disposables.Disposable searchDisposable;

    public SearchPresenterImpl(SearchContract.SearchView view, EventSource eventSource) {
        this.eventSource = eventSource;
        this.view = view;
        // Base URL key 100 selects the service that loadTrending uses.
        commonService = VCNetworkManager.getInstance().getCommonService(ApiParams.getBaseUrl(100));
    }

    /**
     * Static accessors used from the anonymous observer in search; getView returns the current
     * view field, which the callers check for null.
     */
    public static SearchContract.SearchView getView(SearchPresenterImpl presenter) {
        return presenter.view;
    }

    public static void appendViewAll(SearchPresenterImpl presenter, List list, boolean algolia) {
        presenter.addViewAll(list, algolia);
    }

    @Override
    public void start() {

    }

    @Override
    public void onEvent(Object event) {

    }

    @Override
    public void release() {
        // Requires resume() to have run first, because subscriber is only created there.
        subscriber.unsubscribe();
    }

    public void clearSubscriptions() {
        // Disposing the search handle stops its pending callbacks from reaching the view.
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
        // Only observers not yet disposed are disposed, and the list is cleared either way.
        if (subscriptions != null && subscriptions.size() > 0) {
            for (int i = 0; i < subscriptions.size(); i++) {
                if (!subscriptions.get(i).isDisposed()) {
                    subscriptions.get(i).dispose();
                }
            }
        }
        subscriptions.clear();
    }

    @Override
    public void resume() {
        // Each resume builds a fresh EventSubscriber whose events are delivered to onEvent.
        subscriber = new EventSubscriber();
        subscriber.subscribe(eventSource, "ContentValues", this);
    }

    @Override
    public void stop() {
    }

    @Override
    public void onQueryChanged(String query) {

    }

    @Override
    public void clearResults() {

    }

    @Override
    public void search(String searchText) {
        view.setLoading(true);
        // subscribeOn(io) runs the query setup off the main thread, and observeOn(mainThread)
        // delivers callbacks on the thread where the view can be touched.
        AlgoliaSearchClient.getInstance().searchTerm(searchText).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<SearchResponse>() {
            @Override
            public void onError(Throwable e) {
               // The view field is checked again when the callback runs on the main thread.
               if(getView(SearchPresenterImpl.this)!=null) {
                   getView(SearchPresenterImpl.this).setLoading(false);
                   // Any search error, including the "No results found" case, is shown with one
                   // generic message.
                   VCErrorResponse errorResponse = new VCErrorResponse();
                   errorResponse.setMessage("Error occured while performing search");
                   getView(SearchPresenterImpl.this).showError(errorResponse);
               }
            }

            @Override
            public void onNext(SearchResponse response) {
                if(getView(SearchPresenterImpl.this)==null){
                    return;
                }
                getView(SearchPresenterImpl.this).setLoading(false);
                if (response != null) {
                    // Show only the first 10 hits and link the rest through a "view all" tile
                    if(AppUtils.isListNotEmpty(response.getAssetList()) && response.getTotalCount() > 10){
                        response.setAssetList(response.getAssetList().subList(0,10));
                        // Passing true marks the tile as coming from the Algolia search.
                        appendViewAll(SearchPresenterImpl.this,response.getAssetList(),true);
                    }
                    getView(SearchPresenterImpl.this).showSearchResults(response);
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                searchDisposable = disposable;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // Appends a "view all" tile with the media type of the first item
    private void addViewAll(List<Asset> list,boolean algolia) {
        // An empty list gets no tile; otherwise the tile is appended after the last item, marked
        // with layout type ViewAllSmall.
        if (AppUtils.isListNotEmpty(list)) {
            Asset viewAll = new Asset();
            viewAll.setMediaType(list.get(0).getMediaType());
            viewAll.setLayoutType("ViewAllSmall");
            viewAll.setAlgoliaSearch(algolia);
            list.add(viewAll);
        }
    }

    private void addViewAllIfLarge(AssetListResponse response) {
        // Uses the total asset count, not the list size, and leaves the list untrimmed: 40 total
        // assets with 15 returned yields 16 items.
        if (response != null && response.getTotalAsset() > 10) {
            addViewAll(response.getAssetList(),false);
        }
    }

    @Override
    public EventSource getDataManager() {
        return eventSource;
    }




    @Override
    public void setShowAll(boolean all) {
        this.showAll = all;
    }

    @Override
    public boolean isItemHidden(int itemIndex) {
        // Always false, so no item is hidden whatever showAll holds.
        return false;
    }

    @Override
    public void loadTrending() {
        if (view != null) {
            view.setLoading(true);
        }
        if (commonService != null) {
            if (view != null) {
                view.setLoading(true);
            }

            // Requests trending shows sorted by search count, then view count, then release year,
            // under id 16 from the editorial base URL; the reply comes back through onResponse.
            commonService.getRequest(16L, AssetListResponse.class, this, ApiParams.getBaseUrlByTrayType("editorial") , "content/generic/trending-search?mediaType=include:SHOW&sort=searchCount:desc,viewCount:desc,yearOfRelease:desc", null, ApiParams.railParams(null, null));
        }
    }

    @Override
    public void onFailure(long requestId, VCErrorResponse errorResponse) {
        // Any failure, whatever its request id, ends loading and goes to showFailure.
        if (view != null) {
            view.setLoading(false);
            view.showFailure(errorResponse);
        }
    }

    @Override
    public void onResponse(long requestId, Object response) {
        if (view != null) {
            view.setLoading(false);
            if (response != null) {
                // Other response types only clear the loading state.
                if (response instanceof AssetListResponse) {
                    AssetListResponse assetListResponse = (AssetListResponse) response;
                    addViewAllIfLarge(assetListResponse);
                    view.showTrending(assetListResponse);
                }
            }
        }
    }

}
