// Stand-in for androidx.tvprovider's Channel (library not served here): a channel row of the TV
// provider held as ContentValues.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Getters read columns of mValues, with an absent _id read as -1 and a missing browsable as false,
 * and setBrowsable stores 1 or 0. build copies the builder's values, so the builder can go on
 * changing after build. fromCursor fills the values through BaseProgram.readRow.
 */
public final class Channel {
    private final ContentValues mValues;

    Channel(ContentValues values) {
        mValues = values;
    }

    public long getId() {
        Long id = mValues.getAsLong("_id");
        return id == null ? -1 : id;
    }

    public String getType() { return mValues.getAsString("type"); }

    public String getDisplayName() { return mValues.getAsString("display_name"); }

    public String getDescription() { return mValues.getAsString("description"); }

    public Uri getAppLinkIntentUri() {
        String uri = mValues.getAsString("app_link_intent_uri");
        return uri == null ? null : Uri.parse(uri);
    }

    public Long getInternalProviderFlag1() { return mValues.getAsLong("internal_provider_flag1"); }

    public String getInternalProviderId() { return mValues.getAsString("internal_provider_id"); }

    /** A row without a browsable column counts as not browsable (the provider's default). */
    public boolean isBrowsable() {
        Integer browsable = mValues.getAsInteger("browsable");
        return browsable != null && browsable == 1;
    }

    public ContentValues toContentValues() {
        return new ContentValues(mValues);
    }

    public static Channel fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        BaseProgram.readRow(cursor, values);
        return new Channel(values);
    }

    public static final class Builder {
        private final ContentValues mValues;

        public Builder() {
            mValues = new ContentValues();
        }

        public Builder(Channel other) {
            mValues = new ContentValues(other.mValues);
        }

        public Builder setId(long id) { mValues.put("_id", id); return this; }

        public Builder setType(String type) { mValues.put("type", type); return this; }

        public Builder setDisplayName(String displayName) { mValues.put("display_name", displayName); return this; }

        public Builder setDescription(String description) { mValues.put("description", description); return this; }

        public Builder setAppLinkIntentUri(Uri uri) {
            mValues.put("app_link_intent_uri", uri == null ? null : uri.toString());
            return this;
        }

        public Builder setInternalProviderFlag1(long flag) { mValues.put("internal_provider_flag1", flag); return this; }

        public Builder setInternalProviderId(String id) { mValues.put("internal_provider_id", id); return this; }

        public Builder setBrowsable(boolean browsable) { mValues.put("browsable", browsable ? 1 : 0); return this; }

        public Channel build() {
            return new Channel(new ContentValues(mValues));
        }
    }
}
