/*
 * Tests the show and movie details screen by driving the real home activity against a LocalBackend
 * shared by the whole class. Helpers find a home card by asset id and open its details through
 * PlayerNavigator. They then poll with AppRunner.runUntil until ProgramInfoFragment shows its info
 * card and, for a show, its episodes. Because leanback rows bind their cards lazily, scrollTo and
 * card select rows and items the way D-pad focus would and advance the main looper so views exist
 * before a test clicks them. Tests then inspect adapters for episode names, clicked buttons for
 * started activities, and the backend for stored favourites.
 */
package com.quanoza.voottv.programInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.ShadowOverlayContainer;

import com.quanoza.voottv.base.cards.VTEpisodeCardView;
import com.quanoza.voottv.base.cards.VTProgramInfoCardView;
import com.quanoza.voottv.base.cards.VTSeasonCardView;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.home.HomeRowsFragment;
import com.quanoza.voottv.player.VTPlayerActivity;
import com.quanoza.voottv.programInfo.season.VTSeasonDialogFragment;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivity;
import com.quanoza.voottv.signInRegister.signout.VTSignOutFragment;
import com.quanoza.voottv.subscription.SubscriptionGatewayTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.AppRunner;
import app.asset.model.Asset;
import app.tv.util.PlayerNavigator;
import localbackend.LocalBackend;

/** The details screen of a show, opened as a card click on home opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProgramInfoFragmentTest {

    /**
     * One backend for every test in the class: started before the first and stopped after the
     * last, so tests share its catalog and stored state.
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

    /** Lets ButterKnife's click debouncer (static, shared by the tests) take clicks again. */
    @After
    public void settle() {
        // Runs every task already queued on the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the "Family Matters" card of home's rails (PlayerNavigator.playOrShowDetails) and waits for its episodes. */
    static ProgramInfoFragment openFamilyMatters(HomeActivity home) {
        return open(home, "s1");
    }

    static ProgramInfoFragment open(HomeActivity home, String id) {
        Asset[] card = new Asset[1];
        // The wait's result is not checked: if the card never shows within 10000 ms, card[0] stays
        // null and is passed on as is.
        AppRunner.runUntil(() -> (card[0] = homeCard(home, id)) != null, 10000);
        PlayerNavigator.playOrShowDetails(home, card[0], false);
        return shown(home);
    }

    static ProgramInfoFragment shown(HomeActivity home) {
        ProgramInfoFragment[] info = new ProgramInfoFragment[1];
        AppRunner.runUntil(() -> {
            // Rescans all fragments on each poll and keeps the last ProgramInfoFragment in the
            // manager's list.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof ProgramInfoFragment) {
                    info[0] = (ProgramInfoFragment) f;
                }
            }
            // Ready means the fragment has a view holding an info card; a show also needs at least
            // one episode loaded, while any other media type is ready without episodes.
            return info[0] != null && info[0].getView() != null && !views(info[0].getView(), VTProgramInfoCardView.class).isEmpty()
                    && (!"SHOW".equals(info[0].asset.getMediaType()) || !episodes(info[0]).isEmpty());
        }, 10000);
        // May return null, or a fragment not yet ready, if the 10000 ms wait ran out.
        return info[0];
    }

    static Asset homeCard(HomeActivity home, String id) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only home row fragments whose adapter is already set are searched; the rest are
            // skipped rather than waited on.
            if (f instanceof HomeRowsFragment && ((HomeRowsFragment) f).rowsAdapter != null) {
                for (Object row : items(((HomeRowsFragment) f).rowsAdapter)) {
                    // Every home row is cast to ListRow; items inside a row that are not assets
                    // are ignored.
                    for (Object item : items(((ListRow) row).getAdapter())) {
                        if (item instanceof Asset && id.equals(((Asset) item).getId())) {
                            // Returns the first match in row order, or null when no rail holds the
                            // id yet, which open's polling treats as not found.
                            return (Asset) item;
                        }
                    }
                }
            }
        }
        return null;
    }

    static List<Object> items(ObjectAdapter adapter) {
        List<Object> items = new ArrayList<>();
        // A null adapter yields an empty list, so callers can walk rows that have not been filled.
        for (int i = 0; adapter != null && i < adapter.size(); i++) {
            items.add(adapter.get(i));
        }
        return items;
    }

    /** The names of the episodes shown in the details rows. */
    static List<String> episodes(ProgramInfoFragment info) {
        List<String> names = new ArrayList<>();
        for (Object row : items(info.rowsAdapter)) {
            for (Object item : items(((ListRow) row).getAdapter())) {
                // Only episode assets count, so related movies in other rows are left out; names
                // keep row-then-item order.
                if (item instanceof Asset && "EPISODE".equals(((Asset) item).getMediaType())) {
                    names.add(((Asset) item).getName());
                }
            }
        }
        return names;
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Pre-order walk: the root is checked before its children, so matches come in layout-tree
        // order with nested ones after their ancestors.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void detailsOfAShowShowItsTitleAndFirstSeasonEpisodes() {
        HomeActivity home = AppRunner.launchToHome();
        ProgramInfoFragment info = openFamilyMatters(home);
        // the info card's Play button names the episode it plays
        VTButton play = views(info.getView(), VTProgramInfoCardView.class).get(0).mWatchBtn;
        assertTrue(AppRunner.runUntil(() -> play.getVisibility() == View.VISIBLE && "Watch S1 E1".equals(play.getText().toString()), 10000));
        // The episode cards bind only once their row is scrolled to, so they are reached first;
        // the heading is awaited after focusing the first card's button.
        List<VTEpisodeCardView> seasons = scrollTo(info, VTEpisodeCardView.class);
        seasons.get(0).mEpisodesBtn.requestFocus();
        // Heading visibility is awaited without asserting; the check below fails instead if it
        // never shows.
        AppRunner.runUntil(() -> info.mHeadingTextView.getVisibility() == View.VISIBLE, 3000);

        assertEquals("Family Matters", info.mHeadingTextView.getText().toString());
        assertEquals(List.of("Family Matters S1 E1", "Family Matters S1 E2", "Family Matters S1 E3"), episodes(info));
    }

    @Test
    public void pickingSeasonTwoShowsItsEpisodes() {
        HomeActivity home = AppRunner.launchToHome();
        ProgramInfoFragment info = openFamilyMatters(home);
        VTEpisodeCardView season2 = scrollTo(info, VTEpisodeCardView.class).get(1);
        // The label confirms the second card is season two before clicking.
        assertEquals("Season 2", season2.mEpisodesBtn.getText().toString());
        season2.mEpisodesBtn.performClick();
        // The season loads asynchronously; waiting for its first episode lets the equality below
        // check that season one's episodes were replaced.
        AppRunner.runUntil(() -> episodes(info).contains("Family Matters S2 E1"), 10000);

        assertEquals(List.of("Family Matters S2 E1", "Family Matters S2 E2", "Family Matters S2 E3"), episodes(info));
    }

    @Test
    public void playOnAFreeEpisodeStartsThePlayerWithIt() {
        HomeActivity home = AppRunner.launchToHome();
        ProgramInfoFragment info = openFamilyMatters(home);
        // Drains any activity start left from launching home, so the next read returns only what
        // the click starts.
        shadowOf(home).getNextStartedActivity();
        // card scrolls the row and item into view and returns the bound card, or null if it never
        // binds, hence the check.
        View firstEpisode = card(info, "s1-s1e1");
        assertNotNull(firstEpisode);
        firstEpisode.performClick();

        // Read right after the click without polling.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(VTPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("s1-s1e1", ((Asset) started.getParcelableExtra("asset")).getId());
    }

    @Test
    public void playOnAPremiumAssetWithoutSignInAsksToSignIn() {
        HomeActivity home = AppRunner.launchToHome();
        ProgramInfoFragment info = openFamilyMatters(home);
        shadowOf(home).getNextStartedActivity();
        // The click on m12, found in the Family Matters details rows, is expected to open sign-in
        // rather than the player.
        card(info, "m12").performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(VTSignInWithUrlActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void playOnAFreeMoviesInfoCardStartsThePlayerWithIt() {
        HomeActivity home = AppRunner.launchToHome();
        Asset[] movie = new Asset[1];
        AppRunner.runUntil(() -> (movie[0] = homeCard(home, "m1")) != null, 10000);
        // Opens details directly with showProgramInfo; a movie's details need no episodes for
        // shown to return.
        PlayerNavigator.showProgramInfo(home.getSupportFragmentManager(), movie[0], false);
        VTProgramInfoCardView card = views(shown(home).getView(), VTProgramInfoCardView.class).get(0);
        assertEquals("River Road", card.mShowTitle.getText().toString());
        shadowOf(home).getNextStartedActivity();
        card.mWatchBtn.performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(VTPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("m1", ((Asset) started.getParcelableExtra("asset")).getId());
    }

    @Test
    public void pickingSeasonTwoInTheSeasonDialogShowsItsEpisodes() {
        HomeActivity home = AppRunner.launchToHome();
        // Campus Days (s2) opens on season one, asserted before switching.
        ProgramInfoFragment info = open(home, "s2");
        assertEquals(List.of("Campus Days S1 E1", "Campus Days S1 E2", "Campus Days S1 E3"), episodes(info));
        // The season card opens the season dialog, looked up by its tag once it has a view.
        scrollTo(info, VTSeasonCardView.class).get(0).performClick();
        VTSeasonDialogFragment[] dialog = new VTSeasonDialogFragment[1];
        AppRunner.runUntil(() -> (dialog[0] = (VTSeasonDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(VTSeasonDialogFragment.TAG)) != null && dialog[0].getView() != null, 5000);
        // The dialog's buttons in layout order; index 1 is checked to be Season 2 before clicking.
        List<VTButton> seasons = views(dialog[0].mSeasonRecyclerView, VTButton.class);
        assertEquals("Season 2", seasons.get(1).getText().toString());
        seasons.get(1).performClick();
        AppRunner.runUntil(() -> episodes(info).contains("Campus Days S2 E1"), 10000);

        assertEquals(List.of("Campus Days S2 E1", "Campus Days S2 E2", "Campus Days S2 E3"), episodes(info));
        // The season card now shows the picked season number, with a leading space kept in its
        // text.
        assertEquals(" 2", views(info.getView(), VTSeasonCardView.class).get(0).mSeasonCountTxtView.getText().toString());
    }

    @Test
    public void theInfoCardsHeartAddsTheAssetToFavouritesAndAgainRemovesIt() throws Exception {
        HomeActivity home = AppRunner.launchToHome();
        // Signs in as "fav", the user whose favourites the backend reports below.
        SubscriptionGatewayTest.signIn("fav");
        Asset[] movie = new Asset[1];
        AppRunner.runUntil(() -> (movie[0] = homeCard(home, "m1")) != null, 10000);
        PlayerNavigator.showProgramInfo(home.getSupportFragmentManager(), movie[0], false);
        ProgramInfoFragment info = shown(home);
        VTProgramInfoCardView card = views(info.getView(), VTProgramInfoCardView.class).get(0);
        // the screen first asks whether the asset is a favourite: a click before that answer (event type 7) races it
        assertTrue(AppRunner.runUntil(() -> info.asset.getEventType() == 7, 10000));
        card.mFavoriteLay.performClick();
        // Waits on the card's data first; the backend is read only after the card reflects the
        // change.
        assertTrue(AppRunner.runUntil(() -> card.data.isFavorite(), 10000));
        // After adding, the backend holds exactly m1 for this user; the second click must empty
        // the list again.
        assertEquals(List.of("m1"), backend.favouritesOf("fav"));
        card.mFavoriteLay.performClick();
        assertTrue(AppRunner.runUntil(() -> !card.data.isFavorite(), 10000));
        assertEquals(List.of(), backend.favouritesOf("fav"));
    }

    @Test
    public void theHeartForAGuestAsksToLogInAndOkOpensSignIn() {
        HomeActivity home = AppRunner.launchToHome();
        ProgramInfoFragment info = openFamilyMatters(home);
        // The heart on a show's card is clicked without signing in here; a log-in prompt dialog is
        // expected, found by its tag.
        views(info.getView(), VTProgramInfoCardView.class).get(0).mFavoriteLay.performClick();
        VTSignOutFragment[] ask = new VTSignOutFragment[1];
        assertTrue(AppRunner.runUntil(() -> (ask[0] = (VTSignOutFragment) home.getSupportFragmentManager()
                .findFragmentByTag(VTSignOutFragment.TAG)) != null && ask[0].getView() != null, 5000));
        assertEquals("Please log in to mark favourites", ask[0].mDialogTextView.getText().toString());
        // Clears earlier starts so the result request read next belongs to the OK click.
        shadowOf(home).getNextStartedActivity();
        ask[0].mSignOutButton.performClick();
        // The OK button starts sign-in for a result; only its request code is checked.
        assertEquals(107, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void backFromARelatedMoviesDetailsShowsTheShowsDetailsAgain() {
        HomeActivity home = AppRunner.launchToHome();
        ProgramInfoFragment show = openFamilyMatters(home);
        Asset related = null;
        for (Object row : items(show.rowsAdapter)) {
            for (Object item : items(((ListRow) row).getAdapter())) {
                // Scans every row and keeps the last m2 found; related stays null if no row holds
                // m2.
                related = item instanceof Asset && "m2".equals(((Asset) item).getId()) ? (Asset) item : related;
            }
        }
        PlayerNavigator.showProgramInfo(home.getSupportFragmentManager(), related, false);
        // The show's fragment loses its view once replaced by the related movie's details, while
        // the fragment object stays on the back stack.
        AppRunner.runUntil(() -> show.getView() == null, 5000);
        assertEquals("m2", shown(home).asset.getId());
        // Pops synchronously back to the show's details, which must rebuild its view and reload
        // episodes.
        home.getSupportFragmentManager().popBackStackImmediate();
        AppRunner.runUntil(() -> show.getView() != null && !episodes(show).isEmpty(), 10000);

        assertEquals(List.of("Family Matters S1 E1", "Family Matters S1 E2", "Family Matters S1 E3"), episodes(show));
        // The same fragment instance still holds the show's asset after the round trip.
        assertEquals("s1", show.asset.getId());
    }

    /** Selects the details rows one by one, as the D-pad does, until views of the type are shown. */
    static <T extends View> List<T> scrollTo(ProgramInfoFragment info, Class<T> type) {
        // Selects rows from the top one at a time, stopping as soon as any view of the type is
        // found or rows run out. Each step idles 300 ms of main-looper time so the selected row
        // binds its cards.
        for (int i = 0; i < info.rowsAdapter.size() && views(info.getView(), type).isEmpty(); i++) {
            info.setSelectedPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // Empty if no row ever showed such a view.
        return views(info.getView(), type);
    }

    /** The card view of the given asset in the details rows, its row scrolled to it as the D-pad does. */
    static View card(ProgramInfoFragment info, String id) {
        // The first pass selects the row holding the asset so its grid is laid out; if several
        // rows hold it, the last one stays selected.
        for (int r = 0; r < info.rowsAdapter.size(); r++) {
            for (Object item : items(((ListRow) info.rowsAdapter.get(r)).getAdapter())) {
                if (item instanceof Asset && id.equals(((Asset) item).getId())) {
                    info.setSelectedPosition(r);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                }
            }
        }
        for (HorizontalGridView row : views(info.getView(), HorizontalGridView.class)) {
            // A grid does not say which ListRow it shows, so the item bound to its first child is
            // matched against each row's adapter to find it.
            Object first = ((ItemBridgeAdapter.ViewHolder) row.getChildViewHolder(row.getChildAt(0))).getItem();
            for (Object listRow : items(info.rowsAdapter)) {
                List<Object> assets = items(((ListRow) listRow).getAdapter());
                // The loop runs only for the adapter containing that first item, and looks there
                // for the wanted asset's index.
                for (int i = 0; assets.contains(first) && i < assets.size(); i++) {
                    Object item = assets.get(i);
                    if (item instanceof Asset && id.equals(((Asset) item).getId())) {
                        row.setSelectedPosition(i);
                        // Gives 500 ms of main-looper time for the grid to scroll and bind the
                        // item before its children are searched.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                        for (int c = 0; c < row.getChildCount(); c++) {
                            // Compares by identity with the adapter's own object, so an equal copy
                            // with the same id would not match.
                            if (((ItemBridgeAdapter.ViewHolder) row.getChildViewHolder(row.getChildAt(c))).getItem() == item) {
                                // Each card sits in a ShadowOverlayContainer; the wrapped card
                                // view inside it is returned for clicking.
                                return ((ShadowOverlayContainer) row.getChildAt(c)).getWrappedView();
                            }
                        }
                    }
                }
            }
        }
        // Null when no grid on screen binds the asset.
        return null;
    }
}
