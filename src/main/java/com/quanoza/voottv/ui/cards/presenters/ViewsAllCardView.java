/*
 * Renders a focusable card whose image switches between a focused and an unfocused drawable,
 * chosen by the card type taken from a MediaItem. setData has to run before focus changes have any
 * visible effect. Until setData assigns cardType it is 0, and neither drawable branch matches, so
 * the image stays as the layout defines it. On focus changes, card type 2 also shows or hides its
 * text label. setData also resizes the container to the show or the movie card dimensions,
 * depending on the media type.
 */
package com.quanoza.voottv.ui.cards.presenters;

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
import com.quanoza.voottv.ui.cards.BaseCardLayout;

public class ViewsAllCardView extends BaseCardLayout implements View.OnClickListener {

    @BindView(R.id.view_all_container1)
    RelativeLayout mViewAllContainer;

    @BindView(R.id.img_view_all)
    ImageView mImgViewAll;

    @BindView(R.id.txt_view_all)
    TextView mTxtViewAll;


    /**
     * Only setData assigns this. Type 1 picks the regular drawables, type 2 picks the end
     * drawables, and any other value leaves the image untouched.
     */
    private int cardType;

    @BindDrawable(R.drawable.view_all_focus)
    Drawable mFocusDrawable;

    @BindDrawable(R.drawable.view_all_non_focus)
    Drawable mNonFocusDrawable;

    @BindDrawable(R.drawable.view_all_end_focus)
    Drawable mFocusEndDrawable;

    @BindDrawable(R.drawable.view_all_end_non_focus)
    Drawable mNonFocusEndDrawable;

    @BindDimen(R.dimen.show_card_width)
    int mShowCardWidth;

    @BindDimen(R.dimen.show_card_height)
    int mShowCardHeight;

    @BindDimen(R.dimen.movie_card_width)
    int mMovieCardWidth;

    @BindDimen(R.dimen.movie_card_height)
    int mMovieCardHeight;

    public ViewsAllCardView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Changes the existing layout params in place without calling setLayoutParams or
     * requestLayout, so the new size takes effect on the next layout pass that reads them.
     */
    private void setContainerSize(int width, int height){
        ViewGroup.LayoutParams layoutParams = mViewAllContainer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    @Override
    protected void init(Context context) {
        // Inflates the layout into this view and then binds it. Binding must come before any
        // drawable call because those calls read the bound fields. At this point cardType is still
        // 0, so the following call changes nothing.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.cards_view_all, this);
        ButterKnife.bind(this,root);
        applyNonFocusDrawable();
    }

    private void applyFocusDrawable() {
        if(cardType == 1){
            mImgViewAll.setImageDrawable(mFocusDrawable);
        }else if(cardType == 2){
            mImgViewAll.setImageDrawable(mFocusEndDrawable);
        }
    }

    private void applyNonFocusDrawable() {
        if(cardType == 1){
            mImgViewAll.setImageDrawable(mNonFocusDrawable);
        }else if(cardType == 2){
            mImgViewAll.setImageDrawable(mNonFocusEndDrawable);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // Only card type 2 toggles its label. INVISIBLE keeps the label's space in the layout, so
        // the card contents do not shift as focus moves.
        if (gainFocus) {
            applyFocusDrawable();
            if(2 ==cardType) {
                mTxtViewAll.setVisibility(VISIBLE);
            }
        } else {
            applyNonFocusDrawable();
            if(2 ==cardType) {
                mTxtViewAll.setVisibility(INVISIBLE);
            }
        }
    }

    public void setData(MediaItem data){

        // setData can be called again with another item, so the type is refreshed and the
        // unfocused image is reapplied. For example, going from type 1 to type 2 swaps
        // view_all_non_focus for view_all_end_non_focus.
        cardType = data.getCardType();

        applyNonFocusDrawable();

        setItemMargin(data);

        int mediaType = data.getMediaType();

        // Media types other than 389, 390 and 391 keep whatever size the container already has,
        // including a size set by an earlier setData call.
        switch (mediaType){

            case 389:
            case 391:
                setContainerSize(mShowCardWidth,mShowCardHeight);
                break;

            case 390:
                setContainerSize(mMovieCardWidth,mMovieCardHeight);
                break;
        }

    }

    private void setItemMargin(MediaItem mediaItem) {
    }

    @Override
    public void onClick(View v) {
    }
}
