/*
 * Shows one horizontal row of cards that the user ticks on and off, and feeds the chosen items
 * back to FindFavouritesActivity. onCreateView builds the adapters and starts a
 * FavouritesPresenter, which reports back through onContentLoaded and showProgress. Each load
 * wipes the row, marks every item as coming from the favourite row and, for full pages, appends a
 * load-more card. A click either fetches more or toggles an item; after a toggle the whole row is
 * rescanned to rebuild the selected list and set the host's Done button. The host activity is cast
 * to FindFavouritesActivity, so it must be one.
 */
package com.quanoza.voottv.ui.myStuf;

import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.TrayResponse;
import com.quanoza.voottv.data.model.ContentTypes.ContentModule;
import com.quanoza.voottv.data.model.ContentTypes.MediaItem;
import com.quanoza.voottv.ui.adapters.CardAdapter;
import com.quanoza.voottv.ui.common.BaseRowFragment;
import com.quanoza.voottv.ui.home.CardPresenter;
import com.quanoza.voottv.ui.home.ErrorFragment;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;

import java.util.ArrayList;
import java.util.List;

public class FavouriteListRowFragment extends BaseRowFragment implements OnItemViewClickedListener, OnItemViewSelectedListener, ErrorFragment.ErrorListener, ContentCallbacks.ContentListener {
    @BindView(R.id.container_list)
    VerticalGridView mRowLyt;
    @BindView(R.id.progress_img)
    CustomProgressBar mProgressBar;
    private FavouritesPresenter presenter;
    private ArrayObjectAdapter adapter;
    private CardAdapter itemAdapter;
    /**
     * Net count of ticks minus unticks since the last load. It drops below zero when an item that
     * arrived already favourited is unticked.
     */
    private int favouriteCount = 0;
    /**
     * Rebuilt from the row after each toggle. A new load does not empty it.
     */
    private ArrayList<MediaItem> favourites = new ArrayList<>();

    public static FavouriteListRowFragment newInstance(String nextPageUrl) {
        FavouriteListRowFragment fragment = new FavouriteListRowFragment();
        Bundle args = new Bundle();
        args.putString("Next_page_url", nextPageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    // A full page of items gets a trailing card of type 3 that loads the next page
    private void addLoadMoreCard(List<MediaItem> items) {
        // The threshold is 20. A page of 20 items becomes 21, with the extra card at index 20,
        // while 19 items get none. The list passed in is changed in place.
        if (items != null && items.size() >= 20) {
            int cardType = 3;
            int loadMoreCardType = cardType;
            MediaItem loadMoreItem = new MediaItem();
            loadMoreItem.setCardType(loadMoreCardType);
            int index = items.size();
            items.add(index, loadMoreItem);
        }
    }

    /**
     * The URL is fixed when the fragment is created, so every load, including each load-more
     * click, requests the same value. Without arguments it returns the empty string.
     */
    private String getNextPageUrl() {
        return getArguments() != null ? getArguments().getString("Next_page_url") : "";
    }

    @Override
    public void onErrorDismissed() {
    }

    @Override
    public void onRetry() {

    }

    public void handleItemSelect(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
    }

    public void handleItemClick(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // The item is cast straight to MediaItem, so every card in the row must be one.
        MediaItem mediaItem = (MediaItem) item;
        int cardType = mediaItem.getCardType();
        int noNextMovie = 3;
        // Card type 3 is the load-more card added by addLoadMoreCard. Clicking it requests another
        // page instead of toggling an item.
        if (cardType == noNextMovie) {
            presenter.loadFavourites(getNextPageUrl());
        } else {
            MediaItem clickedItem = mediaItem;
            int rowIndex = itemAdapter.indexOf(item);
            boolean checked = clickedItem.isIsFavourite();
            // Ticking raises favouriteCount and unticking lowers it. For example, ticking one item
            // from zero gives 1, and unticking it again gives 0.
            if (!checked) {
                favouriteCount = favouriteCount + 1;
                clickedItem.setIsFavourite(true);
            } else {
                favouriteCount = favouriteCount - 1;
                clickedItem.setIsFavourite(false);
            }
            // The changed item is written back at its own index, and the outer adapter is told
            // that one position changed.
            itemAdapter.replace(rowIndex, clickedItem);
            adapter.notifyArrayItemRangeChanged(0, 1);
            int index = 0;
            // Scans every card. Favourited cards not yet in favourites are added and unfavourited
            // ones in it are removed, so after this pass the list matches the row.
            while (true) {
                if (index < itemAdapter.size()) {
                    MediaItem movie = (MediaItem) itemAdapter.get(index);
                    if (movie.isIsFavourite()) {
                        if (!favourites.contains(movie)) {
                            favourites.add(movie);
                        }
                    } else if (favourites != null && favourites.size() > 0 && favourites.contains(movie)) {
                        favourites.remove(movie);
                    }
                    index = index+1;
                } else {
                    if (getActivity() != null) {
                        // Done is enabled while the count is positive or anything is selected. For
                        // example, unticking a pre-favourited item leaves the count at -1, but one
                        // other ticked card still keeps Done enabled.
                        if (favouriteCount > 0 || (favourites != null && favourites.size() > 0)) {
                            ((FindFavouritesActivity) (getActivity())).updateSelection(true,favourites);
                        } else {
                            ((FindFavouritesActivity) (getActivity())).updateSelection(false,favourites);
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onContentLoaded(TrayResponse result) {
        if (getActivity() != null) {
            // A fresh load resets the count and disables Done with no selection before the row is
            // rebuilt.
            favouriteCount = 0;
            ((FindFavouritesActivity)(getActivity())).updateSelection(false,null);
        }
        // Both adapters are cleared so the new page replaces the old row instead of being appended
        // to it.
        adapter.clear();
        itemAdapter.clear();
        Handler handler = new Handler();
        // The focus request is posted, so it runs only after this method has set the new adapter.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().requestFocus();
                }
            }
        }, 10);
        showProgress(false);
        if (result.getModules() != null) {
            // Only the first module is read, so a non-null module list must hold at least one
            // ContentModule.
            ContentModule moduleRes = (ContentModule) result.getModules().get(0);
            List<MediaItem> modules = moduleRes.getItems();
            for (MediaItem module : modules) {
                module
                        .setFromFavouriteRow(true);
            }
            addLoadMoreCard(modules);
            itemAdapter.addItems(modules);
            adapter.add(new ListRow(itemAdapter));
            setAdapter(adapter);
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClose() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Focuses the grid at once and then, 5 ms later, the fragment's root view. The host calls this
     * when focus moves up from its Done button.
     */
    public void focusRows() {
        mRowLyt.requestFocus();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().requestFocus();
                }
            }
        }, 5);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        // The presenter is started and both adapters exist before loadFavourites runs, because the
        // load result is written into those adapters.
        presenter = new FavouritesPresenter(this, dataManager, eventBus);
        presenter.start();
        int numberOfColumns = 6 >> 2;
        adapter = new ArrayObjectAdapter(new CardPresenter(2));
        itemAdapter = new CardAdapter(getActivity(), null, 0);
        presenter.loadFavourites(getNextPageUrl());
        setOnItemViewClickedListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is stopped and then destroyed along with the view, pairing with the start
        // in onCreateView.
        presenter.stop();
        presenter.destroy();
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        handleItemClick(itemViewHolder, item, rowViewHolder, (Row) row);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        handleItemSelect(itemViewHolder, item, rowViewHolder, (Row) row);
    }
}
