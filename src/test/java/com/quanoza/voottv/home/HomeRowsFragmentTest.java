/*
 * Runs the home screen against a local backend whose view data gives home four extra trays, and
 * checks what each tab shows and where its cards lead. The backend starts once for the class, and
 * each test then launches home through AppRunner and polls with AppRunner.runUntil until an
 * asynchronous load shows up. The rails, loaded and texts helpers read the shown tab back as plain
 * strings and text lists so that asserts can compare them. The signIn helper drives the real code
 * sign-in so that user-specific trays and favourites run against a signed-in user.
 */
package com.quanoza.voottv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.player.VTPlayBackFragment;
import com.quanoza.voottv.player.VTPlayerActivity;
import com.quanoza.voottv.programInfo.ProgramInfoFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import account.model.ActionResponse;
import account.model.SignInResponse;
import account.model.UserProfile;
import app.login.LoginContract;
import app.login.LoginPresenterImpl;
import app.login.model.LoginCodeResponse;
import app.AppRunner;
import app.asset.model.Asset;
import app.home.HomeContract;
import app.home.HomeFragment;
import app.home.TrayPresenter;
import app.tray.entity.ContinueWatchingEntity;
import app.util.MediaDbUtils;
import app.util.MediaEntryMapper;
import app.util.PreferenceStore;
import app.util.UserPrefs;
import io.reactivex.schedulers.Schedulers;
import localbackend.LocalBackend;

/** Home's tabs and rails, channels, favourites, continue watching, error and exit, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeRowsFragmentTest {

    /**
     * Shared by every test in the class; the class hooks start and stop it, and the failing set on
     * it is emptied after each test.
     */
    static LocalBackend backend;

    /** The stand-in's data, with home given 12 trays so that its trays come in two pages of 10. */
    @BeforeClass
    public static void startBackend() throws Exception {
        // The stub files are copied into a fresh temporary directory so that the rewrite of
        // views.json below changes only the copy.
        File data = Files.createTempDirectory("home-data").toFile();
        for (File f : new File("stubs/data").listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        File views = new File(data, "views.json");
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(views.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray home = json.getAsJsonArray("home");
        // Four trays are appended, numbered 1 to 4. With eight rails on the first page, More
        // Movies 1 and 2 show as rails 6 and 7, and 3 and 4 only arrive with the next page as
        // rails 8 and 9.
        for (int i = 1; i <= 4; i++) {
            // Each added tray is a deep copy of the first movies tray with a new id and title, so
            // it carries the same cards, for example m1 to m10 followed by a ViewAllSmall card.
            JsonObject more = json.getAsJsonArray("movies").get(0).getAsJsonObject().deepCopy();
            more.addProperty("id", "more-" + i);
            more.addProperty("title", "More Movies " + i);
            home.add(more);
        }
        Files.write(views.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data).start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @After
    public void answerAgain() {
        // Any endpoint a test told the backend to fail would otherwise go on failing in the tests
        // that run after it.
        backend.failing.clear();
    }

    static Fragment content(HomeActivity home) {
        // The fragment in the rows container changes with the selected tab, so callers fetch it
        // again each time instead of keeping one.
        return home.getSupportFragmentManager().findFragmentById(R.id.rows_container);
    }

    /** The rails that the shown tab has: "title: card card", a card being the asset id (@ its watch position, if any). */
    public static List<String> rails(HomeActivity home) {
        List<String> rails = new ArrayList<>();
        Fragment f = content(home);
        // Gives an empty list while another fragment is shown, such as the channel grid, or before
        // the rows adapter exists. This is how the error test sees that no rails were built.
        if (f instanceof HomeRowsFragment && ((HomeRowsFragment) f).rowsAdapter != null) {
            ObjectAdapter rows = ((HomeRowsFragment) f).rowsAdapter;
            for (int i = 0; i < rows.size(); i++) {
                ListRow row = (ListRow) rows.get(i);
                StringBuilder rail = new StringBuilder(row.getHeaderItem().getName()).append(":");
                for (int j = 0; j < row.getAdapter().size(); j++) {
                    Asset a = (Asset) row.getAdapter().get(j);
                    // A card without an id, such as the view-all card, is written as its layout
                    // type. A position is added only when it is above zero, so a continue-watching
                    // card at 600 reads "m3@600".
                    rail.append(" ").append(a.getId() != null ? a.getId() : a.getLayoutType()).append(a.getPosition() > 0 ? "@" + a.getPosition() : "");
                }
                rails.add(rail.toString());
            }
        }
        return rails;
    }

    /** True once the shown tab has `count` rails, all with their cards. */
    public static boolean loaded(HomeActivity home, int count) {
        List<String> rails = rails(home);
        // A rail that ends in ":" has no cards yet, so eight rails with one still loading give
        // false.
        return rails.size() == count && rails.stream().noneMatch(r -> r.endsWith(":"));
    }

    /** The texts of the views with this id under the view: what the cards show. */
    static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        // Walks the tree depth first, with a view's own text before its children's, so the list
        // follows layout order.
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    static Asset asset(String id, String name) {
        Asset asset = new Asset();
        asset.setId(id);
        asset.setName(name);
        asset.setMediaType("MOVIE");
        return asset;
    }

    /** Signs the user in with a code, as the sign-in screen does: LoginPresenterImpl asks for it, the phone confirms it. */
    static void signIn(String user) {
        // Slot 0 receives the login-code response and slot 1 the sign-in response. The proxy fills
        // them from the matching callbacks and returns null from every method.
        Object[] got = new Object[2];
        LoginContract.LoginView view = (LoginContract.LoginView) Proxy.newProxyInstance(HomeRowsFragmentTest.class.getClassLoader(),
                new Class<?>[]{LoginContract.LoginView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onLoginCodeSent") || method.getName().equals("onLoginCodeVerified")) {
                        got[method.getName().equals("onLoginCodeSent") ? 0 : 1] = args[0];
                    }
                    return null;
                });
        LoginPresenterImpl login = new LoginPresenterImpl(view);
        // The order matters: the code must exist before the backend can confirm it for the user,
        // and it must be confirmed before verifying it yields a profile.
        login.fetchLoginCode();
        assertTrue(AppRunner.runUntil(() -> got[0] != null, 10000));
        String code = ((LoginCodeResponse) got[0]).getCode();
        UserPrefs.setSelectedLists(code);
        backend.confirmLoginCode(code, user);
        login.verifyLoginCode(code);
        assertTrue(AppRunner.runUntil(() -> got[1] != null, 10000));
        UserProfile profile = ((SignInResponse) got[1]).getProfile();
        // With the user id and access token stored, later backend calls in the test are made as
        // this user.
        UserPrefs.setUserId(profile.getId());
        UserPrefs.setAccessToken(profile.getProfileAuthToken().getAccessToken());
    }

    @Test
    public void homeShowsTheTabsRailsInOrderWithTheirCards() {
        HomeActivity home = AppRunner.launchToHome();
        // Eight rails on the first page of trays; the asserts below check their order and cards.
        assertTrue(AppRunner.runUntil(() -> loaded(home, 8), 15000));
        List<String> rails = rails(home);
        // the user's own trays (continue watching, favourites) are empty for a new user and are left out
        assertEquals("Hindi Movies: m1 m5 m9", rails.get(0));
        assertTrue(rails.get(1).startsWith("Recommended for you: "));
        assertEquals("Popular Shows: s1 s2 s3", rails.get(2));
        assertEquals("All Movies: m1 m2 m3 m4 m5 m6 m7 m8 m9 m10 ViewAllSmall", rails.get(3));
        assertEquals(Arrays.asList("Clips: k1 k2 k3", "Premium: m4 m8 m12"), rails.subList(4, 6));
        assertTrue(rails.get(6).startsWith("More Movies 1: ") && rails.get(7).startsWith("More Movies 2: "));
        // Reads the title views of the rendered cards, so this checks the views themselves as well
        // as the adapter.
        assertEquals("River Road", texts(content(home).getView(), R.id.standard_content_title).get(0));
    }

    @Test
    public void selectingTheLastRailLoadsTheNextPageOfTrays() {
        HomeActivity home = AppRunner.launchToHome();
        assertTrue(AppRunner.runUntil(() -> loaded(home, 8), 15000));
        HomeRowsFragment rows = (HomeRowsFragment) content(home);
        // Selecting the last row, index 7 here, is what asks for the next page, which brings the
        // rail count to ten.
        rows.setSelectedPosition(rows.rowsAdapter.size() - 1);
        assertTrue(AppRunner.runUntil(() -> loaded(home, 10), 15000));
        assertEquals("More Movies 3: m1 m2 m3 m4 m5 m6 m7 m8 m9 m10 ViewAllSmall", rails(home).get(8));
        assertTrue(rails(home).get(9).startsWith("More Movies 4: m1 "));
    }

    @Test
    public void aShowsCardOpensItsDetailsAndBackOnHomeTheRailsAreShownAndOpenAgain() {
        HomeActivity home = AppRunner.launchToHome();
        HomeRowsFragment rows = (HomeRowsFragment) content(home);
        // The second pass reads the adapter of the fragment obtained before the first visit, so it
        // holds only if home brings back that same instance after the details are popped.
        for (int visit = 0; visit < 2; visit++) {
            assertTrue(AppRunner.runUntil(() -> loaded(home, 8), 15000));
            // Row 2 is Popular Shows, whose first card is s1.
            ListRow shows = (ListRow) rows.rowsAdapter.get(2);
            rows.onItemClicked(null, shows.getAdapter().get(0), null, shows);
            assertTrue(AppRunner.runUntil(() -> content(home) instanceof ProgramInfoFragment, 10000));
            home.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void aFavouriteAddedIsReportedFavouriteAndOnceRemovedIsNot() {
        AppRunner.launchToHome();
        signIn("u1");
        List<String> results = new ArrayList<>();
        // Records each result as its first argument joined to the success flag, and records
        // "error" for a failure, in the order the calls return.
        HomeContract.Presenter view = (HomeContract.Presenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HomeContract.Presenter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showResult")) {
                        results.add(args[0] + "=" + ((ActionResponse) args[1]).isSuccess());
                    } else if (method.getName().equals("showError")) {
                        results.add("error");
                    }
                    return null;
                });
        // Each call below waits for its own result before the next starts, so the list ends up in
        // call order.
        TrayPresenter presenter = new TrayPresenter(view, null);
        Asset movie = asset("m2", "Monsoon Letters");
        presenter.showSeason(movie);
        assertTrue(AppRunner.runUntil(() -> results.size() == 1, 10000));
        // The backend now holds m2 as a favourite for u1.
        assertEquals(Arrays.asList("m2"), backend.favouritesOf("u1"));
        presenter.showAsset(movie);
        assertTrue(AppRunner.runUntil(() -> results.size() == 2, 10000));
        presenter.showChannel(movie);
        assertTrue(AppRunner.runUntil(() -> results.size() == 3, 10000));
        presenter.showAsset(movie);
        assertTrue(AppRunner.runUntil(() -> results.size() == 4, 10000));
        // The last entry is false after the showChannel call, which is how the test sees the
        // favourite removed.
        assertEquals(Arrays.asList("24=true", "26=true", "25=true", "26=false"), results);
    }

    @Test
    public void aSavedWatchPositionShowsOnTheContinueWatchingRail() {
        HomeActivity home = AppRunner.launchToHome();
        signIn("u2");
        // Selecting the tab again after sign-in puts a new fragment in the container, so the wait
        // below requires one that differs from this.
        Fragment before = content(home);
        home.selectCurrentTab();
        assertTrue(AppRunner.runUntil(() -> content(home) != before && loaded(home, 8), 15000));
        // the player saves the position in the local store; home, shown again, reads the rail from there
        ContinueWatchingEntity entry = MediaEntryMapper.toEntry(asset("m3", "The Last Signal"));
        entry.setPosition(600);
        MediaDbUtils.saveEntry(VootTVApplication.getInstance(), entry);
        // home reads the rail from the store once the entry is there and its last fetch is a second or more old
        assertTrue(AppRunner.runUntil(() -> !MediaDbUtils.getEntriesByCategory(VootTVApplication.getInstance(),
                UserPrefs.getUserIdValue(), 10).subscribeOn(Schedulers.io()).blockingFirst().isEmpty(), 10000));
        // Two seconds back clears the one-second age check at once, so the next selection reads
        // the rail from the store.
        PreferenceStore.putLong(VootTVApplication.getInstance(), "continue_watching_last_time", System.currentTimeMillis() - 2000);
        home.selectCurrentTab();
        // Nine rails: the eight from before plus Continue Watching at the top.
        assertTrue(AppRunner.runUntil(() -> loaded(home, 9), 15000));
        assertEquals("Continue Watching: m3@600", rails(home).get(0));
        // its card resumes the asset where it was left
        ListRow watching = (ListRow) ((HomeRowsFragment) content(home)).rowsAdapter.get(0);
        ((HomeRowsFragment) content(home)).onItemClicked(null, watching.getAdapter().get(0), null, watching);
        // The click starts an activity without showing a screen, and its asset extra must carry
        // the saved position.
        Asset resumed = shadowOf(home).getNextStartedActivity().getParcelableExtra("asset");
        assertEquals("m3@600", resumed.getId() + "@" + resumed.getPosition());
    }

    @Test
    public void aFailingTabShowsTheErrorAndRetryReloadsIt() {
        // Making the home view path fail makes the home tab fail to load.
        backend.failing.add("api/voot-tv/view/home");
        HomeActivity home = AppRunner.launchToHome();
        assertTrue(AppRunner.runUntil(() -> home.getSupportFragmentManager().findFragmentByTag("error_dialog") != null, 15000));
        ErrorFragment error = (ErrorFragment) home.getSupportFragmentManager().findFragmentByTag("error_dialog");
        assertEquals(home.getString(R.string.no_internet_message),
                ((TextView) error.getView().findViewById(R.id.txt_error_message)).getText().toString());
        // No rows adapter was built, so rails gives an empty list.
        assertTrue(rails(home).isEmpty());
        // Cleared before retry so that the reload succeeds.
        backend.failing.clear();
        error.getView().findViewById(R.id.btnRetry).performClick();
        assertTrue(AppRunner.runUntil(() -> loaded(home, 8), 15000));
        assertEquals("Hindi Movies: m1 m5 m9", rails(home).get(0));
    }

    @Test
    public void theChannelsTabShowsTheChannelGrid() {
        HomeActivity home = AppRunner.launchToHome();
        HomeFragment header = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("header");
        // The tab is found by its label, not by a fixed index.
        header.setSelectedPosition(AppRunner.tabLabels(home).indexOf("Channels"));
        List<String> cards = new ArrayList<>();
        assertTrue(AppRunner.runUntil(() -> {
            // The grid fills over time, so each poll rebuilds the names. Since they are added in
            // adapter order, indexOf on a name gives the adapter index used below.
            cards.clear();
            for (int i = 0; content(home) instanceof ChannelTabFragment && i < ((ChannelTabFragment) content(home)).rowsAdapter.size(); i++) {
                cards.add(((Asset) ((ChannelTabFragment) content(home)).rowsAdapter.get(i)).getName());
            }
            return cards.containsAll(Arrays.asList("News Live", "Music Now", "Kids Club", "Sports One"));
        }, 15000));
        assertEquals("Channels", ((ChannelTabFragment) content(home)).mChannelTittle.getText().toString());
        // a channel's card plays the channel
        ChannelTabFragment channels = (ChannelTabFragment) content(home);
        Asset channel = (Asset) channels.rowsAdapter.get(cards.indexOf("News Live"));
        channels.onItemClicked(null, channel, null, null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(VTPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(channel.getId(), ((Asset) started.getParcelableExtra("asset")).getId());
        // a schedule card (a programme of the live EPG) plays its channel live
        Asset[] programme = new Asset[1];
        assertTrue(AppRunner.runUntil(() -> {
            for (int i = 0; programme[0] == null && i < channels.rowsAdapter.size(); i++) {
                Asset a = (Asset) channels.rowsAdapter.get(i);
                // A card whose id is set and differs from its channel id is taken as a schedule
                // entry. The loop stops at the first one.
                programme[0] = a.getId() != null && !a.getId().equals(a.getChannelId()) ? a : null;
            }
            return programme[0] != null;
        }, 10000));
        channels.onItemClicked(null, programme[0], null, null);
        // The player screen is built from the started intent, because starting an activity does
        // not run it.
        ActivityController<VTPlayerActivity> screen = Robolectric.buildActivity(VTPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        VTPlayBackFragment player = screen.get().playBackFragment;
        assertTrue(AppRunner.runUntil(() -> player.player != null && player.player.isPlaying(), 20000));
        // The stream URL names the programme's channel, which shows that the channel plays live
        // and not the programme.
        assertTrue(player.player.getMediaEntry().getSources().get(0).getUrl().contains("/" + programme[0].getChannelId() + "."));
        assertEquals(View.VISIBLE, player.mLiveText.getVisibility());
        // Tears the player down so it does not outlive the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void backOnHomeShowsTheExitDialogAndYesExits() {
        HomeActivity home = AppRunner.launchToHome();
        // A back key press on home opens the exit dialog instead of leaving.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(AppRunner.runUntil(() -> home.getSupportFragmentManager().findFragmentByTag("FullScreenDialog") != null, 5000));
        ExitFragment exit = (ExitFragment) home.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
        assertEquals(home.getString(R.string.home_exit_message),
                ((TextView) exit.getView().findViewById(R.id.exit_message_textView)).getText().toString());
        exit.mYesBtn.performClick();
        // Yes finishes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void recreatedHomeShowsEachTabOnceInItsHeader() {
        HomeActivity first = AppRunner.launchToHome();
        List<String> tabs = AppRunner.tabLabels(first);
        // A second home is built from the same intent and recreated below. Comparing its labels
        // with the first's shows that recreation neither repeats nor drops tabs.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, first.getIntent()).setup();
        assertTrue(AppRunner.runUntil(() -> loaded(screen.get(), 8), 15000));

        screen.recreate();
        HomeActivity home = screen.get();
        assertTrue(AppRunner.runUntil(() -> loaded(home, 8), 15000));
        assertEquals(tabs, AppRunner.tabLabels(home));
    }
}
