/*
 * Abstracts the two layout facts the header code needs: the axis value returned by getOrientation
 * and whether items are laid out in reverse.
 */
package app.stickyheader.orientation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Provides information necessary to orient the items in a list
 */
public interface OrientationProvider {


    int getOrientation(RecyclerView parent);
    boolean isReverseLayout(RecyclerView parent);
}
