/*
 * Exercises sign-in from home's Account tab. The cases are a code shown on VTSignInWithUrlActivity
 * and confirmed through the local backend, an account picked on the device, an expired code that
 * is refreshed, date-of-birth capping, and a return from the account picker without a choice. The
 * public static helpers openAccountTab, openSignIn, click and signIn are reused by other test
 * classes to reach a signed-in state. openSignIn reads the intent that home asked Robolectric to
 * start and builds the activity from it, so home stays running behind it. Sign-in then passes
 * through the update-profile fragment, which completeProfile fills and submits until the activity
 * finishes.
 */
package com.quanoza.voottv.signInRegister.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.account.VTAccountFragment;
import com.quanoza.voottv.account.VTUpdateProfileFragment;
import com.quanoza.voottv.base.ui.VTErrorDialogFragment;
import com.quanoza.voottv.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.AppRunner;
import app.home.HomeFragment;
import app.util.UserPrefs;
import localbackend.LocalBackend;

/** Sign-in with a code, opened from the Log in item of home's Account tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VTSignInWithUrlActivityTest {

    /**
     * Started once per class and shared, so its state, such as issued login codes, persists
     * between the tests of the class.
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

    /** Home's Account tab, as shown when the user moves to its header. */
    public static VTAccountFragment openAccountTab(HomeActivity home) {
        // Selects the Account tab on every HomeFragment found; the label lookup keeps this
        // independent of tab order.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).selectTab(AppRunner.tabLabels(home).indexOf("Account"), false, false);
            }
        }
        Fragment[] tab = new Fragment[1];
        // Waits up to 5000 ms for rows_container to hold the account fragment with its view
        // created, since the tab switch replaces that fragment later. After a timeout the cast
        // below may fail.
        AppRunner.runUntil(() -> (tab[0] = home.getSupportFragmentManager().findFragmentById(R.id.rows_container))
                instanceof VTAccountFragment && tab[0].getView() != null, 5000);
        return (VTAccountFragment) tab[0];
    }

    /** The sign-in screen that the Account tab's Log in item starts, built from the intent home sent. */
    public static VTSignInWithUrlActivity openSignIn(HomeActivity home) {
        // Clicks the manageProfileLay item, which for a signed-out user is expected to start
        // sign-in for a result.
        click(openAccountTab(home).getView().findViewById(R.id.manageProfileLay));
        ShadowActivity.IntentForResult sent = shadowOf(home).getNextStartedActivityForResult();
        // The request code that home is expected to use for the sign-in screen.
        assertEquals(106, sent.requestCode);
        // setup() runs the activity through create, start, resume and visible, so it begins
        // fetching its code at once.
        return Robolectric.buildActivity(VTSignInWithUrlActivity.class, sent.intent).setup().get();
    }

    /** A click as the user makes it: ButterKnife takes one click per frame, so the frame runs after it. */
    public static void click(View view) {
        // performClick alone would leave the click's follow-up work posted on the main looper.
        // Idling the looper runs that work and lets the next click through.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shownCode(VTSignInWithUrlActivity signIn, String old) {
        // Waits for a non-empty code that differs from old. Passing the previous code makes this
        // wait for a replacement, and "" accepts the first code shown.
        AppRunner.runUntil(() -> signIn.mLoginCodeTextView.getText().length() > 0
                && !signIn.mLoginCodeTextView.getText().toString().equals(old), 10000);
        return signIn.mLoginCodeTextView.getText().toString();
    }

    /** Signs the user in from home: code shown, confirmed on the phone, profile completed; returns the screen. */
    public static VTSignInWithUrlActivity signIn(HomeActivity home, LocalBackend backend, String user) {
        VTSignInWithUrlActivity signIn = openSignIn(home);
        // Confirms the shown code on the backend as the phone would.
        backend.confirmLoginCode(shownCode(signIn, ""), user);
        return completeProfile(signIn);
    }

    /** The update-profile screen shown after a first sign-in, filled in (date of birth, gender) and sent. */
    static VTSignInWithUrlActivity completeProfile(VTSignInWithUrlActivity signIn) {
        Fragment[] update = new Fragment[1];
        AppRunner.runUntil(() -> (update[0] = signIn.getSupportFragmentManager()
                .findFragmentByTag(VTUpdateProfileFragment.TAG)) != null && update[0].getView() != null, 10000);
        ((TextView) update[0].getView().findViewById(R.id.dob_editText)).setText("01/02/1990");
        // Clicks gender, then submit; each click idles the looper before the next.
        click(update[0].getView().findViewById(R.id.gender_button));
        click(update[0].getView().findViewById(R.id.submit_button));
        // The method reference polls isFinishing; the activity is expected to finish once the
        // profile is accepted.
        AppRunner.runUntil(signIn::isFinishing, 10000);
        return signIn;
    }

    @Test
    public void aCodeConfirmedOnThePhoneSignsTheUserIn() {
        HomeActivity home = AppRunner.launchToHome();
        VTSignInWithUrlActivity signIn = signIn(home, backend, "asha@example.com");

        assertTrue(signIn.isFinishing());
        // 110 is the result code the sign-in screen is expected to return to home on success.
        assertEquals(110, shadowOf(signIn).getResultCode());
        assertEquals("asha@example.com", UserPrefs.getEmailId());
        assertTrue(UserPrefs.isLoggedIn());
        // the Account tab behind it now shows the signed-in user
        VTAccountFragment account = (VTAccountFragment) home.getSupportFragmentManager().findFragmentById(R.id.rows_container);
        assertEquals("asha", account.mNameTextView.getText().toString());
        assertEquals(View.VISIBLE, account.mSignOutLay.getVisibility());
    }

    @Test
    public void theGoogleAccountPickedOnTheDeviceSignsTheUserIn() throws Exception {
        // the device: its id, and a Google account on it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9f8e7d6c5b4a3210");
        // Adds an account of type com.google to the shadow account manager, so the picker has an
        // account to return.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("dev@example.com", "com.google"));
        HomeActivity home = AppRunner.launchToHome();
        VTSignInWithUrlActivity signIn = openSignIn(home);
        View google = signIn.findViewById(R.id.googleSignInButton);
        // The button must be visible on this device setup before it is clicked.
        assertTrue(google.isShown());
        click(google);

        // the account picker that the button started answers, and its answer comes back to the sign-in screen
        ShadowActivity.IntentForResult picker = shadowOf(signIn).getNextStartedActivityForResult();
        // The request code expected for the picker. Its intent names the picker's activity class.
        assertEquals(3, picker.requestCode);
        // Builds whatever activity class the intent names and runs it. The test expects that
        // activity to finish at once with its answer.
        Activity picked = Robolectric.buildActivity(Class.forName(picker.intent.getComponent().getClassName())
                .asSubclass(Activity.class), picker.intent).setup().get();
        assertTrue(picked.isFinishing());
        // Feeds the picker's result code and intent back to the sign-in screen's onActivityResult.
        shadowOf(signIn).receiveResult(picker.intent, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        completeProfile(signIn);

        assertEquals(110, shadowOf(signIn).getResultCode());
        assertTrue(UserPrefs.isLoggedIn());
        // The stored user type records which route signed the user in.
        assertEquals("google", UserPrefs.getUserTypeOrGuest());
        assertEquals("dev@example.com", UserPrefs.getEmailId());
    }

    @Test
    public void anExpiredCodeIsReplacedByANewOneOnRefresh() {
        HomeActivity home = AppRunner.launchToHome();
        VTSignInWithUrlActivity signIn = openSignIn(home);
        String code = shownCode(signIn, "");
        // Marks the shown code expired on the backend. The screen's next check is expected to
        // report it in the error dialog.
        backend.expireLoginCode(code);

        Fragment[] dialog = new Fragment[1];
        AppRunner.runUntil(() -> (dialog[0] = signIn.getSupportFragmentManager()
                .findFragmentByTag(VTErrorDialogFragment.TAG)) != null && dialog[0].getView() != null, 10000);
        assertEquals("Login code expired",
                ((TextView) dialog[0].getView().findViewById(R.id.txt_error_message)).getText().toString());
        // Dismisses the dialog before refreshing; the refresh button then requests a new code.
        click(dialog[0].getView().findViewById(R.id.btn_ok));
        click(signIn.findViewById(R.id.refresh_button));
        // Passing the expired code makes the wait hold out for a different one.
        String fresh = shownCode(signIn, code);

        assertNotEquals(code, fresh);
        // The new code must be one the backend actually issued.
        assertTrue(backend.issuedLoginCodes().contains(fresh));
        backend.confirmLoginCode(fresh, "ravi@example.com");
        // Stops at the update-profile screen, so the e-mail is shown to be stored before the
        // profile is completed.
        AppRunner.runUntil(() -> signIn.getSupportFragmentManager().findFragmentByTag(VTUpdateProfileFragment.TAG) != null, 10000);
        assertEquals("ravi@example.com", UserPrefs.getEmailId());
    }

    @Test
    public void aTypedDateOfBirthIsKeptWhenValidAndItsDayIsCappedToTheTypedMonth() {
        HomeActivity home = AppRunner.launchToHome();
        VTSignInWithUrlActivity signIn = openSignIn(home);
        backend.confirmLoginCode(shownCode(signIn, ""), "leela@example.com");
        Fragment[] update = new Fragment[1];
        AppRunner.runUntil(() -> (update[0] = signIn.getSupportFragmentManager()
                .findFragmentByTag(VTUpdateProfileFragment.TAG)) != null && update[0].getView() != null, 10000);
        TextView dob = update[0].getView().findViewById(R.id.dob_editText);

        // 31 is kept for January, which has 31 days.
        dob.setText("31/01/1990");
        assertEquals("31/01/1990", dob.getText().toString());
        // April has 30 days, so a typed 31 is replaced by 30 as the text is set.
        dob.setText("31/04/1990");
        assertEquals("30/04/1990", dob.getText().toString());
    }

    @Test
    public void comingBackFromTheGoogleAccountPickerWithoutPickingStillSignsInByTheCode() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9f8e7d6c5b4a3210");
        HomeActivity home = AppRunner.launchToHome();
        click(openAccountTab(home).getView().findViewById(R.id.manageProfileLay));
        // Keeps the controller, unlike openSignIn, so the test can pause and resume the screen
        // around the picker's result.
        ActivityController<VTSignInWithUrlActivity> screen = Robolectric.buildActivity(VTSignInWithUrlActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup();
        VTSignInWithUrlActivity signIn = screen.get();
        // Reads the code before leaving for the picker, so it can be confirmed afterwards.
        String code = shownCode(signIn, "");
        click(signIn.findViewById(R.id.googleSignInButton));

        // the user backs out of the account picker without choosing an account
        ShadowActivity.IntentForResult picker = shadowOf(signIn).getNextStartedActivityForResult();
        // Pause, deliver the result, then resume: the order the framework uses when returning from
        // another activity.
        screen.pause();
        shadowOf(signIn).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        screen.resume();
        backend.confirmLoginCode(code, "meera@example.com");

        // After RESULT_CANCELED with no data, confirming the earlier code must still lead to the
        // profile screen, so code sign-in keeps working.
        assertTrue(AppRunner.runUntil(() -> signIn.getSupportFragmentManager()
                .findFragmentByTag(VTUpdateProfileFragment.TAG) != null, 10000));
        completeProfile(signIn);
        assertEquals(110, shadowOf(signIn).getResultCode());
        assertEquals("meera@example.com", UserPrefs.getEmailId());
    }
}
