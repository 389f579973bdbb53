/*
 * Shows a four-column leanback vertical grid of assets for a rail's view-all page or for search
 * results, with an optional horizontal row of sort and filter cards above it. On creation it reads
 * the arguments and the pending rail, builds the grid adapter and the filter list, subscribes to
 * events and asks a SearchPresenterImpl for the first batch. The presenter reports back through
 * showPageInfo, showAssets and setLoading. Selecting items near the bottom posts a delayed
 * next-page request. A sort or filter choice arrives through onEvent, rebuilds the grid and
 * reloads it with a query built from the selected filters and sorts. Previous and next buttons
 * page through results once the total reaches 200, and handleKeyEvent routes D-pad focus between
 * the filter row, the grid and these buttons.
 */
package com.quanoza.voottv.viewall;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.cards.VTFilterCardView;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.signInRegister.language.VTFilterDialogFragment;

import app.session.UserSession;
import app.analytics.MixpanelEventManager;
import app.ui.base.BaseActivity;
import app.ui.base.BasePreferenceFragment;
import app.asset.model.Asset;
import app.asset.model.FilterItem;
import app.asset.model.SortOption;
import app.asset.model.Tray;
import app.tv.util.PlayerNavigator;
import analytics.GridRequest;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.DebugLog;
import app.util.FontManager;
import app.util.FragmentUtils;
import app.util.JsonUtils;
import app.util.ViewAnimations;
import app.util.ViewVisibilityUtils;
import app.event.EventListener;
import app.event.EventSubscriber;
import app.search.SearchContract;
import app.search.SearchPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment showing the view-all grid of a rail or of search results,
 * with optional filter and sort options.
 */
@SuppressWarnings("WeakerAccess")
public class VTViewAllGridFragment  extends BasePreferenceFragment
        implements SearchContract.SearchView, OnItemViewSelectedListener, OnItemViewClickedListener, EventListener, VTGridFilterAdapter.FilterActionListener {

    /**
     * Columns per grid row. It turns an item index into a row index (index / COLUMN_COUNT), gives
     * the row count in computeRowCount and decides which D-pad right presses are swallowed on the
     * last column.
     */
    public static final int COLUMN_COUNT = 4;
    /**
     * Delay before a pagination request posted from onItemSelected runs. Because paginationPending
     * stays set until the next showAssets, a quick run of selections near the bottom queues just
     * one request.
     */
    public static final long PAGINATION_DELAY_MS = 500L;

    public static final String TAG = VTViewAllGridFragment.class.getSimpleName();
    /**
     * Created in onCreateView and set to null in onDestroyView, so every fetch and page request
     * checks it for null first.
     */
    public SearchPresenterImpl pageLoader;
    /**
     * Registers this fragment with dataManager under TAG so that sort and filter choices reach
     * onEvent; it is unsubscribed in onDestroyView.
     */
    public EventSubscriber subscriber;

    /**
     * Total item count, loaded item count and current page, as last reported by the presenter
     * through showPageInfo. They drive paging, row counts and the previous/next buttons.
     */
    public int totalItems;
    public int loadedItems;
    public int currentPage;

    /**
     * Set when a delayed page request is posted and cleared by the next showAssets, so only one
     * pagination request is queued at a time.
     */
    public boolean paginationPending;
    /**
     * Number of grid rows for loadedItems, recomputed by computeRowCount after each batch; for
     * example, 10 items in 4 columns give 3 rows.
     */
    public int rowCount = 0;
    /**
     * Row of the last selected item. shouldPaginate compares against it, so moving within the same
     * row does not paginate again, and handleKeyEvent uses it to detect the first and last rows.
     */
    public int selectedRow = -1;
    public ArrayObjectAdapter rowsAdapter;
    /**
     * Page the presenter is sent back to when previous is pressed. A value of 1 means the first
     * page, and updatePrevNextButtons then hides the previous button.
     */
    public int previousPageNumber = 1;
    /**
     * Read from the arguments. It switches loading, paging and the heading to search behaviour and
     * selects the "Search" source screen on click.
     */
    public boolean isSearch;
    /**
     * Read from the arguments. With it or isSearch set, the grid gets left padding and the player
     * navigation receives true.
     */
    public boolean isFullScreen;
    @BindView(R.id.heading_textView)
    public TextView mShowHeadingTextView;
    @BindView(R.id.previous_button)
    public VTButton mPreviousButton;
    @BindView(R.id.next_button)
    public VTButton mNextButton;
    @BindView(R.id.prev_next_layout)
    public LinearLayout mPrevNextLayout;
    @BindView(R.id.place_holder_shimmer_viewall)
    public LinearLayout mShimmerView;
    @BindView(R.id.channel_progress)
    public CustomProgressBar mProgressBar;
    @BindView(R.id.no_result_card)
    public ConstraintLayout mNoResultFoundCard;

    @BindView(R.id.grid_frame)
    public FrameLayout mGridFrame;
    @BindView(R.id.lb_grid_parent_lay)
    public RelativeLayout mLbGridParentLay;
    @BindView(R.id.channel_header)
    public TextView mViewAllHeading2TextView;
    @BindView(R.id.filter_grid_recyclerview)
    public RecyclerView mFilterRecyclerView;
    @BindView(R.id.browse_grid_dock)
    public RelativeLayout mGridDock;
    @BindView(R.id.heading_parent_layout)
    public LinearLayout mHeadingParentLayout;

    /**
     * True while the heading and filter row are hidden because a row below the first is selected.
     * They are shown again when the selection returns to row 0.
     */
    public boolean headingHidden;
    /**
     * URL of the last rail request. requestCurrentPage reuses it, so later pages keep any filter
     * and sort parameters built into it.
     */
    public String lastApiUrl;
    public String searchApiPath;
    public String searchQueryText;
    public Tray rail;
    /**
     * Rail handed in by setRail before the arguments are read. readArguments turns it into rail.
     */
    public Tray pendingRail;
    public Unbinder unbinder;
    /**
     * Adapter index of the selected grid item, or -1 before any selection. handleKeyEvent uses it
     * for the right and down edges.
     */
    public int selectedItemIndex = -1;
    public BaseActivity listener;

    // Manage filter and sort persistent state.
    public int selectedFilterIndex = -1;
    /**
     * Map from filter key to its selected values. buildFilterList rebuilds it and
     * storeSelectedFilter adds to it; buildApiUrl turns each entry into a key=include: parameter.
     */
    public HashMap<String, List<String>> selectedFilters;
    public List<SortOption> selectedSorts;
    /**
     * Adapter position of the filter card that was last clicked; applySelection updates the card
     * at this position.
     */
    public int filterPosition;
    public VTGridFilterAdapter filterAdapter;
    public VTFilterCardView filterCard;
    /**
     * Starts at 0 and is set to 1 only by buildFilterList when the filter row has entries.
     * clampFilterOffset removes every adapter item from this index onward.
     */
    public int filterOffset; // number of leading grid items kept when the grid is reloaded with filters
    public boolean hasFilters; // boolean flag true if there is filters available

    /**
     * The framework recreates fragments through this no-argument constructor. Data therefore comes
     * in through the arguments Bundle and setRail.
     */
    public VTViewAllGridFragment() {
        // Required empty public constructor
    }

    /**
     * Reset the filters and sorts on the rail and reset the paginator.
     */
    private void resetGrid() {
        // Row, item and filter indices go back to the start so that pagination and the D-pad edge
        // checks work on the new, empty grid.
        rowCount = 0;
        selectedRow = 0;
        selectedItemIndex = 0;
        selectedFilterIndex = 0;
        hasFilters = false;
        hidePrevNextButtons();
        // The grid and filter row are rebuilt only when an adapter exists. setupGrid creates a
        // fresh adapter, and buildFilterList refills the cards and also rebuilds selectedFilters
        // and selectedSorts from the rail's selected flags.
        if (rowsAdapter != null) {
            rowsAdapter.clear();
            rowsAdapter = null;
            setupGrid();
            setupFilterRecycler();
            buildFilterList();
        }
        // loadedItems and the presenter offset return to zero so the next response is counted from
        // the first item.
        loadedItems = 0;
        if (pageLoader != null) {
            pageLoader.setOffset(0);
        }
        focusGrid();
        // Clear memory caches.
        VootTVApplication.getInstance().clearMemoryCaches();
    }


    /**
     * Initialize the subscribers to the events and the listeners.
     */
    private void initPageRequestManager() {

        // Page request observer
        subscriber = new EventSubscriber();
        // Each event published on dataManager under TAG is then passed to onEvent.
        subscriber.subscribe(dataManager, TAG, this);
    }

    private void clampFilterOffset() {
        // Drops every item at or after filterOffset and keeps only the leading items. With
        // filterOffset 1 and 41 items, 40 are removed, and with filterOffset 0 the grid is
        // emptied. It runs before a filtered reload so that items from the previous query do not
        // remain.
        if (rowsAdapter == null) {
            return;
        }
        if (rowsAdapter.size() > filterOffset) {
            rowsAdapter.removeItems(filterOffset, rowsAdapter.size() - filterOffset);
        }
    }

    private void hidePrevNextButtons() {
        // Hides the whole button bar and makes both buttons unfocusable, so D-pad navigation
        // cannot land on a hidden button.
        mPrevNextLayout.setVisibility(View.GONE);
        mPreviousButton.setFocusable(false);
        mNextButton.setFocusable(false);
        mPreviousButton.setVisibility(View.GONE);
        mNextButton.setVisibility(View.GONE);
    }

    /**
     * Clear the referenced variables for used in the previous entry of the fragment.
     */
    private void clearState() {
        // Drops the rail and the filter state. It runs first in onDestroyView, so the next
        // onCreateView, which finds the adapter null, reads the rail and arguments again.
        selectedFilters = null;
        selectedSorts = null;
        filterCard = null;
        rail = null;
        rowCount = 0;
        filterPosition = 0;
        hasFilters = false;
        lastApiUrl = null;
    }

    /*Builds the filter item list from the rail and assigns it to the filter row adapter
     * */
    private void buildFilterList() {
        // New collections are made on every call, so earlier choices are discarded and refilled
        // only from the flags on the rail's sorts and filters.
        selectedFilters = new HashMap<>();
        selectedSorts = new ArrayList<>();
        if (rail != null) {
            List<Asset> listFilters = new ArrayList<>();
            if (AppUtils.isListNotEmpty(rail.getSorts())
                    && !(rail.getSorts().size() == 1 && rail.getSorts().get(0).isSelected())) {
                // Add sort asset here if the number of items > 1 or the only one is not selected
                Asset sortAsset = new Asset();
                sortAsset.setSortList(rail.getSorts());
                listFilters.add(sortAsset);
                // Get the sorts which are already selected by default in the response
                for (SortOption option : rail.getSorts()) {
                    if (option != null) {
                        if (option.isSelected() && selectedSorts != null) {
                            selectedSorts.add(option);
                        }
                    }
                }
                sortAsset.setSelectedSortItemList(selectedSorts);
            }
            if (AppUtils.isListNotEmpty(rail.getFilters())) {
                for (FilterItem filterItem : rail.getFilters()) {
                    if (filterItem != null && AppUtils.isListNotEmpty(filterItem.getValidValues())) {
                        // A card is added only for filters scoped to "client" and marked exposed.
                        // Any selected filter with valid values is still recorded in
                        // selectedFilters below and so takes part in buildApiUrl.
                        if (filterItem.getScope() != null && filterItem.getScope().equalsIgnoreCase("client") && filterItem.isExposed()) {
                            Asset asset = new Asset();
                            asset.setFilter(filterItem);
                            listFilters.add(asset);
                        }

                        // While iterating add the already selected filters to a map
                        if (selectedFilters != null) {
                            // Add only filter values which are selected
                            if (filterItem.isSelected()) {
                                // ApiParams.splitCsv splits the selected value into the list that
                                // buildApiUrl later joins; an entry for the same key is
                                // overwritten.
                                selectedFilters.put(filterItem.getKey(), ApiParams.splitCsv(filterItem.getSelectedValue()));
                            }
                        }
                    }
                }
            }

            // With at least one card, the row is shown, the shimmer is padded down below it and
            // filterOffset becomes 1. Otherwise the row is hidden and hasFilters is false.
            if (listFilters.size() > 0) {
                mFilterRecyclerView.setVisibility(View.VISIBLE);
                hasFilters = true;
                filterAdapter.setItems(listFilters);
                if (mShimmerView != null) {
                    mShimmerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.margin_160), 0, 0);
                }
                filterOffset = 1;
            } else {
                mFilterRecyclerView.setVisibility(View.GONE);
                hasFilters = false;
            }
        }
    }

    private void setupFilterRecycler() {
        // Horizontal list for the sort and filter cards. The adapter reports clicks and focus back
        // to this fragment through FilterActionListener.
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mFilterRecyclerView.setLayoutManager(verticalLayoutManager);
        filterAdapter = new VTGridFilterAdapter(this);
        mFilterRecyclerView.setAdapter(filterAdapter);
    }

    @Override
    public void onItemFocused(int adapterPosition) {
        // Kept for handleKeyEvent, which blocks D-pad right on every card whose index plus one is
        // a multiple of COLUMN_COUNT.
        selectedFilterIndex = adapterPosition;
    }

    private void applySelection(Asset asset) {
        // Mark the item selected
        if (filterAdapter != null) {
            // Refreshes the chosen card, resets the presenter and the page number to 1, rebuilds
            // the grid and reloads it with filter parameters. Nothing happens when the filter
            // adapter has not been created.
            filterAdapter.updateItem(filterPosition, asset);
            if (pageLoader != null) {
                pageLoader.reset();
            }
            previousPageNumber = 1;
            resetGrid();
            loadPage(true);
        }
    }

    /**
     * Updates the Search result header.
     */
    private void updateHeading() {
        // Search grids show the query text or, with no query, the popular-search title. Rail grids
        // show the rail title, and an empty title hides the heading view.
        String title = null;

        // First set Heading title
        if (isSearch) {
            if (!TextUtils.isEmpty(searchQueryText)) {
                title = searchQueryText;
            } else {
                title = getString(R.string.popular_search_title);
            }
        } else if (rail != null) {
            title = rail.getTitle();
        }

        if (!TextUtils.isEmpty(title)) {
            mViewAllHeading2TextView.setVisibility(View.VISIBLE);
            mViewAllHeading2TextView.setText(title);
        } else {
            mViewAllHeading2TextView.setVisibility(View.GONE);
        }
    }

    private void storeSelectedFilter(Asset asset) {
        // Records a filter only when it is marked selected. A filter that is not selected leaves
        // any earlier entry for its key in place, and a null asset or filter is ignored.
        if (asset != null) {
            if (asset.getFilter() != null) {
                if (selectedFilters != null) {
                    // Add only filter values which are selected
                    if (asset.getFilter().isSelected()) {
                        selectedFilters.put(asset.getFilter().getKey(), ApiParams.splitCsv(asset.getFilter().getSelectedValue()));
                    }
                }
            }
        }
    }

    /**
     * Update the show heading from the show name of the given asset, then refresh the title heading.
     */
    private void updateShowHeading(Asset asset) {
        // Update search_results_heading view all heading 2
        if (!isSearch) {
            // Only rail grids do this: the show name of the first asset of each batch becomes the
            // show heading, and an empty name keeps the previous text.
            if (asset != null && !TextUtils.isEmpty(asset.getShowName())) {
                mShowHeadingTextView.setText(asset.getShowName());
            }
        }
        updateHeading();
    }




    /**
     * Initializes the grid presenter with the column count and sets a new rows adapter.
     */
    private void setupGrid() {
        // Builds a fresh presenter and adapter on each call. GridRequest gets the rail's
        // more-layout name, or "ContentCardRail" when there is no rail, plus the search flag.
        VerticalGridPresenter rowsPresenter = new VerticalGridPresenter(0, false);
        rowsPresenter.setNumberOfColumns(COLUMN_COUNT);
        setGridPresenter(rowsPresenter);
        final String layout = (rail != null ? rail.getMoreLayout() : "ContentCardRail");
        rowsAdapter = new ArrayObjectAdapter(new GridRequest(layout, null, isSearch));
        setAdapter(rowsAdapter);
    }

    private void showPrevNextButtons() {
        // Shows the bar and makes both buttons focusable; updatePrevNextButtons then decides which
        // button is visible.
        mPrevNextLayout.setVisibility(View.VISIBLE);
        mPreviousButton.setFocusable(true);
        mNextButton.setFocusable(true);
    }

    private String buildApiUrl() {
        // Reads rail.getApiPath(), so rail must be set. For each filter whose value list is
        // non-empty and does not start with an empty string it appends key=include: and the values
        // joined by ApiParams.joinList. It then appends sort=key:order for each selected sort. For
        // example, one filter and one sort with key date and order desc give apiPath + filter part
        // + "&sort=date:desc".
        StringBuilder apiUrl = new StringBuilder();
        apiUrl.append(rail.getApiPath());

        if (selectedFilters != null) {
            int filtersSize = selectedFilters.size();
            int index = 0;
            for (Map.Entry<String, List<String>> entry : selectedFilters.entrySet()) {
                if (entry != null) {
                    index++;
                    DebugLog.debugTagged(TAG, "filter Key = " + entry.getKey());
                    DebugLog.debugTagged(TAG, "filter value = " + entry.getValue());
                    if (AppUtils.isListNotEmpty(entry.getValue())
                            && !entry.getValue().get(0).equals("")) {

                        apiUrl.append(entry.getKey())
                                .append("=include:")
                                .append(ApiParams.joinList(true, entry.getValue()));
                        if (!TextUtils.isEmpty(apiUrl.toString())) {
                            // An & follows a filter part unless it belongs to the last entry in
                            // the map and no sorts follow.
                            if (index != filtersSize) {
                                apiUrl.append("&");
                            } else if (AppUtils.isListNotEmpty(selectedSorts)) {
                                apiUrl.append("&");
                            }
                        }
                    }
                }

            }
        }
        // Check for the selected Sorts and append it to the apiUrl
        if (AppUtils.isListNotEmpty(selectedSorts)) {
            for (int i = 0; i < selectedSorts.size(); i++) {
                SortOption sort = selectedSorts.get(i);
                if (sort != null) {
                    apiUrl.append("sort=")
                            .append(sort.getKey())
                            .append(":");

                    // Use the order if present, else the first of the sort orders
                    if (!TextUtils.isEmpty(sort.getOrder())) {
                        apiUrl.append(sort.getOrder());
                    } else if (sort.getSortOrders() != null && sort.getSortOrders().length > 0) {
                        apiUrl.append(sort.getSortOrders()[0]);
                    }
                    // Every sort except the last is followed by &, so the URL ends on a sort value
                    // when sorts exist.
                    if (i != selectedSorts.size() - 1) {
                        apiUrl.append("&");
                    }
                }
            }
        }
        return apiUrl.toString();
    }

    private void loadPage(boolean addFilters) {
        // Without filters, search loads by API path or, failing that, by query text, and a rail
        // loads its own API URL. With filters, the URL from buildApiUrl is used after the grid is
        // trimmed to filterOffset. Each rail request uses the sub-type in place of the tray type
        // when one is present, and epg trays also pass the joined asset ids from the rail meta.
        if (pageLoader != null) {
            if (!addFilters) {
                // When loading for the first time, do not add filter Params
                if (isSearch) {
                    if (!TextUtils.isEmpty(searchApiPath)) {
                        pageLoader.fetchSearchResults(10, searchApiPath, "editorial", false, null);
                    } else if (!TextUtils.isEmpty(searchQueryText)) {
                        pageLoader.searchByQuery(searchQueryText);
                    }
                } else if (rail != null) {

                    boolean isUserTray = false;
                    if (rail.getMeta() != null) {
                        isUserTray = rail.getMeta().isUserTray();
                    }
                    String trayType = rail.getTrayType();
                    if (!TextUtils.isEmpty(rail.getTraySubType())) {
                        trayType = rail.getTraySubType();
                    }

                    String epgAssetId = null;
                    if ("epg".equalsIgnoreCase(trayType)) {
                        if (rail.getMeta() != null && AppUtils.isListNotEmpty(rail.getMeta().getAssetList())) {
                            epgAssetId = ApiParams.joinAssetIds(rail.getMeta().getAssetList());
                        }
                    }
                    pageLoader.fetchSearchResults(10, rail.getApiUrl(), trayType, isUserTray, epgAssetId);
                    // Remembered so that requestCurrentPage asks for later pages of this same URL.
                    lastApiUrl = rail.getApiUrl();
                }
            } else {
                String apiUrl = buildApiUrl();
                DebugLog.debugTagged(TAG, "apiUrl for the filter::" + apiUrl);
                // clear the selection for rows after refreshing filter and keep only filter row are focused.
                clampFilterOffset();
                // Add the filter params as well now as there can be filters
                if (rail != null) {
                    boolean isUserTray = false;
                    if (rail.getMeta() != null) {
                        isUserTray = rail.getMeta().isUserTray();
                    }
                    String trayType = rail.getTrayType();
                    if (!TextUtils.isEmpty(rail.getTraySubType())) {
                        trayType = rail.getTraySubType();
                    }
                    String epgAssetId = null;
                    if ("epg".equalsIgnoreCase(trayType)) {
                        if (rail.getMeta() != null && AppUtils.isListNotEmpty(rail.getMeta().getAssetList())) {
                            epgAssetId = ApiParams.joinAssetIds(rail.getMeta().getAssetList());
                        }
                    }
                    pageLoader.fetchSearchResults(10, apiUrl, trayType, isUserTray, epgAssetId);
                    // From now on, pagination continues on the filtered URL, not on the rail's own
                    // URL.
                    lastApiUrl = apiUrl;
                }
            }
        }
    }

    /**
     * Show the previous/next buttons once the result count reaches the limit.
     */
    private void updatePrevNextButtons() {
        DebugLog.debugTagged(TAG, "Inside createPreviousNextCard ::" + loadedItems + "::mPreviousPageNumber::"
                + previousPageNumber + "::mPageNumber::" + currentPage);

        // Applies only once totalItems reaches 200; below that the bar is left as it is.
        if (totalItems >= 200) {
            showPrevNextButtons();

            // On page 1 only next shows. When the presenter's page is past the last page counted
            // by computePageCount, only previous shows, and otherwise both show. For example, with
            // totalItems 245 there are 25 pages, so currentPage 26 hides next.
            if (previousPageNumber == 1) {
                DebugLog.debugTagged(TAG, "Inside 1st condition");
                mPreviousButton.setVisibility(View.GONE);
                mNextButton.setVisibility(View.VISIBLE);

            } else if (currentPage > computePageCount()) {
                DebugLog.debugTagged(TAG, "Inside 2nd condition");
                mPreviousButton.setVisibility(View.VISIBLE);
                mNextButton.setVisibility(View.GONE);
            } else {
                DebugLog.debugTagged(TAG, "Inside 3rd condition");
                mPreviousButton.setVisibility(View.VISIBLE);
                mNextButton.setVisibility(View.VISIBLE);
            }
            // Focus goes to the previous button after visibility is set in every branch.
            mPreviousButton.requestFocus();
        }
    }

    private void readArguments() {
        // Reads the search and full-screen flags and the search path and query. Nothing is read
        // when the fragment has no arguments, and newInstance and newSearchInstance both set them.
        final Bundle args = getArguments();
        if (args != null) {
            searchApiPath = args.getString("viewAllSearchApiPath");
            searchQueryText = args.getString("viewAllSearchQueryText");
            isSearch = args.getBoolean("viewAllSearch");
            isFullScreen = args.getBoolean("viewAllFullScreen");
            if (pendingRail != null) {
                // The rail is taken from JsonUtils.copy of the pending rail.
                this.rail = JsonUtils.copy(pendingRail, Tray.class);
                if (rail == null) {
                    // if copy fails, use the object without copying.
                    rail = pendingRail;
                }
            }
        }
    }

    /**
     * Computes the row count given the number of items loaded.
     */
    private void computeRowCount() {
        // Compute rows
        if (loadedItems % COLUMN_COUNT == 0) {
            // This is the ceiling of loadedItems / COLUMN_COUNT: 8 items give 2 rows, 9 give 3 and
            // 0 give 0.
            rowCount = loadedItems / COLUMN_COUNT;
        } else {
            rowCount = (loadedItems / COLUMN_COUNT) + 1;
        }
    }

    private int computePageCount() {
        int pageCount;
        // This is the ceiling of totalItems / 10: 200 gives 20 pages, 201 gives 21 and 0 gives 0.
        if (totalItems % 10 == 0) {
            pageCount = totalItems / 10;
        } else {
            pageCount = (totalItems / 10) + 1;
        }
        return pageCount;
    }

    /**
     * Checks if the current row is near the last row and there are more items to be loaded.
     * @param rowCount No of rows in the grid.
     * @param col      The currently selected row
     */
    private boolean shouldPaginate(int rowCount, int col) {
        // Returns true when the selection moved to a different row that lies within the last four
        // rows and not every item is loaded. With 12 rows, moving to row 8 qualifies and row 7
        // does not.
        return col != selectedRow && col >= rowCount - 4 && loadedItems < totalItems;
    }

    private boolean canLoadMore() {
        // Paging stops once the presenter's page passes the last page or once 200 items are
        // loaded, the same count at which updatePrevNextButtons takes over paging.
        if (currentPage > computePageCount()) {
            return false;
        } else { //Loaded results are below the limit
            return loadedItems < 200;
        }
    }

    private void requestCurrentPage() {
        // Let's now request the next page from presenter that should pull next page from the back.
        if (isSearch) {
            // Search pages use the API path, or otherwise the query text, with the "editorial"
            // type.
            if (pageLoader != null && !TextUtils.isEmpty(searchApiPath)) {
                pageLoader.search(10, searchApiPath, "", "editorial",
                        false, null);
            } else if (pageLoader != null && !TextUtils.isEmpty(searchQueryText)) {
                pageLoader.search(10, null, searchQueryText, "editorial", false, null);
            }
        } else if (rail != null && pageLoader != null) {
            boolean isUserTray = false;
            if (rail.getMeta() != null) {
                isUserTray = rail.getMeta().isUserTray();
            }
            String trayType = rail.getTrayType();
            if (!TextUtils.isEmpty(rail.getTraySubType())) {
                trayType = rail.getTraySubType();
            }
            if (!"epg".equalsIgnoreCase(trayType)) {
                pageLoader.search(10, lastApiUrl, "", trayType, isUserTray, null);
            }
        }
    }

    private void handleFilterEvent(Asset asset) {
        // The dialog is shown for every asset, including null, except for a filter event (type 4)
        // whose filter has no valid values. A filter event that does have values is first sent to
        // Mixpanel with its label.
        boolean showFilterPopup = true;
        if (asset != null) {
            if (4 == asset.getEventType()) {
                if (asset.getFilter() != null) {
                    if (!AppUtils.isListNotEmpty(asset.getFilter().getValidValues())) {
                        showFilterPopup = false;
                    } else {
                        // Track the selected filter
                        MixpanelEventManager.sendFilterEvent(asset.getFilter().getFilterLabel());
                    }
                }
            }
        }

        if (showFilterPopup) {
            FragmentUtils.showDialog(VTFilterDialogFragment.newInstance(asset), getFragmentManager(), VTFilterDialogFragment.TAG, false);
        }
    }

    /**
     *
     * @param isLoading show or hide the progress bar
     */
    @Override
    public void setLoading(boolean isLoading) {

        // The call is ignored while the fragment is not added, so its views are not touched.
        if (!isAdded()) {
            return;
        }

        if (mProgressBar != null) {
            // While loading, the progress bar shows only if the shimmer is already hidden, so the
            // first load shows just the shimmer. When loading finishes, both are hidden.
            if (isLoading) {
                // Show the progress bar if the shimmer is hidden.
                if (ViewVisibilityUtils.isHidden(mShimmerView)) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            } else {
                mProgressBar.setVisibility(View.GONE);
                // If the apiLoading is done, hide the shimmerView
                ViewVisibilityUtils.hide(mShimmerView);
            }
        }
    }

    public void setRail(Tray rail) {
        // Only stores the rail. It takes effect when readArguments runs in onCreate, or in
        // onCreateView after the adapter was cleared.
        this.pendingRail = rail;
    }

    /**
     * @param totalItems  total number of items.
     * @param loadedItems currently loaded number of items.
     * @param pageCount   number of page to be loaded.
     */
    @Override
    public void showPageInfo(int totalItems, int loadedItems, int pageCount) {
        // These values come straight from the presenter. computeRowCount, canLoadMore and
        // updatePrevNextButtons all read them.
        this.totalItems = totalItems;
        this.loadedItems = loadedItems;
        currentPage = pageCount;
    }

    @Override
    public void showAssets(List<Asset> assets) {
        // Any response ends the pending-pagination window, whether it brings items or not.
        if (paginationPending) {
            paginationPending = false;
        }

        // A non-empty batch updates the heading from its first asset and hides the no-result card,
        // and it is appended to the end of the grid. An empty batch shows the no-result card only
        // when the grid holds nothing.
        if (AppUtils.isListNotEmpty(assets)) {
            updateShowHeading(assets.get(0));
            mNoResultFoundCard.setVisibility(View.GONE);
            if (rail != null) {
                // For the LiveEpgRail layout, ApiParams.filterCurrentAssets narrows the batch
                // before it is added.
                if ("LiveEpgRail".equalsIgnoreCase(rail.getLayout())) {
                    assets = ApiParams.filterCurrentAssets(assets);
                }
            }
            // The list is checked again after the LiveEpgRail filtering, before anything is
            // appended.
            if ((rowsAdapter != null) && AppUtils.isListNotEmpty(assets)) {
                rowsAdapter.addAll(rowsAdapter.size(), assets);
            }
            // rowCount follows loadedItems from showPageInfo, not the adapter size.
            computeRowCount();
        } else if (rowsAdapter != null && rowsAdapter.size() == 0) {
            mNoResultFoundCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String apiPath) {
        // Not implemented
    }

    @Override
    public boolean isMaxResultsEnabled() {
        // Part of the search view contract: true for search grids and false for rail grids.
        return isSearch;
    }

    public void focusGrid() {
        // Skipped when the views are not bound.
        if (mGridFrame != null) {
            mGridFrame.requestFocus();
        }
    }

    @Override
    public void onEvent(Object event) {
        // Only Asset events are handled. A sort event (3) replaces selectedSorts with the card's
        // selection, and a filter event (4) records the filter; both then refresh the card and
        // reload through applySelection.
        if (event != null && event instanceof Asset) {
            Asset filter = (Asset) event;
            switch (filter.getEventType()) {
                case 3:
                    // Sort selected
                    selectedSorts = filter.getSelectedSortItemList();
                    applySelection(filter);
                    break;
                case 4:
                    // Filter selected
                    storeSelectedFilter(filter);
                    applySelection(filter);
                default:
                    break;
            }
        }
    }

    @Override
    public void showEmpty() {
        // Not implemented
    }

    @Override
    public void setContentVisible(boolean active) {
        // Not implemented
    }

    @Override
    public void onRetryClicked() {
        // Not implemented
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is kept only when it is a BaseActivity. It is passed to PlayerNavigator on
        // click and cleared in onDetach.
        if (context instanceof BaseActivity) {
            listener = (BaseActivity) context;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments and the grid are set up here so the adapter exists before the view.
        // onCreateView repeats this only when onDestroyView has cleared the adapter.
        readArguments();
        setupGrid();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Views are bound only when the superclass returns a view.
            unbinder = ButterKnife.bind(this, view);
        }
        // Show shimmer view when this fragment gets initialised
        ViewVisibilityUtils.show(mShimmerView);
        // Each new view gets a new presenter paired with this view and dataManager; onDestroyView
        // stops it.
        pageLoader = new SearchPresenterImpl(this, dataManager);
        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);
        if (rowsAdapter == null) {
            readArguments();
            setupGrid();
        }
        setupFilterRecycler();
        buildFilterList();
        initPageRequestManager();
        // The first load goes without filter parameters. Later sort and filter choices reload
        // through applySelection with the built URL.
        loadPage(false);
        mLbGridParentLay.setBackgroundResource(R.drawable.ic_background);
        mGridFrame.requestFocus();
        // Search and full-screen grids get extra left padding.
        if (isSearch || isFullScreen) {
            mLbGridParentLay.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_60), 0, 0, 0);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // State is cleared, the presenter is stopped and the subscriber removed before the views
        // are unbound. The adapter is set to null so the next onCreateView rebuilds it.
        clearState();
        mLbGridParentLay = null;
        if (pageLoader != null) {
            pageLoader.stop();
            pageLoader = null;
        }
        if (subscriber != null) {
            subscriber.unsubscribe();
            subscriber = null;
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
    }

    @Override
    public void onDetach() {
        // The host reference is dropped so it is not kept after detachment.
        listener = null;
        super.onDetach();
    }

    @OnFocusChange(R.id.previous_button)
    public void onFocusChanged(View sender, boolean hasFocus) {
        if ((sender != null) && (sender.getContext() != null)) {
            // A focused button gets the medium font at full opacity, and an unfocused one gets the
            // regular font at half opacity.
            if (hasFocus) {
                FontManager.getInstance().applyNamedFont(mPreviousButton, sender.getContext().getString(R.string.rubik_medium));
                mPreviousButton.setAlpha(1);
            } else {
                FontManager.getInstance().applyNamedFont(mPreviousButton, sender.getContext().getString(R.string.rubik_regular));
                mPreviousButton.setAlpha(0.5f);
            }
        }
    }

    @OnClick(R.id.next_button)
    public void onNextButtonClicked() {
        // Clears the grid, stores the current page as the page to return to and asks the presenter
        // for the page it now holds.
        resetGrid();
        previousPageNumber = currentPage;
        requestCurrentPage();
    }

    @OnFocusChange(R.id.next_button)
    public void onNextButtonFocusChanged(View sender, boolean hasFocus) {
        if ((sender != null) && (sender.getContext() != null)) {
            if (hasFocus) {
                FontManager.getInstance().applyNamedFont(mNextButton, sender.getContext().getString(R.string.rubik_medium));
                mNextButton.setAlpha(1);
            } else {
                FontManager.getInstance().applyNamedFont(mNextButton, sender.getContext().getString(R.string.rubik_regular));
                mNextButton.setAlpha(0.5f);
            }
        }
    }

    /*
     * Called when the previous button is pressed.
     */
    @OnClick(R.id.previous_button)
    public void onPreviousButtonClicked() {
        // The grid is cleared first. The presenter is then pointed at the stored page and again at
        // the page after stepping back, before the request is made.
        resetGrid();
        DebugLog.debugTagged(TAG, "previous page number::" + previousPageNumber);
        if (pageLoader != null) {
            pageLoader.setPage(previousPageNumber);
        }
        // The page steps back 20 and is clamped to 1. From 45 the presenter ends at 25, which is
        // then requested, and from 15 it ends at 1.
        if (previousPageNumber - 20 <= 0) {
            previousPageNumber = 1;
        } else {
            previousPageNumber -= 20;
        }
        if (pageLoader != null) {
            pageLoader.setPage(previousPageNumber);
        }

        requestCurrentPage();
    }

    @Override
    public void showData(Object item) {
        // Nothing to implement here
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder rowViewHolder, Object item, RowPresenter.ViewHolder cardViewHolder, Row rowCardView) {
        // Check if the view clicked was a view that showed filters or sorts options
        if (rowViewHolder != null && rowViewHolder.view != null && rowViewHolder.view instanceof VTFilterCardView) {
            // Clicks on a filter card become sort (3) or filter (4) events according to the card's
            // tag, "SortButton" or a FilterItem, and go to handleFilterEvent. Such clicks return
            // early and never start playback.
            filterCard = (VTFilterCardView) rowViewHolder.view;
            if (item != null && item instanceof Asset) {
                Asset asset = (Asset) item;
                if (filterCard != null && filterCard.getTag() != null) {
                    if ("SortButton".equals(filterCard.getTag())) {
                        asset.setEventType(3);
                    } else if (filterCard.getTag() instanceof FilterItem) {
                        asset.setEventType(4);
                    }
                    // Now find out if the filter popup should be shown or not
                    handleFilterEvent(asset);
                }
            }
            return;
        }

        if (item instanceof Asset) {
            // For other assets the source screen is recorded as "Search" or "All Listing" before
            // playing the asset or opening its details.
            if (isSearch) {
                    UserSession.getInstance().setSourceScreen("Search");
            } else {
                UserSession.getInstance().setSourceScreen("All Listing");
            }
            PlayerNavigator.playOrShowDetails(listener, (Asset) item, isSearch || isFullScreen);
        }
    }

    @Override
    public void onItemClicked(Asset filterAsset, final int position) {
        // Stored so that a later applySelection updates this card in the filter row.
        this.filterPosition = position;
        // Call the handle filter event to
        handleFilterEvent(filterAsset);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder rowViewHolder, Object item, RowPresenter.ViewHolder cardViewHolder, Row rowCardView) {
        if (rowsAdapter != null) {
            // The item index becomes a row; for example, index 9 in 4 columns is row 2. An item
            // not found gives -1, which integer division also maps to row 0.
            selectedItemIndex = rowsAdapter.indexOf(item);
            DebugLog.debugTagged(TAG, "onItemSelected called for ViewAll " + selectedItemIndex);
            int col = selectedItemIndex / COLUMN_COUNT;
            DebugLog.debugTagged(TAG, "Selected Item Row" + col);
            // Leaving row 0 hides the heading and, when present, the filter row. Coming back to
            // row 0 shows them again only if they were hidden.
            if (col > 0) {
                headingHidden = true;
                ViewAnimations.setVisibleOrGone(false, mHeadingParentLayout);
                if (hasFilters) {
                    ViewAnimations.setVisibleOrGone(false, mFilterRecyclerView);
                }
            } else {
                if (headingHidden) {
                    headingHidden = false;
                    ViewAnimations.setVisibleOrGone(true, mHeadingParentLayout);
                    if (hasFilters) {
                        ViewAnimations.setVisibleOrGone(true, mFilterRecyclerView);
                    }
                }
            }

            // Near the end and within the limits, one delayed request is posted. Otherwise the
            // last row shows the previous/next buttons and any other row hides the bar.
            if (canLoadMore() && shouldPaginate(rowCount, col)) {
                DebugLog.debugTagged(TAG, "pagination called" + rowsAdapter.size());
                if (!paginationPending) {
                    paginationPending = true;
                    // Push a delay before loading next request.
                    final Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        // Skipped if the fragment was removed during the delay.
                        if (isAdded()) {
                            requestCurrentPage();
                        }
                    }, PAGINATION_DELAY_MS);
                }
            } else {
                if (col == rowCount - 1) {
                    updatePrevNextButtons();
                } else {
                    mPrevNextLayout.setVisibility(View.GONE);
                }
            }

            // Stored last so that shouldPaginate compared the new row against the previous one.
            selectedRow = col;
        }
    }


    /**
     * Handles D-pad navigation between the filter row, the grid and the previous/next buttons.
     *
     * @return true if the event is consumed
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {

        boolean consumed = false;
        try {

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up from the first grid row moves to the filter row when it is visible. Up
                    // from either paging button sends focus back to the grid on a posted message,
                    // after the current key event. Neither case consumes the event.
                    if (!mPreviousButton.hasFocus() && !mNextButton.hasFocus()) {
                        if (mGridFrame.hasFocus() && mFilterRecyclerView.getVisibility() == View.VISIBLE && selectedRow == 0) {
                            mFilterRecyclerView.requestFocus();
                        }
                    } else {
                        final Handler handler = new Handler();
                        handler.post(() -> {
                            if (mGridFrame != null) {
                                mGridFrame.requestFocus();
                            }
                        });
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // consume the event when the focus is on the last column
                    if (!mPreviousButton.hasFocus()) {
                        if (mFilterRecyclerView.hasFocus()) {
                            if (((selectedFilterIndex + 1) % COLUMN_COUNT == 0)) {
                                return true;
                            }
                        } else if (mGridFrame.hasFocus()) {
                            if (((selectedItemIndex + 1) % COLUMN_COUNT == 0) || selectedItemIndex == rowsAdapter.size() - 1) {
                                return true;
                            }
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down from the filter row focuses the grid and its dock on a posted message.
                    // Down from the last grid row moves to whichever paging button is visible and
                    // is always consumed.
                    if (mFilterRecyclerView.hasFocus()) {
                        final Handler handler = new Handler();
                        handler.post(() -> {
                            if (mGridFrame != null && mGridDock != null) {
                                mGridFrame.requestFocus();
                                mGridDock.requestFocus();
                            }
                        });
                    } else {
                        if (mGridFrame.hasFocus() && selectedRow == rowCount - 1) {
                            if (mPreviousButton.getVisibility() == View.VISIBLE) {
                                mPreviousButton.requestFocus();
                            } else if (mNextButton.getVisibility() == View.VISIBLE) {
                                mNextButton.requestFocus();
                            }
                            return true;
                        }
                    }

                    // Down is also consumed on the grid when the selection lies within the last
                    // COLUMN_COUNT loaded items, so focus stays in the grid. With 40 loaded items,
                    // indices 36 and up qualify.
                    if (totalItems >= COLUMN_COUNT && (loadedItems - COLUMN_COUNT) <= selectedItemIndex) {
                        if (mGridFrame == null || mGridFrame.hasFocus()) {
                            consumed = true;
                        }
                    }
                    break;

                default:
            }

        } catch (Throwable throwable) {
            // Any exception is logged, and the method returns consumed as it stood.
            DebugLog.error(throwable.getMessage(), throwable);
        }

        return consumed;
    }


    /**
     * Creates a new instance of the fragment with the rail information.
     */
    public static VTViewAllGridFragment newInstance(Tray rail, boolean fullScreen) {
        // Only the full-screen flag goes into the arguments. The rail is held through setRail and
        // is not in the Bundle.
        VTViewAllGridFragment fragment = new VTViewAllGridFragment();
        Bundle args = new Bundle();
        args.putBoolean("viewAllFullScreen", fullScreen);
        fragment.setArguments(args);
        fragment.setRail(rail);
        return fragment;
    }

    /**
     * Creates a new instance of the fragment for search results.
     */
    public static VTViewAllGridFragment newSearchInstance(String apiPath, String apiQuery, boolean isSearch) {
        // Search grids carry no rail. Loading uses the API path first and the query text
        // otherwise.
        VTViewAllGridFragment fragment = new VTViewAllGridFragment();
        Bundle args = new Bundle();
        args.putBoolean("viewAllSearch", isSearch);
        args.putString("viewAllSearchApiPath", apiPath);
        args.putString("viewAllSearchQueryText", apiQuery);
        fragment.setArguments(args);
        return fragment;
    }
}
