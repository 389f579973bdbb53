/*
 * Lets a RecyclerView claim touches that land on sticky headers drawn by StickyHeaderDecoration2.
 * Every intercepted event is fed to a GestureDetector, whose listener reports a single tap-up over
 * a recorded header rectangle. The hit test reads the rectangles the decoration stored on its most
 * recent draw, so results follow the last frame. Interception happens only while a header click
 * listener is set.
 */
package app.stickyheader;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderTouchListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector gestureDetector;
    public final RecyclerView recyclerView;
    public final StickyHeaderDecoration2 stickyDecoration;

    /**
     * While this is null, onInterceptTouchEvent always returns false.
     */
    public OnHeaderClickListener headerClickListener;

    public interface OnHeaderClickListener {
        void onHeaderClick(View header, int position, long headerId);
    }

    public StickyHeaderTouchListener(RecyclerView recyclerView, StickyHeaderDecoration2 decor) {
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureListener());
        this.recyclerView = recyclerView;
        this.stickyDecoration = decor;
    }

    public void setHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        if (headerClickListener != null) {
            // The detector sees every event first so that it can track the whole tap sequence; a
            // true result claims the gesture.
            if (gestureDetector.onTouchEvent(e)) {
                return true;
            } else if (e.getAction() == MotionEvent.ACTION_DOWN
                    && stickyDecoration.findHeaderPositionAt((int) e.getX(), (int) e.getY()) != -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // A double tap makes the detector report true wherever it happens, so it is
            // intercepted even when it is off a header.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // The float coordinates are truncated toward zero before the rectangle lookup.
            int position = stickyDecoration.findHeaderPositionAt((int) event.getX(), (int) event.getY());
            if (position != -1) {
                // Sections have no ids of their own: a header is known by its position.
                headerClickListener.onHeaderClick(stickyDecoration.getHeaderView(recyclerView, position), position, position);
                return true;
            }
            return false;
        }
    }

    public HeaderAdapter getStickyAdapter() {
        // Throws unless the attached adapter implements HeaderAdapter; a null adapter also fails
        // this instanceof check.
        if (!(recyclerView.getAdapter() instanceof HeaderAdapter)) {
            throw new IllegalStateException("A RecyclerView with "
                    + StickyHeaderTouchListener.class.getSimpleName()
                    + " requires a "
                    + HeaderAdapter.class.getSimpleName());
        }
        return (HeaderAdapter) recyclerView.getAdapter();
    }
}
