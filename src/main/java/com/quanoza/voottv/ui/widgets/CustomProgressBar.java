/*
 * A RelativeLayout that shows an animated progress image. Each constructor inflates
 * view_progress_bar into this layout and immediately starts the animation on its image through
 * AnimationUtils2, so the indicator runs from creation.
 */
package com.quanoza.voottv.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.utils.AnimationUtils2;

public class CustomProgressBar extends RelativeLayout {

    public CustomProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without the inflater service, the view stays empty and no animation starts.
        if (inflater != null) {
            inflater.inflate(R.layout.view_progress_bar, this);
            ImageView mImgProgress = (ImageView) findViewById(R.id.img_progress);
            AnimationUtils2.startProgressAnimation(mImgProgress);
        }
    }
}
