/*
 * Describes one row of table_continue_watching for Room: each public field maps to a named column,
 * and the getters and setters expose them. The row is identified by media_id, which is set only
 * through the constructor and has no setter, so a saved row keeps its key. Fields declared after
 * some methods, such as episode, telecast_date and season, are still columns, because Room reads
 * the annotated fields and not their place in the class.
 */
package app.tray.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "table_continue_watching")
public class ContinueWatchingEntity {
    /**
     * Primary key, marked non-null, which Room requires for a String key; each row is unique per
     * media id.
     */
    @NonNull
    @ColumnInfo(name = "media_id")
    @PrimaryKey
    public String mediaId;
    @ColumnInfo(name = "sbu")
    public String sbu;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "media_type")
    public String mediaType;
    @ColumnInfo(name = "media_sub_type")
    public String mediaSubType;
    /**
     * Stored as a long, and a new instance holds 0 until it is set.
     */
    @ColumnInfo(name = "position")
    public long position;
    @ColumnInfo(name = "image_url")
    public String imageUrl;
    @ColumnInfo(name = "show_image_url")
    public String showImageUrl;
    @ColumnInfo(name = "release_year")
    public String releaseYear;
    /**
     * The getter is isPremium and the setter is setPremium while the field keeps its is prefix, so
     * the column name is given explicitly as is_premium.
     */
    @ColumnInfo(name = "is_premium")
    public boolean isPremium;
    @ColumnInfo(name = "user_id")
    public String userId;
    @ColumnInfo(name = "duration")
    public long duration;
    @ColumnInfo(name = "badge_name")
    public String badgeName;
    /**
     * An int code stored as is; a new instance holds 0 until it is set.
     */
    @ColumnInfo(name = "badge_type")
    public int badgeType;
    /**
     * Also a long that defaults to 0; nothing in this class sets it automatically.
     */
    @ColumnInfo(name = "updated_time")
    public long updatedTime;
    @ColumnInfo(name = "entry_id")
    public String entryId;
    @ColumnInfo(name = "show_full_title")
    public String showFullTitle;

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public String getEntryId() {
        return this.entryId;
    }

    public void setEntryId(final String entryId) {
        this.entryId = entryId;
    }

    public int getBadgeType() {
        return this.badgeType;
    }

    public void setBadgeType(final int badgeType) {
        this.badgeType = badgeType;
    }

    public String getBadgeName() {
        return this.badgeName;
    }

    public void setBadgeName(final String badgeName) {
        this.badgeName = badgeName;
    }

    public String getShowFullTitle() {
        return this.showFullTitle;
    }

    public void setShowFullTitle(final String showFullTitle) {
        this.showFullTitle = showFullTitle;
    }

    /**
     * The only constructor takes the key, so Room builds instances through it and fills the other
     * fields afterwards.
     */
    public ContinueWatchingEntity(@NonNull final String mediaId) {
        this.mediaId = mediaId;
    }

    public String getSbu() {
        return this.sbu;
    }

    public void setSbu(final String sbu) {
        this.sbu = sbu;
    }

    public String getEpisode() {
        return this.episode;
    }

    public void setEpisode(final String episode) {
        this.episode = episode;
    }

    public String getReleaseYear() {
        return this.releaseYear;
    }

    public void setReleaseYear(final String releaseYear) {
        this.releaseYear = releaseYear;
    }

    /**
     * The episode column holds a String, like season, so any numbering is kept as text.
     */
    @ColumnInfo(name = "episode")
    public String episode;

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getMediaType() {
        return this.mediaType;
    }

    public void setMediaType(final String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaSubType() {
        return this.mediaSubType;
    }

    public void setMediaSubType(final String mediaSubType) {
        this.mediaSubType = mediaSubType;
    }

    public long getPosition() {
        return this.position;
    }

    public void setPosition(final long position) {
        this.position = position;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isPremium() {
        return this.isPremium;
    }

    public void setPremium(final boolean premium) {
        this.isPremium = premium;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public String getTelecastDate() {
        return this.telecastDate;
    }

    public void setTelecastDate(final String telecastDate) {
        this.telecastDate = telecastDate;
    }

    @ColumnInfo(name = "telecast_date")
    public String telecastDate;

    public long getUpdatedTime() {
        return this.updatedTime;
    }

    public void setUpdatedTime(final long updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * This setter comes before its getter and field; order within the class has no effect on
     * behaviour.
     */
    public void setSeason(final String season) {
        this.season = season;
    }

    public String getShowImageUrl() {
        return this.showImageUrl;
    }

    public void setShowImageUrl(final String showImageUrl) {
        this.showImageUrl = showImageUrl;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public String getSeason() {
        return this.season;
    }

    @ColumnInfo(name = "season")
    public String season;
}
