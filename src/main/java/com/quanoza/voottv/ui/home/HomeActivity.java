/*
 * Hosts the TV home screen: a header column of tab icons, a content fragment for the selected tab,
 * a search orb, a top banner and a slide-down snack bar, all steered by D-pad keys. Tabs arrive in
 * the launch intent or from HomePresenter through setTabs, which appends the Profile and Settings
 * tabs before building the header fragment and one icon view per tab in the same order. Key
 * handlers, focus-search and child-focus listeners share headerFocused, currentTabId,
 * selectedIndex and the focusStart/focusEnd pair that places a focus bar 90 pixels per row below a
 * 120-pixel base. Links or a media item carried by the launch intent are opened on resume, and a
 * later resume sends the screen back to the first tab. Bus events from fragments update the
 * current tab, the bar position, the banner and the snack bar.
 */
package com.quanoza.voottv.ui.home;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v17.leanback.app.BrowseSupportFragment;
import android.support.v17.leanback.app.RowsSupportFragment;
import android.support.v17.leanback.widget.SearchOrbView;
import android.support.v17.leanback.widget.VerticalGridView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.google.firebase.FirebaseApp;
import com.quanoza.tv.voot.R;
import com.quanoza.voottv.analytics.Analytics;
import com.quanoza.voottv.analytics.events.SearchEvents;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.data.model.content.TabData;
import com.quanoza.voottv.data.model.session.SessionResponse;
import com.quanoza.voottv.recommendation.links.RecommendationLinks;
import com.quanoza.voottv.rxbus.events.EpisodeClickEvent;
import com.quanoza.voottv.rxbus.events.FocusEvent;
import com.quanoza.voottv.rxbus.events.LoginStateEvent;
import com.quanoza.voottv.rxbus.events.ScrollEvent;
import com.quanoza.voottv.rxbus.events.SearchDownEvent;
import com.quanoza.voottv.rxbus.events.SnackBarEvent;
import com.quanoza.voottv.rxbus.events.TabSelectedEvent;
import com.quanoza.voottv.ui.common.BaseActivity;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.player.PlayerActivity;
import com.quanoza.voottv.ui.program_info.ProgramInfoActivity;
import com.quanoza.voottv.ui.search.SearchActivity;
import com.quanoza.voottv.ui.settings.SettingsActivity;
import com.quanoza.voottv.ui.signInRegister.SignInRegisterActivity;
import com.quanoza.voottv.ui.widgets.CustomRelativeLayout;
import com.quanoza.voottv.ui.widgets.TopSnakBarView;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.ConfigManager;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.ImageUtils;
import com.quanoza.voottv.utils.SessionUtils;
import com.quanoza.voottv.utils.TimeUtils;
import com.quanoza.voottv.utils.WidthAnimation;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Implements the presenter's callback so HomePresenter can hand back tabs or report that none were
 * loaded.
 */
public class HomeActivity extends BaseActivity implements HomeContract.PlayerCallback {

    @BindView(R.id.search_bar)
    public SearchOrbView mSearchView;
    @BindView(R.id.header_icon_container)
    LinearLayout mHeaderIconContainer;
    @BindView(R.id.init_banner_layout)
    ImageView mBannerLayout;
    @BindView(R.id.snak_bar)
    TopSnakBarView mSnakBarView;

    @BindColor(R.color.accent)
    int mAccentColor;
    @BindColor(R.color.charcoal_grey)
    int mOrbColor;
    @BindDrawable(R.drawable.ic_search)
    Drawable mSearchDrawable;

    /**
     * Header and icon order follow this list, so icon child index i always belongs to tabs.get(i);
     * updateHeaderTab and updateProfileIcon rely on that match.
     */
    private List<TabData> tabs;
    private HeaderFragment headerFragment;
    private Fragment contentFragment;
    private CustomRelativeLayout rootLayout;
    private boolean headerFocused;
    /**
     * Index of the selected row or tab, set from outside through setSelectedIndex; -1 until the
     * first call.
     */
    private int selectedIndex = -1;
    private boolean rowsFocused = false;
    private String currentTabId = "";
    /**
     * Start and end Y offsets, in pixels, of the focus-bar translation; the bar rests at focusEnd,
     * which is 120 for the first row and grows by 90 per row.
     */
    private float focusStart = 0.0F;
    private float focusEnd = 120.0F;
    /**
     * Guards loadTabsFromIntent so tabs are read or requested on the first onResume only.
     */
    private boolean tabsLoaded;
    private Unbinder unbinder;
    /**
     * Set once a recommendation or media item has been started from the launch intent, so later
     * resumes reset the home screen instead of starting it again.
     */
    private boolean launchedFromRecommendation = false;
    private boolean snackBarActionable = false;
    /**
     * Makes the reset to the first tab after a recommendation launch happen only once.
     */
    private boolean homeReset;
    private HomePresenter navigator;

    /**
     * Left empty so the framework's own back dispatch does nothing; back is handled in onKeyDown,
     * which calls the superclass version only when the back stack is not empty.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Firebase is set up before any view or presenter is created.
        FirebaseApp.initializeApp(this);
        Log.d("AppLinkActivity", "onCreate: is called");
        setContentView(R.layout.activity_home);
        // Binding must come before the orb setup below, which dereferences the bound mSearchView.
        unbinder = ButterKnife.bind(this);
        // eventBus and apiClient come from BaseActivity.
        navigator = new HomePresenter(this, eventBus, apiClient);
        rootLayout = findViewById(R.id.lay_container_custom);
        mSearchView.setOrbColor(mOrbColor);
        mSearchView.setOrbIcon(mSearchDrawable);
        // The new margin is written into the existing params object and takes effect on the next
        // layout pass.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSearchView.getLayoutParams();
        params.leftMargin = DimensionUtils.dpToPx(15, this);
        // Also places the focus bar at its starting offset of 0 to 120.
        setupProgressBar();
        onViewsCreated();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
        AppLogger.debug("onDestroy called :reset Home");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        // Every branch except DOWN with a snack bar showing falls through to super.onKeyDown, so
        // the superclass still sees the key after the bar and focus updates here.
        switch (keyCode) {

            case KeyEvent.KEYCODE_DPAD_LEFT:
                // LEFT closes the snack bar only when it is showing and marked actionable by a
                // LoginStateEvent.
                if (isSnackBarShowing)
                    if (snackBarActionable) {
                        dismissSnackBar();
                    }
                break;
            case KeyEvent.KEYCODE_SOFT_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
                // Moving up inside the header: unless the first tab is current, the bar steps up
                // one 90-pixel row, e.g. from 300 to 210; on the first tab the pair is reset to 0
                // and 30 without animating.
                if (headerFocused && tabs.size() > 0 && currentTabId != null) {
                    if (!currentTabId.equalsIgnoreCase(tabs.get(0).getLabel())) {
                        focusStart = focusEnd;
                        focusEnd -= 90.0f;
                        AppLogger.debug("ERROR ::start :" + focusStart + "end :" + focusEnd);
                        animateFocusState(focusStart, focusEnd);
                    } else {
                        focusStart = 0;
                        focusEnd = 30f;
                    }
                }
                moveFocusUp();
                break;
            case KeyEvent.KEYCODE_UNKNOWN:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // While the snack bar is up, DOWN is consumed here and reaches neither the focus
                // logic nor the superclass.
                if (isSnackBarShowing) {
                    return true;
                }

                if(headerFocused && tabs.size() > 0 && currentTabId != null) {
                    // From the search orb with the bar still at its start (0 to 120), the bar is
                    // redrawn at the first row; otherwise it steps down 90 pixels unless the last
                    // tab is current, where moveFocusDown wraps to the top.
                    if (mSearchView.hasFocus() && focusEnd == 120.0f && focusStart == 0.0f) {
                        animateFocusState(focusStart, focusEnd);
                    } else if (!currentTabId.equalsIgnoreCase(tabs.get(tabs.size() - 1).getLabel())) {
                        focusStart = focusEnd;
                        focusEnd += 90.0f;
                        AppLogger.debug("ERROR ::start :" + focusStart + "end :" + focusEnd);
                        animateFocusState(focusStart, focusEnd);
                    }
                }

                moveFocusDown();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // RIGHT on the Settings tab opens settings when a ProfileFragment is the content.
                if ("Settings".equalsIgnoreCase(currentTabId))
                    activateProfileFragment();
                if (isSnackBarShowing)
                    if (snackBarActionable) {
                        mSnakBarView.refocusLatestCard();
                        dismissSnackBar();
                    }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // A long press of CENTER is ignored while the snack bar shows; a tab-content item
                // is added to the watch list for signed-in users, or a sign-in prompt appears
                // instead.
                if (action == KeyEvent.ACTION_DOWN && event.isLongPress()) {
                    if (!isSnackBarShowing) {
                        if (contentFragment instanceof TabContentFragment) {
                            ((TabContentFragment) contentFragment).setLongPressMode(true);
                            resetSnackBarLayout();
                            if (SessionUtils.isLoggedIn())
                                ((TabContentFragment) contentFragment).addToWatchList();
                            else {
                                showSignInDialog(getString(R.string.please_login_to_mark_watch_list));
                            }
                        } else if (contentFragment instanceof MyStuffFragment) {
                            ((MyStuffFragment) contentFragment).setLongPressMode(true);
                            resetSnackBarLayout();
                            ((MyStuffFragment) contentFragment).onItemLongPressed();
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // Undoes the snack bar: slides it 700 pixels up, hides it and gives focus back to
                // the content with long-press mode off.
                if (isSnackBarShowing) {
                    mSnakBarView.hideContent();
                    AnimationUtils2.translateY(mSnakBarView, 0, -700f);
                    isSnackBarShowing = false;
                    mSnakBarView.setVisibility(View.GONE);
                    contentFragment.getView().requestFocus();
                    if (contentFragment instanceof TabContentFragment)
                        ((TabContentFragment) contentFragment).setLongPressMode(false);
                } else {
                    // With nothing on the back stack, back opens the exit dialog instead of
                    // closing the activity.
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        new ExitFragment().show(getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
                    } else {
                        super.onBackPressed();
                    }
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
        // Handles an intent delivered to the running activity: the hello-screen flag selects the
        // Profile tab, a data URI is routed as an app link, otherwise a parcelled media item is
        // opened.
        if (intent != null) {
            if (intent.hasExtra("is from helloscreen")) {
                if (intent.getBooleanExtra("is from helloscreen", false)) {
                    AppLogger.error("Error", "onNewIntent called");
                    selectProfileTab();
                }
            } else if (intent.getData() != null) {
                handleAppLink(intent);

            } else {
                MediaItem mediaItem = intent.getParcelableExtra("base_item");
                if (mediaItem != null) {
                    startActivity(buildMediaIntent(mediaItem));
                }
            }

            if (intent.hasExtra("is from helloscreen") && intent.getBooleanExtra("is from helloscreen", false)) {
                AppLogger.error("Error", "onNewIntent called");
            }
            // A hello-screen extra set to false resets the screen to the first tab, with its icon
            // active and the header focused.
            if (headerFragment != null && intent.hasExtra("is from helloscreen")) {
                if (!intent.getBooleanExtra("is from helloscreen", false)) {
                    headerFragment.selectTab(0, false, false);
                    resetFocusBar();
                    if (tabs != null && tabs.size() > 0) {
                        updateHeaderTab(tabs.get(0).getLabel(), true);
                    }
                    setHeaderFocused(true);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.debug("onPause :reset Home");
        // Leaving while on Settings queues a callback that selects the first tab without focus and
        // resets the focus bar; the profile icon is refreshed on every pause.
        if (currentTabId != null) {
            if (currentTabId.equalsIgnoreCase("Settings"))
                io.reactivex.a_2.a().a(500, TimeUnit.MILLISECONDS).b(io.reactivex.f.a.b()).a(io.reactivex.a.b.a.a())
                        .a(new io.reactivex.b.a() {
                            @Override
                            public void a() {
                                headerFragment.selectTab(0, true, false);
                                resetFocusBar();
                            }
                        }).b();
            updateProfileIcon();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        onResumeFinished();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session state is checked before the tab setup below on each resume.
        if (SessionUtils.isLoggedIn())
            checkSession();
        if (!tabsLoaded) {
            tabsLoaded = true;
            loadTabsFromIntent();
        }
        AppLogger.debug("onResume:reset HomeisFromRecommendation ::" + launchedFromRecommendation);
        // First pass after a launch carrying a link or a media item: the target screen is started;
        // when that succeeds the flag is set, so the next resume takes the else branch and resets
        // home once.
        if (!launchedFromRecommendation) {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.getData() != null) {
                    handleAppLink(intent);
                } else {
                    MediaItem mediaItem = intent.getParcelableExtra("base_item");
                    if (mediaItem != null) {
                        startActivity(buildMediaIntent(mediaItem));
                        AppLogger.debug("setting isRecommendation :reset Home" + launchedFromRecommendation);
                        launchedFromRecommendation = true;
                    }
                }

            }
        } else {
            if (getIntent() != null && (getIntent().getData() != null || getIntent().hasExtra("base_item"))) {
                AppLogger.debug("Called Reset Home :reset Home");
                if (headerFragment != null && !homeReset) {
                    homeReset = true;
                    headerFragment.selectTab(0, false, false);
                    resetFocusBar();
                }
            }

        }
        // Any snack bar left visible is hidden on each resume.
        mSnakBarView.setVisibility(View.GONE);
        updateProfileIcon();
    }

    @OnClick(R.id.search_bar)
    public void onSearchClick() {
        SearchEvents.trackSearchClick();
        startActivity(new Intent(this, SearchActivity.class));
    }

    @OnFocusChange(R.id.search_bar)
    protected void onSearchIconFocusechange(boolean hasFocus) {
        if (hasFocus) {
            Drawable icon = getResources().getDrawable(R.drawable.focus_search_icon);
            mSearchView.setOrbColor(mAccentColor);
            mSearchView.setOrbIcon(icon);
        } else {
            mSearchView.setOrbColor(mOrbColor);
            mSearchView.setOrbIcon(mSearchDrawable);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLogger.debug("onStart :reset Home");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLogger.debug("onStop :reset Home");
    }

    private void moveFocusUp() {

        // UP from the search orb while the header is active wraps to the last tab; header focus
        // and the bar move are posted 10 ms later so the selection change lands first, and the bar
        // moves down one row per tab.
        if (mSearchView.hasFocus() && headerFocused) {
            headerFragment.selectTab(tabs.size() - 1, false, false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (headerFragment.getView() != null) {
                        headerFragment.getView().requestFocus();
                        moveFocusByRows(tabs.size());
                    }
                }
            }, 10L);
        } else {
            // From content in a channel tab, UP reaches the search orb only while selectedIndex is
            // below 6.
            if (!headerFocused && contentFragment instanceof ChannelTabFragment && selectedIndex < 6) {
                mSearchView.setFocusable(true);
                mSearchView.requestFocus();

            }
        }
    }

    private void moveFocusDown() {

        if (tabs != null && !tabs.isEmpty()) {

            // DOWN on the last tab with header focus wraps to the first tab, resets the bar and
            // posts a focus request to the search orb so it runs after the tab change.
            if (headerFragment != null
                    && headerFragment.getView() != null
                    && headerFragment.getView().hasFocus()
                    && tabs.get(tabs.size() - 1).getLabel().equalsIgnoreCase(currentTabId)) {
                currentTabId = tabs.get(0).getLabel();
                headerFragment.setSelectedLabel(tabs.get(0).getLabel());
                updateHeaderTab(tabs.get(0).getLabel(), false);
                resetFocusBar();
                rowsFocused = false;
                headerFragment.selectTab(0, false, false);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mSearchView.requestFocus();
                    }
                });
            } else {
                // From the search orb on the first tab, the bar pair is reset to 0 and 120 and
                // only MyStuffFragment gets a SearchDownEvent; on other tabs the event is posted
                // whenever the orb has focus.
                if (mSearchView.hasFocus() && (currentTabId != null && currentTabId.equalsIgnoreCase(tabs.get(0).getLabel()))) {
                    focusStart = 0;
                    focusEnd = 120;
                    if (contentFragment instanceof MyStuffFragment)
                        eventBus.post(new SearchDownEvent());
                } else {
                    if (mSearchView.hasFocus()) {
                        eventBus.post(new SearchDownEvent());
                    }
                }

            }

        }
    }

    /**
     * Called only when SessionUtils reports a login: with no stored kid and ktoken a new session
     * is requested, and an expired one is refreshed.
     */
    private void checkSession() {
        if (!hasLoggedInUser()) {
            showLoginFlow();
        } else if (isSessionExpired()) {
            lockProfile();
        }
    }

    private void lockProfile() {
        navigator.refreshSession();
    }

    private boolean isSessionExpired() {
        // Timeout in minutes from ConfigManager, compared against minutes since the stored session
        // time.
        int sessionMinutes = ConfigManager.getInstance().getSessionTimeout();
        Date currentDate = Calendar.getInstance().getTime();

        long difference = TimeUtils.getDifference(SessionUtils.getSessionTime(), currentDate, TimeUnit.MINUTES);

        // With a 30-minute timeout, a session 45 minutes old gives 45 > 30 and counts as expired;
        // a negative difference also counts as expired.
        return difference > sessionMinutes || difference < 0;
    }

    private void showLoginFlow() {
        navigator.requestSession();
    }

    private boolean hasLoggedInUser() {
        SessionResponse sessionResponse = SessionUtils.getSessionResponse();
        // A stored response without kid or ktoken counts as no user.
        return sessionResponse != null && sessionResponse.getKid() != null && sessionResponse.getKtoken() != null;
    }

    private Intent buildMediaIntent(MediaItem mediaItem) {
        Intent mediaPlayerIntent;
        // Media type 389 goes to the program info screen with its id, type and the item; any other
        // type goes straight to the player tagged with the recommendation source.
        if (mediaItem.getMediaType() == 389) {
            mediaPlayerIntent = new Intent(this, ProgramInfoActivity.class);
            mediaPlayerIntent.putExtra("media_id", mediaItem.getMId());
            mediaPlayerIntent.putExtra("media_type", mediaItem.getMediaType());
            mediaPlayerIntent.putExtra("base_item", mediaItem);
        } else {
            mediaPlayerIntent = new Intent(this, PlayerActivity.class);
            mediaPlayerIntent.putExtra("media_id", mediaItem.getMId());
            mediaPlayerIntent.putExtra("tray_layout", mediaItem.getTrayLayout());
            mediaPlayerIntent.putExtra("cid", mediaItem.getcId());
            mediaPlayerIntent.putExtra("source", "Recommendation Channel");
        }
        return mediaPlayerIntent;
    }

    private void animateFocusState(float start, float end) {
        View viewToAnimate = findViewById(R.id.focus_state_anim);
        // With zero duration and fill-after, the view jumps to a Y shift of end pixels; start only
        // matters as the from value and never shows.
        TranslateAnimation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(0);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        // The view may be missing from the layout, in which case nothing moves.
        if(viewToAnimate!=null)
            viewToAnimate.startAnimation(animation);
    }


    private void handleAppLink(Intent intent) {
        Uri intentData = intent.getData();

        if (intentData != null) {
            Log.v("AppLinkActivity", intentData.toString());

            // A link with no path segments closes the activity.
            if (intentData.getPathSegments().isEmpty()) {
                AppLogger.error("AppLinkActivity", "Invalid uri " + intentData);
                finish();
                return;
            }

            RecommendationLinks.Recommendation recommendation = RecommendationLinks.parse(intentData);

            // Only the playback and program_info actions are handled, each cast to its own
            // recommendation subtype; any other action or an unparsable link is ignored.
            if (recommendation != null && !TextUtils.isEmpty(recommendation.getAction())) {
                if (recommendation.getAction().equalsIgnoreCase("playback")) {
                    openPlaybackRecommendation((RecommendationLinks.PlaybackRecommendation) recommendation);
                } else if (recommendation.getAction().equalsIgnoreCase("program_info")) {
                    openProgramInfoRecommendation((RecommendationLinks.ProgramInfoRecommendation) recommendation);
                }
            }
        }

        // Set on every call, whether or not a link was handled; routes orb focus changes to the
        // same handler as the bound annotation.
        this.mSearchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onSearchIconFocusechange(hasFocus);
            }
        });
    }

    private void loadTabIcon(ImageView imageView, String imageUrl, String fileName) {
        // Icons are cached under the given file name with a .png suffix.
        ImageUtils.loadImage(imageView, imageUrl, fileName, ".png");
    }


    private void openPlaybackRecommendation(RecommendationLinks.PlaybackRecommendation recommendation) {

        // Without a media id nothing is started and launchedFromRecommendation stays false.
        if (recommendation.getMediaId() != null) {
            Analytics.getInstance().setSource("Recommendation Channel");
            String mediaId = recommendation.getMediaId();
            String layout = recommendation.getTrayLayout();
            String channelId = recommendation.getChannelId();
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.putExtra("media_id", mediaId);
            intent.putExtra("tray_layout", layout);
            intent.putExtra("cid", channelId);
            startActivity(intent);
            // Marks the launch so the return to this screen resets the home tabs.
            launchedFromRecommendation = true;

        }
    }

    private void openProgramInfoRecommendation(RecommendationLinks.ProgramInfoRecommendation recommedation) {

        // Same rule as the playback path: no media id, no launch and no flag.
        if (recommedation.getMediaId() != null) {
            Analytics.getInstance().setSource("Recommendation Channel");
            Intent intent = new Intent(this, ProgramInfoActivity.class);
            intent.putExtra("media_id", recommedation.getMediaId());
            intent.putExtra("media_type", recommedation.getMediaType());
            startActivity(intent);
            launchedFromRecommendation = true;
        }
    }


    private void setProfileName(VegaTextView view) {
        // Logged-out users and empty acronyms leave the existing text unchanged.
        if (SessionUtils.isLoggedIn()) {
            String acronymName = DimensionUtils.getNameAcronym(this);
            if (!acronymName.isEmpty()) {
                view.setText(acronymName);
            }
        }
    }

    private void setProfileBackground(boolean selected, VegaTextView view) {
        if (selected)
            view.setBackground(ContextCompat.getDrawable(HomeActivity.this, R.drawable.active_profile_bg));
        else
            view.setBackground(ContextCompat.getDrawable(HomeActivity.this, R.drawable.inactive_profile_bg));
    }

    private boolean isProfileOrSettingsTab(TabData tabData) {
        // Built-in tabs are matched by exact tab id; only they use local drawables instead of
        // downloaded icons.
        return tabData.getTabId() != null && (tabData.getTabId().equals("Profile") || tabData.getTabId().equals("Settings"));
    }

    private void setInactiveTabIcon(TabData tabData, ImageView imageView) {
        if (isProfileOrSettingsTab(tabData)) {
            imageView.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, tabData.getInActiveDrwable()));
        } else {
            loadTabIcon(imageView, tabData.getInactiveIconUrl(), "tab_inactive_" + tabData.getTabId());
        }
    }

    private void showSignInDialog(String msg) {
        // The positive button opens sign-in as single-top with two extras; dismissing the dialog,
        // whichever button was used, clears long-press mode and refocuses the content.
        DimensionUtils.showLoginDialog(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getBaseContext(), SignInRegisterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("is late invisible", true);
                intent.putExtra("is from player", true);
                startActivity(intent);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(contentFragment instanceof TabContentFragment && contentFragment.getView()!=null) {
                    ((TabContentFragment) contentFragment).setLongPressMode(false);
                    contentFragment.getView().requestFocus();
                }
            }
        });
    }

    private void notifyFragmentFocus(boolean isHeaderFocused) {
        // Tab content expands its rows when content takes focus but collapses them on header focus
        // only while selectedIndex is 0; MyStuff collapses on any header focus.
        if (contentFragment instanceof TabContentFragment) {
            if (!isHeaderFocused)
                ((TabContentFragment) contentFragment).setRowsExpanded(true);
            else {
                if (selectedIndex == 0)
                    ((TabContentFragment) contentFragment).setRowsExpanded(false);
            }
        }

        if (contentFragment instanceof MyStuffFragment) {
            if (!isHeaderFocused)
                ((MyStuffFragment) contentFragment).setRowsExpanded(true);
            else
                ((MyStuffFragment) contentFragment).setRowsExpanded(false);
        }
    }

    private void setSearchFocusable(boolean focusable) {
        mSearchView.setFocusable(focusable);
    }

    private void animateSearchOrb(boolean isAnimationTrue) {
        // True slides the orb from 70 dp back to 0 dp; false pushes it 70 dp to the right.
        if (isAnimationTrue) {
            AnimationUtils2.translateX(DimensionUtils.dpToPx(70, this), DimensionUtils.dpToPx(0, this), mSearchView);
        } else {
            AnimationUtils2.translateX(DimensionUtils.dpToPx(0, this), DimensionUtils.dpToPx(70, this), mSearchView);
        }
    }

    private void loadTabsFromIntent() {
        // An empty or missing list makes the presenter reset and reload tabs, which come back
        // through setTabs or onTabsEmpty.
        tabs = getIntent().getParcelableArrayListExtra("tabs_list");
        if (tabs != null && tabs.size() > 0) {
            setTabs(tabs);
        } else {
            //Reload tabs if null
            navigator.resetTabs();
            navigator.loadTabs();
        }

    }

    private void setupProgressBar() {
        final View progressBar = findViewById(R.id.left_progress);
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                LinearGradient linearGradient = new LinearGradient(0, 0, 0, progressBar.getHeight(),
                        new int[]{
                                R.color.purple_pink,
                                R.color.sea_foam_blue,
                                mAccentColor,
                                R.color.sea_foam_blue,
                                R.color.purple_pink
                        },
                        new float[]{
                                0, 0.2f, 0.4f, 0.6f, 1
                        }, Shader.TileMode.CLAMP);
                return linearGradient;
            }
        };
        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());
        paintDrawable.setShaderFactory(shaderFactory);
        // The bar gets a plain violet background and starts at the 0 to 120 offset.
        progressBar.setBackgroundColor(getResources().getColor(R.color.violet));
        animateFocusState(focusStart, focusEnd);
    }

    private void initTabFragments() {
        if (tabs != null && tabs.size() > 0) {
            // The first tab's content fragment is created here; the header fragment and icons get
            // the full list, including Profile and Settings added by setTabs.
            contentFragment = TabContentFragment.newInstance(tabs.get(0), 0, false);
            boolean isFromHelloScreen = false;
            if (getIntent() != null && getIntent().hasExtra("is from helloscreen")) {
                // Reads the hello-screen flag only when the extra exists, so getExtras is non-null
                // here.
                isFromHelloScreen = Objects.requireNonNull(getIntent().getExtras()).getBoolean("is from helloscreen");
            }
            headerFragment = HeaderFragment.newInstance(new ArrayList<>(tabs), isFromHelloScreen);
            populateHeaderIcons();
            // Icons are filled in before the header fragment is added.
            addFragment(headerFragment, R.id.header_container, "header");
        }
    }

    private void populateHeaderIcons() {
        if (mHeaderIconContainer != null) {
            // Clears old icons so repeated calls never stack a second set.
            mHeaderIconContainer.removeAllViews();

            if (tabs != null && tabs.size() > 0) {
                for (int i = 0; i < tabs.size(); i++) {
                    View viewHeaderTab = getLayoutInflater().inflate(R.layout.header_icon_lyt, null, false);
                    ImageView mImgHeader = viewHeaderTab.findViewById(R.id.img_header);
                    VegaTextView profileImg = viewHeaderTab.findViewById(R.id.profile_img);
                    // A signed-in Profile tab shows the name acronym; every other tab shows its
                    // inactive icon.
                    if ("Profile".equalsIgnoreCase(tabs.get(i).getLabel()) && SessionUtils.isLoggedIn()) {
                        profileImg.setVisibility(View.VISIBLE);
                        setProfileName(profileImg);
                    } else {
                        mImgHeader.setVisibility(View.VISIBLE);
                        setInactiveTabIcon(tabs.get(i), mImgHeader);
                    }
                    // The tag carries the tab id, which later lookups compare ignoring case.
                    viewHeaderTab.setTag(tabs.get(i).getTabId());
                    mHeaderIconContainer.addView(viewHeaderTab);
                }
            }
        }
    }


    private void setupChildFocusListener() {
        // Single-element arrays give the anonymous listener mutable flags: headerEntered runs the
        // header setup once per entry, pendingHeader records that the header was entered and has
        // not yet handed focus back to the rows.
        final boolean[] headerEntered = {false};
        final boolean[] pendingHeader = {false};
        rootLayout.setOnChildFocusListener(new CustomRelativeLayout.OnChildFocusListener() {
            @Override
            public void onChildFocus(View focused, View previous) {
                // Focus returning to the rows undoes a pending header entry: the header learns
                // content has focus, the orb slides right and the header collapses.
                if (focused.getId() == R.id.rows_container) {
                    headerEntered[0] = false; // Request header if re-entered again
                    rowsFocused = true;
                    if (mSearchView.getAlpha() == 1.0f && (selectedIndex > 0 && pendingHeader[0]))
                        setSearchVisible(true);
                    if (pendingHeader[0] && headerFragment != null) {
                        headerFragment.setContentFocused(true);
                        pendingHeader[0] = false;
                        animateSearchOrb(false);
                        setHeaderFocused(false);
                    }
                } else if (focused.getId() == R.id.header_container) {
                    pendingHeader[0] = true;
                    // Only the first focus event inside the header expands it; the orb slides left
                    // only if the rows held focus before.
                    if (!headerEntered[0]) {
                        headerEntered[0] = true;
                        if (rowsFocused) {
                            animateSearchOrb(true);
                        }
                        if (headerFragment != null) {
                            headerFragment.setContentFocused(false);
                            setHeaderFocused(true);
                        }
                    }
                    if (mSearchView.getAlpha() == 0.0f) {
                        setSearchVisible(false);
                    }
                }
            }

            @Override
            public boolean onChildFocusRequest(int direction, Rect rect) {
                // Every child focus request is accepted.
                return true;
            }
        });

        setupFocusSearchListener();

    }

    private void setupFocusSearchListener() {
        rootLayout.setOnFocusSearchListener(new CustomRelativeLayout.OnFocusSearchListener() {
            @Override
            public View searchFocus(View focused, int direction) {
                // LEFT from content jumps to the header's grid; RIGHT from the header jumps to the
                // content's grid, or its root view when it is not a browse fragment.
                if (direction == View.FOCUS_LEFT) {
                    if (!headerFocused) {
                        focused = findRowsGridView(headerFragment);
                    }
                } else if (direction == View.FOCUS_RIGHT) {
                    if (headerFocused) {
                        if (contentFragment instanceof BrowseSupportFragment)
                            focused = findRowsGridView(contentFragment);
                        else
                            focused = getFragmentView();
                    }
                } else if (focused == mSearchView && direction == View.FOCUS_DOWN) {
                    if (headerFocused) {
                        focused = findRowsGridView(headerFragment);
                    } else if (!headerFocused && contentFragment != null && contentFragment.getView() != null) {
                        focused = contentFragment.getView();
                    } else {
                        focused = getDefaultFocusView();
                    }
                } else if (focused != mSearchView && mSearchView.getVisibility() == View.VISIBLE && direction == View.FOCUS_UP) {
                    focused = mSearchView;
                } else if (focused == mSearchView && headerFocused && direction == View.FOCUS_UP) {
                    focused = mSearchView;
                } else if (focused != mSearchView && direction == View.FOCUS_DOWN && "home".equalsIgnoreCase(currentTabId)) {
                    focused = mSearchView;
                } else {
                    focused = null;
                }
                return focused;
            }
        });
    }

    private void setupFocusListeners() {
        setupChildFocusListener();
        setupFocusSearchListener();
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


    private void resetFocusBar() {
        // Returns the bar to the first row: 0 to 120 pixels.
        focusStart = 0;
        focusEnd = 120f;
        animateFocusState(focusStart, focusEnd);
    }

    private void updateProfileIcon() {
        if (mHeaderIconContainer != null) {
            for (int j = 0; j < mHeaderIconContainer.getChildCount(); j++) {
                RelativeLayout relativeLayout = (RelativeLayout) mHeaderIconContainer.getChildAt(j);
                // Only the icon tagged Profile is changed; layout child 0 is the icon image and
                // child 1 the acronym text.
                if (relativeLayout != null && relativeLayout.getTag() != null && ((String) relativeLayout.getTag()).equalsIgnoreCase("Profile")) {
                    VegaTextView profileImg = (VegaTextView) relativeLayout.getChildAt(1);
                    ImageView mImgHeader = (ImageView) relativeLayout.getChildAt(0);

                    if (SessionUtils.isLoggedIn()) {
                        profileImg.setVisibility(View.VISIBLE);
                        mImgHeader.setVisibility(View.GONE);
                        setProfileName(profileImg);
                    } else {
                        profileImg.setVisibility(View.GONE);
                        mImgHeader.setVisibility(View.VISIBLE);
                        // Uses index j into tabs, relying on icons and tabs sharing one order.
                        setInactiveTabIcon(tabs.get(j), mImgHeader);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Built-in Profile tab with matching id and label so both label and tab-id lookups find it.
     */
    private TabData createProfileTab() {

        TabData tabItem = new TabData();
        tabItem.setTabId("Profile");
        tabItem.setLabel("Profile");
        tabItem.setActiveDrawable(R.drawable.ic_profile_focus);
        tabItem.setInActiveDrwable(R.drawable.ic_profile_nonfocus);

        return tabItem;
    }


    /**
     * Built-in Settings tab, built the same way as the Profile tab.
     */
    private TabData createSettingsTab() {

        TabData tabItem = new TabData();
        tabItem.setTabId("Settings");
        tabItem.setLabel("Settings");
        tabItem.setActiveDrawable(R.drawable.ic_settings_focus);
        tabItem.setInActiveDrwable(R.drawable.ic_settings);
        return tabItem;
    }

    private void selectProfileTab() {
        if (tabs != null && tabs.size() > 0) {

            for (int i = 0; i < tabs.size(); i++) {
                // Selects the Profile tab and places the bar at its row, e.g. index 5 gives 120 +
                // 5 × 90 = 570.
                if ("Profile".equalsIgnoreCase(tabs.get(i).getLabel())) {
                    AppLogger.debug("Index is :" + i);
                    headerFragment.selectTab(i, false, true);
                    setFocusRowPosition(i);
                    updateHeaderTab(tabs.get(i).getLabel(), true);
                    updateProfileIcon(); //To update profile icon if already selected
                    break;
                }
            }

        }
    }

    private void activateProfileFragment() {
        // Runs only when a ProfileFragment is the content.
        if (contentFragment != null && contentFragment instanceof ProfileFragment) {
            ((ProfileFragment) contentFragment).hideNewProfile();
            openSettings();
        }
    }


    // Reaches the rows fragment's grid view through reflection
    public VerticalGridView findRowsGridView(Fragment fragment) {
        // Returns null for any fragment that is not a RowsSupportFragment, and for any reflection
        // failure.
        try {
            if (fragment instanceof RowsSupportFragment) {
                RowsSupportFragment frag = (RowsSupportFragment) fragment;
                Class<?> baseRowFragmentClass = getClassLoader().loadClass("android/support/v17/leanback/app/BaseRowFragment");
                if (baseRowFragmentClass != null) {
                    Method m = baseRowFragmentClass.getDeclaredMethod("getVerticalGridView", baseRowFragmentClass);
                    m.setAccessible(true);
                    // The method is called with false as its argument.
                    return (VerticalGridView) m.invoke(frag, false);
                }
            }
        } catch (Exception ex) {
            Log.d("AppLinkActivity", ex.getMessage());
            ex.printStackTrace();

        }
        return null;
    }

    @Override
    public void showTabsWithFocus() {
        // Same error view as an empty tab load, but with true as its second argument.
        showErrorView(3, true);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setActiveTabIcon(TabData tabData, ImageView imageView) {
        // Built-in tabs use their local active drawable; others load a remote icon cached as
        // tab_active_ plus the tab id.
        if (isProfileOrSettingsTab(tabData)) {
            imageView.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, tabData.getActiveDrawable()));
        } else {
            loadTabIcon(imageView, tabData.getActiveIconUrl() + tabData.getTabId(), "tab_active_" + tabData.getTabId());
        }


    }

    public void setCurrentTabId(String tabId) {
        this.currentTabId = tabId;
    }


    public void updateHeaderTab(String tabId, boolean selected) {
        Log.d("TAG", "setImageResource is called: ");
        // Finds the icon whose tag equals tabId ignoring case; callers often pass a label, so
        // matching relies on label and tab id being equal, as they are for Profile and Settings.
        for (int i = 0; i < mHeaderIconContainer.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) mHeaderIconContainer.getChildAt(i);
            if (relativeLayout == null || relativeLayout.getTag() == null || !((String) relativeLayout.getTag()).equalsIgnoreCase(tabId)) {
                continue;
            }
            ImageView mImgHeader = (ImageView) relativeLayout.getChildAt(0);
            VegaTextView profile = (VegaTextView) relativeLayout.getChildAt(1);
            // A signed-in Profile tab swaps its background; other tabs swap between active and
            // inactive icons from tabs.get(i).
            if ("Profile".equalsIgnoreCase(tabId) && SessionUtils.isLoggedIn()) {
                setProfileBackground(selected, profile);
            } else {
                if (selected) {
                    setActiveTabIcon(tabs.get(i), mImgHeader);
                } else {
                    setInactiveTabIcon(tabs.get(i), mImgHeader);
                }

            }
            break;
        }

    }

    @Override
    public void setTabs(List<TabData> tabs) {
        this.tabs = tabs;
        // Profile and Settings are appended to the list passed in; contains relies on
        // TabData.equals, so whether a repeat call adds them again depends on that equality.
        if (this.tabs != null && this.tabs.size() > 0) {
            //Add Profile tab
            if (!this.tabs.contains(createProfileTab())) {
                this.tabs.add(createProfileTab());
            }
            //Add Settings tab
            if (!this.tabs.contains(createSettingsTab())) {
                this.tabs.add(createSettingsTab());
            }

            // Fragments and icons are built only after the built-in tabs are added, so their order
            // matches this list.
            initTabFragments();

            setupFocusListeners();
        } else {
            showErrorView(3, false);
        }
    }

    @Override
    public void onPageFocusChanged(boolean focussed) {
    }

    @Override
    public void onBusEvent(Object event) {
        // Dispatches bus events by type; every event, matched or not, is then passed to the
        // superclass.
        if (event != null) {
            if (event instanceof LoginStateEvent) {
                setSnackBarActionable(((LoginStateEvent) event).isActionable());
            } else if (event instanceof SnackBarEvent) {
                SnackBarEvent snackBarEvent = (SnackBarEvent) event;
                mSnakBarView.hideContent();
                // Snack bars without data show a title and subtitle, slide in from -300 and take
                // focus after 20 ms; ones with data get the bus and their data and slide in from
                // -700, the offset the back key and episode clicks slide them back to.
                if (!snackBarEvent.hasData()) {
                    mSnakBarView.setTitleAndSubtitle(snackBarEvent.getTitle(), snackBarEvent.getSubtitle());
                    mSnakBarView.setVisibility(View.VISIBLE);
                    mSnakBarView.requestFocusDelayed(mSearchView, 20);
                    isSnackBarShowing = true;
                    ObjectAnimator[] animators = {AnimationUtils2.translateY(mSnakBarView, -300, 0)};
                    animateSnackBar(mSnakBarView, contentFragment, animators, -300, 2000, true, true);
                } else {
                    mSnakBarView.setVisibility(View.VISIBLE);
                    isSnackBarShowing = true;
                    mSnakBarView.setRxBus(eventBus);
                    mSnakBarView.setData(snackBarEvent.getData());
                    ObjectAnimator[] pushLayoutAnimators = {AnimationUtils2.translateY(mSnakBarView, -700, 0)};
                    animateSnackBar(mSnakBarView, contentFragment, pushLayoutAnimators, -700, 30000, true, true);
                }
            } else if (event instanceof EpisodeClickEvent) {
                // An episode click closes the snack bar the same way the back key does, and resets
                // its layout.
                AnimationUtils2.translateY(mSnakBarView, 0, -700);
                resetSnackBarLayout();
                isSnackBarShowing = false;
                mSnakBarView.setVisibility(View.GONE);
            } else if (event instanceof TabSelectedEvent) {
                setCurrentTabId(((TabSelectedEvent) event).getTabId());
            } else if (event instanceof FocusEvent) {
                setFocusRowPosition(((FocusEvent) event).getPosition());
            } else if (event instanceof ScrollEvent) {
                setBannerVisible(((ScrollEvent) event).isBannerVisible());
            }
        }
        super.onBusEvent(event);

    }

    public void setContentFragment(Fragment contentFragment) {

        // A banner pushed above -1 pixels is slid back in for the new tab.
        if (mBannerLayout.getY() < -1.0f) {
            slideBannerIn();
        }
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
            // The header collapses to 0 dp when content gets focus, marking the current tab icon
            // active, and widens to 105 dp when the header gets focus, over 500 ms.
            if (headerFragment.getView() != null && headerFragment.getView().getLayoutParams() != null) {

                WidthAnimation animation;
                if (!headerFocused) {
                    setSearchFocusable(true);
                    updateHeaderTab(currentTabId, true);
                    animation = new WidthAnimation(headerFragment.getView(), DimensionUtils.dpToPx(0, HomeActivity.this));
                } else {
                    setSearchFocusable(true);
                    animation = new WidthAnimation(headerFragment.getView(), DimensionUtils.dpToPx(105, HomeActivity.this));
                }
                animation.setDuration(500);
                headerFragment.getView().startAnimation(animation);
            }

            notifyFragmentFocus(headerFocused);

            // Channel tabs switch to a compact layout while the header is focused.
            if (contentFragment instanceof ChannelTabFragment) {
                ((ChannelTabFragment) contentFragment).setCompactLayout(headerFocused);
            }
        }
    }

    public void moveFocusByRows(int rowCount) {
        // Moves the bar down from where it rests: ending at 210, moveFocusByRows(2) gives 210 to
        // 390.
        focusStart = focusEnd;
        focusEnd += (rowCount * 90);
        animateFocusState(focusStart, focusEnd);
    }

    public void setFocusRowPosition(int position) {
        // Places the bar at an absolute row: position 3 gives 120 to 390.
        focusStart = 120;
        focusEnd = focusStart + (position * 90);
        animateFocusState(focusStart, focusEnd);
    }

    public void setSearchVisible(boolean visible) {
        AnimationUtils2.fade(visible, mSearchView);
    }

    @Override
    public void onTabsEmpty() {
        showErrorView(3, false);
    }

    public void setBannerVisible(boolean visible) {
        AnimationUtils2.fade(visible, mBannerLayout);
    }

    public void setSnackBarActionable(boolean snackBarActionable) {
        this.snackBarActionable = snackBarActionable;
    }

    public void restoreHeaderFocus() {
        if (!headerFocused && headerFragment != null) {
            // Assumes a non-empty tab list; resets to the first tab with the header expanded,
            // focused and its icon shown as inactive.
            currentTabId = tabs.get(0).getLabel();
            setHeaderFocused(true);
            if (headerFragment.getView() != null) {
                headerFragment.getView().requestFocus();
            }
            updateHeaderTab(currentTabId, false);
            headerFragment.selectTab(0, false, false);
            resetFocusBar();
            headerFragment.setContentFocused(false);
        }
    }

    public void slideBannerIn() {
        // Slides the banner from 200 pixels above into place.
        AnimationUtils2.animateTranslationY(mBannerLayout, new float[]{-200f, 0f});
    }

    public void openSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
        // The tab content is told after the settings screen is started.
        if (contentFragment instanceof TabContentFragment)
            ((TabContentFragment) contentFragment).onSettingsOpened();
    }

    public void selectMyStuffTab() {
        if (tabs != null && tabs.size() > 0) {

            for (int i = 0; i < tabs.size(); i++) {
                // Selects the mystuff tab without focus and moves the bar down by its index from
                // where it rests, not from the first row.
                if ("mystuff".equalsIgnoreCase(tabs.get(i).getLabel())) {
                    AppLogger.debug("Index is :" + i);
                    this.headerFragment.selectTab(i, false, false);
                    moveFocusByRows(i);
                    break;
                }
            }

        }
    }

}
