/*
 * Constants for querying Watch Next rows: a log tag, the 0 and 1 flag values, and a three-column
 * projection that getProjection returns as the shared array itself.
 */
package watchnext.facade;

public final class WatchNextProviderColumns {

    public static final int DISABLED = 0;

    public static final String TAG = "WatchNextTvProviderFacade";

    public static final String[] PROJECTION = new String[]{"_id", "internal_provider_id", "browsable"};

    public static final int ENABLED = 1;

    public static final String[] getProjection() {
        return PROJECTION;
    }
}
