/*
 * A FrameLayout with two SeekBar fields bound by id through ButterKnife. Its only constructor is
 * protected and takes no arguments.
 */
package com.quanoza.voottv.ui.widgets;

import android.widget.FrameLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.quanoza.tv.voot.R;

public class PreviewSeekBar extends FrameLayout {

    @BindView(R.id.player_seekbar)
    SeekBar mPlayerSeekbar;
    @BindView(R.id.preview_seekbar)
    SeekBar mPreviewSeekbar;

    protected PreviewSeekBar() {
        super(null);
    }
}
