/*
 * Base RecyclerView adapter over a list of assets that subclasses bind to views. It offers list
 * edits that refresh the display, a title, and a selected position that defaults to -1. Stable ids
 * are switched on and taken from each asset's hashCode, so the view can match items across
 * changes. The list is used in place, so edits made through the adapter also change the caller's
 * list.
 */
package playback.presenter;

import androidx.recyclerview.widget.RecyclerView;

import app.asset.model.Asset;
import app.ui.base.BaseViewHolder;

import java.util.Collection;
import java.util.List;

public abstract class CardAdapterBase<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public final List<Asset> items;
    public String title;
    public int selectedPosition = -1;

    public CardAdapterBase(List<Asset> items) {
        this.items = items;
        // RecyclerView does not allow this once observers are registered, which is why it is set
        // in the constructor.
        setHasStableIds(true);
    }


    public Asset getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public void addItem(Asset item) {
        if (items != null) {
            items.add(item);
            // These edits refresh the whole list, unlike setItem, which refreshes a single row.
            notifyDataSetChanged();
        }
    }

    public void addItems(Collection<? extends Asset> items) {
        if (items != null && this.items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void removeItem(Asset item) {
        if (items != null) {
            items.remove(item);
            notifyDataSetChanged();

        }
    }

    public void setItem(Asset item, int position){
        if (items != null){
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    public void clearItems() {
        if (items != null) {
            // Clearing does not notify the adapter; the display updates only when a later change
            // sends a notification.
            items.clear();
        }
    }

    @Override
    public long getItemId(int position) {
        // Two assets with equal hashCodes get the same id.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
