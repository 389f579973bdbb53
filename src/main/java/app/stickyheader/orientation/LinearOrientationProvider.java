/*
 * Reads the orientation and the reverse-layout flag from the RecyclerView's LinearLayoutManager on
 * every call, with no caching, so changes to the manager are seen at once. Both queries throw
 * IllegalStateException when a different layout manager is attached, or none at all.
 */
package app.stickyheader.orientation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Determines if the RecyclerView uses a vertical or horizontal LinearLayoutManager
 * and in what direction the list is ordered
 */
public class LinearOrientationProvider implements OrientationProvider {


    private void requireLinearLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // instanceof is false for null, so a missing layout manager throws here too.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
        }
    }

    @Override
    public int getOrientation(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        requireLinearLayoutManager(layoutManager);
        return ((LinearLayoutManager) layoutManager).getOrientation();
    }

    @Override
    public boolean isReverseLayout(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        requireLinearLayoutManager(layoutManager);
        return ((LinearLayoutManager) layoutManager).getReverseLayout();
    }
}
