/*
 * Builds the "view all" tile shown at the end of a card row, sized from one of three card types
 * and restyled when focus changes. The constructor stores the type and then calls initView, which
 * inflates the layout, binds the four child views through ButterKnife and sets their sizes and
 * margins from that type. onFocusChanged swaps the background, the icon and the wave image's
 * visibility. unbind releases the views, after which the null check in onFocusChanged skips
 * restyling.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.annotation.Nullable;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.cards.BaseCardView;

public class VTViewAllCardView extends BaseCardView {

    /**
     * Values for cardType. initView checks only STANDARD and LARGE, so any other value, SMALL
     * included, gets the small sizing.
     */
    public static final int TYPE_STANDARD = 1;
    public static final int TYPE_LARGE = 2;
    public static final int TYPE_SMALL = 3;
    /**
     * Handle returned by ButterKnife.bind in initView; it stays null until initView has run.
     */
    public Unbinder unbinder;

    public @interface CardType {
    }

    @BindView(R.id.viewall_parent_lay)
    public ConstraintLayout mViewAllParentLay;

    @BindView(R.id.view_all_imageView)
    public ImageView mViewAllImage;

    @BindView(R.id.viewall_textView)
    public VTTextView mViewAllTxt;

    @BindView(R.id.view_all_wave_image)
    public ImageView mViewAllWaveImageView;

    @CardType
    public int cardType;

    /**
     * cardType has to be set before initView, because initView reads it to choose sizes and
     * margins.
     */
    public VTViewAllCardView(Context context, @CardType int cardType) {
        super(context);
        this.cardType = cardType;
        initView(context);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        updateFocusState(gainFocus);

        // Only the parent is checked. The other three views are bound and cleared together with
        // it, so a non-null parent means they are set too.
        if (mViewAllParentLay != null) {
            if (gainFocus) {
                mViewAllParentLay.setBackgroundResource(R.drawable.gradient_standard_card);
                mViewAllImage.setImageResource(R.drawable.ic_view_all_focussed);
                mViewAllWaveImageView.setVisibility(VISIBLE);
            } else {
                mViewAllParentLay.setBackgroundResource(R.color.color_tolopea);
                mViewAllImage.setImageResource(R.drawable.ic_view_all);
                mViewAllWaveImageView.setVisibility(GONE);
            }
        }

    }

    /**
     * Called to have the view construct itself.
     */
    @Override
    public void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_viewall_card, this);
        unbinder = ButterKnife.bind(this, inflate);
        Resources resources = getResources();

        // These layout params objects are edited in place. The parent's are cast to leanback's
        // BaseCardView.LayoutParams, which extends FrameLayout.LayoutParams.
        FrameLayout.LayoutParams lp = (androidx.leanback.widget.BaseCardView.LayoutParams) mViewAllParentLay.getLayoutParams();
        ViewGroup.MarginLayoutParams imageLp = (ViewGroup.MarginLayoutParams) mViewAllImage.getLayoutParams();
        ViewGroup.MarginLayoutParams txtLp = (ViewGroup.MarginLayoutParams) mViewAllTxt.getLayoutParams();

        if (cardType == TYPE_STANDARD) {
            lp.width = resources.getDimensionPixelSize(R.dimen.standard_card_image_width);
            lp.height = resources.getDimensionPixelSize(R.dimen.standard_card_image_full_width);
            // Only the image's top margin and the text's bottom margin change between types. A
            // large card pushes the icon further down (margin_110), and a small card lifts the
            // text higher (margin_30).
            imageLp.setMargins(0, (int) resources.getDimension(R.dimen.margin_49), 0, 0);
            txtLp.setMargins(0, 0, 0, (int) resources.getDimension(R.dimen.margin_16));
        } else if (cardType == TYPE_LARGE) {
            lp.width = resources.getDimensionPixelSize(R.dimen.viewall_card_width);
            lp.height = resources.getDimensionPixelSize(R.dimen.viewall_large_card_height);
            imageLp.setMargins(0, (int) resources.getDimension(R.dimen.margin_110), 0, 0);
            txtLp.setMargins(0, 0, 0, (int) resources.getDimension(R.dimen.margin_16));
        } else {
            lp.width = resources.getDimensionPixelSize(R.dimen.viewall_card_width);
            lp.height = resources.getDimensionPixelSize(R.dimen.viewall_small_card_height);
            imageLp.setMargins(0, (int) resources.getDimension(R.dimen.margin_49), 0, 0);
            txtLp.setMargins(0, 0, 0, (int) resources.getDimension(R.dimen.margin_30));
        }

    }

    /**
     * Nulls the bound view fields through the binder. A second call reaches the binder's own check
     * and throws IllegalStateException.
     */
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
