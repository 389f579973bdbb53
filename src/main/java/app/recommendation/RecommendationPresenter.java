/*
 * Fetches an asset list from a URL through the network manager's common service and hands it to
 * the DetailCallback, tagged with the caller's id. The lifecycle methods do nothing, and no data
 * manager is exposed.
 */
package app.recommendation;

import android.text.TextUtils;

import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCCommonService;

import app.asset.model.AssetListResponse;
import app.event.EventSource;
import app.util.ApiParams;

public class RecommendationPresenter implements RecommendationCallbacks.ResultCallback {

    public static final String TAG = "c";
    public RecommendationCallbacks.DetailCallback listener;
    public VCCommonService commonService;

    public RecommendationPresenter(RecommendationCallbacks.DetailCallback listener) {
        this.listener = listener;
        this.commonService = VCNetworkManager.getInstance().getCommonService(ApiParams.getBaseUrl(100));
    }

    @Override
    public void start() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
    }

    @Override
    public EventSource getDataManager() {
        return null;
    }

    @Override
    public void requestDetails(final String id, String url) {
        // Nothing is requested, and no callback fires, when the service is missing or the URL is
        // null or empty.
        if (null != commonService && !TextUtils.isEmpty(url)) {
            commonService.getRequest(33L, AssetListResponse.class, new VCResponseCallback<AssetListResponse>() {
                @Override
                public void onResponse(long tag, AssetListResponse result) {
                    // The id passed to requestDetails, not the numeric tag, is handed back; a null
                    // listener or null result drops the response.
                    if (null != listener && null != result && result instanceof AssetListResponse) {
                        listener.onDetailsReceived(id, result);
                    }
                }

                // On failure the listener is not called at all.
                @Override
                public void onFailure(long tag, VCErrorResponse error) {

                }
            }, url, null, ApiParams.versionAccessHeaders(true), ApiParams.pageSizeParams(100L));
        }

    }
}
