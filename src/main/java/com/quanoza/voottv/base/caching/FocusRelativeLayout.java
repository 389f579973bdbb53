/*
 * Scales this layout up when it gains focus and back down when it loses it, and raises its
 * elevation to 1 while focused and drops it to 0 otherwise. Each animation is built lazily through
 * ViewAnimations. The built animation is then reused on later focus changes.
 */
package com.quanoza.voottv.base.caching;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import app.util.ViewAnimations;

/**
 * Custom relative layout for manipulating focused views and handle its
 * animations.
 */
public class FocusRelativeLayout extends RelativeLayout {

  /**
   * Public, so a caller may preset it. While null, the next unfocus builds it instead of starting
   * it.
   */
  public Animation unfocusAnimation;
  public Animation focusAnimation;

  public FocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public FocusRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FocusRelativeLayout(Context context) {
    super(context);
  }

  /**
   * On the first call this only stores what ViewAnimations.scaleBackFromSlight returns.
   * startAnimation runs only on later calls, once the field is non-null.
   */
  private void animateUnfocus() {
    if (unfocusAnimation == null) {
      unfocusAnimation = ViewAnimations.scaleBackFromSlight(this);
    } else {
      startAnimation(unfocusAnimation);
    }
  }

  private void animateFocus() {
    if (focusAnimation == null) {
      focusAnimation = ViewAnimations.scaleUp(this);
    } else {
      startAnimation(focusAnimation);
    }
  }

  @Override
  public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    if (focused) {
      animateFocus();
      // Elevation 1 on focus and 0 on blur lifts the focused layout above siblings at elevation 0.
      ViewCompat.setElevation(this, 1.0F);
    } else {
      animateUnfocus();
      ViewCompat.setElevation(this, 0.0F);
    }
  }
}
