/*
 * Declares the two callback interfaces of the home screen. Presenter receives loaded data and
 * error results to render (trays, asset lists, search results, banners, tabs and pages) and
 * extends LoadingCallback. View2 receives navigation requests, such as opening a movie, show,
 * channel, episode, season or the player, and extends LifecyclePresenter. Several methods carry a
 * trayId, tab or page number next to the response it belongs to.
 */
package app.home;

import com.quanoza.voot.network.model.VCErrorResponse;

import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.asset.model.Tray;
import app.asset.model.TabItem;
import app.model.core.ResultStatus;
import app.browse.RailContent;
import account.model.ActionResponse;
import app.ui.base.LifecyclePresenter;
import app.ui.base.LoadingCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface HomeContract {

  // region presenter
  interface Presenter extends LoadingCallback {

    /**
     * The trayId names the tray this action response answers.
     */
    void showResult(long trayId, ActionResponse response);

    void showEmpty();

    void showList(AssetListResponse response);

    void showSearch(AssetListResponse response);

    void showTray(long trayId, String tabName, RailContent rail);

    void showItem(Asset item);

    void showDetail(TabItem tab);

    void showBanner(ResultStatus status);

    void showErrorResponse(VCErrorResponse errorResponse);

    void hideContent();

    void showItemDetail(Asset item);

    void showAssets(AssetListResponse response);

    void hideLoading();

    void showError(VCErrorResponse errorResponse);

    void showTags(List<String> tags);

    TabItem getCurrentItem();

    void showAssetMap(LinkedHashMap<String, Asset> response);

    void showRows(List<Asset> items, RailContent rail);

    void setTab(int tabIndex);

    /**
     * setPageIndex and getPageIndex form a pair, so the receiver must keep the page index that it
     * is later asked for.
     */
    void setPageIndex(int pageIndex);

    void showPage(int page, AssetListResponse response);

    int getPageIndex();

    void showPageWith(TabItem tabItem, AssetListResponse response);

    void showRowMap(Map<Integer, Tray> response);
  }
  // endregion

  // region view
  interface View2 extends LifecyclePresenter {

    void showLoading();

    void showMovie(Asset item);

    void showShow(Asset item);

    void showChannel(Asset item);

    void showAsset(Asset item);

    void showEpisode(Asset episode);

    void showTitle(String title);

    void showMessage(String message, int length);

    boolean isActive();

    void showTabAt(int newTabIndex);

    /**
     * The content id, stream URL and the subscription and trailer flags are passed together in one
     * call.
     */
    void showPlayer(long contentId, String linearPlayerCategory, boolean activeSub,
        String streamUrl, boolean trailerPlay);

    void showSeason(Asset item);

    void setSelectedTab(int tabIndex);

    void setSubscribed(String mobileNumber, boolean setUserSubscribed);

    /**
     * Reports an error for one row, identified both by its position and by the Tray that was being
     * loaded, together with an action string.
     */
    void showRowError(int position, String action, Tray item);
  }
  // endregion
}
