/*
 * Binds PreviewSeekBar's two SeekBar fields. The constructor finds each one by id under source and
 * stores it on the target. unbind nulls both fields and forgets the target.
 */
package com.quanoza.voottv.ui.widgets;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class PreviewSeekBar_ViewBinding implements Unbinder {
    private PreviewSeekBar target;

    @UiThread
    public PreviewSeekBar_ViewBinding(PreviewSeekBar target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing or its view
        // is not a SeekBar.
        target.mPlayerSeekbar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'mPlayerSeekbar'", SeekBar.class);
        target.mPreviewSeekbar = Utils.findRequiredViewAsType(source, R.id.preview_seekbar, "field 'mPreviewSeekbar'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewSeekBar target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // With target cleared first, a second unbind call throws the exception above.
        this.target = null;

        target.mPlayerSeekbar = null;
        target.mPreviewSeekbar = null;
    }
}
