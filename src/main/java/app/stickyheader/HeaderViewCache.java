/*
 * Supplies sticky header views. Each is built from the HeaderAdapter the first time its header
 * text appears, measured and laid out against the parent, and then returned for every later
 * position with that text until clear is called.
 */
package app.stickyheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.stickyheader.orientation.OrientationProvider;
import app.ui.base.BaseViewHolder;

import java.util.LinkedHashMap;

public class HeaderViewCache implements HeaderViewProvider {
    /**
     * Keyed by header text, so positions that share a text share one view, bound from whichever
     * position asked first.
     */
    public final LinkedHashMap<String, View> viewCache = new LinkedHashMap<>();
    public final HeaderAdapter adapter;
    public final OrientationProvider orientationHelper;

    public HeaderViewCache(final HeaderAdapter adapter, final OrientationProvider orientationHelper) {
        this.adapter = adapter;
        this.orientationHelper = orientationHelper;
    }

    /**
     * Size is fixed when the view is built, so a later change in parent size or header content
     * shows only after clear empties the cache.
     */
    @Override
    @SuppressWarnings("unchecked")
    public View getHeaderView(final RecyclerView parent, final int adapterPosition) {
        final String headerText = adapter.getHeaderText(adapterPosition);
        View header = viewCache.get(headerText);

        if (header == null) {
            final BaseViewHolder holder = adapter.createViewHolder(parent);
            adapter.bindViewHolder(holder, adapterPosition);

            header = holder.itemView;

            // A header with no layout params gets WRAP_CONTENT in both directions, because the
            // measurement below reads its width and height.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                );
            }
            int widthSpec;
            int heightSpec;

            // The axis across the scroll direction is measured EXACTLY at the parent's size; the
            // scroll axis is UNSPECIFIED, so the header takes its natural length there.
            if (orientationHelper.getOrientation(parent) == LinearLayout.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.getWidth(),
                        View.MeasureSpec.EXACTLY
                );
                heightSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.getHeight(),
                        View.MeasureSpec.UNSPECIFIED
                );
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.getWidth(),
                        View.MeasureSpec.UNSPECIFIED
                );
                heightSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.getHeight(),
                        View.MeasureSpec.EXACTLY
                );
            }
            // getChildMeasureSpec removes the parent's padding and applies the header's own
            // params. WRAP_CONTENT in a 1080-wide parent with 40 padding on each side yields at
            // most 1000.
            final int childWidth = ViewGroup.getChildMeasureSpec(
                    widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    header.getLayoutParams().width
            );
            final int childHeight = ViewGroup.getChildMeasureSpec(
                    heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    header.getLayoutParams().height
            );
            header.measure(childWidth, childHeight);
            // Laid out at the origin; the measured size is what getWidth and getHeight later
            // report to StickyHeaderDecoration.
            header.layout(
                    0,
                    0,
                    header.getMeasuredWidth(),
                    header.getMeasuredHeight()
            );
            viewCache.put(headerText, header);
        }
        return header;
    }

    @Override
    public void clear() {
        viewCache.clear();
    }
}
