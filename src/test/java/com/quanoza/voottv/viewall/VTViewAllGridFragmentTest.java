/*
 * Robolectric tests of the view-all grid, against a LocalBackend that is started once for the
 * class. openViewAll selects a home tab, polls the rows fragments until the named rail's view-all
 * card appears, fires the fragment's click listener on it, and waits for the grid fragment to hold
 * cards. The tests then cover four cases: selecting near the end loads the next page, Next and
 * Previous move through blocks of 200 cards, the language dialog narrows the grid, and going back
 * from a card's details restores the grid. scrollTo, find and items are small helpers that walk
 * adapters and view trees.
 */
package com.quanoza.voottv.viewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.home.HomeRowsFragment;
import com.quanoza.voottv.programInfo.ProgramInfoFragment;
import com.quanoza.voottv.signInRegister.language.VTFilterDialogFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.AppRunner;
import app.asset.model.Asset;
import app.home.HomeFragment;
import app.tv.util.PlayerNavigator;
import localbackend.LocalBackend;

/** The view-all grid of the Movies tab's "All Movies" rail, opened from its view-all card. */
@RunWith(RobolectricTestRunner.class)
public class VTViewAllGridFragmentTest {

    static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** Opens the tab and clicks the view-all card of its rail of that title, as the rows fragment's click listener gets it. */
    static VTViewAllGridFragment openViewAll(HomeActivity home, String tab, String rail) {
        // selectTab gets the tab's index among AppRunner's tab labels; a tab name that is not
        // listed gives -1.
        HomeFragment header = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.header_container);
        header.selectTab(AppRunner.tabLabels(home).indexOf(tab), false, false);
        // Holds the rows fragment, the view-all card and its row; a later match overwrites an
        // earlier one, so the last view-all card found wins.
        Object[] click = new Object[3];
        AppRunner.runUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Fragments that are not HomeRowsFragment iterate an empty list and are skipped.
                for (Object r : f instanceof HomeRowsFragment ? items(((HomeRowsFragment) f).rowsAdapter) : List.of()) {
                    ListRow row = (ListRow) r;
                    for (Object item : rail.equals(row.getHeaderItem().getName()) ? items(row.getAdapter()) : List.of()) {
                        // Every item of the matching row is cast to Asset, so a non-Asset item
                        // there throws ClassCastException.
                        if ("ViewAllSmall".equals(((Asset) item).getLayoutType())) {
                            click[0] = f;
                            click[1] = item;
                            click[2] = row;
                        }
                    }
                }
            }
            return click[0] != null;
        }, 10000);
        ((HomeRowsFragment) click[0]).getOnItemViewClickedListener().onItemClicked(null, click[1], null, (ListRow) click[2]);
        VTViewAllGridFragment[] grid = new VTViewAllGridFragment[1];
        // Waits until the fragment is found by its tag and its adapter is non-empty; on timeout,
        // the return value may be null or a grid with no cards.
        AppRunner.runUntil(() -> (grid[0] = (VTViewAllGridFragment) home.getSupportFragmentManager()
                .findFragmentByTag(VTViewAllGridFragment.TAG)) != null && grid[0].rowsAdapter != null && grid[0].rowsAdapter.size() > 0, 10000);
        return grid[0];
    }

    static List<Object> items(ObjectAdapter adapter) {
        List<Object> items = new ArrayList<>();
        // A null adapter yields an empty list, since the null check sits in the loop condition.
        for (int i = 0; adapter != null && i < adapter.size(); i++) {
            items.add(adapter.get(i));
        }
        return items;
    }

    static List<String> languages(VTViewAllGridFragment grid) {
        List<String> languages = new ArrayList<>();
        for (Object item : items(grid.rowsAdapter)) {
            // Flattens each card's language list, so a card with two languages adds two entries;
            // three Hindi-only cards give exactly three "Hindi".
            languages.addAll(((Asset) item).getLanguageList());
        }
        return languages;
    }

    /** Clicks the view whose text (or a child's text) is the given one. */
    static void click(View root, String text) {
        View found = find(root, text);
        found.performClick();
    }

    /**
     * Depth-first search for a TextView with exactly this text; a non-clickable match is replaced
     * by its parent, and each level up repeats that, so the result climbs until it is clickable.
     * With root > A > B > T, T and B not clickable, find(root) returns A if A is clickable. No
     * match gives null, and click() then throws NullPointerException.
     */
    static View find(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root.isClickable() ? root : (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found.isClickable() ? found : (View) found.getParent();
                }
            }
        }
        return null;
    }

    @Test
    public void selectingTheLastRowsLoadsTheNextPage() {
        HomeActivity home = AppRunner.launchToHome();
        VTViewAllGridFragment grid = openViewAll(home, "Movies", "All Movies");
        assertEquals(10, grid.rowsAdapter.size());
        assertEquals("All Movies", grid.mViewAllHeading2TextView.getText().toString());

        // Selecting position 8 of the first 10 cards must trigger the next page, and the grid
        // grows to 12.
        grid.setSelectedPosition(8);
        AppRunner.runUntil(() -> grid.rowsAdapter.size() == 12, 10000);
        assertEquals(12, grid.rowsAdapter.size());
    }

    /** Selects the last card until the grid holds `count` cards, as scrolling down does. */
    static void scrollTo(VTViewAllGridFragment grid, int count) {
        // Each pass selects the last card and waits up to 5000 for more cards; the loop stops when
        // no page arrives, so it cannot spin forever.
        while (grid.rowsAdapter.size() < count) {
            int size = grid.rowsAdapter.size();
            grid.setSelectedPosition(size - 1);
            if (!AppRunner.runUntil(() -> grid.rowsAdapter.size() > size, 5000)) {
                break;
            }
        }
        // If growth stopped early, this selects past the loaded cards and the wait on
        // selectedItemIndex times out.
        grid.setSelectedPosition(count - 1);
        AppRunner.runUntil(() -> grid.selectedItemIndex == count - 1, 5000);
    }

    static String id(VTViewAllGridFragment grid, int i) {
        return ((Asset) grid.rowsAdapter.get(i)).getId();
    }

    @Test
    public void nextAndPreviousPageThroughTheCardsInBlocksOf200() {
        HomeActivity home = AppRunner.launchToHome();
        VTViewAllGridFragment grid = openViewAll(home, "Shows", "This Week on News Live");
        String first = id(grid, 0);
        // substring(3) drops the three-character "c1-" prefix, and the test expects the card at
        // index k to be numbered start + k*1800: the first card after Next (index 200) is start +
        // 360000, and index 39 there is card 239.
        long start = Long.parseLong(first.substring(3));
        scrollTo(grid, 200);
        assertEquals(View.VISIBLE, grid.mNextButton.getVisibility());
        assertEquals(View.GONE, grid.mPreviousButton.getVisibility());

        grid.mNextButton.performClick();
        // After Next or Previous, the grid holds a fresh first page of 10 cards.
        AppRunner.runUntil(() -> grid.rowsAdapter.size() == 10, 10000);
        assertEquals("c1-" + (start + 200 * 1800), id(grid, 0));
        scrollTo(grid, 40);
        assertEquals("c1-" + (start + 239 * 1800), id(grid, 39));
        assertEquals(View.VISIBLE, grid.mPreviousButton.getVisibility());
        // Forty cards into the second block, Previous shows and Next is hidden.
        assertEquals(View.GONE, grid.mNextButton.getVisibility());

        grid.mPreviousButton.performClick();
        AppRunner.runUntil(() -> grid.rowsAdapter.size() == 10, 10000);
        assertEquals(first, id(grid, 0));
        assertEquals("c1-" + (start + 9 * 1800), id(grid, 9));
    }

    @Test
    public void choosingOneLanguageNarrowsTheGrid() {
        HomeActivity home = AppRunner.launchToHome();
        VTViewAllGridFragment grid = openViewAll(home, "Movies", "All Movies");
        RecyclerView chips = grid.mFilterRecyclerView;
        click(chips, "Language");
        VTFilterDialogFragment[] dialog = new VTFilterDialogFragment[1];
        AppRunner.runUntil(() -> (dialog[0] = (VTFilterDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(VTFilterDialogFragment.TAG)) != null && dialog[0].getView() != null, 5000);
        click(dialog[0].mLanguageRecyclerView, "Hindi");
        dialog[0].mSaveBtn.performClick();
        // Saving reloads the grid; the wait ends when exactly 3 cards remain.
        AppRunner.runUntil(() -> grid.rowsAdapter != null && grid.rowsAdapter.size() == 3, 10000);

        assertEquals(List.of("Hindi", "Hindi", "Hindi"), languages(grid));
    }

    @Test
    public void backFromACardsDetailsShowsTheGridWithItsCardsAgain() {
        HomeActivity home = AppRunner.launchToHome();
        VTViewAllGridFragment grid = openViewAll(home, "Movies", "All Movies");
        // Opens the first card's details, which must add ProgramInfoFragment within 10000.
        PlayerNavigator.showProgramInfo(home.getSupportFragmentManager(), (Asset) grid.rowsAdapter.get(0), false);
        assertTrue(AppRunner.runUntil(() -> home.getSupportFragmentManager().findFragmentByTag(ProgramInfoFragment.TAG) != null, 10000));

        // popBackStackImmediate pops synchronously; the same grid object must then refill to 10
        // cards and keep its heading.
        home.getSupportFragmentManager().popBackStackImmediate();
        AppRunner.runUntil(() -> items(grid.rowsAdapter).size() == 10, 10000);
        assertEquals(10, items(grid.rowsAdapter).size());
        assertEquals("All Movies", grid.mViewAllHeading2TextView.getText().toString());
    }
}
