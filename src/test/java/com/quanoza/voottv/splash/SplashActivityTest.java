/*
 * Runs the app's start from a launcher intent through SplashActivity to HomeActivity under
 * Robolectric. It checks the tabs, the shared injected data manager, session counting, password
 * creation for a stored user type that needs one, config failure and retry, start-up as a
 * signed-in user, sign-in from a partner app's device details, and the error shown when that app
 * is missing. Unlike the other classes, the backend is started and stopped around each test, so
 * failing paths and entitlements set in one test never reach another. Splash screens are built
 * directly with an ACTION_MAIN, CATEGORY_LEANBACK_LAUNCHER intent, and the activities they start
 * are read back from Robolectric's record of started activities.
 */
package com.quanoza.voottv.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.account.VTCreatePasswordFragment;
import com.quanoza.voottv.base.ui.VTErrorDialogFragment;
import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;

import app.AppRunner;
import app.home.HomeFragment;
import app.util.UserPrefs;
import localbackend.LocalBackend;

/** The start: launcher -> splash (config, main menu) -> home with the menu's tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * A per-test instance, unlike the static backends of the other test classes.
     */
    LocalBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new LocalBackend().start();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void launchEndsOnHomeWithTheMenuTabsAndTheGraphFilled() {
        HomeActivity home = AppRunner.launchToHome();

        assertNotNull(home);
        assertEquals(Arrays.asList("Home", "Shows", "Movies", "Channels", "Search", "Account"), AppRunner.tabLabels(home));
        // the screens' injected fields come from the one graph
        HomeFragment headers = null;
        // Keeps the last HomeFragment found; the assertions below need it to be non-null.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                headers = (HomeFragment) f;
            }
        }
        assertNotNull(home.dataManager);
        // The same instance, not only an equal one, shows that both came from one injected graph.
        assertSame(home.dataManager, headers.dataManager);
        // coming to the foreground starts a session of a fresh launch
        assertEquals(1, UserPrefs.getTotalSessions());
        assertTrue(VootTVApplication.getInstance().isAppFreshLaunched());
    }

    @Test
    public void aStoredAmazonUserWithoutAPasswordCreatesOneThenGoesHome() {
        // a user that an earlier version signed in as "amazon", whose account has no password yet
        VTSignInWithUrlActivityTest.signIn(AppRunner.launchToHome(), backend, "lena@example.com");
        // The sign-in helper stores the user. Overriding the type afterwards makes the splash
        // treat the user as one who still needs a password.
        UserPrefs.setUserType("amazon");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)).setup().get();

        Fragment[] create = new Fragment[1];
        // Waits up to 20000 ms for the create-password screen with its view.
        assertTrue(AppRunner.runUntil(() -> (create[0] = splash.getSupportFragmentManager()
                .findFragmentByTag(VTCreatePasswordFragment.TAG)) != null && create[0].getView() != null, 20000));
        EditText password = create[0].getView().findViewById(R.id.create_password_edit_text);
        EditText confirm = create[0].getView().findViewById(R.id.create_password_confirm_edit_text);
        password.setText("sunrise7");
        // A confirmation that differs by one character, to trigger the mismatch check.
        confirm.setText("sunrise8");
        create[0].getView().findViewById(R.id.create_password_submit_button).performClick();
        // entries that differ are refused on the screen: its message, and nothing is sent
        Fragment[] error = new Fragment[1];
        assertTrue(AppRunner.runUntil(() -> (error[0] = splash.getSupportFragmentManager()
                .findFragmentByTag(VTErrorDialogFragment.TAG)) != null && error[0].getView() != null, 5000));
        assertEquals("The passwords do not match", ((TextView) error[0].getView().findViewById(R.id.txt_error_message)).getText().toString());
        // Nothing was sent, so the stored password flag stays false.
        assertFalse(UserPrefs.isPasswordSet());
        // Dismisses the error before resubmitting with matching entries.
        error[0].getView().findViewById(R.id.btn_ok).performClick();
        confirm.setText("sunrise7");
        create[0].getView().findViewById(R.id.create_password_submit_button).performClick();

        assertTrue(AppRunner.runUntil(() -> {
            // getNextStartedActivity consumes each recorded start, so repeated polls walk through
            // every started activity until home appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        }, 20000));
        assertTrue(UserPrefs.isPasswordSet());
    }

    @Test
    public void configErrorShowsTheErrorDialogAndRetryGoesOn() {
        // Makes the backend fail the config request path, so the splash shows its error.
        backend.failing.add("api/voot-tv");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)).setup().get();

        assertTrue(AppRunner.runUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("error_dialog") != null, 10000));
        // Here the dialog's tag is the literal "error_dialog" rather than
        // VTErrorDialogFragment.TAG.
        VTErrorDialogFragment dialog = (VTErrorDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("error_dialog");

        // Clears the failure before OK, so the retry that OK starts succeeds.
        backend.failing.clear();
        dialog.getDialog().findViewById(com.quanoza.tv.voot.R.id.btn_ok).performClick();
        assertTrue(AppRunner.runUntil(() -> {
            // peekNextStartedActivity inspects the recorded start without consuming it, so each
            // poll sees the same head entry.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        }, 20000));
    }

    @Test
    public void aSignedInUserStartsOnHomeAsThatUser() {
        // Signs in on one home, then launches a new one to check that the user carries over.
        VTSignInWithUrlActivityTest.signIn(AppRunner.launchToHome(), backend, "mira@example.com");

        HomeActivity home = AppRunner.launchToHome();
        assertNotNull(home);
        // As in sign-in, the displayed name is the e-mail's part before the @: mira.
        assertEquals("mira", VTSignInWithUrlActivityTest.openAccountTab(home).mNameTextView.getText().toString());
        assertTrue(UserPrefs.isLoggedIn());
    }

    /** Puts the partner's app on the device: the device is then the partner's box. */
    static void install(String packageName) {
        // A bare PackageInfo carrying only a package name is enough for the shadow package manager
        // to list it as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void onThePartnersBoxItsSubscriberIsSignedInFromTheDeviceDetails() {
        // the partner's box (its app installed), with an Android id; its subscriber has paid the partner
        install("com.tataskymore.open.uat");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e6f7a8b9c0d1e2f");
        // The entitlement key joins a prefix with the DSN that the partner app returns below, so
        // that subscriber has an active entitlement.
        backend.setEntitlement("tatasky:3004917265", "active");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)).setup();

        // the splash asks the partner app for the device details; the partner app answers them
        ShadowActivity.IntentForResult[] ask = new ShadowActivity.IntentForResult[1];
        // Waits for the splash to start an activity for a result, which is its request for the
        // device details.
        assertTrue(AppRunner.runUntil(() -> (ask[0] = shadowOf(splash.get()).getNextStartedActivityForResult()) != null, 10000));
        assertEquals("com.tataskymore.validate.device", ask[0].intent.getAction());
        splash.pause(); // the partner app's screen is in front while it answers
        // The partner's answer carries a token, device type, DSN and source as extras; the DSN
        // later appears as the account name.
        shadowOf(splash.get()).receiveResult(ask[0].intent, Activity.RESULT_OK, new Intent().putExtra("TOKEN", "ts-token-81")
                .putExtra("DEVICE_TYPE", "CLOSED").putExtra("DSN", "3004917265").putExtra("SOURCE", "binge"));
        // Resumes after delivering the result, matching how the framework returns one.
        splash.resume();

        Intent[] next = new Intent[1];
        // Skips any started activity without a component and stops at the first one naming
        // HomeActivity.
        assertTrue(AppRunner.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && HomeActivity.class.getName().equals(next[0].getComponent().getClassName()), 20000));
        // Starts home from the very intent the splash sent, so any extras it carries reach home.
        HomeActivity home = AppRunner.start(HomeActivity.class, next[0]);
        AppRunner.runUntil(() -> !AppRunner.tabLabels(home).isEmpty(), 10000);
        // The name shown on the Account tab is the DSN passed by the partner app.
        assertEquals("3004917265", VTSignInWithUrlActivityTest.openAccountTab(home).mNameTextView.getText().toString());
        assertTrue(UserPrefs.isTataSkyUser());
    }

    @Test
    public void onFireTvWithoutThePartnerAppTheSplashSaysApplicationNotFoundAndCloses() {
        // a Fire TV with the partner's TV app but not the partner app that gives the token
        ShadowBuild.setModel("AFTMM");
        // Installs a package other than the one that answers for device details, so no installed
        // app can supply the token.
        install("tv.accedo.studio.paytv.tatasky");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)).setup().get();

        Fragment[] error = new Fragment[1];
        assertTrue(AppRunner.runUntil(() -> (error[0] = splash.getSupportFragmentManager()
                .findFragmentByTag("error_dialog")) != null && error[0].getView() != null, 10000));
        assertEquals("Application not found", ((TextView) error[0].getView().findViewById(R.id.txt_error_message)).getText().toString());
        // the helper reports such a box as closed: its OK closes the app
        VTSignInWithUrlActivityTest.click(error[0].getView().findViewById(R.id.btn_ok));
        // OK finishes the splash, which here closes the app.
        assertTrue(splash.isFinishing());
    }
}
