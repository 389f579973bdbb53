/*
 * A genre card for the filter grid. It inflates its own layout, shows a genre's icon and name, and
 * marks a selected genre with a tick and the accent colour. setData paints the resting look from
 * the item's selected flag. onFocusChanged overrides that look while the card has focus, then
 * restores a colour chosen from whether the tick is visible. The tick's visibility is therefore
 * the selection state that survives focus changes.
 */
package com.quanoza.voottv.ui.viewall;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.filter.GenreItem;
import com.quanoza.voottv.ui.cards.BaseCardView;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.ImageLoader;

public class GenereSelectionView extends BaseCardView {
    @BindView(R.id.iv_genere_logo)
    public ImageView genereEmoji;
    @BindView(R.id.txt_genere)
    public VegaTextView genereLabel;
    @BindView(R.id.rl_genere_card)
    public LinearLayout mCardLayout;
    @BindView(R.id.ivTickMark)
    public ImageView ivSelected;
    /**
     * These colour ints are filled by the binding when ButterKnife.bind runs in init.
     */
    @BindColor(R.color.accent)
    public int mSelectedColor;
    @BindColor(R.color.white)
    public int mUnselectedColor;
    @BindColor(R.color.filter_background)
    public int mCardBackground;

    public GenereSelectionView(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected void init(Context context) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.card_genere_filter, this);
        ButterKnife.bind(this, root);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // While focused, the text and icon turn black on an accent background, and the icon is
        // scaled to 1.5 times its size.
        final int colorPrimary = getResources().getColor(R.color.black);

        if (gainFocus) {
            genereLabel.setTextColor(colorPrimary);
            mCardLayout.setBackgroundColor(mSelectedColor);
            genereEmoji.setColorFilter(colorPrimary);
            genereEmoji.setScaleY(1.5f);
            genereEmoji.setScaleX(1.5f);

        } else {
            // The resting colour comes from the tick: accent when it is visible, white otherwise.
            // The background always goes back to the card background colour.
            final int restColor = ivSelected.getVisibility() == View.VISIBLE ? mSelectedColor : mUnselectedColor;
            genereLabel.setTextColor(restColor);
            mCardLayout.setBackgroundColor(mCardBackground);
            genereEmoji.setColorFilter(restColor);
            genereEmoji.setScaleY(1.0f);
            genereEmoji.setScaleX(1.0f);
        }
    }

    @Override
    public void setData(Object o) {
        // The cast throws if o is not a GenreItem, and a null item leaves the card unchanged. A
        // null icon or name leaves the earlier one in place.
        GenreItem genereItem = (GenreItem) o;

        if (genereItem != null) {

            if (genereItem.getIconImage() != null) {
                ImageLoader.loadImage(getContext(), genereEmoji, genereItem.getIconImage());
            }
            if (genereItem.getName() != null) {
                genereLabel.setText(genereItem.getName());
            }

            if (genereItem.isSelected()) {
                ivSelected.setVisibility(View.VISIBLE);
                mCardLayout.setBackgroundColor(mCardBackground);
                genereEmoji.setColorFilter(mSelectedColor);
                genereLabel.setTextColor(mSelectedColor);
            } else {
                // INVISIBLE keeps the tick's space in the layout, so the card's layout does not
                // change when selection toggles.
                ivSelected.setVisibility(View.INVISIBLE);
                mCardLayout.setBackgroundColor(mCardBackground);
                genereEmoji.setColorFilter(mUnselectedColor);
                genereLabel.setTextColor(mUnselectedColor);
            }

        }
    }
}
