package app.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * Small view animations the screens share: show/hide, focus scale, endless spin, slides and the
 * menu (header column) transitions.
 */
public class ViewAnimations {

    public static final float SLIGHT_SCALE = 1.1f;
    public static final long SCALE_DURATION = 150L;
    public static final long ROTATE_DURATION = 1000L;
    public static final float MENU_OPEN_ALPHA = 0.4f;

    public static void setVisibleOrGone(boolean visible, View view) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Scales the view up slightly around its centre and keeps it there; returns the started animation. */
    public static Animation scaleUp(View view) {
        return startScale(view, 1.0f, SLIGHT_SCALE);
    }

    /** Scales a slightly scaled-up view back to its normal size; returns the started animation. */
    public static Animation scaleBackFromSlight(View view) {
        return startScale(view, SLIGHT_SCALE, 1.0f);
    }

    private static Animation startScale(View view, float from, float to) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(SCALE_DURATION);
        animation.setFillAfter(true);
        if (view != null) {
            view.startAnimation(animation);
        }
        return animation;
    }

    /** Spins the view around its centre without end. */
    public static Animation rotateForever(View view) {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(ROTATE_DURATION);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        if (view != null) {
            view.startAnimation(animation);
        }
        return animation;
    }

    public static ObjectAnimator animateTranslationX(View view, long duration, float start, float end) {
        return animateProperty(view, View.TRANSLATION_X.getName(), duration, start, end);
    }

    public static ObjectAnimator animateTranslationY(View view, long duration, float start, float end) {
        return animateProperty(view, View.TRANSLATION_Y.getName(), duration, start, end);
    }

    /** The menu opens over the header column: the column fades back. */
    public static void playMenuOpenTransition(Context context, View view) {
        if (view != null) {
            animateProperty(view, View.ALPHA.getName(), shortDuration(context), view.getAlpha(), MENU_OPEN_ALPHA);
        }
    }

    /** The menu closes: the header column comes back to full opacity. */
    public static void playMenuCloseTransition(Context context, View view) {
        if (view != null) {
            animateProperty(view, View.ALPHA.getName(), shortDuration(context), view.getAlpha(), 1.0f);
        }
    }

    private static long shortDuration(Context context) {
        if (context != null) {
            return context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        }
        return SCALE_DURATION;
    }

    private static ObjectAnimator animateProperty(View view, String property, long duration, float start, float end) {
        if (view == null) {
            return null;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, start, end);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }
}
