/*
 * A compound view that inflates a progress layout into itself and keeps its image spinning. All
 * three constructors run the same setup, so it behaves the same whether it is created in code or
 * from XML.
 */
package com.quanoza.voottv.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanoza.tv.voot.R;

import app.util.ViewAnimations;

public class CustomProgressBar extends RelativeLayout {

    public CustomProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context,
                attrs);
        initView(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,
                attrs,
                defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // If the inflater service is unavailable, the view stays empty and no animation starts.
        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        if (inflater != null) {
            inflater.inflate(R.layout.view_progress_bar, this);
            ImageView imgProgress = (ImageView) findViewById(R.id.img_progress);
            // The rotation starts at construction, and nothing in this class ever stops it.
            ViewAnimations.rotateForever(imgProgress);
        }
    }
}
