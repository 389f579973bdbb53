/*
 * Loads the related assets of a tray one page at a time and hands each page to the view.
 * loadRelatedVideos requests page mPageNumber; onResponse records the total and adds the page size
 * to mLoadedAssets. onRelatedLoaded then advances the page and requests again until the loaded
 * count reaches the total. stop resets paging, so the next load starts from page one. resume
 * subscribes to the data source, and release unsubscribes from it.
 */
package playback.presenter;

import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCApiService;
import com.quanoza.voot.network.service.VCCommonService;

import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.asset.model.Tray;
import app.event.EventListener;
import app.event.EventSource;
import app.event.EventSubscriber;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.DebugLog;

/**
 * Presenter that loads related videos for an asset.
 */

public class RelatedVideosPresenterImpl implements RelatedVideosContract.RelatedVideosPresenter, EventListener, VCResponseCallback {

    public final VCCommonService mCommonService;
    public final VCApiService mApiService;
    public RelatedVideosContract.RelatedVideosView mView;
    /**
     * Running count of assets received across all pages since the last stop; it is compared with
     * mTotalAssets to decide whether another page exists.
     */
    public int mLoadedAssets;
    /**
     * Total reported by the latest response; it stays 0 until the first response arrives.
     */
    public int mTotalAssets;
    /**
     * One-based page index sent with each tray request.
     */
    public int mPageNumber = 1;
    public EventSource mDataSource;
    public EventSubscriber mTracker;

    public RelatedVideosPresenterImpl(RelatedVideosContract.RelatedVideosView relatedVideosView,
                                      EventSource dataSource) {
        mView = relatedVideosView;
        mDataSource = dataSource;
        mCommonService = VCNetworkManager.getInstance()
                .getCommonService(ApiParams.getBaseUrl(100));
        mApiService = VCNetworkManager.getInstance()
                .getApiService(ApiParams.getBaseUrl(100));
    }

    @Override
    public EventSource getDataManager() {

        return mDataSource;
    }

    @Override
    public void onRelatedLoaded(Asset asset, Tray tray) {
        DebugLog.debugTagged("ContentValues", "mAssetsLoaded::" + mLoadedAssets + "mTotalAssets::" + mTotalAssets);
        // Example: a total of 45 with 20 per page gives 20 and then 40 loaded, so pages 2 and 3
        // are requested; once 45 are loaded, no more requests go out. Before any response both
        // counts are 0, so nothing is requested.
        if (mLoadedAssets < mTotalAssets){
            mPageNumber++;
            loadRelatedVideos(asset, tray);
        }
    }

    @Override
    public void onEvent(Object event) {

        //Do nothing
    }

    @Override
    public void loadRelatedVideos(Asset asset, Tray tray) {
        if (mCommonService != null && asset != null && tray != null){

            if (mView != null) {
                mView.setLoading(true);
            }

            // Headers depend on whether the tray belongs to the user; a tray without meta is
            // treated as not.
            boolean isUserTray =  false;
            if(tray.getMeta() != null)
            {
                isUserTray =  tray.getMeta().isUserTray();
            }
            // 20 is the request id of the related asset list
            mCommonService.getRequest(20L, AssetListResponse.class, this,
                    ApiParams.getBaseUrlByTrayType(tray.getTrayType()),
                    tray.getApiUrl(),
                    ApiParams.versionAccessHeaders(isUserTray),
                    ApiParams.pagedCommonParams(asset, tray.getFilters(), mPageNumber));
        }
    }

    @Override
    public void release() {
        mTracker.unsubscribe();
    }

    @Override
    public void start() {
        //Do nothing for now
    }

    @Override
    public void loadRelatedByCategory(String trayUrl, Asset currentAsset) {
        if (mApiService != null && currentAsset != null){

            if (mView != null) {
                mView.setLoading(true);
            }
            // Category loads reuse request id 20 and the same onResponse path, so their results
            // also add to the paging counters.
            mApiService.getRequest(20L, AssetListResponse.class, this,
                    trayUrl,
                    null,
                    ApiParams.versionAccessHeaders(true),
                    ApiParams.assetParams(currentAsset));

        }
    }

    @Override
    public void resume() {
        // A new subscriber is created on every resume, and release unsubscribes whichever one was
        // created last.
        if (mTracker != null) {
            mTracker.unsubscribe();
        }
        mTracker = new EventSubscriber();
        mTracker.subscribe(mDataSource, "ContentValues", this);
    }

    @Override
    public void stop() {
        // Resets the page and both counters together, so the next tray does not continue from a
        // stale page.
        mPageNumber = 1; mLoadedAssets = mTotalAssets = 0;
    }

    @Override
    public void onFailure(long id, VCErrorResponse errorResponse) {
        // Only failures for request id 20 reach the view; any other id is ignored.
        if (id == 20L) {
            if (mView != null) {
                mView.setLoading(false);
                mView.showRelatedError();
            }
        }
    }


    @Override
    public void onResponse(long id, Object response) {
        // With no view the response is dropped entirely and the counters stay unchanged.
        if (mView != null) {
            // Loading is cleared even when the body turns out not to be an AssetListResponse.
            mView.setLoading(false);
            if (response != null && response instanceof AssetListResponse){
                AssetListResponse body = (AssetListResponse) response;
                mTotalAssets = body.getTotalAsset();
                // A null or empty list adds nothing to the loaded count.
                if (AppUtils.isListNotEmpty(body.getAssetList())){
                    mLoadedAssets += body.getAssetList().size();
                }
                mView.showRelatedVideos(body);
            }
        }
    }

}
