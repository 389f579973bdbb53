// Stand-in for androidx.tvprovider's BaseProgram (library not served here): a program row of the
// TV provider held as ContentValues (builders write them, fromCursor reads them back).
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Getters read single columns of mValues: an absent _id gives INVALID_LONG_VALUE, the audio
 * languages are split on commas and the poster art string is parsed as a Uri. The Builder writes
 * the same columns, joining languages with commas and storing season and episode numbers as
 * strings. equals compares only the values, so programs of two subclasses holding the same columns
 * are equal. readRow copies each cursor column by its cursor field type, for the fromCursor
 * methods of the subclasses and of Channel.
 */
public abstract class BaseProgram {
    public static final long INVALID_LONG_VALUE = -1;

    protected final ContentValues mValues;

    BaseProgram(ContentValues values) {
        mValues = values;
    }

    public long getId() {
        Long id = mValues.getAsLong("_id");
        return id == null ? INVALID_LONG_VALUE : id;
    }

    public String getTitle() { return mValues.getAsString("title"); }

    public String getEpisodeTitle() { return mValues.getAsString("episode_title"); }

    public String getDescription() { return mValues.getAsString("short_description"); }

    public String getGenre() { return mValues.getAsString("canonical_genre"); }

    public String getSeasonNumber() { return mValues.getAsString("season_display_number"); }

    public String getEpisodeNumber() { return mValues.getAsString("episode_display_number"); }

    public String[] getAudioLanguages() {
        String languages = mValues.getAsString("audio_language");
        return languages == null ? null : languages.split(",");
    }

    public Uri getPosterArtUri() {
        String uri = mValues.getAsString("poster_art_uri");
        return uri == null ? null : Uri.parse(uri);
    }

    public ContentValues toContentValues() {
        return new ContentValues(mValues);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BaseProgram && mValues.equals(((BaseProgram) other).mValues);
    }

    @Override
    public int hashCode() {
        return mValues.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + mValues + "}";
    }

    /** Copies every column of the cursor's current row into the values. */
    static void readRow(Cursor cursor, ContentValues values) {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String name = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL:
                    values.putNull(name);
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    values.put(name, cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    values.put(name, cursor.getDouble(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    values.put(name, cursor.getBlob(i));
                    break;
                default:
                    values.put(name, cursor.getString(i));
                    break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder> {
        protected ContentValues mValues;

        public Builder() {
            mValues = new ContentValues();
        }

        public Builder(BaseProgram other) {
            mValues = new ContentValues(other.mValues);
        }

        public T setId(long id) { mValues.put("_id", id); return (T) this; }

        public T setTitle(String title) { mValues.put("title", title); return (T) this; }

        public T setEpisodeTitle(String episodeTitle) { mValues.put("episode_title", episodeTitle); return (T) this; }

        public T setDescription(String description) { mValues.put("short_description", description); return (T) this; }

        public T setLongDescription(String description) { mValues.put("long_description", description); return (T) this; }

        public T setGenre(String genre) { mValues.put("canonical_genre", genre); return (T) this; }

        public T setSeasonNumber(int seasonNumber) { mValues.put("season_display_number", String.valueOf(seasonNumber)); return (T) this; }

        public T setEpisodeNumber(int episodeNumber) { mValues.put("episode_display_number", String.valueOf(episodeNumber)); return (T) this; }

        public T setAudioLanguages(String[] audioLanguages) {
            mValues.put("audio_language", audioLanguages == null ? null : TextUtils.join(",", audioLanguages));
            return (T) this;
        }

        public T setPosterArtUri(Uri posterArtUri) {
            mValues.put("poster_art_uri", posterArtUri == null ? null : posterArtUri.toString());
            return (T) this;
        }

        public T setThumbnailUri(Uri thumbnailUri) {
            mValues.put("thumbnail_uri", thumbnailUri == null ? null : thumbnailUri.toString());
            return (T) this;
        }
    }
}
