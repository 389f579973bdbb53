/*
 * Declares the search screen's presenter and view interfaces. The presenter takes query text,
 * trending loads and item-visibility checks. The view renders results, trending lists,
 * suggestions, errors and empty or recent-search states, and it exposes its search field and a way
 * to refresh on the UI thread.
 */
package app.search2;

import android.widget.EditText;

import com.quanoza.voot.network.model.VCErrorResponse;

import app.asset.model.AssetListResponse;
import app.search.model.SearchResponse;
import app.ui.base.LifecyclePresenter;
import app.ui.base.LoadingCallback;

import java.util.Set;

public class SearchContract {

    public interface SearchPresenter extends LifecyclePresenter {

        void onQueryChanged(String query);

        void clearResults();

        void search(String text);

        void loadTrending();

        void setShowAll(boolean all);

        /**
         * Lets the view ask, per item index, whether that item should be hidden.
         */
        boolean isItemHidden(int itemIndex);


    }

    public interface SearchView extends LoadingCallback {

        void showSearchResults(SearchResponse searchResponse);

        void showMessage(String message);

        void showItemCount(int count);

        void showTrending(AssetListResponse assetListResponse);

        void setEmptyViewVisible(boolean show);

        EditText getSearchField();

        void showQuery(String query);

        void showSuggestions(Set<String> queries);

        void showError(VCErrorResponse errorResponse);

        void showFailure(VCErrorResponse errorResponse);

        void showEmptyState();

        void showRecentSearches();

        void focusSearchField();

        void refreshOnUiThread();

    }
}
