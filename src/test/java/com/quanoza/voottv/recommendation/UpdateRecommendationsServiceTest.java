/*
 * Runs UpdateRecommendationsService directly against a LocalBackend shared by the class and checks
 * what it publishes for the launcher. With the device model changed and the live-TV feature set,
 * it is expected to post one notification per asset of the default rail. One of those
 * notifications is then followed through splash and home to a details screen. With only live-TV
 * set and an in-memory TvProvider registered, the same rail is expected to become a channel whose
 * preview programs link to each show's details.
 */
package com.quanoza.voottv.recommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.tv.TvContract;
import android.net.Uri;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.programInfo.ProgramInfoFragment;
import com.quanoza.voottv.splash.SplashActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.AppRunner;
import localbackend.LocalBackend;

/** Recommendations: the service posts the configured rail's assets for the launcher. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRecommendationsServiceTest {

    /**
     * Started once before all tests and stopped after the last.
     */
    static LocalBackend backend;


    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void onFireTvTheServicePostsOneNotificationPerAssetOfTheDefaultRail() {
        AppRunner.launchToHome();
        // The device model is changed only in this test; the Android TV test below sets just the
        // live-TV feature.
        ShadowBuild.setModel("AFTMM");
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_TV, true);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // onHandleIntent is called on the built service itself, and the posting is awaited by
        // polling rather than assumed done on return.
        Robolectric.buildService(UpdateRecommendationsService.class).create().get().onHandleIntent(new Intent());
        // the default rail ("Popular Shows") is the catalog's shows s1..s3
        assertTrue(AppRunner.runUntil(() -> shadowOf(notifications).getAllNotifications().size() == 3, 20000));
    }

    @Test
    public void aRecommendationOpenedInTheLauncherShowsThatShowsDetails() {
        // Reuses the first test to post the three notifications.
        onFireTvTheServicePostsOneNotificationPerAssetOfTheDefaultRail();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // The saved Intent of the content PendingIntent is what the launcher would send when the
        // recommendation is opened.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        Robolectric.buildActivity(SplashActivity.class, open).setup();
        Intent[] next = new Intent[1];
        // Each poll consumes one started intent, going on until splash starts home.
        assertTrue(AppRunner.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && HomeActivity.class.getName().equals(next[0].getComponent().getClassName()), 20000));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        ProgramInfoFragment[] info = new ProgramInfoFragment[1];
        // Ready once the details fragment is found by tag, visible, and its asset has loaded a
        // name.
        assertTrue(AppRunner.runUntil(() -> (info[0] = (ProgramInfoFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ProgramInfoFragment.TAG)) != null && info[0].isVisible() && info[0].asset != null && info[0].asset.getName() != null, 20000));
        // The notification's content id extra must match the asset shown, tying the recommendation
        // to its details.
        assertEquals(posted.extras.getString("com.amazon.extra.CONTENT_ID"), info[0].asset.getId());
    }

    /** The launcher's TV provider (absent under Robolectric): channels and preview programs, a table each. */
    public static class TvProvider extends ContentProvider {
        /**
         * Tables keyed by the URI's first path segment, each keeping its rows in insertion order.
         */
        final Map<String, Map<Long, ContentValues>> tables = new HashMap<>();
        /**
         * One id counter shared by all tables, so ids never repeat across channels and programs;
         * the first insert gets 1.
         */
        long last;

        /**
         * Creates an empty table on first use, so querying a table never written returns no rows
         * instead of failing.
         */
        Map<Long, ContentValues> table(Uri uri) {
            return tables.computeIfAbsent(uri.getPathSegments().get(0), t -> new LinkedHashMap<>());
        }

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A null projection yields just _id.
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{"_id"});
            for (Map.Entry<Long, ContentValues> row : table(uri).entrySet()) {
                // A channel query parameter filters rows by their stored channel_id, compared as
                // strings; without it, every row of the table is returned.
                if (uri.getQueryParameter("channel") == null || uri.getQueryParameter("channel").equals(row.getValue().getAsString("channel_id"))) {
                    MatrixCursor.RowBuilder r = cursor.newRow();
                    for (String column : cursor.getColumnNames()) {
                        // _id comes from the map key, other columns from the stored values, null
                        // if absent.
                        r.add("_id".equals(column) ? row.getKey() : row.getValue().get(column));
                    }
                }
            }
            return cursor;
        }

        public Uri insert(Uri uri, ContentValues values) {
            table(uri).put(++last, values);
            return ContentUris.withAppendedId(uri, last);
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Merges new values into the stored row; an unknown id makes get return null and the
            // call throw.
            table(uri).get(ContentUris.parseId(uri)).putAll(values);
            return 1;
        }

        public int delete(Uri uri, String selection, String[] args) {
            // Clears the whole table named by the URI, whatever id or selection it carries, and
            // reports how many rows it held.
            int n = table(uri).size();
            table(uri).clear();
            return n;
        }

        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void onAndroidTvTheDefaultRailsAssetsBecomeProgramsOfItsChannelOpeningTheirDetails() {
        AppRunner.launchToHome();
        // Registered under the TV contract authority so the service's channel and program writes
        // land in this instance.
        TvProvider provider = Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_TV, true);

        Robolectric.buildService(UpdateRecommendationsService.class).create().get().onHandleIntent(new Intent());
        // the default rail ("Popular Shows") gets its own channel, its programs opening the shows' details
        List<String> links = new ArrayList<>();
        assertTrue(AppRunner.runUntil(() -> {
            links.clear();
            // For each channel, collects the intent_uri of every preview program whose channel_id
            // equals that channel's row id, only when the channel's display name is Popular Shows.
            // For example, if that channel got id 1, the programs stored with channel_id 1 are
            // collected.
            provider.table(TvContract.Channels.CONTENT_URI).forEach((id, channel) -> provider.table(TvContract.PreviewPrograms.CONTENT_URI).values().stream()
                    .filter(p -> "Popular Shows".equals(channel.getAsString("display_name")) && id.equals(p.getAsLong("channel_id")))
                    .forEach(p -> links.add(p.getAsString("intent_uri"))));
            // The list is rebuilt on each poll, so it must hold exactly three links at one moment.
            return links.size() == 3;
        }, 20000));
        // Order follows the preview table's insertion order, so the shows must be written s1, s2,
        // s3.
        assertEquals(List.of("sampletv://app.example/details/show/s1?src=Recommendation%20Channel",
                "sampletv://app.example/details/show/s2?src=Recommendation%20Channel",
                "sampletv://app.example/details/show/s3?src=Recommendation%20Channel"), links);
    }
}
