/*
 * Supplies a header view for an adapter position; clear drops any views it has kept.
 */
package app.stickyheader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface HeaderViewProvider {
    View getHeaderView(RecyclerView parent, int itemPosition);
    void clear();
}
