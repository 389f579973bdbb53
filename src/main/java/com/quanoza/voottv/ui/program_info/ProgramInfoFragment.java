/*
 * Shows a program's detail screen as a vertical list of leanback rows, each a ListRow wrapping a
 * CardAdapter. onCreateView reads the launch arguments, builds the rows adapter and creates a
 * RelatedVideosPresenter, which loads either a channel or a program's details. The presenter calls
 * back into the overridden methods to add rows, store tray and view-all data, fill placeholder
 * rows with module or what's-new items, and report favourite or watch-list results. Clicks open
 * the player, another info screen or a view-all grid. Bus events reach handleEvent only between
 * onResume, which registers for them, and onPause, which unregisters.
 */
package com.quanoza.voottv.ui.program_info;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.BaseOnItemViewClickedListener;
import android.support.v17.leanback.widget.BaseOnItemViewSelectedListener;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v17.leanback.widget.VerticalGridView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.analytics.Analytics;
import com.quanoza.voottv.analytics.tracking.EventTracker;
import com.quanoza.voottv.data.model.TrayResponse;
import com.quanoza.voottv.data.model.ErrorResponse;
import com.quanoza.voottv.data.model.assets.AssetList;
import com.quanoza.voottv.data.model.content.ContentModule;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.data.model.content.TrayData;
import com.quanoza.voottv.data.model.response.ApiResponse;
import com.quanoza.voottv.data.model.response.ContentListResponse;
import com.quanoza.voottv.data.model.sort.SortItem;
import com.quanoza.voottv.bus.DataBindable;
import com.quanoza.voottv.bus.EventManager;
import com.quanoza.voottv.bus.events.FavouriteEvent;
import com.quanoza.voottv.bus.events.FocusChangedEvent;
import com.quanoza.voottv.bus.events.GradientVisibilityEvent;
import com.quanoza.voottv.bus.events.ItemSelectedEvent;
import com.quanoza.voottv.bus.events.RefreshEvent;
import com.quanoza.voottv.bus.events.SignInPromptEvent;
import com.quanoza.voottv.bus.events.SnackBarEvent;
import com.quanoza.voottv.bus.events.StartPlayerEvent;
import com.quanoza.voottv.bus.events.ToggleFavouriteEvent;
import com.quanoza.voottv.bus.events.ViewAllClickEvent;
import com.quanoza.voottv.ui.adapters.CardAdapter;
import com.quanoza.voottv.ui.cards.SeasonCard;
import com.quanoza.voottv.ui.common.BaseRowFragment;
import com.quanoza.voottv.ui.home.ErrorFragment;
import com.quanoza.voottv.ui.home.PlayerCallbacks;
import com.quanoza.voottv.ui.home.RelatedVideosPresenter;
import com.quanoza.voottv.ui.home.CardPresenter;
import com.quanoza.voottv.ui.player.PlayerActivity;
import com.quanoza.voottv.ui.signInRegister.SignInRegisterActivity;
import com.quanoza.voottv.ui.viewall.ViewAllActivity;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.utils.constants.AppConstants;
import com.quanoza.voottv.utils.WatchListManager;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.SessionUtils;
import com.quanoza.voottv.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The fragment is both the view passed to the presenter in onCreateView and the row click and
 * selection listener it registers on itself there.
 */
public class ProgramInfoFragment extends BaseRowFragment implements BaseOnItemViewClickedListener,
        BaseOnItemViewSelectedListener,DataBindable,
        PlayerCallbacks.Listener {

    /**
     * Bound by ButterKnife in onCreateView; it must be bound before onCreateView and onResume use
     * it.
     */
    @BindView(R.id.row_lty)
    VerticalGridView mRowLyt;
    /**
     * While true, a click on a MediaItem only records it as mSelectedItem, unless its card type is
     * 1, 2 or 4, which ends select mode within the same click. toggleSelectedFavourite turns it
     * on.
     */
    private boolean mSelectMode;
    /**
     * Last selected or clicked media item; onFavouriteResponse uses it first and
     * toggleSelectedFavourite acts on it.
     */
    private MediaItem mSelectedItem;

    /**
     * Copied from the dynamic tray in storeTrayInfo and passed on to ViewAllActivity.
     */
    private int mPageLogic = 0;
    /**
     * Media id currently shown; set from the arguments, replaced by loadSeries and loadMedia, and
     * reused for reloading after sign-in and for loading more trays.
     */
    private String mSeriesId;
    private boolean mHeaderAdded;

    /**
     * Stays -1 until storeTrayInfo records the dynamic tray's position; handleModuleResponse only
     * acts on a response carrying the same position, and module requests are sent with it.
     */
    private int mDynamicTrayPosition = -1;
    private int mMediaType;
    private String mSortId;
    /**
     * mNextPageApi comes from storeTrayInfo and is used to request the module; mNextPageUrl comes
     * from the loaded module and is handed to the view-all screen.
     */
    private String mNextPageApi;
    private String mNextPageUrl;
    /**
     * Set by loadModuleData and cleared before each new module request and in loadSeries and
     * loadMedia, so module data is stored once per load.
     */
    private boolean mModuleLoaded;
    private boolean mIsDynamicTrayLoaded;
    /**
     * Set when a titled allSeasons row is added; the next row that is untitled or uses the
     * episodes layout gets a header too, and the flag is cleared.
     */
    private boolean mHasSeasonHeader;

    /**
     * Starts as the launch item and is replaced by toggleFavourite. isFavourited and
     * findFavouritedItem match favourites against it, and startPlayer copies its id onto the
     * played item as the parent id.
     */
    private MediaItem mBaseItem;
    /**
     * Set by markLoadComplete; with mIsDynamicTrayLoaded it decides whether selecting the first
     * row hides the gradient.
     */
    private boolean mIsFullyLoaded;

    private boolean mIsFromChannel;
    private String mSbu;
    private String mChannelName;
    private String mViewAllSubTitle;
    /**
     * Remembers that the last selection was a TrayData, so FocusChangedEvent(false) is posted once
     * when the selection moves off it.
     */
    private boolean mIsHeaderSelected;
    private MediaItem mShowItem;
    private String mHeaderTitle;
    /**
     * Created and registered in onResume, unregistered in onPause.
     */
    private EventManager mScreenTracker;
    private MediaItem mFocusedItem;
    /**
     * The first item of the media detail tray, sent to the view-all screen as its base item.
     */
    private MediaItem mTrayItem;
    private MediaItem mWatchListItem;
    /**
     * Adapter of the most recently selected row; its card is refreshed after a watch-list change.
     */
    private CardAdapter mSelectedRowAdapter;
    /**
     * Title shown in the watch-list snackbar; toggleSelectedFavourite sets it to the item's title.
     */
    private String mWatchListTitle = "";
    private ArrayList<SortItem> mSortListItems;
    private ArrayList<SortItem> mSortList;
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Set when a logged-out user tries to favourite; onActivityResult consumes it after sign-in
     * returns OK, and a SignInPromptEvent clears it.
     */
    private boolean mFavouritePending;


    private String mShowTitle;

    /**
     * Filled by putTrays keyed by tray position and read when a card of type 1 or 2 is clicked; a
     * later tray with the same key replaces the earlier one.
     */
    private LinkedHashMap<Integer, TrayData> mViewAllTrays = new LinkedHashMap<>();
    private RelatedVideosPresenter mPresenter;

    public ProgramInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Each argument is stored under the key readArguments reads back, so a key changed here must
     * also change there and in openInfo.
     */
    public static ProgramInfoFragment newInstance(MediaItem baseItem, String sbu, String showTitle, String mediaId, int mediaType, boolean isFromChannel,
                                                  String channelName) {
        ProgramInfoFragment fragment = new ProgramInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("media_id", mediaId);
        bundle.putInt("media_type", mediaType);
        bundle.putBoolean("is_from_channel", isFromChannel);
        bundle.putParcelable("base_item", baseItem);
        bundle.putString("show_tittle",showTitle);

        bundle.putString("sbu", sbu);
        bundle.putString("channel_name", channelName);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the view-all request from state gathered earlier: the next page URL and sort id from
     * loadModuleData, the page logic from storeTrayInfo, the subtitle from addTrayRow and the base
     * and show items from setFirstSelectedItem. mShowItem must have been set by
     * setFirstSelectedItem or openInfo before this runs. A null activity means nothing is started.
     */
    private void openViewAll(FragmentActivity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, ViewAllActivity.class);
            intent.putExtra("is_from_view_grid", true);
            intent.putExtra("Next_page_url", mNextPageUrl);
            intent.putExtra("sort_id", mSortId);
            intent.putExtra("Series_Id", mSeriesId);
            intent.putExtra("viewall_title", mShowTitle);
            intent.putExtra("page_logic", mPageLogic);
            intent.putExtra("viewall_sub_title", mViewAllSubTitle);
            intent.putExtra("base_item", mTrayItem);
            intent.putExtra("is_from_channel", mShowItem.isFromChanels());
            intent.putExtra("channel_name", mChannelName);
            intent.putParcelableArrayListExtra("SortList", mSortList);
            activity.startActivity(intent);
        }
    }

    /**
     * A null media id does nothing. The request is started through the activity with code 100, so
     * the result is delivered to the activity, not to this fragment's onActivityResult.
     */
    private void startPlayer(MediaItem item, String mediaId) {

        if (mediaId != null) {
            Analytics.getInstance().trackScreen("Show Modal");
            Intent intent = new Intent(getActivity(), PlayerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The played item is given the launch item's id as its parent id.
            if (mBaseItem != null)
                item.setPMId(mBaseItem.getMId());

            intent.putExtra("media_id", mediaId);
            intent.putExtra("tray_layout", item.getTrayLayout());
            intent.putExtra("media_type", item.getMediaType());
            intent.putExtra("cid", item.getcId());
            intent.putExtra("base_item", item);

            if (getActivity() != null)
                getActivity().startActivityForResult(intent, 100);
        }
    }

    /**
     * The first card of the media detail tray becomes the focused, show and tray item that
     * openViewAll sends on; an empty adapter or a detached view leaves them unchanged.
     */
    private void setFirstSelectedItem(CardAdapter adapter) {
        if (adapter.getItems() != null && adapter.getItems().size() > 0 && getView() != null) {
            MediaItem item = adapter.getItems().get(0);
            mFocusedItem = item;
            mShowItem = item;
            mTrayItem = item;
        }
    }

    /**
     * Both branches come down to one rule: when the adapter is non-null, the response is for the
     * stored dynamic tray position, the adapter uses the episodes layout and no module is loaded
     * yet, the module data is stored.
     */
    private void handleModuleResponse(CardAdapter adapter, TrayResponse trayResponse) {
        if (adapter != null && mDynamicTrayPosition == trayResponse.getDynamicTrayPosition()) {
            if (getView() != null && !mIsDynamicTrayLoaded &&
                    AppConstants.EPISODES_TRAY_LAYOUT.equalsIgnoreCase(adapter.getTrayLayout()) && !mModuleLoaded) {
                loadModuleData(trayResponse);
            } else if (AppConstants.EPISODES_TRAY_LAYOUT.equalsIgnoreCase(adapter.getTrayLayout()) && !mModuleLoaded) {
                loadModuleData(trayResponse);
            }
        }
    }

    /**
     * Items are tagged as re-tray items only when the adapter's re-tray flag is 1; a null or empty
     * list is left alone.
     */
    private void markReTray(CardAdapter adapter, List<MediaItem> items) {
        if (adapter != null && adapter.getReTrayFlag() == 1 && items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setISReTray(1);
            }
        }
    }

    /**
     * Turns on the description display for every item of the first module before the module data
     * is kept.
     */
    private void showDescriptions(List<MediaItem> items) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setIsDescriptionShow(true);
            }
        }
    }

    /**
     * Copies the row's layout onto each item so cards render like the row; a null layout leaves
     * the items unchanged, and the list itself must not be null.
     */
    private void applyTrayLayout(List<MediaItem> items, String trayLayout) {
        if (trayLayout != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setTrayLayout(trayLayout);
            }
        }
    }

    /**
     * Matches both the episodes layout and the all-episodes header layout, ignoring case; such
     * trays open through openViewAll rather than the generic view-all bundle.
     */
    private boolean isEpisodesTray(TrayData data) {
        return data != null && (AppConstants.EPISODES_TRAY_LAYOUT.equalsIgnoreCase(data.getTrayLayout()) ||
                "allEpisodesHeader".equalsIgnoreCase(data.getTrayLayout()));
    }

    /**
     * The loaded flag is set before the content check, so a response without modules still counts
     * as loaded. Only the first module is read: its next page API, its sort list, and its first
     * sort item as the default sort id.
     */
    private void loadModuleData(TrayResponse trayResponse) {
        mModuleLoaded = true;
        if (trayResponse.getModules() != null && trayResponse.getModules().size() > 0) {
            mNextPageUrl = trayResponse.getModules().get(0).getNextPageAPI();
            mSortList = trayResponse.getModules().get(0).getSortListItems();
            if (mSortList != null && !mSortList.isEmpty())
                mSortId = mSortList.get(0).getSortId();

            showDescriptions(trayResponse.getModules().get(0).getItems());
        }

    }

    /**
     * The dialog's click opens sign-in with request code 0 from the fragment itself, which is what
     * onActivityResult checks for before reloading and finishing a pending favourite.
     */
    private void showSignInDialog(String msg) {
        DimensionUtils.showAlertDialog(getActivity(), msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), SignInRegisterActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("is late invisible", true);
                    intent.putExtra("is from player", true);
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    /**
     * The target row is the presenter's tray count minus 1; with 4 trays it is row 3, and with no
     * presenter or no trays it stays -1 and nothing happens. Adding inserts an empty titled row
     * there; removing deletes the row only when its layout is whatsNew. mHeaderTitle must already
     * have been set by onWhatsNewLoaded.
     */
    private void updateWhatsNewRow(boolean isAdd) {
        int pos = -1;
        if(mPresenter != null)
            pos = mPresenter.getTrayCount() - 1;
        if (mHeaderTitle != null && pos != -1 && mRowsAdapter != null)
            if (isAdd) {
                CardAdapter adapter = new CardAdapter(getActivity(), null, pos);
                HeaderItem headerItem = new HeaderItem(mHeaderTitle);
                mRowsAdapter.add(pos, new ListRow(headerItem, adapter));
            } else {
                CardAdapter adapter = (CardAdapter) ((ListRow) mRowsAdapter.get(pos)).getAdapter();
                if ("whatsNew".equalsIgnoreCase(adapter.getTrayLayout())) {
                    mRowsAdapter.remove(mRowsAdapter.get(pos));
                }
            }
    }

    /**
     * Reads the keys written by newInstance; without arguments the fields keep their defaults and
     * the detail load in onCreateView runs with a null id.
     */
    private void readArguments() {
        if (getArguments() != null) {
            mSeriesId = getArguments().getString("media_id");
            mBaseItem = getArguments().getParcelable("base_item");
            mMediaType = getArguments().getInt("media_type");
            mIsFromChannel = getArguments().getBoolean("is_from_channel");
            mSbu = getArguments().getString("sbu");
            mChannelName = getArguments().getString("channel_name");
            mShowTitle = getArguments().getString("show_tittle");
        }
    }

    /**
     * Only records that a titled row was added; the flag is never reset here.
     */
    private void markHeaderAdded() {
        if (!mHeaderAdded) {
            mHeaderAdded = true;
        }
    }

    /**
     * Media types 389 and 390 open another info screen for the item; every other type goes
     * straight to the player with the item's own id.
     */
    private void openItem(MediaItem item) {
        if (item != null) {
            if (isSeriesType(item)) {
                openProgramInfo(item);
            } else {
                startPlayer(item, item.getMId());
            }
        }
    }

    /**
     * Opens a new ProgramInfoActivity with the clicked item as its base item and is_from_channel
     * set to false; the host activity must be attached.
     */
    private void openProgramInfo(MediaItem item) {
        Analytics.getInstance().trackScreen("Show Modal");
        EventTracker.trackItemClick(item, null);
        Intent intent = new Intent(getActivity(), ProgramInfoActivity.class);
        intent.putExtra("base_item", item);
        intent.putExtra("media_type", item.getMediaType());
        intent.putExtra("media_id", item.getMId());
        intent.putExtra("is_from_channel", false);
        Objects.requireNonNull(getActivity()).startActivity(intent);
    }

    /**
     * For a base item of media type 391, a favourite matches when its id equals the base item's
     * ref series id; for other types it must equal the base item's own id. An empty favourites
     * list, a null base item or null ids give false.
     */
    private boolean isFavourited() {
        List<MediaItem> mediaItemList = WatchListManager.getInstance().getFavourites();
        if (mediaItemList.size() != 0 && mBaseItem != null) {
            AppLogger.log("http favDebug list list : : " + WatchListManager.getInstance().getFavourites().toString());
            for (MediaItem favouritedItem : mediaItemList) {
                if (favouritedItem.getMId() != null && mBaseItem.getMId() != null) {
                    if (391 == mBaseItem.getMediaType()) {
                        if (favouritedItem.getMId().equals(mBaseItem.getRefSeriesId())) {
                            return true;
                        }
                    } else if (

                            favouritedItem.getMId().equals(mBaseItem.getMId())) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    /**
     * Applies the same matching as isFavourited but returns the stored favourite, so removal acts
     * on the instance held by WatchListManager; it returns null when nothing matches.
     */
    private MediaItem findFavouritedItem() {
        List<MediaItem> mediaItemList = WatchListManager.getInstance().getFavourites();
        if (mediaItemList.size() != 0) {
            AppLogger.debug("ProgramInfoFragment", "getFavouritedItem: mBaseItem " + mBaseItem.toString());
            AppLogger.debug("ProgramInfoFragment", "getFavouritedItem: favouriteList size: " + mediaItemList.size());
            for (MediaItem favouritedItem : mediaItemList) {
                AppLogger.debug("ProgramInfoFragment", "getFavouritedItem: " + favouritedItem.toString());
                if (favouritedItem.getMId() != null && mBaseItem.getMId() != null &&
                        (mBaseItem != null && 391 == mBaseItem.getMediaType() && favouritedItem.getMId()
                                .equals(mBaseItem.getRefSeriesId())
                                || mBaseItem != null && 391 != mBaseItem.getMediaType() &&
                                favouritedItem.getMId().equals(mBaseItem.getMId()))) {
                    return favouritedItem;
                }
            }
        }
        return null;
    }

    /**
     * Media types 389 and 390 count as series here.
     */
    private boolean isSeriesType(MediaItem item) {
        int type = item.getMediaType();
        return type == 390 || type == 389;
    }

    /**
     * Called after the server reports the item as no longer favourited, to drop the matching entry
     * from the local list.
     */
    private void updateFavouriteList() {
        AppLogger.log("http favDebug list bfor : : " + WatchListManager.getInstance().getFavourites().toString());
        MediaItem mediaItem = findFavouritedItem();
        WatchListManager.getInstance().removeFavourite(mediaItem);
        AppLogger.log("http favDebug list after : : " + WatchListManager.getInstance().getFavourites().toString());
    }
    @Override
    public void reloadContent() {
        showProgress(false);
        handleError(30, true);
    }

    @Override
    public void removeRow(int position) {
        removeTrayRow(position);
    }

    /**
     * Records the dynamic tray's position, sort list, page logic and next-page API, which
     * handleEvent later uses to request that tray's module.
     */
    @Override
    public void storeTrayInfo(int position, TrayData data) {
        mDynamicTrayPosition = position;
        mSortListItems = data.getSortListItems();
        mPageLogic = data.getPageLogic();
        mNextPageApi = data.getNextPageAPI();
    }

    /**
     * A titled row not using the episodes layout gets a header, and an allSeasons row also flags
     * that the next row needs one. Example: a titled allSeasons row sets the flag; the following
     * episodes row then gets a header and clears the flag. Any other row is added without a
     * header. The media detail tray also seeds the first selected item, and the all-episodes
     * header's title becomes the view-all subtitle.
     */
    @Override
    public void addTrayRow(long id, String title, CardAdapter adapter) {
        AppLogger.log("tray id" + adapter.getTrayId());
        if (mRowsAdapter != null && (!"allSeasons".equalsIgnoreCase(adapter.getTrayLayout()) || !"allEpisodesHeader".equalsIgnoreCase(adapter.getTrayLayout()))) {
            if (title != null && !AppConstants.EPISODES_TRAY_LAYOUT.equalsIgnoreCase(adapter.getTrayLayout())) {
                if ("allSeasons".equalsIgnoreCase(adapter.getTrayLayout())) {
                    mHasSeasonHeader = true;
                }
                markHeaderAdded();
                HeaderItem headerItem = new HeaderItem(id, title);
                mRowsAdapter.add(new ListRow(headerItem, adapter));
            } else if (mHasSeasonHeader) {
                HeaderItem headerItem = new HeaderItem(id, title);
                mRowsAdapter.add(new ListRow(headerItem, adapter));
                mHasSeasonHeader = false;
            } else {
                mRowsAdapter.add(new ListRow(adapter));
            }
        }
        if ("mediaDetailTray".equalsIgnoreCase(adapter.getTrayId())) {
            setFirstSelectedItem(adapter);
        }
        if ("allEpisodesHeader".equalsIgnoreCase(adapter.getTrayLayout())) {
            mViewAllSubTitle = title;
        }
    }

    /**
     * When the first module has items, the rows are scanned and every row passes through
     * handleModuleResponse. The row whose tray position matches the response loses its placeholder
     * and is refilled with the module items after they are stamped with its layout and re-tray
     * flag. The scan stops at that row. A response without items removes the row for that
     * position.
     */
    @Override
    public void onModuleLoaded(TrayResponse trayResponse) {
        List<ContentModule> modules = trayResponse.getModules();
        if (mRowsAdapter != null && modules != null && !modules.isEmpty() && modules.get(0).getItems() != null &&
                modules.get(0).getItems().size() > 0) {
            for (int i = 0; i < mRowsAdapter.size(); i++) {
                CardAdapter cardAdapter = (CardAdapter) ((ListRow) mRowsAdapter.get(i)).getAdapter();
                handleModuleResponse(cardAdapter, trayResponse);
                if (cardAdapter.getTrayPosition() == trayResponse.getDynamicTrayPosition()) {
                    cardAdapter.removeItems(0, 1);
                    applyTrayLayout(modules.get(0).getItems(), cardAdapter.getTrayLayout());

                    cardAdapter.clear();
                    markReTray(cardAdapter, modules.get(0).getItems());
                    cardAdapter.addItems(modules.get(0).getItems());
                    break;
                }
            }
        } else {
            removeTrayRow(trayResponse.getDynamicTrayPosition());
        }
    }

    /**
     * Needs an attached fragment, its view, its activity and an error status; it greys the
     * background and shows the server's message in an ErrorFragment dialog.
     */
    @Override
    public void showError(ErrorResponse error) {
        if (getFragmentManager() != null && getView() != null &&
                getActivity() != null && error != null && error.getStatus() != null) {
            getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.button_gray));
            ErrorFragment.newInstance(30, false, error.getStatus().getmMessage())
                    .show(getFragmentManager(), "error_dialog");
        }
    }

    /**
     * The result is applied to mSelectedItem, else to mWatchListItem, else to mFocusedItem. API 43
     * carries the favourite flag: "0" removes the local favourite and the what's-new row, "1"
     * tracks the event and adds the row; both notify the presenter and refresh trays. API 44
     * carries the watch-list flag. Any other API is ignored.
     */
    @Override
    public void onFavouriteResponse(ApiResponse response) {
        AppLogger.debug("ProgramInfoFragment", "onFavListResponse");
        MediaItem tempItem;
        if (mSelectedItem != null) {
            tempItem = this.mSelectedItem;
        } else if (this.mWatchListItem != null) {
            tempItem = this.mWatchListItem;
        } else {
            tempItem = this.mFocusedItem;
        }
        if (tempItem != null && response != null) {
            switch (response.getApi()) {
                case 43:
                    AppLogger.debug("ProgramInfoFragment", "API_ADD_FAVOURITE_RESPONSE");
                    if (mPresenter != null && response.getAssets() != null && response.getAssets().getIsFavourite() != null) {
                        if (response.getAssets().getIsFavourite().equals("0")) {
                            updateFavouriteList();
                            eventBus.post(new FavouriteEvent(false));
                            mPresenter.onFavouriteChanged(false, tempItem);
                            mPresenter.refreshTrays();
                            updateWhatsNewRow(false);
                        } else if (response.getAssets().getIsFavourite().equals("1")) {
                            EventTracker.trackItemEvent(tempItem, "Favorite");
                            eventBus.post(new FavouriteEvent(true));
                            mPresenter.onFavouriteChanged(true, tempItem);
                            mPresenter.refreshTrays();
                            updateWhatsNewRow(true);
                        }
                    }
                    break;
                case 44:
                    // A flag other than "1", or a missing flag, is treated as removal from the
                    // watch list.
                    if (response.getAssets() != null && response.getAssets().getIsFavourite() != null &&
                            response.getAssets().getIsFavourite().equals("1")) {
                        mWatchListItem = null;
                        tempItem.setmIsWatchListed(true);
                        WatchListManager.getInstance().setWatchListed(tempItem, true);
                        eventBus.post(new SnackBarEvent(null, mWatchListTitle, false,
                                getString(R.string.added_to_watch_list)));

                    } else {
                        mWatchListItem = null;
                        tempItem.setmIsWatchListed(false);
                        WatchListManager.getInstance().setWatchListed(tempItem, false);
                        eventBus.post(new SnackBarEvent(null, mWatchListTitle, false,
                                getString(R.string.remove_from_watch_list)));
                    }
                    // The changed card is redrawn in the last selected row unless the item has
                    // media type 389.
                    if (389 != tempItem.getMediaType() && mSelectedRowAdapter != null) {
                        mSelectedRowAdapter.notifyItemRangeChanged(mSelectedRowAdapter.indexOf(tempItem), 1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onNoAssets(ContentListResponse response) {
    }

    /**
     * The title is stored before the checks so updateWhatsNewRow can use it even when this
     * response is empty. Items are marked as coming from the what's-new rail and replace the
     * placeholder of the row with the response's position. An empty item list removes that row; a
     * null response or asset list changes nothing else.
     */
    @Override
    public void onWhatsNewLoaded(ContentListResponse response, String title) {
        mHeaderTitle = title;
        if (response != null && response.getAssets() != null) {
            List<MediaItem> mItems = response.getAssets().getItems();
            if (mRowsAdapter != null && mItems != null &&
                    mItems.size() > 0) {
                for (MediaItem item : mItems) {
                    item.setIsFromWhatsNewRail(true);
                }

                for (int i = 0; i < mRowsAdapter.size(); i++) {
                    CardAdapter cardAdapter = (CardAdapter) ((ListRow) mRowsAdapter.get(i)).getAdapter();
                    if (cardAdapter.getTrayPosition() == response.getDynamicTrayPosition()) {
                        cardAdapter.removeItems(0, 1);
                        applyTrayLayout(mItems, cardAdapter.getTrayLayout());
                        cardAdapter.clear();
                        markReTray(cardAdapter, mItems);
                        cardAdapter.addItems(mItems);
                        break;
                    }
                }
            } else {
                removeTrayRow(response.getDynamicTrayPosition());
            }
        }
    }

    @Override
    public void onDetailLoaded(MediaItem mediaItem) {

    }

    /**
     * Removes only the first row whose tray position matches. If that row held default focus,
     * focus passes to the new first row so the list still has a starting point.
     */
    @Override
    public void removeTrayRow(Integer dynamicTrayPosition) {

        if (mRowsAdapter != null && mRowsAdapter.size() > 0) {
            for (int i = 0; i < mRowsAdapter.size(); i++) {
                if (((CardAdapter) ((ListRow) mRowsAdapter.get(i)).getAdapter()).getTrayPosition() == dynamicTrayPosition) {
                    boolean isHeaderSelected = ((CardAdapter) ((ListRow) mRowsAdapter.get(i)).getAdapter()).isDefaultFocused();
                    mRowsAdapter.remove(mRowsAdapter.get(i));
                    if (isHeaderSelected && mRowsAdapter.size() > 0 && mRowsAdapter.get(0) != null) {
                        CardAdapter adapter = (CardAdapter) ((ListRow) mRowsAdapter.get(0)).getAdapter();
                        if (adapter != null) {
                            adapter.setDefaultFocused(true);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Only an AssetList result is handled; its first asset is shown in a snackbar.
     */
    @Override
    public void onAssetsAdded(Object object) {
        if (object instanceof AssetList) {
            AssetList assetList = (AssetList) object;
            eventBus.post(new SnackBarEvent(assetList.getAssets().get(0), "", true, ""));
        }
    }

    @Override
    public void setWatchListTitle(String mWatchListTitle) {
        this.mWatchListTitle = mWatchListTitle;
    }

    /**
     * Merges the given trays into mViewAllTrays; a null or empty map is ignored and existing keys
     * are replaced.
     */
    @Override
    public void putTrays(LinkedHashMap<Integer, TrayData> viewAllTrays) {
        if (viewAllTrays != null && viewAllTrays.size() > 0) {
            for (Map.Entry<Integer, TrayData> mEntry : viewAllTrays.entrySet()) {
                mViewAllTrays.put(mEntry.getKey(), mEntry.getValue());
            }
        }
    }

    /**
     * The progress view is looked up on every call and only toggled while the fragment has a view.
     */
    @Override
    public void showProgress(boolean isToShow) {
        if (getView() != null) {
            CustomProgressBar progressBar = Objects.requireNonNull(getView()).findViewById(R.id.progress_img);
            if (progressBar != null) {
                if (isToShow) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Routes bus events by type. A SeasonCard or ViewAllClickEvent opens view-all, a
     * StartPlayerEvent plays, a ToggleFavouriteEvent toggles the favourite, a SignInPromptEvent
     * shows the prompt, and a RefreshEvent reloads.
     */
    @Override
    public void handleEvent(Object event) {
        if (event instanceof SeasonCard) {
            openViewAll(getActivity());
        } else if (event instanceof ItemSelectedEvent) {
            // A loaded event with a response is stored directly. Otherwise a fresh module is
            // requested with the tray position and next-page API recorded by storeTrayInfo, so
            // that callback must have run first.
            if (((ItemSelectedEvent) event).isLoaded() && ((ItemSelectedEvent) event).getTrayResponse() != null) {
                mIsDynamicTrayLoaded = ((ItemSelectedEvent) event).isLoaded();
                loadModuleData(((ItemSelectedEvent) event).getTrayResponse());
            } else {
                mModuleLoaded = false;
                if(mPresenter != null)
                    mPresenter.loadModule(mNextPageApi, mDynamicTrayPosition,
                        ((ItemSelectedEvent) event).getRequestParams());
            }

        } else if (event instanceof StartPlayerEvent) {
            startPlayer(((StartPlayerEvent) event).getItem(), ((StartPlayerEvent) event).getMediaId());
        } else if (event instanceof ToggleFavouriteEvent) {
            toggleFavourite(((ToggleFavouriteEvent) event).getItem());
        } else if (event instanceof SignInPromptEvent) {
            // Clearing the pending flag keeps a later successful sign-in from adding a favourite
            // on its own.
            mFavouritePending = false;
            showSignInDialog(((SignInPromptEvent) event).getMessage());
        } else if (event instanceof ViewAllClickEvent) {
            openViewAll(getActivity());
        } else if (event instanceof RefreshEvent) {
            reloadContent();
        }
    }

    @Override
    public void markLoadComplete() {
        mIsFullyLoaded = true;
    }

    @Override
    public void setWatchListItem(MediaItem mediaItem) {
        mWatchListItem = mediaItem;
    }

    /**
     * Clears the rows, sort list and load flags before requesting details, so rows and module
     * state from the previous program are not mixed with the new one; a null id is ignored. The
     * media type from the arguments is reused.
     */
    public void loadSeries(String mediaId) {
        if (mediaId != null) {
            mSeriesId = mediaId;
            if (mRowsAdapter != null)
                mRowsAdapter.clear();

            if (mSortListItems != null)
                mSortListItems.clear();

            mModuleLoaded = false;
            mIsDynamicTrayLoaded = false;
            mIsFullyLoaded = false;
            if(mPresenter != null)
            mPresenter.loadDetails(mediaId, mMediaType, true, mShowTitle);
        }
    }

    /**
     * Forwarded only when the host is a ProgramInfoActivity.
     */
    @Override
    public void setActivityProgress(boolean isToShow) {
        if (getActivity() != null &&
                getActivity() instanceof ProgramInfoActivity) {
            ((ProgramInfoActivity) getActivity()).setDetailsFocused(isToShow);
        }
    }

    @Override
    public void onEmptyAction() {

    }

    /**
     * The target replaces both the focused and the base item, so isFavourited checks the target
     * itself. A logged-in user's request adds or removes the favourite, and mSelectedItem is set
     * so onFavouriteResponse applies the result to it. A logged-out user is prompted to sign in
     * and the favourite is marked pending.
     */
    protected void toggleFavourite(MediaItem mediaItem) {
        mFocusedItem = mediaItem;
        mBaseItem = mediaItem;
        if (mFocusedItem != null) {
            if (SessionUtils.isLoggedIn()) {
                if (mFocusedItem != null) {
                    mSelectedItem = mFocusedItem;
                    if (mPresenter != null) {
                        if (isFavourited()) {
                            mPresenter.removeFavourite(mFocusedItem);
                        } else {
                            mPresenter.addFavourite(mFocusedItem);
                        }
                    }
                }
            } else {
                mFavouritePending = true;
                showSignInDialog(getString(R.string.please_login_to_mark_favourites));
            }
        }
    }

    public void loadMedia(String mediaId) {
        if (mediaId != null) {
            mSeriesId = mediaId;
            if (mRowsAdapter != null)
                mRowsAdapter.clear();

            if (mSortListItems != null)
                mSortListItems.clear();

            mModuleLoaded = false;
            mIsDynamicTrayLoaded = false;
            mIsFullyLoaded = false;
            if(mPresenter != null)
            mPresenter.loadDetails(mediaId, mMediaType, true, mShowTitle);
        }
    }

    public void setSelectMode(boolean isSelectMode) {
        mSelectMode = isSelectMode;
    }

    /**
     * Toggles watch-list membership of mSelectedItem, skipping card types 1 and 2. Select mode is
     * turned on, so the next click only records an item instead of opening it.
     */
    public void toggleSelectedFavourite() {
        mSelectMode = true;
        if (mSelectedItem != null &&
                (mPresenter != null && 1 != mSelectedItem.getCardType()
                        && 2 != mSelectedItem.getCardType())) {
            if (!isInFavourites(mSelectedItem)) {
                setWatchListTitle(mSelectedItem.getTitle());
                mPresenter.addToWatchList(mSelectedItem);
            } else {
                setWatchListTitle(mSelectedItem.getTitle());
                mPresenter.removeFromWatchList(mSelectedItem);
            }
        }
    }

    /**
     * Opens the info screen for the item's series: its ref series id is sent as the media id with
     * media type 389.
     */
    public void openInfo(MediaItem mediaItem) {
        mShowItem = mediaItem;
        if (mShowItem != null) {
            EventTracker.trackItemEvent(mShowItem, "Show Info");
            Intent intent = new Intent(getActivity(), ProgramInfoActivity.class);
            intent.putExtra("base_item", mShowItem);
            intent.putExtra("media_id", mShowItem.getRefSeriesId());
            intent.putExtra("media_type", 389);
            intent.putExtra("show_tittle", mShowItem.getTitle());
            intent.putExtra("is_from_channel", false);
            startActivity(intent);
        }
    }

    /**
     * Checks WatchListManager's watch list, not its favourites, using the list's contains and so
     * MediaItem's equals.
     */
    public boolean isInFavourites(MediaItem item) {
        List<MediaItem> favourites = WatchListManager.getInstance().getWatchList();
        return (favourites != null && favourites.contains(item));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes from showSignInDialog. After reloading, the pending flag is copied
        // and cleared before use, so the favourite is added once at most, and only when the item
        // is still not favourited.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            loadMedia(mSeriesId);
            boolean favouritePending = mFavouritePending;
            mFavouritePending = false;
            if (favouritePending && mPresenter != null && mFocusedItem != null && !isFavourited())
                mPresenter.addFavourite(mFocusedItem);

        }
    }

    /**
     * Order matters: the view is bound and the arguments are read before the presenter is created,
     * because it receives mBaseItem and loads with the argument values. Both listeners are set
     * before the first load.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater
                                     inflater, @Nullable ViewGroup container, @Nullable
                                     Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null)
            ButterKnife.bind(this, view);

        readArguments();
        mRowsAdapter = new ArrayObjectAdapter(new CardPresenter(1,
                false));
        setAdapter(mRowsAdapter);
        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);
        mPresenter = new RelatedVideosPresenter(this, eventBus, analytics, mBaseItem);
        if (mIsFromChannel) {
            mPresenter.loadChannel(mSbu, true);
        } else {
            mPresenter.loadDetails(mSeriesId, mMediaType, true, mShowTitle);
        }
        mRowLyt.setFocusable(false);
        return view;
    }

    /**
     * The presenter is destroyed and stopped and the rows cleared, so later callbacks find no rows
     * to change.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter.stop();
        }
        if (mRowsAdapter != null)
            mRowsAdapter.clear();
    }

    /**
     * In select mode the click only records the item, except for card types 1, 2 and 4, which
     * leave select mode and fall through. Outside select mode, card types 1 and 2 open a view-all
     * screen for their row's tray, and other cards open the item.
     */
    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Object row) {
        if (item != null) {
            if (item instanceof MediaItem
                    && mSelectMode) {

                mSelectedItem = (MediaItem) item;
                int cardType = ((MediaItem) item).getCardType();
                if ((1 == cardType || 2 == cardType || 4 == cardType)) {
                    mSelectMode = false;
                }
            }
            if (item instanceof MediaItem
                    && !mSelectMode) {
                MediaItem mediaItem = (MediaItem) item;
                int mediaType = ((MediaItem) item).getMediaType();
                int cardType = ((MediaItem) item).getCardType();
                if (1 == cardType || 2 == cardType) {
                    if (row != null && mViewAllTrays != null) {
                        int trayId = ((CardAdapter) ((ListRow) row).getAdapter()).getTrayPosition();
                        // Tray positions are compared with the number of stored trays. With 3
                        // trays stored, positions 0 to 2 open view-all and position 3 is ignored.
                        if (trayId < mViewAllTrays.size()) {
                            Intent intent = new Intent(getActivity(),
                                    ViewAllActivity.class);
                            TrayData trayData = mViewAllTrays.get(trayId);

                            EventTracker.trackViewAllClick(((CardAdapter) ((ListRow) row).getAdapter()).getTrayName(), trayId);

                            // Episode trays go through openViewAll with the module state; other
                            // trays pass their TrayData in a bundle.
                            if (isEpisodesTray(trayData)) {
                                openViewAll(getActivity());
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("viewAllTray", trayData);
                                intent.putExtra("viewAllBundle", bundle);
                                intent.putExtra("Card type", mediaType);
                                intent.putExtra("is_from_channel", ((MediaItem) item).isFromChanels());
                                intent.putExtra("channel_name", mChannelName);
                                intent.putExtra("viewall_title", mShowTitle);
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    openItem(mediaItem);
                }
            }
        }
    }

    /**
     * The row is always cast to ListRow, and its adapter is kept for later watch-list refreshes.
     * Selecting row 0 hides the gradient only once the dynamic tray or the whole page has loaded,
     * and selecting row 1 shows it.
     */
    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Object row) {
        mSelectedRowAdapter = (CardAdapter) ((ListRow) row).getAdapter();
        if (item instanceof MediaItem) {
            mSelectedItem = (MediaItem) item;
        }
        if (mRowsAdapter != null) {
            int index = mRowsAdapter.indexOf(row);
            if (index == 0) {
                if (mIsDynamicTrayLoaded || mIsFullyLoaded) {
                    eventBus.post(new GradientVisibilityEvent(false));
                }
            } else if (index == 1) {
                eventBus.post(new GradientVisibilityEvent(true));
            }
            if (mPresenter != null) {
                // Selecting the last row loads more trays, unless it is also the first. With 5
                // rows, selecting index 4 loads more; with a single row, index 0 does not.
                if (index != 0 && index == (mRowsAdapter.size() - 1)) {
                    if (mIsFromChannel) {
                        mPresenter.loadMoreChannelTrays(mSbu);
                    } else {
                        mPresenter.loadMoreTrays(mSeriesId, mMediaType);
                    }
                }
            }
        }
        // Selecting a TrayData posts a focus change, and the first later selection of anything
        // else posts the reverse.
        if (item instanceof TrayData) {
            mIsHeaderSelected = true;
            eventBus.post(new FocusChangedEvent(true));
        } else if (mIsHeaderSelected) {
            mIsHeaderSelected = false;
            eventBus.post(new FocusChangedEvent(false));
        }
    }

    /**
     * Pairs with onResume: the presenter stops and the bus registration ends, so handleEvent
     * receives no events while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null)
            mPresenter.stop();
        if (mScreenTracker != null)
            mScreenTracker.unregister();
    }

    /**
     * The presenter restarts, the grid's top padding is reset, and a new EventManager registers
     * this fragment so bus events reach handleEvent again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mPresenter != null)
        mPresenter.start();
        mRowLyt.setPadding(0, DimensionUtils.dpToPx(0, getActivity()), 0, 0);
        mScreenTracker = new EventManager();
        mScreenTracker.register(eventBus, "ProgramInfoFragment", this);
    }
}
