/*
 * Paints one header view onto a canvas at given offsets, clipped to the list's padded area when
 * the layout manager clips to padding. drawHeader saves the canvas, optionally clips, translates
 * to the offsets' left and top, draws, and restores, so no clip or translation carries over to
 * later drawing. The clip rectangle is rebuilt into a reused field on each call.
 */
package app.stickyheader.drawer;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stickyheader.measure.RectMeasurer;
import app.stickyheader.orientation.OrientationProvider;

/**
 * A helper class to draw sticky headers onto a canvas.
 *
 * @see #HeaderDrawer(OrientationProvider)
 */
public class HeaderDrawer {
    public final OrientationProvider orientation;
    public final RectMeasurer decorationHelper;
    /**
     * Overwritten on every clipped draw and holds no state between calls.
     */
    public final Rect clipBounds = new Rect();

    /**
     * Creates a new {@link HeaderDrawer}.
     *
     * @param orientation Used to orient the list items.
     */
    public HeaderDrawer(OrientationProvider orientation) {
        this(orientation, new RectMeasurer());
    }


    public HeaderDrawer(OrientationProvider orientation, RectMeasurer helper) {
        this.orientation = orientation;
        this.decorationHelper = helper;
    }

    /**
     * Measures into bounds first so that the measured right or bottom value can be read back, then
     * overwrites bounds with the padded area. The arguments are evaluated before set runs, so
     * bounds.right and bounds.bottom still hold the measured values. Example: a vertical list 1080
     * wide with no padding and a measured right of 16 gets a clip right edge of 1064.
     */
    private void calculateHeaderBounds(Rect bounds, RecyclerView parent, View header) {
        decorationHelper.measureMargins(bounds, header);

        int orientation = this.orientation.getOrientation(parent);
        // Vertical lists trim the measured amount from the right edge, and horizontal lists trim
        // it from the bottom.
        if (orientation == LinearLayoutManager.VERTICAL) {
            bounds.set(parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight() - bounds.right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            bounds.set(parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight(),
                    parent.getHeight() - parent.getPaddingBottom() - bounds.bottom);
        }
    }

    /**
     * Draw the header onto the canvas c
     *
     * @param parent   list the header belongs to
     * @param c        canvas to draw onto
     * @param header   header to draw on the canvas
     * @param position offsets whose left and top edges place the header
     */
    public void drawHeader(RecyclerView parent, Canvas c, View header, Rect position) {
        c.save();

        // Assumes a layout manager is attached.
        if (parent.getLayoutManager().getClipToPadding()) {
            calculateHeaderBounds(clipBounds, parent, header);
            c.clipRect(clipBounds);
        }

        // Translate canvas to where the header needs to be drawn
        c.translate(position.left, position.top);

        // Draw header within the bounds of the canvas
        header.draw(c);

        // Pairs with the save above, undoing both the clip and the translation.
        c.restore();
    }
}
