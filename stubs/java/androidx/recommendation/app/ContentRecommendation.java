// Stand-in for androidx.recommendation's ContentRecommendation (library not served here): holds the
// fields of one content recommendation and turns them into a platform Notification with the
// recommendation category, the content image, badge icon, sort key, content intent and the
// background image URI, genres and running time as extras.
package androidx.recommendation.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

public final class ContentRecommendation {

    public static final int INTENT_TYPE_ACTIVITY = 1;
    public static final int INTENT_TYPE_BROADCAST = 2;
    public static final int INTENT_TYPE_SERVICE = 3;

    public static final String EXTRA_BACKGROUND_IMAGE_URI = "android.backgroundImageUri";
    public static final String EXTRA_CONTENT_GENRES = "android.contentGenre";
    public static final String EXTRA_CONTENT_RUNNING_TIME = "android.contentLength";

    private final String title;
    private final String text;
    private final Bitmap contentImage;
    private final int badgeIconId;
    private final String backgroundImageUri;
    private final String sortKey;
    private final String[] genres;
    private final long runningTime;
    private final int contentIntentType;
    private final Intent contentIntent;
    private final int contentIntentRequestCode;
    private final Bundle contentIntentOptions;

    private ContentRecommendation(Builder builder) {
        this.title = builder.title;
        this.text = builder.text;
        this.contentImage = builder.contentImage;
        this.badgeIconId = builder.badgeIconId;
        this.backgroundImageUri = builder.backgroundImageUri;
        this.sortKey = builder.sortKey;
        this.genres = builder.genres;
        this.runningTime = builder.runningTime;
        this.contentIntentType = builder.contentIntentType;
        this.contentIntent = builder.contentIntent;
        this.contentIntentRequestCode = builder.contentIntentRequestCode;
        this.contentIntentOptions = builder.contentIntentOptions;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getBackgroundImageUri() {
        return backgroundImageUri;
    }

    public String[] getGenres() {
        return genres;
    }

    public long getRunningTime() {
        return runningTime;
    }

    public Notification getNotificationObject(Context context) {
        Notification.Builder builder = new Notification.Builder(context)
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setContentTitle(title)
                .setContentText(text)
                .setSortKey(sortKey)
                .setOngoing(true)
                .setLocalOnly(true);
        if (badgeIconId != 0) {
            builder.setSmallIcon(badgeIconId);
        }
        if (contentImage != null) {
            builder.setLargeIcon(contentImage);
        }
        if (contentIntent != null) {
            builder.setContentIntent(pendingIntent(context));
        }
        Bundle extras = new Bundle();
        if (backgroundImageUri != null) {
            extras.putString(EXTRA_BACKGROUND_IMAGE_URI, backgroundImageUri);
        }
        if (genres != null) {
            extras.putStringArray(EXTRA_CONTENT_GENRES, genres);
        }
        extras.putLong(EXTRA_CONTENT_RUNNING_TIME, runningTime);
        builder.addExtras(extras);
        return builder.build();
    }

    private PendingIntent pendingIntent(Context context) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        switch (contentIntentType) {
            case INTENT_TYPE_BROADCAST:
                return PendingIntent.getBroadcast(context, contentIntentRequestCode, contentIntent, flags);
            case INTENT_TYPE_SERVICE:
                return PendingIntent.getService(context, contentIntentRequestCode, contentIntent, flags);
            case INTENT_TYPE_ACTIVITY:
            default:
                return PendingIntent.getActivity(context, contentIntentRequestCode, contentIntent, flags, contentIntentOptions);
        }
    }

    public static final class Builder {
        private String title;
        private String text;
        private Bitmap contentImage;
        private int badgeIconId;
        private String backgroundImageUri;
        private String sortKey;
        private String[] genres;
        private long runningTime;
        private int contentIntentType;
        private Intent contentIntent;
        private int contentIntentRequestCode;
        private Bundle contentIntentOptions;

        public Builder() {
        }

        /**
         * This stub keeps a null title as given, whereas the library's builder throws a
         * NullPointerException for a null title.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setContentImage(Bitmap image) {
            this.contentImage = image;
            return this;
        }

        public Builder setBadgeIcon(int iconResourceId) {
            this.badgeIconId = iconResourceId;
            return this;
        }

        public Builder setBackgroundImageUri(String imageUri) {
            this.backgroundImageUri = imageUri;
            return this;
        }

        public Builder setSortKey(String sortKey) {
            this.sortKey = sortKey;
            return this;
        }

        public Builder setGenres(String[] genres) {
            this.genres = genres;
            return this;
        }

        public Builder setRunningTime(long length) {
            if (length < 0) {
                throw new IllegalArgumentException();
            }
            this.runningTime = length;
            return this;
        }

        public Builder setContentIntentData(int intentType, Intent intent, int requestCode, Bundle options) {
            if (intentType != INTENT_TYPE_ACTIVITY && intentType != INTENT_TYPE_BROADCAST
                    && intentType != INTENT_TYPE_SERVICE) {
                throw new IllegalArgumentException("Invalid Intent type specified.");
            }
            this.contentIntentType = intentType;
            this.contentIntent = intent;
            this.contentIntentRequestCode = requestCode;
            this.contentIntentOptions = options;
            return this;
        }

        public ContentRecommendation build() {
            return new ContentRecommendation(this);
        }
    }
}
