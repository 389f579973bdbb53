/*
 * Shows a leanback list of card trays, one ListRow per tray, and switches to an empty-state layout
 * with a select button when there is nothing to show or the user is signed out. Trays are filled
 * through the callback overrides below, which the MyStuffController created in onCreateView with
 * this fragment as its callback can invoke: tray data is stored by tray position, rows are
 * appended, and each row starts with a static header card that later page loads replace. The
 * watchlist tray is gated by the day-rollover flag isDayReset. onItemSelected records the focused
 * tray and item, and click and favourite-response handling read them back. onPause disposes the
 * controller and clears every row, and onResume rebuilds them by resuming the controller and
 * loading trays again.
 */
package com.quanoza.voottv.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.BaseOnItemViewClickedListener;
import android.support.v17.leanback.widget.BaseOnItemViewSelectedListener;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.analytics.tracking.Analytics;
import com.quanoza.voottv.bus.events.FocusEvent;
import com.quanoza.voottv.bus.events.LoginStateEvent;
import com.quanoza.voottv.bus.events.ScrollEvent;
import com.quanoza.voottv.bus.events.SnackBarEvent;
import com.quanoza.voottv.bus.events.TabSelectedEvent;
import com.quanoza.voottv.data.model.api.ApiResponse;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.data.model.content.TabData;
import com.quanoza.voottv.data.model.content.TrayData;
import com.quanoza.voottv.data.model.page.DynamicDataResponse;
import com.quanoza.voottv.data.model.page.PageAssets;
import com.quanoza.voottv.data.model.tray.StaticTrayResponse;
import com.quanoza.voottv.ui.adapter.CardAdapter;
import com.quanoza.voottv.ui.common.BaseRowFragment;
import com.quanoza.voottv.ui.custom.VegaButton;
import com.quanoza.voottv.ui.myStuf.FindFavouritesActivity;
import com.quanoza.voottv.ui.myStuf.contract.MyStuffCallback;
import com.quanoza.voottv.ui.player.PlayerActivity;
import com.quanoza.voottv.ui.program_info.ProgramInfoActivity;
import com.quanoza.voottv.ui.signInRegister.SignInRegisterActivity;
import com.quanoza.voottv.ui.viewall.ViewAllActivity;
import com.quanoza.voottv.ui.watchList.CoachMarkDialogfragment;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.utils.CoachMarkPrefs;
import com.quanoza.voottv.utils.ConfigManager;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.SessionUtils;
import com.quanoza.voottv.utils.WatchListManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Fragment showing the My Stuff tab.
 */
public class MyStuffFragment extends BaseRowFragment implements BaseOnItemViewClickedListener, BaseOnItemViewSelectedListener, MyStuffCallback {

    /**
     * Bound by ButterKnife in onCreateView, and only when the base class returned a view.
     */
    @BindView(R.id.container_list)
    VerticalGridView mGridView;
    /**
     * Empty-state layout: showEmptyState(true) shows it and onTrayAdded hides it for every tray,
     * including a watchlist tray that ends up not being added.
     */
    @BindView(R.id.mLytNoFavorites)
    LinearLayout mLytNoFavorites;

    /**
     * Focus target in the empty state, used by onFocusRequested, updateSelectButton and
     * setFocusLocked.
     */
    @BindView(R.id.select_fav_btn)
    protected VegaButton mSelectFavouriteBtn;

    /**
     * Holds one ListRow per tray, each wrapping a CardAdapter. It is cleared in onPause and
     * onDestroy, so after each pause it stays empty until trays are delivered again.
     */
    private ArrayObjectAdapter rowsAdapter;
    /**
     * isDayReset is set only in onCreateView after a rollover and decides whether the watchlist
     * tray gets a row and a header card. isFocusLocked drives header-card margins and empty-state
     * focus.
     */
    private boolean isDayReset, isHidden, isSelectingMode, isLoading, showingEmptyState,isFocusLocked;
    /**
     * Keyed by the tray position the controller supplies, and insertion order is kept. It is set
     * to null in onDestroy, and onItemClicked checks for null before using it.
     */
    private LinkedHashMap<Integer, TrayData> trayDataByPosition = new LinkedHashMap<>();
    private MyStuffController controller;
    private TabData tabData;
    /**
     * Replaced on every focus change in onItemSelected; onFavouriteResponse and onSearchSelected
     * read it to check whether the focused tray is the watchlist.
     */
    private CardAdapter selectedAdapter;
    /**
     * When pendingItem is non-null it takes precedence over selectedItem in onFavouriteResponse,
     * and it is cleared after each handled response.
     */
    private MediaItem selectedItem,pendingItem;
    /**
     * Text passed into the snack bar events of onFavouriteResponse; onSearchSelected sets it from
     * the focused item's title.
     */
    private String title = "";

    /**
     * @param tabData  tabData to use
     * @param position tab position
     * @return new instance
     */
    public static MyStuffFragment newInstance(TabData tabData, int position) {
        // readArguments reads back only tab_data; the position is stored under tab_position.
        MyStuffFragment myStuffFragment = new MyStuffFragment();
        Bundle args = new Bundle();
        args.putParcelable("tab_data", tabData);
        args.putInt("tab_position", position);
        myStuffFragment.setArguments(args);
        return myStuffFragment;
    }

    /**
     * Looks the grid up again from the given view and adds 110 dp of top padding, converted to
     * pixels for the host activity. A null view leaves the padding unchanged.
     */
    private void applyTopPadding(View view) {
        if (view != null) {
            VerticalGridView gridView = view.findViewById(R.id.container_list);
            gridView.setPadding(0, DimensionUtils.dpToPx(110, getActivity()), 0, 0);
        }
    }

    /**
     * Flags every item as favourite and as coming from My Stuff. handleMorePage uses it for
     * non-watchlist trays. A null or empty list is left as is.
     */
    private void markAsFavourite(List<MediaItem> itemList) {
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                itemList.get(i).setIsFavourite(true);
                itemList.get(i).setIsFromMyStuff(true);
            }
        }
    }

    /**
     * Appends a card of card type 2 that copies the first item's media type once a page holds 20
     * or more items. For example, 20 items become 21 with the footer last, while 19 items stay 19.
     * The size check also guarantees get(0) exists. onItemClicked sends card types 1 and 2 to
     * ViewAllActivity.
     */
    private void addFooterCardIfFull(List<MediaItem> trayItemList) {
        if (trayItemList.size() >= 20) {
            MediaItem item = new MediaItem();
            item.setMediaType(trayItemList.get(0).getMediaType());
            item.setCardType(2);
            trayItemList.add(trayItemList.size(), item);
        }
    }

    /**
     * Adds a header card through populateTray. A null tray or null layout adds nothing, a
     * watchlist tray gets a header only after a day reset, and any other layout always gets one.
     */
    private void bindTray(TrayData trayData, CardAdapter adapterEntry) {
        if (trayData != null) {
            String trayLayout = trayData.getTrayLayout();
            if (trayLayout != null) {
                if ("watchlist".equalsIgnoreCase(trayLayout)) {
                    if (isDayReset) {
                        populateTray(adapterEntry, trayData);
                    }
                } else {
                    populateTray(adapterEntry, trayData);
                }
            }
        }
    }

    /**
     * Returns true only when a last visit is stored and the day count between now and that visit
     * reaches the configured rollover count, and in that case it calls resetLastVisit first. For
     * example, a count of 3 against a configured value of 3 passes because 3 >= 3, while 2 does
     * not. With no stored visit the result is false.
     */
    private boolean isDayRollover() {
        Date now = new Date(System.currentTimeMillis());
        boolean isDayReset = false;
        if (SessionUtils.hasLastVisit()) {
            int days = DimensionUtils.daysBetween(now, SessionUtils.getLastVisit());
            int rolloverDays = ConfigManager.getInstance().getDayRolloverCount();
            if (days >= rolloverDays) {
                SessionUtils.resetLastVisit();
                isDayReset = true;
            }
        }
        return isDayReset;
    }

    /**
     * Delegates to the base class's selectTab with fixed arguments.
     */
    @Override
    public void onRetryRequested() {
        selectTab(4, true);
    }

    /**
     * Finds the first row whose CardAdapter carries the requested tray position and rebuilds its
     * header card from the stored TrayData. The loop breaks right after the match, so removing a
     * row inside the loop does not disturb the index.
     */
    @Override
    public void onTrayRefreshRequested(int trayPosition) {
        for (int i = 0; i < rowsAdapter.size(); i++) {
            ListRow row = (ListRow) rowsAdapter.get(i);
            CardAdapter adapterEntry = ((CardAdapter) row.getAdapter());
            if (adapterEntry.getTrayPosition() == trayPosition) {
                // Drops the first card before populateTray adds a header card again, so the row
                // does not hold two headers.
                adapterEntry.removeItems(0, 1);
                TrayData trayData = trayDataByPosition.get(trayPosition);
                if (adapterEntry.getTrayLayout() != null) {
                    if ("watchlist".equalsIgnoreCase(adapterEntry.getTrayLayout())) {
                        // Without a day reset, a watchlist row gets no new header and is removed
                        // instead of being left empty.
                        if (isDayReset) {
                            populateTray(adapterEntry, trayData);
                        } else {
                            rowsAdapter.remove(rowsAdapter.get(i));
                        }
                    } else {
                        populateTray(adapterEntry, trayData);
                    }
                }
                break;
            }
        }
    }

    /**
     * Acts only when the focused tray is the watchlist and the response's api id is 44. A value of
     * "1" marks the item watch-listed and keeps the card. Any other value unmarks the item and
     * removes its card from the tray. In both branches the WatchListManager is updated and a snack
     * bar event carrying title is posted.
     */
    @Override
    public void onFavouriteResponse(ApiResponse response) {
        MediaItem itemToRemove = pendingItem != null ? pendingItem : selectedItem;
        if (selectedAdapter != null && selectedAdapter.getTrayLayout().equalsIgnoreCase("watchlist")) {
            switch (response.getApi()) {
                case 44:
                    if (response.getAssets().getIsFavourite().equals("1")) {
                        pendingItem = null;
                        itemToRemove.setmIsWatchListed(true);
                        WatchListManager.getInstance().updateWatchList(itemToRemove, true);
                        eventBus.post(new SnackBarEvent(null, title, false, getString(R.string.added_to_watch_list)));
                    } else {
                        pendingItem = null;
                        itemToRemove.setmIsWatchListed(false);
                        WatchListManager.getInstance().updateWatchList(itemToRemove, false);
                        eventBus.post(new SnackBarEvent(null, title, false, getString(R.string.remove_from_watch_list)));
                        // The index is taken before removal so that the change notification
                        // targets the slot the card occupied.
                        int removedIndex = selectedAdapter.indexOf(itemToRemove);
                        selectedAdapter.remove(itemToRemove);
                        selectedAdapter.notifyItemRangeChanged(removedIndex, 1);
                    }
                    //If there is no item left in the watchlist tray remove the tray from mystuff
                    if (selectedAdapter.size() == 0) {
                        // The scan compares the layout with Objects.equals, which is
                        // case-sensitive, unlike the equalsIgnoreCase checks elsewhere. Only the
                        // first matching row is removed.
                        if (rowsAdapter != null && rowsAdapter.size() > 0) {
                            for (int i = 0; i < rowsAdapter.size(); i++) {
                                CardAdapter adapterEntry = ((CardAdapter) ((ListRow) rowsAdapter.get(i)).getAdapter());
                                String trayLayout = adapterEntry.getTrayLayout();
                                if (Objects.equals("watchlist", trayLayout)) {
                                    rowsAdapter.remove(rowsAdapter.get(i));
                                    break;
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * For a watch-listed item it resets the last visit and removes the row at index 0. Any other
     * item opens the find-favourites screen with the item's next-page API, media type and sbu.
     */
    @Override
    public void onItemPlayRequested(MediaItem selectedItem) {
        if (selectedItem.getTrayLayout() != null && selectedItem.isWatchList()) {
            SessionUtils.resetLastVisit();
            rowsAdapter.remove(rowsAdapter.get(0));
        } else {
            openFindFavourites(selectedItem.getNextPageAPI(), selectedItem.getMediaType(), selectedItem.getSbu());
        }
    }

    /**
     * Does nothing when the fragment is detached. The activity starts with request code 0, and
     * onActivityResult only forwards to super.
     */
    private void openFindFavourites(String nextPageAPI, int mediaType, String sbu) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), FindFavouritesActivity.class);
            intent.putExtra("Next_page_url", nextPageAPI);
            intent.putExtra("media_type", mediaType);
            intent.putExtra("sbu", sbu);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Receives a further page for one tray; handleMorePage does the matching and replacing.
     */
    @Override
    public void onMorePageLoaded(DynamicDataResponse response) {
        handleMorePage(response);
    }

    /**
     * Every row gets header id 1. A watchlist tray is appended only after a day reset or when no
     * last visit is stored; any other layout is always appended.
     */
    @Override
    public void onTrayAdded(CardAdapter adapterEntry, String trayTitle) {
        mLytNoFavorites.setVisibility(View.GONE);
        HeaderItem headerItem = new HeaderItem(1, trayTitle);
        String trayLayout = adapterEntry.getTrayLayout();
        //WatchList tray
        if (trayLayout != null && "watchlist".equalsIgnoreCase(trayLayout)) {
            if (isDayReset || !SessionUtils.hasLastVisit()) {
                rowsAdapter.add(new ListRow(headerItem, adapterEntry));
            }
        }
        //This else is for other trays
        else {
            rowsAdapter.add(new ListRow(headerItem, adapterEntry));
        }
    }

    /**
     * Merges into the existing map: a repeated position overwrites its entry, other entries stay,
     * and a null or empty map changes nothing.
     */
    @Override
    public void onTraysLoaded(LinkedHashMap<Integer, TrayData> trayData) {
        if (trayData != null && trayData.size() > 0) {
            for (Map.Entry<Integer, TrayData> integerTrayDataEntry : trayData.entrySet()) {
                trayDataByPosition.put(integerTrayDataEntry.getKey(), integerTrayDataEntry.getValue());
            }
        }
    }

    /**
     * Reads the image under the "myStuff" config key for the current platform key; populateTray
     * uses it as the watchlist header image.
     */
    private String getWatchListImageUrl() {
        ConfigManager configManager = ConfigManager.getInstance();
        String platform = DimensionUtils.getPlatformKey();
        return configManager.getString("myStuff", platform);
    }

    /**
     * Does nothing until the view exists or when the layout has no progress view.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        if (getView() != null) {
            CustomProgressBar progressBar = Objects.requireNonNull(getView()).findViewById(R.id.progress_img);
            if (progressBar != null) {
                if (visible) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * In the empty state the select button takes focus at once. Otherwise the request is posted to
     * the current thread's looper so it runs after the work already queued, and getView is checked
     * again because the view may be gone by then.
     */
    @Override
    public void onFocusRequested() {
        if (showingEmptyState) {
            mSelectFavouriteBtn.requestFocus();
        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null)
                        getView().requestFocus();
                }
            });
        }
    }

    /**
     * Looks the orb up in the host activity, so it does nothing once detached. onDestroy and
     * onDetach call it to make the orb focusable again.
     */
    private void setSearchOrbFocusable(boolean focusable) {
        if (getActivity() != null) {
            View searchOrb = getActivity().findViewById(R.id.custom_search_orb);
            searchOrb.setFocusable(focusable);
        }
    }

    /**
     * Needs an attached activity because it looks the orb up there. getSelectedPosition calls it.
     */
    public void setSearchOrbVisible(boolean visibility) {
        AnimationUtils2.animateVisibility(visibility, getActivity().findViewById(R.id.custom_search_orb));
    }

    /**
     * Enters selecting mode only when the focused item sits in the watchlist tray. It then stores
     * the item's title for the snack bar and asks the controller for that item's next page. In
     * every other case selecting mode is switched off.
     */
    public void onSearchSelected() {
        isSelectingMode = true;
        if (selectedItem != null && selectedAdapter != null && selectedAdapter.getTrayLayout().equalsIgnoreCase("watchlist")) {
            setTitle(selectedItem.getTitle());
            if (controller != null)
                controller.loadNextPage(selectedItem);
        } else {
            isSelectingMode = false;
        }
    }

    /**
     * With items present, the row matching the response's tray position loses its first card and
     * is then refilled with the tagged page. With no items, the first card is dropped from each
     * matching row without breaking, and refreshTray adds a header card back.
     */
    private void handleMorePage(DynamicDataResponse response) {
        PageAssets morePageAssets = response.getMorePageAssets();
        if (morePageAssets != null && morePageAssets.getItemList() != null && morePageAssets.getItemList().size() > 0) {
            showingEmptyState = false;
            for (int i = 0; i < rowsAdapter.size(); i++) {
                ListRow row = (ListRow) rowsAdapter.get(i);
                CardAdapter adapterEntry = ((CardAdapter) row.getAdapter());
                if (adapterEntry.getTrayPosition() == response.getTrayPosition()) {
                    adapterEntry.removeItems(0, 1);
                    List<MediaItem> trayItemList = morePageAssets.getItemList();
                    // Each item inherits the row's layout, which later lets onItemClicked tell
                    // watchlist cards from others.
                    setTrayLayoutForAll(trayItemList, adapterEntry.getTrayLayout());
                    markReTray(adapterEntry, trayItemList);
                    // Watchlist items get their favourite flag from actual watch-list membership.
                    // Other trays get the footer card first and are then all marked favourite, so
                    // the footer is flagged as well.
                    if ("watchlist".equals(adapterEntry.getTrayLayout())) {
                        markFromMyStuff(trayItemList);
                    } else {
                        addFooterCardIfFull(trayItemList);
                        markAsFavourite(trayItemList);
                    }
                    markWatchListed(trayItemList);
                    // After clear and addItems the tray shows only this page's items, with no
                    // header card.
                    adapterEntry.clear();
                    adapterEntry.addItems(trayItemList);
                    break;
                }
            }
        } else {
            for (int i = 0; i < rowsAdapter.size(); i++) {
                ListRow row = (ListRow) rowsAdapter.get(i);
                CardAdapter adapterEntry = ((CardAdapter) row.getAdapter());
                if (adapterEntry.getTrayPosition() == response.getTrayPosition()) {
                    adapterEntry.removeItems(0, 1);
                }
            }
            refreshTray(response);
        }
    }

    /**
     * When loading has finished and the fragment is not hidden, the empty layout is shown.
     * Otherwise it is hidden and the controller is asked for tray 0.
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        this.isLoading = loading;
        if (!isLoading && !isHidden)
        {
            showEmptyState(true);
        } else
        {
            showEmptyState(false);
            if (controller != null) {
                controller.loadTray(0);
            }
        }
    }

    /**
     * Runs on every resume. A signed-in user gets a fresh tray load, and a signed-out user gets
     * the empty layout straight away.
     */
    private void updateEmptyState() {
        if (SessionUtils.isLoggedIn()) {
            if (controller != null) {
                controller.loadTrays();
            }
        } else {
            showEmptyState(true);
        }
    }

    /**
     * Without arguments tabData stays as it was.
     */
    private void readArguments() {
        if (getArguments() != null) {
            tabData = getArguments().getParcelable("tab_data");
        }
    }

    /**
     * Hiding leaves showingEmptyState untouched; it turns false only when populateTray or
     * handleMorePage adds content. Showing also hides the spinner and sends focus to the layout
     * only while focus is locked.
     */
    private void showEmptyState(boolean visible) {
        if (!visible) {
            mLytNoFavorites.setVisibility(View.GONE);
        } else {
            setProgressVisible(false);
            showingEmptyState = true;
            mLytNoFavorites.setVisibility(View.VISIBLE);
            if (isFocusLocked)
                mLytNoFavorites.requestFocus();
        }
    }

    /**
     * Items without a media id are ignored. Otherwise the player gets the id, the tray layout and
     * the cid.
     */
    private void playMedia(MediaItem watchListItem) {
        if (watchListItem.getMId() != null) {
            Intent intent = new Intent(getActivity(), PlayerActivity.class);
            intent.putExtra("media_id", watchListItem.getMId());
            intent.putExtra("tray_layout", watchListItem.getTrayLayout());
            intent.putExtra("cid", watchListItem.getcId());
            startActivity(intent);
        }

    }

    /**
     * The click is recorded in analytics before the activity starts. The whole item is passed as
     * "base_item" together with its id, type and title.
     */
    private void openProgramInfo(MediaItem item) {
        Analytics.trackItemClick(item, null);

        Intent intent = new Intent(getActivity(), ProgramInfoActivity.class);
        intent.putExtra("media_id", item.getMId());
        intent.putExtra("base_item", item);
        intent.putExtra("media_type", item.getMediaType());
        intent.putExtra("show_tittle", item.getTitle());
        intent.putExtra("is_from_channel", false);
        startActivity(intent);
    }

    /**
     * Scans the full watch list without stopping early and skips any entry where either id is
     * null. For media type 391 the watch-list id is compared with the item's ref series id, and
     * for other types with its own id. For example, a 391 item with ref series id "s1" matches an
     * entry whose id is "s1" even when the item's own id differs.
     */
    private boolean isInFavourites(MediaItem mediaItem) {
        boolean isInfavourites = false;
        List<MediaItem> mWatchListItems = WatchListManager.getInstance().getWatchList();
        for (MediaItem watchListItem : mWatchListItems) {
            if (watchListItem.getMId() != null && mediaItem.getMId() != null) {
                if (391 == mediaItem.getMediaType())
                {
                    if (watchListItem.getMId().equals(mediaItem.getRefSeriesId())) {
                        isInfavourites = true;
                    }
                } else if (watchListItem.getMId().equals(mediaItem.getMId())) {
                    isInfavourites = true;
                }
            }
        }
        return isInfavourites;
    }

    /**
     * Both null checks are evaluated, and the layout is written onto every item only when both are
     * non-null.
     */
    private void setTrayLayoutForAll(List<MediaItem> itemList, String trayLayout) {
        if (itemList != null & trayLayout != null) {
            for (int i = 0; i < itemList.size(); i++) {
                itemList.get(i).setTrayLayout(trayLayout);
            }
        }
    }

    /**
     * Tags items only for adapters whose adapter type is 1, and only when the list is non-empty.
     */
    private void markReTray(CardAdapter adapterEntry, List<MediaItem> itemList) {
        if (adapterEntry != null && adapterEntry.getAdapterType() == 1 && itemList != null && itemList.size() > 0) {
            for (int j = 0; j < itemList.size(); j++) {
                itemList.get(j).setISReTray(1);
            }
        }
    }

    /**
     * onCreateView calls it last; it acts only if the empty state was already showing and never
     * disables the button.
     */
    private void updateSelectButton() {
        if (showingEmptyState) {
            mSelectFavouriteBtn.setFocusable(true);
            mSelectFavouriteBtn.setClickable(true);
            mSelectFavouriteBtn.setSelected(true);
        }
    }

    /**
     * When the watch-listed list is empty no flag is touched, so items keep the value they arrived
     * with. Membership depends on MediaItem's equals.
     */
    private void markWatchListed(List<MediaItem> itemList) {
        if (itemList != null && itemList.size() > 0) {
            List<MediaItem> trayWatchListItems = WatchListManager.getInstance().getWatchListed();
            for (MediaItem item : itemList) {
                if (trayWatchListItems.size() > 0) {
                    if (trayWatchListItems.contains(item)) {
                        item.setmIsWatchListed(true);
                    } else {
                        item.setmIsWatchListed(false);
                    }
                }
            }
        }
    }

    /**
     * Acts only when the watch list is non-empty; otherwise items get neither flag. Each item
     * triggers a full isInFavourites scan, so the cost grows with items times watch-list entries.
     */
    private void markFromMyStuff(List<MediaItem> itemList) {
        if (itemList != null && itemList.size() > 0) {
            List<MediaItem> watchListItems = WatchListManager.getInstance().getWatchList();
            if (watchListItems != null && watchListItems.size() > 0) {
                for (int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).setIsFromMyStuff(true);
                    itemList.get(i).setIsFavourite(isInFavourites(itemList.get(i)));
                }
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Adds a single header card of media type 600 built from the static response. Its margin is
     * the inverse of isFocusLocked, which setFocusLocked later toggles. With no static response
     * nothing is added and showingEmptyState keeps its value.
     */
    private void populateTray(CardAdapter adapterEntry, TrayData trayData) {
        StaticTrayResponse staticResponse = trayData.getStaticResponse();
        if (staticResponse != null) {
            showingEmptyState = false;
            List<MediaItem> items = new ArrayList<>();
            MediaItem headerMediaItem = new MediaItem();
            if ("watchlist".equals(trayData.getTrayLayout())) {
                headerMediaItem.setImgURL(getWatchListImageUrl());
            } else {
                headerMediaItem.setImgURL(staticResponse.getImgURL());
            }
            headerMediaItem.setMediaType(600);
            headerMediaItem.setTitle(staticResponse.getTitle());
            headerMediaItem.setDesc(staticResponse.getDescription());
            headerMediaItem.setNextPageAPI(staticResponse.getNextPageAPI());
            headerMediaItem.setIsMargin(!isFocusLocked);
            headerMediaItem.setTrayLayout(trayData.getTrayLayout());
            headerMediaItem.setButtonTxt(staticResponse.getButtonText());
            headerMediaItem.setTrayLayout(trayData.getTrayLayout());
            items.add(headerMediaItem);
            adapterEntry.addItems(items);
        }
    }

    /**
     * The tray position serves both as the map key and as the row index, and the row index must be
     * below the row count. For example, position 2 with three rows rebinds the row at index 2.
     */
    private void refreshTray(DynamicDataResponse response) {
        if (trayDataByPosition.size() >= response.getTrayPosition()) {
            if (response.getTrayPosition() < rowsAdapter.size()) {
                TrayData trayData = trayDataByPosition.get(response.getTrayPosition());
                ListRow row = (ListRow) rowsAdapter.get(response.getTrayPosition());
                CardAdapter adapterEntry = ((CardAdapter) row.getAdapter());
                bindTray(trayData, adapterEntry);
            }
        }
    }

    /**
     * When locked with the empty layout visible, focus moves to the select button after a short
     * delay. When unlocked, the button becomes non-focusable. Every row whose first card is a
     * media type 600 header then gets its margin flipped.
     */
    public void setFocusLocked(boolean focusLocked) {
        isFocusLocked = focusLocked;
        if (mLytNoFavorites != null) {
            if (isFocusLocked){
                if (mLytNoFavorites.getVisibility() == View.VISIBLE){
                    focusViewDelayed(mSelectFavouriteBtn);
                }
            }else {
                mSelectFavouriteBtn.setFocusable(false);
            }
        }
        //To Change the header item (Static image Card) margin
        if (rowsAdapter != null && rowsAdapter.size() > 0) {
            for (int i = 0; i < rowsAdapter.size(); i++) {
                final ObjectAdapter adapter = ((ListRow) rowsAdapter.get(i)).getAdapter();
                if (adapter != null && ((CardAdapter) adapter).getItems() != null && ((CardAdapter) adapter).getItems().size() > 0) {
                    final MediaItem temp = (MediaItem) ((CardAdapter) adapter).getItems().get(0);
                    if (temp != null && 600 == temp.getMediaType()) {
                        if (isFocusLocked)
                            temp.setIsMargin(false);
                        else
                            temp.setIsMargin(true);
                        // The change notification is posted with zero delay, so it runs after the
                        // current message instead of during this loop.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemRangeChanged(0 ,1);
                            }
                        }, 0);
                    }
                }
            }
        }
    }

    /**
     * Waits 10 ms, then makes the given view focusable and clickable, marks the select button as
     * selected and requests focus on the given view.
     */
    private void focusViewDelayed(final View view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setFocusable(true);
                view.setClickable(true);
                view.setFocusableInTouchMode(true);
                mSelectFavouriteBtn.setSelected(true);
                view.requestFocus();
            }
        }, 10);
    }

    /**
     * onItemClicked reads this flag to suppress opening program info and to decide when to record
     * selectedItem.
     */
    public void setSelectingMode(boolean isSelectingMode) {
        this.isSelectingMode = isSelectingMode;
    }

    /**
     * Each call also animates the search orb: it is shown when the selection is at row 1 or below
     * and hidden at row 0.
     */
    @Override
    public int getSelectedPosition() {
        if (super.getSelectedPosition() >= 1) {
            setSearchOrbVisible(true);
        } else {
            setSearchOrbVisible(false);
        }
        return super.getSelectedPosition();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A signed-in user triggers a load of tray 0. A signed-out user gets the sign-in screen as a
     * single-top activity with two boolean extras, and nothing happens when detached.
     */
    @OnClick(R.id.select_fav_btn)
    protected void onClick() {
        if (SessionUtils.isLoggedIn()) {
            if (controller != null) {
                controller.loadTray(0);
            }
        } else {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), SignInRegisterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("is late invisible", true);
                intent.putExtra("is from player", true);
                startActivity(intent);
            }
        }
    }

    /**
     * Scales the button up by 4 percent while it has focus and back to full size otherwise.
     */
    @OnFocusChange(R.id.select_fav_btn)
    protected void scaleOnFocusChange(View view, boolean hasFocus) {
        float toScale = hasFocus ? 1.04F : 1.0F;
        view.setScaleX(toScale);
        view.setScaleY(toScale);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        // The controller is created before the rows adapter exists and before setAdapter is
        // called.
        controller = new MyStuffController(this, eventBus, dataManager);

        ListRowPresenter mRowPresenter = new CardPresenter(0);
        mRowPresenter.setShadowEnabled(false);

        // A pending coach mark takes precedence: the rollover check is skipped on that pass, so
        // isDayReset stays false and favourites are not loaded.
        if (CoachMarkPrefs.shouldShow(getContext())) {
            showCoachMark();
        } else if (isDayRollover()) {
            isDayReset = true;
            if (controller != null) {
                controller.loadFavourites();
            }
        }
        rowsAdapter = new ArrayObjectAdapter(mRowPresenter);
        setAdapter(rowsAdapter);
        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);

        readArguments();
        applyTopPadding(view);
        updateSelectButton();
        return view;
    }

    /**
     * The preference is re-checked and marked before the dialog is shown, so the dialog appears
     * only once. It cannot be cancelled and needs a fragment manager to show.
     */
    private void showCoachMark() {
        if (CoachMarkPrefs.shouldShow(getContext())) {
            CoachMarkPrefs.markShown(getContext());
            CoachMarkDialogfragment newFragment = new CoachMarkDialogfragment();
            newFragment.setCancelable(false);
            if (getFragmentManager() != null) {
                // Create and show the dialog.
                newFragment.show(getFragmentManager().beginTransaction(), "FullScreenDialog");
            }
        }
    }

    /**
     * Disposes the controller, empties the rows and drops references. The search orb is made
     * focusable again after super returns.
     */
    @Override
    public void onDestroy() {
        if (controller != null) {
            controller.unsubscribe();
            controller.dispose();
        }
        if (rowsAdapter != null) {
            rowsAdapter.clear();
        }
        tabData = null;
        trayDataByPosition = null;
        super.onDestroy();
        setSearchOrbFocusable(true);
    }

    /**
     * The controller is disposed here as well as in onPause and onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (controller != null) {
            controller.unsubscribe();
            controller.dispose();
        }
    }

    /**
     * Restores the orb's focusability when leaving the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        setSearchOrbFocusable(true);
    }

    /**
     * Called when an item is clicked.
     */
    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        // Null items and items of media type -1 are ignored.
        MediaItem mediaItem = (MediaItem) item;
        if (mediaItem != null && mediaItem.getMediaType() != -1) {
            // In selecting mode, a click inside the watchlist tray becomes the item that
            // onFavouriteResponse will update.
            if (isSelectingMode && selectedAdapter != null && selectedAdapter.getTrayLayout().equalsIgnoreCase("watchlist")) {
                selectedItem = (MediaItem) item;
            }
            int itemCardType = ((MediaItem) item).getCardType();
            if (1 == itemCardType || 2 == itemCardType) {
                isSelectingMode = false;
            }
            if (selectedAdapter != null && mediaItem.getTrayLayout() != null) {
                // A non-watchlist item clicked while the focused watchlist tray holds a single
                // card resets the last visit and removes the row at index 0.
                if (!mediaItem.isWatchList() && selectedAdapter.getTrayLayout().equalsIgnoreCase("watchlist") && selectedAdapter.size() == 1) {
                    SessionUtils.resetLastVisit();
                    rowsAdapter.remove(rowsAdapter.get(0));
                }
            }


            String trayTitle;
            int trayPosition;
            int cardType = ((MediaItem) item).getCardType();
            trayTitle = ((CardAdapter) ((ListRow) row).getAdapter()).getTrayTitle();
            trayPosition = ((CardAdapter) ((ListRow) row).getAdapter()).getTrayPosition();
            // Card types 1 and 2 open ViewAllActivity with the tray data stored for this row's
            // position, and nothing opens when the map is null or the position exceeds its size.
            if (1 == cardType || 2 == cardType) {
                if (trayDataByPosition != null && trayPosition <= trayDataByPosition.size()) {
                    Analytics.trackTrayClick(trayTitle, trayPosition);
                    Intent intent = new Intent(getActivity(), ViewAllActivity.class);
                    TrayData viewAllTray = trayDataByPosition.get(trayPosition);
                    Bundle bundleViewAll = new Bundle();
                    bundleViewAll.putParcelable("viewAllTray", viewAllTray);
                    intent.putExtra("viewAllBundle", bundleViewAll);
                    intent.putExtra("Card type", mediaItem.getMediaType());
                    intent.putExtra("Is_from_mystuff", true);
                    startActivity(intent);
                }
            } else {
                switch (mediaItem.getMediaType()) {
                    // A header card opens find-favourites unless it belongs to the watchlist.
                    // Types 389 and 390 open program info unless selecting mode is on. Every other
                    // type goes to playMedia.
                    case 600:
                        if (mediaItem.getTrayLayout() != null && !mediaItem.isWatchList()) {
                            openFindFavourites(mediaItem.getNextPageAPI(), mediaItem.getMediaType(), mediaItem.getSbu());
                        }
                        break;
                    case 389:
                    case 390:
                        if (!isSelectingMode) {
                            openProgramInfo(mediaItem);
                        }
                        break;

                    default:
                        playMedia(mediaItem);
                }
            }
        }
    }

    /**
     * Stores the focused tray and, for MediaItem cards, the item; otherwise the previous item is
     * kept. Inside HomeActivity it posts the row index, and rows 0 and 1 also post focus and
     * scroll events with false and true respectively.
     */
    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {

        selectedAdapter = ((CardAdapter) ((ListRow) row).getAdapter());
        if (item instanceof MediaItem) {
            selectedItem = (MediaItem) item;
        }
        int index = rowsAdapter.indexOf(row);
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            eventBus.post(new TabSelectedEvent(index));
            if (index == 1) {
                eventBus.post(new FocusEvent(true));
                eventBus.post(new ScrollEvent(true));
            } else if (index == 0) {
                eventBus.post(new FocusEvent(false));
                eventBus.post(new ScrollEvent(false));
            }
        }
    }

    /**
     * Disposes the controller and clears the rows, then sets isLoading to true. onResume rebuilds
     * the content.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (controller != null) {
            controller.unsubscribe();
            controller.dispose();
            rowsAdapter.clear();
        }

        if (rowsAdapter != null) {
            rowsAdapter.clear();
        }

        isLoading = true;
    }

    /**
     * The controller resumes before updateEmptyState asks it to load trays.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (controller != null) {
            controller.resumeUpdates();
        }

        updateEmptyState();
    }

    /**
     * Rebroadcasts the login state on the event bus.
     */
    @Override
    public void postLoginState(boolean isLoggedIn) {
        eventBus.post(new LoginStateEvent(isLoggedIn));
    }
}
