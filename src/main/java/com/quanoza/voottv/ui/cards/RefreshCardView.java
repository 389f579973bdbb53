/*
 * Shows a refresh icon that changes while the card has focus. On focus it switches to the focus
 * drawable, scales up slightly and shows its label; when focus leaves, it returns to the plain
 * icon and hides the label. The layout is inflated and bound once, in the constructor.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.cards.BaseCardView;

/**
 * Card with a refresh icon that is enlarged and labelled while focused.
 */

public class RefreshCardView extends BaseCardView {
    @BindView(R.id.refresh_icon)
    ImageView mImgRefresh;
    @BindView(R.id.txt_give_more)
    VTTextView mTxtGiveMore;
    @BindDrawable(R.drawable.refresh_on_focus)
    Drawable mFocusDrawable;
    @BindDrawable(R.drawable.refresh)
    Drawable mNonFocusDrawable;

    public RefreshCardView(Context context) {
        super(context);
        setupView(context);
    }

    /**
     * Inflates with this card as the parent, then binds the icon, label and both drawables from
     * the result.
     */
    protected void setupView(Context context) {
        ButterKnife.bind(this,
                LayoutInflater.from(getContext()).inflate(R.layout.card_refresh, this));
    }

    /**
     * With zoomout true both axes become 1.04, and with false they go back to 1; the scale is set
     * at once, without animation.
     */
    protected void animateFocusScale(View view, boolean zoomout) {
        float scale = 1.04f;
        scale = zoomout ? scale : 1;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        // The superclass runs first, then the icon and label follow the new focus state.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        animateFocusScale(mImgRefresh, gainFocus);
        if (gainFocus) {
            mImgRefresh.setImageDrawable(mFocusDrawable);
            mTxtGiveMore.setVisibility(VISIBLE);
        } else {
            mImgRefresh.setImageDrawable(mNonFocusDrawable);
            // GONE removes the label from the layout rather than only hiding it.
            mTxtGiveMore.setVisibility(GONE);
        }
    }
}
