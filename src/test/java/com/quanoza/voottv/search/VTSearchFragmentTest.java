/*
 * Drives the Search tab of a launched home screen under Robolectric against a locally run backend.
 * It types into the search field and reads the first row of the fragment's rows adapter to check
 * results, trending, the no-result message, the view-all tile, recent searches and the error
 * dialog. The helpers openSearch, type and clickCard poll with AppRunner.runUntil until the
 * fragment reaches the expected state, so assertions follow a wait rather than a fixed delay. One
 * backend is shared by all tests of the class, and tests that replace or break it restore it in a
 * finally block.
 */
package com.quanoza.voottv.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ListRow;

import com.quanoza.voottv.base.ui.VTErrorDialogFragment;
import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.viewall.VTViewAllGridFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.AppRunner;
import app.asset.model.Asset;
import app.home.HomeFragment;
import localbackend.LocalBackend;

/** The Search tab of home: typed text searches the catalog, empty text shows trending. */
@RunWith(RobolectricTestRunner.class)
public class VTSearchFragmentTest {

    static LocalBackend backend;

    /**
     * Gives each test a fresh folder that JUnit deletes afterwards; it holds the edited copies of
     * the stub data.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** Opens the Search tab of home as the user does, and waits for its first (empty-text) answer. */
    static VTSearchFragment openSearch() {
        // Launches a new home screen each call before selecting the tab.
        return openSearch(AppRunner.launchToHome());
    }

    static VTSearchFragment openSearch(HomeActivity home) {
        assertNotNull(home);
        // The tab strip lives in the fragment in header_container. Selecting by the index of the
        // label "Search" keeps the test independent of tab order.
        HomeFragment header = (HomeFragment) home.getSupportFragmentManager().findFragmentById(com.quanoza.tv.voot.R.id.header_container);
        header.selectTab(AppRunner.tabLabels(home).indexOf("Search"), false, false);
        // A one-element array, because the lambda below can only capture effectively final locals
        // and must hand the found fragment back.
        VTSearchFragment[] search = new VTSearchFragment[1];
        AppRunner.runUntil(() -> {
            // Scans every fragment on each poll because the search fragment is attached after the
            // tab change; if several match, the last one wins.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof VTSearchFragment && f.isAdded()) {
                    search[0] = (VTSearchFragment) f;
                }
            }
            // Waits up to 10000 ms until the fragment has produced a row, which is its first
            // answer for the empty text; after a timeout search[0] may still be null.
            return search[0] != null && rowTitle(search[0]) != null;
        }, 10000);
        return search[0];
    }

    static String rowTitle(VTSearchFragment search) {
        // Returns null on an empty adapter, which openSearch treats as "not answered yet";
        // otherwise returns the header name of row 0, the only row the tests read.
        return search.rowsAdapter.size() == 0 ? null : ((ListRow) search.rowsAdapter.get(0)).getHeaderItem().getName();
    }

    static List<String> names(VTSearchFragment search) {
        List<String> names = new ArrayList<>();
        // Assumes row 0 exists and every item in it is an Asset. A view-all tile is an Asset too,
        // so it is counted among the names.
        ListRow row = (ListRow) search.rowsAdapter.get(0);
        for (int i = 0; i < row.getAdapter().size(); i++) {
            names.add(((Asset) row.getAdapter().get(i)).getName());
        }
        return names;
    }

    static void type(VTSearchFragment search, String text, String rowTitle) {
        search.mSearchEditText.setText(text);
        // Setting the text starts the fragment's search. Waiting on the row title tells results
        // ("Search Results") apart from trending ("Popular Searches"), but not one result set from
        // the next.
        AppRunner.runUntil(() -> rowTitle.equals(rowTitle(search)), 10000);
    }

    @Test
    public void aWordInTwoTitlesShowsThoseTwoFirst() {
        VTSearchFragment search = openSearch();
        type(search, "river", "Search Results");
        assertEquals("Search Results", rowTitle(search));
        // Only the first two names are compared, so further matches after them do not affect the
        // test.
        assertEquals(new ArrayList<>(List.of("River Road", "Trailer: River Road")), names(search).subList(0, 2));
    }

    @Test
    public void aWordInATitleOfAnotherDataFolderIsFound() throws Exception {
        // Copies every file of stubs/data with the title renamed, so the new backend serves a
        // catalog in which only the new word matches.
        File data = temp.newFolder();
        for (File f : new File("stubs/data").listFiles()) {
            Files.writeString(new File(data, f.getName()).toPath(), Files.readString(f.toPath()).replace("River Road", "Saffron Road"));
        }
        // Replaces the shared backend for this test only. The finally block brings back one on the
        // default data, so later tests are unaffected even if an assertion fails.
        backend.stop();
        backend = new LocalBackend(data).start();
        try {
            VTSearchFragment search = openSearch();
            type(search, "saffron", "Search Results");
            assertEquals("Saffron Road", names(search).get(0));
        } finally {
            backend.stop();
            backend = new LocalBackend().start();
        }
    }

    @Test
    public void emptyTextShowsTrending() {
        VTSearchFragment search = openSearch();
        // openSearch already waited for the first row, which for empty text is the trending row.
        assertEquals("Popular Searches", rowTitle(search));
        assertTrue(names(search).contains("Family Matters"));
    }

    @Test
    public void aWordInNoTitleShowsNoResultUntilTheTextIsCleared() {
        VTSearchFragment search = openSearch();
        // Sets the text directly instead of calling type(), because a search with no match may
        // leave no row to wait on; the wait is on the message's visibility instead.
        search.mSearchEditText.setText("zebra");
        AppRunner.runUntil(() -> search.mNoResultTxt.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, search.mNoResultTxt.getVisibility());
        assertEquals("No results found", search.mNoResultTxt.getText().toString());

        // Clearing the text must hide the message as GONE, not only INVISIBLE, and bring trending
        // back.
        search.mSearchEditText.setText("");
        AppRunner.runUntil(() -> search.mNoResultTxt.getVisibility() != View.VISIBLE, 10000);
        assertEquals(View.GONE, search.mNoResultTxt.getVisibility());
        assertEquals("Popular Searches", rowTitle(search));
    }

    /** Clicks a card of the results row, as the rows fragment's click listener gets it. */
    static void clickCard(VTSearchFragment search, int index) {
        ListRow row = (ListRow) search.rowsAdapter.get(0);
        // Calls the listener directly with null view holders, so the click handling must work from
        // the item and row alone.
        search.getRowsSupportFragment().getOnItemViewClickedListener().onItemClicked(null, row.getAdapter().get(index), null, row);
    }

    @Test
    public void moreThanTenResultsEndWithAViewAllTileThatOpensTheirGrid() {
        VTSearchFragment search = openSearch();
        type(search, "film", "Search Results");
        List<String> names = names(search);
        // Expects ten results plus a view-all tile at index 10, while the grid below is expected
        // to hold 12 entries: the row is capped, and the grid carries the full set.
        assertEquals(11, names.size());
        ListRow row = (ListRow) search.rowsAdapter.get(0);
        assertEquals("ViewAllSmall", ((Asset) row.getAdapter().get(10)).getLayoutType());

        HomeActivity home = (HomeActivity) search.getActivity();
        clickCard(search, 10);
        VTViewAllGridFragment[] grid = new VTViewAllGridFragment[1];
        // The assignment inside the condition keeps the latest lookup in grid[0]. The wait ends
        // only once the grid fragment exists and has filled its adapter.
        AppRunner.runUntil(() -> (grid[0] = (VTViewAllGridFragment) home.getSupportFragmentManager()
                .findFragmentByTag(VTViewAllGridFragment.TAG)) != null && grid[0].rowsAdapter != null && grid[0].rowsAdapter.size() > 0, 10000);
        // The grid's second heading carries the typed query.
        assertEquals("film", grid[0].mViewAllHeading2TextView.getText().toString());
        assertEquals(12, grid[0].rowsAdapter.size());
    }

    @Test
    public void aClickedResultIsKeptAmongRecentSearches() {
        VTSearchFragment search = openSearch();
        type(search, "river", "Search Results");
        // Clicking a result, not only typing, is what the test expects to record the query among
        // recent searches.
        clickCard(search, 0);

        // Reopens the tab on the same activity, so the recent-search list is read from the same
        // running app.
        VTSearchFragment again = openSearch((HomeActivity) search.getActivity());
        assertEquals(View.VISIBLE, again.mRecentSearchParentlayout.getVisibility());
        assertEquals("river", ((TextView) again.mRecentSearchDetailsLayout.findViewById(com.quanoza.tv.voot.R.id.recent_search_textview)).getText().toString());
    }

    @Test
    public void trendingThatFailsShowsTheErrorDialog() {
        // Paths added to backend.failing are answered with failures. Clearing the list in finally
        // keeps the failure from reaching other tests that share the backend.
        backend.failing.add("api/voot-tv/content/generic/trending-search");
        try {
            HomeActivity home = AppRunner.launchToHome();
            HomeFragment header = (HomeFragment) home.getSupportFragmentManager().findFragmentById(com.quanoza.tv.voot.R.id.header_container);
            // Does not use openSearch, which would wait for a row that a failed trending call
            // never produces.
            header.selectTab(AppRunner.tabLabels(home).indexOf("Search"), false, false);
            AppRunner.runUntil(() -> home.getSupportFragmentManager().findFragmentByTag(VTErrorDialogFragment.TAG) != null, 10000);
            assertNotNull(home.getSupportFragmentManager().findFragmentByTag(VTErrorDialogFragment.TAG));
        } finally {
            backend.failing.clear();
        }
    }
}
