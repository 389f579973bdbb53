/*
 * Declares the two sides of the player screen (joined from PlayerContract and the
 * PlaybackView/Presenter pair that VTPlayBackFragment and PlaybackPresenter implement). The presenter drives PlayerView to show assets,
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
import app.event.EventSource;
import app.player.model.DrmInfo;
import app.player.model.PlaybackProgress;
import app.ui.base.LifecyclePresenter;
import app.ui.base.LoadingCallback;

import java.util.List;

/**
 * This specifies the contract between View and Presenter.
 */

public class PlaybackContract {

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

    /**
     * What PlaybackPresenter shows through the player screen (VTPlayBackFragment).
     */
    public interface PlaybackView {

        Context getContext();

        void showPlaybackError(String message, String errorCode);

        void hideError();

        void setProgressVisible(boolean isVisible);

        void onErrorResponse(VCErrorResponse response);

        void onLicenseError(VCErrorResponse response);

        void onDrmResponse(DrmInfo drmResponse);

        void fetchAuthToken(boolean update, boolean retry, String profileId);

        void goToLive();

        void setSeekMarkers(List<Long> markers);

        void updateDurationText(int duration);

        void showErrorFragment(int errorCode, boolean isRetry);

        void setKeepScreenOn(boolean keepScreenOn);

        void onPlaybackFailed();

        void onProgressUpdated(long duration, PlaybackProgress playbackProgress);

        void onTimeUpdated(long timeInSec);

        void onUpNextUnavailable(int action);

        void onPlaybackEnded();

        void updateAudioSubtitleButton();

        void onTraysReceived(TrayGroup trayGroup);

        void clearTrays();

        void hideUpNextTray();

        void showPlaybackContent(boolean show);

        void onAssetDetailsLoaded(Asset loadedAsset);

        void onNextAssetLoaded(Asset nextAsset);

        void onPlaybackResponse(Asset playbackAsset);

        void onAccessRequested(String message);
    }

    /**
     * What the player screen asks of PlaybackPresenter.
     */
    public interface Presenter {

        void start();

        void stop();

        void updateProgress();

        void sendHeartbeat(long currentPosition, boolean isExit);

        void subscribeEvents();

        void unsubscribeEvents();

        void onDestroy();

        void onStop();

        EventSource getInteractor();

        void onPlaybackExit();

        void sendVideoRecommendationEventForInterruptedData();

        void resetPlaybackSession();

        void refreshDuration();

        void fetchTrayById(String groupId, String browseType);

        void fetchUpNextAssets(Asset currentAsset);

        void onAssetChanged(Asset asset);

        void fetchAssetById(String assetId);

        void setPlayerListeners();
    }

}
