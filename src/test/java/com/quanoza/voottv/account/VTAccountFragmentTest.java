/*
 * Exercises home's account tab and the profile screens behind it against LocalBackend, driving
 * them through clicks and reading results from both views and the backend over HTTP. Helpers open
 * the tab by selecting the last header of each HomeFragment, then search the fragment tree
 * recursively and poll the main looper until the wanted fragment has a view. Clicks idle the
 * looper first so that each one gets past the click debouncer. The tests cover signed-in and
 * signed-out tabs, editing the profile name, saving languages, clearing watch history and the help
 * and complaints pages, all against one backend started per class.
 */
package com.quanoza.voottv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.quanoza.voottv.home.HomeRowsFragmentTest.loaded;
import static com.quanoza.voottv.home.HomeRowsFragmentTest.rails;
import static com.quanoza.voottv.subscription.SubscriptionGatewayTest.refreshEntitlement;
import static com.quanoza.voottv.subscription.SubscriptionGatewayTest.signIn;
import static com.quanoza.voottv.subscription.SubscriptionGatewayTest.texts;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanoza.tv.voot.R;
import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.signInRegister.language.VTFilterDialogFragment;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivity;
import com.quanoza.voottv.signInRegister.signout.VTSignOutFragment;
import com.quanoza.voottv.subscription.VTUpSellActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.AppRunner;
import app.home.HomeFragment;
import app.util.UserPrefs;
import localbackend.LocalBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The account tab of home and the profile screens reached from it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VTAccountFragmentTest {


    /**
     * This is the local backend's base URL. Tests build request URLs from it and also expect it at
     * the start of the help and complaints page addresses.
     */
    static final String BASE = "http://localhost:" + LocalBackend.PORT + "/";
    static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** Opens home's Account tab (the last header) and waits for its screen. */
    static VTAccountFragment accountTab(HomeActivity home) {
        // Each HomeFragment found is switched to its last row, which is the account tab. The tab's
        // fragment is then located by waitFor.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).selectTab(((HomeFragment) f).rowsAdapter.size() - 1, false, false);
            }
        }
        return waitFor(home, VTAccountFragment.class);
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // The search is depth-first: each fragment is checked before its children, and child
        // managers are read only from fragments that are added.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // getChildFragmentManager throws on a fragment that is not attached to a host, hence
            // the isAdded check.
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        // Null means no match anywhere in the tree, which waitFor treats as not shown yet.
        return null;
    }

    static <T extends Fragment> T waitFor(HomeActivity home, Class<T> type) {
        Object[] found = new Object[1];
        // The array lets the lambda hand the fragment out. A fragment found without a view keeps
        // the wait going, because tests read its views next.
        AppRunner.runUntil(() -> (found[0] = find(home.getSupportFragmentManager(), type)) != null
                && ((Fragment) found[0]).getView() != null, 10000);
        // runUntil does not fail on timeout, so this assertion turns a fragment that was never
        // found into a failure that names its class.
        assertNotNull(type.getSimpleName() + " shown", found[0]);
        return type.cast(found[0]);
    }

    /** Home's account tab, Manage profile, then the profile-name row: the manage-profile screen. */
    static VTManageProfileFragment manageProfile(HomeActivity home) {
        VTAccountFragment account = accountTab(home);
        click(account.mManageProfileLay);
        // The profile-name row is searched inside mAccountItemDetailstsLay after the Manage
        // profile click, so it must be present there by then.
        click(account.mAccountItemDetailstsLay.findViewById(R.id.profileNameLay));
        return waitFor(home, VTManageProfileFragment.class);
    }

    /** The signed-in user's profile on the backend. */
    static JsonObject profileOnBackend() throws Exception {
        // The profile is fetched with the current access token, so the checks see what the backend
        // saved rather than what the screen shows.
        Request request = new Request.Builder().url(BASE + "auth/user").header("accessToken", UserPrefs.getAccessToken()).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string())
                .getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * The user is signed in after home is up, and the entitlement is refreshed before any tab is
     * opened.
     */
    static HomeActivity signedInHome(String user) throws Exception {
        HomeActivity home = AppRunner.launchToHome();
        signIn(user);
        refreshEntitlement();
        return home;
    }

    /** A user's click; ButterKnife's click debouncer lets one click through per main-looper turn. */
    static void click(View view) {
        // Idling first ends the looper turn of any earlier click, so the debouncer does not drop
        // this one.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @After
    public void settle() {
        // Runs any tasks a test left queued on the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the list item whose label ("name | native name") starts with the given name. */
    static void clickText(View root, String text) {
        // A match needs the " | " separator right after the name. For example, Kan does not match
        // "Kannada | …", because the label goes on with "nada" rather than " | ".
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text + " | ")) {
            View v = root;
            // A label itself may not be clickable, so the walk climbs parents to the first
            // clickable view, such as the list row.
            while (v != null && !v.isClickable()) {
                v = (View) v.getParent();
            }
            click(v);
        } else if (root instanceof ViewGroup) {
            // Each matching label in the tree is clicked, not only the first.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void aSignedInUsersAccountTabShowsTheirNameAndNotSubscribed() throws Exception {
        VTAccountFragment account = accountTab(signedInHome("asha@example.com"));
        assertEquals("asha", account.mNameTextView.getText().toString());
        assertEquals("asha@example.com", account.mEmailTextView.getText().toString());
        assertEquals("Free", account.mSubscriptionValueTextView.getText().toString());
        assertEquals("Subscribe", account.mSubscriptionCTAText.getText().toString());
        assertEquals(View.VISIBLE, account.mSubscriptionCTALay.getVisibility());
        click(account.mSubscriptionCTALay);
        // The Subscribe button starts VTUpSellActivity. Robolectric records the start on the
        // activity's shadow rather than launching it.
        assertEquals(VTUpSellActivity.class.getName(), shadowOf(account.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingTheProfileNameSavesItAndShowsTheNewName() throws Exception {
        HomeActivity home = signedInHome("kiran@example.com");
        VTManageProfileFragment profile = manageProfile(home);
        click(profile.mManageProfileNameLay);
        VTEditProfileNameFragment edit = waitFor(home, VTEditProfileNameFragment.class);
        edit.mNameEditText.setText("Kiran Rao");
        // The name is submitted through the editor's done action, the same action the keyboard's
        // done key sends.
        edit.mNameEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The screen shows only the first word of the saved name, so the wait is for Kiran rather
        // than Kiran Rao.
        AppRunner.runUntil(() -> "Kiran".equals(profile.mProfileNameTextView.getText().toString()), 10000);

        // The backend keeps the full name as profileName and its first word as firstName.
        assertEquals("Kiran Rao", profileOnBackend().get("profileName").getAsString());
        assertEquals("Kiran", profileOnBackend().get("firstName").getAsString());
        assertEquals("Kiran", profile.mProfileNameTextView.getText().toString());
        // The avatar text is the first letter of the shown name.
        assertEquals("K", profile.mProfileDpTextView.getText().toString());
    }

    @Test
    public void choosingLanguagesSavesThem() throws Exception {
        HomeActivity home = signedInHome("lata@example.com");
        VTManageProfileFragment profile = manageProfile(home);
        click(profile.getView().findViewById(R.id.manage_language_pref));
        VTFilterDialogFragment dialog = waitFor(home, VTFilterDialogFragment.class);
        // The wait checks that Kannada's row is present before any language is clicked.
        AppRunner.runUntil(() -> texts(dialog.getView()).toString().contains("Kannada | "), 5000);
        clickText(dialog.getView(), "Marathi");
        clickText(dialog.getView(), "Kannada");
        click(dialog.getView().findViewById(R.id.language_dialog_save_btn));
        // The saved label joins the first language with a count of the rest, so a + shows that the
        // save has come back.
        AppRunner.runUntil(() -> profile.mLanguagePrefTextView.getText().toString().contains("+"), 10000);

        List<?> saved = new Gson().fromJson(profileOnBackend().get("languages"), List.class);
        // The backend keeps the languages in click order.
        assertEquals(Arrays.asList("Marathi", "Kannada"), saved);
        List<String> mine = UserPrefs.getLanguagePrefList();
        // The device list is compared as a set, so its order is not checked. The label then starts
        // with that list's first entry.
        assertEquals(new HashSet<>(saved), new HashSet<>(mine));
        assertEquals(mine.get(0) + " + 1", profile.mLanguagePrefTextView.getText().toString());
    }

    @Test
    public void clearingWatchHistoryEmptiesContinueWatching() throws Exception {
        signedInHome("dev@example.com");
        UserPrefs.setAgePref("30"); // a profile completed on the welcome screen: a new start goes on to home
        UserPrefs.setGenderPref("Female");
        for (String id : new String[]{"m1", "m2"}) {
            // Two watch entries are posted straight to the backend's cw endpoint with the user's
            // token, so the rail has content without anything being played.
            Request save = new Request.Builder().url(BASE + "cw/").header("accessToken", UserPrefs.getAccessToken())
                    .post(RequestBody.create(MediaType.get("application/json"), "{\"assetId\":\"" + id + "\",\"position\":120}")).build();
            new OkHttpClient().newCall(save).execute().close();
        }
        // watchedBy reads the backend's own record, which confirms that both posts were stored
        // before the app starts again.
        assertEquals(2, backend.watchedBy("dev@example.com").size());
        HomeActivity home = AppRunner.launchToHome(); // the rail, shown, is kept on the device too
        // Rails are read as "Title: ids" strings, so the Continue Watching rail is found by its
        // title prefix.
        assertTrue(AppRunner.runUntil(() -> rails(home).stream().anyMatch(r -> r.startsWith("Continue Watching: ")), 15000));

        // Clearing history asks for confirmation in a VTSignOutFragment, whose confirm button is
        // sign_out_btn.
        click(manageProfile(home).getView().findViewById(R.id.clear_watch_history));
        VTSignOutFragment confirm = waitFor(home, VTSignOutFragment.class);
        click(confirm.getView().findViewById(R.id.sign_out_btn));
        // The wait ends only once the history is empty on the backend and a toast has been shown.
        AppRunner.runUntil(() -> backend.watchedBy("dev@example.com").isEmpty() && ShadowToast.getLatestToast() != null, 10000);

        assertTrue(backend.watchedBy("dev@example.com").isEmpty());
        // The toast uses its own layout, so its text is read from the toast_message view inside
        // it.
        assertEquals("Watch history cleared",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString());
        HomeFragment tabs = waitFor(home, HomeFragment.class);
        tabs.selectTab(0, false, false); // back on home the rail is gone
        // After switching back to the first tab, the wait lets home's rows load again before the
        // second start.
        assertTrue(AppRunner.runUntil(() -> loaded(home, 6), 15000));
        // A fresh start checks that the cleared rail does not come back from either the device's
        // kept copy or the backend.
        HomeActivity again = AppRunner.launchToHome();
        AppRunner.runUntil(() -> loaded(again, 6), 15000);
        assertEquals("Hindi Movies: m1 m5 m9", rails(again).get(0)); // and no Continue Watching rail above it
    }

    @Test
    public void aSignedOutUserSeesLogInWhichOpensSignIn() {
        HomeActivity home = AppRunner.launchToHome();
        VTAccountFragment account = accountTab(home);
        // A signed-out user sees Log in on the row that, for a signed-in user, opens Manage
        // profile.
        assertEquals("Log in", account.mManageProfileLayoutTitle.getText().toString());
        click(account.mManageProfileLay);
        // Sign-in is started for a result with request code 106, so its result returns to home.
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(VTSignInWithUrlActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(106, next.requestCode);
    }

    @Test
    public void helpAndContentComplaintsShowTheirPagesFromTheConfig() {
        VTAccountFragment account = accountTab(AppRunner.launchToHome());
        click(account.mHelpLayout);
        // The help page's address comes from the config the local backend serves, so it starts
        // with BASE. It is shown under a Help & Legal label.
        assertEquals(Arrays.asList("Help & Legal: " + BASE + "web/faq"), texts(account.mAccountItemDetailstsLay));
        click(account.getView().findViewById(R.id.occLay));
        // The complaints page replaces the help entry in the same details area and is shown as its
        // address alone.
        assertEquals(Arrays.asList(BASE + "web/complaints"), texts(account.mAccountItemDetailstsLay));
    }
}
