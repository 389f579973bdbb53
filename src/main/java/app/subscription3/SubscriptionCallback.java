/*
 * Declares two no-argument callbacks, onSuccess and onDismissed, for implementers.
 */
package app.subscription3;

public interface SubscriptionCallback {
	public void onSuccess();
	public void onDismissed();
}
