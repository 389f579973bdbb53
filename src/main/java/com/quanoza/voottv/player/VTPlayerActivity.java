/*
 * Hosts video playback in a single activity. It reads a MediaAsset from the launching intent, adds
 * or reuses one VTPlayBackFragment, and forwards back presses, key presses, new intents and
 * user-leave hints to that fragment. Launch goes through start, which puts the asset under the
 * "asset" extra that readAssetFromIntent reads later.
 */
package com.quanoza.voottv.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.asset.model.Asset;
import app.ui.base.BaseActivity;
import app.util.FragmentUtils;
import app.util.DebugLog;
import app.shared.core.feature.state.PlaybackFlags;
import app.analytics.SessionManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.quanoza.tv.voot.R;

public class VTPlayerActivity extends BaseActivity {
    public static final String TAG = VTPlayerActivity.class.getSimpleName();
    public VTPlayBackFragment playBackFragment;
    public Asset asset;

    /**
     * Does nothing when either argument is null. The extra key must stay "asset" to match
     * readAssetFromIntent, and 103 is passed along with the intent.
     */
    public static void start(Activity activity, Asset asset) {
        if (activity != null && asset != null) {
            Intent intent = new Intent(activity, VTPlayerActivity.class);
            intent.putExtra("asset", asset);
            ActivityCompat.startActivityForResult(activity, intent, 103, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.debugTagged(TAG, "onCreate");
        setContentView(R.layout.activity_playback);
        readAssetFromIntent(getIntent());
        addFragments();
    }

    /**
     * Called from onCreate and onNewIntent, so for any non-null intent the asset field is
     * replaced, and becomes null if that intent carries no asset.
     */
    private void readAssetFromIntent(Intent intent) {
        if (intent != null) {
            asset = intent.getParcelableExtra("asset");
            // The deeplink source is pushed to the session only when it is non-empty, so an asset
            // without one leaves the session's earlier value in place.
            if (asset != null && !TextUtils.isEmpty(asset.getDeeplinkSource()))
                SessionManager.getInstance().setDeeplinkSource(asset.getDeeplinkSource());
        }
    }

    private void addFragments() {
        DebugLog.debugTagged(TAG, " addFragments");
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            // A fragment already registered under the tag is reused; a new one is built and added
            // only when findFragmentByTag returns null for that tag.
            playBackFragment = (VTPlayBackFragment) fragmentManager.findFragmentByTag("VTPlayBackFragment");
            if (playBackFragment == null) {
                playBackFragment = VTPlayBackFragment.newInstance(asset);
                FragmentUtils.addFragment(fragmentManager, R.id.activity_player_root, playBackFragment, "VTPlayBackFragment", 0, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        DebugLog.debugTagged(TAG, "onBackPressed");
        // The fragment gets the first chance at Back. Only when it does not consume the press does
        // the activity mark the user as leaving, set result 104 and let the default handling run.
        if (playBackFragment == null || !playBackFragment.handleBackPressed()) {
            if (playBackFragment != null) {
                playBackFragment.markUserLeaving();
            }
            setResult(104);
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debugTagged(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        DebugLog.debugTagged(TAG, "onDestroy called");
        asset = null;
        // The fragment's onDestroy is called directly and the reference dropped before the
        // activity's own super.onDestroy runs.
        if (playBackFragment != null) {
            playBackFragment.onDestroy();
            playBackFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLog.debugTagged(TAG, "onNewIntent");
        readAssetFromIntent(intent);
        // An existing fragment is reused with the new asset rather than replaced.
        if (playBackFragment != null) {
            playBackFragment.reloadContent(asset);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The playback fragment gets the key first unless key handling is currently blocked.
        return (playBackFragment != null && !PlaybackFlags.keyEventsBlocked && playBackFragment.handleKeyEvent(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        DebugLog.debugTagged(TAG, "MediaSession onUserLeaveHint called Activity");
        if (playBackFragment != null) {
            playBackFragment.markUserLeaving();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLog.debugTagged(TAG, " configchange" + newConfig.toString());
    }
}
