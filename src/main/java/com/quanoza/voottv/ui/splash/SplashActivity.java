/*
 * Shows the splash screen while tabs load and an app update is checked. It then opens the home
 * screen for a logged-in session, or the sign-in screen otherwise. onResume records the start time
 * and asks SplashPresenter for tabs and the update status. The presenter answers through
 * onTabsLoaded, showUpdateDialog, onLoadError or proceedAfterSplash. proceedAfterSplash enforces a
 * minimum splash time, after which navigateToNextScreen passes the tabs on and finishes this
 * activity.
 */
package com.quanoza.voottv.ui.splash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.tabs.TabData;
import com.quanoza.voottv.data.model.firebase.AppUpdateType;
import com.quanoza.voottv.data.model.menu.TabMenuResponse;
import com.quanoza.voottv.recommendation.UpdateRecommendationsService;
import com.quanoza.voottv.recommendation.scheduler.RecommendationScheduler;
import com.quanoza.voottv.ui.common.BaseActivity;
import com.quanoza.voottv.ui.home.ErrorFragment;
import com.quanoza.voottv.ui.home.HomeActivity;
import com.quanoza.voottv.ui.signInRegister.SignInRegisterActivity;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.CoachMarkPrefs;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.SessionUtils;
import com.quanoza.voottv.utils.constants.PrefKeys;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements SplashCallbacks.Listener {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Null until onTabsLoaded gets a non-empty list, so the next screen may receive null.
     */
    private List<TabData> tabs;

    private SplashPresenter presenter;
    /**
     * Once the update dialog has been shown, later resumes only re-check the update status instead
     * of reloading everything.
     */
    private boolean updateDialogShown;
    private long startTimeMs;
    private Unbinder unbinder;

    @BindView(R.id.splash_progress_bar)
    CustomProgressBar mProgressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        Log.d("TAG","manufacturer value is: "+Build.MANUFACTURER);
        unbinder = ButterKnife.bind(this);
        presenter = new SplashPresenter(this, schedulerProvider, dataManager);
        AppLogger.log("Display: " + Build.DISPLAY);
        logDeviceInfo();
    }


    private void showErrorAndRetry(int errorType) {
        if (isFinishing()) {
            return;
        }
        ErrorFragment errorFragment = ErrorFragment.newInstance(errorType, false);
        errorFragment.show(getSupportFragmentManager(), "error_dialog");
        setLoadingState(2, false);
    }

    private void logDeviceInfo() {
        Log.d("xxTAG", "manufacturer info is: display is " + Build.DISPLAY + "board is " + Build.BOARD
                + " brand is " + Build.BRAND + " hardware is " + Build.HARDWARE + " device is " + Build.DEVICE + " finger print is " + Build.FINGERPRINT);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    private void startRecommendationsService() {
        Intent recommendationIntent = new Intent(this, UpdateRecommendationsService.class);
        startService(recommendationIntent);
        // Passes 1800000 ms, thirty minutes, to RecommendationScheduler.
        RecommendationScheduler.schedule(this, 1800000L);
    }

    private void updateRecommendationCounter() {
        // Runs only on the optional-update path, raising the stored launch count and recording the
        // current time.
        long launchCount = CoachMarkPrefs.getLong(this, PrefKeys.LAUNCH_COUNT_KEY);
        CoachMarkPrefs.putValue(this, PrefKeys.LAUNCH_COUNT_KEY, launchCount + 1);
        CoachMarkPrefs.putValue(this, PrefKeys.LAST_LAUNCH_TIME_KEY, System.currentTimeMillis());
    }

    private void navigateToNextScreen() {
        if (isFinishing()) {
            return;
        }

        if (SessionUtils.isLoggedIn()) {
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putParcelableArrayListExtra("tabs_list", (ArrayList<? extends Parcelable>) tabs);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SplashActivity.this, SignInRegisterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putParcelableArrayListExtra("tabs_list", (ArrayList<? extends Parcelable>) tabs);
            startActivity(intent);
        }

        // Detaching before finish keeps late presenter callbacks from reaching this finishing
        // activity.
        if (presenter != null) {
            presenter.detachView();
        }
        finish();
    }

    @Override
    public void onRetryNeeded() {
        setLoadingState(2, true);
    }

    final void onContinueClicked(DialogInterface dialog, int i) {
        dialog.dismiss();
        proceedAfterSplash();
    }

    @Override
    public void showUpdateDialog(AppUpdateType appUpdateType) {
        updateDialogShown = true;
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setMessage(getString(R.string.app_upgrade_message));
        // The dialog cannot be dismissed without a choice. A forced update offers only the upgrade
        // button, and an optional one adds cancel.
        ab.setCancelable(false);
        ab.setPositiveButton(getString(R.string.upgrade), new PositiveClickListener(this));

        if (AppUpdateType.OPTIONALUPDATE == appUpdateType) {
            updateRecommendationCounter();
            ab.setNegativeButton(getString(R.string.cancel), new NegativeClickListener(this));
        }

        AlertDialog alertDialog = ab.create();
        alertDialog.show();
    }

    @Override
    public void onTabsLoaded(TabMenuResponse tabMenuResponse) {
        if (tabMenuResponse != null) {
            List<TabData> localDataList = tabMenuResponse.getTabs();
            if (localDataList != null && localDataList.size() > 0) {
                tabs = localDataList;
            }
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (mProgressBar != null) {
            if (visible) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    final void onUpgradeClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        DimensionUtils.openAppUpdatePage(SplashActivity.this);
    }

    @Override
    public void onLoadError() {
        if (!isFinishing()) {
            showErrorAndRetry(2);
        }
    }

    @Override
    public void proceedAfterSplash() {
        if (isFinishing()) {
            return;
        }

        // The flag is kept in SessionUtils, so the service start and scheduling happen once, not
        // on every launch.
        if (!SessionUtils.isRecommendationScheduled()) {
            SessionUtils.setRecommendationScheduled(true);
            startRecommendationsService();
        }

        // Example: proceeding after 1200 ms waits another 1800 ms, while 3000 ms or more navigates
        // at once.
        long elapsedTime = System.currentTimeMillis() - startTimeMs;
        if (elapsedTime >= 3000L) {
            navigateToNextScreen();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateToNextScreen();
                }
            }, 3000L - elapsedTime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!updateDialogShown) {
            startTimeMs = System.currentTimeMillis();
            if (presenter != null) {
                presenter.fetchTabs();
                presenter.checkAppUpdate();
            }
        } else {
            if (presenter != null) {
                presenter.recheckAppUpdate(this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back ends the whole process rather than just finishing this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
