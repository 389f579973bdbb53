/*
 * Builds and fills the rows (trays) of a browse screen. Tray groups and per-row asset lists are
 * requested through the common network service, and each tray is given the next position in a
 * contiguous sequence from 0. The view is told to draw a row before its assets are requested, and
 * responses are matched back to rows by request code. The trays map, the position and page
 * counters, the in-flight flag and the pending continue-watching flag are shared by all these
 * paths. The continue-watching row is read from the local media database while a recent save
 * exists; otherwise it comes from the network, and network results are saved back. After stop()
 * the view and services are null, so later calls and late responses do nothing; reset() only
 * clears the paging state.
 */
package app.home;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCCommonService;
import com.quanoza.voot.network.service.VCOnBoardService;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.exception.VTErrorResponseThrowable;

import account.model.ActionResponse;
import app.analytics.Analytics;
import app.tv.util.MetadataFormatter;
import app.listener.SubscribeListener;
import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.asset.model.TabItem;
import app.asset.model.Tray;
import app.asset.model.TrayGroup;
import app.browse.RailContent;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.DebugLog;
import app.util.MediaDbUtils;
import app.util.MediaEntryMapper;
import app.util.PreferenceStore;
import app.util.UserPrefs;
import app.util.ViewVisibilityUtils;
import app.auth.AuthManager;
import app.event.EventListener;
import app.event.EventSource;
import app.event.EventSubscriber;
import e.k.b.m.cache.ApiResponseCache;
import app.telemetry.RemoteConfigManager;
import watchnext.facade.WatchNextJobScheduler;
import app.tray.entity.ContinueWatchingEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Most requests pass this object as their callback, so onResponse and onFailure branch on the
 * request code. A few actions use their own anonymous callbacks, and fetchTray uses a separate
 * ResponseCallback.
 */
public class TrayPresenter implements HomeContract.View2, EventListener, VCResponseCallback, SubscribeListener {
    /**
     * Set to null by stop(). Asynchronous paths check it before use, so a response that arrives
     * after stop is dropped.
     */
    public HomeContract.Presenter view;
    public VCCommonService commonService;
    public EventSource context;
    public EventSubscriber eventSubscriber;
    public Asset selectedAsset;
    /**
     * Total tray count reported by the last tray group without tabs. showTitle stops paging once
     * the trays map holds this many rows.
     */
    public int trayCount;
    /**
     * Blocks showTitle and showRowError from starting a second request. It is cleared by
     * onResponse, onFailure and reset.
     */
    public boolean requestInFlight;
    /**
     * Page of the tray group sent by setSubscribed. It rises by one after each group without tabs
     * that returns trays.
     */
    public int page = 1;
    /**
     * Next free row position. Each added row takes the current value and then increments it, which
     * keeps map keys contiguous so that "position < trays.size()" is a valid lookup guard.
     */
    public int trayPosition = 0;
    /**
     * Row position to tray, in insertion order. Responses are mapped back to their tray through
     * this map.
     */
    public Map<Integer, Tray> trays = new LinkedHashMap<Integer, Tray>();
    /**
     * Tab id to a synthetic Asset that carries the tab and its trays. The map is handed to
     * view.showAssetMap, and stop() sets it to null.
     */
    public LinkedHashMap<String, Asset> seasonTabs = new LinkedHashMap<String, Asset>();
    public VCOnBoardService onBoardService;
    /**
     * Row page number for showRowError and for loadTray on rows that are not hard-coded. It is
     * reset to 1 by showLoading and reset.
     */
    public int requestPage = 1;
    // Tray Cache
    public ApiResponseCache trayCache;
    /**
     * Set when a continue-watching tray is added. While it is true, only that tray's response
     * hides the loading indicator.
     */
    public boolean pendingContinueWatching;
    /**
     * loadedItems counts assets received so far, and totalItems is the total reported by the
     * server. isActive compares the two.
     */
    public int loadedItems;
    public int totalItems;

    /**
     * Both services come from the network manager singleton, using the base URLs that ApiParams
     * returns for 100 and 101. The response cache is a shared singleton.
     */
    public TrayPresenter(HomeContract.Presenter view, EventSource context) {
        this.view = view;
        this.context = context;
        commonService = VCNetworkManager.getInstance().getCommonService(ApiParams.getBaseUrl(100));
        onBoardService = VCNetworkManager.getInstance().getOnBoardService(ApiParams.getBaseUrl(101));
        trayCache = ApiResponseCache.getInstance();
    }

    /**
     * The asset argument is not stored. selectedAsset is set later, by showShow.
     */
    public TrayPresenter(HomeContract.Presenter view, EventSource context, Asset asset) {
        this(view, context);
    }

    /**
     * Finds the tray for a position and hands the response to the view. For example, with a layout
     * page size of 10 and a total of 25, a view-all card is appended first. A page size of -1
     * means no card is added.
     */
    private void updateTrayAssets(int trayPosition, AssetListResponse assetListResponse) {
        Tray tray = null;
        if (trays != null && trayPosition < trays.size()) {
            tray = trays.get(trayPosition);
        }
        if(tray != null && assetListResponse != null) {

            int pageSize = ApiParams.getRailPageSize(tray.getLayout());
            if (pageSize != -1 && assetListResponse.getTotalAsset() > pageSize) {
                addViewAllCard(tray, assetListResponse.getAssetList());
            }

            if(view != null)
                view.showPage(trayPosition, assetListResponse);
        }
    }

    /**
     * Any error with code 1898 triggers an SSO token fetch. When the token arrives, the original
     * action is replayed with the same asset. Other errors go straight to view.showError. Nothing
     * happens if the view is already gone.
     */
    private void handleError(final long requestCode, VCErrorResponse errorResponse, final Asset asset) {

        if (view == null) {
            return;
        }
        view.setLoading(false);
        if (errorResponse != null && 1898 == errorResponse.getCode()) {
            AuthManager.fetchSsoToken().subscribe(new Observer<String>() {
                @Override
                public void onError(Throwable t) {
                    if (t instanceof VTErrorResponseThrowable) {
                        VCErrorResponse errorResponse = ((VTErrorResponseThrowable) t).getErrorResponse();
                        if (view != null) {
                            view.showError(errorResponse);
                        }
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable b) {

                }

                @Override
                public void onNext(String s) {
                    // Codes 24, 25 and 26 map back to showSeason, showChannel and showAsset, which
                    // issue those codes. Any other code ends here without a retry.
                    switch ((int) requestCode) {
                        case 24:
                            showSeason(asset);
                            break;
                        case 25:
                            showChannel(asset);
                            break;
                        case 26:
                            showAsset(asset);
                            break;
                    }
                }

            });
        } else {
            view.showError(errorResponse);
        }
    }

    /**
     * Adds one row per non-null tray, each taking the next position. Null trays take no position.
     */
    private void addSeasonTrays(List<Tray> trays) {
        for (int i = 0; i < trays.size(); i++) {
            Tray tray = trays.get(i);

            if (tray != null) {
                // Rails that ApiParams does not support get their own "SeasonsRow" row and are
                // loaded as hard-coded trays.
                if (!ApiParams.isSupportedRail(tray)) {
                    RailContent railContent = new RailContent(tray.getLayout(), tray.getTitle(), trayPosition, tray.getId());
                    railContent.setTag("SeasonsRow");
                    if (view != null)
                        view.showTray(trayPosition, tray.getTitle(), railContent);

                    loadTray(trayPosition, tray, true, selectedAsset);
                    this.trays.put(trayPosition, tray);
                    trayPosition++;
                } else {
                    // Supported rails are loaded with 8 as the position. In loadTray's last branch
                    // that value becomes the request code, so the response takes onResponse's
                    // code-8 branch and is shown in the view's current item. EPG trays are the
                    // exception: they go through showPlayer with offsetPage(8).
                    loadTray(8, tray, false, selectedAsset);
                    this.trays.put(trayPosition, tray);
                    trayPosition++;
                }
            }
        }

        if (view != null) {
            view.showRowMap(this.trays);
        }
    }

    /**
     * Builds a single "SeasonsButton" row with one synthetic asset per tab that has at least one
     * tray; tabs without trays are skipped. A placeholder "EpisodesLayout" tray takes the row's
     * position so the trays map stays contiguous.
     */
    private void addSeasonTabs(TrayGroup trayGroup) {
        if (trayGroup != null && trayGroup.getTabs() != null) {
            RailContent railContent = new RailContent("EpisodesLayout", null, trayPosition, null, this);
            railContent.setTag("SeasonsButton");
            List<Asset> assets = new ArrayList<Asset>();
            for (TabItem tab : trayGroup.getTabs()) {
                List<Tray> tabTrays = getTabTrays(tab, trayGroup);
                if (AppUtils.isListNotEmpty(tabTrays) && seasonTabs != null) {
                    Asset asset = new Asset();
                    asset.setSeasonTab(tab);
                    asset.setSeasonTrays(tabTrays);
                    assets.add(asset);
                    seasonTabs.put(tab.getId(), asset);
                }
            }

            if (view != null) {
                view.showAssetMap(seasonTabs);
            }

            Tray tray = new Tray();
            tray.setLayout("EpisodesLayout");
            tray.setTrayPosition(trayPosition);

            trays.put(trayPosition, tray);
            trayPosition++;

            if (view != null) {
                view.showRowMap(trays);
                railContent.setItems(assets);
                view.showRows(assets, railContent);
            }
        }

    }

    /**
     * A missing or empty tray list only clears the loading indicator. Code 4, issued by
     * setSubscribed, stamps the group name on each tray as its tab name.
     */
    private void handleTrayResponse(TrayGroup trayGroup, long requestCode) {
        if(trayGroup == null || trayGroup.getTrayList() == null || trayGroup.getTrayList().isEmpty()) {
            if(view != null)
                view.setLoading(false);
            return;
        }
        List<Tray> trays = trayGroup.getTrayList();
        if (4L == requestCode) {
            for (Tray tray : trays) {
                if(tray!=null)
                    tray.setTabName(trayGroup.getName());
            }
        }
        // Without tabs, every tray becomes a row and the page advances. With tabs, trays whose tab
        // id equals "" become common rows first, and the tab button row is added after them. Trays
        // with a null tab id are skipped, because "".equals(null) is false.
        if (!trayGroup.hasTabs()) {
            if (trays != null && !trays.isEmpty()) {
                page++;
            }
            trayCount = trayGroup.getTrayCount();
            addDynamicTrays(trays);
        } else {
            List<Tray> traysForSeason = new ArrayList<Tray>();
            for (Tray tray : trays) {
                if (tray != null && "".equals(tray.getTabId())) {
                    traysForSeason.add(tray);
                }
            }
            if (traysForSeason.size() > 0) {
                addDynamicTrays(traysForSeason);
            }
            addSeasonTabs(trayGroup);
        }
    }

    /**
     * All rows are shown and recorded first, and only then is loading started. This way every
     * position already exists in the trays map when its response arrives.
     */
    private void addDynamicTrays(List<Tray> trays) {
        Map<Integer, Tray> dynamicTraysMap = new LinkedHashMap<>();
        if (trays != null) {
            for (int i = 0; i < trays.size(); i++) {
                Tray tray = trays.get(i);
                DebugLog.debugTagged("ContentValues", "handleTabResponseForDynamicTrays::mTrayPosition::" + trayPosition);
                RailContent railContent = new RailContent(tray.getLayout(), tray.getTitle(), trayPosition, tray.getId(), this);

                // The tray keeps its own position as well as being stored under it in the map.
                tray.setTrayPosition(trayPosition);

                // EPG rails get the channel cards
                addEpgCards(tray, railContent);

                // Marks that a continue-watching response is still expected, which changes how
                // onResponse hides the loading indicator.
                if (MetadataFormatter.isContinueWatchingTray(tray)) {
                    pendingContinueWatching = true;
                }

                if (view != null) {

                    if (!TextUtils.isEmpty(tray.getApiUrl())) {
                        railContent.setApiUrl(tray.getApiUrl());
                    }

                    view.showTray(trayPosition, tray.getTitle(), railContent);
                }

                dynamicTraysMap.put(trayPosition, tray);
                this.trays.put(trayPosition, tray);

                // Tracking Analytics
                Analytics.addTabImpression(tray, trayPosition);

                trayPosition++;
            }
        }
        if (view != null) {
            view.showRowMap(this.trays);
        }
        // Only the trays added in this call are loaded; earlier rows are not requested again.
        loadDynamicTrays(dynamicTraysMap);
    }

    /**
     * Works in whole seconds since the last save. For example, with a remote limit of 60, a save
     * 90 s ago refreshes, while a save 30 s ago uses the database. A save under one second ago
     * also refreshes, because 0 == 0. A negative stored time leaves the duration at 0, so it
     * refreshes too.
     */
    private boolean shouldRefreshContinueWatching() {
        long lastRequestTime = PreferenceStore.getLong(VootTVApplication.getInstance(), "continue_watching_last_time");
        long duration = 0;
        if (lastRequestTime >= 0) {
            duration = System.currentTimeMillis() - lastRequestTime;
        }
        return duration / 1000 > RemoteConfigManager.getInstance().getContinueWatchingRefreshDuration()
                || duration / 1000 == 0;
    }

    /**
     * These static helpers give outside code access to the private handleError, the view and
     * loadContinueWatchingFromList.
     */
    public static void dispatchError(TrayPresenter presenter, long requestCode, VCErrorResponse errorResponse, Asset asset) {
        presenter.handleError(requestCode, errorResponse, asset);
    }

    public static HomeContract.Presenter viewOf(TrayPresenter presenter) {
        return presenter.view;
    }

    public static void dispatchContinueWatching(TrayPresenter presenter, int trayPosition, Tray tray, boolean isHardCodedTray,
                                                boolean isUserTray, Asset asset, List<Asset> assets) {
        presenter.loadContinueWatchingFromList(trayPosition, tray, isHardCodedTray, isUserTray, asset, assets);
    }

    /**
     * Placeholder card that only carries a layout type. It is added to EPG rails before their data
     * loads.
     */
    private Asset createFavouriteCard() {
        Asset asset = new Asset();
        asset.setLayoutType("channelCardFavourite");
        return asset;
    }

    private Asset createSmallChannelCard() {
        Asset asset = new Asset();
        asset.setLayoutType("channelCardSmall");
        return asset;
    }

    /**
     * Rows with an API URL are loaded as hard-coded trays. Rows without one only report their
     * position to the view through setPageIndex.
     */
    private void loadDynamicTrays(Map<Integer, Tray> dynamicTraysMap) {
        if (dynamicTraysMap != null && !dynamicTraysMap.isEmpty()) {
            for (Map.Entry<Integer, Tray> entry : dynamicTraysMap.entrySet()) {
                int trayPosition = entry.getKey();
                DebugLog.debugTagged("ContentValues", "callDynamicTrayAPI::trayPosition::" + trayPosition);
                Tray tray = entry.getValue();
                if (tray != null && tray.getApiUrl() != null) {
                    loadTray(trayPosition, tray, true, selectedAsset);
                } else {
                    if (view != null) {
                        view.setPageIndex(entry.getKey());
                    }
                }
            }
        }
    }

    /**
     * Only the "EPGRail" layout gets the two placeholder cards, favourite first and small channel
     * second.
     */
    private void addEpgCards(Tray tray, RailContent railContent) {
        if (tray == null) {
            return;
        }
        if ("EPGRail".equals(tray.getLayout())) {
            List<Asset> assets = new ArrayList<Asset>();
            assets.add(createFavouriteCard());
            assets.add(createSmallChannelCard());
            railContent.setItems(assets);
        }
    }

    // Appends a "view all" card sized for the tray's layout
    private void addViewAllCard(Tray tray, List<Asset> assets) {
        // The list is modified in place. From updateTrayAssets this is the response's own list, so
        // the card is shown as its last item. The card copies the first asset's media type.
        if (AppUtils.isListNotEmpty(assets)) {
            Asset viewAllCard = new Asset();
            viewAllCard.setMediaType(assets.get(0).getMediaType());
            // A layout not listed still gets a card, but with no layout type. A null tray or
            // layout adds no card.
            if (tray != null && tray.getLayout() != null) {
                switch (tray.getLayout()) {
                    case "FeatureCardRail":
                    case "LiveEpgRail":
                    case "OriginalRail":
                        viewAllCard.setLayoutType("ViewAllLarge");
                        break;
                    case "ContentCardRail":
                    case "ContentAroundContentRail":
                    case "GridWithMetaRail":
                        viewAllCard.setLayoutType("ViewAllSmall");
                        break;
                    default:
                        break;
                }
                assets.add(viewAllCard);
            }
        }
    }

    /**
     * The request code is ApiParams.offsetPage(position), which onResponse and onFailure turn back
     * into a position with toPageIndex. The response goes to a ResponseCallback rather than to
     * this object.
     */
    private void fetchTray(final int trayPosition, final Tray tray, final boolean isHardCodedTray,
                           final boolean isUserTray, final Asset asset) {
        if (commonService != null) {
            long requestCode = ApiParams.offsetPage(trayPosition);
            ResponseCallback callback = new ResponseCallback(this, trayPosition, tray, isHardCodedTray, asset);
            commonService.getRequest(requestCode, AssetListResponse.class, callback, ApiParams.getBaseUrlByTrayType(tray.getTrayType()),
                    tray.getApiUrl(), ApiParams.versionAccessHeaders(isUserTray), ApiParams.railParams(tray, asset));
        }
    }

    private void fetchContinueWatchingFromApi(final int trayPosition, Tray tray, boolean isHardCodedTray,
                                              boolean isUserTray, final Asset asset) {
        DebugLog.debugTagged("ContentValues", "ContinueWatching: fetch from API");
        fetchTray(trayPosition, tray, isHardCodedTray, isUserTray, asset);
    }

    /**
     * Returns the trays whose tab id equals the tab's id, in group order. A null tab, a null id or
     * an empty group gives an empty list.
     */
    private List<Tray> getTabTrays(TabItem tab, TrayGroup trayGroup) {
        List<Tray> trays = new ArrayList<Tray>();
        if (tab == null || tab.getId() == null)
            return trays;

        if (trayGroup == null || !AppUtils.isListNotEmpty(trayGroup.getTrayList()))
            return trays;

        for (Tray tray : trayGroup.getTrayList()) {
            if (tab.getId().equals(tray.getTabId())) {
                trays.add(tray);
            }
        }

        return trays;
    }

    /**
     * The timestamp is written even when the response is empty, so the refresh window restarts
     * either way. Stored entries are cleared only when there are new assets to write.
     */
    private void saveContinueWatching(AssetListResponse assetListResponse) {
        DebugLog.debugTagged("ContentValues", "ContinueWatching: handleContinueWatchingResponse");
        PreferenceStore.putLong(VootTVApplication.getInstance(), "continue_watching_last_time", System.currentTimeMillis());
        try {
            if (assetListResponse != null && AppUtils.isListNotEmpty(assetListResponse.getAssetList())) {
                MediaDbUtils.clearEntries(VootTVApplication.getInstance());
                List<Asset> assets = assetListResponse.getAssetList();
                if (AppUtils.isListNotEmpty(assets)) {

                    // One timestamp is shared by the whole batch. Priority counts down with list
                    // order; for example, three assets at time T get priorities T+3, T+2 and T+1,
                    // so earlier items rank higher.
                    long currentTime = System.currentTimeMillis();
                    for (int i = 0; i < assets.size(); i++) {
                        Asset asset = assets.get(i);
                        if (asset != null) {
                            ContinueWatchingEntity entry = MediaEntryMapper.toEntry(asset);

                            if (entry != null) {
                                entry.setUpdatedTime(currentTime);
                                MediaDbUtils.saveEntry(VootTVApplication.getInstance(), entry);
                            }

                            asset.setPriority(currentTime + assets.size() - i);
                            // The asset's position is cast to int for the watch-next job. An
                            // exception anywhere in the loop stops it and is only logged.
                            WatchNextJobScheduler.scheduleAddJob(VootTVApplication.getInstance(), asset, (int) asset.getPosition());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            DebugLog.errorTaggedWithThrowable("ContentValues", ex.getMessage(), ex);
        }
    }

    /**
     * If a refresh is due, the row goes to the network. Otherwise the database is read on the io
     * scheduler and the result is delivered on the main thread.
     */
    private void handleContinueWatchingTray(final int trayPosition, final Tray tray, final boolean isHardCodedTray,
                                            final boolean isUserTray, final Asset asset) {
        DebugLog.debugTagged("ContentValues", "ContinueWatching: handleContinueWatchingTray");
        if (shouldRefreshContinueWatching()) {
            fetchContinueWatchingFromApi(trayPosition, tray, isHardCodedTray, isUserTray, asset);
        } else {
            String userId = UserPrefs.getUserIdValue();
            int maxAssets = RemoteConfigManager.getInstance().getMaxAssetsLimit();
            MediaDbUtils.getEntriesByCategory(VootTVApplication.getInstance(), userId, maxAssets)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Asset>>() {
                        @Override
                        public void onError(Throwable t) {
                            DebugLog.debug("handleContinueWatchingTray onError");
                            // A read error passes null, which makes loadContinueWatchingFromList
                            // fall back to the API.
                            loadContinueWatchingFromList(trayPosition, tray, isHardCodedTray, isUserTray, asset, null);
                        }

                        @Override
                        public void onComplete() {
                            DebugLog.debug("handleContinueWatchingTray onComplete");
                        }

                        @Override
                        public void onSubscribe(Disposable b) {
                            DebugLog.debug("handleContinueWatchingTray onSubscribe");
                        }

                        @Override
                        public void onNext(List<Asset> assets) {
                            DebugLog.debug("handleContinueWatchingTray onNext");
                            loadContinueWatchingFromList(trayPosition, tray, isHardCodedTray, isUserTray, asset, assets);
                        }
                    });
        }
    }

    /**
     * A non-empty list becomes a response whose total equals its size, so the view-all check in
     * updateTrayAssets compares the list size with the page size. An empty or null list falls back
     * to the API.
     */
    private void loadContinueWatchingFromList(int trayPosition, Tray tray, boolean isHardCodedTray, boolean isUserTray,
                                              Asset asset, List<Asset> assets) {
        try {
            if (AppUtils.isListNotEmpty(assets)) {
                DebugLog.debugTagged("ContentValues", "ContinueWatching: " + assets);
                AssetListResponse assetListResponse = new AssetListResponse();
                assetListResponse.setAssetList(assets);
                assetListResponse.setTotalAsset(assets.size());
                hideLoadingDelayed(assetListResponse);
                pendingContinueWatching = false;
                updateTrayAssets(trayPosition, assetListResponse);
            } else {
                fetchContinueWatchingFromApi(trayPosition, tray, isHardCodedTray, isUserTray, asset);
            }
        } catch (Exception ex) {
            DebugLog.errorTaggedWithThrowable("ContentValues", ex.getMessage(), ex);
        }
    }

    @Override
    public void start() {
    }

    /**
     * The trays map and counters are kept; only references are dropped. reset() does not restore
     * the services, so later loads do nothing.
     */
    @Override
    public void stop() {
        selectedAsset = null;
        view = null;
        context = null;
        commonService = null;
        onBoardService = null;
        if (seasonTabs != null) {
            seasonTabs.clear();
            seasonTabs = null;
        }
    }

    @Override
    public EventSource getDataManager() {
        return context;
    }

    /**
     * The boolean argument is unused. It requests tray group page "page" from trayUrl with code 4,
     * and the response goes through handleTrayResponse.
     */
    @Override
    public void setSubscribed(String trayUrl, boolean subscribed) {
        if (commonService != null) {
            commonService.getView(4L, TrayGroup.class, this, trayUrl, ApiParams.pageParams(page));
        }
    }

    /**
     * Returns the paging state to the first page. The view, the services and the cache are left
     * unchanged.
     */
    public void reset() {

        if (trays != null) {
            trays.clear();
        }

        trayCount = 0;
        page = 1;
        requestInFlight = false;

        trayPosition = 0;

        if (seasonTabs != null) {
            seasonTabs.clear();
        }

        requestPage = 1;

        totalItems = 0;
        loadedItems = 0;

        selectedAsset = null;
        pendingContinueWatching = false;
    }

    /**
     * Requests the next page of one row. requestPage is incremented before the call, so the first
     * use after a reset asks for page 2. The request code is the raw position, unlike fetchTray,
     * which uses offsetPage.
     */
    @Override
    public void showRowError(int trayPosition, String trayUrl, Tray tray) {

        if (requestInFlight) {
            return;
        }

        requestInFlight = true;
        if (view != null) {
            view.setLoading(false);
        }
        requestPage++;
        boolean isUserTray = false;
        if (tray != null && tray.getMeta() != null) {
            isUserTray = tray.getMeta().isUserTray();
        }

        // Used when the tray has no tray type.
        String trayType = "editorial";
        if (tray != null && !TextUtils.isEmpty(tray.getTrayType())) {
            trayType = tray.getTrayType();
        }
        if (commonService != null && !TextUtils.isEmpty(trayUrl)) {
            commonService.getRequest(trayPosition, AssetListResponse.class, this, ApiParams.getBaseUrlByTrayType(trayType), trayUrl,
                    ApiParams.versionAccessHeaders(isUserTray), ApiParams.railPageParams(requestPage, tray, selectedAsset));
        }
    }

    /**
     * Uses code 29, which onResponse hands straight to view.showAssets without touching any row.
     */
    @Override
    public void showEpisode(Asset asset) {

        if (view != null) {
            view.setLoading(true);
        }
        if (commonService != null && asset != null && asset.getId() != null) {
            commonService.getRequest(29L, AssetListResponse.class, this,
                    ApiParams.getBaseUrlByTrayType("watchNow"), null, ApiParams.versionAccessHeaders(true),
                    ApiParams.idParams(asset.getId()));
        }
    }

    /**
     * The caller chooses the request code. The tray group response still goes through
     * handleTrayResponse, which treats code 4 specially.
     */
    @Override
    public void showMessage(String callBackUrl, int requestCode) {
        if (commonService != null) {
            commonService.getView(requestCode, TrayGroup.class, this, callBackUrl, null);
        }
    }

    /**
     * Sends a POST with the access token to the asset's favourite path. A failure goes through
     * handleError, which can retry after a token refresh.
     */
    @Override
    public void showSeason(final Asset seasonAsset) {
        if (view != null) {
            view.setLoading(true);
        }
        if (commonService != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("accessToken", UserPrefs.getAccessToken());
            commonService.postRequest(24L, ActionResponse.class, new VCResponseCallback() {
                @Override
                public void onFailure(long requestCode, VCErrorResponse error) {
                    handleError(requestCode, error, seasonAsset);
                }

                @Override
                public void onResponse(long requestCode, Object result) {
                    if (view == null) {
                        return;
                    }
                    view.setLoading(false);
                    if (result != null && result instanceof ActionResponse) {
                        view.showResult(requestCode, (ActionResponse) result);
                    }
                }
            }, buildFavouritePath(seasonAsset), "", null, params, null);
        }
    }

    /**
     * Fetches the next tray group page only when idle and when fewer than trayCount rows exist.
     * For example, with trayCount 20 and 12 rows it fetches; with 20 rows it stops. Placeholder
     * and tab rows count toward the size.
     */
    @Override
    public void showTitle(String callBackUrl) {
        if (requestInFlight || trays == null || trays.size() >= trayCount) {
            return;
        }

        requestInFlight = true;
        setSubscribed(callBackUrl, false);
    }

    @Override
    public void onAssetFocused(Asset asset) {
        if (view != null) {
            view.showItem(asset);
        }
    }

    @Override
    public void onSubscribeButtonClicked() {
    }

    /**
     * For example, a total of 50 set by a code-8 response, after pages of 20 and 20, gives 40
     * loaded, so it returns true. A further 10 makes it 50, and it returns false.
     */
    @Override
    public boolean isActive() {
        return totalItems > loadedItems;
    }

    /**
     * Starts a new count for row paging: page 1, nothing loaded, total 0.
     */
    @Override
    public void showLoading() {
        requestPage = 1;
        loadedItems = 0;
        setSelectedTab(0);
    }

    @Override
    public void setSelectedTab(int section) {
        totalItems = section;
    }

    @Override
    public void showTabAt(int position) {
        loadedItems += position;
    }

    /**
     * Expects one of the synthetic tab assets built by addSeasonTabs, and adds its trays as new
     * rows.
     */
    @Override
    public void showMovie(Asset asset) {
        if (asset != null && AppUtils.isListNotEmpty(asset.getSeasonTrays())) {
            addSeasonTrays(asset.getSeasonTrays());
        }
    }

    /**
     * The asset is kept as selectedAsset even when no request can be made. Later EPG and rail
     * parameters read it.
     */
    @Override
    public void showShow(Asset asset) {
        if (asset == null) {
            return;
        }

        selectedAsset = asset;

        if (commonService == null || TextUtils.isEmpty(asset.getId())) {
            return;
        }
        if (view != null) {
            view.setLoading(true);
        }
        commonService.getAssetDetails(7L, TrayGroup.class, this,
                MetadataFormatter.getTrackingMediaType(asset), asset.getId(), ApiParams.railParams(null, selectedAsset));
    }

    /**
     * Sends a DELETE on the favourite path with the access token as a query value.
     */
    @Override
    public void showChannel(final Asset channelAsset) {
        if (view != null) {
            view.setLoading(true);
        }
        if (commonService != null) {
            Map<String, String> query = new HashMap<String, String>();
            query.put("accessToken", UserPrefs.getAccessToken());
            commonService.deleteRequest(25L, ActionResponse.class, new VCResponseCallback() {
                @Override
                public void onFailure(long requestCode, VCErrorResponse error) {
                    handleError(requestCode, error, channelAsset);
                }

                @Override
                public void onResponse(long requestCode, Object result) {
                    if (view == null) {
                        return;
                    }
                    view.setLoading(false);
                    if (result != null && result instanceof ActionResponse) {
                        view.showResult(requestCode, (ActionResponse) result);
                    }
                }
            }, buildFavouritePath(channelAsset), "", query, null);
        }
    }

    /**
     * The asset must be non-null with an id; the path is the "favourite" base URL, then the id,
     * then "/".
     */
    @NonNull
    private String buildFavouritePath(Asset channelAsset) {
        return ApiParams.getBaseUrlByTrayType("favourite") + channelAsset.getId() + "/";
    }

    /**
     * Sends a GET on the favourite path with user-tray headers and expects an ActionResponse.
     */
    @Override
    public void showAsset(final Asset asset) {
        if (view != null) {
            view.setLoading(true);
        }
        if (commonService != null) {
            commonService.getRequest(26L, ActionResponse.class, new VCResponseCallback() {
                @Override
                public void onFailure(long requestCode, VCErrorResponse error) {
                    handleError(requestCode, error, asset);
                }

                @Override
                public void onResponse(long requestCode, Object result) {
                    if (view == null) {
                        return;
                    }
                    view.setLoading(false);
                    if (result != null && result instanceof ActionResponse) {
                        view.showResult(requestCode, (ActionResponse) result);
                    }
                }
            }, buildFavouritePath(asset), "", ApiParams.versionAccessHeaders(true), null);
        }
    }

    /**
     * Picks one of three routes: EPG sub-type trays go through showPlayer, hard-coded trays go
     * through fetchTray or the continue-watching logic, and all others are requested directly with
     * the position as the request code.
     */
    public void loadTray(int trayPosition, Tray tray, boolean isHardCodedTray, Asset asset) {
        if (commonService == null || tray == null) {
            return;
        }
        boolean isUserTray = false;
        if (tray.getMeta() != null) {
            isUserTray = tray.getMeta().isUserTray();
        }

        String traySubType = tray.getTraySubType();
        if (traySubType != null && traySubType.equalsIgnoreCase("epg")) {
            // Channel ids come from the selected asset when there is one; otherwise they are
            // joined from the tray's meta asset list.
            String epgChannelIds = "";
            if (selectedAsset != null) {
                epgChannelIds = selectedAsset.getId();
            } else if (tray.getMeta() != null && AppUtils.isListNotEmpty(tray.getMeta().getAssetList())) {
                epgChannelIds = ApiParams.joinAssetIds(tray.getMeta().getAssetList());
            }
            String day = "1440";
            if (tray.getLayout().equalsIgnoreCase("LiveEpgRail")) {
                day = "15";
            }

            showPlayer(ApiParams.offsetPage(trayPosition), epgChannelIds, isUserTray, day, false);

        } else if (isHardCodedTray) {
            // Only continue-watching trays with the "ContinueWatchRail" layout use the database.
            // Signed-out users always fetch from the API.
            if (MetadataFormatter.isContinueWatchingTray(tray)
                    && "ContinueWatchRail".equalsIgnoreCase(tray.getLayout())) {
                if (UserPrefs.isLoggedIn()) {
                    handleContinueWatchingTray(trayPosition, tray, isHardCodedTray, isUserTray, asset);
                } else {
                    fetchContinueWatchingFromApi(trayPosition, tray, isHardCodedTray, isUserTray, asset);
                }
            } else {
                fetchTray(trayPosition, tray, isHardCodedTray, isUserTray, asset);
            }
        } else {
            commonService.getRequest(trayPosition, AssetListResponse.class, this, ApiParams.getBaseUrlByTrayType(tray.getTrayType()), tray.getApiUrl(),
                    ApiParams.versionAccessHeaders(isUserTray), ApiParams.railPageParams(requestPage, tray, asset));
        }
    }

    @Override
    public void onAssetClick(Asset asset) {
        // Do nothing
    }

    /**
     * Uses code 31. onResponse shows only the first asset of the result.
     */
    public void loadAssetById(String assetId) {
        if (commonService != null) {
            if (TextUtils.isEmpty(assetId)) {
                return;
            }
            if (view != null) {
                view.setLoading(true);
            }
            commonService.getAssetById(31L, AssetListResponse.class, this, assetId,
                    ApiParams.railParams(null, null));
        }
    }

    /**
     * Codes of 1000 or more are treated as offset row codes and turned back into a position, so
     * the view can settle that row. requestInFlight was just cleared, so every lower code asks the
     * view to retry.
     */
    @Override
    public void onFailure(long requestCode, VCErrorResponse error) {
        requestInFlight = false;
        if (error != null) {
            DebugLog.debugTagged("ContentValues", "Error code: " + error.getCode());
        }
        if (view != null) {
            view.setLoading(false);

            if (requestCode >= 1000L) {
                int pageIndex = ApiParams.toPageIndex(requestCode);
                view.setPageIndex(pageIndex);
            } else if (!requestInFlight) {
                view.onRetryClicked();
            }
        }
    }

    /**
     * requestInFlight is cleared before the null check, so a null result still unblocks paging.
     */
    @Override
    public void onResponse(long requestCode, Object result) {
        requestInFlight = false;
        if (result == null) {
            return;
        }
        if (result instanceof TrayGroup) {
            TrayGroup trayGroup = (TrayGroup) result;
            handleTrayResponse(trayGroup, requestCode);
        } else if (result instanceof AssetListResponse) {

            if (29L == requestCode) {
                if (view != null) {
                    view.showAssets((AssetListResponse) result);
                }
                return;
            }

            AssetListResponse assetListResponse = (AssetListResponse) result;
            if (assetListResponse == null || view == null) {
                return;
            }

            // Code 39 results are cached under the selected asset's id and read back before being
            // shown as search results.
            if (39L == requestCode) {

                if (trayCache != null && selectedAsset != null) {
                    trayCache.put(selectedAsset.getId(), assetListResponse);
                    assetListResponse = trayCache.get(selectedAsset.getId());
                }
                view.showSearch(assetListResponse);
            } else if (31L == requestCode) {
                if (AppUtils.isListNotEmpty(assetListResponse.getAssetList())) {
                    view.showItemDetail(assetListResponse.getAssetList().get(0));
                }
            } else if (10L == requestCode || 34L == requestCode) {
                if (assetListResponse.getAssetList() != null) {
                    showTabAt(assetListResponse.getAssetList().size());
                }
                hideLoadingDelayed(result);
                view.showList(assetListResponse);
            } else if (8L == requestCode) {
                DebugLog.debugTagged("ContentValues", "In onResponse ::REQUEST_CODE_PROGRAM_INFO_BUTTON_CLICK");
                setSelectedTab(assetListResponse.getTotalAsset());
                if (assetListResponse.getAssetList() != null) {
                    showTabAt(assetListResponse.getAssetList().size());
                }
                hideLoadingDelayed(result);
                view.showPageWith(view.getCurrentItem(), assetListResponse);
            } else {

                // Any other code is a row response. For example, a FeatureCardRail with page size
                // 10 that returns 14 assets is cut to the first 10. If the server total is 30,
                // updateTrayAssets then appends a view-all card.
                int trayPosition = ApiParams.toPageIndex(requestCode);
                DebugLog.debugTagged("ContentValues", "onResponse TrayPosition::" + trayPosition);
                Tray tray = null;
                if (trays != null && trayPosition < trays.size()) {
                    tray = trays.get(trayPosition);
                }
                if (tray != null
                        && ("FeatureCardRail".equalsIgnoreCase(tray.getLayout())
                        || "OriginalRail".equalsIgnoreCase(tray.getLayout()))) {
                    int pageSize = ApiParams.getRailPageSize(tray.getLayout());
                    if (assetListResponse.getAssetList().size() >= pageSize) {
                        assetListResponse.setAssetList(assetListResponse.getAssetList().subList(0, pageSize));
                    }
                }

                // LiveEpgRail responses are trimmed the same way. Other EPG responses are cached
                // under the selected asset's id, which showPlayer later looks up by channel ids.
                if (MetadataFormatter.isEpgTray(tray)) {
                    if ("LiveEpgRail".equalsIgnoreCase(tray.getLayout())) {
                        int pageSize = ApiParams.getRailPageSize(tray.getLayout());
                        if (assetListResponse.getAssetList().size() >= pageSize) {
                            assetListResponse.setAssetList(assetListResponse.getAssetList().subList(0, pageSize));
                        }
                    } else {
                        if (trayCache != null && selectedAsset != null) {
                            trayCache.put(selectedAsset.getId(), assetListResponse);
                            assetListResponse = trayCache.get(selectedAsset.getId());
                        }
                    }
                }

                // While a continue-watching response is pending, other rows leave the loading
                // indicator alone. The continue-watching response hides it, clears the flag and
                // saves the assets to the database.
                if (!pendingContinueWatching) {
                    hideLoadingDelayed(result);
                } else {
                    if (MetadataFormatter.isContinueWatchingTray(tray)) {
                        hideLoadingDelayed(result);
                        pendingContinueWatching = false;
                        saveContinueWatching(assetListResponse);
                    }
                }
                updateTrayAssets(ApiParams.toPageIndex(requestCode), assetListResponse);
            }
        } else {
            hideLoadingDelayed(result);
        }
    }

    /**
     * Only asset lists with a non-null list schedule the hide. new Handler() binds to the calling
     * thread's looper, and the view is checked again when the delay fires because stop may have
     * run by then.
     */
    private void hideLoadingDelayed(Object result) {
        if (view != null && result instanceof AssetListResponse) {
            AssetListResponse assetListResponse = (AssetListResponse) result;
            if (assetListResponse != null && assetListResponse.getAssetList() != null) {
                new Handler().postDelayed(() -> {
                    if (view != null)
                        view.setLoading(false);
                }, ViewVisibilityUtils.DEFAULT_DURATION);
            }
        }
    }

    /**
     * On a cache hit, a call from the event source shows the cached list as search results;
     * otherwise the list is replayed through onResponse with the same code, so it follows the
     * normal row path. Empty channel ids skip the cache, but the EPG request is still made.
     */
    @Override
    public void showPlayer(long requestCode, String channelIds, boolean isUserTray, String day, boolean isFromEventSource) {
        boolean fromNetwork = true;
        if (!TextUtils.isEmpty(channelIds) && trayCache != null) {
            AssetListResponse assetListResponse = trayCache.get(channelIds);
            if (assetListResponse != null) {
                fromNetwork = false;
                if (isFromEventSource) {
                    if (view != null)
                        view.showSearch(assetListResponse);
                } else {
                    onResponse(requestCode, assetListResponse);
                }
            }
        }
        if (fromNetwork && commonService != null) {
            commonService.getRequest(requestCode, AssetListResponse.class, this, ApiParams.getBaseUrlByTrayType("epg"), null,
                    ApiParams.versionAccessHeaders(isUserTray), ApiParams.epgParams(day, channelIds));
        }
    }

    /**
     * Each call creates and subscribes a new subscriber, so each resume should be paired with a
     * release.
     */
    @Override
    public void resume() {
        eventSubscriber = new EventSubscriber();
        eventSubscriber.subscribe(context, "ContentValues", this);
    }

    @Override
    public void release() {
        if (eventSubscriber != null) {
            eventSubscriber.unsubscribe();
        }
    }

    /**
     * Events delivered through the subscriber are received here and ignored.
     */
    @Override
    public void onEvent(Object event) {

    }
}
