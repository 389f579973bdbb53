/*
 * Wraps one tray load on a TrayPresenter and keeps the arguments of that load (tab index, tray,
 * refresh flag and asset) so the load can be repeated. Successes go straight to the presenter.
 * Failures are sorted by error code, and one code starts a token fetch whose result
 * ResponseObserver handles.
 */
package app.home;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;

import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.asset.model.Tray;
import app.auth.AuthManager;

public class ResponseCallback implements VCResponseCallback<AssetListResponse> {

  public final TrayPresenter presenter;
  public final int tabIndex;
  public final Tray tray;
  public final boolean refresh;
  public final Asset asset;

  public ResponseCallback(TrayPresenter presenter, int tabIndex, Tray rail, boolean refresh,
      Asset asset) {
    this.presenter = presenter;
    this.tabIndex = tabIndex;
    this.tray = rail;
    this.refresh = refresh;
    this.asset = asset;
  }

  @Override public void onResponse(long station, AssetListResponse response) {
    presenter.onResponse(station, response);
  }

  @Override public void onFailure(long requestCode, VCErrorResponse errorResponse) {
    // Loading is cleared on every failure, before the code is examined.
    if (TrayPresenter.viewOf(presenter) != null) {
      TrayPresenter.viewOf(presenter).setLoading(false);
    }
    // Code 1899 reaches both the presenter and the view's error display. Code 1898 skips the
    // presenter and retries through a token fetch. A null response or any other code goes only to
    // the presenter.
    if (errorResponse != null && 1899 == errorResponse.getCode()) {
      presenter.onFailure(requestCode, errorResponse);
      if(TrayPresenter.viewOf(presenter)!=null){
        TrayPresenter.viewOf(presenter).showErrorResponse(errorResponse);
      }
      return;
    } else if (errorResponse != null
        && 1898 == errorResponse.getCode()) {
      // fetch a new token, then reload the tray
      AuthManager.fetchSsoToken().subscribe(new ResponseObserver(this));
    } else {
      presenter.onFailure(requestCode, errorResponse);
    }
  }
}
