/*
 * Callback that receives a status string together with a success flag.
 */
package app.util;

public interface StatusCallback {
    void onResult(String status, boolean success);
}
