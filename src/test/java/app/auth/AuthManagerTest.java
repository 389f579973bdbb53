package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.AppRunner;
import app.util.UserPrefs;
import io.reactivex.Observable;
import localbackend.LocalBackend;

/** The session tokens: a guest's anonymous token and a signed-in user's access token, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** What the observable gives: the token it emitted, or the error. */
    static Object first(Observable<String> tokens) {
        List<Object> got = new ArrayList<>();
        tokens.subscribe(got::add, got::add);
        AppRunner.runUntil(() -> !got.isEmpty(), 10000);
        return got.isEmpty() ? null : got.get(0);
    }

    @Test
    public void aGuestGetsAnAnonymousTokenThenRefreshesItWithItsRefreshToken() {
        AppRunner.launchToHome();
        // the player asks for a new token when the guest has none (requestDrmToken: fetchAuthToken(true, true))
        assertEquals("", first(AuthManager.fetchAnonymousToken(true, true)));
        String token = UserPrefs.getAnonymousAccessToken();
        String refresh = UserPrefs.getAnonymousRefreshToken();
        assertFalse(TextUtils.isEmpty(token));
        assertFalse(TextUtils.isEmpty(refresh));

        // and refreshes it on an expired-token answer (1898: fetchAuthToken(true, false))
        assertEquals("", first(AuthManager.fetchAnonymousToken(true, false)));
        assertNotEquals(token, UserPrefs.getAnonymousAccessToken());
        assertNotEquals(refresh, UserPrefs.getAnonymousRefreshToken());
    }

    @Test
    public void aSignedInUsersAccessTokenIsRefreshed() {
        HomeActivity home = AppRunner.launchToHome();
        VTSignInWithUrlActivityTest.signIn(home, backend, "kiran@example.com");
        String token = UserPrefs.getAccessToken();
        assertTrue(UserPrefs.isLoggedIn());

        // what ResponseCallback, SubscriptionPresenter and the player do on error 1898
        Object refreshed = first(AuthManager.fetchSsoToken());

        assertTrue(refreshed instanceof String);
        assertNotEquals(token, refreshed);
        assertEquals(refreshed, UserPrefs.getAccessToken());
    }
}
