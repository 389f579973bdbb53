/*
 * Hosts playback: on creation it reads the launch extras, builds a PlayBackFragment from them and
 * adds it to the layout root. A later intent loads new media into that same fragment instead. Key
 * and back presses go to the fragment first, and audio focus is held only between onResume and
 * onPause.
 */
package com.quanoza.voottv.ui.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.analytics.Analytics;
import com.quanoza.voottv.analytics.events.AdEventTracker;
import com.quanoza.voottv.data.model.media.MediaItem;
import com.quanoza.voottv.ui.common.BaseActivity;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.FragmentUtils;
import com.quanoza.voottv.utils.state.PlaybackFlags;

public class PlayerActivity extends BaseActivity {

  private PlayBackFragment playBackFragment;
  private Unbinder unbinder;
  private AudioManager audioManager;
  private String mediaId;
  private String trayLayout;
  private String cid;
  private MediaItem baseItem;

  /**
   * Requests music-stream focus with no change listener, so this activity gets no callback if
   * another app takes focus.
   */
  private void requestAudioFocus() {
    if (audioManager != null) {
      audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
          AudioManager.AUDIOFOCUS_GAIN);
    }
  }

  /**
   * Each call overwrites all four fields, so a missing extra leaves that field null. The analytics
   * source is replaced only when the new one is non-empty.
   */
  private void readIntentExtras(Intent intent) {
    if (intent != null) {
      mediaId = intent.getStringExtra("media_id");
      trayLayout = intent.getStringExtra("tray_layout");
      cid = intent.getStringExtra("cid");
      baseItem = intent.getParcelableExtra("base_item");
      String source = intent.getStringExtra("source");
      if (!TextUtils.isEmpty(source)) {
        Analytics.getInstance().setSource(source);
      }
    }
  }

  /**
   * Creates the fragment only when none exists, using fields set by readIntentExtras, which must
   * therefore run first.
   */
  private void addFragments() {
    AppLogger.log("TEST", " addFragments");
    if (playBackFragment == null) {
      playBackFragment =
          PlayBackFragment.newInstance(mediaId, trayLayout, cid, getWatchDuration(), baseItem);
    }
    FragmentUtils.addFragment(getSupportFragmentManager(), R.id.activity_player_root, playBackFragment,
        "PlayBackFragment", 0, 0);
  }

  /**
   * Reads the activity's current intent; a missing intent or extra gives 0.
   */
  private long getWatchDuration() {
    Intent intent = getIntent();
    if (intent != null) {
      return intent.getLongExtra("watch_duration", 0);
    }
    return 0;
  }

  /**
   * Progress is saved before the start time is reset and the new media is loaded, so the save
   * applies to the outgoing item. Without a fragment, nothing happens.
   */
  public void refreshPlayback(String mediaId) {
    if (playBackFragment != null) {
      playBackFragment.saveProgress(1);
      playBackFragment.resetStartTime();
      playBackFragment.loadMedia(mediaId, trayLayout, cid);
    }
  }

  @Override public void onBackPressed() {
    AppLogger.log("onBackPressed");
    // When focus is in the related list, detail buttons or preview, back only hides overlays.
    if (playBackFragment != null && playBackFragment.getRelatedFragment() != null
        && (playBackFragment.getRelatedFragment().hasFocus() || playBackFragment.hasDetailButtonsFocus()
        || playBackFragment.isPreviewFocused())) {
      playBackFragment.hideOverlays(false);
    } else {
      // When there is a media id, the ad force-quit marker also tracks an event if ad info and
      // media both exist. In every case with a media id, player_result carries isAdPlayed(), with
      // RESULT_OK when true and RESULT_CANCELED otherwise.
      if (playBackFragment != null && playBackFragment.getMediaId() != null) {
        if (TextUtils.equals(playBackFragment.getMediaId(), "force_quit_clicked_from_player")) {
          AppLogger.log("player back press");
        } else if (TextUtils.equals(playBackFragment.getMediaId(),
            "force_quit_clicked_from_ad")) {
          AppLogger.log("ad back press");
          if (playBackFragment.getAdInfo() != null && playBackFragment.getCurrentMedia() != null) {
            AdEventTracker.trackAdEvent("Force Quit", playBackFragment.getAdInfo(), playBackFragment.getCurrentMedia());
          }
        }
        Intent intent = new Intent();
        intent.putExtra("player_result", playBackFragment.isAdPlayed());
        if (playBackFragment.isAdPlayed()){
          setResult(RESULT_OK, intent);
        }else{
          setResult(RESULT_CANCELED, intent);
        }
        finish();
      }
      // finish() above makes isFinishing true, so default back handling runs only when the
      // fragment or its media id is null.
      if (!isFinishing()) {
        super.onBackPressed();
      }
    }
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    AppLogger.log("TEST", " configchange" + newConfig.toString());
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    AppLogger.log("TEST", " onCreate PlayerActivity");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_playback);
    unbinder = ButterKnife.bind(this);
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    readIntentExtras(getIntent());
    addFragments();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    AppLogger.log(" player on destroy is called");
    unbinder.unbind();
    AppLogger.log("PlayerActivity", "onDestroy called");
  }

  /**
   * The fragment sees keys only while blockKeyEvents is false. The returned value always comes
   * from the superclass.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (playBackFragment != null && !PlaybackFlags.blockKeyEvents) {
      playBackFragment.onKeyDown(keyCode, event);
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * The new intent's watch_duration is not used here, since the existing fragment is reused.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    readIntentExtras(intent);
    refreshPlayback(mediaId);
  }

  @Override protected void onResume() {
    super.onResume();
    requestAudioFocus();
  }

  @Override protected void onPause() {
    if (audioManager != null) {
      audioManager.abandonAudioFocus(null);
    }
    super.onPause();
  }
}
