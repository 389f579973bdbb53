/*
 * Declares the two sides of the player screen. The presenter drives PlayerView to show assets,
 * title, playing state, progress, errors, controls, overlays and playlists. The view notifies
 * PlayerPresenter about player lifecycle events and user actions such as select, play, pause,
 * seek, hide and end. Both extend shared base types, so a view also takes loading callbacks and a
 * presenter also follows the common lifecycle. The presenter reaches an Android Context through
 * the view's getContext.
 */
package playback.presenter;

import android.content.Context;

import com.quanoza.voot.network.model.VCErrorResponse;

import app.asset.model.Asset;
import app.asset.model.TrayGroup;
import app.player.model.DrmInfo;
import app.player.model.PlaybackProgress;
import app.ui.base.LifecyclePresenter;
import app.ui.base.LoadingCallback;

import java.util.List;

/**
 * This specifies the contract between View and Presenter.
 */

public class PlayerContract {

    public interface PlayerView extends LoadingCallback {

        void showVideoDetails(Asset asset);
        void showVideo(Asset asset);
        void showLoading();
        void hideLoading();
        Context getContext();
        void showTitle(String title);

        void showPlayerState(boolean isPlaying, boolean isFinished, String title);

        void setPlaying(boolean playing);

        void showDuration(long duration);

        void showNextVideo(Asset asset);

        void onReset();

        void showError(VCErrorResponse errorResponse);

        void showNetworkError(VCErrorResponse errorResponse);

        void showControls();

        void hideControls();

        void showPlayerOptions(DrmInfo info);

        /**
         * Receives the raw progress value together with the PlaybackProgress model it belongs to.
         */
        void showProgress(long progress, PlaybackProgress mPlaybackProgress);

        void setOrientation(int orientation);

        void setFullscreen(boolean fullscreen);

        void showPosition(long updatedPosition);

        void showOverlay(TrayGroup trayGroup);

        void showPlaylist(List<Long> playlistLongList);

        void showMessage(String s, String contentId_missing);
    }

    public interface PlayerPresenter extends LifecyclePresenter {

        void onPlayerStart();

        void onPlayerError(String error, String message);

        void onPlayerReset();

        void onVideoSelected(Asset asset);

        void onVideoPlay(Asset asset);

        void onPlayerPause();

        /**
         * Carries the target position along with whether the seek came from a long press.
         */
        void onPlayerSeek(long position, boolean isLongpress);

        void onPlayerHide();

        void onPlayerEnd();

        void onPlayerAction(String vcActionPlayerPlayNext);

        void onDestroy();

        void onStop();

        void onPlayerTick();

    }

}
