/*
 * Observes the token fetch started by ResponseCallback and, when a token arrives, repeats the
 * original loadTray call with the arguments saved in that callback.
 */
package app.home;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.base.exception.VTErrorResponseThrowable;

import app.util.ApiParams;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResponseObserver implements Observer<String> {
  public final ResponseCallback callback;

  public ResponseObserver(ResponseCallback callback) {
    this.callback = callback;
  }

  @Override public void onSubscribe(Disposable d) {

  }

  /**
   * The token value itself is not used; only its arrival triggers the reload.
   */
  @Override public void onNext(String s) {
    // on receiving success
    callback.presenter.loadTray(callback.tabIndex, callback.tray, callback.refresh, callback.asset);
  }

  @Override public void onError(Throwable e) {
    // Only a VTErrorResponseThrowable whose code ApiParams treats as handled is shown, and only
    // when the view exists; any other error ends here with no further action.
    if (e instanceof VTErrorResponseThrowable) {
      VCErrorResponse errorResponse = ((VTErrorResponseThrowable) e).getErrorResponse();
      if (errorResponse != null && ApiParams.isHandledErrorCode(errorResponse) && TrayPresenter.viewOf(
          callback.presenter) != null) {
        TrayPresenter.viewOf(callback.presenter).showErrorResponse(errorResponse);
        return;
      }
    }
  }

  @Override public void onComplete() {
  }
}
