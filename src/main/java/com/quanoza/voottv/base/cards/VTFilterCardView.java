/*
 * A category-screen button that shows a key and value pair for either the sort choice or a filter
 * choice. setData picks the mode: a non-empty sort list selects sort text, otherwise the asset's
 * FilterItem is used. Each mode shortens multiple selections to the first entry plus a count of
 * the rest. Each mode also stores a tag on the view: the string "SortButton" or the FilterItem
 * itself. Focus changes on the card restyle the layout background and the alpha of the layout and
 * key text.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.cards.BaseCardView;
import app.asset.model.Asset;
import app.asset.model.FilterItem;
import app.util.AppUtils;

/**
 * This implements the layout for Filter Button on Category Screen.
 * Alpha & Background of the Selector is changed accordingly through this class
 **/
public class VTFilterCardView extends BaseCardView {

    /**
     * Binding from inflateLayout, released through unbind.
     */
    public Unbinder unbinder;

    @BindView(R.id.filter_lay)
    public LinearLayout mFilterBtn;

    @BindView(R.id.filter_key)
    public VTTextView mFilterKey;

    @BindView(R.id.filter_value)
    public VTTextView mFilterValue;

    public VTFilterCardView(Context context) {
        super(context);
        inflateLayout(context);
    }

    /**
     * Method for setting text to filter button on Category Screen.
     * Shows the selected filter values in "Filter_Name : Value1 + <remaining count>" format.
     */
    private void setFilterButtonText(Asset data) {
        // Nothing is changed when the asset has no FilterItem, so the card keeps its previous text
        // and tag.
        FilterItem filterItem = data.getFilter();
        if (filterItem != null) {
            // An empty label leaves the key text as it was.
            if (mFilterKey != null && !TextUtils.isEmpty(filterItem.getFilterLabel())) {
                mFilterKey.setText(filterItem.getFilterLabel());
            }
            final String selectedValue = filterItem.getSelectedValue();
            final StringBuilder stringBuilder = new StringBuilder();
            // With several comma-separated values, for example "Hindi,Tamil,Telugu", the value
            // becomes "Hindi + 2". When every option is selected, the filter_dialog_all string is
            // shown instead. A value with no comma is shown unchanged.
            if (selectedValue.contains(",")) {
                String[] filterarray = selectedValue.split(",");
                // A value such as "," splits into an empty array, so the length check keeps
                // filterarray[0] from being read out of range.
                if (filterarray != null && filterarray.length > 0) {
                    if (filterItem.isAllOptionSelected()) {
                        stringBuilder.append(getContext().getString(R.string.filter_dialog_all));
                    } else {
                        stringBuilder.append(filterarray[0]);
                        stringBuilder.append(" + ");
                        // The count is the number of values after the first: 3 values give 2.
                        stringBuilder.append(filterarray.length - 1);
                    }
                }
            } else {
                stringBuilder.append(selectedValue);
            }

            if (mFilterValue != null) {
                if (!TextUtils.isEmpty(stringBuilder)) {
                    // The separator is put at the start of the value text, giving "Label : Hindi +
                    // 2". An empty result clears the value instead of showing a bare " : ".
                    mFilterValue.setText(" : " + stringBuilder.toString());
                } else {
                    mFilterValue.setText("");
                }
            }
            // The FilterItem becomes the view tag; this is how filter cards differ from the sort
            // card's string tag.
            setTag(filterItem);
        }
    }

    /**
     * Method to update sortButton text on Category Screen as selected by the user.
     */
    private void setSortButtonText(Asset asset) {
        // This local and this.mFilterKey used further down refer to the same view.
        TextView mFilterKey = this.mFilterKey;
        if (mFilterKey != null && mFilterValue != null) {
            // The key is reset to the sort label on every call, so " : " appended below does not
            // pile up across calls.
            mFilterKey.setText(getContext().getString(R.string.filter_card_sort_text));
            StringBuilder stringBuilder = new StringBuilder();
            if (asset != null && AppUtils.isListNotEmpty(asset.getSelectedSortItemList())) {
                // One selected sort shows its label. Three selected, e.g. labels A, B, C, shows "A
                // + 2".
                if (asset.getSelectedSortItemList().size() == 1) {
                    stringBuilder.append(asset.getSelectedSortItemList().get(0).getSortLabel());
                } else if (asset.getSelectedSortItemList().size() > 1) {
                    stringBuilder.append(asset.getSelectedSortItemList().get(0).getSortLabel());
                    stringBuilder.append(" + ");
                    stringBuilder.append(asset.getSelectedSortItemList().size() - 1);
                }
            }
            if (!TextUtils.isEmpty(stringBuilder)) {
                // Unlike the filter path, the separator is appended to the key text, not prefixed
                // to the value. With nothing selected, the key reads just the sort text and the
                // value is cleared.
                this.mFilterKey.append(" : ");
                mFilterValue.setText(stringBuilder.toString());
            } else {
                mFilterValue.setText("");
            }
            // A fixed string tag marks this card as the sort button.
            setTag("SortButton");
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, final @io.reactivex.annotations.Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            // Focused: gradient background, full opacity on the layout and key. Unfocused:
            // selector background at half opacity. The value text's alpha is not touched.
            mFilterBtn.setBackgroundResource(R.drawable.button_selected_gradient_v3);
            mFilterBtn.setAlpha(1f);
            mFilterKey.setAlpha(1f);
        } else {
            mFilterBtn.setBackgroundResource(R.drawable.refresh_button_selector);
            mFilterBtn.setAlpha(0.5f);
            mFilterKey.setAlpha(0.5f);
        }
    }

    public void setData(Asset data) {
        // Sort takes priority: an asset with both a sort list and a filter shows sort text. A null
        // asset, or one with neither, leaves the card unchanged.
        if (data != null && AppUtils.isListNotEmpty(data.getSortList())) {
            setSortButtonText(data);
        } else if (data != null && data.getFilter() != null) {
            setFilterButtonText(data);
        }
    }

    @Override
    public void inflateLayout(Context context) {
        // Passing this as the root attaches the inflated layout to the card before the fields are
        // bound.
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_filter_card, this));
    }

    public void unbind() {
        if (unbinder != null) {
            // Skipped when no binding exists.
            unbinder.unbind();
        }
    }
}
