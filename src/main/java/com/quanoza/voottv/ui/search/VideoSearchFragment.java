/*
 * Runs a leanback search screen that shows result rows, the recent searches kept in preferences
 * and a no-result message, and serves as the view for a SearchPresenter. onCreate injects the
 * ApiClient and EventBus, builds the shared rowsAdapter and starts the presenter. onCreateView
 * binds views, wires the row listeners and asks the presenter for its first results, so the
 * adapter must exist before the view is built. The presenter calls back into showResults,
 * onNoResults, onRecentSearchesLoaded and onApiResponse, which add rows, redraw the recent-search
 * list or update watch-list state. A click opens a player or program-info screen, posts a
 * SearchRowEvent, or records a recent search.
 */
package com.quanoza.voottv.ui.search;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v17.leanback.app.RowsSupportFragment;
import android.support.v17.leanback.app.SearchSupportFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v17.leanback.widget.SearchBar;
import android.support.v17.leanback.widget.SpeechOrbView;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.analytics.Analytics;
import com.quanoza.voottv.analytics.events.EventTracker;
import com.quanoza.voottv.events.EventBus;
import com.quanoza.voottv.events.types.SearchRowEvent;
import com.quanoza.voottv.events.types.SnackBarEvent;
import com.quanoza.voottv.network.ApiClient;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.home.ErrorFragment;
import com.quanoza.voottv.ui.player.PlayerActivity;
import com.quanoza.voottv.ui.program_info.ProgramInfoActivity;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.utils.WatchListManager;
import com.quanoza.voottv.utils.TextStyler;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.CoachMarkPrefs;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.data.model.media.MediaItem;
import com.quanoza.voottv.data.model.media.ContentModule;
import com.quanoza.voottv.data.model.asset.AssetList;
import com.quanoza.voottv.data.model.response.ApiResponse;
import com.quanoza.voottv.ui.adapter.CardAdapter;
import com.quanoza.voottv.ui.home.CardPresenter;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

/**
 * Search screen with recent searches, suggestions and result rows.
 */
public class VideoSearchFragment extends SearchSupportFragment implements SearchContract.View2 {
    /**
     * The bound views below stay null until onCreateView calls ButterKnife.bind, so every method
     * that touches them needs the fragment's view to exist.
     */
    @BindView(R.id.img_speech)
    SpeechOrbView mSpeechOrbView;
    @BindView(R.id.edt_voice_search)
    EditText mSearchEditText;
    @BindView(R.id.sugg_container)
    LinearLayout mSuggestionContainer;
    @BindView(R.id.no_result_container)
    LinearLayout mNoResultContainer;
    @BindView(R.id.no_result_txt)
    VegaTextView mNoResultTxt;
    @BindView(R.id.recent_layout)
    LinearLayout mRecentSearchLayout;
    @BindView(R.id.recent_heading_txt)
    TextView mRecentSearchTxt;
    @BindView(R.id.search_container)
    RelativeLayout mSearchContainer;
    /**
     * Filled by injectDependencies in onCreate, before the SearchPresenter is built with these two
     * instances.
     */
    @Inject
    public ApiClient apiClient;
    @Inject
    protected EventBus eventBus;
    /**
     * Holds the result rows shown by the rows fragment. It is created in onCreate, attached in
     * onCreateView, and emptied when a recent search is clicked or clearRows runs.
     */
    private ArrayObjectAdapter rowsAdapter;
    /**
     * Title of the item whose watch-list state was last toggled, set through setQuery by
     * retrySearch and carried in the snack bar events that onApiResponse posts.
     */
    private String queryText = "";
    private SearchPresenter searchPresenter;
    /**
     * Item handed over through setWatchListItem. While it is non-null, onApiResponse updates it
     * instead of selectedItem and then resets it to null.
     */
    private MediaItem watchListItem;
    private int count = 0;
    /**
     * The MediaItem that last received focus, or that was clicked while selection was suppressed.
     * retrySearch toggles the watch-list state of this item.
     */
    private MediaItem selectedItem;
    /**
     * While true, clicking a card whose card type is neither 1 nor 2 only records it as
     * selectedItem and opens nothing. retrySearch sets this flag, and setSuppressSelection changes
     * it from outside.
     */
    private boolean suppressSelection;
    /**
     * Set handed over by onRecentSearchesLoaded. onNoResults shows it instead of default results
     * when it is non-empty, and a recent-search click resets it to null.
     */
    private Set<String> recentSearches;
    /**
     * Adapter of the row that last received focus; onApiResponse uses it to redraw the card whose
     * watch-list state changed.
     */
    private CardAdapter selectedRowAdapter;

    /**
     * this method will provide functionality to do some action when the any of the search recycler
     * view row is selected
     */
    @NonNull
    private OnItemViewSelectedListener createRowSelectedListener(final View view) {
        return new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
                onRowSelected(itemViewHolder, item, rowViewHolder, (Row) row);
            }

            public void onRowSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                // The casts assume every row in rowsAdapter is a ListRow backed by a CardAdapter,
                // which holds for the rows showResults adds.
                selectedRowAdapter = (CardAdapter) ((ListRow) row).getAdapter();
                // The focused row's position picks the layout. Row 1 slides the speech orb and
                // search bar away and drops the top padding so results get the full height; row 0
                // brings them back. Index -1, or any index of 2 or more, leaves the layout as it
                // is.
                int index = rowsAdapter.indexOf(row);
                if (item instanceof MediaItem) {
                    selectedItem = (MediaItem) item;
                }

                // second row: hide the suggestions and reset the results padding
                if (index == 1) {
                    AnimationUtils2.animateSlide(true, mSpeechOrbView);
                    AnimationUtils2.animateSlide(true, mSearchContainer);
                    mSuggestionContainer.setVisibility(View.GONE);
                    // view is the fragment view captured when onCreateView built this listener.
                    if (view != null) {
                        View resultContainer = view.findViewById(R.id.lb_results_frame);
                        resultContainer.setPadding(0, 0, 0, 0);
                    }

                    // first row: show the suggestions and readjust the results padding
                } else if (index == 0) {
                    AnimationUtils2.animateSlide(false, mSpeechOrbView);
                    AnimationUtils2.animateSlide(false, mSearchContainer);
                    mSuggestionContainer.setVisibility(View.VISIBLE);
                    // The padding is recomputed on the next layout pass, once the suggestion
                    // container, now visible again, has a measured height.
                    adjustResultsPadding();
                }
            }
        };
    }

    /**
     * fills the recent search list; {@code b} shows the recent search heading and {@code b1}
     * shows the no result message.
     */
    private void showRecentSearches(Set<String> set, boolean b, boolean b1, String query) {
        // Nothing happens before the view exists or when the set is null. An empty set still sets
        // the visibility flags and clears the list, but adds no entries.
        if (null != getView() && null != set) {
            mRecentSearchTxt.setVisibility(b ? View.VISIBLE : View.GONE);
            mNoResultContainer.setVisibility(b1 ? View.VISIBLE : View.GONE);
            // With the no-result message shown, the suggestions sit 61dp from the top instead of
            // 84dp.
            if (b1) {
                ((RelativeLayout.LayoutParams) mSuggestionContainer.getLayoutParams()).topMargin = DimensionUtils.dpToPx(61, getActivity());
            } else {
                ((RelativeLayout.LayoutParams) mSuggestionContainer.getLayoutParams()).topMargin = DimensionUtils.dpToPx(84, getActivity());
            }
            if (null != mRecentSearchLayout) {
                // Old entries are removed first, so each call rebuilds the list from the given set
                // in the set's iteration order.
                mRecentSearchLayout.removeAllViews();
                for (String anItem : set) {
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.recent_search_lyt, null);
                    ImageView crossIcon = layout.findViewById(R.id.img_recent_search);
                    if (b1) {
                        // In no-result mode the message is the no-result string followed by the
                        // edit text's current contents in curly single quotes. Each entry is then
                        // centred, with its cross icon hidden.
                        mNoResultTxt.setText(String.format("%s \u2018%s\u2019", getResources().getString(R.string.no_result_txt), mSearchEditText.getText().toString()));
                        crossIcon.setVisibility(View.GONE);
                        layout.setGravity(Gravity.CENTER);
                    }
                    VegaTextView title = layout.findViewById(R.id.recent_heading);
                    // Each entry gets its own highlighter bound to its title and icon, plus a
                    // click listener that reads the title back from child index 1 of this layout.
                    layout.setOnFocusChangeListener(new FocusHighlighter(title, crossIcon));
                    layout.setOnClickListener(createRecentSearchClickListener());
                    title.setText(anItem);
                    mRecentSearchLayout.addView(layout);
                }
            }
        }
    }

    /**
     * remove history value for the list if the number of entries of the list of 5
     */
    private void trimRecentSearches(Set<String> set) {
        // Once the set holds 5 or more entries, this removes whichever entry the iterator yields
        // first, so 5 entries become 4.
        if (null != set && set.size() > 0) {
            if (set.size() >= 5) {
                set.remove(set.iterator().next());
            }
        }
    }

    /**
     * remove one history value other than {@code keep} if the list holds more than 5 entries
     */
    private void trimRecentSearches(Set<String> set, String keep) {
        // Runs only when more than 5 entries exist, so adding a 6th brings the set back to 5. It
        // removes the first entry in iteration order that differs from keep. The break ends the
        // loop right after the removal; going on to iterate after removing directly from the set
        // would throw ConcurrentModificationException.
        if (null != set && set.size() > 5) {
            for (String entry : set) {
                if (!entry.equals(keep)) {
                    set.remove(entry);
                    break;
                }
            }
        }
    }

    /**
     * this method will send and intent to ProgramInfo Screen
     */
    private void openProgramInfo(MediaItem item) {
        // Logs a content click, then starts the program-info screen. The extras are the item's id,
        // the item itself, its media type and its title, with is_from_channel fixed to false. A
        // null item starts nothing.
        if (null != item) {
            EventTracker.trackContentClick(item, null);
            Intent programInfoIntent = new Intent(getActivity(), ProgramInfoActivity.class);
            programInfoIntent.putExtra("media_id", item.getMId());
            programInfoIntent.putExtra("base_item", item);
            programInfoIntent.putExtra("media_type", item.getMediaType());
            programInfoIntent.putExtra("show_tittle", item.getTitle());
            programInfoIntent.putExtra("is_from_channel", false);
            startActivity(programInfoIntent);
        }
    }

    /**
     * checks whether the item opens the program info screen instead of the player
     *
     * @return boolean
     */
    private boolean isChannelType(MediaItem item) {
        // A null item maps to -1, which gives false. Only media types 390 and 389 return true, and
        // those go to program info instead of the player.
        int mediaType = null != item ? item.getMediaType() : -1;
        return mediaType == 390 || mediaType == 389;
    }

    /**
     * this method will fire analytics event with respect to selected item and method will send
     * to open item row corresponding to the selected item
     */
    private void openItem(MediaItem item) {
        if (null != item) {
            // Marks search as the source screen before the click is tracked and the next screen
            // opens.
            Analytics.getInstance().setSourceScreen("Search");
            trackSearchSelection(item);
            if (isChannelType(item)) {
                openProgramInfo(item);
            } else {
                startPlayer(item);
            }
        }
    }

    /**
     * starts the player for the selected item
     */
    private void startPlayer(MediaItem item) {
        // Only the media id goes to the player; an item without an id opens nothing.
        if (item != null && null != item.getMId()) {
            Intent playerIntent = new Intent(getActivity(), PlayerActivity.class);
            playerIntent.putExtra("media_id", item.getMId());
            startActivity(playerIntent);
        }
    }

    /**
     * this will fire analytics event when item is selected from search screen
     */
    private void trackSearchSelection(MediaItem item) {
        if (null != item) {
            // When the item's tray title starts with Popular, the item's own title is reported as
            // the search type; otherwise the literal string NULL is sent. getTrayTitle must return
            // non-null here.
            String searchType = item.getTrayTitle().startsWith("Popular") ? item.getTitle() : "NULL";
            String searchState = SearchState.getInstance().getSearchSource();
            EventTracker.trackSearchResultClick(searchType, searchState, item.getSearchQuery(), item.getTotalSearchItemCount(), item.getMId(), item.getTitle());
        }
    }

    /**
     * this method will used to provide functionality of focus listener on Edittext
     */
    private void setupSearchFocusListener() {
        if (null != mSearchEditText) {
            // The edit text's colour is set to white on every focus change, whether it gains or
            // loses focus.
            mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (null != mSearchEditText) {
                        mSearchEditText.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white));
                    }
                }
            });
        }
    }

    /**
     * this method will set observer on click of any row
     */
    @NonNull
    private OnItemViewClickedListener createItemClickedListener() {
        return new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
                onRowClicked(itemViewHolder, item, rowViewHolder, (Row) row);
            }

            public void onRowClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                // Clicks that carry a null item or row are ignored.
                if (item != null && row != null) {
                    // While selection is suppressed, a click only records the item. A click on
                    // card type 1 or 2 also lifts the suppression, so that same click then falls
                    // through to the block below. Example: with suppression on, clicking a card of
                    // type 3 changes selectedItem and opens nothing.
                    if (item instanceof MediaItem && suppressSelection) {
                        selectedItem = (MediaItem) item;
                        int type = ((MediaItem) item).getCardType();
                        if (1 == type || 2 == type) {
                            suppressSelection = false;
                        }
                    }

                    if (item instanceof MediaItem && !suppressSelection) {
                        MediaItem searchItem = (MediaItem) item;
                        int type = ((MediaItem) item).getCardType();
                        // Card types other than 1 and 2 open as content. Types 1 and 2 instead
                        // post a SearchRowEvent that carries the content module of the clicked
                        // row.
                        if (1 != type && 2 != type) {
                            // The stored set is read fresh from preferences on each click and
                            // written back after trimming. Example: with 5 stored, a new title
                            // makes 6 and one other entry is dropped. A title that is already
                            // stored leaves the count unchanged.
                            Set<String> recentSearches = CoachMarkPrefs.getStringSet(getActivity(), "pref_recent_searches");
                            if (null == recentSearches) {
                                recentSearches = new HashSet<>();
                            }
                            // Only items that have a series title are recorded, but the item opens
                            // either way.
                            if (searchItem.getRefSeriesTitle() != null) {
                                recentSearches.add(searchItem.getRefSeriesTitle());
                                trimRecentSearches(recentSearches, searchItem.getRefSeriesTitle());
                                CoachMarkPrefs.putStringSet(getActivity(), "pref_recent_searches", recentSearches);
                            }
                            openItem(searchItem);
                        } else {
                            SearchRowEvent searchEvent = new SearchRowEvent();
                            searchEvent.setContentModule(((CardAdapter) ((ListRow) row).getAdapter()).getContentModule());
                            eventBus.post(searchEvent);
                        }
                    }
                }
            }
        };
    }

    /**
     * this method will provide functionality to set listener to {@link SpeechOrbView}
     */
    private void setupSpeechOrb() {
        // Both branches leave the orb hidden. When the manufacturer string differs from the one
        // compared here, the orb also takes focus, the presenter is told voice search is focused,
        // and a listener swaps between the accent and grey orb styles as focus moves.
        if (null != Build.MANUFACTURER && !Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
            mSpeechOrbView.setVisibility(View.GONE);
            mSpeechOrbView.requestFocus();
            searchPresenter.setVoiceSearchFocused(true);
            updateSpeechOrbFocus();
            mSpeechOrbView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        searchPresenter.setVoiceSearchFocused(true);
                        updateSpeechOrbFocus();
                    } else {
                        searchPresenter.setVoiceSearchFocused(false);
                        mSpeechOrbView.setOrbColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.lb_grey));
                        mSpeechOrbView.setOrbIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_speech_non_focus));
                    }
                }
            });
        } else {
            mSpeechOrbView.setVisibility(View.GONE);
        }
    }

    /**
     * applies the focused colour and icon when the speech orb has focus
     */
    private void updateSpeechOrbFocus() {
        // Does nothing when the orb lacks focus. The grey, non-focused style is applied only by
        // the listener in setupSpeechOrb.
        if (mSpeechOrbView.isFocused()) {
            mSpeechOrbView.setOrbColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.accent));
            mSpeechOrbView.setOrbIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_speech_focus));
        }
    }

    /**
     * while suggestion search view comes on screen we have to adjust result
     * frame of the fragment with respect to height of search suggestion layout
     */
    private void adjustResultsPadding() {
        if (null != getView()) {
            // The listener puts the measurement off until the next layout pass, when the
            // suggestion container's height is known. It removes itself first, so it runs once per
            // call. Example: a container 300 px tall gives the results frame a top padding of 400
            // px, and a height of 0 resets the padding to 0.
            mSuggestionContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mSuggestionContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    AppLogger.debug("height of the suggestion search layout" + mSuggestionContainer.getHeight());
                    if (mSuggestionContainer.getHeight() > 0) {
                        View resultContainer = getView().findViewById(R.id.lb_results_frame);
                        resultContainer.setPadding(0, mSuggestionContainer.getHeight() + 100, 0, 0);
                    } else {
                        getView().findViewById(R.id.lb_results_frame).setPadding(0, 0, 0, 0);
                    }
                }
            });
        }
    }

    /**
     * injects the api client and event bus instances
     */
    private void injectDependencies() {
        // Must run before the SearchPresenter is built in onCreate, because the presenter receives
        // eventBus and apiClient.
        VootTVApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * this listener will fire event when recent search is clicked
     *
     * @return {@link android.view.View.OnClickListener}
     */
    @NonNull
    private View.OnClickListener createRecentSearchClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the inflated recent-search rows, which are LinearLayouts, react to a click.
                if (v instanceof LinearLayout) {
                    SearchState.getInstance().setRecentSearchClicked(true);
                    // The query is read from child index 1 of the row, so recent_search_lyt must
                    // keep its title at that position.
                    TextView heading = (TextView) ((LinearLayout) v).getChildAt(1);
                    CharSequence query = heading.getText();
                    // The clicked query is added again and the set is trimmed to 5 before it is
                    // stored, so a stored query keeps the same count.
                    Set<String> recentSearches = CoachMarkPrefs.getStringSet(getActivity(), "pref_recent_searches");
                    if (null == recentSearches) {
                        recentSearches = new HashSet<>();
                    }
                    recentSearches.add(query.toString());
                    trimRecentSearches(recentSearches, query.toString());
                    CoachMarkPrefs.putStringSet(getActivity(), "pref_recent_searches", recentSearches);
                    // After the query goes into the edit text, the held set is dropped, so a later
                    // onNoResults falls back to default results. The result rows and recent-search
                    // views are also cleared.
                    mSearchEditText.setText(query);
                    VideoSearchFragment.this.recentSearches = null;
                    rowsAdapter.clear();
                    clearResults();
                }
            }
        };
    }

    /**
     * get loader when any of the search request is in progress
     *
     * @return {@link CustomProgressBar}
     */
    private CustomProgressBar getProgressBar() {
        // Looks up the loader inside the rows fragment's view, and returns null until that view
        // exists.
        if (getRowsSupportFragment() != null) {
            View rowFragmentView = getRowsSupportFragment().getView();
            if (null != rowFragmentView) {
                return rowFragmentView.findViewById(R.id.progress_img);
            }
        }
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int errorCode) {
        // Builds the dialog for the given code. It is shown only while a fragment manager is
        // attached; otherwise it is dropped.
        final ErrorFragment fragment = ErrorFragment.newInstance(errorCode, true);
        // display error dialog
        if (null != getFragmentManager()) {
            fragment.show(getFragmentManager(), "error_dialog");
        }
    }

    @Override
    public void showResults(int requestType, ContentModule contentModule) {
        // Hides the loader, then appends one row per call when the module has items. A null or
        // empty item list adds nothing.
        if (getProgressBar() != null) {
            getProgressBar().setVisibility(View.GONE);
        }
        List<MediaItem> itemList = contentModule.getItems();
        if (null != itemList && itemList.size() > 0) {
            final CardAdapter adapter = new CardAdapter(getActivity(), null, 0, contentModule);
            adapter.setItems(itemList);
            // The held set may be null here, and then showRecentSearches does nothing. Otherwise
            // it hides the recent heading and the no-result message and redraws the entries.
            showRecentSearches(recentSearches, false, false, null);
            if (contentModule.getTitle() != null) {
                // The request type becomes the header id, so rows from different requests carry
                // different ids. A module without a title gets a row with no header.
                HeaderItem listHeader = new HeaderItem(requestType, contentModule.getTitle());
                rowsAdapter.add(new ListRow(listHeader, adapter));
            } else {
                rowsAdapter.add(new ListRow(adapter));
            }
            // Padding is readjusted after each added row so the results start below the suggestion
            // container.
            adjustResultsPadding();
        }
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        // A pending watch-list item takes priority over the focused item, so a toggle started
        // through setWatchListItem updates that item even if focus has moved since.
        MediaItem item = null;
        if (null != watchListItem) {
            item = watchListItem;
        } else {
            item = selectedItem;
        }
        // Only api value 44 is handled; any other value is ignored.
        switch (apiResponse.getApi()) {
            case 44:
                // An is-favourite value of 1 marks the item watch-listed and posts the added
                // message. Any other value marks it not watch-listed and posts the removed
                // message. Both paths clear watchListItem and send queryText in the snack bar
                // event.
                if (apiResponse.getAssets().getIsFavourite().equals("1")) {
                    watchListItem = null;
                    item.setmIsWatchListed(true);
                    WatchListManager.getInstance().updateWatchList(item, true);
                    String watchListText = getString(R.string.added_to_watch_list);
                    eventBus.post(new SnackBarEvent(null, queryText, false, watchListText));
                } else {
                    watchListItem = null;
                    item.setmIsWatchListed(false);
                    WatchListManager.getInstance().updateWatchList(item, false);
                    String watchListText = getString(R.string.remove_from_watch_list);
                    eventBus.post(new SnackBarEvent(null, queryText, false, watchListText));
                }
                // For media types other than 389, only the matching card is redrawn. Its index is
                // taken from selectedRowAdapter, so the item must be in the focused row.
                if (389 != item.getMediaType()) {
                    selectedRowAdapter.notifyItemRangeChanged(selectedRowAdapter.indexOf(item), 1);
                }
                break;
        }
    }

    @Override
    public void setWatchListItem(MediaItem watchListItem) {
        this.watchListItem = watchListItem;
    }

    @Override
    public void onAssetLoaded(Object data) {
        // Other data types are ignored. The first asset goes into a snack bar event with the true
        // flag and empty texts, so the list must hold at least one asset.
        if (data instanceof AssetList) {
            AssetList asset = (AssetList) data;
            String watchList = "";
            eventBus.post(new SnackBarEvent(asset.getAssets().get(0), "", true, watchList));
        }
    }

    @Override
    public void onNoResults(String query) {
        // When the held set is non-empty, the recent searches are redrawn in no-result mode, where
        // the message quotes the edit text. Otherwise the presenter loads default results with the
        // true flag.
        if (null != recentSearches && recentSearches.size() > 0) {
            mNoResultContainer.setVisibility(View.VISIBLE);
            showRecentSearches(recentSearches, false, true, query);
        } else {
            searchPresenter.loadDefaultResults("", true);
        }

    }

    @Override
    public void onRecentSearchesLoaded(Set<String> set) {
        // Keeps the set for later no-result handling and draws it right away in no-result mode,
        // with the recent heading hidden.
        this.recentSearches = set;
        showRecentSearches(set, false, true, null);
    }

    @Override
    public void setProgressVisible(final boolean visible) {
        // The loader is looked up on the calling thread, and its visibility changes on the UI
        // thread. requireNonNull throws when the fragment has no activity, and a missing loader is
        // skipped.
        final CustomProgressBar progressBar = getProgressBar();
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    if (visible) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public EditText getSearchEditText() {
        return mSearchEditText;
    }

    @Override
    public void setQuery(String query) {
        this.queryText = query;
    }

    /**
     * Lets callers switch click suppression on or off; see suppressSelection for its effect.
     */
    public void setSuppressSelection(boolean suppresSelection) {
        this.suppressSelection = suppresSelection;
    }

    public boolean isWatchListed(MediaItem item) {
        // Membership relies on the watch list's contains, so the answer depends on how MediaItem
        // defines equality.
        return WatchListManager.getInstance().getWatchList().contains(item);
    }

    @Override
    public void clearResults() {
        // Posted to the UI thread; it throws if the fragment has no activity. It hides the
        // no-result and recent views, empties the recent list and recomputes the results padding.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNoResultContainer.setVisibility(View.GONE);
                mRecentSearchTxt.setVisibility(View.GONE);
                mRecentSearchLayout.removeAllViews();
                adjustResultsPadding();
                if (null != mRecentSearchLayout) {
                    if (mRecentSearchLayout.getChildCount() > 0) {
                        mRecentSearchLayout.removeAllViews();
                    }
                }
            }
        });

    }

    @Override
    public void loadRecentSearches() {
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the stored set from preferences, not the held field, and draws it with the
                // recent heading visible. A missing or empty set leaves the screen as it is.
                Set<String> recentSearches = CoachMarkPrefs.getStringSet(getActivity(), "pref_recent_searches");
                if (null != recentSearches && recentSearches.size() > 0) {
                    showRecentSearches(recentSearches, true, false, null);
                    adjustResultsPadding();
                }
            }
        });
    }

    @Override
    public void focusSearchEdit() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Moves focus into the edit text and puts the cursor after its last character.
                    // updateSpeechOrbFocus then restyles the orb only if the orb still has focus.
                    mSearchEditText.requestFocus();
                    updateSpeechOrbFocus();
                    mSearchEditText.setSelection(mSearchEditText.getText().length());
                }
            });
        }
    }

    @Override
    public void clearRows() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skipped when the fragment has no activity; the null check covers a call made
                    // before onCreate built the adapter.
                    if (null != rowsAdapter) {
                        rowsAdapter.clear();
                    }
                }
            });
        }
    }


    /**
     * adds the selected item to the watch list or removes it from there, and sets the suppress
     * selection flag.
     */
    public void retrySearch() {
        // The flag is set even when nothing is selected, so the next click on a card other than
        // type 1 or 2 only records it. isWatchListed decides between add and remove, and the title
        // goes into queryText for the snack bar posted when the response arrives.
        suppressSelection = true;
        if (null != selectedItem) {
            if (!isWatchListed(selectedItem)) {
                // add the item to the watch list
                setQuery(selectedItem.getTitle());
                searchPresenter.addToWatchList(selectedItem);
            } else {
                // remove the item from the watch list
                setQuery(selectedItem.getTitle());
                searchPresenter.removeFromWatchList(selectedItem);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        // Every card row is rendered by a CardPresenter built with 4. The adapter must exist
        // before onCreateView attaches it to the rows fragment.
        rowsAdapter = new ArrayObjectAdapter(new CardPresenter(4));
        searchPresenter = new SearchPresenter(this, eventBus, apiClient);
        searchPresenter.start();
        Analytics.getInstance().trackScreenView("Search Result");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (null != view) {
            ButterKnife.bind(this, view);
        }
        // Removing the search bar listener turns off the built-in search bar callbacks; queries go
        // through the edit text's search action in onSearch instead.
        SearchBar searchBar = Objects.requireNonNull(view).findViewById(R.id.lb_search_bar);
        searchBar.setSearchBarListener(null);
        RowsSupportFragment f = getRowsSupportFragment();
        if (null != f) {
            // The select listener keeps the fragment view so it can reach the results frame.
            f.setOnItemViewSelectedListener(createRowSelectedListener(view));
            f.setOnItemViewClickedListener(createItemClickedListener());
        }
        setupSpeechOrb();
        setupSearchFocusListener();
        // Called without a null check, so the rows fragment must exist at this point.
        getRowsSupportFragment().setAdapter(rowsAdapter);
        if (null != searchPresenter) {
            // Default results are requested up front only when the DimensionUtils device check
            // returns false. initSearch runs with an empty query on every device.
            if (!DimensionUtils.isAmazonDevice()) {
                searchPresenter.loadDefaultResults("", false);
            }
            searchPresenter.initSearch("");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchPresenter.cancelRequests();
        searchPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnEditorAction(R.id.edt_voice_search)
    boolean onSearch(TextView view, int actionId) {
        boolean handled = false;
        // Only the search IME action is consumed. Any other action returns false, so the edit text
        // applies its default handling. The keyboard is hidden before the typed text goes to the
        // presenter.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                DimensionUtils.hideKeyboard(view, getActivity());
                handled = true;
                if (null != searchPresenter) {
                    searchPresenter.search(mSearchEditText.getText().toString());
                }
                break;
        }
        return handled;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recent searches are drawn here, once the view exists and the fields are bound.
        loadRecentSearches();
    }

    /**
     * this class implemented to highlight a recent search whenever it gains focus
     */
    private class FocusHighlighter implements View.OnFocusChangeListener {

        /**
         * Title and icon of one recent-search row. Focus changes colour, icon, font style (4 when
         * focused, 3 when not) and background together, so the row always shows a single state.
         */
        private VegaTextView title;
        private ImageView icon;

        FocusHighlighter(VegaTextView textView, ImageView textView2) {
            this.title = textView;
            this.icon = textView2;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                title.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.suggestion_txt_color));
                icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recent_focus));
                TextStyler.getInstance().applyFont(title, 4, "en");
                v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.recent_search_bg));
            } else {
                title.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white));
                icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recent_non_focus));
                TextStyler.getInstance().applyFont(title, 3, "en");
                v.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            }
        }
    }

}
