/*
 * Shows a channel tab as a four-column grid that fills page by page. onCreate creates the
 * TrayPresenter, reads the tab data and sets up the row presenter and adapter. onCreateView binds
 * the views, resumes the presenter and asks it to load the tab, and the presenter's results arrive
 * through showTray, showPage and appendPage. As focus moves, onItemSelected tracks the focused position and
 * row, requests more assets near the end of what has been loaded, and hides the header once focus
 * leaves the first row. onItemClicked records launch context in UserSession and opens the chosen asset.
 * onDestroyView resets the shared counters.
 */
package com.quanoza.voottv.home;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.widget.BrowseFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTTextView;

import account.model.ActionResponse;
import app.ui.base.BaseActivity;
import app.ui.base.BasePreferenceFragment;
import analytics.GridRequest;
import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.asset.model.TabItem;
import app.asset.model.Tray;
import app.model.core.ResultStatus;
import app.tv.util.PlayerNavigator;
import app.browse.RailContent;
import app.util.AppUtils;
import app.util.DebugLog;
import app.util.ViewAnimations;
import app.util.ViewVisibilityUtils;
import app.home.HomeContract;
import app.home.TrayPresenter;
import e.k.b.m.menu.MenuItem;
import app.session.UserSession;
import app.telemetry.PerformanceTracer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChannelTabFragment extends BasePreferenceFragment implements HomeContract.Presenter, OnItemViewSelectedListener, OnItemViewClickedListener {

    public static final String TAG = ChannelTabFragment.class.getSimpleName();
    /**
     * Columns per grid row; a position maps to a row as position / SPAN_COUNT, so position 9 is in
     * row 2.
     */
    public static final int SPAN_COUNT = 4;

    @BindView(R.id.channel_progress)
    public CustomProgressBar mProgressBar;
    @BindView(R.id.grid_frame)
    public BrowseFrameLayout mFrameLayout;
    @BindView(R.id.channel_header)
    public VTTextView mChannelTittle;

    @BindView(R.id.place_holder_shimmer_channel)
    public FrameLayout mShimmerView;
    /**
     * Set from the rail caption in showTray and sent with each load-more request; cleared in
     * onDestroyView.
     */
    public String tabId;
    /**
     * Set from the rail tooltip and stored as the session region when an item is opened.
     */
    public String tabName;
    public ArrayObjectAdapter rowsAdapter;
    public TrayPresenter presenter;
    public MenuItem tabData;
    /**
     * Count of assets added to the adapter so far; it drives the page count and the D-pad edge
     * checks.
     */
    public int totalAssetsLoaded;
    /**
     * Total reported by the server in showPage; load-more stops once totalAssetsLoaded reaches it.
     */
    public int totalAssets;
    /**
     * Rows loaded, rounded up; computeTotalPages keeps it in step with totalAssetsLoaded.
     */
    public int totalPages;
    /**
     * Starts at -1, so the first focus always counts as a row change in canLoadMore.
     */
    public int lastRow = -1;
    public int focusedPosition = -1;
    public BaseActivity listener;
    /**
     * True while the title is hidden, so it is shown again only once, when focus first returns to
     * the first row.
     */
    public boolean headerHidden;

    /**
     * The tab data goes into the arguments bundle under tab_data, so it survives fragment
     * re-creation; loadArguments reads it back in onCreate.
     */
    public static ChannelTabFragment newInstance(MenuItem tabData) {
        ChannelTabFragment fragment = new ChannelTabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tab_data",
                             tabData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    private void loadArguments() {
        if (getArguments() != null) {
            this.tabData = getArguments().getParcelable("tab_data");
        }
    }

    @Override
    public void onAttach(@org.jetbrains.annotations.NotNull Context context) {
        super.onAttach(context);
        // Any other host leaves listener null, and Q then hands null to PlayerNavigator.
        if (context instanceof BaseActivity) {
            listener = (BaseActivity) context;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView resumes it and loadTabData asks it for
        // content.
        presenter = new TrayPresenter(this,
                                      dataManager);
        loadArguments();
        // setupRows creates rowsAdapter; showPage and appendPage drop any assets that arrive while
        // it is still null.
        setupRows();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // When the parent returns no view, the fields stay unbound, and the null checks in
        // showTray and showLoading keep those calls from failing.
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);
        presenter.resume();
        loadTabData();
        return view;
    }

    @Override
    public void showRows(List<Asset> trays, RailContent rail) {

    }

    @Override
    public void showRowMap(Map<Integer, Tray> trays) {

    }

    @Override
    public void showAssets(AssetListResponse assetList) {

    }

    @Override
    public void showSearch(AssetListResponse assetList) {

    }

    @Override
    public void showTray(long trayId, String title, RailContent rail) {
        if (rail != null){
            tabId = rail.getCaption();
            tabName = rail.getTooltip();
        }

        if (title != null && mChannelTittle != null) {
            mChannelTittle.setVisibility(View.VISIBLE);
            mChannelTittle.setText(title);
        }
    }

    @Override
    public void showPage(int page, AssetListResponse assetList) {
        // A null or empty page leaves the loaded count unchanged. A non-null response still
        // refreshes totalAssets and totalPages.
        if (assetList != null) {
            totalAssets = assetList.getTotalAsset();
            List<Asset> assets = assetList.getAssetList();
            if (rowsAdapter != null && AppUtils.isListNotEmpty(assets)) {
                totalAssetsLoaded += assets.size();
                rowsAdapter.addAll(rowsAdapter.size(), assets);
            }
            computeTotalPages();
        }
        // The trace is stopped on every call, even when assetList is null.
        PerformanceTracer.FACTORY.getInstance().stopTrace();
    }

    @Override
    public void showList(AssetListResponse assetList) {
        // Unlike showPage, this does not refresh totalAssets, and it recomputes totalPages only
        // when assets were actually added.
        if (assetList != null) {
            List<Asset> assets = assetList.getAssetList();
            if (rowsAdapter != null && AppUtils.isListNotEmpty(assets)) {
                rowsAdapter.addAll(rowsAdapter.size(), assets);
                totalAssetsLoaded += assets.size();
                computeTotalPages();
            }
        }
    }

    @Override
    public void showPageWith(TabItem tab, AssetListResponse assetList) {

    }

    @Override
    public void showDetail(TabItem asset) {

    }

    @Override
    public void showBanner(ResultStatus bannerStatus) {

    }

    @Override
    public void showErrorResponse(VCErrorResponse errorResponse) {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showItem(Asset asset) {

    }

    @Override
    public void showTags(List<String> tags) {

    }

    @Override
    public void showAssetMap(LinkedHashMap<String, Asset> recommendedAssets) {

    }

    @Override
    public void showItemDetail(Asset asset) {

    }

    /**
     * Example: with 10 loaded (totalPages 3) and totalAssets 40, focusing position 8 gives row 2.
     * If lastRow was 1, canLoadMore sees a new row, 2 >= 3-4 and 10 < 40, so the next batch is
     * requested.
     */
    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item != null && rowsAdapter != null) {
            int position = rowsAdapter.indexOf(item);
            focusedPosition = position;
            int row1 = position / SPAN_COUNT;

            // Load More
            if (canLoadMore(totalPages, row1)) {
                // The request is skipped when no tab data was supplied, even if the server has
                // more assets.
                if (presenter != null &&
                        tabData != null) {
                    presenter.showRowError(34,
                                           tabId,
                                           null);
                }
            }

            // Header hide and show
            if(position >= SPAN_COUNT){
                // Any position past the first row hides the title. headerHidden makes sure it is
                // shown again only on the transition back.
                headerHidden = true;
                ViewAnimations.setVisibleOrGone(false, mChannelTittle);
            } else if(headerHidden){
                headerHidden = false;
                ViewAnimations.setVisibleOrGone(true, mChannelTittle);
            }
            // lastRow is updated after canLoadMore runs, so moving within one row never requests
            // the same batch twice.
            lastRow = row1;
        }
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row assetSelector) {
        // Only Asset items open. Before navigation, the session fields are overwritten with fixed
        // channel-grid values plus the tab name.
        if (item != null &&
                item instanceof Asset) {

            UserSession.getInstance().setPreviousScreen("Channel Grid");
            UserSession.getInstance().setTrayName("Channel Grid");
            UserSession.getInstance().setFromCarousel("No");
            UserSession.getInstance().setTrayNumber(0);
            UserSession.getInstance().setTrayId(tabName);

            PlayerNavigator.playOrShowDetails(listener,
                                              (Asset) item,
                                              false);
        }
    }

    @Override
    public void setLoading(boolean show) {
        // Returns early when the fragment is not attached, because its views may already be gone.
        if (!isAdded()) return;
        if (mProgressBar != null) {
            if (show) {
                // The progress bar is hidden only when the shimmer could actually be shown;
                // otherwise it is left as it was.
                if (ViewVisibilityUtils.tryShow(mShimmerView)) {
                    mProgressBar.setVisibility(View.GONE);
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
    public void showError(VCErrorResponse errorBean) {

    }

    @Override
    public void showResult(long trayId, ActionResponse actionResponse) {

    }

    @Override
    public void onRetryClicked() {
        showErrorDialog(4);
    }

    /**
     * Returns true to swallow D-pad presses at the grid's edges. Down is consumed while focus is
     * on the last SPAN_COUNT loaded positions: with 10 loaded, positions 6 to 9 block it and
     * position 5 does not. With fewer than SPAN_COUNT loaded, Down is never consumed.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Any throwable in either case is logged, and the key is reported as not consumed.
        try {
            DebugLog.debugTagged(TAG,"mItemPosition::" + focusedPosition + "::mTottalAssetsLoaded::" + totalAssetsLoaded);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    consumed = totalAssetsLoaded >= SPAN_COUNT &&
                            totalAssetsLoaded - SPAN_COUNT <= focusedPosition &&
                            (mFrameLayout == null || mFrameLayout.hasFocus());
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up is swallowed only on row 0 while the grid holds focus, so focus does not
                    // leave the grid upward.
                    if (mFrameLayout.hasFocus() && lastRow == 0) {
                        consumed = true;
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable throwable) {
            DebugLog.error(throwable.getMessage(), throwable);
        }
        return consumed;
    }

    @Override
    public void onDestroyView() {
        // Counters go back to their starting values, so a re-created view counts pages from zero.
        totalAssetsLoaded = 0;
        totalAssets = 0;
        tabId = null;
        tabName = null;
        totalPages = 0;
        focusedPosition = -1;
        if (rowsAdapter != null) {
            rowsAdapter.clear();
        }

        if (presenter != null) {
            // The presenter is released before super tears down the view.
            presenter.release();
        }
        super.onDestroyView();
    }

    /**
     * on Detach set activity to null
     */
    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shimmer placeholder is visible from view creation until showLoading(false) hides it.
        ViewVisibilityUtils.show(mShimmerView);
    }

    /**
     * Ceiling of totalAssetsLoaded / SPAN_COUNT: 10 assets give 2 remainder 2, so 3 rows, while 8
     * give exactly 2.
     */
    private void computeTotalPages() {
        if (totalAssetsLoaded % SPAN_COUNT == 0) {
            totalPages = totalAssetsLoaded / SPAN_COUNT;
        } else {
            totalPages = totalAssetsLoaded / SPAN_COUNT + 1;
        }
    }

    private void loadTabData() {
        // Without tab data nothing is requested, and the grid stays empty.
        if (tabData != null) {
            presenter.setSubscribed(tabData.getViewType(),
                                    true);
        }
    }


    /**
     * True on a move to a new row that lies in the last SPAN_COUNT loaded rows, while the server
     * still has more. A totalAssets of 0, before any page has arrived, never loads more.
     */
    private boolean canLoadMore(int totalPages, int currRow) {
        return currRow != lastRow && currRow >= totalPages - SPAN_COUNT &&
                totalAssetsLoaded < totalAssets;
    }

    @Override
    public TabItem getCurrentItem() {
        return null;
    }

    @Override
    public void setPageIndex(int pageIndex) {

    }

    @Override
    public void setTab(int viewType) {

    }

    private void setupRows() {
        VerticalGridPresenter listRowPresenter = new VerticalGridPresenter(0,
                                     false);
        // The row presenter gets SPAN_COUNT, which has to match the column count that S0 and
        // handleKeyEvent use for their position-to-row math.
        listRowPresenter.setNumberOfColumns(SPAN_COUNT);
        setGridPresenter(listRowPresenter);
        GridRequest mPresenter = new GridRequest("ChannelGridCardRail");
        rowsAdapter = new ArrayObjectAdapter(mPresenter);
        setAdapter(rowsAdapter);
    }

    /**
     * Function to load the error fragment
     */
    private void showErrorDialog(int errorType) {
        // With no fragment manager, no dialog is shown.
        if (getFragmentManager() != null) {
            ErrorFragment.newInstance(errorType,
                                      true).show(getFragmentManager(),
                                                 "error_dialog");
        }
    }
}
