/*
 * Creates and binds header view holders and supplies the header texts and item count that define
 * sections.
 */
package app.stickyheader;

import android.view.ViewGroup;

import app.ui.base.BaseViewHolder;

public interface HeaderAdapter<VH extends BaseViewHolder> {
    VH createViewHolder(ViewGroup parent);

    void bindViewHolder(VH holder, int position);

    String getHeaderText(int itemPosition);

    int getItemCount();

}
