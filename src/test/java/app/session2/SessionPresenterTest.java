package app.session2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.account.VTAccountFragment;
import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivityTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import app.AppRunner;
import app.util.UserPrefs;
import localbackend.LocalBackend;

/** Partner sign-in at start: on a Jio set-top box the splash signs the device's subscriber in. */
@RunWith(RobolectricTestRunner.class)
public class SessionPresenterTest {

    static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @After
    public void notAJioBoxAnyMore() {
        // isJioDevice remembers the box in a static flag of the Application class
        VootTVApplication.setAppVisible(false);
    }

    @Test
    public void aJioBoxSignsItsSubscriberInAtStart() {
        ShadowSystemProperties.override("ro.serialno", "RJIO12345678901");
        // a device has an Android id (Robolectric's is null); the partner sign-in request carries it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        HomeActivity home = AppRunner.launchToHome();

        assertNotNull(home);
        assertTrue(UserPrefs.isJioUser());
        VTAccountFragment account = VTSignInWithUrlActivityTest.openAccountTab(home);
        assertEquals("jio", account.mPartnerDisplayTextView.getText().toString());
    }
}
