package app;

import com.quanoza.voottv.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

/**
 * The README's start command (`mvn -B test -Dtest=AppStart`): starts the backend stand-in and the app
 * from its launcher activity under Robolectric, and prints the screen it reaches and its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        LocalBackend backend = new LocalBackend().start();
        try {
            HomeActivity home = AppRunner.launchToHome();
            System.out.println("On screen: " + (home == null ? "the splash (home was not reached)" : home.getClass().getName()));
            if (home != null) {
                System.out.println("Tabs: " + AppRunner.tabLabels(home));
            }
        } finally {
            backend.stop();
        }
    }
}
