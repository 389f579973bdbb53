/*
 * Shows one program's detail screen as leanback rows under a header with a background image, with
 * all content supplied through TrayPresenter callbacks. onCreate reads the launch arguments, and
 * onCreateView builds the row adapter and presenter and starts loading by Asset or by id. The
 * presenter then reports tray metadata (showRowMap), adds placeholder rows (showTray) and fills
 * them (showPage, showPageWith, showList). Selecting a row near the end of a season grid asks for
 * more rows, and clicks open the season dialog, a view-all grid, the player or another program
 * page. Events published on dataManager arrive through onEvent and showItem, and rowsAdapter,
 * trayTitles, rowCount, focusedRow and seasonId are shared by all of these paths.
 */
package com.quanoza.voottv.programInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.base.cards.VTEPGCardView;
import com.quanoza.voottv.base.cards.VTSeasonCardView;
import com.quanoza.voottv.base.ui.VTErrorDialogFragment;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.home.ErrorFragment;
import com.quanoza.voottv.programInfo.season.VTSeasonDialogFragment;
import com.quanoza.voottv.signInRegister.signout.VTSignOutFragment;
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
import app.util.ImageUtils;
import app.util.UserPrefs;
import app.util.ViewVisibilityUtils;
import app.recommendation.link.DeepLinks;
import app.event.EventListener;
import app.event.EventSubscriber;
import app.event.model.EventMarker;
import app.home.HomeContract;
import app.home.HomeRowPresenter;
import app.home.TrayPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProgramInfoFragment extends BaseGuidedStepFragment implements
        HomeContract.Presenter,
        OnItemViewSelectedListener, OnItemViewClickedListener, EventListener {

    /**
     * Used as the log tag and as the subscriber key passed to EventSubscriber in onResume.
     */
    public static final String TAG = ProgramInfoFragment.class.getSimpleName();
    /**
     * canLoadMoreSeasons compares totalAssets against twice this value, which is 200.
     */
    public static final int PAGE_LIMIT = 100;
    /**
     * Request code given to the season dialog as its target request; onSeasonPicked acts only when
     * its resultCode equals it.
     */
    public static final int REQUEST_SEASON_SELECT = 10000;
    /**
     * Intent extra key that createResultIntent writes and onSeasonPicked reads back.
     */
    public static final String EXTRA_SEASON_SELECTED = "Season Selected";

    /**
     * The views bound below are set by ButterKnife in onCreateView and released through unbinder
     * in onDestroyView; until then they are null.
     */
    @BindView(R.id.heading_textView)
    public TextView mHeadingTextView;
    @BindView(R.id.up_arrow_imageview)
    public ImageView mUpArrowImageView;
    @BindView(R.id.program_info_top_lay)
    public ConstraintLayout mProgramInfoTopLay;
    @BindView(R.id.program_info_top_bg_img)
    public ImageView mTopBgImage;
    @BindView(R.id.container_list)
    public VerticalGridView mRowLyt;
    @BindView(R.id.progress_img)
    public CustomProgressBar mProgressBar;
    @BindView(R.id.lb_rows_parent_lay)
    public RelativeLayout mLbRowsParentLay;
    @BindView(R.id.place_holder_shimmer_program_info)
    public LinearLayout mShimmerView;
    /**
     * Created only when super.onCreateView returns a view; onDestroyView unbinds it and sets it to
     * null.
     */
    public Unbinder unbinder;
    /**
     * Deep-link asset id, used by onCreateView to load the program when no Asset was passed in.
     */
    public String assetId;
    /**
     * Season to open first; it comes from the arguments or from the first season in the season
     * rail, and resetState clears it.
     */
    public String seasonId;
    /**
     * Program shown on this page; set from arguments, setAsset or showItemDetail, and null after
     * onDestroyView.
     */
    public Asset asset;

    /**
     * Chooses the container for the view-all grid and the paddings and header width in
     * onCreateView.
     */
    public boolean fromSearch;
    /**
     * Created in onCreateView, released in onPause, resumed in onResume, and stopped and nulled in
     * onDestroyView.
     */
    public TrayPresenter presenter;
    /**
     * Every item is a ListRow whose adapter is a RailContent; all row lookups in this class cast
     * on that basis.
     */
    public ArrayObjectAdapter rowsAdapter;
    /**
     * Season card last clicked; onSeasonPicked shows the picked season on it.
     */
    public VTSeasonCardView seasonCard;
    /**
     * EPG card last selected; showSearch fills it with schedule data, and it stays null until such
     * a card is selected.
     */
    public VTEPGCardView epgCard;
    /**
     * Asset last clicked; trackTrayClick and the navigation in onItemClicked use it.
     */
    public Asset selectedAsset;
    /**
     * Rail of the last selected row; it drives header visibility, paging and carousel position
     * tracking.
     */
    public RailContent selectedTray;
    /**
     * A new subscription is made in each onResume and unsubscribed in onPause.
     */
    public EventSubscriber visibilityTracker;
    /**
     * Tray metadata keyed by tray position and filled by showRowMap; onDestroyView replaces it
     * with an empty map.
     */
    public LinkedHashMap<Integer, Tray> trayTitles = new LinkedHashMap<>();
    /**
     * Season data keyed by tab id, from showAssetMap; onItemSelected reads the current tab's
     * season trays here to page the grid.
     */
    public LinkedHashMap<String, Asset> seasonTabs;
    /**
     * Set by showDetail and returned by getCurrentItem.
     */
    public TabItem selectedSeasonTab;
    /**
     * Adapter index of the last selected row, or -1 when no row is selected; it is used to detect
     * row changes and the last row.
     */
    public int focusedRow = -1;
    /**
     * Number of season grid rows added since the last resetState; addAssetRows and
     * canLoadMoreSeasons use it to cap paging.
     */
    public int rowCount;

    /**
     * Row index of the episodes rail; selecting any row above it hides the heading and arrow.
     */
    public int seasonTrayIndex;
    public BaseActivity baseActivity;
    /**
     * This field and lastTrayTitle hold the rail type and tray id of the row that asked for the
     * next grid page, so showList can tag the new rows with them.
     */
    public String lastLayoutName;
    public String lastTrayTitle;
    /**
     * Total asset count from the last grid response, used by canLoadMoreSeasons.
     */
    public int totalAssets;
    /**
     * Position tag given to new grid rows; showPageWith sets it to the highest tray position.
     */
    public int pageIndex;

    public HomeRowPresenter rowPresenter;

    /**
     * Bound to the looper of the thread that builds the fragment; it runs epgRefreshTask.
     */
    public final Handler handler = new Handler();

    public ProgramInfoFragment() {
        super();
    }

    /**
     * Argument keys are read back in onCreate and onCreateView; empty deep-link ids are left out,
     * so those fields stay null instead of holding empty strings.
     */
    public static ProgramInfoFragment newInstance(Asset asset,
                                                  boolean isFromSearch, DeepLinks.DeepLinkParams deepLinkParams) {
        final ProgramInfoFragment fragment = new ProgramInfoFragment();
        final Bundle bundle = new Bundle();
        if (asset != null) {
            bundle.putParcelable("asset", asset);
        }
        bundle.putBoolean("is_from_search", isFromSearch);
        if (deepLinkParams != null) {
            if (!TextUtils.isEmpty(deepLinkParams.getId())) {
                bundle.putString("asset_id", deepLinkParams.getId());
            }
            if (!TextUtils.isEmpty(deepLinkParams.getSeasonId())) {
                bundle.putString("season_id", deepLinkParams.getSeasonId());
            }
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wraps the picked season for the dialog result under EXTRA_SEASON_SELECTED.
     */
    public static Intent createResultIntent(final Asset asset) {
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_SEASON_SELECTED, asset);
        return intent;
    }

    /**
     * Requests the season's content with the path "season/<id>" and code 9; it does nothing for an
     * empty id or before the presenter exists.
     */
    private void loadSeason(final String seasonId) {
        if (!TextUtils.isEmpty(seasonId) && presenter != null) {
            presenter.showMessage("season/" + seasonId, 9);
        }
    }

    /**
     * Example: with totalAssets 250, which exceeds 200, this returns true while rowCount is 3 and
     * false once it is 4; with 200 or fewer assets it always returns true.
     */
    private boolean canLoadMoreSeasons() {
        if (totalAssets > PAGE_LIMIT * 2) {
            return rowCount < 4;
        } else {
            return true;
        }
    }

    /**
     * Ignored once the fragment is detached. The spinner appears only while the shimmer
     * placeholder is hidden, so the two never show together; clearing the loading state hides
     * both.
     */
    @Override
    public void setLoading(boolean loading) {
        if (!isAdded()) {
            return;
        }
        if (mProgressBar != null) {
            if (loading) {
                if (ViewVisibilityUtils.isHidden(mShimmerView)) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            } else {
                mProgressBar.setVisibility(View.GONE);
                ViewVisibilityUtils.hide(mShimmerView);
            }
        }
    }

    /**
     * Appends the rail without a header, then makes the first asset's season tab the current tab
     * and passes that asset to presenter.showMovie.
     */
    @Override
    public void showRows(final List<Asset> assets, final RailContent tray) {

        if (rowsAdapter != null) {
            rowsAdapter.add(new ListRow(tray));
        }
        if (AppUtils.isListNotEmpty(assets)) {
            Asset episode = assets.get(0);
            showDetail(episode.getSeasonTab());
            presenter.showMovie(episode);
        }
    }

    private boolean isPaginationEnabled() {
        return false;
    }

    /**
     * getToTime is treated as epoch seconds. Example: an end time of 1000 with the clock at 990
     * gives (1001 - 990) * 1000 = 11000 ms. An end time already past gives a negative delay, which
     * the handler runs as due now. Removing earlier callbacks keeps only one refresh pending.
     */
    public void scheduleEpgRefresh(final Asset asset) {
        if ((asset != null) && (asset.getToTime() != null)) {
            long currentTime = System.currentTimeMillis() / 1000L;
            long serverTime = asset.getToTime() + 1;
            long epgRefreshTime = (serverTime - currentTime) * 1000L;
            if (handler != null) {
                handler.removeCallbacks(epgRefreshTask);
                handler.postDelayed(epgRefreshTask, epgRefreshTime);
            }
        }
    }

    /**
     * Asks the presenter again for the current program's channel data, using the fixed arguments
     * shown; onDestroyView removes this task from the handler.
     */
    public final Runnable epgRefreshTask = new Runnable() {
        @Override
        public void run() {
            DebugLog.debugTagged(TAG, "Inside handler run method -- calling epg data for channel");
            if (presenter != null) {
                presenter.showPlayer(39L, asset.getId(), false, "1440", true);
            }
        }
    };

    /**
     * Ignores null, and also ignores an asset whose id matches the current one ignoring case; any
     * other asset replaces the current one and reloads the whole page.
     */
    public void setAsset(final Asset asset) {
        if (asset != null) {
            if (this.asset != null && !TextUtils.isEmpty(this.asset.getId())
                    && this.asset.getId().equalsIgnoreCase(asset.getId())) {
                return;
            } else {
                this.asset = asset;
                refreshContent();
            }
        }
    }

    public void onPlaceholder() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * For id 26 the favorite flag takes the success value; for any other id a successful response
     * flips the flag. The asset is then marked with event type 7 and published, so subscribers can
     * update.
     */
    @Override
    public void showResult(final long id, final ActionResponse actionResponse) {
        DebugLog.debugTagged(TAG, "onFavoriteSuccess:::" + id);
        if (actionResponse != null) {
            if (asset != null) {

                if (26L == id) {
                    asset.setFavorite(actionResponse.isSuccess());
                } else {
                    if (actionResponse.isSuccess()) {
                        asset.setFavorite(!asset.isFavorite());
                    }
                }
                asset.setEventType(7);
                dataManager.publish(asset);
            }
        }
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Tags the response with event type 8 and publishes it through dataManager instead of drawing
     * it here.
     */
    @Override
    public void showAssets(final AssetListResponse assetListResponse) {
        setLoading(false);
        if (assetListResponse != null) {
            assetListResponse.setEventType(8);
            dataManager.publish(assetListResponse);
        }
    }

    /**
     * Needs an EPG card to have been selected first. The schedule list goes into a new wrapper
     * Asset for the card, and the first entry's end time sets the next refresh.
     */
    @Override
    public void showSearch(final AssetListResponse searchResponse) {
        if ((epgCard != null) && (searchResponse != null) && AppUtils.isListNotEmpty(searchResponse
                .getAssetList())) {
            final Asset epgAsset = new Asset();
            epgAsset.setEpgDataList(searchResponse.getAssetList());
            epgCard.setData(epgAsset);
            scheduleEpgRefresh((Asset) searchResponse.getAssetList().get(0));
        }
    }

    /**
     * A non-null label gives the row a header with that id; a null label adds a bare row.
     */
    @Override
    public void showTray(long id, final String label, final RailContent tray) {
        DebugLog.debug("tray id" + tray.getTrayId());
        if (rowsAdapter != null) {
            if (label != null) {
                HeaderItem header = new HeaderItem(id, label);
                rowsAdapter.add(new ListRow(header, tray));
            } else {
                rowsAdapter.add(new ListRow(tray));
            }
        }
    }

    @Override
    public void showPage(final int position, final AssetListResponse assetListResponse) {
        if (assetListResponse != null) {
            DebugLog.debugTagged(TAG, "onDynamicTraysResponse::" + position);
            bindTrayAssets(position, assetListResponse);
        }
    }

    /**
     * Finds the first row whose rail position matches, clears it and refills it according to its
     * rail type. Rails left empty are removed through setPageIndex, which deletes only empty rows
     * at that position.
     */
    private void bindTrayAssets(final int position, final AssetListResponse assetListResponse) {
        if ((rowsAdapter != null) && (assetListResponse != null) && AppUtils
                .isListNotEmpty(assetListResponse.getAssetList())) {
            final List<Asset> assets = assetListResponse.getAssetList();
            for (int i = 0; i < rowsAdapter.size(); i++) {
                RailContent railContent = ((RailContent) ((ListRow) rowsAdapter.get(i)).getAdapter());
                if ((railContent != null) && (railContent.getPosition() == position)) {
                    railContent.clear();
                    final String layoutType = railContent.getRailType();
                    final String railId = railContent.getTrayId();
                    // The season selector is one Asset carrying the whole season list. The
                    // selected season is seasonId if it is set, otherwise the first season's id,
                    // which is stored; that season's content is then requested.
                    if ("SeasonsLayoutRail".equals(layoutType)) {
                        Asset asset = new Asset();
                        asset.setSeasonList(assets);
                        if (!TextUtils.isEmpty(seasonId)) {
                            asset.setSelectedSeasonId(seasonId);
                            loadSeason(seasonId);
                        } else if (assets.get(0) != null) {
                            seasonId = assets.get(0).getSeasonId();
                            asset.setSelectedSeasonId(seasonId);
                            loadSeason(seasonId);
                        }
                        // The selector is shown only with two or more seasons; otherwise the
                        // cleared rail stays empty and is removed.
                        if (AppUtils.isListNotEmpty(assets) && (assets.size() > 1)) {
                            railContent.add(asset);
                        } else {
                            setPageIndex(railContent.getPosition());
                        }
                    } else if ("LiveEpgChannelRail".equals(layoutType)) {
                        if (AppUtils.isListNotEmpty(assets)) {
                            Asset asset = new Asset();
                            asset.setEpgDataList(assets);
                            railContent.add(asset);
                            if (trayTitles != null && (trayTitles.size() > position)) {
                                Tray tray = trayTitles.get(position);
                                if (this.asset != null && !TextUtils.isEmpty(this.asset.getName())) {
                                    HeaderItem headerItem = new HeaderItem(position, this.asset.getName());
                                    if (tray != null) {
                                        tray.setTitle(this.asset.getName());
                                    }
                                    rowsAdapter.replace(i, new ListRow(headerItem, railContent));
                                }
                            }
                            scheduleEpgRefresh(assets.get(0));
                        } else {
                            setPageIndex(position);
                        }
                    } else if ("ChannelGridCardRail".equals(layoutType)) {
                        rowsAdapter.removeItems(i, 1);
                        addAssetRows(assetListResponse, layoutType, railId);
                    } else if (assets.size() > 0) {
                        railContent.setAssets(assets);
                    } else if ("SeasonsRow".equalsIgnoreCase(railContent.getLayoutType())) {
                        setPageIndex(position);
                        showNoResults();
                    } else {
                        setPageIndex(position);
                    }

                    /**
                     * If the rail is a recommended tray label to be updated with the recommendation
                     * label <br>
                     */
                    if (trayTitles != null && (trayTitles.size() > position)) {
                        final Tray tray = trayTitles.get(position);
                        if (MetadataFormatter.isRecommendationTray(tray)
                                && !TextUtils.isEmpty(assetListResponse.getLabel())) {
                            HeaderItem updHeader = new HeaderItem(position,
                                    assetListResponse.getLabel());
                            // Replacing the row keeps the same rail and only swaps its header for
                            // the response label.
                            rowsAdapter.replace(i, new ListRow(updHeader, railContent));
                        }
                    }
                    // Only the first row at this position is handled.
                    break;
                }
            }
        } else {
            // With no rows or no assets, the empty placeholder row for this position is removed.
            setPageIndex(position);
        }
    }

    /**
     * On a tray load error, the tray's row is removed if it is still empty.
     */
    @Override
    public void setTab(int position) {
        DebugLog.debugTagged(TAG, "onDynamicTrayError::at position::" + position);
        setPageIndex(position);
    }

    /**
     * Season cards open the season dialog and return early, without click tracking. View-all cards
     * open the grid for their tray, playable or live assets start playback, and other assets open
     * another program page.
     */
    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item != null && item instanceof Asset) {
            selectedAsset = (Asset) item;
            if (itemViewHolder != null) {
                View view = itemViewHolder.view;
                if (view instanceof VTSeasonCardView) {
                    seasonCard = (VTSeasonCardView) view;
                    if (item != null) {
                        showSeasonDialog(((Asset) item));
                    }
                    return;
                }
            }

            final String layoutType = ((Asset) item).getLayoutType();
            ListRow currentRow = ((ListRow) row);
            // Session tracking is recorded before any navigation starts.
            trackTrayClick(currentRow);

            if ("ViewAllLarge".equalsIgnoreCase(layoutType)
                    || "ViewAllSmall".equalsIgnoreCase(layoutType)
                    || "ViewAllStandard".equalsIgnoreCase(layoutType)) {

                if ((row != null) && (trayTitles != null)) {
                    final int trayPosition = ((RailContent) ((ListRow) row).getAdapter())
                            .getPosition();
                    // Positions beyond the known tray metadata are ignored.
                    if (trayPosition < trayTitles.size()) {
                        Tray tray = trayTitles.get(trayPosition);
                        tray.setTrayPosition(trayPosition);
                        MixpanelEventManager.sendClickedMoreEvent(((RailContent) ((ListRow) row).getAdapter())
                                .getTitle(), trayPosition);
                        int containerId = fromSearch ? R.id.search_container : R.id.rows_container;
                        // Hides this fragment instead of removing it, so its rows and state are
                        // kept under the grid.
                        FragmentUtils.hideFragment(fragmentManager, this);
                        FragmentUtils.addFragment(fragmentManager, containerId,
                                VTViewAllGridFragment.newInstance(tray, fromSearch), VTViewAllGridFragment.TAG, 0, 0);
                    }
                }

            } else {
                if (selectedAsset != null && selectedAsset.isPlayableOrLive()) {
                    PlayerNavigator.playAsset(baseActivity, selectedAsset, fromSearch, false, null);
                } else {
                    PlayerNavigator.showProgramInfo(fragmentManager, selectedAsset, fromSearch);
                }
            }

        }

    }

    /**
     * Row position 0 counts as the carousel; any other row records its title, or the current tab's
     * label when the title is empty, and its position. The carousel index comes from selectedTray,
     * which is the last selected row.
     */
    private void trackTrayClick(ListRow currentRow) {
        String trayTitle = ((RailContent) currentRow.getAdapter()).getTitle();// Heading
        int trayPosition = ((RailContent) currentRow.getAdapter()).getPosition(); // Position
        String trayId = ((RailContent) currentRow.getAdapter()).getTrayId(); // id

        if (trayTitles != null && selectedAsset != null) {
            final Tray tray = trayTitles.get(trayPosition);
            if (trayPosition == 0) {
                selectedAsset.setFromCarousel(true);
                UserSession.getInstance().setFromCarousel("Yes");
            } else {
                selectedAsset.setFromCarousel(false);
                UserSession.getInstance().setFromCarousel("No");
            }

            if (selectedAsset.isFromCarousel()) {
                UserSession.getInstance().setTrayName("Carousel");
                UserSession.getInstance().setTrayNumber(0);

                if (selectedTray != null) {
                    selectedAsset.setCarouselAssetPosition(selectedTray.indexOf(selectedAsset));
                }
            } else {
                String modalName = trayTitle;
                if (TextUtils.isEmpty(trayTitle) && getCurrentItem() != null && !TextUtils.isEmpty(getCurrentItem().getLabel())) {
                    modalName = getCurrentItem().getLabel();
                }
                UserSession.getInstance().setTrayName(modalName);
                UserSession.getInstance().setTrayNumber(trayPosition);
            }

            UserSession.getInstance().setTrayId(trayId);
            UserSession.getInstance().setPreviousScreen("Show Modal");
            UserSession.getInstance().setFromRecommendation(MetadataFormatter.isRecommendationTray(tray));
        }
    }

    /**
     * Logged-in users go to presenter.showSeason when the asset is not yet a favorite and to
     * presenter.showChannel when it is; logged-out users get the VTSignOutFragment dialog built
     * with 8.
     */
    private void toggleFavorite(final Asset asset) {

        if (UserPrefs.isLoggedIn()) { // check if user is logged in
            if (asset != null && presenter != null) {
                if (!asset.isFavorite()) {
                    presenter.showSeason(asset);
                } else {
                    presenter.showChannel(asset);
                }
            }
        } else {
            FragmentUtils
                    .showDialog(VTSignOutFragment.newInstance(8),
                            getFragmentManager(), VTSignOutFragment.TAG, false);
        }
    }

    /**
     * Shows a dialog only when the response carries a message.
     */
    @Override
    public void showError(VCErrorResponse errorResponse) {
        if (errorResponse != null && errorResponse.getMessage() != null) {
            FragmentUtils.showDialog(VTErrorDialogFragment.newInstanceWithApi(0L, errorResponse
                            .getMessage()),
                    getFragmentManager(), VTErrorDialogFragment.TAG, false);
        }
    }

    /**
     * Shows the asset's full title and synopsis in an error-style dialog; showItem uses it for
     * event type 9.
     */
    private void showErrorDialog(final Asset asset) {
        if (asset != null) {
            FragmentUtils.showDialog(
                    VTErrorDialogFragment.newInstanceWithTitle(asset.getFullTitle(), asset
                            .getFullSynopsis()),
                    getFragmentManager(), VTErrorDialogFragment.TAG, false);
        }
    }

    /**
     * Setting this fragment as target with REQUEST_SEASON_SELECT lets the dialog address its
     * result back here.
     */
    private void showSeasonDialog(final Asset asset) {
        if (isAdded()) { // check if the fragment is attached to the activity
            VTSeasonDialogFragment seasonDialog = VTSeasonDialogFragment.newInstance(asset);
            seasonDialog.setTargetFragment(this, REQUEST_SEASON_SELECT);
            final FragmentManager fm = getFragmentManager();
            if (fm != null) {
                FragmentUtils.showDialog(seasonDialog,
                        fm, VTSeasonDialogFragment.TAG, false);
            }
        }
    }

    @Override
    public void showDetail(TabItem tab) {
        selectedSeasonTab = tab;
    }

    /**
     * Rows needed for four columns, rounded up, with a minimum of 1. Example: 9 assets give 1 +
     * 9/4 = 3, 8 give 2, and an empty or null list gives 1.
     */
    public int countRows(List<Asset> assets) {
        int rows = 1;
        if (AppUtils.isListNotEmpty(assets)) {
            int noOfItems = assets.size();
            if ((noOfItems % 4) == 0) {
                rows = (noOfItems / 4);
            } else {
                rows = 1 + (noOfItems / 4);
            }
        }
        DebugLog.debugTagged(TAG, "getNoOfRows:::" + rows);
        return rows;
    }

    /**
     * Appends one row holding a single no-results card.
     */
    private void showNoResults() {
        if (rowsAdapter != null) {
            RailContent railContent = new RailContent("TabsNoResultFoundCard");
            railContent.setLayoutType("TabsNoResultFoundCard");
            Asset asset = new Asset();
            asset.setLayoutType("TabsNoResultFoundCard");
            railContent.add(asset);
            rowsAdapter.add(new ListRow(railContent));
        }
    }

    /**
     * Lays the assets out in SeasonsGrid rows of four, each tagged with pageIndex and trayId,
     * counting each new row in rowCount. Example: 10 assets below the threshold give rows of 4, 4
     * and 2.
     */
    private void addAssetRows(AssetListResponse container, final String layoutName,
                              final String trayId) {
        if (container != null) {
            final List<Asset> assets = container.getAssetList();
            totalAssets = container.getTotalAsset();
            if ((rowsAdapter != null) && AppUtils.isListNotEmpty(assets)) {
                final int noOfColumn = 4;
                final int size = countRows(assets);
                setLoading(true);
                int startIndex = 0;
                // Each pass takes from index 0, and removeAll then drops the placed assets, so the
                // next pass starts with the ones not yet shown.
                List<Asset> items = new ArrayList<>(assets);
                for (int i = 0; i < size; i++) {
                    RailContent railContent = new RailContent(layoutName, "", pageIndex, trayId);
                    railContent.setLayoutType("SeasonsGrid");
                    List<Asset> pageItems;

                    // past the row limit the last row ends with a "view all" card
                    if (ApiParams.isAboveThreshold(container.getTotalAsset()) && rowCount == 4) {

                        Asset asset = new Asset();
                        asset.setLayoutType("ViewAllStandard");

                        if (items.size() > (noOfColumn - 1)) {
                            pageItems = new ArrayList<>(items.subList(startIndex, noOfColumn - 1));
                        } else {
                            pageItems = new ArrayList<>(items.subList(startIndex, items.size()));
                        }

                        pageItems.add(asset);
                    } else {
                        // Takes a full row of four, or whatever remains.
                        if ((items.size() > noOfColumn)) {
                            pageItems = new ArrayList<>(items.subList(startIndex, noOfColumn));
                        } else {
                            pageItems = new ArrayList<>(items.subList(startIndex, items.size()));
                        }

                    }

                    railContent.setAssets(pageItems);
                    items.removeAll(pageItems);
                    rowsAdapter.add(new ListRow(railContent));
                    ++rowCount;
                    // Stops at five grid rows for large lists; below the threshold every row is
                    // added.
                    if (ApiParams.isAboveThreshold(container.getTotalAsset()) && rowCount == 5) {
                        break;
                    }
                }

            } else {
                // An empty response shows a no-results row instead.
                showNoResults();
            }
        }
        // Reached even when container is null, so the loading state is always cleared.
        setLoading(false);

    }

    @Override
    public void onRetryClicked() {
        setLoading(false);
        showErrorFragment(30, true);
    }

    @Override
    public TabItem getCurrentItem() {
        return selectedSeasonTab;
    }

    /**
     * Removes the first row that is both empty and at this position; a row that already got data
     * is never removed. The labeled break acts like a plain break here.
     */
    @Override
    public void setPageIndex(int position) {
        if (rowsAdapter != null) {
            upper:
            for (int i = 0; i < rowsAdapter.size(); i++) {
                RailContent railContent = ((RailContent) ((ListRow) rowsAdapter.get(i)).getAdapter());
                if (railContent != null && railContent.size() <= 0 && railContent.getPosition() == position) {
                    rowsAdapter.remove(rowsAdapter.get(i));
                    break upper;
                }
            }
        }
    }

    /**
     * True only for D-pad down when the list has focus, the last row is focused, and the selected
     * rail is not a live EPG rail. Any exception is logged and the result is false.
     */
    public boolean isLoadMoreKey(final int keyCode, final KeyEvent event) {
        boolean isLoadMore = false;
        try {
            if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
                if (((selectedTray != null) && "LiveEpgChannelRail".equalsIgnoreCase(selectedTray
                        .getRailType())) || !mRowLyt.hasFocus() || (focusedRow != (rowsAdapter.size() -
                        1))) {
                    isLoadMore = false;
                } else {
                    isLoadMore = true;
                }
            } else {
                isLoadMore = false;
            }
        } catch (final Throwable t) {
            DebugLog.error(t.getMessage(), t);
        }
        return isLoadMore;
    }

    /**
     * Merges into trayTitles; an entry with an existing position replaces the old one.
     */
    @Override
    public void showRowMap(final Map<Integer, Tray> rows) {
        if ((trayTitles != null) && (rows != null) && !rows.isEmpty()) {
            Iterator<Map.Entry<Integer, Tray>> itr = rows.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<Integer, Tray> mapEntry = itr.next();
                trayTitles.put(mapEntry.getKey(), mapEntry.getValue());
            }
        }
    }

    /**
     * Returns the current row count, not the pageIndex field.
     */
    @Override
    public int getPageIndex() {
        return (rowsAdapter != null) ? rowsAdapter.size() : 0;
    }

    /**
     * Requires trayTitles to be non-empty, since Collections.max throws on an empty set. New grid
     * rows get the highest tray position and that tray's id.
     */
    @Override
    public void showPageWith(final TabItem tab, final AssetListResponse container) {
        if (container != null) {
            DebugLog.debugTagged(TAG, " Inside LAYOUT_SEASON_GRID_ITEMS");
            pageIndex = Collections.max(trayTitles.keySet());
            Tray tray = trayTitles.get(pageIndex);
            addAssetRows(container, "ContentCardRail", tray != null ? tray.getId() : null);
        }
    }

    /**
     * The host must be a BaseActivity; any other Activity fails on the cast.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            baseActivity = (BaseActivity) context;
        }
    }

    /**
     * Reads the launch arguments written by newInstance; the season id is only read here.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.debugTagged(TAG, "onCreate");
        final Bundle bundle = getArguments();
        if (bundle != null) {
            this.asset = bundle.getParcelable("asset");
            this.fromSearch = bundle.getBoolean("is_from_search");
            this.assetId = bundle.getString("asset_id");
            this.seasonId = bundle.getString("season_id");

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The themed inflater gives the inherited layout the ProgramInfoTheme styles.
        inflater = inflater.cloneInContext(
                new ContextThemeWrapper(getActivity(),
                        R.style.ProgramInfoTheme));
        // Views are bound only after the base class has built the layout that contains them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        final Bundle args = getArguments();
        // Restores the asset and id from arguments when the fields were cleared by an earlier
        // onDestroyView.
        if (this.asset == null && args != null) {
            this.asset = args.getParcelable("asset");
            this.assetId = args.getString("asset_id");
        }
        ViewVisibilityUtils.show(mShimmerView);
        rowPresenter = new HomeRowPresenter(0, false);
        // The adapter is attached before the presenter starts loading, because its callbacks add
        // rows to rowsAdapter.
        rowsAdapter = new ArrayObjectAdapter(rowPresenter);
        setAdapter(rowsAdapter);

        setOnItemViewClickedListener(this);
        setOnItemViewSelectedListener(this);

        presenter = new TrayPresenter(this, dataManager, asset);
        // Loads by the full Asset when there is one, otherwise fetches by id; showItemDetail then
        // continues the by-id path.
        if (this.asset != null) {
            MixpanelEventManager.sendShowSelection(asset);
            presenter.showShow(asset);
            MixpanelEventManager.sendTraysViewed();
        } else {
            presenter.loadAssetById(assetId);

        }

        mLbRowsParentLay.setBackgroundResource(R.color.secondary_color_black);
        setHeaderVisible(true);

        RailLayouts.applyProgramInfoLayout(mRowLyt, null);

        // From search, the header image spans the screen width and the list and heading get left
        // padding; otherwise the image uses a fixed width.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTopBgImage.getLayoutParams();
        /**
         * Set margins based on if from search
         */
        if (fromSearch) {

            if (layoutParams != null) {
                layoutParams.width = AppUtils.getScreenWidth(getActivity());
            }

            mRowLyt.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_60), getResources().getDimensionPixelSize(R.dimen.margin_36), 0, 0);
            mHeadingTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_60), 0, 0, 0);
        } else {

            if (layoutParams != null) {
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.program_info_background) ;
            }
        }
        UserSession.getInstance().updateDeviceInfo(this.asset);

        return view;
    }

    /**
     * resetState runs first because it touches bound views and the presenter, which are released
     * further down.
     */
    @Override
    public void onDestroyView() {

        setHeaderVisible(false);

        resetState();
        assetId = null;
        asset = null;
        selectedAsset = null;
        trayTitles = new LinkedHashMap<>();
        seasonTabs = null;
        selectedSeasonTab = null;
        seasonCard = null;
        epgCard = null;
        mRowLyt = null;
        mLbRowsParentLay = null;
        // Stops a pending EPG refresh so it does not run after the view is gone.
        if (handler != null && epgRefreshTask != null) {
            handler.removeCallbacks(epgRefreshTask);
        }
        // Releases, then stops, the presenter before dropping it; onCreateView builds a new one.
        if (presenter != null) {
            presenter.release();
            presenter.stop();
            presenter = null;
        }

        selectedTray = null;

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
        baseActivity = null;
        super.onDetach();
    }

    /**
     * Paired with onResume: the presenter is released and events stop arriving while paused.
     */
    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.release();
        }
        if (visibilityTracker != null) {
            visibilityTracker.unsubscribe();
        }

        super.onPause();
    }

    /**
     * A fresh subscriber is made on every resume; events are delivered to onEvent.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (presenter != null) {
            presenter.resume();
        }
        // Turn ON the listener to receive events
        visibilityTracker = new EventSubscriber();
        visibilityTracker.subscribe(dataManager, TAG, this);
    }

    /**
     * Dispatches on the asset's event type. Type 2 switches season tabs, 5 plays from the metadata
     * tray, 6 toggles the favorite, 9 shows the info dialog, 10 plays or opens details, and 11
     * applies the loaded name and requests episodes.
     */
    @Override
    public void showItem(Asset asset) {

        if (asset != null) {
            int eventType = asset.getEventType();
            switch (eventType) {
                case 2:
                    // A new tab starts grid paging again: rows from the first season row, grid row
                    // or no-results row onward are removed before the presenter loads the tab.
                    rowCount = 0;
                    if (asset != null) {
                        showDetail(asset.getSeasonTab());
                        List<String> layoutIds = new ArrayList<>();
                        layoutIds.add("SeasonsRow");
                        layoutIds.add("SeasonsGrid");
                        layoutIds.add("TabsNoResultFoundCard");
                        showTags(layoutIds);
                        if (presenter != null) {
                            presenter.showLoading();
                            presenter.showMovie(asset);
                        }
                    }

                    break;
                case 5:
                    // Playback from this tray is recorded as carousel item 0 with no tray id.
                    UserSession.getInstance().setFromCarousel("Yes");
                    UserSession.getInstance().setCarouselAssetNumber(0);
                    UserSession.getInstance().setTrayName("Asset Meta Tray");
                    UserSession.getInstance().setTrayNumber(0);
                    UserSession.getInstance().setTrayId(null);

                    PlayerNavigator.playAsset(baseActivity, asset, fromSearch, true, null);
                    break;
                case 6:
                    toggleFavorite(asset);
                    break;
                case 9:
                    showErrorDialog(asset);
                    break;
                case 10:
                    PlayerNavigator.playOrShowDetails(baseActivity, asset, false);
                    break;
                case 11:
                    // Only a non-empty name is copied onto the current asset; the second request
                    // is made only for logged-in users.
                    if (this.asset != null && asset != null && !TextUtils.isEmpty(asset.getName())) {
                        this.asset.setName(asset.getName());
                    }

                    if (presenter != null) {
                        ViewVisibilityUtils.hide(mShimmerView);
                        presenter.showEpisode(this.asset);
                        if (UserPrefs.isLoggedIn()) {
                            presenter.showAsset(this.asset);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Used when the asset was fetched by id; the page loads only when the fetched asset has a
     * non-empty id.
     */
    @Override
    public void showItemDetail(Asset asset) {
        this.asset = asset;
        if (this.asset != null && !TextUtils.isEmpty(this.asset.getId())) {
            MixpanelEventManager.sendShowSelection(this.asset);
            presenter.showShow(this.asset);
            MixpanelEventManager.sendTraysViewed();
        }
    }

    public void reloadAsset() {
        if (presenter != null && this.asset != null) {
            presenter.showEpisode(asset);
        }
    }

    /**
     * Needs a fragment manager, view and activity; the page is greyed and the status message is
     * shown in ErrorFragment.
     */
    @Override
    public void showBanner(ResultStatus resultStatus) {
        if (getFragmentManager() != null && getView() != null && getActivity() != null) {
            if (resultStatus != null && resultStatus.getStatus() != null) {
                getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color
                        .button_gray));
                ErrorFragment newFrag = ErrorFragment.newInstanceWithMessage(30,
                        false, resultStatus.getStatus().getmMessage());
                newFrag.show(getFragmentManager(), "error_dialog");
            }
        }
    }

    @Override
    public void showErrorResponse(final VCErrorResponse vcErrorResponse) {
    }

    @Override
    public void hideContent() {
    }

    /**
     * Removes the first row whose rail layout type is listed, together with every row after it.
     * Example: rows [meta, episodes, SeasonsGrid, SeasonsGrid] with SeasonsGrid listed lose
     * indices 2 and 3.
     */
    @Override
    public void showTags(final List<String> layoutId) {
        if ((rowsAdapter != null) && (rowsAdapter.size() > 0)) {
            for (int i = 0; i < rowsAdapter.size(); i++) {
                if (layoutId.contains(((RailContent) ((ListRow) rowsAdapter.get(i)).getAdapter())
                        .getLayoutType())) {
                    rowsAdapter.removeItems(i, (rowsAdapter.size() - i));
                    break;
                }
            }
        }
    }

    /**
     * Handles the next grid page: a partly filled last row is merged in first, then rows are added
     * with the rail type and tray id saved in onItemSelected.
     */
    @Override
    public void showList(AssetListResponse container) {
        prependSeasonGridItems(container.getAssetList());
        addAssetRows(container, lastLayoutName, lastTrayTitle);
    }

    /**
     * Requires at least one row and a modifiable list. If the last row is a grid row with fewer
     * than four assets, it is removed and its assets are put in front. Example: 2 left over plus 5
     * new gives 7, laid out as rows of 4 and 3.
     */
    private void prependSeasonGridItems(final List<Asset> assets) {
        if (rowsAdapter != null) {
            int lastRowPosition = rowsAdapter.size() - 1;
            RailContent lastRailContent = (RailContent) ((ListRow) rowsAdapter.get
                    (lastRowPosition)).getAdapter();
            if ("SeasonsGrid".equals(lastRailContent.getLayoutType())) {
                if ((lastRailContent != null) && AppUtils
                        .isListNotEmpty(lastRailContent.getAssets())) {
                    int noOfColumn = 4;
                    if (noOfColumn > lastRailContent.getAssets().size()) {
                        List<Asset> items = lastRailContent.getAssets();
                        rowsAdapter.removeItems(lastRowPosition, 1);
                        assets.addAll(0, items);
                    }
                }
            }
        }
    }

    @Override
    public void showAssetMap(LinkedHashMap<String, Asset> assetMap) {
        this.seasonTabs = assetMap;
    }

    /**
     * Clears the heading and the paging counters so the next load starts from the first grid row
     * and no focused row.
     */
    private void resetState() {
        mHeadingTextView.setVisibility(View.GONE);
        mUpArrowImageView.setVisibility(View.GONE);
        rowCount = 0;
        seasonId = null;
        totalAssets = 0;
        pageIndex = 0;
        seasonTrayIndex = 0;
        focusedRow = -1;
        if (presenter != null) {
            presenter.showLoading();
        }
    }

    public void requestListFocus() {
        if (mRowLyt != null) {
            mRowLyt.requestFocus();
        }
    }

    /**
     * Header is shown only on the asset meta rails, and an EPG card under focus is kept for
     * showSearch. Grid alignment is reapplied only when the focused row changes.
     */
    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Row row) {
        selectedTray = ((RailContent) ((ListRow) row).getAdapter());
        if ("AssetMetaLayoutRail".equalsIgnoreCase(selectedTray.getRailType()) ||
                "ChannelAssetMetaLayoutRail".equalsIgnoreCase(selectedTray.getRailType())) {
            setHeaderVisible(true);
        } else {
            setHeaderVisible(false);
        }
        if (itemViewHolder != null) {
            View view = itemViewHolder.view;
            if (view instanceof VTEPGCardView) {
                epgCard = (VTEPGCardView) view;
            }
        }
        if (rowsAdapter != null) {
            int rowPosition = rowsAdapter.indexOf(row);
            if (rowPosition != focusedRow) {
                RailLayouts.applyEpisodesAlignment(mRowLyt, selectedTray);
            }
            // The episodes rail shows the program name as heading and records its index, so moving
            // above it hides the heading again.
            if ("EpisodesLayout".equals(selectedTray.getRailType())) {
                mHeadingTextView.setVisibility(View.VISIBLE);
                mUpArrowImageView.setVisibility(View.VISIBLE);
                mHeadingTextView.setText(asset.getName());
                seasonTrayIndex = rowPosition;
            }

            if (rowPosition < seasonTrayIndex) {
                mHeadingTextView.setVisibility(View.GONE);
                mUpArrowImageView.setVisibility(View.GONE);
            }

            // Grid paging starts when the selected grid row is among the last four, the row has
            // changed, more rows are allowed and the presenter is active. Example: with 8 rows,
            // selecting index 4 or later triggers it.
            if (("SeasonsGrid".equals(selectedTray.getLayoutType()))
                    && canLoadMoreSeasons() && rowPosition != focusedRow
                    && rowPosition >= (rowsAdapter.size() - 4) && presenter.isActive()) {
                final TabItem tab = getCurrentItem();
                if (tab != null && tab.getId() != null) {
                    DebugLog.debugTagged(TAG, "onItemSelected:: SeasonTab Selected::" + tab
                            .getLabel());
                    Asset assets = seasonTabs.get(tab.getId());
                    if ((assets != null) && AppUtils
                            .isListNotEmpty(assets.getSeasonTrays())) {
                        // Only the first season tray of the current tab is paged; the saved rail
                        // type and tray id are later used by showList.
                        String apiUrl = ((Tray) assets.getSeasonTrays().get(0)).getApiUrl();
                        DebugLog.debugTagged(TAG,
                                "onItemSelected:: SeasonTab Selected:apiUrl:" + apiUrl);
                        if (!TextUtils.isEmpty(apiUrl)) {
                            lastLayoutName = selectedTray.getRailType();
                            lastTrayTitle = selectedTray.getTrayId();
                            presenter.showRowError(10,
                                    apiUrl, (Tray) assets.getSeasonTrays().get(0));
                        }
                    }
                }
            }
            // Updated last, so the checks above compare with the previously focused row.
            focusedRow = rowPosition;
        }
    }

    /**
     * Any EventMarker reloads the whole page; other event types are ignored.
     */
    @Override
    public void onEvent(Object data) {
        if ((data != null) && (data instanceof EventMarker)) {
            refreshContent();
        }
    }

    /**
     * Removes the season rows from the first one onward and resets the paging state, then shows
     * the picked season on its card and loads its content.
     */
    public void onSeasonPicked(int resultCode, final Intent intent) {
        if ((REQUEST_SEASON_SELECT == resultCode) && (intent != null)) {

            Asset asset = intent.getParcelableExtra(ProgramInfoFragment.EXTRA_SEASON_SELECTED);
            if (asset != null) {
                MixpanelEventManager.sendModalAction(asset, "Season Selection");
                List<String> layoutIds = new ArrayList<>();
                layoutIds.add("SeasonsButton");
                layoutIds.add("SeasonsGrid");
                layoutIds.add("SeasonsRow");
                layoutIds.add("TabsNoResultFoundCard");
                showTags(layoutIds);
                resetState();
                if (seasonCard != null) {
                    seasonCard.setSeasonData(asset);
                }
                loadSeason(asset.getSeasonId());
            }
        }
    }

    /**
     * Restarts the page: counters reset, shimmer shown and all rows cleared before the show is
     * requested again; nothing is requested without a presenter.
     */
    public void refreshContent() {
        resetState();

        if (mShimmerView != null) {
            ViewVisibilityUtils.show(mShimmerView);
        }

        if (rowsAdapter != null) {
            rowsAdapter.clear();
        }
        if (presenter != null) {
            setHeaderVisible(true);
            presenter.showShow(asset);
        }
    }

    /**
     * When shown, the header image is reloaded from the current asset's image URL, if it has one.
     */
    public void setHeaderVisible(final boolean visible) {
        if (mProgramInfoTopLay != null) {
            if (visible) {
                mProgramInfoTopLay.setVisibility(View.VISIBLE);
                if (asset != null) {
                    String url = asset.getImageURL();
                    if (!TextUtils.isEmpty(url)) {
                        ImageUtils.loadRoundedImage(mTopBgImage, url, ImageUtils.SIZE_MEDIUM);
                    }
                }
            } else {
                mProgramInfoTopLay.setVisibility(View.GONE);
            }
        }
    }

    public void onHide() {
    }

}
