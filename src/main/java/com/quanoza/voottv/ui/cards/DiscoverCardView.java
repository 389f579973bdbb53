/*
 * Shows a discover card with an image, title, description and an explore button, and posts a
 * DiscoverClickEvent carrying the item when the card container is clicked. setData attaches the
 * click and focus listeners, so a card has no click or focus handling before its first setData.
 * Focus on the container or on the card view itself shows the gradient, brings the image to full
 * opacity and lets the button take focus; losing it dims the image to half opacity and makes the
 * button unfocusable. The button's scale, background and text colour follow the same focus state.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.bus.events.DiscoverClickEvent;
import com.quanoza.voottv.data.model.media.MediaItem;
import com.quanoza.voottv.ui.custom.VegaButton;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.ImageLoader;

public class DiscoverCardView extends BaseCardLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Used to look up dimensions, drawables and colours.
     */
    private Context context;
    @BindView(R.id.img_default)
    protected ImageView mDiscoverImage;
    @BindView(R.id.card_holder)
    protected RelativeLayout mParentLayout;
    @BindView(R.id.view_gradient_effect)
    protected View mGradientEffect;
    @BindView(R.id.txt_title)
    protected VegaTextView mTitle;

    @BindView(R.id.txt_desc)
    protected VegaTextView mDiscription;

    @BindView(R.id.explore_btn)
    protected VegaButton mExproreBtn;

    public DiscoverCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Cards marked for a margin start 130 dp from the edge, others 20 dp; both branches set it, so
     * a later setData replaces any earlier margin.
     */
    private void setMarginToItem(MediaItem data) {
        if (data.isMargin())
            ((FrameLayout.LayoutParams)mParentLayout.getLayoutParams()).setMarginStart(DimensionUtils.dpToPx(130, context));
        else
            ((FrameLayout.LayoutParams)mParentLayout.getLayoutParams()).setMarginStart(DimensionUtils.dpToPx(20,context));

    }


    protected void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.card_discover_fav, this);
        ButterKnife.bind(this, view);
        mParentLayout = (RelativeLayout) findViewById(R.id.card_holder);
        mExproreBtn = (VegaButton) findViewById(R.id.explore_btn);
    }

    @OnClick(R.id.explore_btn)
    protected void launchFindFavFragment() {
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            MediaItem mediaItem = (MediaItem) v.getTag();
            if (mediaItem != null) {
                DiscoverClickEvent discoverClickEvent = new DiscoverClickEvent(mediaItem);
                // eventBus is inherited, not declared here; the event carries the MediaItem set as
                // the container's tag.
                eventBus.post(discoverClickEvent);

            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus on the container changes the image and gradient; the button's look is updated
        // for any view this listener is registered on.
        if(v==mParentLayout){
            if(hasFocus) {
                mGradientEffect.setVisibility(VISIBLE);
                mDiscoverImage.setAlpha(1.0f);
                mExproreBtn.setFocusable(true);
            }
            else {
                mGradientEffect.setVisibility(GONE);
                mDiscoverImage.setAlpha(0.5f);
                // An unfocusable button cannot receive focus until the card is focused again.
                mExproreBtn.setFocusable(false);
            }
        }
        updateFocusState(mExproreBtn,hasFocus);
    }
    /**
     * Scales v by 1% when focused, but always restyles mExproreBtn, whichever view is passed.
     */
    protected void updateFocusState(View v,boolean focusState){
        v.setScaleX(focusState ?  1.01f : 1.0f);
        v.setScaleY(focusState ? 1.01f : 1.0f);
        if(focusState) {
            mExproreBtn.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_corner_button));
            mExproreBtn.setTextColor(ContextCompat.getColor(context, R.color.black));

        }
        else{
            mExproreBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_black_button));
            mExproreBtn.setTextColor(ContextCompat.getColor(context, R.color.gray_out_text));
        }
    }
    /**
     * Handles focus on this card view itself with the same steps onFocusChange uses for the
     * container.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int i, @Nullable Rect rect) {
        super.onFocusChanged(gainFocus, i, rect);
        if (gainFocus) {
           mGradientEffect.setVisibility(VISIBLE);
           mDiscoverImage.setAlpha(1.0f);
            mExproreBtn.setFocusable(true);
        } else {
            mGradientEffect.setVisibility(GONE);
            mDiscoverImage.setAlpha(0.5f);
            mExproreBtn.setFocusable(false);
        }
        updateFocusState(mExproreBtn,gainFocus);
    }


    /**
     * A null item is ignored, leaving earlier content and listeners in place.
     */
    public void setData(MediaItem data) {
        if(data!=null) {
            mParentLayout.setOnClickListener(this);
            mParentLayout.setOnFocusChangeListener(this);
            mParentLayout.setTag(data);
            mTitle.setText(data.getTitle());
            mDiscription.setText(data.getDesc());
            mExproreBtn.setText(data.getButtonTxt());
            ImageLoader.loadImage(getContext(), mDiscoverImage, data);
            setMarginToItem(data);
        }
    }
}
