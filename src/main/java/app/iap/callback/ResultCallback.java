/*
 * Result sink IapManager completes, passing back the request id it stored.
 */
package app.iap.callback;

import app.billing.model.Response2;

public interface ResultCallback<T> {

    void onError(long requestId, Response2 error);

    void onSuccess(long requestId, T t);
}
