// Stand-in for androidx.tvprovider's BasePreviewProgram (library not served here): the columns
// shared by preview programs and Watch Next programs.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.net.Uri;

public abstract class BasePreviewProgram extends BaseProgram {

    BasePreviewProgram(ContentValues values) {
        super(values);
    }

    public String getInternalProviderId() { return mValues.getAsString("internal_provider_id"); }

    public String getContentId() { return mValues.getAsString("content_id"); }

    public int getType() {
        Integer type = mValues.getAsInteger("type");
        return type == null ? -1 : type;
    }

    public Uri getIntentUri() {
        String uri = mValues.getAsString("intent_uri");
        return uri == null ? null : Uri.parse(uri);
    }

    public int getDurationMillis() {
        Integer duration = mValues.getAsInteger("duration_millis");
        return duration == null ? -1 : duration;
    }

    public int getLastPlaybackPositionMillis() {
        Integer position = mValues.getAsInteger("last_playback_position_millis");
        return position == null ? -1 : position;
    }

    public String getReleaseDate() { return mValues.getAsString("release_date"); }

    public boolean isLive() {
        Integer live = mValues.getAsInteger("live");
        return live != null && live == 1;
    }

    /** A row without a browsable column counts as browsable (the provider's default). */
    public boolean isBrowsable() {
        Integer browsable = mValues.getAsInteger("browsable");
        return browsable == null || browsable == 1;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder> extends BaseProgram.Builder<T> {

        public Builder() {
        }

        public Builder(BasePreviewProgram other) {
            super(other);
        }

        public T setInternalProviderId(String id) { mValues.put("internal_provider_id", id); return (T) this; }

        public T setContentId(String contentId) { mValues.put("content_id", contentId); return (T) this; }

        public T setType(int type) { mValues.put("type", type); return (T) this; }

        public T setIntentUri(Uri intentUri) {
            mValues.put("intent_uri", intentUri == null ? null : intentUri.toString());
            return (T) this;
        }

        public T setDurationMillis(int durationMillis) { mValues.put("duration_millis", durationMillis); return (T) this; }

        public T setLastPlaybackPositionMillis(int position) { mValues.put("last_playback_position_millis", position); return (T) this; }

        public T setReleaseDate(String releaseDate) { mValues.put("release_date", releaseDate); return (T) this; }

        public T setLive(boolean live) { mValues.put("live", live ? 1 : 0); return (T) this; }

        public T setBrowsable(boolean browsable) { mValues.put("browsable", browsable ? 1 : 0); return (T) this; }
    }
}
