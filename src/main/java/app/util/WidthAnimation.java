/*
 * Animates a view's layout width from its width at construction to a target width, setting the
 * layout params on each frame and requesting a new layout.
 */
package app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class WidthAnimation extends Animation {

    public final int targetWidth;
    public final int startWidth;
    public View view;

    public WidthAnimation(View view, int width) {
        this.view = view;
        this.targetWidth = width;
        // The start width is read here, so a view that has not been laid out yet starts from 0.
        startWidth = view.getWidth();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation, e.g. from 100 to 300 at interpolatedTime 0.25 gives 150.
        int newWidth = (int) (startWidth + (targetWidth - startWidth) * interpolatedTime);
        view.getLayoutParams().width = newWidth;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
