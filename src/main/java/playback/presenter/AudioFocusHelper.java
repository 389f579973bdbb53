/*
 * Requests and gives up audio focus for the player with an AudioFocusRequest, and turns the
 * system's focus changes into calls on a Listener: a short loss pauses (and playback resumes when
 * focus comes back, if it was playing), a loss that allows ducking lowers the volume unless the
 * request asks to pause when ducked, and a permanent loss stops.
 */
package playback.presenter;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusHelper {

    private static final float DUCK_VOLUME = 0.2f;
    private static final float FULL_VOLUME = 1.0f;

    private final AudioManager audioManager;
    private AudioFocusRequest currentRequest;
    private android.media.AudioFocusRequest platformRequest;
    private boolean hasFocus;
    private boolean resumeOnFocusGain;

    public interface Listener {
        boolean isPlaying();

        void setVolume(float volume);

        void pause();

        void play();

        void stop();
    }

    public AudioFocusHelper(Context context) {
        this.audioManager = context != null ? (AudioManager) context.getSystemService(Context.AUDIO_SERVICE) : null;
    }

    public AudioManager.OnAudioFocusChangeListener createFocusListener(final Listener listener) {
        return focusChange -> {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    hasFocus = true;
                    listener.setVolume(FULL_VOLUME);
                    if (resumeOnFocusGain) {
                        resumeOnFocusGain = false;
                        listener.play();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (currentRequest != null && currentRequest.isWillPauseWhenDucked()) {
                        resumeOnFocusGain = listener.isPlaying();
                        listener.pause();
                    } else {
                        listener.setVolume(DUCK_VOLUME);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    hasFocus = false;
                    resumeOnFocusGain = listener.isPlaying();
                    listener.pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    hasFocus = false;
                    resumeOnFocusGain = false;
                    listener.stop();
                    break;
                default:
                    break;
            }
        };
    }

    /** Asks for focus with the request; true when it is granted now. */
    public boolean requestFocus(AudioFocusRequest request) {
        if (audioManager == null || request == null) {
            return false;
        }
        currentRequest = request;
        int result;
        if (Build.VERSION.SDK_INT >= 26) {
            platformRequest = request.buildAudioFocusRequest();
            result = audioManager.requestAudioFocus(platformRequest);
        } else {
            result = audioManager.requestAudioFocus(request.getFocusListener(), AudioManager.STREAM_MUSIC,
                    request.getFocusGainValue());
        }
        hasFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasFocus;
    }

    public boolean hasFocus() {
        return hasFocus;
    }

    public void abandonFocus() {
        if (audioManager == null || currentRequest == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26 && platformRequest != null) {
            audioManager.abandonAudioFocusRequest(platformRequest);
        } else {
            audioManager.abandonAudioFocus(currentRequest.getFocusListener());
        }
        hasFocus = false;
        resumeOnFocusGain = false;
    }
}
