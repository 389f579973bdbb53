// Stand-in for androidx.tvprovider's WatchNextProgram (library not served here): a row of the
// launcher's Watch Next list.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Adds the watch_next_type column, read as -1 when absent, and the last engagement time, read as
 * INVALID_LONG_VALUE when absent; build copies the builder's values.
 */
public final class WatchNextProgram extends BasePreviewProgram {

    WatchNextProgram(ContentValues values) {
        super(values);
    }

    public int getWatchNextType() {
        Integer type = mValues.getAsInteger("watch_next_type");
        return type == null ? -1 : type;
    }

    public long getLastEngagementTimeUtcMillis() {
        Long time = mValues.getAsLong("last_engagement_time_utc_millis");
        return time == null ? INVALID_LONG_VALUE : time;
    }

    public static WatchNextProgram fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        readRow(cursor, values);
        return new WatchNextProgram(values);
    }

    public static final class Builder extends BasePreviewProgram.Builder<Builder> {

        public Builder() {
        }

        public Builder(WatchNextProgram other) {
            super(other);
        }

        public Builder setWatchNextType(int watchNextType) {
            mValues.put("watch_next_type", watchNextType);
            return this;
        }

        public Builder setLastEngagementTimeUtcMillis(long lastEngagementTimeUtcMillis) {
            mValues.put("last_engagement_time_utc_millis", lastEngagementTimeUtcMillis);
            return this;
        }

        public WatchNextProgram build() {
            return new WatchNextProgram(new ContentValues(mValues));
        }
    }
}
