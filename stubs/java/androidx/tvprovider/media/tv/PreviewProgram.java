// Stand-in for androidx.tvprovider's PreviewProgram (library not served here): a program of one
// of the app's channels on the TV home screen.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Adds the channel_id column to the shared program columns; an absent one reads as
 * INVALID_LONG_VALUE.
 */
public final class PreviewProgram extends BasePreviewProgram {

    PreviewProgram(ContentValues values) {
        super(values);
    }

    public long getChannelId() {
        Long id = mValues.getAsLong("channel_id");
        return id == null ? INVALID_LONG_VALUE : id;
    }

    public static PreviewProgram fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        readRow(cursor, values);
        return new PreviewProgram(values);
    }

    public static final class Builder extends BasePreviewProgram.Builder<Builder> {

        public Builder() {
        }

        public Builder(PreviewProgram other) {
            super(other);
        }

        public Builder setChannelId(long channelId) {
            mValues.put("channel_id", channelId);
            return this;
        }

        public PreviewProgram build() {
            return new PreviewProgram(new ContentValues(mValues));
        }
    }
}
