/*
 * Null-tolerant helpers that read and set a view's visibility. A null view counts as hidden and is
 * otherwise ignored.
 */
package app.util;

import android.view.View;

public class ViewVisibilityUtils {

    public static int DEFAULT_DURATION = 200;

    /**
     * INVISIBLE and GONE both count as hidden, as does a null view.
     */
    public static boolean isHidden(final View view) {
        return view == null || view.getVisibility() != View.VISIBLE;
    }

    public static void show(final View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the view; false when there is no view to show. */
    public static boolean tryShow(final View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the view also gives up its layout space.
     */
    public static void hide(final View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
