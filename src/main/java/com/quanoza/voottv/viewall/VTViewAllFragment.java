/*
 * Shows a tray or a search result as a full grid. Results arrive from SearchPresenterImpl through
 * onCardsLoaded and are split into rows of four cards, below an optional first header row that
 * holds the sort and filter cards. onCreateView wires everything in a fixed order: it binds the
 * views, creates the presenter and the filter and sort holders, builds the adapter and header row,
 * subscribes for events, then requests the first page. Moving selection onto the last row requests
 * the next page from currentApiUrl. Clicking a sort or filter card opens a dialog whose result
 * comes back through onEvent, which rebuilds the request URL and reloads from the first page.
 */
package com.quanoza.voottv.viewall;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.cards.VTFilterCardView;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.signInRegister.language.VTFilterDialogFragment;

import app.session.UserSession;
import app.analytics.MixpanelEventManager;
import app.tv.util.MetadataFormatter;
import app.tv.util.PlayerNavigator;
import app.tv.util.RailLayouts;
import app.asset.model.Asset;
import app.asset.model.FilterItem;
import app.asset.model.SortOption;
import app.asset.model.Tray;
import app.browse.RailContent;
import app.ui.base.BaseActivity;
import app.ui.base.BaseGuidedStepFragment;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.DebugLog;
import app.util.FragmentUtils;
import app.util.JsonUtils;
import app.util.ViewVisibilityUtils;
import app.event.EventListener;
import app.event.EventSubscriber;
import app.home.HomeRowPresenter;
import app.search.SearchContract;
import app.search.SearchPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VTViewAllFragment extends BaseGuidedStepFragment implements SearchContract.SearchView, OnItemViewSelectedListener, OnItemViewClickedListener,
                                                                        EventListener {

    public static final String TAG = VTViewAllFragment.class.getSimpleName();
    @BindView(R.id.container_list)
    public VerticalGridView mVerticalGridView;
    public SearchPresenterImpl presenter;
    /**
     * Number of leading adapter rows that hold sort and filter cards. It is 1 once
     * setupSortsAndFilters adds that row and 0 otherwise, and result rows begin at this index.
     */
    public int headerRowCount;
    public ArrayObjectAdapter rowsAdapter;
    @BindView(R.id.heading_textView)
    public TextView mViewAllHeadingTextView;
    public String editorialId;
    public String searchQuery;
    public boolean isSearch;
    /**
     * Row last reported by S0. It starts at -1 so the first selection always counts as a change,
     * and it stops the same row from requesting pages twice in a row.
     */
    public int lastSelectedPosition = -1;
    @BindView(R.id.progress_img)
    public CustomProgressBar mProgressBar;
    /**
     * Maps a filter key to its selected values. It is created in onCreateView, seeded from the
     * tray's selected filters, updated by dialog events and read by buildFilterUrl.
     */
    public HashMap<String, List<String>> filterValues;
    /**
     * Sort options currently applied. Selected tray sorts are added here at setup, and a sort
     * dialog result replaces the whole list.
     */
    public List<SortOption> sortItems;
    @BindView(R.id.lb_rows_parent_lay)
    public RelativeLayout mLbRowsParentLay;
    /**
     * Header card last clicked. onEvent reloads only while this is set, and it hands the dialog
     * result to this card for display.
     */
    public VTFilterCardView selectedFilterCard;
    public Unbinder unbinder;
    public EventSubscriber dataLoader;
    public BaseActivity listener;
    public Tray tray;
    @BindView(R.id.place_holder_shimmer_viewall)
    public LinearLayout mShimmerView;
    public boolean isFullList;
    /**
     * URL of the last first-page request, either the tray URL or the filtered one, so that paging
     * keeps the active filters and sort.
     */
    public String currentApiUrl;

    /**
     * Splits cardList into chunks of four, in order, and appends one ViewAllGrid row per chunk,
     * numbering row positions on from rowsAdapter.size(). For example, 10 cards give three rows
     * holding 4, 4 and 2 cards.
     */
    private void addCardRows(List<Asset> cardList) {
        int startRow = rowsAdapter.size();
        int rowsCount = getRowCount(cardList);
        List<Asset> assetList = new ArrayList<>(cardList);
        for (int i = 0; i < rowsCount; ++i) {
            String layoutViewAll = tray != null ? tray.getMoreLayout() : "ContentCardRail";
            RailContent railContent = new RailContent(layoutViewAll, "", startRow + i,
                                                      tray != null ? tray.getId() : null);
            railContent.setDisplayType("ViewAllGrid");
            // Takes at most the first four remaining cards. removeAll then drops them from the
            // working copy, so the next pass starts at what was the fifth card.
            List<Asset> items =
                    assetList.size() > 4 ? new ArrayList<>(assetList.subList(0, 4))
                                         : new ArrayList<>(assetList.subList(0, assetList.size()));
            railContent.setCards(items);
            assetList.removeAll(items);
            rowsAdapter.add(new ListRow(railContent));
        }
    }

    /**
     * Starts from the tray's API path. It appends each filter that has non-empty values as
     * key=include: plus the joined values, then each sort as sort=key:order, separated by &. For
     * example, a genre filter with one sort option keyed title with order asc gives the path,
     * genre=include: and the joined values, then &sort=title:asc.
     */
    private String buildFilterUrl() {
        StringBuilder currentTrayUrlBuilder = new StringBuilder();
        currentTrayUrlBuilder.append(tray.getApiPath());
        if (filterValues != null) {
            int currentPosition = 0;
            int totalSize = filterValues.size();
            for (Map.Entry<String, List<String>> entry : filterValues.entrySet()) {
                if (entry != null) {
                    currentPosition++;
                    DebugLog.debugTagged(TAG, "filter Key = " + entry.getKey());
                    DebugLog.debugTagged(TAG, "filter value = " + entry.getValue());
                    if (AppUtils.isListNotEmpty(entry.getValue())
                        && !entry.getValue().get(0).equals("")) {
                        currentTrayUrlBuilder.append(entry.getKey());
                        currentTrayUrlBuilder.append("=include:");
                        currentTrayUrlBuilder
                                .append(ApiParams.joinList(true, entry.getValue()));
                        if (!TextUtils.isEmpty(currentTrayUrlBuilder.toString())) {
                            // After the final filter entry an & is added only when sort parameters
                            // follow, so no separator dangles when there are none.
                            if (currentPosition == totalSize) {
                                if (AppUtils.isListNotEmpty(sortItems)) {
                                    currentTrayUrlBuilder.append("&");
                                }
                            } else {
                                currentTrayUrlBuilder.append("&");
                            }
                        }
                    }
                }
            }
        }
        if (AppUtils.isListNotEmpty(sortItems)) {
            for (int i = 0; i < sortItems.size(); i++) {
                SortOption sortOption = sortItems.get(i);
                if (sortOption != null) {
                    currentTrayUrlBuilder.append("sort=");
                    currentTrayUrlBuilder.append(sortOption.getKey()).append(":");
                    // An explicit order wins. Otherwise the first of the option's sort orders is
                    // used, and with neither the parameter ends at the colon.
                    if (!TextUtils.isEmpty(sortOption.getOrder())) {
                        currentTrayUrlBuilder.append(sortOption.getOrder());
                    } else if (sortOption.getSortOrders() != null
                               && sortOption.getSortOrders().length > 0) {
                        currentTrayUrlBuilder.append(sortOption.getSortOrders()[0]);
                    }
                    if (i != (sortItems.size() - 1)) {
                        currentTrayUrlBuilder.append("&");
                    }
                }
            }
        }
        return currentTrayUrlBuilder.toString();
    }

    /**
     * Requests the first page with a size of 10. Without filters, search mode loads an editorial
     * list by editorialId or a search by searchQuery, and tray mode loads the tray's own URL. With
     * filters, the URL comes from buildFilterUrl. Both tray paths record the URL used in
     * currentApiUrl for later pages.
     */
    private void loadData(boolean isFilterApplied) {
        if (presenter != null) {
            if (!isFilterApplied) {
                if (isSearch) {
                    //for popular search
                    if (!TextUtils.isEmpty(editorialId)) {
                        presenter.fetchSearchResults(10, editorialId, "editorial", false, null);
                    } else if (!TextUtils.isEmpty(searchQuery)) {
                        presenter.searchByQuery(searchQuery);
                    }
                } else if (tray != null) {
                    boolean isUserTray = (tray.getMeta() != null ? tray.getMeta().isUserTray() : false);
                    String trayType = tray.getTrayType();
                    // The sub type falls back to the tray type when it is empty. An epg tray whose
                    // meta has an asset list also sends those joined asset ids.
                    String traySubType = (!TextUtils.isEmpty(tray.getTraySubType()) ? tray
                            .getTraySubType() : trayType);
                    String assetIds = null;
                    if ("epg".equalsIgnoreCase(traySubType)
                        && tray.getMeta() != null
                        && AppUtils.isListNotEmpty(tray.getMeta().getAssetList())) {
                        assetIds = ApiParams.joinAssetIds(tray.getMeta().getAssetList());
                    }
                    presenter.fetchSearchResults(10, tray.getApiUrl(), traySubType,
                                        isUserTray, assetIds);
                    currentApiUrl = tray.getApiUrl();
                }
            } else {
                String apiUrl = buildFilterUrl();
                DebugLog.debugTagged(TAG, "apiUrl for the filter::" + apiUrl);
                // removeLastRow runs before the request so that rows from the previous URL are not
                // kept above the filtered results.
                removeLastRow();
                if (tray != null) {
                    String assetIds = null;
                    boolean isUserTray = (tray.getMeta() != null ? tray.getMeta()
                            .isUserTray() : false);
                    String traySubType = (!TextUtils.isEmpty(tray.getTraySubType()) ? tray
                            .getTraySubType() : tray.getTrayType());
                    if ("epg".equalsIgnoreCase(traySubType)
                        && tray.getMeta() != null
                        && AppUtils.isListNotEmpty(tray.getMeta().getAssetList())) {
                        assetIds = ApiParams.joinAssetIds(tray.getMeta().getAssetList());
                    }
                    presenter.fetchSearchResults(10, apiUrl, traySubType, isUserTray,
                                        assetIds);
                    currentApiUrl = apiUrl;
                }
            }
        }
    }

    /**
     * Keeps the result of JsonUtils.copy when it is non-null, and otherwise falls back to the
     * passed tray itself. A null tray leaves the field null, and loadData then requests nothing.
     */
    public static VTViewAllFragment newInstance(Tray tray, boolean isFullListView) {
        VTViewAllFragment vtViewAllFragment = new VTViewAllFragment();
        if (tray != null) {
            vtViewAllFragment.tray = JsonUtils.copy(tray, Tray.class);
            if (vtViewAllFragment.tray == null) {
                vtViewAllFragment.tray = tray;
            }
        }
        vtViewAllFragment.isFullList = isFullListView;
        return vtViewAllFragment;
    }

    /**
     * Search mode needs no tray. When both values are set, editorialId takes precedence over
     * searchQuery in loadData and S0.
     */
    public static VTViewAllFragment newSearchInstance(String editorialId, String searchQuery,
                                                      boolean isSearch) {
        VTViewAllFragment vtViewAllFragment = new VTViewAllFragment();
        vtViewAllFragment.editorialId = editorialId;
        vtViewAllFragment.searchQuery = searchQuery;
        vtViewAllFragment.isSearch = isSearch;
        return vtViewAllFragment;
    }

    /**
     * A filter card (event type 4) opens the dialog only when its filter has valid values, and it
     * sends a filter event with the label first. Any other asset, including null data or a sort
     * card, opens the dialog directly.
     */
    private void showFilterDialog(Asset data) {
        boolean isValidFilter = false;
        if (data != null && 4 == data.getEventType() && data.getFilter() != null) {
            if (AppUtils.isListNotEmpty(data.getFilter().getValidValues())) {
                MixpanelEventManager.sendFilterEvent(data.getFilter().getFilterLabel());
                isValidFilter = true;
            }
        } else {
            isValidFilter = true;
        }
        if (isValidFilter) {
            FragmentUtils.showDialog(VTFilterDialogFragment.newInstance(data),
                                     getFragmentManager(),
                                     VTFilterDialogFragment.TAG, false);
        }
    }

    /**
     * Subscribes this fragment under TAG so that dialog results reach onEvent. onDestroyView
     * undoes this subscription.
     */
    private void initTracker() {
        dataLoader = new EventSubscriber();
        dataLoader.subscribe(dataManager, TAG, this);
    }

    /**
     * When the last row holds fewer than four cards, removes that row and puts its cards ahead of
     * the new page, so addCardRows refills it. For example, a last row of 2 plus a page of 10
     * becomes 12 cards, which make three full rows. The header row is left alone because
     * rowsAdapter.size() must exceed headerRowCount.
     */
    private void mergePreviousRow(List<Asset> cardList) {
        if (rowsAdapter != null && rowsAdapter.size() > headerRowCount) {
            int index = rowsAdapter.size() - 1;
            ListRow rowItem = (ListRow) rowsAdapter.get(index);
            RailContent row = (RailContent) rowItem.getAdapter();
            if (row != null && AppUtils.isListNotEmpty(row.getCards())
                && 4 > row.getCards().size()) {
                List<Asset> lastRowCards = row.getCards();
                rowsAdapter.removeItems(index, 1);
                cardList.addAll(0, lastRowCards);
            }
        }
    }

    /**
     * Starts at headerRowCount, so the header row of sort and filter cards stays while the result
     * rows after it are cleared.
     */
    private void removeLastRow() {
        if (rowsAdapter != null && rowsAdapter.size() > headerRowCount) {
            rowsAdapter.removeItems(headerRowCount, rowsAdapter.size() - 1);
        }
    }

    /**
     * Drops the filter, sort and URL state when the view goes away.
     */
    private void resetState() {
        filterValues = null;
        sortItems = null;
        selectedFilterCard = null;
        currentApiUrl = null;
    }

    /**
     * Builds the header row. It adds a sort card unless the only sort option is already selected,
     * plus one card per exposed filter with client scope. Selected sorts go into sortItems, and
     * selected filters of any scope go into filterValues, so the first filtered URL starts from
     * the tray's defaults. rowsAdapter, filterValues and sortItems must already exist.
     */
    private void setupSortsAndFilters() {
        if (tray != null) {
            List<Asset> filters = new ArrayList<>();
            if (AppUtils.isListNotEmpty(tray.getSorts())) {
                if (!(tray.getSorts().size() == 1 && tray.getSorts().get(0).isSelected())) {
                    Asset sort = new Asset();
                    sort.setSortList(tray.getSorts());
                    filters.add(sort);
                    for (SortOption selectedSortOption : tray.getSorts()) {
                        if (selectedSortOption != null && selectedSortOption.isSelected()) {
                            sortItems.add(selectedSortOption);
                        }
                    }
                    sort.setSelectedSortItemList(sortItems);
                }
            }
            if (AppUtils.isListNotEmpty(tray.getFilters())) {
                for (FilterItem filterItem : tray.getFilters()) {
                    if (filterItem != null
                        && AppUtils.isListNotEmpty(filterItem.getValidValues())) {
                        if (filterItem.getScope() != null && filterItem.getScope()
                                .equalsIgnoreCase("client") && filterItem.isExposed()) {
                            Asset filter = new Asset();
                            filter.setFilter(filterItem);
                            filters.add(filter);
                        }
                        if ((filterValues != null) && filterItem.isSelected()) {
                            filterValues.put(filterItem.getKey(),
                                             ApiParams.splitCsv(filterItem.getSelectedValue()));
                        }
                    }
                }
            }
            if (filters.size() > 0) {
                RailContent railContent =
                        new RailContent("HeaderWithTitle", tray.getTitle(),
                                        tray.getTrayPosition(),
                                        tray.getId());
                railContent.setCards(filters);
                // Moves the shimmer down by margin_160 so it clears the header row.
                if (mShimmerView != null) {
                    mShimmerView.setPadding(0, getResources()
                            .getDimensionPixelSize(R.dimen.margin_160), 0, 0);
                }
                rowsAdapter.add(new ListRow(railContent));
                headerRowCount = 1;
            }
        }
    }

    /**
     * Search mode shows the query, or the popular-search title when the query is empty. Tray mode
     * shows the tray title, and an empty title hides the heading.
     */
    private void updateHeading() {
        String title = null;
        if (isSearch) {
            if (!TextUtils.isEmpty(searchQuery)) {
                title = searchQuery;
            } else {
                title = getString(R.string.popular_search_title);
            }
        } else if (tray != null) {
            title = tray.getTitle();
        }
        if (!TextUtils.isEmpty(title)) {
            mViewAllHeadingTextView.setVisibility(View.VISIBLE);
            mViewAllHeadingTextView.setText(title);
        } else {
            mViewAllHeadingTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Records a filter only when it is selected. The split selected value replaces any earlier
     * values under the same key.
     */
    private void storeSelectedFilter(Asset assetCardSelectedForFilter) {
        if ((assetCardSelectedForFilter != null)
            && (assetCardSelectedForFilter.getFilter() != null) && (filterValues != null)
            && assetCardSelectedForFilter.getFilter().isSelected()) {
            filterValues.put(assetCardSelectedForFilter.getFilter().getKey(),
                             ApiParams
                                     .splitCsv(assetCardSelectedForFilter.getFilter()
                                                       .getSelectedValue()));
        }
    }

    private void initRowsAdapter() {
        rowsAdapter = new ArrayObjectAdapter(new HomeRowPresenter(0, false));
        setAdapter(rowsAdapter);
        mLbRowsParentLay.setBackgroundResource(R.drawable.ic_background);
    }

    /**
     * Does nothing once the fragment is detached. The spinner appears only when the shimmer is
     * already hidden, so the two never show together, and hiding clears both.
     */
    @Override
    public void setLoading(boolean isVisible) {
        if (!isAdded()) {
            return;
        }
        if (mProgressBar != null) {
            if (isVisible) {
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
    public void showPageInfo(int num, int count, int totalCount) {
    }

    @Override
    public void showAssets(List<Asset> cardList) {
        if (AppUtils.isListNotEmpty(cardList)) {
            // Live EPG rails drop expired entries before layout, which can leave fewer cards than
            // the page size.
            if (tray != null && "LiveEpgRail".equalsIgnoreCase(tray.getLayout())) {
                cardList = ApiParams.filterCurrentAssets(cardList);
            }
            mergePreviousRow(cardList);
            addCardRows(cardList);
        } else if (rowsAdapter.size() == headerRowCount) {
            RailContent placeholderRow =
                    new RailContent("ViewAllNoResultFoundCard");
            Asset placeholderAsset = new Asset();
            placeholderAsset.setLayoutType("ViewAllNoResultFoundCard");
            placeholderRow.add(placeholderAsset);
            rowsAdapter.add(new ListRow(placeholderRow));
        }
    }

    /**
     * Click handler registered in onCreateView. Clicking a header card marks the asset with event
     * type 3 for the SortButton tag or 4 for a FilterItem tag, then opens the dialog. Clicking a
     * content card stores its row's position, tray name and tray id in UserSession along with a
     * source label, then plays the card or shows its details.
     */
    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                  RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (itemViewHolder != null && itemViewHolder.view instanceof VTFilterCardView) {
            selectedFilterCard = (VTFilterCardView) itemViewHolder.view;
            if (item != null
                && item instanceof Asset && selectedFilterCard != null && selectedFilterCard
                    .getTag() != null) {
                Asset filterCardSelected = ((Asset) item);
                if ("SortButton".equals(selectedFilterCard.getTag())) {
                    filterCardSelected.setEventType(3);
                } else if (selectedFilterCard.getTag() instanceof FilterItem) {
                    filterCardSelected.setEventType(4);
                }
                showFilterDialog(filterCardSelected);
            }
        } else if (item instanceof Asset) {
            // The cast holds because every row this fragment adds is a ListRow wrapping a RailContent.
            int index = ((RailContent) ((ListRow) row).getAdapter()).getPosition();
            String trayName = ((RailContent) ((ListRow) row).getAdapter()).getTrayName();
            String trayId = ((RailContent) ((ListRow) row).getAdapter()).getTrayId();
            UserSession.getInstance().setTrayName(trayName);
            UserSession.getInstance().setTrayNumber(index);
            UserSession.getInstance().setTrayId(trayId);
            UserSession.getInstance().setFromRecommendation(MetadataFormatter.isRecommendationTray(tray));
            if (isSearch) {
                UserSession.getInstance().setPreviousScreen("Search");
            } else {
                UserSession.getInstance().setPreviousScreen("All Listing");
            }
            PlayerNavigator.playOrShowDetails(listener, (Asset) item, isSearch);
        }
    }

    /**
     * Receives dialog results. Type 4 stores the chosen filter values and type 3 replaces
     * sortItems. A reload needs selectedFilterCard from an earlier click, and the presenter is
     * reset before loadData(true) starts again from the first page.
     */
    @Override
    public void onEvent(Object data) {
        if (data != null && data instanceof Asset) {
            Asset assetCardSelectedForFilter = (Asset) data;
            switch (assetCardSelectedForFilter.getEventType()) {
                case 4: {
                    storeSelectedFilter(assetCardSelectedForFilter);
                }
                break;
                case 3: {
                    sortItems = assetCardSelectedForFilter.getSelectedSortItemList();
                }
                break;
                default:
                    break;
            }

            if (selectedFilterCard != null) {
                selectedFilterCard.setData(assetCardSelectedForFilter);
                presenter.reset();
                loadData(true);
            }
        }
    }

    /**
     * Selection handler. It asks for a page only when selection moves onto the last row, and
     * lastSelectedPosition stops repeat requests while focus stays in that row. Tray paging uses
     * currentApiUrl so the filters stay applied.
     */
    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                   RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (rowsAdapter != null) {
            int rowPosition = rowsAdapter.indexOf(row);
            DebugLog.debugTagged(TAG, "onItemSelected called for ViewAll " + rowPosition);
            if (rowPosition != lastSelectedPosition) {
                if (rowPosition == rowsAdapter.size() - 1) { //if last adapter index
                    if (isSearch) {
                        /** For popular search */
                        if (!TextUtils.isEmpty(editorialId)) {
                            presenter.search(10, editorialId, "", "editorial",
                                                   false, null);
                        } else if (!TextUtils.isEmpty(searchQuery)) {
                            presenter.search(10, null, searchQuery, "editorial",
                                                   false, null);
                        }
                        /** For additional tray  */
                    } else {
                        boolean isUserTray = (tray.getMeta() != null ? tray.getMeta().isUserTray() : false);
                        String trayType = tray.getTrayType();
                        String traySubType = (!TextUtils.isEmpty(tray.getTraySubType()) ? tray
                                .getTraySubType() : trayType);
                        // don't fetch next page on lastItemScrolled of Guide on View all screen.
                        if (!"epg".equalsIgnoreCase(traySubType)) {
                            presenter.search(10, currentApiUrl, "", traySubType,
                                                   isUserTray, null);
                        }
                    }
                }
            }
            lastSelectedPosition = rowPosition;
        }
    }

    /**
     * Counts rows of four, rounding up. For 10 cards, 10 % 4 = 2, so the result is 1 + 10 / 4 = 3;
     * 8 cards give 2. An empty or null list still counts as one row.
     */
    public int getRowCount(List<Asset> data) {
        int rows;
        if (AppUtils.isListNotEmpty(data)) {
            int noOfItems = data.size();
            rows = noOfItems % 4 == 0 ? (noOfItems / 4) : (1 + noOfItems / 4);
        } else {
            rows = 1;
        }
        DebugLog.debugTagged(TAG, "getNoOfRows:::" + rows);
        return rows;
    }

    @Override
    public void showData(Object item) {

    }

    @Override
    public void onRetryClicked() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public boolean isMaxResultsEnabled() {
        return isSearch;
    }

    @Override
    public void setContentVisible(boolean isLoading) {
    }

    /**
     * Lets the host move focus into the grid once it exists.
     */
    public void requestGridFocus() {
        if (mVerticalGridView != null) {
            mVerticalGridView.requestFocus();
        }
    }

    /**
     * Keeps the hosting BaseActivity for the navigation done in Q. Any other host leaves listener
     * null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            listener = (BaseActivity) context;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // The bound views must exist before updateHeading, initRowsAdapter and
            // setupSortsAndFilters use them.
            unbinder = ButterKnife.bind(this, view);
        }
        ViewVisibilityUtils.show(mShimmerView);
        updateHeading();
        presenter = new SearchPresenterImpl(this, dataManager);
        filterValues = new HashMap<>();
        sortItems = new ArrayList<>();
        initRowsAdapter();
        setOnItemViewClickedListener(this);
        setOnItemViewSelectedListener(this);
        setupSortsAndFilters();
        initTracker();
        loadData(false);
        RailLayouts.applyCompactPadding(mVerticalGridView);
        mLbRowsParentLay.requestFocus();
        // Search and full-list screens get a left inset of margin_60.
        if (isSearch || isFullList) {
            mLbRowsParentLay.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_60), 0, 0, 0);
        }
        return view;
    }

    /**
     * Clears the state, stops the presenter, unsubscribes from events, releases the adapter and
     * unbinds the views, all before the superclass call.
     */
    @Override
    public void onDestroyView() {
        resetState();
        if (presenter != null) {
            presenter.stop();
            presenter = null;
        }
        if (dataLoader != null) {
            dataLoader.unsubscribe();
            dataLoader = null;
        }
        if (rowsAdapter != null) {
            rowsAdapter.clear();
            rowsAdapter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();

    }

    /**
     * Drops the activity reference taken in onAttach.
     */
    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }
}
