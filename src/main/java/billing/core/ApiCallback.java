/*
 * Contract for billing request results. Only onSuccess must be implemented. By default
 * onSessionExpired reports a fixed code through onError, and onError forwards to onFailure, which
 * does nothing.
 */
package billing.core;

public interface ApiCallback<T> {
    void onSuccess(T result, int resultCode);

    default void onError(String reason, String message) {
        onFailure(reason, message);
    }

    default void onFailure(String reason, String message) {
    }

    default void onSessionExpired() {
        onError("V500", "Session expired");
    }

    default void onComplete() {
    }

    default void onFinished() {
    }

    default void onStatusChanged(int state) {
    }

    default void onStart() {
    }

    default void onProgress(int progress) {
    }
}
