/*
 * Shows a full listing of content, either from a tray passed in the launch bundle or as a paged
 * grid fetched by a GridLoader, inside a ViewAllFragment placed in the view_all_rows container.
 * Above the listing sit a row of sort buttons and genre and language filter buttons. onCreate
 * reads the intent extras and takes one of two paths: tray mode, where setupTray builds sort
 * buttons and adds the fragment, or grid mode, where only the buttons are built and onResume
 * starts the loader. Loader results arrive through onAssetsLoaded and onBaseItemLoaded: the first
 * page creates the fragment and later pages are appended. Bus events registered in onResume drive
 * reloads, filter changes and the snack bar, while onKeyDown moves focus between the header row
 * and the fragment.
 */
package com.quanoza.voottv.ui.viewall;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.ErrorResponse;
import com.quanoza.voottv.data.model.assets.AssetsResponse;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.data.model.content.TrayData;
import com.quanoza.voottv.data.model.listing.BaseItemResponse;
import com.quanoza.voottv.data.model.listing.GenreItem;
import com.quanoza.voottv.data.model.listing.LanguageItem;
import com.quanoza.voottv.data.model.morepage.DynamicDataResponse;
import com.quanoza.voottv.data.model.morepage.FilterItem;
import com.quanoza.voottv.data.model.morepage.SortItem;
import com.quanoza.voottv.rx.DataBindable;
import com.quanoza.voottv.rx.EventManager;
import com.quanoza.voottv.rx.events.EpisodeClickEvent;
import com.quanoza.voottv.rx.events.FilterSelectedEvent;
import com.quanoza.voottv.rx.events.ReloadEvent;
import com.quanoza.voottv.rx.events.SnackBarEvent;
import com.quanoza.voottv.ui.common.BaseActivity;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.home.ErrorFragment;
import com.quanoza.voottv.ui.signInRegister.SignInRegisterActivity;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.ui.widgets.CustomRelativeLayout;
import com.quanoza.voottv.ui.widgets.TopSnakBarView;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.utils.CoachMarkPrefs;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.ImageLoader;
import com.quanoza.voottv.utils.NetworkUtils;
import com.quanoza.voottv.utils.SessionUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The activity is its own focus listener for the sort buttons and its own loader callback. It is
 * also the bus receiver, so onEvent and the loader callbacks all update the same sortId, genres
 * and languages fields.
 */
public class ViewAllActivity extends BaseActivity implements View.OnFocusChangeListener,
        View.OnKeyListener, DataBindable, ViewAllContract.ViewAllCallback {

    /**
     * Holds the text a filter button showed when it was clicked. onEvent compares it with the
     * current label to tell that a filter dialog came back with nothing selected. Being static, it
     * is shared by every instance of this activity.
     */
    private static String lastFilterLabel;
    @BindView(R.id.view_all_sort_container)
    LinearLayout layoutToggle;

    @BindView(R.id.allGenre)
    VegaTextView mAllGenre;
    @BindView(R.id.allLanguage)
    VegaTextView mAllLanguage;
    /**
     * Set only in grid mode from the "base_item" extra, and used straight away by loadBackground.
     */
    public MediaItem baseItem;
    @BindView(R.id.view_all_progress_bar)
    CustomProgressBar mProgressBar;

    @BindView(R.id.rlImgContainer)
    protected RelativeLayout mImgContainer;
    @BindView(R.id.view_all_iv_background_image)
    ImageView mIvBackgroundContainer;
    @BindView(R.id.watchlist_snak_bar)
    TopSnakBarView mSnakBarView;

    @BindDrawable(R.drawable.bg_select_selector)
    Drawable mSelectedSelector;
    @BindDrawable(R.drawable.bg_show_btn_selector)
    Drawable mToggleSelector;

    @BindDrawable(R.drawable.bg_transparent_white_border)
    Drawable mTextColorSelector;
    /**
     * Created either by setupTray in tray mode or by the first loader callback in grid mode.
     * Methods that call into it assume one of those has already run.
     */
    private ViewAllFragment fragment;

    @BindColor(R.color.colorWhite)
    int mWhite;
    private EventManager rxPresenter;

    @BindView(R.id.tvSubTitle)
    VegaTextView mSubTitle;

    @BindView(R.id.tvTitle)
    VegaTextView mTitle;
    /**
     * Current genre selection. It starts empty, is replaced by FilterSelectedEvent, and is passed
     * to the fragment on every sort or filter change.
     */
    private ArrayList<GenreItem> genres = new ArrayList<>();
    /**
     * Replaced in onCreate by the list saved under "languages_choosed", and saved back after each
     * language selection, so the choice carries over to later launches.
     */
    private ArrayList<LanguageItem> languages = new ArrayList<>();
    /**
     * Non-null only in tray mode. isAllShortsTray, isInlineTray, the filter clicks and the filter
     * branch of onEvent all read it.
     */
    private TrayData tray;

    @BindView(R.id.view_all_rows)
    FrameLayout flContainer;

    public String viewAllTitle;
    /**
     * Read from "Card type" with -1 as the fallback. If the extra is absent the field stays at 0,
     * not -1. setupTray adds the fragment only when the value is not -1, and grid mode sets it to
     * 400 once assets arrive.
     */
    private int cardType;
    /**
     * False until the first grid page has created the fragment, and true afterwards so later pages
     * are appended. onPause sets it back to false so the next resume builds a fresh fragment.
     */
    private boolean hasLoaded;

    /**
     * Sort id sent with every load or filter. It is set from the first sort item and updated on
     * each sort button click.
     */
    public String sortId;
    private GridLoader gridLoader;
    private boolean isFromGrid;
    /**
     * Passed unchanged to every grid load, sorted reload and refresh.
     */
    private String nextPageUrl;
    /**
     * When set, the grid loads series pages instead of plain pages, and a long press cannot add to
     * the watchlist.
     */
    private String seriesId;
    /**
     * In grid mode this comes from the "SortList" extra and may be replaced by the sort list in a
     * later assets response. When it is null, DPAD_UP and onCreate focus the filter buttons
     * instead of the sort row.
     */
    public ArrayList<SortItem> sortList;
    private ArrayList<MediaItem> assets;
    /**
     * Only the value 1 matters: it makes isPageLogicOne pass true to the GridLoader.
     */
    private int pageLogic;
    /**
     * Set true only by a sorted series reload. Once true, onAssetsLoaded appends later pages with
     * false instead of true.
     */
    private boolean isLoadingMore;
    /**
     * Index reported by the fragment through setFocusIndex, -1 until then. DPAD_UP leaves the
     * listing for the header row only when it is 0.
     */
    private int focusIndex = -1;
    private Unbinder unbinder;
    /**
     * Gates whether DPAD_LEFT and DPAD_RIGHT dismiss a visible snack bar.
     */
    private boolean dpadBackAllowed = false;
    @BindView(R.id.customRelativeLayout)
    CustomRelativeLayout customRelativeLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_fragment);
        unbinder = ButterKnife.bind(this);
        // The background container stays hidden until loadBackground shows it for a grid base
        // item.
        mImgContainer.setVisibility(View.GONE);
        mAllGenre.setOnKeyListener(this);
        // Restores the saved language selection before any filter label is built from it.
        languages = (ArrayList<LanguageItem>) CoachMarkPrefs.load("languages_choosed", this);
        // A "viewAllBundle" extra starts tray mode. Otherwise the "is_from_view_grid" extra starts
        // grid mode, and the extras below set up the loader.
        if ((getIntent() != null) && (getIntent().hasExtra("viewAllBundle"))) {
            if ((getIntent().getBundleExtra("viewAllBundle") != null) && (getIntent().getBundleExtra("viewAllBundle").getParcelable("viewAllTray") != null)) {
                tray = getIntent().getBundleExtra("viewAllBundle").getParcelable("viewAllTray");
            }
            if (getIntent().hasExtra("Card type")) {
                // -1 is used only when the key exists but holds no int; a missing key leaves
                // cardType at 0.
                cardType = getIntent().getIntExtra("Card type", -1);
            }
        } else if ((getIntent() != null) && (getIntent().hasExtra("is_from_view_grid"))) {
            // This is for a full list of tray content ( Grid view)
            isFromGrid = getIntent().getBooleanExtra("is_from_view_grid", false);
            if (getIntent().hasExtra("Next_page_url")) nextPageUrl = getIntent().getStringExtra("Next_page_url");
            if (getIntent().hasExtra("Series_Id")) seriesId = getIntent().getStringExtra("Series_Id");
            if (getIntent().hasExtra("SortList"))
                sortList = getIntent().getParcelableArrayListExtra("SortList");
            if (getIntent().hasExtra("sort_id")) sortId = getIntent().getStringExtra("sort_id");
            if (getIntent().hasExtra("base_item")) {
                baseItem = getIntent().getParcelableExtra("base_item");
                // Starts the background image load as soon as the base item is known.
                this.loadBackground(baseItem);
            }
            // Stores viewAllTitle as well as setting the title, and getChannelName later falls
            // back to that value.
            setTitleFromIntent();
            if (getIntent().hasExtra("viewall_sub_title"))
                mSubTitle.setText(getIntent().getStringExtra("viewall_sub_title"));
            // Defaults to 0, which isPageLogicOne treats as false.
            if (getIntent().hasExtra("page_logic")) pageLogic = getIntent().getIntExtra("page_logic", 0);
        }
        // All-shorts trays start with focus in the content, and other trays start on the sort row.
        // Later steps can move focus again.
        if (isAllShortsTray()) {
            flContainer.requestFocus();
        } else {
            layoutToggle.requestFocus();
        }
        // Inline trays keep the filter buttons in their layout state. My Stuff hides the whole
        // header row. Channel screens show the genre button but not the language button.
        if (!isInlineTray()) {
            if (isFromMyStuff()) {
                customRelativeLayout.setVisibility(View.GONE);
                flContainer.requestFocus();
            } else {
                if (isFromChannel()) {
                    mAllLanguage.setVisibility(View.GONE);
                } else {
                    mAllLanguage.setVisibility(View.VISIBLE);
                }
                mAllGenre.setVisibility(View.VISIBLE);
                mAllGenre.setOnKeyListener(this);
                // Without a sort list the genre button gets first focus. In tray mode setupTray
                // then adds sort buttons, and the first of those takes focus back.
                if (sortList == null) {
                    mAllGenre.requestFocus();
                }
            }
        }
        // Tray mode builds the header and fragment now. Grid mode only builds the sort buttons and
        // hides both filters, because the data load starts in onResume.
        if (!isFromGrid) {
            setupChildFocus();
            setupTray();
        } else {
            addSortButtons(sortList);
            mAllGenre.setVisibility(View.GONE);
            mAllLanguage.setVisibility(View.GONE);
        }
        // An all-shorts tray overrides the earlier visibility settings. Focus is asked for again
        // after 300 ms because the fragment added in setupTray is committed asynchronously.
        if (isAllShortsTray()) {
            mAllGenre.setVisibility(View.GONE);
            mAllLanguage.setVisibility(View.GONE);
            customRelativeLayout.setVisibility(View.GONE);
            customRelativeLayout.setFocusable(false);
            flContainer.setFocusable(true);
            flContainer.requestFocus();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    flContainer.requestFocus();
                }
            },300);
        }
        // On channel screens the channel name replaces any title taken from the intent or the
        // tray.
        if (isFromChannel()){
            mTitle.setText(getChannelName());
        }
    }

    /**
     * Gives every child of the toggle row the normal background, then the toggle background to
     * btn. It assumes the row holds only sort buttons.
     */
    private void selectToggle(VegaTextView btn) {
        for (int i = 0; i < layoutToggle.getChildCount(); i++) {
            layoutToggle.getChildAt(i).setBackground(mToggleSelector);
        }
        btn.setBackground(getDrawable(com.quanoza.tv.voot.R.drawable.bg_toggle_button_atoz));

    }

    /**
     * Confirming opens sign-in with SINGLE_TOP and the two flags shown. On any dismissal the
     * fragment leaves watchlist mode and focus returns to it, so a long press that failed does not
     * leave the listing stuck in that mode.
     */
    private void showLoginDialog(String message) {
        DimensionUtils.showConfirmDialog(ViewAllActivity.this, message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getBaseContext(), SignInRegisterActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("is late invisible", true);
                        intent.putExtra("is from player", true);
                        startActivity(intent);
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if ((fragment != null)  && (fragment.getView() != null)) {
                    fragment.setWatchlistMode(false);
                    fragment.getView().requestFocus();
                }
            }
        });
    }

    /**
     * Inflates one button per sort item and stores the item's sort id in its tag. The first button
     * is highlighted, focused and sets sortId. Nothing happens for a null or empty list.
     */
    private void addSortButtons(final ArrayList<SortItem> sortList) {
        if ((sortList != null) && (sortList.size() > 0)) {
            for (int i = 0; i < sortList.size(); i++) {
                final VegaTextView btn = (VegaTextView) getLayoutInflater()
                        .inflate(R.layout.custum_viewall_button_view, layoutToggle, false);
                btn.setText(sortList.get(i).getLabel());
                btn.setBackground(mToggleSelector);
                btn.setTag(sortList.get(i).getSortId());
                if (i == 0) {
                    selectToggle(btn);
                    btn.requestFocus();
                    // Matches setupTray, which also takes the first sort id, so the first load
                    // uses the sort shown as selected.
                    sortId = (String) btn.getTag();
                }
                btn.setOnFocusChangeListener(this);
                // The position is captured so the click handler can find the matching item in the
                // tray's sort list. In tray mode this is the same list the buttons were built
                // from.
                final int position = i;
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectToggle((VegaTextView) v);
                        // In tray mode a click refilters the existing fragment. In grid mode it
                        // reloads through the loader using the button's tag.
                        if (!isFromGrid) {
                            if ((tray != null) && (tray.getSortListItems() != null) && (tray.getSortListItems().get(position) != null)) {
                                sortId = tray.getSortListItems().get(position).getSortId();
                                // Languages are sent only for the all-shows tray, or the
                                // all-movies tray when not on a channel. Because of the grouping,
                                // all-shows sends languages even on a channel screen.
                                if ((fragment != null) && ((tray.getTitle().equals(getString(R.string.all_show))) || ((tray.getTitle().equals(getString(R.string.all_movies))) && !isFromChannel()))) {
                                    fragment.applyFilters(sortId, genres, languages);
                                } else if (fragment != null) {
                                    fragment.applyFilters(sortId, genres, null);
                                }
                            }
                        }
                        else {
                            if ((ViewAllActivity.this.sortList != null) && (ViewAllActivity.this.sortList.get(position) != null)) {
                                sortId = (String) v.getTag();
                                reloadSortedGrid();
                            }
                        }
                    }
                });
                layoutToggle.addView(btn);
            }
        }
    }

    private void showError(String message) {
        // Shows the error dialog with code 24 and the given message under the tag "error_dialog".
        ErrorFragment.newInstanceWithMessage(24, false, message).show(getSupportFragmentManager(), "error_dialog");
    }

    /**
     * Returns true only when the "viewall_title" extra exists, so setupTray knows whether to fall
     * back to the tray title.
     */
    private boolean setTitleFromIntent() {
        boolean toReturn = false;
        if (getIntent().hasExtra("viewall_title")) {
            viewAllTitle = getIntent().getStringExtra("viewall_title");
            mTitle.setText(getIntent().getStringExtra("viewall_title"));
            toReturn = true;
        }
        return toReturn;
    }

    /**
     * Uses a non-empty "channel_name" extra first. Otherwise it uses the tray title in tray mode,
     * or viewAllTitle in grid mode, which is null if no title extra was given. For example, a tray
     * named "Kids" with an empty channel_name gives "Kids".
     */
    private String getChannelName(){
        String title = "";
        if((getIntent() != null) && (getIntent().hasExtra("channel_name"))){
            title = getIntent().getStringExtra("channel_name");
            if(!TextUtils.isEmpty(title)){
                return title;
            }
        }
        if(!isFromGrid && tray != null){
            title = tray.getTitle();
        }else{
            title = viewAllTitle;
        }
        return title;
    }

    private boolean isAllShortsTray() {
        // Matches the tray layout to "allShorts" ignoring case.
        return tray != null && tray.getTrayLayout().equalsIgnoreCase("allShorts");
    }

    private boolean isFromChannel(){
        return getIntent() != null && getIntent().hasExtra("is_from_channel") && getIntent().getBooleanExtra("is_from_channel", false);
    }

    private boolean isPageLogicOne() {
        return pageLogic == 1;
    }

    private boolean isInlineTray() {
        // Matches the tray content type to "inline" ignoring case.
        return tray != null && tray.getTrayContentType().equalsIgnoreCase("inline");
    }

    /**
     * Runs on every resume and does nothing in tray mode. Each time it builds a new loader and
     * loads from page 0. With a series id it loads that series page; otherwise it loads
     * nextPageUrl only when that URL is not null.
     */
    private void initGridLoader() {
        if (isFromGrid) {
            gridLoader = new GridLoader(this, apiService, rxBus, isPageLogicOne());
            gridLoader.init();
            if (seriesId == null) {
                if (nextPageUrl != null) {
                    gridLoader.loadPage(nextPageUrl, sortId);
                }
            } else {
                gridLoader.loadSeriesPage(nextPageUrl, seriesId, sortId, 0);
            }
        }
    }

    /**
     * Sets the titles, builds the sort buttons and adds the fragment. The fragment is added only
     * when the device is online and cardType is not -1; otherwise the error screen is shown.
     * Channel screens create the fragment without languages.
     */
    private void setupTray() {
        if (tray != null) {
            if (!setTitleFromIntent()) {
                mTitle.setText(tray.getTitle());
            }
            // The subtitle always shows the tray title, even when the main title came from the
            // intent.
            mSubTitle.setText(tray.getTitle());
            if ((tray.getSortListItems() != null) && (tray.getSortListItems().size() > 0)) {
                sortId = tray.getSortListItems().get(0).getSortId();
                addSortButtons(tray.getSortListItems());
                // Highlights the first sort button again after the buttons are built.
                selectToggle((VegaTextView) layoutToggle.getChildAt(0));
            }
            if (NetworkUtils.isConnected() && tray != null && cardType != -1) {
                if (!isFromChannel()) {
                    fragment = ViewAllFragment.newInstance(tray, cardType, isFromMyStuff(), languages);
                } else {
                    fragment = ViewAllFragment.newInstance(tray, cardType, isFromMyStuff(), null);
                }
                getSupportFragmentManager().beginTransaction().add(R.id.view_all_rows, fragment, "VIEWALL").commit();
            }
            else {
                showErrorScreen(-1, true);
            }
        }

        // Two or more saved languages show a count, for example three as the formatted
        // language_selected text with 3. Exactly one shows its name.
        if (languages != null && languages.size() > 1) {
            mAllLanguage.setText(String.format(getString(R.string.language_selected), languages.size()));
        }else if(languages != null && languages.size() == 1 && languages.get(0).getName() != null){
            if(mAllLanguage != null) {
                mAllLanguage.setText(languages.get(0).getName());
            }
        }
    }

    /**
     * Only used in grid mode, where gridLoader exists. A series reload starts again at page 0 with
     * the new sort and resets paging. Other grids reload nextPageUrl with the new sortId.
     */
    private void reloadSortedGrid() {
        if (seriesId != null) {
            //needs to be called only when sorting order changes
            isLoadingMore = true;
            gridLoader.loadSeriesPage(nextPageUrl, seriesId, sortId, 0);
            gridLoader.resetPaging();
        } else {
            gridLoader.loadPage(nextPageUrl, sortId);
        }
    }

    /**
     * The listener always returns true from onChildFocusRequest and does nothing on child focus
     * changes.
     */
    private void setupChildFocus() {
        customRelativeLayout.setOnChildFocusListener(new CustomRelativeLayout.OnChildFocusListener() {
            @Override
            public boolean onChildFocusRequest(int repeat, Rect rect) {
                return true;
            }

            @Override
            public void onChildFocus(View focusedView, View nextFocusedView) {

            }
        });
    }

    @Override
    public void onRefresh() {

    }



    /**
     * Called with the index the listing reports; DPAD_UP reads it.
     */
    public void setFocusIndex(int position) {
        this.focusIndex = position;
    }

    @Override
    public void onApiError(ErrorResponse error) {
        showProgress(false);
        if (error.getStatus() != null && error.getStatus().getmMessage() != null&& !error.getStatus().equals("")){
            showError(error.getStatus().getmMessage());
        }else{
            showError(getString(R.string.something_went_wrong_msg));
        }

    }

    /**
     * Ignores null. Otherwise it loads the item's image and shows both the image and its
     * container.
     */
    public void loadBackground(MediaItem baseItem) {
        if (baseItem != null) {
            ImageLoader.load(this, mIvBackgroundContainer, baseItem);
            mIvBackgroundContainer.setVisibility(View.VISIBLE);
            mImgContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing for an empty or null asset list. It keeps any sort list from the response and
     * fixes cardType at 400. The first page creates the fragment with replace, so a fragment left
     * from an earlier resume is swapped out. Later pages are appended, with false once a sorted
     * series reload has happened and true before that.
     */
    @Override
    public void onAssetsLoaded(AssetsResponse assetsData) {
        if (NetworkUtils.isConnected()) {
            if ((assetsData.getAssets() != null) && (assetsData.getAssets().size() > 0)) {
                if ((assetsData.getSortList() != null) && (assetsData.getSortList().size() > 0)) {
                    sortList = assetsData.getSortList();
                }
                cardType = 400;
                if (!hasLoaded) {
                    hasLoaded = true;
                    assets = assetsData.getAssets();
                    fragment = ViewAllFragment.newInstance(assetsData.getAssets(), assetsData.getSortList(), true);
                    getSupportFragmentManager().beginTransaction().replace(R.id.view_all_rows, fragment, "VIEWALL").commit();
                }
                else {
                    if (isLoadingMore) {
                        fragment.appendAssets(assetsData.getAssets(), false);
                    }
                    else {
                        fragment.appendAssets(assetsData.getAssets(), true);
                    }
                }
            }
        }
        else {
            // When offline, the error screen is shown with code 31 instead of the data.
            showErrorScreen(31, true);
        }
    }

    /**
     * For each filter item that has both a name and a next-page API, it sets the matching button's
     * label and stores the API URL in its tag, which the click handlers pass to FilterFragment. A
     * response titled "All Shorts" hides both buttons, and channel screens keep the language
     * button hidden.
     */
    public void applyMorePageFilters(DynamicDataResponse response) {
        if (response != null && response.getMorePageAssets() != null) {
            ArrayList<FilterItem> filterItems = response.getMorePageAssets().getFilterList();
            if (filterItems != null && filterItems.size() > 0) {
                for (int i = 0; i < filterItems.size(); i++) {
                    String key = filterItems.get(i).getName();
                    String value = filterItems.get(i).getTittle();
                    String nextApiPages = filterItems.get(i).getNextPageAPI();
                    if (key != null && nextApiPages != null) {
                        if(Objects.equals(response.getMorePageAssets().getTitle(), "All Shorts")){
                            mAllGenre.setVisibility(View.GONE);
                            mAllLanguage.setVisibility(View.GONE);
                        }
                        else {
                            if (key.equalsIgnoreCase("genre")) {
                                mAllGenre.setVisibility(View.VISIBLE);
                                mAllGenre.setText(value);
                                mAllGenre.setTag(nextApiPages);
                            } else if (key.equalsIgnoreCase("language") && !isFromChannel()) {
                                    mAllLanguage.setVisibility(View.VISIBLE);
                                    mAllLanguage.setText(value);
                                    mAllLanguage.setTag(nextApiPages);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same first-page and append pattern as onAssetsLoaded, but for a single base item; the
     * offline error code is 40.
     */
    @Override
    public void onBaseItemLoaded(BaseItemResponse baseItemData) {
        if (NetworkUtils.isConnected()) {
            if (!hasLoaded) {
                hasLoaded = true;
                fragment = ViewAllFragment.newInstance(baseItemData.getBaseItem(), sortList, false);
                getSupportFragmentManager().beginTransaction().replace(R.id.view_all_rows, fragment, "VIEWALL").commit();
            } else {
                fragment.appendBaseItem(baseItemData.getBaseItem(), false);
            }
        }
        else {
            showErrorScreen(40, true);
        }

    }

    @Override
    public void showProgress(boolean isProgressBarVisible) {
        // INVISIBLE hides the spinner but keeps its layout space.
        if (mProgressBar != null) {
            if (isProgressBarVisible) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Ignores null events and events that arrive while the activity is finishing. Each handled
     * event returns after its branch.
     */
    @Override
    public void onEvent(Object eventObj) {
        if (eventObj != null & !isFinishing()) {
            if (eventObj instanceof ReloadEvent) {
                // Reloads through the grid loader, which does nothing in tray mode.
                refreshGrid();
                return;
            }
            if (eventObj instanceof FilterSelectedEvent) {
                if ((((FilterSelectedEvent) eventObj)).getGenres() != null) {

                    genres = ((FilterSelectedEvent) eventObj).getGenres();
                    if (genres != null && ((FilterSelectedEvent) eventObj) != null) {
                        // A genre count equal to the list size, or a count of 0, shows "all
                        // genres" but keeps the list for filtering. For example, 12 available with
                        // 3 picked shows the formatted count 3. Otherwise 1 picked shows that
                        // genre's name, and an empty list shows "all genres" and is cleared.
                        if ((((FilterSelectedEvent) eventObj).getGenreCount() != genres.size() && (((FilterSelectedEvent) eventObj).getGenreCount() != 0))) {
                            if (genres.size() > 1) {
                                mAllGenre.setText(String.format(getString(R.string.genre_selected), genres.size()));
                            } else if (genres.size() == 1) {
                                mAllGenre.setText(genres.get(0).getName());
                            } else {
                                mAllGenre.setText(R.string.all_genres);
                                genres.clear();
                            }
                        } else {
                            mAllGenre.setText(R.string.all_genres);
                        }
                    }

                } else if (((FilterSelectedEvent) eventObj).getLanguages() != null) {
                    languages = ((FilterSelectedEvent) eventObj).getLanguages();
                    if (languages != null && languages.size() > 0) {
                        // Picking every language shows "all languages". Otherwise the label is a
                        // count or the single name, and an empty list is cleared. The selection is
                        // saved only when the event brought at least one language.
                        if (((FilterSelectedEvent) eventObj).getLanguageCount() == languages.size()) {
                            mAllLanguage.setText(R.string.all_languages);

                        } else if (languages.size() > 1) {
                            mAllLanguage.setText(String.format(getString(R.string.language_selected), languages.size()));
                        } else if (languages.size() == 1 && languages.get(0).getName() != null && mAllLanguage != null) {
                            mAllLanguage.setText(languages.get(0).getName());
                        } else {
                            if (mAllLanguage != null)
                                mAllLanguage.setText(R.string.all_languages);
                            languages.clear();
                        }
                        CoachMarkPrefs.save("languages_choosed", languages, this);
                    }
                }
                // Handle when user unselects all the languages or the genre

                 if(((FilterSelectedEvent) eventObj).getLanguages() == null && lastFilterLabel.equals(mAllLanguage.getText().toString())){
                     languages.clear();
                     mAllLanguage.setText(R.string.all_languages);
                 }
                if(((FilterSelectedEvent) eventObj).getGenres() == null && lastFilterLabel.equals(mAllGenre.getText().toString())){
                    genres.clear();
                    mAllGenre.setText(R.string.all_genres);
                }

                // Same language rule as the sort button click. This branch needs both tray and
                // fragment, so it depends on tray mode.
                if ((tray.getTitle().equals(getString(R.string.all_show))) || (tray.getTitle().equals(getString(R.string.all_movies)) && !isFromChannel())) {
                    // For All Shows and all movies, languages should be applied as a filter
                    fragment.applyFilters(sortId, genres, languages);
                } else {
                    fragment.applyFilters(sortId, genres, null);
                }
                return;
            }

            if (eventObj instanceof SnackBarEvent) {

                SnackBarEvent event = ((SnackBarEvent) eventObj);
                if (mSnakBarView != null) {
                    mSnakBarView.reset();
                    // A simple event slides in a title and subtitle from -300 with 2000 passed to
                    // animateSnackBar. A detailed event shows an item list wired to the bus,
                    // slides in from -700 and passes 30000.
                    if (!event.isDetailed()) {
                        mSnakBarView.setTitleAndSubtitle(event.getTitle(), event.getSubtitle());
                        mSnakBarView.setVisibility(View.VISIBLE);
                        // snakBarVisible is inherited. Back, DPAD_DOWN and the left/right handlers
                        // all check it to decide whether the snack bar owns those keys.
                        snakBarVisible=true;
                        ObjectAnimator[] animators = new ObjectAnimator[]{AnimationUtils2.translateY(mSnakBarView, -300, 0)};
                        animateSnackBar(mSnakBarView, this.fragment, animators, -300, 2000, true, true);
                    } else {
                        mSnakBarView.setVisibility(View.VISIBLE);
                        snakBarVisible=true;
                        mSnakBarView.setRxBus(rxBus);
                        mSnakBarView.setData(event.getItems());
                        ObjectAnimator[] animators = new ObjectAnimator[]{AnimationUtils2.translateY(mSnakBarView, -700, 0)};

                        animateSnackBar(mSnakBarView, this.fragment, animators, -700, 30000, true, true);

                    }
                }
            } else if(eventObj instanceof EpisodeClickEvent){
                    AnimationUtils2.translateY(mSnakBarView, 0, -700);
                    resetSnackBar();
                    snakBarVisible=false;
                    mSnakBarView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens FilterFragment for genres (false) with the current selections and the URL that
     * applyMorePageFilters stored in the tag. The label is recorded first so onEvent can tell that
     * nothing was chosen. Nothing opens without a tray.
     */
    @OnClick(R.id.allGenre)
    public void allGenereClick() {
        lastFilterLabel = mAllGenre.getText().toString();
        String apiUrl = (String) mAllGenre.getTag();
        if(tray != null) {
            FilterFragment filterFragment = FilterFragment.newInstance(apiUrl, false, genres, languages, tray.getTrayLayout(), false);
            filterFragment.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Language version of the genre click, passing true and the language button's stored URL.
     */
    @OnClick(R.id.allLanguage)
    public void allLanguageClick() {
        lastFilterLabel = mAllLanguage.getText().toString();
        String apiUrl = (String) mAllLanguage.getTag();
        FilterFragment filterFragment = FilterFragment.newInstance(apiUrl, true, genres, languages, tray.getTrayLayout(), false);
        filterFragment.show(getSupportFragmentManager(), null);
    }

    public void setDpadBackAllowed(boolean flag) {
        dpadBackAllowed = flag;
    }

    /**
     * True only when the "Is_from_mystuff" extra is present and true.
     */
    public boolean isFromMyStuff() {
        return (getIntent() != null) && (getIntent().hasExtra("Is_from_mystuff"))
                && getIntent().getBooleanExtra("Is_from_mystuff", false);
    }

    /**
     * Asks the loader to reload with the current URL, series id and sort; does nothing when there
     * is no loader.
     */
    public void refreshGrid() {
        if (gridLoader != null) {
            gridLoader.refresh(nextPageUrl, seriesId, sortId);
        }
    }

    /**
     * If the snack bar is showing, the first back press only hides it, returns focus to the
     * listing and leaves watchlist mode. Otherwise it pops the fragment back stack. It never
     * finishes the activity itself; the KEYCODE_BACK case calls the parent onBackPressed for that.
     */
    @Override
    public void onBackPressed() {
        if (snakBarVisible) {
            mSnakBarView.reset();
            AnimationUtils2.translateY(mSnakBarView, 0, -700);
             snakBarVisible = false;
            mSnakBarView.setVisibility(View.GONE);
            if (this.fragment.getView() != null) {
                this.fragment.getView().requestFocus();
            }
            if (this.fragment instanceof ViewAllFragment) {
                this.fragment.setWatchlistMode(false);
            }
            return;
        }
        if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            this.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    @OnFocusChange({R.id.allGenre, R.id.allLanguage})
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused view grows to 1.35 times its size and returns to 1.0 when focus leaves. Both
        // switch branches apply the same scale.
        float scale_x = hasFocus ? 1.35F : 1.0F;
        float scale_y = hasFocus ? 1.35F : 1.0F;
        switch (v.getId()) {
            case R.id.allGenre:
            case R.id.allLanguage:
                v.setScaleX(scale_y);
                v.setScaleY(scale_y);
                break;
            default:
                v.setScaleX(scale_x);
                v.setScaleY(scale_y);
                break;
        }
        // Setting the elevation to the scale value lifts the focused, enlarged view above its
        // neighbours.
        v.setZ(scale_y);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false lets every key on the genre button go on to normal handling, including
        // onKeyDown.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            // DOWN is swallowed while the snack bar shows. From the header row, focus moves into
            // the listing after 20 ms so the toggle row can update first.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (snakBarVisible) {
                    return true;
                }
                if (layoutToggle.hasFocus() || (mAllGenre.hasFocus()) || (mAllLanguage.hasFocus()) || isAllShortsTray()) {
                    //post delayed to ensure layoutToggle refresh
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ((fragment != null) && (fragment.getView() != null)) {
                                fragment.getView().requestFocus();
                            }
                        }
                    }, 20);
                }

                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // UP from the first row of the listing moves focus to the toggle row, and then to
                // its first button after 10 ms. With no sort list it goes to whichever filter
                // button is visible instead.
                if (this.focusIndex == 0 && flContainer.hasFocus() && !isAllShortsTray()) {
                    if ((layoutToggle != null) && (layoutToggle.getChildCount() > 0)) {
                        layoutToggle.requestFocus();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layoutToggle.getChildAt(0).requestFocus();
                            }
                        }, 10);
                    }
                    if (sortList == null) {
                        if (mAllGenre.getVisibility() == View.VISIBLE) {
                            mAllGenre.requestFocus();
                        } else if (mAllLanguage.getVisibility() == View.VISIBLE) {
                            mAllLanguage.requestFocus();
                        }
                    }
                }

                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // LEFT from the genre button jumps to the last sort button and consumes the key.
                // Otherwise LEFT and RIGHT dismiss a visible snack bar only when dpadBackAllowed
                // is set.
                if (mAllGenre.hasFocus() && (layoutToggle != null) && (layoutToggle.getChildAt(layoutToggle.getChildCount() - 1) != null)) {
                    layoutToggle.getChildAt(layoutToggle.getChildCount() - 1).requestFocus();
                    return true;
                } else if (snakBarVisible && dpadBackAllowed) {
                    dismissSnackBar();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (snakBarVisible && dpadBackAllowed) {
                    mSnakBarView.onDpadRight();
                    dismissSnackBar();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // A long press of CENTER on a non-series listing turns on watchlist mode. A
                // logged-in user then adds the focused item; anyone else gets the login dialog.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.isLongPress())
                        && (this.fragment instanceof ViewAllFragment)
                        && (seriesId == null)
                        ) {
                    this.fragment.setWatchlistMode(true);
                    resetSnackBar();
                    boolean loginStatus = SessionUtils.isLoggedIn();
                    if (loginStatus) {
                        this.fragment.addToWatchlist();
                    } else {
                        showLoginDialog(getString(R.string.please_login_to_mark_watch_list));
                    }
                    break;

                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // This calls the parent's onBackPressed, not the override above. The back stack
                // pop and super.onKeyDown still run afterwards.
                if(!snakBarVisible){
                    super.onBackPressed();
                }
                if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    this.getSupportFragmentManager().popBackStackImmediate();
                    break;
                }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the loader and clearing hasLoaded means the next onResume builds a new loader
        // and a new fragment.
        if (isFromGrid) {
            hasLoaded = false;
            gridLoader.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views, unregisters the bus listener created in onResume, then stops and
        // releases the grid loader.
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rxPresenter.unregister();
        if (isFromGrid) {
            gridLoader.stop();
            gridLoader.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new EventManager is created and registered on each resume, so bus events reach onEvent
        // only after the first onResume.
        if (rxPresenter != null) {
            rxPresenter.unregister();
        }
        rxPresenter = new EventManager();
        rxPresenter.register(rxBus, "ContentValues", this);

        initGridLoader();

        // Each resume puts focus back on the first sort button when there is one.
        if ((layoutToggle != null) && (layoutToggle.getChildCount() > 0))
            layoutToggle.getChildAt(0).requestFocus();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
