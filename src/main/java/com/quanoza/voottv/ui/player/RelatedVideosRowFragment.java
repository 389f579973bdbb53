/*
 * Shows a horizontal row of related videos under the player and drives auto-play of the next one.
 * A presenter fetches a playlist and tray pages and calls back into onPlayListLoaded and
 * onModulesLoaded. Those callbacks tag items with headers and focus flags and append them to the
 * adapter, while focusIndex tracks where the next video sits. The host calls loadRelatedContent to
 * reset state, then startAutoPlayWithTimer, dismissAutoPlay and scrollToFocus drive the
 * highlighted card. Bus events either switch playback through PlayerActivity or fetch more
 * playlist items keyed on the first item's id.
 */
package com.quanoza.voottv.ui.player;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.data.model.TrayResponse;
import com.quanoza.voottv.data.model.content.ContentModule;
import com.quanoza.voottv.data.model.content.ContentResponse;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.data.model.content.TrayData;
import com.quanoza.voottv.data.model.playlist.PlayListAsset;
import com.quanoza.voottv.data.model.playlist.PlayListResponse;
import com.quanoza.voottv.events.DataBindable;
import com.quanoza.voottv.events.EventBus;
import com.quanoza.voottv.events.EventManager;
import com.quanoza.voottv.events.model.AutoPlayEvent;
import com.quanoza.voottv.events.model.ContentEvent;
import com.quanoza.voottv.events.model.NextVideoRequest;
import com.quanoza.voottv.network.ApiClient;
import com.quanoza.voottv.ui.adapters.RelatedVideosAdapter;
import com.quanoza.voottv.ui.common.BaseFragment;
import com.quanoza.voottv.ui.viewHolder.ShowsCardViewHolder;
import com.quanoza.voottv.ui.widgets.EndlessScrollListener;
import com.quanoza.voottv.ui.widgets.customRecyclerView.caching.CachingItemDecoration;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.ConfigManager;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class RelatedVideosRowFragment extends BaseFragment implements DataBindable, RelatedVideosContract.PlayerCallback {
    @Inject
    public ApiClient networkClient;
    @Inject
    public EventBus presenterApi;
    public static final String TAG = RelatedVideosRowFragment.class.getSimpleName();
    @BindView(R.id.related_view)
    RecyclerView mRelatedVideoListView;
    private CachingItemDecoration cachingDecoration;
    private TrayData headerInfo;
    private TrayData pageInfo;
    /**
     * Adapter index of the card that auto-play highlights; it grows by the number of previous
     * items each time such items are loaded, and loadRelatedContent resets it to 0.
     */
    private int focusIndex = 0;
    /**
     * Mirrors the endless scroll listener's loading state; an AutoPlayEvent fetches only when this
     * is true, and clears it.
     */
    private boolean loadingMore = false;
    /**
     * True until a playlist response brings next items; while true, onModulesLoaded appends tray
     * items and onLoadMore fetches nothing.
     */
    private boolean firstPage = true;
    private PlayListResponse playList;
    private RelatedVideosPresenter presenter;
    private RelatedVideosAdapter adapter;
    /**
     * Guard so loadPageInfo asks for the tray page at most once per loadRelatedContent.
     */
    private boolean nextPageRequested = false;
    private EventManager eventManager;
    /**
     * Set while an auto-play countdown is showing; it blocks both playlist fetch paths and decides
     * which card setItemsFocus highlights.
     */
    private boolean autoPlayActive = false;
    /**
     * Lets scrollToFocus act only once after each loadRelatedContent.
     */
    private boolean initialFocus = true;
    private String contentId;
    private LinearLayoutManager layoutManager;
    private boolean upScrolled;
    /**
     * First of the playlist's next items; when null, startAutoPlay schedules a NextVideoRequest
     * instead of highlighting a card.
     */
    private MediaItem nextVideo;
    /**
     * Pending delayed NextVideoRequest, disposed in onDestroy so it cannot post after the fragment
     * is destroyed.
     */
    private Disposable nextVideoDisposable;

    /**
     * Returns null rather than an empty list when there are no previous items, so callers test
     * only for null.
     */
    private List<MediaItem> getPreviousItems(PlayListAsset playListAsset) {
        List<MediaItem> previousItems = null;
        if (playListAsset.getPrevious() != null && playListAsset.getPrevious().size() > 0) {
            previousItems = playListAsset.getPrevious();
        }
        return previousItems;
    }

    /**
     * Marks the item at position for the auto-play countdown and, if its card is currently laid
     * out, starts the progress animation on it directly; positions past the end or holding null
     * are ignored.
     */
    private void focusItem(int position, boolean focus, long timer, boolean scroll) {
        Log.d(TAG, "setFocusToLastView: " + position);
        if ((position < adapter.getItems().size()) && ((adapter.getItem(position)) != null)) {
            MediaItem mediaItem = adapter.getItem(position);
            mediaItem.setNextItem(focus);
            mediaItem.setTimerValue(timer);
            mediaItem.setAutoPlayShow(true);
            adapter.setTimerValue(timer);
            RecyclerView.ViewHolder viewHolder = mRelatedVideoListView.findViewHolderForAdapterPosition(position);
            Log.d("View holder", "view holder: " + viewHolder);
            if (viewHolder != null) {
                if (viewHolder instanceof ShowsCardViewHolder) {
                    ((ShowsCardViewHolder) viewHolder).showAutoPlayProgress(true, timer);
                }
            }
            if (scroll) {
                mRelatedVideoListView.scrollToPosition(position);
            }
        }
    }

    /**
     * Does nothing until a playlist response has arrived.
     */
    private void startAutoPlay(long timer, boolean scroll) {
        if (playList != null) {
            if (nextVideo != null) {
                focusItem(focusIndex, false, timer, scroll);
            } else {
                // No next item in the playlist: request one after a delay
                nextVideoDisposable = Completable.complete()
                        .delay(11000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(new Action() {
                            @Override
                            public void run() {
                                // Posted on the main thread once the 11000 ms delay has passed.
                                eventBus.post(new NextVideoRequest());
                            }
                        })
                        .subscribe();
            }
        }
    }

    /**
     * Called only from onScrollDirection, once; every call would add another listener to the list.
     */
    private void addLoadMoreListener(LinearLayoutManager layoutManager) {

        //Endless Listener
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.d("Load more", "onLoadMore: is called");
                // Skips while the first page is still showing or auto-play is counting down;
                // otherwise requests more items anchored on the last loaded media id.
                if (!firstPage && !autoPlayActive) {
                    presenter.fetchPlayList(contentId, getLastMediaId(), 1);
                }
            }

            @Override
            public void onLoadingChanged(boolean load) {
                // Kept so onEvent can tell whether a load is in progress.
                loadingMore = load;
            }
        };
        mRelatedVideoListView.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Sets itemsType as the header on every item and clears its next-item flag, but only when
     * itemsType is non-null and headerInfo has a title; otherwise the items are left unchanged.
     */
    private void applyHeaderName(String itemsType, ArrayList<MediaItem> resultItems) {
        if (itemsType != null) {
            if (resultItems.size() > 0) {
                for (int s = 0; s < resultItems.size(); s++) {
                    if (headerInfo != null && headerInfo.getTitle() != null) {
                        resultItems.get(s).setHeaderName(itemsType);
                        resultItems.get(s).setNextItem(false);
                    }
                }
            }
        }
    }

    /**
     * Flags every item with a re-tray value of 1; an empty list is a no-op.
     */
    private void markReTrayItems(List<MediaItem> items) {

        for (int i = 0; i < items.size(); i++) {
            items.get(i).setISReTray(1);
        }
    }

    private List<MediaItem> getNextItems(PlayListAsset playListAsset) {
        List<MediaItem> nextItems = null;
        if (playListAsset.getNext() != null && playListAsset.getNext().size() > 0) {
            nextItems = playListAsset.getNext();
        }
        return nextItems;
    }

    /**
     * Keeps the earlier nextVideo when nextItems is null or empty.
     */
    private void setNextVideo(List<MediaItem> nextItems) {
        if (nextItems != null && nextItems.size() > 0) {
            nextVideo = nextItems.get(0);
        }
    }

    public static RelatedVideosRowFragment newInstance() {
        RelatedVideosRowFragment fragment = new RelatedVideosRowFragment();
        return fragment;
    }

    /**
     * Sets item focus on each item; null or empty lists are ignored.
     */
    private void markItemsFocus(List<MediaItem> nextItems) {
        if (nextItems != null) {
            if (nextItems.size() > 0) {
                for (int i = 0; i < nextItems.size(); i++) {
                    nextItems.get(i).setItemFocus(true);
                }
            }
        }
    }

    /**
     * Uses the page title from setPageInfo and does nothing until that has been called.
     */
    private void applyPageHeader(List<MediaItem> items) {
        if (pageInfo != null && items != null) {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setHeaderName(pageInfo.getTitle());
                }
            }
        }
    }

    /**
     * Needs mRelatedVideoListView bound, so it runs after ButterKnife.bind in onCreateView; the
     * adapter starts with an empty list.
     */
    private void setupAdapter() {
        adapter = new RelatedVideosAdapter(getActivity(), new ArrayList<MediaItem>());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRelatedVideoListView.setLayoutManager(layoutManager);
        mRelatedVideoListView.setAdapter(adapter);
        // Created here but only attached to the list by setDecorationEnabled(true).
        cachingDecoration = new CachingItemDecoration(adapter);
        RecyclerView.ItemAnimator animator = mRelatedVideoListView.getItemAnimator();
        // Turning off change animations keeps notifyItemChanged and notifyDataSetChanged from
        // crossfading cards each time their focus flags change.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

    }

    /**
     * Flags the item just before focusIndex as the next item, e.g. focusIndex 3 flags index 2;
     * nothing happens at index 0 or when that index is out of range.
     */
    private void focusPreviousItem() {
        if (focusIndex != 0) {
            if (adapter.getItems() != null) {
                if (((focusIndex - 1) < adapter.getItems().size()) && ((adapter.getItem(focusIndex - 1)) != null)) {
                    adapter.getItem(focusIndex - 1).setNextItem(true);
                }
            }
        }
    }

    @Override
    public void onModulesLoaded(TrayResponse response) {
        if (response != null) {
            if (firstPage) {
                //first page
                List<ContentModule> modules = response.getModules();
                if (modules != null && !modules.isEmpty() && modules.get(0) != null) {
                    List<MediaItem> relatedVideoItems = modules.get(0).getItems();
                    if (relatedVideoItems != null && relatedVideoItems.size() > 0) {
                        markReTrayItems(relatedVideoItems);
                        applyPageHeader(relatedVideoItems);
                        adapter.addItems(relatedVideoItems);
                        focusPreviousItem();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Resets auto-play and paging state before asking the presenter for new related content;
     * firstPage is left alone here and is set by the playlist response.
     */
    public void loadRelatedContent(ContentResponse content, String category) {
        focusIndex = 0;
        autoPlayActive = false;
        initialFocus = true;
        nextVideo = null;
        nextPageRequested = false;
        presenter.fetchRelatedContent(content, category);
    }

    @Override
    public void setPageInfo(TrayData pageInfo) {
        this.pageInfo = pageInfo;
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onPlayListLoaded(PlayListResponse response) {
        // Triggers the one-time tray page request before the playlist is merged.
        loadPageInfo();
        playList = response;
        PlayListAsset playListAsset = response.getPlayListAsset();
        ArrayList<MediaItem> resultItems = new ArrayList<>();
        if (playListAsset != null) {
            List<MediaItem> nextItems = getNextItems(playListAsset);
            List<MediaItem> previousItems = getPreviousItems(playListAsset);
            // The scrolling position picks how the response is merged: -1 replaces the list, 0
            // adds previous items, 1 adds next items; any other value is ignored.
            switch (response.getScrollingPosition()) {
                case -1:
                    adapter.clearItems();
                    loadingMore = false;
                    firstPage = true;
                    if (previousItems != null) {
                        // Example: with focusIndex 0 and 3 previous items, focusIndex becomes 3,
                        // the index of the first next item in resultItems, which is nextVideo.
                        focusIndex = focusIndex + previousItems.size();
                        resultItems.addAll(previousItems);
                        applyHeaderName(getContentTypeLabel(), resultItems);
                    }

                    if (nextItems != null) {
                        setNextVideo(nextItems);
                        // Having next items ends the first-page state, which enables onLoadMore
                        // and stops tray modules from being merged.
                        firstPage = false;
                        resultItems.addAll(nextItems);
                        if (headerInfo != null) {
                            // The copy holds the same item objects, so the header is still set on
                            // the items already added to resultItems.
                            applyHeaderName(headerInfo.getTitle(), new ArrayList<>(nextItems));
                        }
                    }

                    adapter.addItems(resultItems);
                    break;
                case 0:
                    if (previousItems != null) {
                        focusIndex = focusIndex + previousItems.size();
                        resultItems.addAll(previousItems);
                        // Previous items get the content type label while on the first page,
                        // otherwise the header tray title.
                        if (firstPage) {
                            applyHeaderName(getContentTypeLabel(), resultItems);
                        } else if (headerInfo != null) {
                            applyHeaderName(headerInfo.getTitle(), resultItems);
                        }
                        markItemsFocus(resultItems);
                        adapter.addItems(resultItems);
                    }
                    break;
                case 1:
                    if (nextItems != null) {
                        markItemsFocus(nextItems);
                        resultItems.addAll(nextItems);
                        if (headerInfo != null) {
                            applyHeaderName(headerInfo.getTitle(), resultItems);
                        }
                    }

                    adapter.addItems(resultItems);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setHeader(TrayData headerInfo) {
        this.headerInfo = headerInfo;
    }

    @Override
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onEvent(Object event) {
        AppLogger.log(TAG, "onEventTrigger: " + event.toString());
        if (event instanceof ContentEvent) {
            ContentEvent contentEvent = (ContentEvent) event;
            if (adapter != null && contentEvent.getMediaId() != null) {
                String newContentId = contentEvent.getMediaId();
                if (getActivity() != null) {
                    // The host activity must be a PlayerActivity for this cast to succeed.
                    PlayerActivity playerActivity = (PlayerActivity) getActivity();
                    playerActivity.refreshPlayback(newContentId);
                }
            }
        }
        if (event instanceof AutoPlayEvent) {
            // Acts only while the endless listener reports loading, and clears that flag so one
            // event makes at most one request, keyed on the first item's id.
            if (contentId != null && getFirstMediaId() != null && loadingMore) {
                loadingMore = false;
                if (!autoPlayActive) {
                    presenter.fetchPlayList(contentId, getFirstMediaId(), 0);
                }
            }
        }
    }

    private void loadPageInfo() {
        // nextPageRequested is set even when no next page API exists, so the check is not repeated
        // until loadRelatedContent clears it.
        if (!nextPageRequested) {
            if (pageInfo != null && pageInfo.getNextPageAPI() != null) {
                presenter.fetchTrayPage(pageInfo);
            }
            nextPageRequested = true;
        }
    }

    /**
     * A content type of Full Episode, compared case-insensitively, maps to the Full Episode label
     * and any other type to the Clips label; returns null when there is no playlist, no current
     * item or no configured label.
     */
    private String getContentTypeLabel() {
        if (getContentType2() != null) {
            if (getContentType2().equalsIgnoreCase("Full Episode")) {
                if (ConfigManager.getInstance().getLabel("Full Episode") != null) {
                    return ConfigManager.getInstance().getLabel("Full Episode").getText();
                }
            } else {
                if (ConfigManager.getInstance().getLabel("Clips") != null) {
                    return ConfigManager.getInstance().getLabel("Clips").getText();
                }
            }
        }
        return null;
    }

    /**
     * Reads the content type of the first current item in the last playlist response.
     */
    private String getContentType2() {
        if (playList != null) {
            PlayListAsset playListAsset = playList.getPlayListAsset();
            if (playListAsset != null) {
                if (playListAsset.getCurrent() != null) {
                    if (playListAsset.getCurrent() != null && playListAsset.getCurrent().size() > 0) {
                        return playListAsset.getCurrent().get(0).getContentType();
                    }
                }

            }
        }
        return null;
    }

    @Override
    public void onPageReset() {
        firstPage = true;
    }

    /**
     * Clears the adapter's shared focus request, attaches the decoration and highlights the card
     * at focusIndex with the countdown, scrolling to it.
     */
    public void startAutoPlayWithTimer(long timer) {
        autoPlayActive = true;
        setDecorationEnabled(true);
        RelatedVideosAdapter.focusRequested = false;
        RelatedVideosAdapter.focusedItemId = "";
        startAutoPlay(timer, true);
    }


    /**
     * Same highlight as startAutoPlay with scrolling off; it does not set autoPlayActive or touch
     * the decoration.
     */
    public void startAutoPlayNoScroll(long timer) {
        startAutoPlay(timer, false);
    }

    /**
     * Only the first UP direction attaches the endless scroll listener, so paging stays off until
     * then.
     */
    public void onScrollDirection(String scrollDirection) {
        if (scrollDirection != null) {
            if (scrollDirection.equalsIgnoreCase("UP")) {
                if (!upScrolled) {
                    upScrolled = true;
                    addLoadMoreListener(layoutManager);
                }
            }
        }
    }

    public void setDecorationEnabled(boolean enabled) {
        if (cachingDecoration != null && mRelatedVideoListView != null) {
            if (enabled) {
                // Removing first keeps the decoration from being added twice when enabled is
                // passed repeatedly.
                mRelatedVideoListView.removeItemDecoration(cachingDecoration);
                mRelatedVideoListView.addItemDecoration(cachingDecoration);
            } else {
                mRelatedVideoListView.removeItemDecoration(cachingDecoration);
            }
        }
    }

    /**
     * Applies focus to every item; while auto-play is active the card at focusIndex also keeps its
     * countdown and focus view, and every other card hides its countdown.
     */
    public void setItemsFocus(boolean focus) {
        if (adapter != null && adapter.getItems() != null) {
            if (adapter.getItems().size() > 0) {
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    MediaItem mediaItem = adapter.getItem(i);
                    mediaItem.setItemFocus(focus);
                    if (i == focusIndex && autoPlayActive) {
                        mediaItem.setAutoPlayShow(true);
                        mediaItem.setFocusView(true);
                        RelatedVideosAdapter.focusRequested = false;
                        RelatedVideosAdapter.focusedItemId = "";
                    } else {
                        mediaItem.setAutoPlayShow(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    public boolean hasFocusView() {
        return getView() != null && getView().hasFocus();
    }

    /**
     * Undoes focusItem for the card at focusIndex: clears its flags, rebinds it and hides the
     * progress if the card is currently laid out.
     */
    public void dismissAutoPlay() {
        if (autoPlayActive) {
            autoPlayActive = false;

            Log.d(TAG, "disMissAutoProgress: " + focusIndex);
            if ((focusIndex < adapter.getItems().size()) && ((adapter.getItem(focusIndex)) != null)) {
                MediaItem mediaItem = adapter.getItem(focusIndex);
                mediaItem.setAutoPlayShow(false);
                mediaItem.setFocusView(false);
                adapter.notifyItemChanged(focusIndex);
                RecyclerView.ViewHolder viewHolder = mRelatedVideoListView.findViewHolderForAdapterPosition(focusIndex);
                Log.d("View holder", "view holder: " + viewHolder);
                if (viewHolder != null) {
                    if (viewHolder instanceof ShowsCardViewHolder) {
                        ((ShowsCardViewHolder) viewHolder).hideAutoPlayProgress();
                    }
                }

            }
        }
    }

    /**
     * Id of the last adapter item, used as the anchor when loading more; null if the list is
     * empty.
     */
    private String getLastMediaId() {
        if (adapter != null) {
            ArrayList<MediaItem> mediaItems = adapter.getItems();
            if (mediaItems != null && mediaItems.size() > 0 && (mediaItems.get(mediaItems.size() - 1)) != null) {
                return mediaItems.get(mediaItems.size() - 1).getMId();
            }
        }
        return null;
    }

    private String getFirstMediaId() {
        if (adapter != null) {
            ArrayList<MediaItem> mediaItems = adapter.getItems();
            if (mediaItems != null && mediaItems.size() > 0 && (mediaItems.get(0)) != null) {
                return mediaItems.get(0).getMId();
            }
        }
        return null;
    }

    /**
     * Runs once after each loadRelatedContent and only if focusIndex is non-zero; the scroll
     * happens only after next items ended the first page, while the card at focusIndex is marked
     * focused either way.
     */
    public void scrollToFocus() {
        if (initialFocus) {
            if (focusIndex != 0) {
                if (!firstPage) {
                    layoutManager.scrollToPositionWithOffset(focusIndex, 0);
                }
                if ((focusIndex < adapter.getItems().size()) && ((adapter.getItem(focusIndex)) != null)) {
                    MediaItem mediaItem = adapter.getItem(focusIndex);
                    mediaItem.setAutoPlayShow(false);
                    mediaItem.setFocusView(true);
                    adapter.notifyItemChanged(focusIndex);
                }
                initialFocus = false;
            }
        }
    }

    /**
     * Switches playback to nextVideo's id through PlayerActivity; no-op without a playlist asset
     * or a next video.
     */
    public void playNextVideo() {
        if (playList != null) {
            PlayListAsset playListAsset = playList.getPlayListAsset();
            if (playListAsset != null) {
                playListAsset.getNext();
                if (nextVideo != null) {
                    if (getActivity() != null && nextVideo.getMId() != null) {
                        PlayerActivity playerActivity = (PlayerActivity) getActivity();
                        playerActivity.refreshPlayback(nextVideo.getMId());
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here so networkClient and presenterApi are set before onCreateView builds
        // the presenter.
        VootTVApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.related_video_lyt, container, false);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        // A new presenter is created and subscribed with each view; onDestroy unsubscribes it.
        presenter = new RelatedVideosPresenter(this, networkClient, presenterApi);
        presenter.subscribe();
        eventManager = new EventManager();
        // Registers for bus events handled by onEvent; unregistered in onDestroy.
        eventManager.register(eventBus, TAG, this);
        setupAdapter();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
        eventManager.unregister();
        if (nextVideoDisposable != null) {
            nextVideoDisposable.dispose();
        }
    }


}
