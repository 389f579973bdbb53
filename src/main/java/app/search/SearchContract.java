/*
 * Pairs the search screen with its presenter: the presenter keeps paging state and runs either a
 * text search or a tab listing fetch, while the view receives loading state, page info, asset
 * lists, errors and empty results.
 */
package app.search;

import app.asset.model.Asset;
import app.ui.base.LifecyclePresenter;
import app.ui.base.LoadingCallback;

import java.util.List;

public class SearchContract {

    public interface SearchView extends LoadingCallback {
        /**
         * SearchPresenterImpl passes the capped total, the running loaded count and the already
         * advanced page number.
         */
        void showPageInfo(int totalCount, int mTotalCount, int index);

        void showAssets(List<Asset> assets);

        void showData(Object data);

        boolean isMaxResultsEnabled();

        void showError(String error);

        void showEmpty();

        void setContentVisible(boolean visible);
    }

    public interface SearchPresenter extends LifecyclePresenter {

        void setOffset(int count);

        boolean hasMore();

        void setPage(int index);

        void search(int from, String tray, String query, String tab, boolean showRails, String filter);

        void setTotalCount(int total);

        void reset();

        void fetchSearchResults(int from, String tray, String tab, boolean showRails, String filter);

        void searchByQuery(String query);
    }
}
