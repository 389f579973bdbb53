/*
 * Converts field by field between the stored continue-watching row and the in-app Asset. toEntry
 * stamps the row with the current user id from UserPrefs and the current time. toMediaItem copies
 * back only the media fields, so the user id and update time stay on the row. Both methods return
 * null for null input or when a step throws.
 */
package app.util;

import android.text.TextUtils;

import app.asset.model.Asset;
import app.tray.entity.ContinueWatchingEntity;

public class MediaEntryMapper {

    /**
     * Field names differ between the two types: imageUrl maps to imageUri, showImageUrl to
     * showImage and showFullTitle to fullTitle.
     */
    public static Asset toMediaItem(final ContinueWatchingEntity entry) {
        if (entry != null) {
            try {
                Asset item = new Asset();
                item.setId(entry.getMediaId());
                item.setMediaType(entry.getMediaType());
                item.setMediaSubType(entry.getMediaSubType());
                item.setDuration(entry.getDuration());
                item.setPosition(entry.getPosition());
                item.setName(entry.getName());
                item.setImageUri(entry.getImageUrl());
                item.setShowImage(entry.getShowImageUrl());
                item.setSbu(entry.getSbu());
                item.setEntryId(entry.getEntryId());
                item.setPremium(entry.isPremium());
                item.setBadgeType(entry.getBadgeType());
                item.setBadgeName(entry.getBadgeName());
                item.setSeason(entry.getSeason());
                item.setEpisode(entry.getEpisode());
                item.setFullTitle(entry.getShowFullTitle());
                item.setReleaseYear(entry.getReleaseYear());
                item.setTelecastDate(entry.getTelecastDate());
                return item;
            } catch (Exception ex) {
                DebugLog.error(ex.getMessage(), ex);
            }
        }
        return null;
    }

    /**
     * Rejects assets with a null or empty id, because the id is passed to the row's constructor.
     */
    public static ContinueWatchingEntity toEntry(final Asset item) {
        if (item != null && !TextUtils.isEmpty(item.getId())) {
            try {
                ContinueWatchingEntity entry = new ContinueWatchingEntity(item.getId());
                entry.setUserId(UserPrefs.getUserIdValue());
                entry.setMediaType(item.getMediaType());
                entry.setMediaSubType(item.getMediaSubType());
                entry.setDuration(item.getDuration());
                entry.setPosition(item.getPosition());
                entry.setName(item.getName());
                entry.setImageUrl(item.getImageUri());
                entry.setShowImageUrl(item.getShowImage());
                entry.setSbu(item.getSbu());
                entry.setEntryId(item.getEntryId());
                entry.setPremium(item.isPremium());
                entry.setBadgeType(item.getBadgeType());
                entry.setBadgeName(item.getBadgeName());
                entry.setSeason(item.getSeason());
                entry.setEpisode(item.getEpisode());
                entry.setShowFullTitle(item.getFullTitle());
                entry.setReleaseYear(item.getReleaseYear());
                entry.setTelecastDate(item.getTelecastDate());
                // Records the wall-clock milliseconds at conversion time.
                entry.setUpdatedTime(System.currentTimeMillis());
                return entry;
            } catch (Exception ex) {
                DebugLog.error(ex.getMessage(), ex);
            }
        }
        return null;
    }
}
