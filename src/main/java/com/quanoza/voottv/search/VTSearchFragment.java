/*
 * Runs a TV search screen. Text typed in the edit field is debounced through RxJava and handed to
 * SearchPresenterImpl, which answers through the SearchView callbacks (setLoading,
 * showSearchResults, showTrending, showFailure); these refill the single rowsAdapter shown by the
 * leanback rows fragment. Queries of three or more characters are searched, while shorter ones
 * load trending content once until a longer query resets that. Past queries persist as a
 * preference string list and are drawn newest first as focusable items; clicking one writes its
 * text into the field. Call order matters: onCreate injects dependencies, builds the presenter and
 * reads arguments before onCreateView binds views and subscribes to text changes, and
 * onDestroyView disposes that subscription before unbinding.
 */
package com.quanoza.voottv.search;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.SpeechOrbView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import app.session.UserSession;
import app.analytics.MixpanelEventManager;
import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.model.config.SearchConfig;
import app.tv.util.PlayerNavigator;
import app.browse.RailContent;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DebugLog;
import app.util.FontManager;
import app.util.FragmentUtils;
import app.util.PreferenceStore;
import app.util.ViewVisibilityUtils;
import app.event.EventSource;
import app.home.HomeRowPresenter;
import app.search2.SearchContract;
import app.search2.SearchPresenterImpl;
import app.search.model.SearchResponse;
import app.telemetry.PerformanceTracer;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.HeaderItem;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.ui.VTErrorDialogFragment;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTTextView;
import com.quanoza.voottv.home.ErrorFragment;
import com.quanoza.voottv.viewall.VTViewAllGridFragment;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VTSearchFragment extends SearchSupportFragment
    implements SearchContract.SearchView, BaseOnItemViewClickedListener, BaseOnItemViewSelectedListener {

  public static final String TAG = VTSearchFragment.class.getSimpleName();

  /**
   * The text stream emits only after the field has stayed unchanged for this long, so typing "abc"
   * quickly yields one search for "abc" rather than three.
   */
  public static final int DEBOUNCE_DELAY_MS = 1000;

  public SearchPresenterImpl searchPresenter;

  @Inject public EventSource searchRepository;

  /**
   * Gates the search-start analytics event. It is set on each onCreateView and cleared by the
   * first one-character query or by a recent-search click.
   */
  public boolean viewReady;
  /**
   * True once trending was requested for a short query. This keeps trending from reloading on
   * every short edit, and it is reset whenever a query of three or more characters is searched.
   */
  public boolean emptyResultShown = false;
  /**
   * Comes from the "search_text" argument and is written into the field by setupSearchView.
   */
  public String initialQuery;
  public RowsSupportFragment browseSupportFragment;
  /**
   * Set true by a recent-search click and false by a typed change; passed to the search-action
   * analytics event.
   */
  public boolean voiceInputUsed = false;
  /**
   * Holds the total count of the last search, or the size of the trending list; reported on exit
   * and on item click.
   */
  public long searchResultCount;
  /**
   * When true, a clicked asset is stored in pendingItem and no navigation happens, unless the
   * asset has a view-all layout.
   */
  public boolean trackClickedItem;
  public Asset pendingItem;
  public androidx.leanback.widget.ArrayObjectAdapter rowsAdapter;
  public Unbinder unbinder;
  public BaseActivity contentListener;
  public SearchHost searchHost;
  public String recognizedText = "";
  public Set<String> searchSuggestions;
  public int selectedIndex = 0;
  /**
   * One-shot flag set by a recent-search click. The next debounced emission clears it instead of
   * resetting voiceInputUsed.
   */
  public boolean ignoreTextChange;
  /**
   * The last query sent to the presenter; saved as a recent search on item click and reported by
   * logSearchBackPressed.
   */
  public String searchedText;
  public RailContent currentRail;
  /**
   * Once any asset is clicked, the exit analytics event is no longer sent.
   */
  public boolean itemClicked;
  /**
   * Captured in onSubscribe so onDestroyView can stop the text stream.
   */
  private io.reactivex.disposables.Disposable textChangeDisposable;

  @BindView(R.id.lb_results_frame) public FrameLayout mResultsFrame;

  @BindView(R.id.search_progress_img) public CustomProgressBar mSearchProgressBar;

  @BindView(R.id.place_holder_shimmer_search) public FrameLayout mShimmerView;
  @BindView(R.id.lb_search_bar) public SearchBar mSearchBar;
  @BindView(R.id.lb_search_frame) public FrameLayout mSearchParentLayout;
  @BindView(R.id.lb_search_text_editor) public EditText mSearchEditText;
  @BindView(R.id.lb_search_bar_speech_orb) public SpeechOrbView mSpeechOrbView;
  @BindView(R.id.no_result_txt) public VTTextView mNoResultTxt;
  @BindView(R.id.lb_search_bar_items) public RelativeLayout mSearchContainer;
  @BindView(R.id.recent_search_details_layout) public LinearLayout mRecentSearchDetailsLayout;
  @BindView(R.id.recent_searches_parent_layout) public LinearLayout mRecentSearchParentlayout;

  /**
   * Null, empty and whitespace-only keys are ignored. Otherwise the stored list is loaded, the
   * trimmed key is appended unless a case-insensitive match exists, the list is capped and then
   * written back. Example: list ["Tom"] and key " tom " trim to "tom", which matches "Tom", so
   * nothing is added.
   */
  private void saveRecentSearch(String key) {
    if (!TextUtils.isEmpty(key)) {
      if (!TextUtils.isEmpty(key.trim())) {
        ArrayList<String> listOfRecentSearches =
            PreferenceStore.getStringList(getActivity(), "pref_recent_searches_v3");
        // When AppUtils reports the stored list as empty, a fresh list is used so the add below
        // has a target.
        if (!AppUtils.isListNotEmpty(listOfRecentSearches)) {
          listOfRecentSearches = new ArrayList<>();
        }
        //duplicate check
        boolean containsItem = containsRecentSearch(key, listOfRecentSearches);
        if (!containsItem) {
          // key to be added
          listOfRecentSearches.add(key.trim());
        }
        trimRecentSearches(listOfRecentSearches);
        PreferenceStore.putStringList(
            getActivity(), "pref_recent_searches_v3", listOfRecentSearches);
      }
    }
  }

  /**
   * Compares the trimmed key with each stored entry, ignoring case; an empty key returns false
   * without scanning.
   */
  private boolean containsRecentSearch(String key, ArrayList<String> listOfRecentSearches) {
    boolean containsItem = false;
    if (!TextUtils.isEmpty(key)) {
      for (String item : listOfRecentSearches) {
        if (item.equalsIgnoreCase(key.trim())) {
          containsItem = true;
          break;
        }
      }
    }
    return containsItem;
  }

  /**
   * The cap comes from the search config's max recent search value, or 5 when no config exists.
   * New entries are appended at the end, so index 0 is the oldest. Example: with cap 5 and six
   * entries, the first is dropped and five remain; each save adds at most one entry.
   */
  private void trimRecentSearches(ArrayList<String> listOfRecentSearches) {
    //get algolia config
    SearchConfig algoliaConfig = ConfigManager.getInstance().getAlgoliaConfig();
    int maxRecentCount = 5;
    if (algoliaConfig != null) {
      maxRecentCount = algoliaConfig.getMaxRecentSearch();
    }
    if (AppUtils.isListNotEmpty(listOfRecentSearches)) {
      if (listOfRecentSearches.size() > maxRecentCount) {
        //remove the First index element
        listOfRecentSearches.remove(0);
      }
    }
  }

  private void setupFocusListener() {

    // Any focus change, gained or lost, sets the field text to white.
    if (mSearchEditText != null) {
      mSearchEditText.setOnFocusChangeListener(
          new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
              if (mSearchEditText != null)
                mSearchEditText.setTextColor(
                    ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white));
            }
          });
    }
  }

  private void initSearchBar() {
  }

  /**
   * Applies the accent colour and focused icon only while the orb holds focus; otherwise the orb
   * is left as it is.
   */
  private void styleSpeechOrbFocused() {
    if (mSpeechOrbView.isFocused()) {
      mSpeechOrbView.setOrbColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.accent));
      mSpeechOrbView.setOrbIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_speech_focus));
    }
  }

  /**
   * A null response shows nothing. Otherwise an error dialog with the response message opens, with
   * 16L passed as given.
   */
  private void showErrorDialog(VCErrorResponse errorResponse) {
    if (errorResponse != null) {
      FragmentUtils.showDialog(
          VTErrorDialogFragment.newInstanceWithApi(16L, errorResponse.getMessage()),
          getFragmentManager(), VTErrorDialogFragment.TAG, false);
    }
  }

  /**
   * Routes the rows fragment's click and selection callbacks to this fragment and attaches
   * rowsAdapter, so later adapter changes appear on screen.
   */
  private void setupSearchView(View view) {
    mSearchBar.setSearchBarListener(null);
    browseSupportFragment = getRowsSupportFragment();
    if (browseSupportFragment != null) {
      browseSupportFragment.setOnItemViewClickedListener(this);
      browseSupportFragment.setOnItemViewSelectedListener(this);
      browseSupportFragment.setAdapter(rowsAdapter);
    }
    // Hide soft keyboard if already shown
    AppUtils.hideKeyboard(view, getContext());
    // Pick initial search query from arguments, if valid
    if (!TextUtils.isEmpty(initialQuery)) {
      mSearchEditText.setText(initialQuery);
      // Puts the cursor after the prefilled text.
      mSearchEditText.setSelection(initialQuery.length());
    }
  }

  /**
   * The item is inflated without a parent and appended to the details layout. RecentSearchHolder
   * binds its click and focus handlers, so each item reacts on its own.
   */
  private void addRecentSearchView(String text) {
    LinearLayout view =
        (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.recent_search_item, null);
    RecentSearchHolder holder = new RecentSearchHolder(view);
    holder.recentSearchTextView.setText(text);
    mRecentSearchDetailsLayout.addView(view);
  }

  @Override
  public void onAttach(@org.jetbrains.annotations.NotNull Context context) {
    super.onAttach(context);
    if (context instanceof BaseActivity) {
      contentListener = (BaseActivity) context;
    }
    if (context instanceof SearchHost) {
      searchHost = (SearchHost) context;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // inject app component dependencies
    VootTVApplication.getInstance().getAppComponent().injectSearchFragment(this);
    // Created before any view exists so setupSearchView can attach it to the rows fragment.
    rowsAdapter = new androidx.leanback.widget.ArrayObjectAdapter(new HomeRowPresenter(0, false));
    searchPresenter = new SearchPresenterImpl(this, searchRepository);
    searchPresenter.resume();

    readSearchArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent class builds the search layout; ButterKnife then fills the @BindView fields from
    // it.
    View view = super.onCreateView(inflater, container, savedInstanceState);

    if (view != null) {
      unbinder = ButterKnife.bind(this, view);
    }
    // Re-arms the search-start analytics event each time a view is created.
    viewReady = true;
    DebugLog.debugTagged(TAG, "Source Path::" + (UserSession.getInstance().getUserName()));
    // The session source becomes the user name, or "Search Result" when that is empty.
    if (TextUtils.isEmpty(UserSession.getInstance().getUserName())) {
      UserSession.getInstance().setSource("Search Result");
    } else {
      UserSession.getInstance().setSource((UserSession.getInstance().getUserName()));
    }
    DebugLog.debugTagged(TAG, "Source ::" + (UserSession.getInstance().getSource()));

    // setupSearchView must run before bindSearchTextChanges so a prefilled query reaches the
    // stream's first emission.
    setupSearchView(view);
    bindSearchTextChanges();

    return view;
  }

  public static VTSearchFragment createInstance() {
    return new VTSearchFragment();
  }

  /**
   * A null or empty query leaves "search_text" out, so initialQuery stays null; arguments are set
   * in every case.
   */
  public static VTSearchFragment createWithQuery(String query) {
    VTSearchFragment fragment = createInstance();
    Bundle args = new Bundle();

    if (!TextUtils.isEmpty(query)) {
      args.putString("search_text", query);
    }
    fragment.setArguments(args);
    return fragment;
  }

  private void readSearchArguments() {
    Bundle bundle = getArguments();
    if (null != bundle) {
      initialQuery = bundle.getString("search_text");
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (searchPresenter != null) {
      searchPresenter.release();
      searchPresenter.clearSubscriptions();
    }
  }

  @Override
  public void onDestroyView() {
    // Disposing before unbinding stops a pending debounced emission from touching views that are
    // no longer bound.
    if (textChangeDisposable != null) {
      textChangeDisposable.dispose();
      textChangeDisposable = null;
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @OnEditorAction(R.id.lb_search_text_editor)
  public boolean onSearch(TextView textView, int action) {
    switch (action) {
      case EditorInfo.IME_ACTION_SEARCH:
        {
          if (mResultsFrame != null) {
            mResultsFrame.requestFocus();
          }
          AppUtils.hideKeyboard(textView, getActivity());
          return true;
        }
      case EditorInfo.IME_ACTION_PREVIOUS:
        {
          AppUtils.hideKeyboard(textView, getActivity());
          if (mSearchEditText != null && mSearchEditText.getText() != null) {
            mSearchEditText.setSelection(mSearchEditText.getText().length());
          }
          return true;
        }
    }
    return false;
  }

  private void hideRecentSearchContainer() {
    if (mRecentSearchParentlayout != null) {
      mRecentSearchParentlayout.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.lb_search_text_editor)
  public void onSearchEditTextClicked() {
    AppUtils.toggleKeyboard(getContext());
  }

  /**
   * Each edit is debounced, turned into a String and delivered on the Android main thread, so
   * onNext can update views and call the presenter directly.
   */
  public void bindSearchTextChanges() {
    RxTextView.textChanges(mSearchEditText)
        .debounce(DEBOUNCE_DELAY_MS, TimeUnit.MILLISECONDS)
        .map(position -> position.toString())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            new io.reactivex.Observer<String>() {
              @Override
              public void onSubscribe(io.reactivex.disposables.Disposable d) {
                textChangeDisposable = d;
              }

              @Override
              public void onNext(String query) {
                DebugLog.debug("text change listener is called");

                // A change caused by a recent-search click only clears the flag. A typed change
                // marks input as typed and, for the first single character, sends search-start
                // once.
                if (ignoreTextChange) {
                  ignoreTextChange = false;
                } else {
                  voiceInputUsed = false;
                  if (query != null && query.length() == 1 && viewReady) {
                    viewReady = false;
                    MixpanelEventManager.sendSearchStart();
                  }
                }

                // Example: "ab" takes the trending branch; "abc" clears the rows, shows the
                // shimmer and calls search("abc").
                if (query != null && query.length() >= 3) {
                  if (viewReady) {
                    MixpanelEventManager.sendSearchStart();
                  }
                  emptyResultShown = false;
                  showEmptyState();
                  searchedText = query;
                  DebugLog.debug("is Api called");
                  ViewVisibilityUtils.show(mShimmerView);
                  searchPresenter.search(query);
                } else {
                  if (mNoResultTxt != null) {
                    mNoResultTxt.setVisibility(View.GONE);
                  }
                  // Trending is requested once per run of short queries. Going from "abc" to "ab"
                  // loads it; then going to "a" does not.
                  if (!emptyResultShown) {
                    searchPresenter.loadTrending();
                    emptyResultShown = true;
                  }
                }
              }

              @Override
              public void onError(Throwable e) {
                DebugLog.errorTaggedWithThrowable(TAG, "Search onError", e);
              }

              @Override
              public void onComplete() {}
            });
  }

  @OnFocusChange(R.id.lb_search_text_editor)
  public void onSearchEditTextFocusChanged(boolean hasFocus) {
    mSearchEditText.setTextAppearance(getContext(), R.style.search_edit_text);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Left padding on the result grid; skipped when the rows fragment or its grid is absent.
    if (browseSupportFragment != null && browseSupportFragment.getVerticalGridView() != null) {
      browseSupportFragment
          .getVerticalGridView()
          .setPadding(getResources().getDimensionPixelSize(R.dimen.margin_80), 0, 0, 0);
    }
  }

  @Override
  public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The shimmer stays visible until setLoading(false) hides it.
    ViewVisibilityUtils.show(mShimmerView);
    showRecentSearches();
  }

  public void focusSearchParent() {
    if (mSearchParentLayout != null) {
      mSearchParentLayout.requestFocus();
    }
  }

  @Override
  public void setLoading(boolean loading) {

    //false mean not loading
    if (!isAdded()) {
      return;
    }

    if (mSearchProgressBar != null) {
      if (loading) {
        if (ViewVisibilityUtils.isHidden(mShimmerView))
          mSearchProgressBar.setVisibility(View.VISIBLE);
      } else {
        mSearchProgressBar.setVisibility(View.GONE);
        ViewVisibilityUtils.hide(mShimmerView);
      }
    }
  }

  @Override
  public void showItemCount(int error_request_not_served) {

    ErrorFragment newFragment = ErrorFragment.newInstance(error_request_not_served, true);
    if (getFragmentManager() != null) {
      newFragment.show(getFragmentManager(), "error_dialog");
    }
  }

  /**
   * Swaps text colour, icon, font style (4 or 3, passed as given) and background for a suggestion
   * row as it gains or loses focus.
   */
  public class SuggestionFocusListener implements View.OnFocusChangeListener {

    public VTTextView suggestionText;
    public ImageView suggestionIcon;

    public SuggestionFocusListener(VTTextView suggestionText, ImageView suggestionIcon) {
      this.suggestionText = suggestionText;
      this.suggestionIcon = suggestionIcon;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
        suggestionText.setTextColor(
            ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.suggestion_txt_color));
        suggestionIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recent_focus));

        FontManager.getInstance().applyToTextView(suggestionText, 4, "en");
        v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.recent_search_bg));
      } else {
        suggestionText.setTextColor(
            ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white));
        suggestionIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recent_non_focus));

        FontManager.getInstance().applyToTextView(suggestionText, 3, "en");
        v.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_transparent));
      }
    }
  }

  private void applySuggestions(
      Set<String> listOfSuggestions, boolean displayTrending, boolean focus, String type) {
  }

  @Override
  public void showSuggestions(Set<String> setOfSuggestions) {
    // Keeps the latest set in searchSuggestions before forwarding it.
    searchSuggestions = setOfSuggestions;
    applySuggestions(searchSuggestions, false, true, null);
  }

  @Override
  public void setEmptyViewVisible(boolean visible) {
  }

  @Override
  public void showFailure(VCErrorResponse errorResponse) {
    showErrorDialog(errorResponse);
    // Stops the performance trace, as showTrending does, so it ends on failure too.
    PerformanceTracer.FACTORY.getInstance().stopTrace();
  }

  public void logSearchBackPressed() {
    // Sends the exit event with the last query and result count, unless an item was clicked.
    if (!itemClicked) {
      DebugLog.debugTagged(
          TAG,
          "Search Fragment back pressed::mSearchedString ::"
              + searchedText
              + "::mSearchResponseCount::"
              + searchResultCount);
      MixpanelEventManager.sendSearchExit(searchedText, searchResultCount);
    }
  }

  public void setTrackClickedItem(boolean flag) {
    this.trackClickedItem = flag;
  }

  @Override
  public void showEmptyState() {
    // Clears every row. The search and trending paths call this before adding, so at most one row
    // is shown.
    if (rowsAdapter != null) {
      rowsAdapter.clear();
    }
  }

  @Override
  public void showSearchResults(SearchResponse searchResponse) {
    // Results that arrive after detachment are dropped.
    if (!isAdded()) {
      return;
    }
    showEmptyState();
    //User has retrieved SearchResult details and hide the recent search history
    hideRecentSearchContainer();
    // A null response leaves the rows empty. Any response sets the session's termsAccepted flag,
    // which showError clears.
    if (searchResponse != null) {
      UserSession.getInstance().setTermsAccepted(true);
      searchResultCount = searchResponse.getTotalCount();
      MixpanelEventManager.incrementSearchCount(getActivity());
      // With zero results the no-result text appears and trending is loaded to fill the screen.
      if (searchResponse.getTotalCount() == 0) {
        if (mNoResultTxt != null) {
          mNoResultTxt.setVisibility(View.VISIBLE);
        }
        if (searchPresenter != null) {
          searchPresenter.loadTrending();
        }
      } else {
        // A non-zero total with an empty asset list adds no row.
        if (AppUtils.isListNotEmpty(searchResponse.getAssetList())) {
          if (mNoResultTxt != null) {
            mNoResultTxt.setVisibility(View.GONE);
          }
          RailContent mRailContent = new RailContent("ContentCardRail", "Algolia Tray", 0, true);
          mRailContent.setAssetList(searchResponse.getAssetList());
          long resultCount = 0;
          SearchConfig algoliaConfig = ConfigManager.getInstance().getAlgoliaConfig();
          // The header shows the capped count. Example: total 250 with max 100 shows "100", total
          // 40 shows "40", and with no config it shows "0". searchResultCount keeps the uncapped
          // total.
          if (algoliaConfig != null) {
            resultCount =
                (searchResponse.getTotalCount() > algoliaConfig.getMaxSearchResult())
                    ? algoliaConfig.getMaxSearchResult()
                    : searchResponse.getTotalCount();
          }
          HeaderItem rowHeaderItem = new HeaderItem(getString(R.string.search_title));
          rowHeaderItem.setDescription(resultCount + "");
          if (rowsAdapter != null) {
            rowsAdapter.add(new ListRow(rowHeaderItem, mRailContent));
          }
        }
      }
    }
  }

  @Override
  public void focusSearchField() {
    // Runs on the UI thread and is skipped when detached.
    if (getActivity() != null) {
      getActivity()
          .runOnUiThread(
              new Runnable() {
                @Override
                public void run() {
                  mSearchEditText.requestFocus();
                  styleSpeechOrbFocused();
                  mSearchEditText.setSelection(mSearchEditText.getText().length());
                }
              });
    }
  }

  @Override
  public void showRecentSearches() {
    // Removing the old views first keeps repeated calls from duplicating items.
    mRecentSearchDetailsLayout.removeAllViews();
    ArrayList<String> listOfRecentSearches =
        PreferenceStore.getStringList(getActivity(), "pref_recent_searches_v3");
    if (AppUtils.isListNotEmpty(listOfRecentSearches)) {
      mRecentSearchParentlayout.setVisibility(View.VISIBLE);
      // newest entries are shown first
      for (int i = listOfRecentSearches.size() - 1; i >= 0; i--) {
        String recentSearch = listOfRecentSearches.get(i);
        if (!TextUtils.isEmpty(recentSearch)) {
          addRecentSearchView(recentSearch);
        }
      }
    } else {
      mRecentSearchParentlayout.setVisibility(View.GONE);
    }
  }

  @Override
  public EditText getSearchField() {
    return mSearchEditText;
  }

  @Override
  public void showQuery(String query) {
  }

  @Override
  public void showMessage(String message) {
    recognizedText = message;
  }

  @Override
  public void showError(VCErrorResponse errorResponse) {
    // Clears the flag that showSearchResults sets, then shows the dialog.
    UserSession.getInstance().setTermsAccepted(false);

    showErrorDialog(errorResponse);
  }

  @Override
  public void refreshOnUiThread() {
    Objects.requireNonNull(getActivity())
        .runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
              }
            });
  }

  @Override
  public void onRetryClicked() {}

  @Override
  public void onItemClicked(
      Presenter.ViewHolder itemViewHolder,
      Object item,
      RowPresenter.ViewHolder rowViewHolder,
      Object row) {

    // Only Asset items are handled. The row is cast to ListRow with a RailContent adapter, which
    // holds for every row this fragment adds.
    if (item == null || !(item instanceof Asset)) return;
    itemClicked = true;
    Asset asset = (Asset) item;
    if (trackClickedItem) {
      pendingItem = asset;
    }
    String layoutType = asset.getLayoutType();
    ListRow listRow = (ListRow) row;

    ((RailContent) listRow.getAdapter()).getTrayNumber();
    String trayName = ((RailContent) listRow.getAdapter()).getTrayName();
    // View-all layouts turn tracking off, so the navigation branch below runs for them even when
    // trackClickedItem was set.
    if ("ViewAllLarge".equals(layoutType)
        || "ViewAllSmall".equals(layoutType)) {
      setTrackClickedItem(false);
    }
    // Records the search context in the session before any navigation reads it.
    UserSession.getInstance().setPreviousScreen("Search");
    UserSession.getInstance().setTrayName(trayName);
    UserSession.getInstance().setTrayNumber(0);
    UserSession.getInstance().setTrayId(null);
    UserSession.getInstance().setFromCarousel("No");
    UserSession.getInstance().setFromRecommendation(false);

    // While tracking, the click stops here with the asset kept in pendingItem.
    if (!trackClickedItem) {
      DebugLog.debugTagged("Item click is called", "onItemClicked: itemclick");
      if ("ViewAllLarge".equalsIgnoreCase(layoutType)
          || "ViewAllSmall".equalsIgnoreCase(layoutType)) {

        // The default endpoint lists trending shows. For an asset whose isAlgoliaSearch is true,
        // the endpoint is empty and the title is the field's current text. This fragment is
        // removed, then the grid replaces the search container with a back-stack entry.
        String viewAllTitle = "";
        String endPoint =
            "content/generic/trending-search?mediaType=include:SHOW&sort=searchCount:desc,viewCount:desc,yearOfRelease:desc";
        if (asset.isAlgoliaSearch() && mSearchEditText != null) {
          endPoint = "";
          viewAllTitle = mSearchEditText.getText().toString();
        }
        FragmentUtils.removeFragment(getFragmentManager(), this);
        FragmentUtils.replaceFragmentWithBackStack(getFragmentManager(),
            R.id.search_container,
            VTViewAllGridFragment.newSearchInstance(endPoint, viewAllTitle,true),
            VTViewAllGridFragment.TAG,0,0);

      } else {
        // The first argument tells a click in the results rail ("Algolia Tray") from one in the
        // popular rail.
        MixpanelEventManager.sendSearchAction(
            "Algolia Tray".equals(trayName),
            searchResultCount,
            searchedText,
            voiceInputUsed,
            asset);

        PlayerNavigator.playOrShowDetails(contentListener, asset, true);
        // Saved after navigation; a null searchedText, as after a click on trending with no
        // search, is skipped by saveRecentSearch.
        saveRecentSearch(searchedText);
      }
    }
  }

  @Override
  public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
    if (rowViewHolder != null) {
      androidx.leanback.widget.HorizontalGridView row1 = ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView();
      if (row1 != null) {
        // Keeps the focused item at 17% of the row's width from the left edge.
        row1.setWindowAlignmentOffsetPercent(17.0F);
      }
    }
  }

  @Override
  public void showTrending(AssetListResponse assetListResponse) {
    // Clears rows and adds a popular row only for a non-empty list, whose size becomes
    // searchResultCount. The trace is stopped in every case.
    showEmptyState();
    if (rowsAdapter != null) {
      if (assetListResponse != null
          && AppUtils.isListNotEmpty(assetListResponse.getAssetList())) {
        searchResultCount = assetListResponse.getAssetList().size();
        RailContent mRailContent =
            new RailContent(
                "ContentCardRail", "Popular Search Tray", 0, true);
        mRailContent.setAssetList(assetListResponse.getAssetList());

        HeaderItem rowHeaderItem = new HeaderItem(getString(R.string.popular_search_title));

        rowsAdapter.add(new ListRow(rowHeaderItem, mRailContent));
      }
    }
    PerformanceTracer.FACTORY.getInstance().stopTrace();
  }

  /**
   * Holds one recent-search item's text view. Focus swaps its text style and font between focused
   * and normal.
   */
  public class RecentSearchHolder {

    @BindView(R.id.recent_search_textview)
    public TextView recentSearchTextView;

    public RecentSearchHolder(View view) {
      ButterKnife.bind(this, view);
    }

    @OnFocusChange(R.id.recent_search_textview)
    public void onFocusChanged(View view, boolean hasFocus) {
      if (hasFocus) {
        recentSearchTextView.setTextAppearance(
            view.getContext(), R.style.recent_search_item_focussed);
        FontManager.getInstance()
            .applyNamedFont(recentSearchTextView, getString(R.string.rubik_medium));
      } else {
        recentSearchTextView.setTextAppearance(view.getContext(), R.style.recent_search_item);
        FontManager.getInstance()
            .applyNamedFont(recentSearchTextView, getString(R.string.rubik_regular));
      }
    }

    @OnClick(R.id.recent_search_textview)
    public void onRecentSearchClicked() {
      // Set before setText so the debounced emission this causes is treated as a click, not
      // typing. A text of three or more characters is still searched.
      ignoreTextChange = true;
      voiceInputUsed = true;
      if (viewReady) {
        MixpanelEventManager.sendSearchStart();
        viewReady = false;
      }
      if (mSearchEditText != null) {
        if (recentSearchTextView != null && recentSearchTextView.getText() != null) {
          String recentSearched = recentSearchTextView.getText().toString();

          mSearchEditText.setText(recentSearched);
          MixpanelEventManager.sendRecentSearchClicked(recentSearched);
        }
      }
      // Clears old rows and hides the recent list until new results arrive.
      if (rowsAdapter != null) {
        rowsAdapter.clear();
      }
      hideRecentSearchContainer();
    }
  }

  @androidx.annotation.NonNull
  private View.OnClickListener createNoOpClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //do nothing
      }
    };
  }

  private void setupSpeechOrb() {
    // The orb is hidden in both branches. For manufacturers other than the one compared, its focus
    // also switches the presenter's show-all mode and the accent or grey styling.
    if (Build.MANUFACTURER != null && !Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
      mSpeechOrbView.setVisibility(View.GONE);
      //Request for speech orb focus
      mSpeechOrbView.requestFocus();
      searchPresenter.setShowAll(true);
      styleSpeechOrbFocused();

      mSpeechOrbView.setOnFocusChangeListener(
          new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
              if (focus) {
                searchPresenter.setShowAll(true);
                styleSpeechOrbFocused();
              } else {
                searchPresenter.setShowAll(false);
                mSpeechOrbView.setOrbColor(
                    ContextCompat.getColor(
                        Objects.requireNonNull(getActivity()),
                        R.color.lb_grey));
                mSpeechOrbView.setOrbIcon(
                    ContextCompat.getDrawable(getActivity(), R.drawable.ic_speech_non_focus));
              }
            }
          });
    } else {
      mSpeechOrbView.setVisibility(View.GONE);
    }
  }

  /**
   * Optional callback a host activity can implement; captured in onAttach.
   */
  public interface SearchHost {
    void onSearchStateChanged(boolean isShown, boolean shouldReveal);
  }
}
