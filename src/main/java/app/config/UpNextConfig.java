/*
 * Three long values named in seconds for the up-next and end-credit timings, each with its own
 * getter and setter.
 */
package app.config;

public final class UpNextConfig {

    /**
     * All three fields start at zero until set, so a zero can also mean never configured.
     */
    public long endCreditCountDownInSeconds;

    /**
     * Set independently of the end-credit countdown, so the two values need not match.
     */
    public long endCreditDelayInSeconds;

    public long upNextCountDownInSeconds;

    public final long getEndCreditCountDownInSeconds() {
        return endCreditCountDownInSeconds;
    }

    public final long getEndCreditDelayInSeconds() {
        return endCreditDelayInSeconds;
    }

    public final long getUpNextCountDownInSeconds() {
        return upNextCountDownInSeconds;
    }

    public final void setEndCreditCountDownInSeconds(long endCreditCountDownInSeconds) {
        this.endCreditCountDownInSeconds = endCreditCountDownInSeconds;
    }

    public final void setEndCreditDelayInSeconds(long endCreditDelayInSeconds) {
        this.endCreditDelayInSeconds = endCreditDelayInSeconds;
    }

    public final void setUpNextCountDownInSeconds(long upNextCountDownInSeconds) {
        this.upNextCountDownInSeconds = upNextCountDownInSeconds;
    }
}
