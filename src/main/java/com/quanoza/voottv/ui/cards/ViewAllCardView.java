/*
 * Shows a view-all tile. setData reads the card type and media type from a MediaItem and uses them
 * to pick the tile image and container size. Focus changes switch between the focused and idle
 * drawables. Card type 1 uses the view_all pair of drawables. Card type 2 uses the view_all_end
 * pair and shows its caption only while focused. Any other card type leaves the image as it is.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.data.model.content.TrayData;

public class ViewAllCardView extends BaseCard {

    @BindView(R.id.img_view_all)
    ImageView mImgViewAll;

    @BindView(R.id.txt_view_all)
    TextView mTxtViewAll;

    @BindDimen(R.dimen.show_card_height)
    int mShowCardHeight;
    @BindDimen(R.dimen.show_card_width)
    int mShowCardWidth;
    @BindDimen(R.dimen.movie_card_height)
    int mMovieCardHeight;
    @BindDimen(R.dimen.movie_card_width)
    int mMovieCardWidth;

    @BindDrawable(R.drawable.view_all_focus)
    Drawable mFocusDrawable;
    @BindDrawable(R.drawable.view_all_non_focus)
    Drawable mNonFocusDrawable;

    @BindDrawable(R.drawable.view_all_end_focus)
    Drawable mFocusEndDrawable;
    @BindDrawable(R.drawable.view_all_end_non_focus)
    Drawable mNonFocusEndDrawable;

    @BindView(R.id.view_all_container)
    RelativeLayout mViewAllContainer;

    /**
     * Stays 0 until setData, so the image helpers set no drawable before then.
     */
    private int cardType;

    public ViewAllCardView(Context context) {
        super(context);
        bindViews(context);
    }

    @Override
    protected void bindViews(Context context) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.card_view_all, this);
        ButterKnife.bind(this, rootView);
        // At construction cardType is still 0, so this call does nothing; setData calls it again
        // once the type is known.
        applyIdleImage();
    }

    private void setContainerSize(int width, int height) {
        // Width and height are written into the container's current params object.
        ViewGroup.LayoutParams params = mViewAllContainer.getLayoutParams();
        params.width = width;
        params.height = height;

    }

    private void applyIdleImage() {
        if(cardType == 1)
            mImgViewAll.setImageDrawable(mNonFocusDrawable);
        else  if(cardType == 2)
            mImgViewAll.setImageDrawable(mNonFocusEndDrawable);
    }

    private void applyFocusImage() {
        if(cardType == 1)
        mImgViewAll.setImageDrawable(mFocusDrawable);
        else if(cardType == 2)
            mImgViewAll.setImageDrawable(mFocusEndDrawable);
    }

    @Override
    public void setData(MediaItem mediaItem) {
        cardType = mediaItem.getCardType();
        applyIdleImage();
        // Media types 389 and 391 use show dimensions for card type 1 and movie dimensions
        // otherwise; 390 always uses movie dimensions; other types keep the current size.
        switch (mediaItem.getMediaType()) {
            case 389:
            case 391:
               if(cardType == 1) setContainerSize(mShowCardWidth, mShowCardHeight);
               else  setContainerSize(mMovieCardWidth, mMovieCardHeight);
                break;
            case 390:
                setContainerSize(mMovieCardWidth, mMovieCardHeight);
                break;
        }
    }

    @Override
    public void setTrayData(TrayData trayData) {

    }



    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (gainFocus) {
            applyFocusImage();
            // Only the card type 2 tile toggles its caption; a type 1 caption keeps its
            // visibility.
            if(2 == cardType)
                mTxtViewAll.setVisibility(View.VISIBLE);

        } else {
            applyIdleImage();
            if(2 == cardType)
                mTxtViewAll.setVisibility(View.INVISIBLE);
        }

    }
}
