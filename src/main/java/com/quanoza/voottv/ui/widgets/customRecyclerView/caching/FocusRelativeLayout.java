/*
 * Adds a focus effect to a RelativeLayout: gaining focus runs a focus animation from
 * AnimationUtils2 and sets elevation to 1, while losing focus runs an unfocus animation and sets
 * elevation to 0. Each animation is created once and kept in a field for reuse.
 */
package com.quanoza.voottv.ui.widgets.customRecyclerView.caching;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.quanoza.voottv.utils.AnimationUtils2;

public class FocusRelativeLayout extends RelativeLayout {
    private Animation unfocusAnimation;
    private Animation focusAnimation;

    public FocusRelativeLayout(Context context) {
        super(context);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The first call only builds the animation through AnimationUtils2; later calls replay the
     * cached instance on this view.
     */
    private void startUnfocusAnimation() {
        if (unfocusAnimation == null) {
            unfocusAnimation = AnimationUtils2.createUnfocusAnimation(this);
        } else {
            this.startAnimation(unfocusAnimation);
        }
    }

    private void startFocusAnimation() {
        if (focusAnimation == null) {
            focusAnimation = AnimationUtils2.createFocusAnimation(this);
        } else {
            this.startAnimation(focusAnimation);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // The super call runs first so the framework updates its focus state before the animation
        // and elevation change.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            startFocusAnimation();
            ViewCompat.setElevation(this, 1);
        } else {
            startUnfocusAnimation();
            ViewCompat.setElevation(this, 0f);
        }
    }
}
