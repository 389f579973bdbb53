/*
 * Hosts the sign-in and registration flow: a home screen with sign in, create account and later
 * buttons over a background image, and a fragment container where each step of the flow is shown.
 * Fragments call back through the SignInCallbacks.Listener methods, which make the container
 * visible and swap in the next screen with showFragment. onBackPressed picks the back behaviour
 * from the type of fragment currently in the container. Leaving the flow returns RESULT_OK to the
 * caller when the activity was started from the player; otherwise it goes to HomeActivity with the
 * tabs list read from the intent. SignInPresenter is created in onCreate and loads user data when
 * a logged-in user finishes.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.tab.TabData;
import com.quanoza.voottv.ui.common.BaseActivity;
import com.quanoza.voottv.ui.custom.VegaButton;
import com.quanoza.voottv.ui.home.ExitFragment;
import com.quanoza.voottv.ui.home.HomeActivity;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.utils.ConfigManager;
import com.quanoza.voottv.utils.SessionUtils;
import com.quanoza.voottv.utils.WatchListManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignInRegisterActivity extends BaseActivity implements SignInCallbacks.Listener {

    /*
    * implement this interface in the fragments that require
    * the back press event to be handled
    * */
    public interface BackPressHandler {
        //will be called when the step has to be changed in the fragment
        void onBackStep();
    }

    @BindView(R.id.later_btn)
    VegaButton mLaterBtn;
    @BindView(R.id.background_image)
    ImageView mBackgroundImage;
    private Unbinder unbinder;
    /**
     * The last info entry fragment shown; onBackPressed reads its step and mode to decide whether
     * back leaves the screen or steps back inside it.
     */
    private InfoEntryScreenFragment infoEntryFragment;
    /**
     * Read from the intent in readIntentExtras and passed on unchanged to HomeActivity; it stays
     * null if the extra is absent.
     */
    private List<TabData> tabsList;


    /**
     * Set by finishToHome and also sent by exitToHome, so exitToHome passes whatever the last
     * finishToHome call stored, and false if none ran.
     */
    private boolean fromHelloScreen;
    private SignInPresenter presenter;
    private boolean isFromProfile;
    /**
     * Assigned outside this class; onBackPressed hands in-fragment back steps to it only while an
     * info entry fragment is current.
     */
    public BackPressHandler backHandler;

    public SignInRegisterActivity() {
    }

    private void setFragmentContainerVisible(boolean setVisible) {
        FrameLayout frame = findViewById(R.id.fragment_container);
        if (frame != null) {
            if (setVisible) {
                frame.setVisibility(View.VISIBLE);
            } else {
                // Hiding the container returns the user to the home buttons, so focus moves back
                // to the sign in button.
                frame.setVisibility(View.GONE);
                focusSignInButton();
            }
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            isFromProfile = getIntent().getBooleanExtra("is_from_profile", false);
            tabsList = getIntent().getParcelableArrayListExtra("tabs_list");
        }
    }

    private void loadBackgroundImage() {
        // INVISIBLE rather than GONE keeps the later button's layout space when it is hidden.
        if (isLaterButtonHidden()) {
            mLaterBtn.setVisibility(View.INVISIBLE);
        } else {
            mLaterBtn.setVisibility(View.VISIBLE);
        }
        String imageUrl = ConfigManager.getInstance().getSignInBackgroundUrl();
        // With an empty config URL, Glide is skipped and the bundled welcome image is shown
        // directly; otherwise the same image is passed into the request options and is also set
        // from the failure callback c.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(mBackgroundImage.getContext())
                    .f()
                    .load(imageUrl)
                    .apply(new RequestOptions().a(R.drawable.ic_welcome_bg_image_new)
                            .diskCacheStrategy(DiskCacheStrategy.d)
                            .format(DecodeFormat.PREFER_ARGB_8888))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                mBackgroundImage.setImageBitmap(resource);
                            } else {
                                mBackgroundImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_welcome_bg_image_new));
                            }
                        }

                        @Override
                        public void c(Drawable errorDrawable) {
                            super.c(errorDrawable);
                            mBackgroundImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_welcome_bg_image_new));
                        }
                    });
        } else {
            mBackgroundImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_welcome_bg_image_new));
        }
    }

    @OnFocusChange({R.id.create_acct_btn, R.id.later_btn, R.id.sign_in_btn})
    void onFocusChange(View v, boolean hasFocus) {
        // Only the later button changes its text with focus; all three buttons get the scale
        // effect below.
        if (v.getId() == R.id.later_btn) {
            if (hasFocus) {
                mLaterBtn.setText(R.string.later_without_u);
            } else {
                mLaterBtn.setText(R.string.later_u);
            }
        }
        float scale = 1f;
        // A focused button is scaled to 1.1 with z 1.1, and an unfocused one returns to 1. The
        // state is read from v.isFocused rather than from hasFocus.
        scale = v.isFocused() ? 1.1f : 1f;
        float scaleXFloat = v.isFocused() ? 1.1f : 1f;
        v.setScaleX(scaleXFloat);
        v.setScaleY(scale);
        v.setZ(scale);
    }

    private void focusSignInButton() {
        VegaButton vegaButton = findViewById(R.id.sign_in_btn);
        if (vegaButton != null) {
            vegaButton.setFocusable(true);
            vegaButton.requestFocus();
        }
    }

    private boolean isLaterButtonHidden() {
        // The key contains spaces and has to match what the caller put exactly; a missing extra
        // leaves the later button visible.
        return getIntent().getBooleanExtra("is late invisible", false);
    }

    private boolean isFromPlayer() {
        return getIntent() != null && getIntent().getBooleanExtra("is from player", false);
    }

    @Override
    public void onSignInSkipped() {
    }

    @Override
    public void showFbLoginSuccess(String firstName, String lastName) {
        setFragmentContainerVisible(true);
        // The user info refresh is skipped once the activity is finishing, but the success
        // fragment is still shown.
        if (!isFinishing()) {
            refreshUserInfo();
        }
        showFragment(FbLoginSuccessfulScreenFragment.newInstance(firstName, lastName), R.id.fragment_container, "FbLoginSuccessful");
    }

    @Override
    public void showRegisterProfileSuccess(HashMap<String, String> map) {
        setFragmentContainerVisible(true);
        showFragment(RegisterProfileScreenFragment.newInstance(map), R.id.fragment_container, "RegisterProfileSuccessScreen");
    }

    @Override
    public void showConformProfile(HashMap<String, String> values, int step, boolean addToBackStack) {
        // Unlike the Facebook success path, this refreshes user info even when the activity is
        // finishing, and it does so before the container is shown.
        refreshUserInfo();
        setFragmentContainerVisible(true);
        showFragment(ConformProfileScreenFragment.newInstance(values, step, addToBackStack), R.id.fragment_container, "conformScreen");
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        CustomProgressBar progressBar = findViewById(R.id.progress_img);
        if (getApplicationContext() != null) {
            if (progressBar != null) {
                if (isVisible) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showInfoEntry(boolean isSignIn, boolean isFromRegisterPage, int step, HashMap<String, String> values, boolean addToBackStack) {
        // prepareRegisterFlow runs only for the register page, and before the new fragment is
        // created.
        if (isFromRegisterPage) {
            prepareRegisterFlow();
        }
        setFragmentContainerVisible(true);
        // The reference is replaced on every call, so onBackPressed always checks the most recent
        // info entry fragment.
        infoEntryFragment = InfoEntryScreenFragment.newInstance(isSignIn, isFromRegisterPage, step, values, addToBackStack);
        showFragment(infoEntryFragment, R.id.fragment_container, "InfoEntryScreen");
    }

    @Override
    public void finishToHome(boolean... fromHelloScreen) {
        // Whether the user comes from the hello screen; passed on to the home page.
        this.fromHelloScreen = false;
        // The varargs flag is optional: with no argument it stays false, and with several only the
        // first counts. For example, laterBtn calls finishToHome(), so the flag is false.
        if (fromHelloScreen.length > 0) {
            this.fromHelloScreen = fromHelloScreen[0];
        }
        // A logged-in user is not sent anywhere here; the activity stays open while the presenter
        // loads user data.
        if (SessionUtils.isLoggedIn()) {
            WatchListManager.getInstance().refresh();
            presenter.loadUserData();
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            // SINGLE_TOP reuses HomeActivity if it is already at the top of the task instead of
            // creating another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The cast works because tabsList came from getParcelableArrayListExtra, which returns
            // an ArrayList; a null list is passed through as null.
            intent.putParcelableArrayListExtra("tabs_list", (ArrayList<? extends Parcelable>) tabsList);
            intent.putExtra("is from helloscreen", this.fromHelloScreen);
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void showHelloScreen(String firstName, String lastName) {
        setFragmentContainerVisible(true);
        showFragment(HelloScreenFragment.newInstance(firstName, lastName), R.id.fragment_container, "HelloScreen");
    }

    @Override
    public void showLogInOption(boolean isSignIn) {
        // Unlike the other show methods, this does not make the container visible; both button
        // handlers that call it do that first.
        showFragment(LogInOptionFragment.newInstance(isSignIn), R.id.fragment_container, LogInOptionFragment.class.getSimpleName());
    }

    @Override
    public void showUrlConnect(boolean isSignUp) {
        // Only the top back stack entry is popped, so the URL connect screen replaces the previous
        // step instead of stacking on top of it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        setFragmentContainerVisible(true);
        showFragment(UrlConnectScreenFragment.newInstance(isSignUp), R.id.fragment_container, "UrlConnectScreen");
    }

    @OnClick(R.id.create_acct_btn)
    public void createAcctBtn(View v) {
        setFragmentContainerVisible(true);
        //To show the Login options.
        showLogInOption(false);
    }

    @Override
    public void showUrlConnectSuccess(boolean isSignUp) {
        setFragmentContainerVisible(true);
        showFragment(UrlConnectSuccessScreenFragment.newInstance(isSignUp), R.id.fragment_container, "UrlConnectSuccessfulScreen");
    }

    @Override
    public void exitToHome() {
        // From the player, the caller gets RESULT_OK with an empty intent instead of a new
        // HomeActivity.
        if (isFromPlayer()) {
            setProgressVisible(false);
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putParcelableArrayListExtra("tabs_list", (ArrayList<? extends Parcelable>) tabsList);
            intent.putExtra("is from helloscreen", fromHelloScreen);
            finish();
            startActivity(intent);
        }
    }

    @OnClick(R.id.later_btn)
    public void laterBtn(View v) {
        finishToHome();
    }

    @OnClick(R.id.sign_in_btn)
    public void signInBtn(View v) {
        setFragmentContainerVisible(true);
        showLogInOption(true);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Life Cycle methods.
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onBackPressed() {
        // Back is ignored completely while the activity is finishing.
        if (!isFinishing()) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (currentFragment instanceof InfoEntryScreenFragment) {
                if (backHandler != null && infoEntryFragment != null) {
                    // Step 1 or lower gets the default back handling. For example, step 2 calls
                    // backHandler.onBackStep to move back one step inside the fragment, and step 3
                    // in sign-in mode falls back to the default.
                    int step = infoEntryFragment.getStep();
                    if (step <= 1) {
                        super.onBackPressed();
                    } else {
                        // Step 3 of sign in pops the screen; other steps go back one step in the fragment.
                        if (step == 3 && infoEntryFragment.isSignIn()) {
                            super.onBackPressed();
                        } else {
                            backHandler.onBackStep();
                        }
                    }
                } else {
                    super.onBackPressed();
                }
            } else if (currentFragment instanceof RegisterProfileScreenFragment || currentFragment instanceof FbLoginSuccessfulScreenFragment) {
                // Should do nothing when in reg profile or fb login success page.
            } else if (currentFragment instanceof HelloScreenFragment) {
                finishToHome();
            } else if (currentFragment instanceof UrlConnectScreenFragment) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStackImmediate();
                }
            } else if (currentFragment instanceof UrlConnectSuccessScreenFragment) {
                super.onBackPressed();
            } else if (currentFragment instanceof LogInOptionFragment) {
                // The container is hidden first, so the home buttons show and sign in takes focus
                // before the default back handling runs; any exception it throws is caught and
                // logged.
                setFragmentContainerVisible(false);
                if (!isFinishing()) {
                    try {
                        super.onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !isLaterButtonHidden()) {
                // The exit dialog appears only when the back stack is empty and the later button
                // is visible; if later is hidden, the final branch lets the default back handling
                // run instead.
                ExitFragment dialogFragment = new ExitFragment();
                dialogFragment.show(getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
            } else {
                focusSignInButton();
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_layout);
        unbinder = ButterKnife.bind(this);
        // The presenter must exist before finishToHome can run, because a logged-in finish calls
        // presenter.loadUserData.
        presenter = new SignInPresenter(this, dataManager, subscriptions);
        presenter.init();
        // Refocus the sign in button whenever the back stack changes
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                focusSignInButton();
            }
        });
        loadBackgroundImage();
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The drawable is cleared before unbind because unbind sets mBackgroundImage to null.
        mBackgroundImage.setImageDrawable(null);
        unbinder.unbind();
        presenter.detachView();
        presenter.clearSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the activity puts focus back on the sign in button, even while a
        // fragment is showing.
        focusSignInButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
}
