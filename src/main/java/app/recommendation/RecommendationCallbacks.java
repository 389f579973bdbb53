/*
 * Pairs a presenter that requests asset details by id and URL with a callback that receives the
 * resulting asset list under that id.
 */
package app.recommendation;

import app.asset.model.AssetListResponse;
import app.ui.base.LifecyclePresenter;
import app.ui.base.LoadingCallback;

public interface RecommendationCallbacks {

    interface ResultCallback extends LifecyclePresenter {
        void requestDetails(String assetId, String url);
    }

    interface DetailCallback extends LoadingCallback {
        void onDetailsReceived(String tag, AssetListResponse result);
    }
}
