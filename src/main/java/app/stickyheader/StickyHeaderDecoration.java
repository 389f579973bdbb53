/*
 * Computes where a sticky section header is drawn over a RecyclerView. getHeaderOffsets is the
 * entry point: calculateHeaderRect pins the header just before its child or against the padded
 * edge. When headerHasChanged is set, isHeaderPushed checks whether the next section's header has
 * reached it, and if so applyPushOffset slides it away. Section boundaries come from HeaderAdapter
 * header texts, views from HeaderViewProvider, and orientation and reverse flags from
 * OrientationProvider. Margins go into two shared scratch rectangles that each method overwrites,
 * so calls on one instance must not interleave.
 */
package app.stickyheader;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.stickyheader.measure.RectMeasurer;
import app.stickyheader.orientation.OrientationProvider;

/**
 * Calculates where sticky headers are placed for grid and linear layouts.
 * Supports orientation by injecting a specific {@link OrientationProvider}.
 * Creation and binding of the header views is delegated to a {@link HeaderAdapter}.
 */
public class StickyHeaderDecoration {
    public final HeaderViewProvider headerProvider;
    public final HeaderAdapter adapter;
    public final OrientationProvider orientationHelper;
    /**
     * Scratch rectangle filled by rectMeasurer with a header's margins; its contents hold only
     * until the next measurement.
     */
    public final Rect scratchRect = new Rect();
    /**
     * Holds the current header's margins while scratchRect holds the next header's margins.
     */
    public final Rect childMargins = new Rect();
    public final RectMeasurer rectMeasurer;

    public StickyHeaderDecoration(final HeaderAdapter adapter, final HeaderViewProvider headerProvider, final OrientationProvider orientationProvider, final RectMeasurer rectMeasurer) {
        this.adapter = adapter;
        this.headerProvider = headerProvider;
        this.orientationHelper = orientationProvider;
        this.rectMeasurer = rectMeasurer;
    }

    /**
     * Walks visible children from the leading side and returns the first one that isOverlapping
     * rejects: a child of another section, or one whose leading edge lies past the header. Returns
     * null if no child qualifies.
     */
    private View findChildBelowHeader(final RecyclerView parent, final View header) {
        final boolean layoutBeginsAtDefaultSide = orientationHelper.isReverseLayout(parent);

        // Always start from the view on the leading side, depending on the layout's direction
        // it's either the first or the last child in the list of visible views
        final int step = layoutBeginsAtDefaultSide ? -1 : 1;
        final int from = layoutBeginsAtDefaultSide ? parent.getChildCount() - 1 : 0;

        for (int i = from; i >= 0 && i <= parent.getChildCount() - 1; i += step) {
            final View child = parent.getChildAt(i);
            if (isOverlapping(parent, child, header,
                    orientationHelper.getOrientation(parent)) == false) {
                return child;
            }
        }
        return null;
    }

    /**
     * getClipLeft and getClipTop give the padding when clipToPadding is on and 0 otherwise; a
     * header is never placed closer to the edge than this.
     */
    private int getClipLeft(final RecyclerView parent) {
        return parent.getLayoutManager().getClipToPadding()
                ? parent.getPaddingLeft() : 0;
    }

    private int getClipTop(final RecyclerView parent) {
        return parent.getLayoutManager().getClipToPadding()
                ? parent.getPaddingTop() : 0;
    }

    private boolean isInvalidPosition(final int itemPosition) {
        return itemPosition < 0 || itemPosition >= adapter.getItemCount();
    }

    /**
     * Vertically the header sits just above the child, offset by the child's top margin and the
     * header's bottom margin, but never above the clipped top plus the header's top margin.
     * Example: child top 300, child top margin 10, header height 50, header margins 5 and 5, clip
     * top 16 gives max(235, 21) = 235; child top 40 gives max(-25, 21) = 21, so the header sticks.
     */
    private void calculateHeaderRect(
            final Rect outRect, final RecyclerView parent, final View header, final View child,
            final int orientation) {
        rectMeasurer.measureMargins(scratchRect, header);
        final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();

        int left = 0;
        int top = 0;

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginParams =
                    (ViewGroup.MarginLayoutParams) layoutParams;
            left = marginParams.leftMargin;
            top = marginParams.topMargin;
        }

        if (orientation == LinearLayout.VERTICAL) {
            left = child.getLeft() - left + scratchRect.left;
            top = Math.max(
                    child.getTop() - top - header.getHeight() - scratchRect.bottom,
                    getClipTop(parent) + scratchRect.top);
        } else {
            // Horizontally the left edge is the child's left minus the child's left margin, the
            // header's width and the header's right margin, kept no further left than the clipped
            // left plus the header's left margin.
            left = Math.max(
                    child.getLeft() - left - header.getWidth() - scratchRect.right,
                    getClipLeft(parent) + scratchRect.left);
            top = child.getTop() - top + scratchRect.top;
        }

        outRect.set(left, top, left + header.getWidth(), top + header.getHeight());
    }

    /**
     * True when the first child below the header starts a new section and the space that section's
     * header needs, with its margins, would reach into the current header. A child with no adapter
     * position, or at position 0, never pushes.
     */
    private boolean isHeaderPushed(final RecyclerView parent, final View header) {
        final View child = findChildBelowHeader(parent, header);
        final int childAdapterPosition = parent.getChildAdapterPosition(child);

        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        final boolean layoutBeginsAtDefaultSide = orientationHelper.isReverseLayout(parent);

        if (childAdapterPosition > 0 && isSectionStart(childAdapterPosition, layoutBeginsAtDefaultSide)) {
            final View nextHeader = headerProvider.getHeaderView(parent, childAdapterPosition);
            rectMeasurer.measureMargins(scratchRect, nextHeader);
            rectMeasurer.measureMargins(childMargins, header);

            if (orientationHelper.getOrientation(parent) == LinearLayout.VERTICAL) {
                return child.getTop() - scratchRect.bottom - nextHeader.getHeight() - scratchRect.top <
                        parent.getPaddingTop() + header.getBottom() + childMargins.top +
                                childMargins.bottom;
            } else {
                return child.getLeft() - scratchRect.right - nextHeader.getWidth() - scratchRect.left <
                        parent.getPaddingLeft() + header.getRight() + childMargins.left +
                                childMargins.right;
            }
        }
        return false;
    }

    /**
     * Returns false for a child without a position or in another section. The section test
     * compares View identity, so headerProvider must return one instance per section, as
     * HeaderViewCache does per header text. Otherwise the child overlaps when its leading edge,
     * minus its margin, lies before the clipped edge plus the header's trailing edge and margins.
     */
    private boolean isOverlapping(
            final RecyclerView parent, final View child, final View header, final int orientation) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        rectMeasurer.measureMargins(scratchRect, header);
        boolean hasOverlappingRendering = false;

        final int childAdapterPosition = parent.getChildAdapterPosition(child);
        if (childAdapterPosition == RecyclerView.NO_POSITION ||
                headerProvider.getHeaderView(parent, childAdapterPosition) != header) {
            return false;
        }

        if (orientation == LinearLayout.VERTICAL) {
            hasOverlappingRendering =
                    child.getTop() - lp.topMargin <
                            getClipTop(parent) + header.getBottom() + scratchRect.bottom +
                                    scratchRect.top;
        } else {
            hasOverlappingRendering =
                    child.getLeft() - lp.leftMargin <
                            getClipLeft(parent) + header.getRight() + scratchRect.right +
                                    scratchRect.left;
        }
        return hasOverlappingRendering;
    }

    /**
     * shadowTop is the room left between the next header's slot and the current header. Example:
     * no padding or margins, child top 80 and both headers 50 high gives 80-50-50 = -20, which is
     * below 0, so the header moves up by 20.
     */
    private void applyPushOffset(final RecyclerView parent, final int orientation,
                                 final Rect outRect, final View header, final View child, final View nextHeader) {
        rectMeasurer.measureMargins(scratchRect, nextHeader);
        rectMeasurer.measureMargins(childMargins, header);

        if (orientation == LinearLayout.VERTICAL) {
            final int topDecorationSpace =
                    getClipTop(parent) + childMargins.top + childMargins.bottom;
            final int shadowTop =
                    child.getTop() - nextHeader.getHeight() - scratchRect.bottom - scratchRect.top -
                            header.getHeight() - topDecorationSpace;

            if (shadowTop < topDecorationSpace) {
                outRect.top += shadowTop;
            }
        } else {
            final int leftDecorationSpace =
                    getClipLeft(parent) + childMargins.left + childMargins.right;
            final int shadowLeft =
                    child.getLeft() - nextHeader.getWidth() - scratchRect.right - scratchRect.left -
                            header.getWidth() - leftDecorationSpace;

            if (shadowLeft < leftDecorationSpace) {
                outRect.left += shadowLeft;
            }
        }
    }

    /**
     * A position with non-empty header text starts a section when it is first in layout direction
     * (the last index when reversed, otherwise 0) or its preceding neighbour's text differs,
     * ignoring case. With texts A, A, B and no reversal, position 2 starts a section and position
     * 1 does not; an out-of-range neighbour counts as empty text.
     */
    public boolean isSectionStart(final int itemPosition, final boolean layoutBeginsAtDefaultSide) {
        if (isInvalidPosition(itemPosition)) {
            return false;
        }
        final String currentHeaderText = adapter.getHeaderText(itemPosition);
        if (TextUtils.isEmpty(currentHeaderText)) {
            return false;
        }
        final String previousHeaderText = !isInvalidPosition(
                itemPosition + (layoutBeginsAtDefaultSide ? 1 : -1)) ?
                adapter.getHeaderText(itemPosition + (layoutBeginsAtDefaultSide ? 1 : -1)) :
                "";

        // It's a new section if it's the first item we want to show or a view with a different
        // header
        return itemPosition == (layoutBeginsAtDefaultSide ? adapter.getItemCount() - 1 : 0) ||
                !currentHeaderText.equalsIgnoreCase(previousHeaderText);
    }

    /**
     * True when the header's leading edge, minus its margin, is at or before 0 and the item has
     * header text.
     */
    public boolean isHeaderAtEdge(final View header, final int orientation, final int itemPosition) {
        rectMeasurer.measureMargins(scratchRect, header);
        final int topY = orientation == LinearLayout.VERTICAL ?
                header.getTop() - scratchRect.top : header.getLeft() - scratchRect.left;
        return !(topY > 0 || TextUtils.isEmpty(adapter.getHeaderText(itemPosition)));
    }

    /**
     * The push check runs only when the caller passes headerHasChanged; otherwise the rectangle
     * from calculateHeaderRect is used as it is.
     */
    public void getHeaderOffsets(final Rect outRect, final RecyclerView parent, final View header,
                                 final View child, final boolean headerHasChanged) {
        final int orientation = orientationHelper.getOrientation(parent);

        this.calculateHeaderRect(outRect, parent, header, child, orientation);

        if (headerHasChanged && isHeaderPushed(parent, header)) {
            final View headerBelow = findChildBelowHeader(parent, header);
            final int firstChildBelowAdapterPosition = parent.getChildAdapterPosition(headerBelow);

            final View nextHeader = headerProvider.getHeaderView(parent, firstChildBelowAdapterPosition);

            this.applyPushOffset(parent, orientationHelper.getOrientation(parent), outRect, header, headerBelow, nextHeader);
        }
    }
}
