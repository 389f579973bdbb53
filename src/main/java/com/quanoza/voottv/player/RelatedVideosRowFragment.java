/*
 * Shows a horizontal row of related or up-next assets in the player and runs an auto-play
 * countdown over it. onCreateView binds the views and creates the presenter, adapter and event
 * subscription, so it must run before startUpNext, requestUpNext or reset. Those calls ask the
 * presenter for assets, and the presenter answers through showRelatedVideos, which fills the
 * adapter and then notifies the parent fragment's UpNextListener and the CompletionCallback.
 * startAutoPlayTimer then fills the progress bar one tick per second, and at full progress it
 * hands selectedAsset to the listener unless the timer was cancelled.
 */
package com.quanoza.voottv.player;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.analytics.MixpanelEventManager;
import app.tv.util.MetadataFormatter;
import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.asset.model.Tray;
import app.ui.base.BaseFragment;
import app.util.AppUtils;
import app.util.DebugLog;
import app.event.EventListener;
import app.event.EventSubscriber;
import playback.presenter.CardListAdapter;
import playback.presenter.RelatedVideosContract;
import playback.presenter.RelatedVideosPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Upnextrow fragment which displays the Upnext items.
 */
public class RelatedVideosRowFragment extends BaseFragment
    implements RelatedVideosContract.RelatedVideosView, EventListener, CardListAdapter.CardActionListener {

  public static final int MIN_ROWS = 3;
  /**
   * Item limit that setFirstLoad puts on the adapter, whichever flag it is given.
   */
  public static final int DEFAULT_ROWS = 5;
  public static final int PAGE_SIZE = 10;
  /**
   * Seconds between countdown ticks.
   */
  public static final int TICK_SECONDS = 1;
  /**
   * Progress value at which the countdown counts as finished and selects the asset.
   */
  public static final int PROGRESS_MAX = 100;
  public static final String TAG = RelatedVideosRowFragment.class.getSimpleName();
  /**
   * When true, showRelatedVideos shows only the first asset, and focusing a card makes it the
   * asset the countdown will select.
   */
  public boolean isFirstLoad;

  public Unbinder unbinder;

  public RelatedVideosPresenterImpl presenter;
  public UpNextListener listener;
  public CardListAdapter adapter;
  public CompletionCallback completionCallback;

  /**
   * Tray whose title and layout drive the header and card layout; showRelatedVideos treats a null
   * tray like an empty result.
   */
  public Tray upNextItem;
  public Asset selectedAsset;
  /**
   * Checked before each tick is scheduled and again after it fires, so setting it stops the chain
   * at the next tick.
   */
  public boolean isTimerCancelled;
  /**
   * Set when the last card gains selection, so the next page is appended instead of replacing the
   * row; showRelatedVideos consumes it once.
   */
  public boolean skipAdapterClear;
  public Asset currentAsset;
  public String selectedAssetId;

  public boolean isFirstTimeSelected;
  public int position;
  /**
   * Last progress value, from 0 to PROGRESS_MAX.
   */
  public int countdownProgress;
  private int countdownTicks;
  /**
   * Holds only the most recently scheduled tick, which is the one still pending.
   */
  private Disposable countdownDisposable;

  public EventSubscriber tracker;

  /* Up Next View Fields */
  @BindView(R.id.up_next_progress_bar)
  public ProgressBar mProgressBar;
  @BindView(R.id.up_next_progress_bar_layout)
  public View mProgressBarLayout;
  @BindView(R.id.related_items_header)
  public VTTextView mRelatedItemHeader;
  @BindView(R.id.related_items_header_layout)
  public ConstraintLayout mRelatedItemHeaderLayout;
  @BindView(R.id.related_view)
  public HorizontalGridView mRelatedVideoListView;
  @BindView(R.id.upnext_cancel_button)
  public VTButton mUpNextCancelButton;

  @Override
  public void onEvent(Object object) {
    // Do nothing.
  }

  @Override
  public void onItemFocused(Asset asset) {
    DebugLog.debugTagged(TAG, "Inside onItemFocus, isFirstTimeSelected: " + isFirstTimeSelected);
    if (asset != null && listener != null) {
      // The selection target is only tracked during a first load; later focus events are still
      // forwarded to the listener.
      if (isFirstLoad) {
        selectedAsset = asset;
        if (!isFirstTimeSelected) {
          isFirstTimeSelected = true;
        }
      }
      listener.onItemFocused(position, asset);
    }
  }

  @Override
  public void onItemClicked(Asset asset) {
    if (asset != null && listener != null) {
      // The tray title is passed as the selection location, with "NULL" when there is no tray or
      // title.
      String title = (upNextItem != null && !TextUtils.isEmpty(upNextItem.getTitle())) ? upNextItem.getTitle() : "NULL";
      listener.onUpNextSelected(asset, title);
    }
  }

  /**
   * Listener if there is no upNext data to load or if the data is loaded..
   *
   * @param asset loaded asset list, may be null or empty.
   */
  @Override
  public void showRelatedVideos(AssetListResponse asset) {

    // The presenter can answer after the fragment has left its activity, and getResources below
    // would fail then.
    if (!isAdded()) {
      return;
    }
    if (asset != null && AppUtils.isListNotEmpty(asset.getAssetList()) && upNextItem != null) {

      List<Asset> list = asset.getAssetList();
      if (!android.text.TextUtils.isEmpty(upNextItem.getTitle())) {
        mRelatedItemHeader.setText(upNextItem.getTitle());
      }
      //If this tray is of type Recommendation, we populate the tray with appropriate label
      if (MetadataFormatter.isRecommendationTray(upNextItem) && !TextUtils.isEmpty(asset.getLabel())) {
        mRelatedItemHeader.setText(asset.getLabel());
      }

      if (adapter != null) {
        // Keeping the old items here is what turns a page load triggered from the last card into
        // an append.
        if (!skipAdapterClear) {
          adapter.clear();
        } else {
          skipAdapterClear = false;
        }
        adapter.setLayout(upNextItem.getLayout());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRelatedItemHeaderLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams gridViewMarginLayoutParams = (ViewGroup.MarginLayoutParams) mRelatedVideoListView.getLayoutParams();
        Resources resources = getResources();
        // A first load shows one card flush left with extra space below, and the later branch
        // shows the whole list aligned with the player controls.
        if (isFirstLoad) {
          showFirstItem(list);
          marginLayoutParams.setMarginStart(resources.getDimensionPixelSize(R.dimen.margin_0));
          gridViewMarginLayoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_27);
        } else {
          adapter.setItems(list);
          // Replaces the DEFAULT_ROWS limit from setFirstLoad with -1, the same value reset uses.
          adapter.setMaxItems(-1);
          marginLayoutParams.setMarginStart(resources.getDimensionPixelSize(R.dimen.player_control_left_margin));
          gridViewMarginLayoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_0);
          // Sets how far from the left edge the grid keeps the focused card, as a percentage of
          // its width.
          if ("ContentAroundContentRail".equalsIgnoreCase(upNextItem.getLayout())) {
            mRelatedVideoListView.setWindowAlignmentOffsetPercent(25.5f);
          } else {
            mRelatedVideoListView.setWindowAlignmentOffsetPercent(21.0f);
          }
        }
      }
    } else if (listener != null) {
      // An empty or missing result sends the stored position, so the parent can restart from
      // there.
      listener.onUpNextUnavailable(position);
    }
    // Runs on both the filled and the empty path, so a caller of requestUpNext hears back either
    // way.
    if (completionCallback != null) {
      completionCallback.onComplete();
    }
  }

  @Override
  public void showRelatedError() {
    // do nothing
  }

  /**
   * Ends up-next handling as an empty result would, and never selects an asset.
   */
  public void onPlaybackComplete() {
    if (completionCallback != null) {
      completionCallback.onComplete();
    }
    if (listener != null) {
      listener.onUpNextUnavailable(position);
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    // Only a parent fragment implementing UpNextListener is used, and otherwise every callback to
    // the listener is skipped.
    if (getParentFragment() != null && getParentFragment() instanceof UpNextListener) {
      listener = (UpNextListener) getParentFragment();
    }
  }

  @OnClick(R.id.upnext_cancel_button)
  public void onCancelUpNextButtonClicked() {
    // Any pending tick still fires once, sees this flag and stops without rescheduling.
    isTimerCancelled = true;
    MixpanelEventManager.sendPlayerAction("Cancelled Up Next", selectedAsset);
    if (listener != null) {
      listener.hideUpNextTray();
    }
  }

  @Override
  public void setLoading(boolean isLoading) {
    // do nothing
  }

  @Override
  public void onRetryClicked() {
    // do nothing
  }

  /**
   * Advances the countdown progress once a second until it reaches the maximum, then selects the up next asset.
   *
   * @param countDownTime number of ticks needed to reach full progress
   */
  private void startCountdown(long countDownTime) {
    if (!isTimerCancelled) {
      // Each tick is a one-shot Completable delayed on the io scheduler and completed on the main
      // thread, and each completion schedules the next. With countDownTime 4, ticks give 25, 50,
      // 75 and 100. With 3 they give 33, 66 and 100 through integer division. A countDownTime of 0
      // or less jumps straight to 100 on the first tick.
      countdownDisposable = Completable.complete().delay(TICK_SECONDS, TimeUnit.SECONDS)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
        countdownTicks++;
        countdownProgress = countDownTime > 0
            ? (int) Math.min(PROGRESS_MAX, countdownTicks * PROGRESS_MAX / countDownTime) : PROGRESS_MAX;
        if (mProgressBar != null) {
          mProgressBar.setProgress(countdownProgress);
        }
        DebugLog.debugTagged(TAG, "countDownProgress: " + countdownProgress);
        if (!isTimerCancelled) {
          if (countdownProgress < 100) {
            startCountdown(countDownTime);
          } else {
            // Selection is posted as a separate message on the main looper, so it runs after the
            // current tick callback has finished.
            new Handler().post(() -> {
              if (listener != null) {
                String title = (upNextItem != null && !TextUtils.isEmpty(upNextItem.getTitle())) ? upNextItem.getTitle() : "NULL";
                listener.onUpNextSelected(selectedAsset, title);
              }
            });
          }
        } else {
          DebugLog.debugTagged(TAG, "updateCountdownTimer cancelTimer");
        }
      }).subscribe();
    } else {
      DebugLog.debugTagged(TAG, "updateCountdownTimer cancelTimer");
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.related_video_lyt, container, false);
    if (view != null) {
      // Binding must come before setupAdapter, which uses the bound grid view.
      unbinder = ButterKnife.bind(this, view);
    }
    // The presenter and its resume call are made with every view creation, and onDestroyView
    // releases it.
    presenter = new RelatedVideosPresenterImpl(this, dataManager);
    presenter.resume();

    tracker = new EventSubscriber();
    // Registers this fragment as an EventListener, though onEvent ignores every event.
    tracker.subscribe(dataManager, TAG, this);
    setupAdapter();
    return view;
  }

  /**
   * Sets the adapter on {@link androidx.leanback.widget.HorizontalGridView} {@link #mRelatedVideoListView}.
   */
  private void setupAdapter() {
    adapter = new CardListAdapter(getContext(), this);
    mRelatedVideoListView.setAdapter(adapter);
    setupChildSelectListener();
  }

  private void setupChildSelectListener() {
    mRelatedVideoListView
        .setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
          @Override
          public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder view, final int position, int id) {
            super.onChildViewHolderSelected(parent, view, position, id);
            // A position of -1 means no child is selected.
            if ((position != -1) && adapter != null) {
              DebugLog.debugTagged(TAG, "Inside setChildSelectListener::" + position + "mAdapter size::" + adapter.items.size());
              // Reaching the last item loads the next page
              if (position == adapter.getItemCount() - 1) {
                if (presenter != null) {
                  // Set before the request so the page that comes back is appended to the current
                  // cards.
                  skipAdapterClear = true;
                  presenter.onRelatedLoaded(currentAsset, upNextItem);
                }
              }
            }
          }
        });
  }

  /**
   * Shows the up next controls if the adapter has items.
   *
   * @return whether the up next controls were shown
   */
  public boolean showUpNextControls() {
    // Needs at least one card; the progress bar is reset to 0 and the cancel button is shown, but
    // the progress layout is left for startAutoPlayTimer to show.
    if (adapter != null && adapter.getItemCount() > 0 && mRelatedVideoListView != null) {
      if (mProgressBar != null) {
        mProgressBar.setProgress(0);
      }

      if (mUpNextCancelButton != null) {
        mUpNextCancelButton.setVisibility(View.VISIBLE);
      }
      return true;
    }
    return false;
  }

  @Override
  public void onDestroyView() {
    // reset writes to bound views, so it runs before unbinding.
    reset();
    if (tracker != null) {
      tracker.unsubscribe();
    }
    if (presenter != null) {
      presenter.release();
    }
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    super.onDestroyView();
  }

  public boolean hasRelatedContent() {
    // True only when a tray is set and the adapter holds at least one card.
    return (upNextItem != null) && (adapter != null) && adapter.getItemCount() > 0;
  }

  public void requestRowFocus() {
    View v = getView();
    if (v != null) {
      v.requestFocus();
    }
  }

  public void setFirstLoad(boolean firstLoad) {
    isFirstLoad = firstLoad;
    // Caps the adapter at DEFAULT_ROWS whether the flag is true or false, so the cap also holds
    // after reset until a later non-first load lifts it.
    if (adapter != null) {
      adapter.setMaxItems(DEFAULT_ROWS);
    }
  }

  /**
   * Shows only the first item of the list in the adapter.
   *
   * @param data Item list
   */
  private void showFirstItem(List<Asset> data) {
    // On an empty or null list the adapter keeps whatever it held.
    if (AppUtils.isListNotEmpty(data)) {
      Asset item = data.get(0);
      List<Asset> firstMediaItem = new ArrayList<Asset>();
      firstMediaItem.add(item);

      adapter.setItems(firstMediaItem);

    }
  }

  public void startAutoPlayTimer(long countdown) {
    // The setup is posted to the calling thread's looper, so it runs after the current message
    // finishes.
    new Handler().post(() -> {
      DebugLog.debugTagged(TAG, "Inside startAutoPlayTimer");
      isFirstTimeSelected = true;
      isTimerCancelled = false;
      // Disposing first stops any earlier tick chain, so two countdowns never advance the same
      // counters.
      disposeCountdown();
      countdownProgress = 0;
      countdownTicks = 0;
      if (mProgressBarLayout != null) {
        mProgressBarLayout.setVisibility(View.VISIBLE);
      }
      startCountdown(countdown);
    });

  }

  /**
   * Requests the up next items for the given asset from the presenter.
   */
  public void requestUpNext(String accountId, Asset selectedAsset, final CompletionCallback callback) {
    // Stored for showRelatedVideos, which calls it once the result arrives.
    completionCallback = callback;
    setFirstLoad(true);
    if (selectedAsset != null) {
      this.selectedAssetId = selectedAsset.getId();
    }
    // A new tray titled with the up-next string replaces any tray set by startUpNext, so its title
    // becomes the header.
    upNextItem = new Tray();
    upNextItem.setTitle(getString(R.string.up_next));
    if (presenter != null) {
      presenter
          .loadRelatedByCategory(accountId, selectedAsset);

    }
  }

  /**
   * Its a setter for upNextTray , currentasset , position , is to initialize these items and also reset other params to default for new stream.
   *
   * @param position     position of the current stream
   * @param currentAsset asset being played
   * @param upNextTray   tray to load the up next items from
   */
  public void startUpNext(int position, Asset currentAsset, Tray upNextTray) {
    // reset clears the previous stream's cards, timer and flags, and stops the presenter, before
    // the new load starts.
    reset();
    this.position = position;
    this.currentAsset = currentAsset;
    this.upNextItem = upNextTray;
    if (upNextTray != null && presenter != null) {
      presenter.loadRelatedVideos(currentAsset, upNextTray);
    }
  }

  /**
   * Resets the entire upNextParameters.
   */
  public void reset() {

    if (adapter != null) {
      // Clears the no-limit value here, but setFirstLoad below then sets the DEFAULT_ROWS limit.
      adapter.setMaxItems(-1);
      adapter.clear();
      adapter.notifyDataSetChanged();
    }
    // The header is written without a null check, so this needs the views still bound.
    mRelatedItemHeader.setText("");
    disposeCountdown();
    countdownProgress = 0;
    countdownTicks = 0;
    isFirstTimeSelected = false;
    position = 0;
    currentAsset = null;
    isTimerCancelled = false;
    selectedAsset = null;
    selectedAssetId = null;
    setFirstLoad(false);
    if (mProgressBarLayout != null) {
      mProgressBarLayout.setVisibility(View.GONE);
    }
    if (mProgressBar != null) {
      mProgressBar.setProgress(0);
    }
    if (mUpNextCancelButton != null) {
      mUpNextCancelButton.setVisibility(View.GONE);
    }
    if (presenter != null) {
      presenter.stop();
    }
  }

  private void disposeCountdown() {
    if (countdownDisposable != null) {
      countdownDisposable.dispose();
      countdownDisposable = null;
    }
  }

  /**
   * Cancels the countdown timer.
   */
  public void cancelTimer() {
    DebugLog.debugTagged(TAG, "Inside cancelTimer");
    // Only sets the flag; the pending tick still updates the progress bar once before stopping.
    isTimerCancelled = true;
  }

  /**
   * Creates a new instance of this fragment.
   */
  public static RelatedVideosRowFragment newInstance() {
    return new RelatedVideosRowFragment();
  }

  /**
   * This interface is to broadcast the focus in any of the cardItem or display the current item,play the next video or in case no videos are loaded send the current position in video.
   */
  public interface UpNextListener {

    /**
     * location receives the tray title, or "NULL" when there is none.
     */
    void onUpNextSelected(Asset asset, String location);

    /**
     * restartPosition receives the position given to startUpNext, or 0 after reset.
     */
    void onUpNextUnavailable(int restartPosition);

    /**
     * Called for every focused card, together with the stored stream position.
     */
    void onItemFocused(int position, Asset asset);

    /**
     * Called from the cancel button after the timer flag is set.
     */
    void hideUpNextTray();

    void onTimerTick(long timeLeft);
  }

  public interface CompletionCallback {
    void onComplete();
  }

  public interface LayoutType {
    int LAYOUT_ONE = 1;
    int LAYOUT_TWO = 2;
    int LAYOUT_THREE = 3;
  }
}
