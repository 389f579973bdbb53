/*
 * Shows a list of filter options as rows with a label and a tick mark, with the row width chosen
 * by isLanguage. Clicking a row toggles that option, rebinds the row, applies the rule that "All"
 * and the specific filters exclude each other, and then reports the option to the listener. The
 * holder is an inner class, so it shares the adapter's items, filterType and context. context is
 * captured only when a holder is created, and the "All" handling needs it.
 */
package com.quanoza.voottv.signInRegister.language;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.asset.model.OptionItem;
import app.util.AppUtils;
import app.util.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class VTFilterAdapter extends RecyclerView.Adapter<VTFilterAdapter.LanguageViewHolder> {
    /**
     * The adapter owns this list and setItems refills it in place, so it is never replaced.
     */
    public List<OptionItem> items;
    public OnFilterSelectedListener listener;
    /**
     * Null until the first holder is created, and handleFilterSelection does nothing while it is
     * null.
     */
    public Context context;
    /**
     * Set only by the two-argument constructor; when false, rows get the genre width.
     */
    public boolean isLanguage;
    /**
     * Matched case-insensitively against "sbu" in bind; any other value, including null, leaves
     * option names unchanged.
     */
    public String filterType;

    public VTFilterAdapter(OnFilterSelectedListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
    }

    public VTFilterAdapter(OnFilterSelectedListener listener, boolean isLanguage) {
        this.listener = listener;
        items = new ArrayList<>();
        this.isLanguage = isLanguage;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Copies the contents, so the caller's list is not kept; the argument must be non-null, and no
     * change notification is sent, so the caller has to refresh the adapter.
     */
    public void setItems(List<OptionItem> items) {
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Appends without notifying the adapter.
     */
    public void addItem(OptionItem optionItem) {
        if (items != null) {
            items.add(optionItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        // position must lie within items.
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured here for later use in handleFilterSelection.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_filter_row, parent, false);
        if (itemView != null) {
            // Inflating with the parent but not attaching gives the row layout params from the
            // parent, and this cast relies on those being margin params; only the width is
            // overridden and the height stays as inflated.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            if (isLanguage) {
                layoutParams.width = itemView.getResources().getDimensionPixelSize(R.dimen.language_item_width);
            } else {
                layoutParams.width = itemView.getResources().getDimensionPixelSize(R.dimen.genre_item_width);
            }
        }
        return new LanguageViewHolder(itemView, listener);
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    /**
     * Non-static, so it reads the adapter's items, filterType and context and can call
     * notifyItemChanged and notifyDataSetChanged.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.language_name)
        public VTTextView mLanguageName;

        @BindView(R.id.tick_image)
        public ImageView mTickImage;

        /**
         * Shadows the superclass itemView with the same view.
         */
        public View itemView;
        public OptionItem optionItem;
        public OnFilterSelectedListener listener;

        public LanguageViewHolder(View itemView, OnFilterSelectedListener listener) {
            super(itemView);
            this.itemView = itemView;
            // Must run before bind so that mLanguageName and mTickImage are set.
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        /**
         * Builds the label from the option text and its native value: text "A" with native value
         * "B" shows "A | B", and text "A" with no native value shows just "A".
         */
        public void bind(OptionItem option) {
            this.optionItem = option;
            if (optionItem != null) {
                if (!TextUtils.isEmpty(optionItem.getText())) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String name = optionItem.getText();
                    // For "sbu" filters the configured label replaces the raw text, unless the
                    // lookup returns an empty result.
                    if ("sbu".equalsIgnoreCase(filterType)) {
                        String nameToDisplay = ConfigManager.getInstance().getSbuLabel(name);
                        if (!TextUtils.isEmpty(nameToDisplay)) {
                            name = nameToDisplay;
                        }
                    }
                    stringBuilder.append(name);
                    if (!TextUtils.isEmpty(optionItem.getNativeVal())) {
                        stringBuilder.append(" | ").append(optionItem.getNativeVal());
                    }
                    mLanguageName.setText(stringBuilder.toString());
                } else {
                    // Empty option text clears the label even if a native value exists.
                    mLanguageName.setText("");
                }
                if (optionItem.isSelected()) {
                    mTickImage.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the tick's space, so labels stay aligned
                    // whether or not a row is selected.
                    mTickImage.setVisibility(View.INVISIBLE);
                }

                // Non-clickable options never take clicks, and a sort option that is already
                // selected can't be clicked, so it can't be toggled off.
                if (optionItem.isNotClickable() || (optionItem.isSortOption() && optionItem.isSelected())) {
                    itemView.setClickable(false);
                } else {
                    itemView.setClickable(true);
                }
                if (itemView != null) {
                    // The row's selected state follows the option.
                    this.itemView.setSelected(this.optionItem.isSelected());
                }
            }
        }

        // Picking a specific filter deselects "All"; picking "All" deselects every other filter.
        private void handleFilterSelection() {
            // Only filter options take part; sort and other options skip this rule.
            if (optionItem != null && optionItem.isFilterOption()) {
                if (context != null) {
                    if (AppUtils.isListNotEmpty(items)) {
                        // "All" is recognised by comparing the display text, case-insensitively,
                        // with the localized filter_dialog_all string.
                        if (!optionItem.getText().equalsIgnoreCase(context.getString(R.string.filter_dialog_all))) {
                            for (OptionItem option : items) {
                                if (option.getText().equalsIgnoreCase(context.getString(R.string.filter_dialog_all))) {
                                    if (option.isSelected()) {
                                        option.setSelected(false);
                                        // Refreshes only position 0, which is where the "All" row
                                        // is expected to be.
                                        notifyItemChanged(0);
                                        if (listener != null) {
                                            // The listener hears about "All" being deselected
                                            // before onClick reports the clicked option.
                                            listener.onFilterSelected(option);
                                        }
                                    }
                                    // Stops at the first "All" row, whether or not it was
                                    // selected.
                                    break;
                                }
                            }

                        } else {
                            // Clicking "All" always leaves it selected: if it was already
                            // selected, onClick first toggles it off, and this loop sets it back
                            // on while clearing every other option.
                            for (OptionItem option : items) {
                                if (option.getText().equalsIgnoreCase(context.getString(R.string.filter_dialog_all))) {
                                    option.setSelected(true);
                                } else {
                                    option.setSelected(false);
                                }
                            }
                            // Many rows may change here, so the whole list is refreshed; the
                            // listener is not told about the options cleared in this loop.
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (optionItem != null) {
                // The toggle and rebind happen before handleFilterSelection, so that method sees
                // the new selection state.
                optionItem.setSelected(!optionItem.isSelected());
                bind(optionItem);
                handleFilterSelection();
                if (listener != null) {
                    // The clicked option is always reported last, after any deselection of "All".
                    listener.onFilterSelected(optionItem);
                }
            }
        }
    }

    /**
     * Receives every option whose selection changes through a click, and also the "All" option
     * when choosing a specific filter deselects it.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(OptionItem item);
    }
}
