/*
 * Drives a row of filter and sort cards. The adapter keeps a list of Asset items and inflates one
 * card per item. Each holder shows either a sort summary or a filter summary, depending on what
 * the asset carries. During binding the card view is given a tag that marks its kind. On a click,
 * the holder reads that tag to set an event type on the asset, then passes the asset and its
 * position to the listener. Focus changes report only the position, so a card must be bound before
 * its click carries a meaningful type.
 */
package com.quanoza.voottv.viewall;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.asset.model.Asset;
import app.asset.model.FilterItem;
import app.util.AppUtils;
import app.util.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class VTGridFilterAdapter extends RecyclerView.Adapter<VTGridFilterAdapter.LanguageViewHolder> {

    /**
     * The adapter owns this list, and setItems copies into it rather than keeping the caller's
     * list.
     */
    public List<Asset> items;
    public FilterActionListener listener;

    public VTGridFilterAdapter(FilterActionListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Replaces the contents in place and does not notify the adapter, so callers must refresh it
     * themselves. A null list fails in addAll.
     */
    public void setItems(List<Asset> list) {
        if(items != null) {
            items.clear();
            items.addAll(list);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_card, parent, false);
        LanguageViewHolder languageViewHolder = new LanguageViewHolder(view, listener);
        return languageViewHolder;
    }

    /**
     * Redraws only the one changed card. It does nothing when the list is empty, and otherwise
     * position must be inside the list.
     */
    public void updateItem(int position, Asset asset) {
        if (AppUtils.isListNotEmpty(items)) {
            items.set(position, asset);
            notifyItemChanged(position);
        }
    }

    public interface FilterActionListener {
        void onItemClicked(Asset asset, int position);

        void onItemFocused(int position);
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnFocusChangeListener {

        @BindView(R.id.filter_key)
        public VTTextView mFilterKey;

        @BindView(R.id.filter_value)
        public VTTextView mFilterValue;


        public FilterActionListener listener;
        public Asset item;
        public View rootView;

        /**
         * Each card view reports its own clicks and focus, so the holder registers itself for both
         * on itemView.
         */
        public LanguageViewHolder(View itemView, FilterActionListener listener) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        /**
         * Shows the filter label, then a summary of the comma-separated selected values. For
         * example, "hindi,tamil,telugu" with the all-option off gives " : hindi + 2", and with it
         * on gives " : " plus the "all" string.
         */
        private void bindFilter(Asset item) {
            FilterItem filterItem = item.getFilter();

            if (filterItem != null) {
                if (mFilterKey != null && !TextUtils.isEmpty(filterItem.getFilterLabel())) {
                    mFilterKey.setText(filterItem.getFilterLabel());
                }
                String value = filterItem.getSelectedValue();
                StringBuilder selectedValue = new StringBuilder();

                if (!TextUtils.isEmpty(value)) {
                    String[] values = value.split(",");
                    if (values != null && values.length > 0) {
                        if(filterItem.isAllOptionSelected()) {
                            selectedValue.append(rootView.getContext().getString(R.string.filter_dialog_all));
                        } else {
                            // Only the first value is shown by name, and the rest are reduced to a
                            // count.
                            String errorSbuValue = values[0];
                            // SBU filters show the configured label in place of the raw value
                            if ("sbu".equalsIgnoreCase(filterItem.getKey())) {
                                // If the config has no label for this value, the raw value is
                                // kept.
                                String valueName = ConfigManager.getInstance().getSbuLabel(errorSbuValue);
                                if (!TextUtils.isEmpty(valueName)) {
                                    errorSbuValue = valueName;
                                }
                            }
                            selectedValue.append(errorSbuValue);
                            if (values.length > 1) {
                                selectedValue.append(" + ");
                                selectedValue.append(values.length - 1);
                            }
                        }
                    }
                }
                if (mFilterValue != null) {
                    // The value view is cleared when nothing was selected, so a blank selection
                    // leaves no stale " : ".
                    if (!TextUtils.isEmpty(selectedValue)) {
                        mFilterValue.setText(" : " + selectedValue.toString());
                    } else {
                        mFilterValue.setText("");
                    }
                }
                // The FilterItem tag is what lets onClick treat this card as a filter card.
                rootView.setTag(filterItem);
            }
        }

        /**
         * Sets the key to the sort text and appends " : " only when a sort is selected. The value
         * shows the first label plus a count of the others. For example, three selected sorts
         * "Newest", "A-Z" and "Popular" give "Newest + 2", and one gives just its label.
         */
        private void bindSort(Asset item) {

            mFilterKey.setText(rootView.getContext().getString(R.string.filter_card_sort_text));

            StringBuilder selectedItem = new StringBuilder();
            if (item != null && AppUtils.isListNotEmpty(item.getSelectedSortItemList())) {
                if (item.getSelectedSortItemList().size() == 1) {
                    selectedItem.append(item.getSelectedSortItemList().get(0).getSortLabel());
                } else if (item.getSelectedSortItemList().size() > 1) {
                    selectedItem.append(item.getSelectedSortItemList().get(0).getSortLabel());
                    selectedItem.append(" + ");
                    selectedItem.append(item.getSelectedSortItemList().size() - 1);
                }
            }

            if (!TextUtils.isEmpty(selectedItem)) {
                mFilterKey.append(" : ");
                mFilterValue.setText(selectedItem.toString());
            } else {
                mFilterValue.setText("");
            }

            // This string tag marks the card as the sort card for onClick.
            rootView.setTag("SortButton");
        }

        /**
         * Sort takes priority, so an asset with a non-empty sort list is drawn as the sort card
         * even if it also has a filter. An asset with neither leaves the views as they were.
         */
        public void bind(Asset item) {
            this.item = item;
            if (item != null && AppUtils.isListNotEmpty(item.getSortList())) {
                bindSort(item);
            } else if (item != null && item.getFilter() != null) {
                bindFilter(item);
            }
        }

        @Override
        public void onClick(View v) {
            if (v != null && item != null) {

                // Event type 3 marks a sort click and 4 a filter click. A card with any other tag
                // keeps its existing event type.
                if ("SortButton".equals(v.getTag())) {
                    item.setEventType(3);
                } else if (v.getTag() instanceof FilterItem) {
                    item.setEventType(4);
                }

                if (listener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                    // still pending layout.
                    listener.onItemClicked(item, getAdapterPosition());
                }
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus is reported; losing focus is ignored.
            if (hasFocus && listener != null) {
                listener.onItemFocused(getAdapterPosition());
            }
        }
    }
}
