/*
 * Plays assets the way home's cards do through PlayerNavigator.playAsset and checks what the
 * player screen does. This covers stream choice, continue-watching saves, the subscription gate,
 * up next, info, track choice, seeking, live channels and the more-videos list. Each test takes
 * the intent recorded by Robolectric, builds VTPlayerActivity from it, polls its
 * VTPlayBackFragment until the player reaches the wanted state, and destroys the screen at the
 * end. Two helpers act as the remote, and signIn stores a backend session in UserPrefs.
 */
package com.quanoza.voottv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanoza.voottv.subscription.VTSubscriptionGatewayFragment;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.programInfo.ProgramInfoFragment;
import com.quanoza.voottv.signInRegister.language.VTFilterAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.AppRunner;
import app.asset.model.Asset;
import app.tv.util.PlayerNavigator;
import app.util.MediaDbUtils;
import app.util.UserPrefs;
import localbackend.LocalBackend;

/** Playback through PlayerNavigator, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VTPlayerActivityTest {

    static LocalBackend backend;


    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class with its default data and stopped after the last test.
        backend = new LocalBackend().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /**
     * Builds a bare asset holding only what the player path reads in these tests.
     */
    static Asset asset(String id, String mediaType, boolean premium) {
        Asset a = new Asset();
        a.setId(id);
        a.setMediaType(mediaType);
        a.setPremium(premium);
        return a;
    }

    /** Signs a user in on the backend stand-in and keeps the session the way the app's sign-in does. */
    static void signIn(String user) throws Exception {
        // Calls the backend's login endpoint directly with a code-type body carrying the user id,
        // without going through the sign-in screen.
        RequestBody body = RequestBody.create(MediaType.get("application/json"),
                "{\"type\":\"code\",\"data\":{\"uid\":\"" + user + "\"}}");
        String answer = new OkHttpClient().newCall(new Request.Builder().url("http://localhost:8090/auth/login")
                .post(body).build()).execute().body().string();
        // The tokens are under data.authToken in the answer. Storing the user id, both tokens, the
        // expiry and the token date matches what the app keeps after its own sign-in.
        JsonObject token = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("authToken");
        UserPrefs.setUserId(user);
        UserPrefs.setAccessToken(token.get("accessToken").getAsString());
        UserPrefs.setRefreshToken(token.get("refreshToken").getAsString());
        UserPrefs.setAccessTokenExpirationTime(token.get("expirationTime").getAsLong());
        UserPrefs.saveAccessTokenDate();
    }

    /** Plays an asset from home the way a card click does; returns the player screen started. */
    static ActivityController<VTPlayerActivity> play(HomeActivity home, Asset asset) {
        // Under Robolectric the new activity is only recorded, so it is read back and built by
        // hand to get a running player screen.
        PlayerNavigator.playAsset(home, asset, false, false, null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VTPlayerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VTPlayerActivity.class, next).setup();
    }

    @Test
    public void aFreeAssetPlaysTheStandInsStream() {
        HomeActivity home = AppRunner.launchToHome();
        ActivityController<VTPlayerActivity> screen = play(home, asset("m1", "MOVIE", false));
        VTPlayBackFragment f = screen.get().playBackFragment;
        assertTrue(AppRunner.runUntil(() -> f.player != null && f.player.getMediaEntry() != null, 20000));
        String url = f.player.getMediaEntry().getSources().get(0).getUrl();
        // The message is the URL, so a failure shows what was picked.
        assertTrue(url, url.startsWith("http://localhost:8090/") && url.contains("m1"));
        // A position above zero shows that playback moves and not just that the source loaded.
        assertTrue(AppRunner.runUntil(() -> f.player.isPlaying() && f.player.getCurrentPosition() > 0, 10000));
        screen.pause().stop().destroy();
    }

    @Test
    public void pauseThenBackSavesThePositionForContinueWatching() throws Exception {
        HomeActivity home = AppRunner.launchToHome();
        signIn("cw@example.com");
        ActivityController<VTPlayerActivity> screen = play(home, asset("m2", "MOVIE", false));
        VTPlayBackFragment f = screen.get().playBackFragment;
        // Waits until more than 3000 ms have played, so there is a position worth saving.
        assertTrue(AppRunner.runUntil(() -> f.player != null && f.player.getCurrentPosition() > 3000, 20000));

        screen.get().onKeyDown(KeyEvent.KEYCODE_MEDIA_PAUSE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        // Positions are compared in seconds, so 4500 ms played is expected to be saved as 4.
        long paused = f.player.getCurrentPosition() / 1000;
        assertTrue(!f.player.isPlaying());
        screen.get().onBackPressed();
        screen.get().onBackPressed();
        screen.pause().stop().destroy();

        List<Asset>[] saved = new List[1];
        // The store is polled on the io scheduler until an entry for this user appears, because
        // the save finishes after the screen is gone.
        assertTrue(AppRunner.runUntil(() -> !(saved[0] = MediaDbUtils.getEntriesByCategory(RuntimeEnvironment.getApplication(),
                "cw@example.com", 10).subscribeOn(Schedulers.io()).blockingFirst()).isEmpty(), 10000));
        assertEquals("m2", saved[0].get(0).getId());
        assertEquals(paused, saved[0].get(0).getPosition());
    }

    @Test
    public void aPremiumAssetForAnUnentitledUserOpensTheSubscriptionGateway() throws Exception {
        HomeActivity home = AppRunner.launchToHome();
        signIn("free@example.com");
        PlayerNavigator.playAsset(home, asset("m4", "MOVIE", true), false, false, null);
        // The gate opens as a fragment on home, and the assert below checks that no player
        // activity was started.
        assertTrue(AppRunner.runUntil(() -> home.getSupportFragmentManager().findFragmentByTag(VTSubscriptionGatewayFragment.TAG) != null, 10000));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void atTheEndUpNextOffersTheNextEpisodeAndPlaysIt() {
        HomeActivity home = AppRunner.launchToHome();
        ActivityController<VTPlayerActivity> screen = play(home, asset("s1-s1e1", "EPISODE", false));
        VTPlayBackFragment f = screen.get().playBackFragment;
        assertTrue(AppRunner.runUntil(() -> f.player != null && f.player.isPlaying(), 20000));
        // A seek to two seconds before the end brings playback near the end without waiting.
        f.player.seekTo(f.player.getDuration() - 2000);

        assertTrue(AppRunner.runUntil(() -> f.mUpNextTrayContainer.getVisibility() == View.VISIBLE, 10000));
        assertEquals("s1-s1e2", f.upNextVideosFragment.adapter.items.get(0).getId());
        // The test never clicks up next, so this waits up to 30 s for the player to move on to the
        // next episode by itself.
        assertTrue(AppRunner.runUntil(() -> f.player.getMediaEntry() != null
                && f.player.getMediaEntry().getSources().get(0).getUrl().contains("s1-s1e2") && f.player.isPlaying(), 30000));
        screen.pause().stop().destroy();
    }

    @Test
    public void theInfoButtonReturnsToHomeWithTheAssetsDetails() {
        HomeActivity home = AppRunner.launchToHome();
        ActivityController<VTPlayerActivity> screen = play(home, asset("m1", "MOVIE", false));
        VTPlayBackFragment f = screen.get().playBackFragment;
        assertTrue(AppRunner.runUntil(() -> f.player != null && f.player.isPlaying(), 20000));
        screen.get().findViewById(R.id.player_content_info_button).performClick();
        assertTrue(screen.get().isFinishing());
        // The screen finishes with this result code and result intent.
        assertEquals(104, shadowOf(screen.get()).getResultCode());
        // The result is handed to home by hand, since Robolectric does not pass a finished
        // activity's result back to its caller.
        shadowOf(home).receiveResult(screen.getIntent(), 104, shadowOf(screen.get()).getResultIntent());
        assertTrue(AppRunner.runUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(d ->
                d instanceof ProgramInfoFragment && "m1".equals(((ProgramInfoFragment) d).asset.getId())), 10000));
    }

    /** Presses a control with the remote; lets the frame end (the controls take one click per frame). */
    static void press(VTPlayerActivity screen, int control) {
        screen.findViewById(control).performClick();
        // Runs whatever the click posted to the main looper before the next press.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the audio/subtitle panel with the remote and clicks the row shown as {@code label}; returns its track id. */
    static String pick(VTPlayerActivity screen, int list, String label) {
        press(screen, R.id.player_audio_subtitle_button);
        RecyclerView rows = screen.findViewById(list);
        assertTrue(AppRunner.runUntil(() -> rows.getChildCount() > 0, 5000));
        // Only rows already laid out as children are searched, and the first label that matches
        // wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (label.equals(((TextView) rows.getChildAt(i).findViewById(R.id.language_name)).getText().toString())) {
                rows.getChildAt(i).performClick();
                // The track id comes from the view holder's option item, so the caller can compare
                // it with the player's selection.
                return ((VTFilterAdapter.LanguageViewHolder) rows.getChildViewHolder(rows.getChildAt(i))).optionItem.trackUniqueId;
            }
        }
        // Fails the test when no laid-out row shows the label.
        throw new AssertionError("no row " + label);
    }

    @Test
    public void pickingAnAudioOrSubtitleTrackSwitchesThePlayerToIt() {
        HomeActivity home = AppRunner.launchToHome();
        ActivityController<VTPlayerActivity> screen = play(home, asset("m6", "MOVIE", false));
        VTPlayBackFragment f = screen.get().playBackFragment;
        // A selected text track means the tracks are known and the panel has rows to show.
        assertTrue(AppRunner.runUntil(() -> f.player != null && f.player.getSelectedTrack("Text:") != null, 20000));
        String hindi = pick(screen.get(), R.id.audio_track_recycler_view, "Hindi");
        assertEquals(hindi, f.player.getSelectedTrack("Audio:"));
        String english = pick(screen.get(), R.id.subtitle_track_recycler_view, "English");
        assertEquals(english, f.player.getSelectedTrack("Text:"));
        screen.pause().stop().destroy();
    }

    @Test
    public void theForwardAndRewindButtonsMoveThePlayheadBy30Seconds() {
        HomeActivity home = AppRunner.launchToHome();
        ActivityController<VTPlayerActivity> screen = play(home, asset("m1", "MOVIE", false));
        VTPlayBackFragment f = screen.get().playBackFragment;
        // Waits until the seek bar shows at least 2, so a rewind has room to go back.
        assertTrue(AppRunner.runUntil(() -> f.player != null && f.mPlayerSeekBar.getProgress() >= 2, 20000));
        long before = f.player.getCurrentPosition();
        press(screen.get(), R.id.player_forward_button);
        long after = f.player.getCurrentPosition();
        // The shift must be 30000 ms within 2000, so a start at 5000 gives an end between 33000
        // and 37000. The message shows both positions.
        assertTrue(before + " -> " + after, Math.abs(after - before - 30000) < 2000);
        press(screen.get(), R.id.player_rewind_button);
        // Checks that the position is back to about 30000 ms before the forward position, within
        // the same 2000 ms.
        assertTrue(Math.abs(f.player.getCurrentPosition() - after + 30000) < 2000);
        screen.pause().stop().destroy();
    }

    @Test
    public void aChannelPlaysLiveWithoutSeekControls() {
        HomeActivity home = AppRunner.launchToHome();
        ActivityController<VTPlayerActivity> screen = play(home, asset("c1", "CHANNEL", false));
        VTPlayBackFragment f = screen.get().playBackFragment;
        assertTrue(AppRunner.runUntil(() -> f.player != null && f.player.isPlaying(), 20000));
        assertTrue(f.player.getMediaEntry().getSources().get(0).getUrl().contains("c1"));
        assertEquals(View.VISIBLE, f.mLiveText.getVisibility());
        // For a live channel the rewind button and the go-to-live text are hidden, while the live
        // label shows.
        assertEquals(View.GONE, f.mPlayerRewindButton.getVisibility());
        assertEquals(View.GONE, f.mGoToLiveTextView.getVisibility());
        screen.pause().stop().destroy();
    }

    @Test
    public void theMoreButtonListsTheShowsEpisodesAndPlaysThePickedOne() {
        HomeActivity home = AppRunner.launchToHome();
        ActivityController<VTPlayerActivity> screen = play(home, asset("s1-s1e1", "EPISODE", false));
        VTPlayBackFragment f = screen.get().playBackFragment;
        // Waits for related content, so the more panel has cards when it opens.
        assertTrue(AppRunner.runUntil(() -> f.player != null && f.player.isPlaying() && f.moreVideosFragment.hasRelatedContent(), 20000));
        press(screen.get(), R.id.player_more_button);
        assertEquals(View.VISIBLE, f.mMoreVideosContainer.getVisibility());
        RecyclerView cards = f.moreVideosFragment.mRelatedVideoListView;
        assertTrue(AppRunner.runUntil(() -> cards.getChildCount() > 1, 5000));
        // Takes the second card. The startsWith check below shows that the list holds episodes of
        // the same show.
        String picked = f.moreVideosFragment.adapter.items.get(1).getId();
        assertTrue(picked, picked.startsWith("s1-"));
        // Clicks the second laid-out card view and takes it to show the same item as index 1 of
        // the adapter.
        cards.getChildAt(1).performClick();
        assertTrue(AppRunner.runUntil(() -> f.player.getMediaEntry() != null
                && f.player.getMediaEntry().getSources().get(0).getUrl().contains(picked) && f.player.isPlaying(), 20000));
        screen.pause().stop().destroy();
    }
}
