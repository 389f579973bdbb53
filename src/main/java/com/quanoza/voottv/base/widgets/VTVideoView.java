/*
 * A FrameLayout meant as the common parent for player views. It declares the playback callback
 * contract and hook methods for starting playback, loading a source and releasing. All the hooks
 * have empty bodies, so calling them on this class does nothing.
 */
package com.quanoza.voottv.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base class for player views.
 */
public class VTVideoView extends FrameLayout {

    public VTVideoView(Context context) {
        super(context);
    }

    public VTVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VTVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Callbacks a caller hands to setDataSource to hear about start, pause, completion and error.
     */
    public interface PlaybackListener {
        void onPlayStarted();
        void onPlayPaused();
        void onPlayCompleted();
        void onPlayError();
    }

    public void onPlayStarted() {

    }

    public void setDataSource(String dataSource, PlaybackListener playbackListener) {

    }

    public void release() {

    }

}
