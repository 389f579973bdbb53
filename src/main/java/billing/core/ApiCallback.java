package billing.core;

public interface ApiCallback<T> {
    void onSuccess(T result, int resultCode);

    void onError(String reason, String message);

    void onComplete();

    void onStatusChanged(int state);
}
