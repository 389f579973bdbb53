package com.quanoza.voottv.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quanoza.tv.voot.R;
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

import java.util.Arrays;

import app.AppRunner;
import app.home.HomeFragment;
import app.util.UserPrefs;
import localbackend.LocalBackend;

/** The start: launcher -> splash (config, main menu) -> home with the menu's tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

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
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                headers = (HomeFragment) f;
            }
        }
        assertNotNull(home.dataManager);
        assertSame(home.dataManager, headers.dataManager);
    }

    @Test
    public void aStoredAmazonUserWithoutAPasswordCreatesOneThenGoesHome() {
        // a user that an earlier version signed in as "amazon", whose account has no password yet
        VTSignInWithUrlActivityTest.signIn(AppRunner.launchToHome(), backend, "lena@example.com");
        UserPrefs.setUserType("amazon");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)).setup().get();

        Fragment[] create = new Fragment[1];
        assertTrue(AppRunner.runUntil(() -> (create[0] = splash.getSupportFragmentManager()
                .findFragmentByTag(VTCreatePasswordFragment.TAG)) != null && create[0].getView() != null, 20000));
        EditText password = create[0].getView().findViewById(R.id.create_password_edit_text);
        EditText confirm = create[0].getView().findViewById(R.id.create_password_confirm_edit_text);
        password.setText("sunrise7");
        confirm.setText("sunrise8");
        create[0].getView().findViewById(R.id.create_password_submit_button).performClick();
        // entries that differ are refused on the screen: its message, and nothing is sent
        Fragment[] error = new Fragment[1];
        assertTrue(AppRunner.runUntil(() -> (error[0] = splash.getSupportFragmentManager()
                .findFragmentByTag(VTErrorDialogFragment.TAG)) != null && error[0].getView() != null, 5000));
        assertEquals("The passwords do not match", ((TextView) error[0].getView().findViewById(R.id.txt_error_message)).getText().toString());
        assertFalse(UserPrefs.isPasswordSet());
        error[0].getView().findViewById(R.id.btn_ok).performClick();
        confirm.setText("sunrise7");
        create[0].getView().findViewById(R.id.create_password_submit_button).performClick();

        assertTrue(AppRunner.runUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        }, 20000));
        assertTrue(UserPrefs.isPasswordSet());
    }

    @Test
    public void configErrorShowsTheErrorDialogAndRetryGoesOn() {
        backend.failing.add("api/voot-tv");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)).setup().get();

        assertTrue(AppRunner.runUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("error_dialog") != null, 10000));
        VTErrorDialogFragment dialog = (VTErrorDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("error_dialog");

        backend.failing.clear();
        dialog.getDialog().findViewById(com.quanoza.tv.voot.R.id.btn_ok).performClick();
        assertTrue(AppRunner.runUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        }, 20000));
    }

    @Test
    public void aSignedInUserStartsOnHomeAsThatUser() {
        VTSignInWithUrlActivityTest.signIn(AppRunner.launchToHome(), backend, "mira@example.com");

        HomeActivity home = AppRunner.launchToHome();
        assertNotNull(home);
        assertEquals("mira", VTSignInWithUrlActivityTest.openAccountTab(home).mNameTextView.getText().toString());
        assertTrue(UserPrefs.isLoggedIn());
    }
}
