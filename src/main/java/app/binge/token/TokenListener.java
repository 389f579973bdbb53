package app.binge.token;

import android.content.Intent;

/**
 *
 *  {@link TokenListener}
 *  interface definition for a callback to be invoked when Session Token request completed.
 * <p>
 * The {@link #onTokenReceived(int, Intent)} callback method will be invoked when the token request completes.
 *
 */
public interface TokenListener {

    /**
     * Called when the Binge app answers a token request.
     *
     * @param requestCode
     *          1 on success, 0 on failure.
     *
     *
     * @param data
     *          An Intent, which will have the extra  TOKEN for success
     *          and ERROR for Failed.
     */
    void onTokenReceived(int requestCode, Intent data);
}
