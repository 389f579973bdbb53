/*
 * Exercises the app's Watch Next path end to end under Robolectric, with TvProvider registered
 * under the TV contract authority so tests can read the launcher row directly. The first test
 * schedules an add job and runs that pending job's service by hand, using JobParameters built by
 * params, then checks the stored program. The second reuses the first to get a program and follows
 * its intent from the splash screen through home to the player. The third goes the other way: it
 * broadcasts a browsable-disabled event and watches the continue-watching store empty. Only the
 * launch test starts a LocalBackend, around its whole flow.
 */
package com.quanoza.voottv.playnext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.PersistableBundle;

import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.player.VTPlayBackFragment;
import com.quanoza.voottv.player.VTPlayerActivity;
import com.quanoza.voottv.splash.SplashActivity;
import com.quanoza.voottv.subscription.SubscriptionGatewayTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

import app.AppRunner;
import app.asset.model.Asset;
import app.tray.entity.ContinueWatchingEntity;
import app.util.MediaDbUtils;
import app.util.UserPrefs;
import io.reactivex.schedulers.Schedulers;
import localbackend.LocalBackend;
import watchnext.facade.WatchNextJobScheduler;

/** Watch Next: the launcher's row in the TV provider, fed by the app's job services. */
@RunWith(RobolectricTestRunner.class)
public class WatchNextTest {


    /** The launcher's TV provider (absent under Robolectric): watch next programs kept in memory. */
    public static class TvProvider extends ContentProvider {
        /**
         * Programs keyed by row id in insertion order, so a query lists them in the order they
         * were written.
         */
        final Map<Long, ContentValues> programs = new LinkedHashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores selection, arguments and sort and returns every stored program; the
            // projection must be non-null because its length sizes each row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map.Entry<Long, ContentValues> p : programs.entrySet()) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // The _id column comes from the map key, since the stored ContentValues do not
                    // carry it; a column never written reads as null.
                    row[i] = "_id".equals(projection[i]) ? p.getKey() : p.getValue().get(projection[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids count from 1 by map size, so the first program on an empty provider gets id 1,
            // which the launch test relies on when it reads programs.get(1L).
            long id = programs.size() + 1;
            programs.put(id, values);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Merges the new values into the stored ones, keeping columns not in the update; an id
            // not in the map makes get return null and the call throw.
            programs.get(ContentUris.parseId(uri)).putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports 1 row deleted only when the id was stored, otherwise 0.
            return programs.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** JobParameters as the system hands them to a job service (its constructor is hidden). */
    static JobParameters params(PersistableBundle extras) throws Exception {
        // Tries each declared constructor and uses the first one that takes a PersistableBundle,
        // since that is where a job service reads its extras.
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            // Int slots get 0, boolean slots false, and any other reference slot stays null, so
            // the job sees just the extras given here.
            Object[] args = new Object[types.length];
            boolean hasExtras = false;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == PersistableBundle.class) {
                    args[i] = extras;
                    hasExtras = true;
                } else if (types[i] == int.class) {
                    args[i] = 0;
                } else if (types[i] == boolean.class) {
                    args[i] = false;
                }
            }
            if (hasExtras) {
                // The constructor is hidden, so it must be made accessible before newInstance.
                c.setAccessible(true);
                return (JobParameters) c.newInstance(args);
            }
        }
        throw new IllegalStateException("no JobParameters constructor");
    }

    @Test
    public void aSavedWatchPositionPutsTheAssetIntoTheWatchNextRow() throws Exception {
        TvProvider provider = Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        Asset asset = new Asset();
        asset.setId("m3");
        asset.setMediaType("MOVIE");
        WatchNextJobScheduler.scheduleAddJob(context, asset, 1200); // seconds, as the player saves them

        // Takes the first pending job, checked next to target the add-to-Watch-Next service, and
        // hands its extras to that service as the system would.
        JobInfo job = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(AddToWatchNextContinueJobService.class.getName(), job.getService().getClassName());
        // onStartJob is called directly with the job's own extras, and the write to the provider
        // is awaited below rather than assumed done on return.
        Robolectric.buildService(AddToWatchNextContinueJobService.class).create().get().onStartJob(params(job.getExtras()));

        // Polls for up to 10000 ms until the service has written a program.
        assertTrue(AppRunner.runUntil(() -> !provider.programs.isEmpty(), 10000));
        ContentValues program = provider.programs.values().iterator().next();
        assertEquals("m3", program.getAsString("internal_provider_id"));
        // The stored position is in milliseconds: 1200 seconds × 1000 = 1200000.
        assertEquals(1200000, (int) program.getAsInteger("last_playback_position_millis"));
    }

    @Test
    public void theProgramOpenedInTheLauncherPlaysItsAsset() throws Exception {
        // Started first and stopped in finally, so a failed assertion does not leave it running.
        LocalBackend backend = new LocalBackend().start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            SubscriptionGatewayTest.signIn("wn@example.com");
            UserPrefs.setAgePref("30"); // a profile completed on the welcome screen: the start goes on to home
            UserPrefs.setGenderPref("Female");
            ContinueWatchingEntity entry = new ContinueWatchingEntity("m3");
            entry.setUserId(UserPrefs.getUserIdValue());
            entry.setPosition(1200);
            MediaDbUtils.saveEntry(context, entry); // the player's save, with the Watch Next job below
            // Runs the first test inside this one to fill the provider with the m3 program.
            aSavedWatchPositionPutsTheAssetIntoTheWatchNextRow();
            // Fetches the same TvProvider instance the nested test registered, since that test's
            // local variable is out of reach here.
            TvProvider provider = (TvProvider) context.getContentResolver().acquireContentProviderClient(TvContract.AUTHORITY).getLocalContentProvider();
            // Program 1 is the one the nested test's insert created; its intent_uri is what the
            // launcher would fire on selection.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(provider.programs.get(1L).getAsString("intent_uri")));
            // The program's intent must resolve to the splash screen.
            assertEquals(SplashActivity.class.getName(), context.getPackageManager().resolveActivity(view, 0).activityInfo.name);
            Robolectric.buildActivity(SplashActivity.class, view).setup();
            Intent[] next = new Intent[1];
            // Splash starts its next activity asynchronously; each poll consumes one started
            // intent and stops only when it is home, passing over any other start in between.
            assertTrue(AppRunner.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && HomeActivity.class.getName().equals(next[0].getComponent().getClassName()), 20000));
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
            // Home, given the splash's intent, is expected to start the player for the asset in
            // the program's link.
            assertTrue(AppRunner.runUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null, 20000));
            assertEquals(VTPlayerActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals("m3", ((Asset) next[0].getParcelableExtra("asset")).getId());
            VTPlayBackFragment f = Robolectric.buildActivity(VTPlayerActivity.class, next[0]).setup().get().playBackFragment;
            assertTrue(AppRunner.runUntil(() -> f.player != null && f.player.isPlaying(), 20000));
            long at = f.player.getCurrentPosition();
            // Playback must resume at the saved point: 1200 s is 1200000 ms, and the upper bound
            // allows under 10 s of play before the read; the message shows the actual position.
            assertTrue(String.valueOf(at), at >= 1200000 && at < 1210000);
        } finally {
            backend.stop();
        }
    }

    static int storedFor(Context context, String user) {
        // Subscribes on the io scheduler and blocks for the first emission, so the count reflects
        // the store at call time.
        return MediaDbUtils.getEntriesByCategory(context, user, 10).subscribeOn(Schedulers.io()).blockingFirst().size();
    }

    @Test
    public void removingTheProgramInTheLauncherRemovesTheContinueWatchingEntry() {
        // A fresh provider for this test; program 7 is seeded as a browsable row naming asset m5.
        TvProvider provider = Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
        ContentValues program = new ContentValues();
        program.put("internal_provider_id", "m5");
        program.put("browsable", 1);
        // Put straight into the map under key 7, bypassing insert and its size-based id.
        provider.programs.put(7L, program);
        Context context = RuntimeEnvironment.getApplication();
        ContinueWatchingEntity entry = new ContinueWatchingEntity("m5");
        entry.setUserId("viewer");
        entry.setPosition(300);
        MediaDbUtils.saveEntry(context, entry); // the store's insert (see PlaybackPresenter.saveContinueWatching)
        // Waits until the store holds exactly one entry for this user before triggering removal,
        // so the later drop to zero follows the broadcast.
        assertTrue(AppRunner.runUntil(() -> storedFor(context, "viewer") == 1, 5000));

        // The broadcast carries only the program id 7, the key seeded above, not the asset id.
        context.sendBroadcast(new Intent("android.media.tv.action.WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED")
                .putExtra("android.media.tv.extra.WATCH_NEXT_PROGRAM_ID", 7L));
        // Passes once no entry remains for the user within 5000 ms.
        assertTrue(AppRunner.runUntil(() -> storedFor(context, "viewer") == 0, 5000));
    }
}
