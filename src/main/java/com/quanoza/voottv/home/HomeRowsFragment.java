/*
 * Builds the home page's vertical list of rails for one menu tab and applies the TrayPresenter's
 * callbacks that fill it. onCreateView reads nothing itself: onCreate takes the tab from the
 * arguments, then onCreateView creates the presenter and rowsAdapter, registers this fragment as
 * listener and asks the presenter for the tab's data. showTray appends empty rails, showRowMap
 * records the Tray behind each rail index, and showPage later fills the rail whose
 * getSelectedIndex matches the page position. Selection updates the current rail and asset,
 * requests more rows near the end, and schedules a player refresh for when an EPG card's program
 * ends. resetState and onDestroyView clear rowMap, currentAsset and lastSelectedPosition, which
 * these paths share.
 */
package com.quanoza.voottv.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.cards.VTEPGCardView;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.programInfo.ProgramInfoFragment;
import com.quanoza.voottv.viewall.VTViewAllGridFragment;

import account.model.ActionResponse;
import app.session.UserSession;
import app.analytics.MixpanelEventManager;
import app.browse.RailContent;
import app.tv.util.MetadataFormatter;
import app.tv.util.PlayerNavigator;
import app.tv.util.RailLayouts;
import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.asset.model.TabItem;
import app.asset.model.Tray;
import app.model.core.ResultStatus;
import app.ui.base.BaseActivity;
import app.ui.base.BaseGuidedStepFragment;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.DebugLog;
import app.util.FragmentUtils;
import app.util.PreferenceStore;
import app.util.ViewVisibilityUtils;
import app.home.HomeContract;
import app.home.HomeRowPresenter;
import app.home.TrayPresenter;
import e.k.b.m.menu.MenuItem;
import app.telemetry.PerformanceTracer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom rows fragment used for home page
 */
public class HomeRowsFragment extends BaseGuidedStepFragment implements HomeContract.Presenter, BaseOnItemViewSelectedListener<Object>, BaseOnItemViewClickedListener<Object> {

    /**
     * Size of the trailing window of rows: selecting a row inside it triggers presenter.showTitle
     * for more data (see isNearEnd).
     */
    public static final int PREFETCH_COUNT = 5;

    public static final String TAG = HomeRowsFragment.class.getSimpleName();

    @BindView(R.id.container_list)
    public VerticalGridView mVerticalGridView;

    @BindView(R.id.masthead_layout)
    public View mMastheadLayout;

    @BindView(R.id.channels_layout)
    public View mChannelsLayout;

    @BindView(R.id.progress_img)
    public CustomProgressBar mProgressBar;

    @BindView(R.id.place_holder_shimmer_mast)
    public LinearLayout mShimmerView;

    public Unbinder unbinder;

    /**
     * Tray for each rail, keyed by the rail index given to showRowMap; LinkedHashMap keeps arrival
     * order. Clicks read it to choose view-all or continue-watching handling. onDestroyView sets
     * it to null, which is why most readers check for null first.
     */
    public Map<Integer, Tray> rowMap = new LinkedHashMap<>();
    public TrayPresenter presenter;
    public ArrayObjectAdapter rowsAdapter;
    public RailContent currentMediaListing;
    public VTEPGCardView epgCardView;
    public MenuItem tabData;
    public Asset currentAsset;
    public boolean isSettingTapped;
    public BaseActivity host;
    private boolean presenterResumedOnCreate;

    /**
     * Adapter position of the last selected row, or -1 when none. isNearEnd's caller uses it to
     * avoid repeat requests for the same row, and handleKeyEvent uses it to hold focus at the
     * first and last rows.
     */
    public int lastSelectedPosition = -1;

    /**
     * Created on the thread that constructs the fragment, so its runnables run on that thread's
     * looper; only refreshRunnable is posted to it.
     */
    public final Handler handler = new Handler();
    /**
     * Posted by scheduleRefresh to run when the focused EPG program ends; it asks the presenter to
     * show the player for currentAsset again. onDestroyView removes it so it can't fire after the
     * view is gone.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLog.debugTagged(TAG, "Inside runnable HomeRows");

            if (presenter != null && currentAsset != null)
                presenter.showPlayer(39L, currentAsset.getId(), false, "1440", true);
        }
    };

    public HomeRowsFragment() {

    }

    /**
     * creates a new instance of HomeRowsFragment using given data
     *
     * @param menuItem
     * @param pageNumber
     * @param isSettingTapped boolean
     * @return
     */
    public static HomeRowsFragment newInstance(MenuItem menuItem, int pageNumber, boolean isSettingTapped) {
        // The argument keys written here must match the ones onCreate reads.
        HomeRowsFragment fragment = new HomeRowsFragment();
        Bundle args = new Bundle();
        args.putParcelable("tab_data", menuItem);
        args.putInt("tab_position", pageNumber);
        args.putBoolean("is_setting_tapped", isSettingTapped);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * fetches data for the current tab if tab data is available
     */
    private void fetchTabData() {
        // Guards calls from updateMyVootPage that arrive after the fragment has left its activity.
        if (!isAdded())
            return;

        DebugLog.debugTagged(TAG, "fetchTabData called");

        if (tabData != null && presenter != null) {
            // Clears the is_refresh_home preference, then requests the tab's data through
            // presenter.setSubscribed with the tab's view type.
            PreferenceStore.putBoolean(VootTVApplication.getInstance(), "is_refresh_home", false);
            presenter.setSubscribed(tabData.getViewType(), false);
        }
    }

    /**
     * True when the selected row lies in the last PREFETCH_COUNT positions, or whenever
     * rowsAdapter.size() is below PREFETCH_COUNT. Example: with size() at 12, startPosition is 7, so
     * positions 7 to 11 return true; with size() at 3, any position returns true.
     */
    private boolean isNearEnd(int selectedPosition) {
        if (rowsAdapter == null)
            return false;

        int startPosition = rowsAdapter.size()
                - PREFETCH_COUNT;

        return (rowsAdapter.size() < PREFETCH_COUNT) || (selectedPosition >= startPosition);
    }

    /**
     * resets all data and states related and bound to the ui
     */
    private void resetState() {
        // Clears presenter state, adapter rows, the tray map and the selection fields, so a
        // refetch starts like a first load; resetting lastSelectedPosition to -1 makes the next
        // selection count as a new row.
        if (presenter != null)
            presenter.reset();

        if (rowsAdapter != null)
            rowsAdapter.clear();

        if (rowMap != null) {
            rowMap.clear();
        }

        currentAsset = null;
        currentMediaListing = null;

        lastSelectedPosition = -1;
        epgCardView = null;
    }

    @Override
    public void showBanner(ResultStatus block) {

    }

    @Override
    public void setLoading(boolean block) {
        if (!isAdded())
            return;

        if (mProgressBar != null) {
            // The progress bar appears only while the shimmer placeholder is hidden, so the two
            // loading indicators never show together; when loading ends, both are hidden.
            if (block) {
                if (ViewVisibilityUtils.isHidden(mShimmerView)) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            } else {
                mProgressBar.setVisibility(View.GONE);
                ViewVisibilityUtils.hide(mShimmerView);
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRows(List<Asset> list, RailContent mediaListing) {

    }

    @Override
    public void showTray(long pos, String label, RailContent data) {

        // Appends one rail per call, with a HeaderItem built from pos and label when the label is
        // non-empty, and without a header otherwise. showPage and setPageIndex later find rails
        // through getSelectedIndex.
        if (rowsAdapter != null) {

            if (!TextUtils.isEmpty(label)) {
                HeaderItem headerItem = new HeaderItem(pos, label);
                rowsAdapter.add(new ListRow(headerItem, data));
            } else {
                rowsAdapter.add(new ListRow(data));
            }

        }
    }

    @Override
    public void showRowMap(Map<Integer, Tray> trayMap) {
        // Merges entries into rowMap, and a duplicate key overwrites the earlier Tray. Null or
        // empty input is ignored, and so is every call after onDestroyView has set rowMap to null.
        if (trayMap == null || trayMap.isEmpty())
            return;

        if (rowMap == null)
            return;

        for (Map.Entry<Integer, Tray> entry : trayMap.entrySet()) {

            if (entry != null)
                rowMap.put(entry.getKey(), entry.getValue());

        }
    }

    /**
     * shows row for given position with data
     *
     * @param position
     * @param data
     */
    @Override
    public void showPage(int position, AssetListResponse data) {
        DebugLog.debugTagged(TAG, "Inside onDynamicTraysResponse trayPosition::" + position);

        // A missing adapter or response, or an empty asset list, is passed to setPageIndex, which
        // drops the matching rail if it is still empty.
        if (rowsAdapter == null || data == null || !AppUtils.isListNotEmpty(data.getAssetList())) {
            setPageIndex(position);
            return;
        }

        List<Asset> assetList = data.getAssetList();

        // Scans every row. Each row's getAdapter() is cast to RailContent, so a row holding anything else
        // would throw here.
        for (int i = 0; i < rowsAdapter.size(); i++) {
            RailContent mediaListingAdapter = (RailContent) ((ListRow) rowsAdapter.get(i)).getAdapter();

            DebugLog.debugTagged(TAG, "Inside onDynamicTraysResponse trayPosition::" + position + "::mediaListingAdapter.getTryPostion()::" + mediaListingAdapter.getSelectedIndex());

            if (mediaListingAdapter == null || mediaListingAdapter.getSelectedIndex() != position)
                continue;

            // On the EPG rail, with more than 3 assets, the second asset is flagged as the last
            // item and the third gets the "Popular Catch-up" header; with 5 assets, index 1 is
            // flagged and index 2 is headed.
            if ("EPGRail".equals(mediaListingAdapter.getTitle())) {
                if (assetList != null && assetList.size() > 3) {
                    assetList.get(1).setLastItem(true);
                    assetList.get(2).setHeaderTitle("Popular Catch-up");
                }
            }

            // The live EPG channel rail gets a single parent Asset, with its id taken from the
            // first asset's channel id and the whole list as EPG data, instead of one card per
            // asset. Every other rail appends the assets.
            if ("LiveEpgChannelRail".equals(mediaListingAdapter.getTitle())) {
                if (AppUtils.isListNotEmpty(assetList)) {
                    Asset parentAsset = new Asset();
                    parentAsset.setId(assetList.get(0).getChannelId());
                    parentAsset.setEpgDataList(assetList);
                    mediaListingAdapter.add(parentAsset);
                } else
                    setPageIndex(position);
            } else {
                mediaListingAdapter.addItems(assetList);
            }

            // For recommendation or continue-watching trays, the response label replaces the
            // header: the tray title is updated and row i is swapped for a new ListRow that holds the
            // same RailContent.
            if (rowMap != null && position < rowMap.size()) {
                Tray tray = rowMap.get(position);

                if ((MetadataFormatter.isRecommendationTray(tray) || MetadataFormatter.isContinueWatchingTray(tray)) && !TextUtils.isEmpty(data.getLabel())) {
                    HeaderItem headerItem = new HeaderItem(position, data.getLabel());
                    if (tray != null)
                        tray.setTitle(data.getLabel());
                    rowsAdapter.replace(i, new ListRow(headerItem, mediaListingAdapter));
                }

            }

            // Only the first rail that matches is filled.
            break;
        }


        // Focus returns to the rows after each delivered page, and then the running performance
        // trace is stopped.
        if (host != null)
            ((HomeActivity) host).focusRowsFragment();

        PerformanceTracer.getInstance().stopTrace();
    }

    @Override
    public void showList(AssetListResponse list) {
        // Empty Stub
    }

    @Override
    public void showEmpty() {
        // Empty Stub
    }

    @Override
    public void showError(VCErrorResponse errorResponse) {
        // Only auth errors are forwarded to the activity; other errors are dropped here.
        if (errorResponse != null && ApiParams.isHandledErrorCode(errorResponse))
            showErrorResponse(errorResponse);
    }

    @Override
    public void showResult(long pos, ActionResponse response) {
        // Empty Stub
    }

    @Override
    public void showAssets(AssetListResponse assetList) {
        // Empty Stub
    }

    @Override
    public void showSearch(AssetListResponse assetList) {
        // Feeds the EPG card recorded by the last selection. It builds a parent asset the same way
        // as showPage's live channel branch. Nothing happens if no EPG card has been selected
        // since the last reset.
        if (epgCardView != null && assetList != null) {
            if (AppUtils.isListNotEmpty(assetList.getAssetList())) {
                Asset parentAsset = new Asset();

                if (assetList.getAssetList().get(0) != null)
                    parentAsset.setId(assetList.getAssetList().get(0).getChannelId());

                parentAsset.setEpgDataList(assetList.getAssetList());
                epgCardView.setData(parentAsset);
            }

        }
    }

    @Override
    public void showDetail(TabItem data) {
        // Empty Stub
    }

    @Override
    public void showTags(List<String> list) {
        // Empty Stub
    }

    @Override
    public void showItemDetail(Asset asset) {
        // Empty Stub
    }

    @Override
    public void showAssetMap(LinkedHashMap<String, Asset> assetMap) {
        // Empty Stub
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showErrorResponse(VCErrorResponse errorResponse) {
        if (host != null && host instanceof HomeActivity)
            ((HomeActivity) host).onErrorResponse(errorResponse);
    }

    @Override
    public void showItem(Asset asset) {
        // Only assets with event type 10 open; all other assets are ignored.
        if (asset != null && asset.getEventType() == 10) {
            PlayerNavigator.playOrShowDetails(host, asset, false);
        }
    }

    @Override
    public void onRetryClicked() {
        if (!isAdded())
            return;

        ErrorFragment.newInstanceWithListener(4, true, null, this::updateMyVootPage).show(getFragmentManager(), "error_dialog");
    }

    @Override
    public void showPageWith(TabItem tabItem, AssetListResponse assetListResponse) {

    }

    @Override
    public void setPageIndex(int position) {
        // Removes the first rail whose getSelectedIndex equals position and whose size() is 0 or
        // less, so a tray whose page came back empty disappears. Rails that already hold items
        // stay. setTab routes here as well.
        if (rowsAdapter == null)
            return;

        for (int i = 0; i < rowsAdapter.size(); i++) {
            RailContent mediaListingAdapter = (RailContent) ((ListRow) rowsAdapter.get(i)).getAdapter();

            if (mediaListingAdapter != null && mediaListingAdapter.size() <= 0 && mediaListingAdapter.getSelectedIndex() == position) {
                rowsAdapter.remove(rowsAdapter.get(i));
                break;
            }
        }
    }

    @Override
    public int getPageIndex() {
        // Empty Stub

        return 0;
    }

    @Override
    public void setTab(int tabIndex) {
        setPageIndex(tabIndex);
    }

    @Override
    public TabItem getCurrentItem() {
        // Empty Stub

        return null;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        DebugLog.debug("Home rows fragment onItemSelected: ");

        // Stores the selected row's rail. For Asset items it also stores the asset, lays out the
        // masthead and channel views through RailLayouts, and keeps any EPG card so that
        // showSearch can update it.
        currentMediaListing = (RailContent) ((ListRow) row).getAdapter();

        if (rowsAdapter != null) {

            int position = rowsAdapter.indexOf(row);

            if (item instanceof Asset) {
                currentAsset = (Asset) item;

                RailLayouts.bindCardViews(tabData, currentMediaListing.getTitle(),
                        mVerticalGridView, mMastheadLayout, mChannelsLayout, currentAsset, rowViewHolder);

                if (itemViewHolder != null && itemViewHolder.view instanceof VTEPGCardView) {
                    epgCardView = (VTEPGCardView) itemViewHolder.view;

                    // The first EPG entry's end time drives the refresh. Each new selection
                    // replaces the pending refresh, because scheduleRefresh removes the previous
                    // callback.
                    if (AppUtils.isListNotEmpty(currentAsset.getEpgDataList()))
                        scheduleRefresh((Asset) currentAsset.getEpgDataList().get(0));
                }

            }

            // More data is requested when there is only one row, or when selection moves to a
            // different row near the end. Example with size() at 12: moving from row 6 to row 7
            // requests, and moving between cards within row 7 does not.
            if (rowsAdapter.size() == 1 || (position != lastSelectedPosition && isNearEnd(position))) {
                presenter.showTitle(tabData.getViewType());
            }

            // Updated after the check, so the check compares against the previous row.
            lastSelectedPosition = position;
        }

    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {

        DebugLog.debugTagged("Item click is called", "onItemClicked: itemclick");

        // Records in UserSession where the click came from, then routes the click: view-all cards
        // open the grid for the rail's tray, continue-watching trays play directly, and everything
        // else plays or shows details.
        if (item != null && item instanceof Asset) {
            Asset asset = (Asset) item;
            currentAsset = asset;

            String assetType = asset.getLayoutType();

            String railLayout = ((RailContent) ((ListRow) row).getAdapter()).getLayout();
            String trayName = ((RailContent) ((ListRow) row).getAdapter()).getTrayName();
            String trayId = ((RailContent) ((ListRow) row).getAdapter()).getTrayId();

            int selectedIndex = ((RailContent) ((ListRow) row).getAdapter()).getTrayNumber();

            Tray rowTray = rowMap.get(selectedIndex);

            // WatchNextRail and HeroCarouselRail (case ignored) mark the asset as from carousel
            // and set UserSession's from-carousel value to "Yes"; all other rails set "No".
            if ("WatchNextRail".equalsIgnoreCase(railLayout) || "HeroCarouselRail".equalsIgnoreCase(railLayout)) {
                currentAsset.setFromCarousel(true);
                UserSession.getInstance().setFromCarousel("Yes");

            } else {
                currentAsset.setFromCarousel(false);
                UserSession.getInstance().setFromCarousel("No");

            }

            if (currentAsset.isFromCarousel()) {
                UserSession.getInstance().setPreviousScreen("Carousel");
                UserSession.getInstance().setTrayName("Carousel");
                UserSession.getInstance().setTrayNumber(0);
                if (currentMediaListing != null) {
                    // Both the carousel position and the carousel asset number receive
                    // currentMediaListing.indexOf(item) + 1, so an indexOf result of 0 is stored as 1.
                    currentAsset.setCarouselAssetPosition(currentMediaListing.indexOf(item) + 1);
                    UserSession.getInstance().setCarouselAssetNumber(currentMediaListing.indexOf(item) + 1);
                }

            } else {
                // Tray clicks record the rail subtitle and the rail's selected index instead.
                UserSession.getInstance().setPreviousScreen("Tray");
                UserSession.getInstance().setTrayName(trayName);
                UserSession.getInstance().setTrayNumber(selectedIndex);
            }

            UserSession.getInstance().setTrayId(trayId);
            UserSession.getInstance().setFromRecommendation(MetadataFormatter.isRecommendationTray(rowTray));

            if ("ViewAllLarge".equalsIgnoreCase(assetType) || "ViewAllSmall".equalsIgnoreCase(assetType)) {
                // The view-all grid opens only when selectedIndex is below rowMap.size(). The
                // Mixpanel event is sent first, and the grid replaces rows_container on the back
                // stack, so back returns to these rows.
                if (rowMap != null && selectedIndex < rowMap.size()) {
                    MixpanelEventManager.sendClickedMoreEvent(trayName, selectedIndex);
                    FragmentUtils.replaceFragmentWithBackStack(fragmentManager, R.id.rows_container,
                            VTViewAllGridFragment.newInstance(rowMap.get(selectedIndex), false), VTViewAllGridFragment.TAG, 0, 0);
                }
            } else if (MetadataFormatter.isContinueWatchingTray(rowTray)) {
                PlayerNavigator.playAsset(host, asset, false, false, null);
            } else {
                PlayerNavigator.playOrShowDetails(host, asset, false);
            }

        }

    }

    /**
     * consumes up/down key presses on the first and last row so focus stays inside the rows
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        try {
            // While the grid has focus, up on row 0 and down on the last row are consumed, except
            // when the current rail is LiveEpgChannelRail, where the key passes through. Any
            // throwable is logged, and the key is then not consumed.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && (currentMediaListing == null || !"LiveEpgChannelRail".equalsIgnoreCase(currentMediaListing.getTitle())) && mVerticalGridView.hasFocus() && lastSelectedPosition == 0)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && (currentMediaListing == null || !"LiveEpgChannelRail".equalsIgnoreCase(currentMediaListing.getTitle())) && mVerticalGridView.hasFocus() && lastSelectedPosition == rowsAdapter.size() - 1)
                return true;

            return false;
        } catch (Throwable t) {
            DebugLog.error(t.getMessage(), t);
        }
        return false;
    }

    public void onFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 104 with an "asset" extra is handled. The asset goes to a
        // ProgramInfoFragment already on top; otherwise a new program info screen is shown.
        if (resultCode == 104 && data != null) {
            Asset asset = data.getParcelableExtra("asset");

            if (asset != null) {
                Fragment topFragment = FragmentUtils.getTopFragment(fragmentManager);

                if (topFragment != null && topFragment instanceof ProgramInfoFragment)
                    ((ProgramInfoFragment) topFragment).setAsset(asset);
                else {
                    PlayerNavigator.showProgramInfo(fragmentManager, asset, false);
                }
            }
        }
    }

    @Override
    public void onAttach(@org.jetbrains.annotations.NotNull Context context) {
        super.onAttach(context);

        // host stays null for any other context, and callers check it for null.
        if (context instanceof BaseActivity)
            host = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Reads the keys written by newInstance.
            tabData = bundle.getParcelable("tab_data");
            isSettingTapped = bundle.getBoolean("is_setting_tapped");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);

        DebugLog.debugTagged(TAG, "onCreate HomeRowsFragment: is called");

        // Views are bound only when the base class returns a view, but the rest of this method
        // still uses mVerticalGridView.
        if (view != null)
            unbinder = ButterKnife.bind(this, view);

        // The presenter and adapter are created per view and released in onDestroyView.
        presenter = new TrayPresenter(this, dataManager);
        rowsAdapter = new ArrayObjectAdapter(new HomeRowPresenter(0, false));
        rowMap = new LinkedHashMap<>();

        // The adapter is attached and the listeners registered before fetchTabData, so callbacks
        // from the fetch find a non-null rowsAdapter.
        setAdapter(rowsAdapter);
        rowsAdapter.setHasStableIds(true);
        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);

        // After a settings tap, the presenter is resumed here, before the fetch, instead of in
        // the first onResume.
        if (isSettingTapped) {
            presenter.resume();
            presenterResumedOnCreate = true;
        }

        fetchTabData();

        // Keeps up to 20 off-screen row views cached.
        mVerticalGridView.setItemViewCacheSize(20);

        RailLayouts.applyChannelsLayout(mVerticalGridView, tabData);

        return view;
    }

    @Override
    public void onDestroyView() {

        // The presenter is released and stopped first, so no callback fills an adapter that is
        // being cleared. The pending refresh is removed, the adapter is cleared, and the views are
        // unbound last, before super.
        if (presenter != null) {
            presenter.release();
            presenter.stop();
            presenter = null;
        }

        // With rowMap null, showRowMap and the other readers skip their map work.
        rowMap = null;
        currentMediaListing = null;
        currentAsset = null;
        lastSelectedPosition = -1;

        epgCardView = null;

        if (handler != null) {
            if (refreshRunnable != null)
                handler.removeCallbacks(refreshRunnable);
        }

        if (rowsAdapter != null) {
            rowsAdapter.clear();
            rowsAdapter = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
        // The next view starts with new, empty rows, so no row is waiting to be selected.
        setSelectedPosition(-1);
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with onResume, which resumes the presenter unless onCreateView already did.
        if (presenter != null)
            presenter.release();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isSettingTapped || !presenterResumedOnCreate)
            presenter.resume();
        presenterResumedOnCreate = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // The shimmer is visible from view creation until showLoading(false); while it shows,
        // showLoading keeps the progress bar hidden.
        ViewVisibilityUtils.show(mShimmerView);
    }

    /**
     * schedule a runnable for refreshing view
     *
     * @param asset
     */
    public void scheduleRefresh(Asset asset) {
        // getToTime is compared in seconds since the epoch. Example: toTime 1000 with the clock at
        // 990 gives (1000 + 1 - 990) * 1000 = 11000 ms. A program that has already ended gives a
        // negative delay, which Handler treats as due at once.
        if (asset != null && asset.getToTime() != null) {
            long currentTimeInSec = System.currentTimeMillis() / 1000;

            //added one second buffer after program ends
            long delayInMSec = (asset.getToTime() + 1 - currentTimeInSec) * 1000;

            if (handler != null) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, delayInMSec);
            }

        }
    }

    /**
     * resets the state of ui and fetches data for given tab
     */
    public void updateMyVootPage() {
        DebugLog.debugTagged(TAG, "updateMyVootPage called");

        // Shows the shimmer again, clears all state and refetches, only while the fragment is
        // added.
        if (!isAdded())
            return;

        ViewVisibilityUtils.show(mShimmerView);

        resetState();
        fetchTabData();
    }

}
