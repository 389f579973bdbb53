package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Row;

import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.home.HomeFragment;

/** Starts the app the way a user does, and runs its main looper while the backend stand-in answers. */
public final class AppRunner {

    private AppRunner() {
    }

    /**
     * Runs the main looper, its clock moving on 200 ms a step, until done holds. Gives up only when both its clock
     * has moved maxMillis and maxMillis of real time (for the backend stand-in's answers) have passed, so a slow
     * machine runs fewer steps a second but not fewer in all.
     */
    public static boolean runUntil(BooleanSupplier done, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        for (long clock = 0; clock < maxMillis || System.currentTimeMillis() < end; clock += 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /** Launches the launcher activity and follows the activities it starts until home is shown. */
    public static HomeActivity launchToHome() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && HomeActivity.class.getName().equals(next[0].getComponent().getClassName()), 20000);
        if (next[0] == null) {
            return null;
        }
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup();
        runUntil(() -> !tabLabels(home.get()).isEmpty(), 10000);
        return home.get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The tab headers that home shows. */
    public static List<String> tabLabels(FragmentActivity home) {
        List<String> labels = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && ((HomeFragment) f).rowsAdapter != null) {
                for (int i = 0; i < ((HomeFragment) f).rowsAdapter.size(); i++) {
                    Row row = (Row) ((HomeFragment) f).rowsAdapter.get(i);
                    labels.add(row.getHeaderItem().getName());
                }
            }
        }
        return labels;
    }
}
