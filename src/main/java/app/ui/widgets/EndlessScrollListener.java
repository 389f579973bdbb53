package app.ui.widgets;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import playback.presenter.CardListAdapter;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = "b";
    //The minimum amount of items to have below your current scroll position before loading more.
    public int threshold = 4;
    // The current offset index of data you have loaded
    public int currentPage = 0;
    // The total number of items in the dataset after the last load
    public int previousItemCount = 0;
    //True if we are still waiting for the last set of data to load.
    public boolean loading = true;
    // Sets the starting page index
    public int startingPageIndex = 0;

    public RecyclerView.LayoutManager layoutManager;
    public CardListAdapter pageHandler;

    public EndlessScrollListener(GridLayoutManager gridLayoutManager) {
        this.layoutManager = gridLayoutManager;
        this.threshold = threshold * gridLayoutManager.getSpanCount();
    }

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    public EndlessScrollListener(StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.layoutManager = staggeredGridLayoutManager;
        this.threshold = threshold * staggeredGridLayoutManager.getSpanCount();
    }

    public void onPreScrolled(RecyclerView view, int dx, int dy) {

    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        onPreScrolled(view, dx, dy);
        int firstVisibleItem = 0;
        int lastVisibleItem = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItems = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItem = findMax(lastVisibleItems);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        if (totalItemCount < previousItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && (totalItemCount > previousItemCount)) {
            loading = false;
            previousItemCount = totalItemCount;
        }

        if (!loading && (lastVisibleItem + threshold) >= totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }

        if (firstVisibleItem == 1) {
            setRefreshing(true);
        }
    }


    public void reset() {
        this.currentPage = this.startingPageIndex;
        this.previousItemCount = 0;
        this.loading = false;
    }

    // helper to get max of int array
    public int findMax(int[] a) {
        int max = 0;
        for (int i = 0; i < a.length; i++) {
            if (i == 0) {
                max = a[i];
            } else {
                if (a[i] > max) {
                    max = a[i];
                }
            }
        }
        return max;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    public abstract void setRefreshing(boolean refreshing);
}
