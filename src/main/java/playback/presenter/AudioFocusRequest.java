/*
 * Holds the settings for an audio focus request as immutable fields and turns them into a platform
 * AudioFocusRequest on API 26 and later. Instances are made through the nested Builder. It can
 * start from a focus gain alone, or copy every field of an existing instance so that one setting
 * changes and the others are kept. Getters expose each field separately, and the attributes are
 * available in both compat and platform form.
 */
package playback.presenter;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.media.AudioAttributesCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds the parameters of an audio focus request. Instances are created through {@link Builder}.
 */

public class AudioFocusRequest {

    /**
     * An AudioManager focus gain constant; it is not checked here and goes straight to the
     * platform builder.
     */
    public final int focusGain;
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /**
     * Handler on which focus changes are delivered; the Builder always sets it together with the
     * listener.
     */
    public final Handler handler;
    /**
     * Stored in compat form so it can be kept on any API level; it is unwrapped only when the
     * platform form is needed.
     */
    public final AudioAttributesCompat audioAttributes;
    public final boolean willPauseWhenDucked;
    public final boolean acceptsDelayedFocusGain;

    public AudioFocusRequest(int focusGain, AudioManager.OnAudioFocusChangeListener focusChangeListener,
                            Handler handler, AudioAttributesCompat audioAttributes,
                            boolean willPauseWhenDucked, boolean acceptsDelayedFocusGain){
        this.focusGain = focusGain;
        this.focusChangeListener = focusChangeListener;
        this.handler = handler;
        this.audioAttributes = audioAttributes;
        this.willPauseWhenDucked = willPauseWhenDucked;
        this.acceptsDelayedFocusGain = acceptsDelayedFocusGain;
    }

    public boolean isAcceptsDelayedFocusGain() {
        return acceptsDelayedFocusGain;
    }

    /**
     * @return the platform {@link AudioAttributes}, or {@code null} if no attributes were set
     */
    @RequiresApi(21)
    public AudioAttributes getAudioAttributes() {
        // unwrap yields the platform object held by the compat wrapper; when no attributes were
        // set, null is returned instead of throwing.
        return this.audioAttributes != null ? (AudioAttributes) this.audioAttributes.unwrap() : null;
    }

    /**
     * @return the {@link AudioAttributesCompat} set on this object
     */
    public AudioAttributesCompat getAudioAttributesCompatInstance() {
        return this.audioAttributes;
    }

    @RequiresApi(26)
    public android.media.AudioFocusRequest buildAudioFocusRequest() {
        // The platform builder rejects an invalid gain and does not accept null attributes,
        // listener or handler. Attributes and a listener must therefore have been set through the
        // Builder before this is called.
        return new android.media.AudioFocusRequest.Builder(this.focusGain)
                .setAudioAttributes(this.getAudioAttributes())
                .setAcceptsDelayedFocusGain(this.acceptsDelayedFocusGain)
                .setWillPauseWhenDucked(this.willPauseWhenDucked)
                .setOnAudioFocusChangeListener(this.focusChangeListener, this.handler)
                .build();
    }

    public Handler getFocusHandler() {
        return this.handler;
    }

    public int getFocusGainValue() {
        return this.focusGain;
    }

    public AudioManager.OnAudioFocusChangeListener getFocusListener() {
        return this.focusChangeListener;
    }

    public boolean isWillPauseWhenDucked() {
        return this.willPauseWhenDucked;
    }

    /**
     * Retained in source only, so the annotation is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FocusGainType {
    }

    /**
     * Fields start at Java defaults until set: no listener, handler or attributes, and both flags
     * false.
     */
    public static final class Builder {

        public int focusGain;
        public AudioManager.OnAudioFocusChangeListener focusChangeListener;
        public Handler handler;
        public AudioAttributesCompat audioAttributes;
        public boolean willPauseWhenDucked;
        public boolean acceptsDelayedFocusGain;

        public Builder(int focusGain){
            this.focusGain = focusGain;
        }

        /**
         * Copies all parameters of an existing {@link AudioFocusHelper}.
         */
        public Builder(@NonNull final AudioFocusRequest audioFocusHelper) {
            // Copies references, so the new builder shares the same listener, handler and
            // attributes objects as the source instance.
            this.focusGain = audioFocusHelper.focusGain;
            this.focusChangeListener = audioFocusHelper.focusChangeListener;
            this.handler = audioFocusHelper.handler;
            this.audioAttributes = audioFocusHelper.audioAttributes;
            this.willPauseWhenDucked = audioFocusHelper.willPauseWhenDucked;
            this.acceptsDelayedFocusGain = audioFocusHelper.acceptsDelayedFocusGain;

        }

        @NonNull public Builder setFocusGain(int focusGainType){
            this.focusGain = focusGainType;
            return this;
        }

        /**
         * Sets the focus listener with a handler on the main looper.
         */
        @NonNull public Builder setFocusListener(@NonNull AudioManager.OnAudioFocusChangeListener focusChangeListener){
            // Focus callbacks then run on the main thread, whichever thread built the request.
            return setFocusListenerWithHandler(focusChangeListener, new Handler(Looper.getMainLooper()));
        }

        @NonNull public Builder setFocusListenerWithHandler(@NonNull AudioManager.OnAudioFocusChangeListener focusChangeListener
                , @NonNull Handler handler){
            // Listener and handler are only ever set together, so they always form a pair.
            this.focusChangeListener = focusChangeListener;
            this.handler = handler;
            return this;
        }

        @NonNull public Builder setAudioAttributes(@NonNull AudioAttributesCompat audioAttributes){
            this.audioAttributes = audioAttributes;
            return this;
        }

        @NonNull public Builder setWillPauseWhenDucked(boolean pausedWhenDucked){
            this.willPauseWhenDucked = pausedWhenDucked; return this;
        }

        @NonNull public Builder setAcceptsDelayedFocusGain(boolean  acceptsDelayedFocusGains){
            this.acceptsDelayedFocusGain = acceptsDelayedFocusGains;
            return this;
        }

        public AudioFocusRequest build() {
            // Nothing is validated here; a missing value only shows up when buildAudioFocusRequest
            // or a caller uses it.
            return new AudioFocusRequest(focusGain, focusChangeListener, handler, audioAttributes,
                    willPauseWhenDucked, acceptsDelayedFocusGain);
        }

    }

}
