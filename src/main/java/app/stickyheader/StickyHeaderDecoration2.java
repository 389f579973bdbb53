/*
 * Draws section headers over a RecyclerView and records where each one was drawn, so that touches
 * can be mapped back to a header. The constructor chain fills in defaults: a
 * LinearOrientationProvider, a RectMeasurer, a HeaderDrawer, a HeaderViewCache, and finally a
 * StickyHeaderDecoration built from the same adapter, header provider, orientation and measurer.
 * During onDrawOver each visible child is tested for a section start or an edge header. For each
 * match the helper decoration fills that header's offset rectangle and the drawer paints the
 * header there. The rectangles stay in headerRects, keyed by adapter position, until clearHeaders,
 * and findHeaderPositionAt searches them for hits.
 */
package app.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stickyheader.drawer.HeaderDrawer;
import app.stickyheader.measure.RectMeasurer;
import app.stickyheader.orientation.LinearOrientationProvider;
import app.stickyheader.orientation.OrientationProvider;

/**
 * An {@link RecyclerView.ItemDecoration} that allows the addition of row section
 * headers.
 * <p/>
 * With the default {@link LinearOrientationProvider} this decoration supports
 * {@link androidx.recyclerview.widget.LinearLayoutManager} only and should not be used
 * with other {@link RecyclerView.LayoutManager}s.
 */
public class StickyHeaderDecoration2 extends RecyclerView.ItemDecoration {
    /**
     * Used in onDrawOver only to skip drawing when it reports zero items.
     */
    public final HeaderAdapter adapter;
    public final HeaderViewProvider headerProvider;
    public final OrientationProvider orientation;
    public final HeaderDrawer drawer;
    public final RectMeasurer decorationHelper;
    /**
     * Does the section-start, edge and offset calculations; this class only walks the children and
     * delegates to it.
     */
    public final StickyHeaderDecoration decoration;
    /**
     * May be null, in which case every rectangle hit counts as a header in findHeaderPositionAt.
     */
    public final HeaderPredicate predicate;

    /**
     * Last drawn bounds per adapter position. Entries are reused across frames and only
     * clearHeaders removes them, so a position that has scrolled away keeps its last rectangle.
     */
    public final SparseArray<Rect> headerRects = new SparseArray<>();

    /**
     * Scratch rectangle overwritten by every computeHeaderBounds call, so layout passes allocate
     * nothing.
     */
    public final Rect tempRect = new Rect();

    /**
     * Creates a new sticky header decoration without a header predicate.
     */
    public StickyHeaderDecoration2(HeaderAdapter adapter) {
        // A null predicate makes every recorded header rectangle count as a hit.
        this(adapter, new LinearOrientationProvider(), new RectMeasurer(), null);
    }

    public StickyHeaderDecoration2(HeaderAdapter adapter, HeaderPredicate sectionPredicate) {
        this(adapter, new LinearOrientationProvider(), new RectMeasurer(), sectionPredicate);
    }

    /**
     * Creates a new sticky header decoration
     *
     * @param adapter The adapter which provides the headers.
     */
    public StickyHeaderDecoration2(HeaderAdapter adapter,
                                   OrientationProvider orientation,
                                   RectMeasurer helper,
                                   HeaderPredicate sectionPredicate) {
        // The drawer and the view cache built here share one orientation provider, so measuring
        // and clipping agree on the list's axis.
        this(adapter,
                orientation,
                helper,
                new HeaderDrawer(orientation),
                new HeaderViewCache(adapter, orientation),
                sectionPredicate);
    }

    public StickyHeaderDecoration2(HeaderAdapter adapter,
                                   OrientationProvider orientation,
                                   RectMeasurer helper,
                                   HeaderDrawer drawer,
                                   HeaderViewProvider headerProvider,
                                   HeaderPredicate predicate) {
        // Builds the StickyHeaderDecoration from the same header provider and measurer, so offsets
        // are computed for the same header views that the drawer paints.
        this(adapter,
                drawer,
                orientation,
                helper,
                headerProvider,
                new StickyHeaderDecoration(adapter, headerProvider, orientation, helper),
                predicate);
    }

    public StickyHeaderDecoration2(HeaderAdapter adapter,
                                   HeaderDrawer drawer,
                                   OrientationProvider orientation,
                                   RectMeasurer helper,
                                   HeaderViewProvider headerProvider,
                                   StickyHeaderDecoration decoration,
                                   HeaderPredicate predicate) {
        this.adapter = adapter;
        this.headerProvider = headerProvider;
        this.orientation = orientation;
        this.drawer = drawer;
        this.decorationHelper = helper;
        this.decoration = decoration;
        this.predicate = predicate;
    }

    /**
     * Measures the header's margins into tempRect and reserves the header's size plus margins in
     * outRect along the given orientation.
     */
    private void computeHeaderBounds(Rect outRect, View header,
                                     int orientation) {
        decorationHelper.measureMargins(this.tempRect, header);
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = header.getHeight() + tempRect.top + tempRect.bottom;
        } else {
            outRect.left = header.getWidth() + tempRect.left + tempRect.right;
        }
    }

    /**
     * Finds the header view for the provided position.
     *
     * @param parent   Recyclerview containing all the list items
     * @param position position for which we want a header view
     */
    public View getHeaderView(RecyclerView parent, int position) {
        return headerProvider.getHeaderView(parent, position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // Items that are being removed or are not yet bound have no adapter position.
        if (position == RecyclerView.NO_POSITION) {
            // can't find the item, therefore the decoration shouldn't be drawn
            return;
        }
        boolean reverseLayout = orientation.isReverseLayout(parent);
        // The reverse flag is passed so that the section-start test follows the direction in which
        // items are laid out.
        boolean hasNewHeader = decoration.isSectionStart(position, reverseLayout);
        if (hasNewHeader) {
            View header = getHeaderView(parent, position);
            int orientation = this.orientation.getOrientation(parent);
            computeHeaderBounds(outRect, header, orientation);
        }
    }

    /**
     * Scans the recorded rectangles in ascending key order, and the first one that contains the
     * point and passes the predicate wins, so overlapping rectangles resolve to the lowest
     * position. Example: with rectangles at positions 0 and 5 and a point inside only the one for
     * 5, the result is 5; if the predicate rejects 5, the result is -1. Before the first draw, or
     * after clearHeaders, every point gives -1.
     */
    public int findHeaderPositionAt(int x, int y) {
        for (int i = 0; i < headerRects.size(); i++) {
            if (headerRects.get(headerRects.keyAt(i)).contains(x, y)) {
                int position = headerRects.keyAt(i);
                if (predicate == null || predicate.isHeaderPosition(position)) {
                    return position;
                }
            }
        }
        return -1;
    }

    /**
     * Clears in memory cached headers
     */
    public void clearHeaders() {
        // Clearing both the views and the rectangles keeps hit tests from matching headers that
        // are no longer drawn, until the next onDrawOver records new ones.
        headerProvider.clear();
        headerRects.clear();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final int count = parent.getChildCount();
        // Nothing is drawn for an empty adapter or before any children are laid out.
        if (count <= 0 || adapter.getItemCount() <= 0) {
            return;
        }

        // Children are drawn in layout order, so a later child's header paints over an earlier
        // one's where they overlap.
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            final View child = parent.getChildAt(layoutPos);
            final int adapterPos = parent.getChildAdapterPosition(child);
            // Children without an adapter position are skipped instead of aborting the whole pass.
            if (adapterPos == RecyclerView.NO_POSITION) {
                continue;
            }

            final int orientation = this.orientation.getOrientation(parent);
            // A child whose header sits at the list edge gets a sticky header even in the middle
            // of a section; otherwise only section starts get one.
            final boolean headerAtEdge = decoration.isHeaderAtEdge(child, orientation, adapterPos);
            final boolean hasStickyHeader = headerAtEdge
                    || decoration.isSectionStart(adapterPos, this.orientation.isReverseLayout(parent));
            if (hasStickyHeader) {
                View header = headerProvider.getHeaderView(parent, adapterPos);
                Rect headerOffsets = headerRects.get(adapterPos);
                // The rectangle already stored for this position is reused, so no allocation
                // happens per frame and hit tests see this frame's bounds.
                if (headerOffsets == null) {
                    headerOffsets = new Rect();
                    headerRects.put(adapterPos, headerOffsets);
                }

                // Offsets are written into the stored rectangle before drawing, so the drawn
                // position and the hit-test rectangle are the same object.
                decoration.getHeaderOffsets(headerOffsets, parent, header, child, headerAtEdge);
                drawer.drawHeader(parent, c, header, headerOffsets);
            }
        }
    }
}
