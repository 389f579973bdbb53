/*
 * Hosts the TV home screen: a header column with the main menu's tabs (app.home.HomeFragment in
 * header_container), the content fragment of the selected tab in rows_container and the search
 * screen in search_container, all steered by D-pad keys. Tabs arrive in the launch intent from
 * SplashActivity.launchHome; the header fragment shows one header per tab and puts the tab's
 * fragment (HomeRowsFragment, ChannelTabFragment, VTAccountFragment or VTSearchFragment) in place
 * as headers are selected. Key handlers and the child-focus listener share headerFocused and
 * currentTabId. A deep link carried by the launch intent is opened once the first tab is shown.
 */
package com.quanoza.voottv.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.HeadersSupportFragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.VerticalGridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.FirebaseApp;
import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.account.VTAccountFragment;
import com.quanoza.voottv.base.widgets.CustomRelativeLayout;

import app.analytics.MixpanelHelper;
import app.home.HomeFragment;
import app.recommendation.link.DeepLinks;
import app.tv.util.PlayerNavigator;
import app.ui.base.BaseActivity;
import app.util.DebugLog;
import app.util.FragmentUtils;
import app.util.ImageCache;
import e.k.b.m.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the header fragment's callbacks so HomeFragment can report the selected tab, the
 * shown fragment and the search state, and ask for the tab icons.
 */
public class HomeActivity extends BaseActivity implements HomeFragment.HomeFragmentListener, HeaderItemPresenter.HeaderImageListener {

    @BindView(R.id.header_container)
    public FrameLayout mHeaderContainer;
    @BindView(R.id.lay_container_custom)
    public CustomRelativeLayout mCustomRelativeLayout;
    @BindView(R.id.splash_parent_layout)
    public View mProgressLayout;
    @BindView(R.id.search_container)
    public FrameLayout mSearchContainer;
    @BindView(R.id.rows_container)
    public FrameLayout mRowsContainer;
    @BindView(R.id.home_logo_imageView)
    public ImageView mLogoImageView;

    /**
     * Header order follows this list, so header index i always belongs to tabs.get(i).
     */
    private List<MenuItem> tabs;
    private HomeFragment headerFragment;
    private Fragment contentFragment;
    private boolean headerFocused;
    private String currentTabId = "";
    /**
     * Guards loadTabsFromIntent so tabs are read on the first onResume only.
     */
    private boolean tabsLoaded;
    private Unbinder unbinder;
    /**
     * Set once the link carried by the launch intent has been opened, so later resumes do not
     * open it again.
     */
    private boolean launchedFromRecommendation = false;
    /**
     * True while the search screen fills search_container in place of the tabs.
     */
    private boolean searchActive;

    /**
     * Starts the home screen with the main menu's tabs and, when given, the deep link to open.
     */
    public static void launchHome(Activity activity, List<MenuItem> tabs, Uri deepLinkUri) {
        Intent intent = new Intent(activity, HomeActivity.class);
        if (tabs != null) {
            intent.putParcelableArrayListExtra("tabs_list", new ArrayList<>(tabs));
        }
        if (deepLinkUri != null) {
            intent.setData(deepLinkUri);
        }
        activity.startActivity(intent);
    }

    /**
     * Left empty so the framework's own back dispatch does nothing; back is handled in onKeyDown,
     * which calls the superclass version only when the back stack is not empty.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Firebase is set up before any view or fragment is created.
        FirebaseApp.initializeApp(this);
        Log.d("AppLinkActivity", "onCreate: is called");
        setContentView(R.layout.activity_home);
        unbinder = ButterKnife.bind(this);
        if (savedInstanceState != null) {
            launchedFromRecommendation = savedInstanceState.getBoolean("launched_from_recommendation", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("launched_from_recommendation", launchedFromRecommendation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
        DebugLog.debug("onDestroy called :reset Home");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The tab content first gets the D-pad keys it holds focus for at its edges.
        if (contentFragment instanceof HomeRowsFragment && ((HomeRowsFragment) contentFragment).handleKeyEvent(keyCode, event)) {
            return true;
        }
        if (contentFragment instanceof ChannelTabFragment && ((ChannelTabFragment) contentFragment).handleKeyEvent(keyCode, event)) {
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With nothing on the back stack, back closes the search screen, or else opens the
                // exit dialog instead of closing the activity.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    if (searchActive) {
                        Fragment searchFragment = getSupportFragmentManager().findFragmentById(R.id.search_container);
                        if (searchFragment != null) {
                            FragmentUtils.removeFragment(getSupportFragmentManager(), searchFragment);
                        }
                        onSearchStateChanged(false, true);
                    } else {
                        new ExitFragment().show(getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
                    }
                } else {
                    super.onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles an intent delivered to the running activity: a data URI is routed as an app
        // link.
        if (intent != null) {
            if (intent.getData() != null) {
                handleAppLink(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!tabsLoaded) {
            tabsLoaded = true;
            loadTabsFromIntent();
        }
        DebugLog.debug("onResume:reset HomeisFromRecommendation ::" + launchedFromRecommendation);
    }

    private void openLaunchLink() {
        // First pass after a launch carrying a link, once the first tab is in place (else the tab
        // covers it): the target screen is opened and the flag is set, so it is not opened again.
        if (!launchedFromRecommendation) {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.getData() != null) {
                    handleAppLink(intent);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        DebugLog.debug("onStart :reset Home");
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.debug("onStop :reset Home");
    }

    private void handleAppLink(Intent intent) {
        Uri intentData = intent.getData();

        if (intentData != null) {
            Log.v("AppLinkActivity", intentData.toString());

            // A link with no path segments closes the activity.
            if (intentData.getPathSegments().isEmpty()) {
                DebugLog.errorTagged("AppLinkActivity", "Invalid uri " + intentData);
                finish();
                return;
            }

            DeepLinks.DeepLinkParams recommendation = DeepLinks.parseDeepLink(intentData);

            // Only the player and program_info links open a screen here; a tab link is applied
            // through findSelectedIndex, and any other link is ignored.
            if (recommendation != null && !TextUtils.isEmpty(recommendation.getType())) {
                if (recommendation.getType().equalsIgnoreCase(DeepLinks.PLAYER)) {
                    PlayerNavigator.playAssetById(this, recommendation, null);
                    launchedFromRecommendation = true;
                } else if (recommendation.getType().equalsIgnoreCase(DeepLinks.PROGRAM_INFO)) {
                    PlayerNavigator.showProgramInfoFromItem(getSupportFragmentManager(), recommendation);
                    launchedFromRecommendation = true;
                }
            }
        }
    }

    private void loadTabIcon(ImageView imageView, String imageUrl, String fileName) {
        // Icons are cached under the given file name with the suffix TabIconCache saves them with.
        ImageCache.loadCachedImage(imageView, imageUrl, fileName, ".webp");
    }

    private void setInactiveTabIcon(MenuItem tabData, ImageView imageView) {
        if (tabData.getInActiveDrwable() != 0) {
            imageView.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, tabData.getInActiveDrwable()));
        } else {
            loadTabIcon(imageView, tabData.getInactiveIconFullUrl(), "tab_inactive_" + tabData.getId());
        }
    }

    private void loadTabsFromIntent() {
        // An empty or missing list leaves the header empty and shows the menu error.
        tabs = getIntent().getParcelableArrayListExtra("tabs_list");
        if (tabs != null && tabs.size() > 0) {
            setTabs(tabs);
        } else {
            showApiError(6);
        }

    }

    private void initTabFragments() {
        if (tabs != null && tabs.size() > 0) {
            // The header fragment gets the full list; it shows the selected tab's fragment in
            // rows_container itself. It is added without a back stack entry, so back on the
            // home screen reaches the exit dialog.
            Fragment restoredHeader = getSupportFragmentManager().findFragmentById(R.id.header_container);
            if (restoredHeader instanceof HomeFragment) {
                headerFragment = (HomeFragment) restoredHeader;
            } else {
                headerFragment = HomeFragment.newInstance(new ArrayList<>(tabs));
                FragmentUtils.addFragment(getSupportFragmentManager(), R.id.header_container, headerFragment, "header", 0, 0);
            }
        }
    }

    private void setupChildFocusListener() {
        mCustomRelativeLayout.setOnChildFocusListener(new CustomRelativeLayout.OnChildFocusListener() {
            @Override
            public void onChildFocused(View focused, View previous) {
                // Focus entering the rows collapses the header; focus entering the header expands
                // it again.
                if (focused.getId() == R.id.rows_container) {
                    if (headerFocused) {
                        setHeaderFocused(false);
                    }
                } else if (focused.getId() == R.id.header_container) {
                    if (!headerFocused) {
                        setHeaderFocused(true);
                    }
                }
            }

            @Override
            public boolean onChildRequestFocus(int direction, Rect rect) {
                // Every child focus request is accepted.
                return true;
            }
        });

        setupFocusSearchListener();

    }

    private void setupFocusSearchListener() {
        mCustomRelativeLayout.setOnFocusSearchListener(new CustomRelativeLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                // LEFT from content jumps to the header's grid; RIGHT from the header jumps to the
                // content's grid, or its root view when it is not a rows fragment.
                if (searchActive) {
                    focused = null;
                } else if (direction == View.FOCUS_LEFT) {
                    if (!headerFocused) {
                        focused = findRowsGridView(headerFragment);
                    } else {
                        focused = null;
                    }
                } else if (direction == View.FOCUS_RIGHT) {
                    if (headerFocused && contentFragment != null) {
                        focused = getDefaultFocusView();
                    } else {
                        focused = null;
                    }
                } else {
                    focused = null;
                }
                return focused;
            }
        });
    }

    private void setupFocusListeners() {
        setupChildFocusListener();
    }

    private View getDefaultFocusView() {
        View focused;

        // Rows fragments are entered through their inner grid; other fragments through their root
        // view.
        if (contentFragment instanceof RowsSupportFragment) {
            focused = findRowsGridView(contentFragment);
        } else {
            focused = getFragmentView();
        }
        return focused;
    }

    private View getFragmentView() {
        // Assumes contentFragment is set; a null one throws here.
        return contentFragment.getView();
    }

    // Reaches the grid view of a rows or headers fragment
    public VerticalGridView findRowsGridView(Fragment fragment) {
        // Returns null for any fragment that is neither.
        if (fragment instanceof RowsSupportFragment) {
            return ((RowsSupportFragment) fragment).getVerticalGridView();
        }
        if (fragment instanceof HeadersSupportFragment) {
            return ((HeadersSupportFragment) fragment).getVerticalGridView();
        }
        return null;
    }

    public void setActiveTabIcon(MenuItem tabData, ImageView imageView) {
        // Tabs with a local drawable use it; others load the remote icon cached as tab_active_
        // plus the tab id.
        if (tabData.getActiveDrawable() != 0) {
            imageView.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, tabData.getActiveDrawable()));
        } else {
            loadTabIcon(imageView, tabData.getActiveIconFullUrl(), "tab_active_" + tabData.getId());
        }


    }

    public void setCurrentTabId(String tabId) {
        this.currentTabId = tabId;
    }

    public void setTabs(List<MenuItem> tabs) {
        this.tabs = tabs;
        if (this.tabs != null && this.tabs.size() > 0) {
            initTabFragments();

            setupFocusListeners();
            // The loading layout gives way to the header and the tab content.
            mProgressLayout.setVisibility(View.GONE);
        } else {
            showApiError(6);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // screens started with this activity (player, sign-in) report back to the tab shown
        if (contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setContentFragment(Fragment contentFragment) {

        // A null fragment leaves the current one in place.
        if (contentFragment != null) {
            this.contentFragment = contentFragment;
        }
    }

    public void setHeaderFocused(boolean headerFocused) {

        // Focus callbacks and key handling both reach this; the flag and the animation start are
        // set together under the lock.
        synchronized (this) {
            this.headerFocused = headerFocused;
            // The header column fades back when content gets focus and returns to full opacity
            // when the header gets focus.
            if (headerFragment != null && headerFragment.getView() != null) {
                if (!headerFocused) {
                    headerFragment.disableHeader();
                } else {
                    headerFragment.enableHeader();
                }
            }
        }
    }

    /**
     * Gives focus back to the tab content after it has shown a page, unless the user is in the
     * header or the search screen.
     */
    public void focusRowsFragment() {
        if (!headerFocused && !searchActive && contentFragment != null && contentFragment.getView() != null
                && !contentFragment.getView().hasFocus()) {
            contentFragment.getView().requestFocus();
        }
    }

    /**
     * Rebuilds the account screen after the user's state changed (sign-in, sign-out, refresh).
     */
    public void refreshAccountTab() {
        if (contentFragment instanceof VTAccountFragment && contentFragment.isAdded()) {
            ((VTAccountFragment) contentFragment).updateAccountUi();
        }
    }

    /**
     * Shows the current tab again, which reloads its content.
     */
    public void selectCurrentTab() {
        if (headerFragment != null && tabs != null && tabs.size() > 0) {
            int index = 0;
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).getLabel() != null && tabs.get(i).getLabel().equalsIgnoreCase(currentTabId)) {
                    index = i;
                    break;
                }
            }
            headerFragment.selectTab(index, false, false);
        }
    }

    /**
     * An auth error from the tab content: the session is no longer valid, so the user is signed
     * out and the error shown.
     */
    public void onErrorResponse(VCErrorResponse errorResponse) {
        if (errorResponse != null) {
            onLogout(MixpanelHelper.getTokenErrorReason(errorResponse.getCode()));
        }
        showError(errorResponse);
    }

    public void showError(VCErrorResponse errorResponse) {
        if (errorResponse != null && !TextUtils.isEmpty(errorResponse.getMessage())) {
            showErrorDialogWithCode(4, errorResponse.getCode(), errorResponse.getMessage());
        } else {
            showApiError(4);
        }
    }

    @Override
    public void onSave(long api) {
        super.onSave(api);
        // The error dialog's button reloads the current tab.
        selectCurrentTab();
    }

    @Override
    public void onSearchStateChanged(boolean searchActive, boolean show) {
        this.searchActive = searchActive;
        mSearchContainer.setVisibility(searchActive ? View.VISIBLE : View.GONE);
        mHeaderContainer.setVisibility(!searchActive || show ? View.VISIBLE : View.GONE);
        mRowsContainer.setVisibility(!searchActive || show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHeaderImage(MenuItem menuItem, ImageView imageView, boolean loadingDone) {
        onHeaderImageReady(menuItem, imageView, loadingDone);
    }

    @Override
    public void onHeaderImageReady(MenuItem categoryItem, ImageView menuImageView, boolean isSelected) {
        if (categoryItem == null || menuImageView == null) {
            return;
        }
        if (isSelected) {
            setActiveTabIcon(categoryItem, menuImageView);
        } else {
            setInactiveTabIcon(categoryItem, menuImageView);
        }
    }

    @Override
    public void onFragmentShown(Fragment supportFragment) {
        setContentFragment(supportFragment);
        openLaunchLink();
    }

    @Override
    public void onLabelChanged(String label) {
        setCurrentTabId(label);
    }

    @Override
    public int findSelectedIndex(List<MenuItem> arrayList) {
        // A tab link selects the tab it names; every other launch starts on the first tab.
        if (getIntent() != null && getIntent().getData() != null && arrayList != null) {
            DeepLinks.DeepLinkParams params = DeepLinks.parseDeepLink(getIntent().getData());
            if (params != null && DeepLinks.HOME.equals(params.getType()) && params.getId() != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    MenuItem item = arrayList.get(i);
                    if (params.getId().equalsIgnoreCase(item.getId()) || params.getId().equalsIgnoreCase(item.getViewType())
                            || params.getId().equalsIgnoreCase(item.getLabel())) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

}
