package app.ui.base;

public interface LoadingCallback<T>
{

  void onRetryClicked();

  /**
   * @param loadingFlag <tt>true</tt> while data is loading, <tt>false</tt> otherwise
   */
  void setLoading(boolean loadingFlag);
}
