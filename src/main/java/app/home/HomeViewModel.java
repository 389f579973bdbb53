/*
 * Fetches one asset by id and exposes it, or the failure, as LiveData. fetchAsset sends the
 * request with request code 31 and this object as the callback. onResponse and onFailure ignore
 * every other code, then post the first asset of the list or the error response.
 */
package app.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCCommonService;

import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.SingleLiveEvent;

public class HomeViewModel extends AndroidViewModel implements VCResponseCallback {

  /**
   * Created once per view model from the base URL for key 100; fetchAsset does nothing if it is
   * null.
   */
  public VCCommonService commonService =
      VCNetworkManager.getInstance().getCommonService(ApiParams.getBaseUrl(100));

  // first asset of a successful fetch
  @SuppressWarnings("unchecked") public final SingleLiveEvent<Asset> assetLiveData =
      new SingleLiveEvent();

  // error of a failed fetch
  @SuppressWarnings("unchecked") public final SingleLiveEvent<VCErrorResponse> errorLiveData =
      new SingleLiveEvent();


  public HomeViewModel(@NonNull Application application) {
    super(application);
  }

  public LiveData<Asset> getAssetLiveData() {
    return assetLiveData;
  }

  public LiveData<VCErrorResponse> getErrorLiveData() {
    return errorLiveData;
  }


  /**
   * Only the first asset is delivered; an empty or missing list posts nothing, so observers see
   * neither an asset nor an error. Because setValue is used, these callbacks must arrive on the
   * main thread.
   */
  @Override public void onResponse(long whichPage, Object response) {
    if (31L == whichPage && (response instanceof AssetListResponse)) {
      AssetListResponse listResponse = (AssetListResponse) response;
      if (listResponse != null && AppUtils.isListNotEmpty(listResponse.getAssetList())) {
        assetLiveData.setValue(listResponse.getAssetList().get(0));
      }
    }
  }

  @Override public void onFailure(long whichPage, VCErrorResponse errorResponse) {

    if (31L == whichPage) {
      errorLiveData.setValue(errorResponse);
    }
  }


  public void fetchAsset(String id) {
    if (commonService != null) {
      commonService.getAssetById(31L, AssetListResponse.class,
          this, id,
          ApiParams.railParams(null, null));
    }
  }
}
