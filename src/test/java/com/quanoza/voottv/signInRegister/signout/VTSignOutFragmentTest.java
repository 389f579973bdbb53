/*
 * Signs a user in through the sign-in test's helpers, then signs out from the Account tab. It
 * checks that the stored user is cleared and the tab returns to its signed-out form. The sign-out
 * dialog is looked up by tag right after the click, relying on click() having idled the main
 * looper so the dialog's fragment transaction has run.
 */
package com.quanoza.voottv.signInRegister.signout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.account.VTAccountFragment;
import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppRunner;
import app.util.UserPrefs;
import localbackend.LocalBackend;

/** Sign-out from home's Account tab (VTSignOutFragment type 6), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VTSignOutFragmentTest {

    /**
     * Shared by the class; started and stopped once.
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
    public void signingOutClearsTheUserAndHomeShowsTheSignedOutAccount() {
        HomeActivity home = AppRunner.launchToHome();
        VTSignInWithUrlActivityTest.signIn(home, backend, "meera@example.com");
        assertTrue(UserPrefs.isLoggedIn());
        VTAccountFragment account = VTSignInWithUrlActivityTest.openAccountTab(home);

        VTSignInWithUrlActivityTest.click(account.getView().findViewById(R.id.signoutLay));
        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag(VTSignOutFragment.TAG);
        // The dialog is expected to be of type 6, read directly from the fragment's field.
        assertEquals(6, ((VTSignOutFragment) dialog).dialogType);
        VTSignInWithUrlActivityTest.click(dialog.getView().findViewById(R.id.sign_out_btn));
        // Waits up to 5000 ms for sign-out to finish; the assertion below fails if it does not.
        AppRunner.runUntil(() -> !UserPrefs.isLoggedIn(), 5000);

        assertFalse(UserPrefs.isLoggedIn());
        assertTrue(TextUtils.isEmpty(UserPrefs.getEmailId()));
        // Reopens the tab so it rebuilds in the signed-out state: the add-profile label in place
        // of a name, and no sign-out item.
        VTAccountFragment shown = VTSignInWithUrlActivityTest.openAccountTab(home);
        assertEquals(home.getString(R.string.account_add_profile), shown.mNameTextView.getText().toString());
        assertEquals(View.GONE, shown.mSignOutLay.getVisibility());
    }
}
