/*
 * Builds the header column of the TV home screen from a list of MenuItem tabs and swaps the
 * matching content fragment into the rows or search container as headers are focused or clicked.
 * newInstance stores the tabs in the arguments. onActivityCreated creates the rows adapter and
 * installs the listeners and presenter, then restoreTabs reads the tabs back, builds one ListRow
 * per tab holding a HomeRowsTabFragment placeholder, and selects the tab the host reports.
 * Focusing a header turns the placeholder's stored MenuItem into the real fragment, and selectTab
 * does the same from code. selectedLabel, firstLoad and loadCount are shared by these paths and
 * decide how headers are rebound.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.HeadersSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.account.VTAccountFragment;
import com.quanoza.voottv.home.ChannelTabFragment;
import com.quanoza.voottv.home.HeaderItemPresenter;
import com.quanoza.voottv.home.HomeRowsFragment;
import com.quanoza.voottv.search.VTSearchFragment;

import app.analytics.MixpanelEventManager;
import e.k.b.m.menu.MenuItem;
import app.session.UserSession;
import app.telemetry.PerformanceTracer;
import app.ui.base.BaseListFragment;
import app.ui.base.HomeRowsTabFragment;
import app.ui.widgets.MediaItem;
import app.util.DebugLog;
import app.util.ViewAnimations;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeFragment extends BaseListFragment implements HeadersSupportFragment.OnHeaderClickedListener {

    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Tab definitions read back from the "tabs_list" argument; row positions in rowsAdapter follow
     * this order, which updateRowItems and selectTab rely on.
     */
    public ArrayList<MenuItem> tabs;
    public ArrayObjectAdapter rowsAdapter;
    public String selectedLabel;
    /**
     * Set in onAttach only when the host implements HomeFragmentListener; otherwise it stays null.
     */
    public HomeFragmentListener callbacks;
    /**
     * Placeholder fragments keyed by tab label; a duplicate label overwrites the earlier entry, so
     * both rows then hold the later placeholder.
     */
    public LinkedHashMap<String, Fragment> fragmentCache = new LinkedHashMap<>();
    /**
     * True until the second onRowsLoaded call; it is passed into every MediaItem header.
     */
    public boolean firstLoad = true;
    /**
     * Counts buildRows and onRowsLoaded calls; after buildRows it is 1, so the first onRowsLoaded
     * keeps firstLoad true and the second clears it.
     */
    public int loadCount = 0;

    /**
     * Implemented by the host activity. It receives label changes, shown fragments and search
     * state, and it supplies the initially selected tab index.
     */
    public interface HomeFragmentListener {
        void onSearchStateChanged(boolean searchActive, boolean show);

        void onHeaderImage(MenuItem menuItem, ImageView imageView, boolean loadingDone);

        void onFragmentShown(Fragment supportFragment);

        void onLabelChanged(String label);

        int findSelectedIndex(List<MenuItem> arrayList);
    }

    /**
     * Tabs travel in the arguments bundle under "tabs_list", which restoreTabs reads back, so they
     * are kept when the framework re-creates the fragment.
     */
    public static HomeFragment newInstance(ArrayList<MenuItem> arrayList) {
        HomeFragment fragment = new HomeFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList("tabs_list", arrayList);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Chooses the content fragment by view type, compared ignoring case: "Search", "Account" and
     * "channels" get their own fragments, and any other view type gets a HomeRowsFragment starting
     * at position 0. A null item or view type yields null, which callers treat as nothing to show.
     */
    private Fragment createFragmentForTab(MenuItem menuItem, boolean openPlayer, boolean deepLinkAutoplay) {
        if (menuItem != null && menuItem.getViewType() != null) {
            if ("Search".equalsIgnoreCase(menuItem.getViewType())) {
                return VTSearchFragment.createInstance();
            }
            if ("Account".equalsIgnoreCase(menuItem.getViewType())) {
                return VTAccountFragment.newInstance(menuItem);
            }
            if ("channels".equalsIgnoreCase(menuItem.getViewType())) {
                return ChannelTabFragment.newInstance(menuItem);
            }
            return HomeRowsFragment.newInstance(menuItem, 0, openPlayer);
        }
        return null;
    }

    /**
     * Reads the tabs, asks the host for the selected index (0 when there is no listener),
     * publishes that tab's label, builds the rows and moves the header selection there. It must
     * run after rowsAdapter exists, since buildRows adds rows to it.
     */
    private void restoreTabs() {
        int index = 0;
        if (getArguments() != null) {
            this.tabs = getArguments().getParcelableArrayList("tabs_list");
            if (this.tabs != null && this.tabs.size() > 0) {
                if (this.callbacks != null) {
                    index = this.callbacks.findSelectedIndex(this.tabs);
                }
                this.selectedLabel = this.tabs.get(index).getLabel();
                if (getActivity() != null) {
                    this.callbacks.onLabelChanged(this.selectedLabel);
                }
                buildRows(this.tabs);
            }
        }
        if (this.callbacks != null) {
            syncSelectedIndex(index);
        }
    }

    /**
     * obj is the placeholder fragment stored in a row. A new content fragment is built only when
     * no fragment is already tagged with that tab's label, so focusing the tab currently shown by
     * showRowsFragment again returns null and leaves that fragment in place.
     */
    private Fragment findTabFragment(Object obj) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && fragmentManager.findFragmentByTag(tabLabel(obj)) == null && ((Fragment) obj).getArguments() != null) {
            return createFragmentForTab((MenuItem) ((Fragment) obj).getArguments().getParcelable("tab_data"), false, false);
        }
        return null;
    }

    /**
     * Returns the label of the MenuItem stored under "tab_data" in the fragment's arguments, or an
     * empty string when any step is missing. The label also serves as the fragment tag used by
     * showRowsFragment and findTabFragment.
     */
    private String tabLabel(Object obj) {
        String label = "";
        if (((Fragment) obj).getArguments() != null) {
            if (((Fragment) obj).getArguments().containsKey("tab_data")) {
                if (((Fragment) obj).getArguments().getParcelable("tab_data") != null) {
                    MenuItem menuItem = (MenuItem) ((Fragment) obj).getArguments().getParcelable("tab_data");
                    if (menuItem != null) {
                        label = menuItem.getLabel();
                    }
                }
            }
        }
        return label;
    }

    /**
     * Builds the placeholder for position i of tabs, not of any list passed elsewhere; returns
     * null when there are no tabs.
     */
    private Fragment rowFragmentAt(int i) {
        if (this.tabs == null || this.tabs.size() <= 0) {
            return null;
        }
        return HomeRowsTabFragment.newInstance(this.tabs.get(i), 0);
    }

    /**
     * Maps a tab label to the session source name. Every named case gives the same result as the
     * default rule of label plus " Menu"; for example "Kids" becomes "Kids Menu", and an empty
     * label becomes "From Menu".
     */
    private String menuNameFor(String str) {
        switch (str) {
            case "My Voot":
                return "My Voot Menu";
            case "Shows":
                return "Shows Menu";
            case "Movies":
                return "Movies Menu";
            case "Channels":
                return "Channels Menu";
            case "News":
                return "News Menu";
            case "Search":
                return "Search Menu";
            case "Account":
                return "Account Menu";
            default:
                if (!TextUtils.isEmpty(str)) {
                    return str + " Menu";
                }
                return "From Menu";
        }
    }


    /**
     * Called on both header focus and header click. It stores the label as selectedLabel and in
     * the UserSession menu and source fields, then tells the host. It returns the label so callers
     * can branch on Search.
     */
    private String onHeaderSelected(Object obj) {
        this.selectedLabel = tabLabel(obj);
        UserSession.getInstance().setFromMenu(selectedLabel);
        UserSession.getInstance().setSource(menuNameFor(selectedLabel));
        DebugLog.debug("headerSelectedAction: " + this.selectedLabel);
        if (getActivity() != null) {
            this.callbacks.onLabelChanged(this.selectedLabel);
        }
        return this.selectedLabel;
    }

    /**
     * Skipped when the activity is gone or finishing. The fragment is tagged with the tab label,
     * which findTabFragment checks the next time; commitAllowingStateLoss lets the swap go through
     * even after state has been saved, where commit would throw.
     */
    private void showRowsFragment(Object obj, Fragment supportFragment) {
        FragmentManager fragmentManager = getFragmentManager();
        if (!(getActivity() == null || getActivity().isFinishing() || fragmentManager == null)) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
                MixpanelEventManager.sendMenuSelectionEvent(selectedLabel);
                UserSession.getInstance().setSessionId(selectedLabel);
                UserSession.getInstance().setTriggeredFrom(selectedLabel);
                transaction.replace(R.id.rows_container, supportFragment, tabLabel(obj)).commitAllowingStateLoss();
                if (this.callbacks != null) {
                    this.callbacks.onFragmentShown(supportFragment);
                }
            }
        }
    }

    // region private methods
    private void buildRows(List<MenuItem> list) {
        // Placeholders are cached first so each row can look up its own by label. Each row gets a
        // MediaItem header and a one-item adapter holding that placeholder. Rows are added only
        // when rowsAdapter already exists, but loadCount advances either way.
        LinkedHashMap<String, Fragment> buildFragmentMap = buildFragmentMap(list);
        for (MenuItem menuItem : list) {
            ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter();
            MediaItem mediaItem = new MediaItem(1, menuItem.getLabel(), menuItem, false, this.selectedLabel, this.firstLoad);
            rowAdapter.add(buildFragmentMap.get(menuItem.getLabel()));
            if (this.rowsAdapter != null) {
                this.rowsAdapter.add(new ListRow(mediaItem, rowAdapter));
            }
        }
        this.loadCount++;
    }

    /**
     * Sets the header selected listener, which shows the rows fragment of the selected tab.
     **/
    private void setHeaderSelectListener() {
        // Fires when a header gains focus. Search is left out here and opens only on click in
        // onHeaderClicked; other tabs show their content at once, unless findTabFragment finds the
        // tab already displayed.
        setOnHeaderViewSelectedListener((viewHolder, item) -> {
            DebugLog.debugTagged(TAG, "setHeaderSelectListener");
            if (item != null) {
                ListRow row = (ListRow) item;
                if (row.getAdapter() != null && row.getAdapter().size() > 0) {
                    String label = null;
                    Object tabItem = row.getAdapter().get(0);
                    if (tabItem != null && (tabItem instanceof Fragment)) {
                        label = onHeaderSelected(tabItem);
                        if (!"Search".equalsIgnoreCase(label)) {
                            Fragment fragment = findTabFragment(tabItem);
                            if (fragment != null) {
                                PerformanceTracer.FACTORY.getInstance().startTrace(label);
                                showRowsFragment(tabItem, fragment);
                            }
                        }
                    }
                }
            }
        });
    }

    private void setupPresenter() {
        PresenterSelector presenter = new PresenterSelector() {

            @Override
            public Presenter getPresenter(Object obj) {
                // Every header uses a HeaderItemPresenter whose listener is the host activity, so
                // the activity must implement HeaderImageListener or this cast fails.
                return new HeaderItemPresenter((HeaderItemPresenter.HeaderImageListener) HomeFragment.this.getActivity());
            }

        };
        setPresenterSelector(presenter);
    }
    // endregion

    @Override
    public void onHeaderClicked(RowHeaderPresenter.ViewHolder headerViewHolder, Row row) {
        // Only a click on the Search header acts here. It tells the host search is active and
        // opens the search fragment in search_container, which is separate from rows_container.
        // Other headers are already handled on focus by setHeaderSelectListener.
        if (row != null) {
            Object tabItem = ((ListRow) row).getAdapter().get(0);
            if (tabItem != null && (tabItem instanceof Fragment)) {
                String label = onHeaderSelected(tabItem);
                if ("Search".equalsIgnoreCase(label)) {
                    Fragment fragment = findTabFragment(tabItem);
                    if (fragment != null) {
                        MixpanelEventManager.sendMenuSelectionEvent(selectedLabel);
                        UserSession.getInstance().setSessionId(selectedLabel);
                        FragmentManager fragmentManager = getFragmentManager();
                        if (!(this.callbacks == null || fragmentManager == null || fragmentManager.beginTransaction() == null)) {
                            this.callbacks.onSearchStateChanged(true, false);
                            PerformanceTracer.FACTORY.getInstance().startTrace(label);
                            fragmentManager.beginTransaction().replace(R.id.search_container, fragment, selectedLabel).commit();
                            this.callbacks.onFragmentShown(fragment);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the adapter must exist before restoreTabs builds rows into it, and the
        // listeners and header presenter are installed before any row is added.
        this.rowsAdapter = new ArrayObjectAdapter();
        this.setAdapter(this.rowsAdapter);
        this.setHeaderSelectListener();
        this.setOnHeaderClickedListener(this);
        this.setupPresenter();
        this.restoreTabs();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is used only if it implements the listener; otherwise callbacks stays null and
        // the null-checked notifications are skipped.
        if (context instanceof HomeFragmentListener) {
            this.callbacks = (HomeFragmentListener) context;
        }
    }

    /**
     * Builds the tab fragments, caches them by label and returns the cache.
     **/
    public LinkedHashMap<String, Fragment> buildFragmentMap(List<MenuItem> list) {
        // Entry i takes the placeholder for tabs position i, so list is expected to follow the
        // same order as tabs. It returns the shared fragmentCache itself, and earlier entries
        // under other labels stay in it.
        Fragment createTabFragment;
        if (this.fragmentCache != null) {
            int i = 0;
            for (MenuItem menuItem : list) {
                createTabFragment = rowFragmentAt(i);
                this.fragmentCache.put(menuItem.getLabel(), createTabFragment);
                i++;
            }
        }
        return this.fragmentCache;
    }


    public void onRowsLoaded(boolean forceRefresh) {
        // firstLoad turns false once loadCount reaches 2. With rows built, loadCount is 1, so the
        // first call keeps firstLoad true and raises the count to 2, and the second call clears
        // it.
        if (this.loadCount >= 2) {
            this.firstLoad = false;
        }
        updateRowItems(forceRefresh);
        this.loadCount++;
    }


    /**
     * Switches to tab i from code; i must be a valid index into tabs. The work runs 10 ms later on
     * a Handler bound to the calling thread's Looper, and the view is checked again because it may
     * be gone by then.
     */
    public void selectTab(int i, boolean openPlayer, boolean deepLinkAutoplay) {
        if (this.tabs != null && this.tabs.size() > 0) {
            this.selectedLabel = this.tabs.get(i).getLabel();
            if (getView() != null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (HomeFragment.this.getView() != null) {
                            if (((RelativeLayout) HomeFragment.this.getView()).getChildAt(0) != null) {
                                VerticalGridView verticalGridView = (VerticalGridView) ((RelativeLayout) HomeFragment.this.getView()).getChildAt(0);
                                if (verticalGridView != null) {
                                    verticalGridView.scrollToPosition(i);
                                }
                            }
                            FragmentManager fragmentManager = HomeFragment.this.getFragmentManager();
                            // Unlike findTabFragment, this always creates a new fragment, and it
                            // passes openPlayer through.
                            Fragment fragment = createTabFragment(HomeFragment.this, tabs.get(i), openPlayer, deepLinkAutoplay);
                            if (fragmentManager != null && getActivity() != null && fragment != null) {
                                // Tagged with the tab's view type, whereas header-driven swaps are
                                // tagged with the label. executePendingTransactions runs the
                                // replace at once, so the host receives an already-added fragment
                                // in onFragmentShown.
                                fragmentManager.beginTransaction().replace(R.id.rows_container, fragment, tabs.get(i).getViewType()).commitAllowingStateLoss();
                                fragmentManager.executePendingTransactions();
                                getCallbacks(HomeFragment.this).onFragmentShown(fragment);
                            }
                        }
                    }
                }, 10);
            }
        }
    }


    public void setSelectedLabel(String str) {
        this.selectedLabel = str;
    }

    /**
     * Finds the header image view in the first child currently laid out in the header grid and
     * hands it to the host with loadingDone false. Does nothing when no child is laid out or no
     * listener is set.
     */
    public void updateHeaderImage(MenuItem menuItem) {
        VerticalGridView gridView = getVerticalGridView();
        if (gridView != null && gridView.getChildCount() > 0) {
            ItemBridgeAdapter.ViewHolder holder = (ItemBridgeAdapter.ViewHolder) gridView
                    .getChildViewHolder(gridView.getChildAt(0));
            if (holder != null) {
                ImageView imageView = (ImageView) holder.getViewHolder()
                        .view.findViewById(R.id.img_header);
                if (this.callbacks != null) {
                    callbacks.onHeaderImage(menuItem, imageView, false);
                }
            }
        }
    }

    /**
     * Rebinds every header with a new MediaItem carrying loadingDone, selectedLabel and firstLoad.
     * It expects one row per tab at the same positions, as buildRows creates them.
     */
    private void updateRowItems(boolean loadingDone) {
        if (this.tabs != null && this.tabs.size() > 0) {
            int i = 0;
            int selectedRow = 0;
            for (MenuItem menuItem : this.tabs) {
                // bind the data to object
                ListRow listRow = (ListRow) this.rowsAdapter.get(i);
                listRow.setHeaderItem(new MediaItem(i, menuItem.getLabel(), menuItem, loadingDone, this.selectedLabel, this.firstLoad));
                // The selected row is the last tab whose label matches selectedLabel ignoring
                // case, or 0 if none matches. For example, tabs Home, Shows and Movies with
                // selectedLabel "shows" give row 1.
                if (!TextUtils.isEmpty(this.selectedLabel) && this.selectedLabel.equalsIgnoreCase(menuItem.getLabel())) {
                    selectedRow = i;
                }
                i++;
            }
            final int rowToRefresh = selectedRow;

            // Posted to the header grid so it runs after the current layout pass. When loading is
            // done only the selected row is redrawn; otherwise the adapter is set again so all
            // headers rebind.
            if (getView() != null) {
                ((RelativeLayout) getView()).getChildAt(0).post(new Runnable() {
                    public void run() {
                        if (loadingDone) {
                            HomeFragment.getRowsAdapter(HomeFragment.this).notifyArrayItemRangeChanged(rowToRefresh, 1);
                        } else {
                            HomeFragment homeFragment = HomeFragment.this;
                            homeFragment.setAdapter(HomeFragment.getRowsAdapter(homeFragment));
                        }
                    }
                });
            }

        }
    }

    public void enableHeader() {
        ViewAnimations.playMenuCloseTransition(getContext(), getVerticalGridView());
    }

    public void disableHeader() {
        ViewAnimations.playMenuOpenTransition(getContext(), getVerticalGridView());
    }

    /**
     * Moves the selection only when it differs from the current position, so the grid gets no
     * redundant selection change.
     */
    public void syncSelectedIndex(int i) {
        if (getSelectedPosition() != i) {
            setSelectedPosition(i);
        }
    }

    /**
     * getRowsAdapter, createTabFragment and getCallbacks are the static accessors used by the
     * anonymous Runnables in selectTab and updateRowItems.
     */
    public static ArrayObjectAdapter getRowsAdapter(HomeFragment homeFragment) {
        return homeFragment.rowsAdapter;
    }

    public static ArrayList getTabs(HomeFragment homeFragment) {
        return homeFragment.tabs;
    }

    public static Fragment createTabFragment(HomeFragment homeFragment, MenuItem menuItem, boolean openPlayer, boolean deepLinkAutoplay) {
        return homeFragment.createFragmentForTab(menuItem, openPlayer, deepLinkAutoplay);
    }

    public static HomeFragmentListener getCallbacks(HomeFragment homeFragment) {
        return homeFragment.callbacks;
    }
}
