/*
 * A favourite card whose icon switches to a white icon on an indigo oval when it gains focus and
 * back to a gray icon on a transparent background when it loses focus. It can inflate its own
 * layout or wrap a view that was inflated elsewhere. Either way, ButterKnife binds the two view
 * fields, and unbind releases them.
 */
package com.quanoza.voottv.channels;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.annotation.Nullable;

import com.quanoza.tv.voot.R;

import app.cards.BaseCardView;
import app.asset.model.Asset;

public class VTChannelFavouriteCardView extends BaseCardView {

    /**
     * Holds the ButterKnife binding; it stays null until bindViews runs.
     */
    public Unbinder unbinder;
    @BindView(R.id.channel_favourite_card_layout)
    public View mFavouriteLayout;
    @BindView(R.id.channel_favourite_image)
    public ImageView mImage;

    public VTChannelFavouriteCardView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_channel_favourite_card, this);
        bindViews(view);
    }

    /**
     * Wraps a view inflated elsewhere: only the fields are bound from it, and it is not added as a
     * child of this card. Focusability follows isGridCard.
     */
    public VTChannelFavouriteCardView(View view, boolean isGridCard) {
        super(view.getContext());
        setFocusable(isGridCard);
        setFocusableInTouchMode(isGridCard);
        bindViews(view);
    }

    public void setData(Asset asset) {

    }

    public void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // mImage must already be bound; after unbind it is null.
        if (gainFocus) {
            mImage.setImageResource(R.drawable.ic_favourite_white);
            mImage.setBackgroundResource(R.drawable.bg_oval_indigo);

        } else {
            mImage.setImageResource(R.drawable.ic_favourite_gray);
            mImage.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Does nothing if the views were never bound; a second call reaches the binding's own check,
     * which throws IllegalStateException.
     */
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
