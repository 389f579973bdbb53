package com.quanoza.voottv.recommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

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

import app.AppRunner;
import localbackend.LocalBackend;

/** Recommendations: the service posts the configured rail's assets for the launcher. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRecommendationsServiceTest {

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
        ShadowBuild.setModel("AFTMM");
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_TV, true);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Robolectric.buildService(UpdateRecommendationsService.class).create().get().onHandleIntent(new Intent());
        // the default rail ("Popular Shows") is the catalog's shows s1..s3
        assertTrue(AppRunner.runUntil(() -> shadowOf(notifications).getAllNotifications().size() == 3, 20000));
    }

    @Test
    public void aRecommendationOpenedInTheLauncherShowsThatShowsDetails() {
        onFireTvTheServicePostsOneNotificationPerAssetOfTheDefaultRail();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        Robolectric.buildActivity(SplashActivity.class, open).setup();
        Intent[] next = new Intent[1];
        assertTrue(AppRunner.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && HomeActivity.class.getName().equals(next[0].getComponent().getClassName()), 20000));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        ProgramInfoFragment[] info = new ProgramInfoFragment[1];
        assertTrue(AppRunner.runUntil(() -> (info[0] = (ProgramInfoFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ProgramInfoFragment.TAG)) != null && info[0].isVisible() && info[0].asset != null && info[0].asset.getName() != null, 20000));
        assertEquals(posted.extras.getString("com.amazon.extra.CONTENT_ID"), info[0].asset.getId());
    }
}
