/*
 * Pairs a presenter that loads related assets for a tray, page by page or from a category URL,
 * with a view that shows each loaded page or an error.
 */
package playback.presenter;

import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.asset.model.Tray;
import app.ui.base.LifecyclePresenter;
import app.ui.base.LoadingCallback;

public interface RelatedVideosContract {


    interface RelatedVideosPresenter extends LifecyclePresenter {

        void loadRelatedVideos(Asset asset, Tray tray);

        void onRelatedLoaded(Asset asset, Tray tray);

        void loadRelatedByCategory(String category, Asset currentAsset);
    }

    interface RelatedVideosView extends LoadingCallback {

        void showRelatedVideos(AssetListResponse body);

        void showRelatedError();

    }

}
