package com.quanoza.voottv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanoza.voottv.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppRunner;
import app.asset.model.Asset;
import app.tv.util.PlayerNavigator;
import localbackend.LocalBackend;

/** Playback through PlayerNavigator, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VTPlayerActivityTest {

    static LocalBackend backend;

    static {
        // Retrofit hands answers to the main thread only on Dalvik, as on a device; under the JVM it would
        // call back on OkHttp's threads.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    static Asset asset(String id, String mediaType, boolean premium) {
        Asset a = new Asset();
        a.setId(id);
        a.setMediaType(mediaType);
        a.setPremium(premium);
        return a;
    }

    /** Plays an asset from home the way a card click does; returns the player screen started. */
    static VTPlayerActivity play(HomeActivity home, Asset asset) {
        PlayerNavigator.playAsset(home, asset, false, false, null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VTPlayerActivity.class.getName(), next.getComponent().getClassName());
        return AppRunner.start(VTPlayerActivity.class, next);
    }

    @Test
    public void aFreeAssetPlaysTheStandInsStream() {
        HomeActivity home = AppRunner.launchToHome();
        VTPlayerActivity player = play(home, asset("m1", "MOVIE", false));
        VTPlayBackFragment f = player.playBackFragment;
        assertTrue(AppRunner.runUntil(() -> f.player != null && f.player.getMediaEntry() != null, 20000));
        String url = f.player.getMediaEntry().getSources().get(0).getUrl();
        assertTrue(url, url.startsWith("http://localhost:8090/") && url.contains("m1"));
        assertTrue(AppRunner.runUntil(() -> f.player.isPlaying() && f.player.getCurrentPosition() > 0, 10000));
    }
}
