/*
 * A genre card that shows an Asset's name in a text view. The image view is bound, but setData
 * only sets the text. The layout is inflated and bound in the constructor, and unbind releases
 * those bindings.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.cards.BaseCardView;
import app.asset.model.Asset;

/**
 * This implements the layout of Genre card
 **/
public class VTGenreCardView extends BaseCardView {

    /**
     * Binding from inflateLayout, used by unbind.
     */
    public Unbinder unbinder;

    @BindView(R.id.genre_card_image)
    public ImageView mImage;

    @BindView(R.id.genre_card_text)
    public VTTextView mText;

    public VTGenreCardView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public void setData(Asset asset) {
        if (asset != null) {
            // A null asset or an empty name leaves the previous text in place, which matters when
            // a card is reused.
            if (!TextUtils.isEmpty(asset.getName())) {
                mText.setText(asset.getName());
            }
        }
    }

    @Override
    public void inflateLayout(Context context) {
        // Inflating with the card as root attaches the layout to it; the returned view is what
        // gets bound.
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_genre_card, this));
    }

    public void unbind() {
        if (unbinder != null) {
            // Does nothing when there is no binding.
            unbinder.unbind();
        }
    }
}
