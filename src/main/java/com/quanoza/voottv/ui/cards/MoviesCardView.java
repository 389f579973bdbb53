/*
 * A movie card variant that can also push its container down with a top margin, and that reacts to
 * focus twice. The inner container reacts through onFocusChange and the card itself through
 * onFocusChanged, and each path animates and raises the container's grandparent. setData fills the
 * title, meta text, favourite and watchlist icons and artwork, and registers the card as the
 * container's focus and click listener. Clicks post a CarouselClickEvent carrying the view's
 * tagged MediaItem.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.bus.event.CarouselClickEvent;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.utils.DateUtils;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.ImageLoader;

import java.util.Locale;

/**
 * Custom card view for Movie item
 * Meta info is visible only when focused
 */

public class MoviesCardView extends BaseCardLayout implements View.OnClickListener, View.OnFocusChangeListener {
    @BindView(R.id.movie_card)
    ImageView mMovieCard;
    @BindView(R.id.lay_meta_container_movie)
    RelativeLayout mLayMetaContainer;
    @BindView(R.id.txt_meta_movie)
    TextView mTxtMeta;
    @BindView(R.id.txt_name_movie)
    TextView mTxtName;
    @BindView(R.id.view_gradient_movie)
    View mViewGradient;
    @BindView(R.id.movie_container)
    FrameLayout mParentLayout;
    @BindView(R.id.img_fav)
    ImageView mFavImg;
    @BindView(R.id.img_watchList)
    ImageView mWatchListImg;
    /**
     * The constructor context, used for the dp-to-pixel conversion in setItemMargin.
     */
    private Context context;
    private Animation focusAnimation;
    private Animation unfocusAnimation;

    public MoviesCardView(Context context) {
        super(context);
        this.context = context;
        initView();
        // Also focusable in touch mode, so the card can hold focus on touch input as well as key
        // input.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void updateWatchListIcon(MediaItem item) {
        if (item.ismIsWatchListed()) {
            mWatchListImg.setVisibility(VISIBLE);
        } else {
            mWatchListImg.setVisibility(GONE);
        }
    }

    /**
     * The first call gets the animation from AnimationUtils2 and caches it, and later calls
     * restart the cached animation on the same grandparent view.
     */
    private void animateUnfocus() {
        if (unfocusAnimation == null) {
            unfocusAnimation = AnimationUtils2.animateFocusLost((View) mParentLayout.getParent().getParent());
        } else {
            ((View) mParentLayout.getParent().getParent()).startAnimation(unfocusAnimation);
        }
    }

    private void animateFocus() {
        if (focusAnimation == null) {
            focusAnimation = AnimationUtils2.animateFocusGained((View) mParentLayout.getParent().getParent());
        } else {
            ((View) mParentLayout.getParent().getParent()).startAnimation(focusAnimation);
        }
    }

    /**
     * MyStuff items are skipped and keep whatever margins the container already has. Other items
     * get a 70 dp top margin, converted to pixels with the stored context, when isMargin is set,
     * and zero margins otherwise. The cast requires the container's layout params to be
     * FrameLayout.LayoutParams.
     */
    private void setItemMargin(MediaItem mediaItem) {
        if (!mediaItem.isIsFromMyStuff()) {
            if (mediaItem.isMargin())
                ((FrameLayout.LayoutParams)
                        mParentLayout.getLayoutParams())
                        .setMargins(0, DimensionUtils.dpToPx(70, context), 0, 0);
            else
                ((FrameLayout.LayoutParams)
                        mParentLayout.getLayoutParams())
                        .setMargins(0, 0, 0, 0);
        }
    }

    protected void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.card_movie, this);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Posts only when the clicked view carries a MediaItem tag, and leaves the favourite
            // icon unchanged.
            MediaItem mediaItem = (MediaItem) v.getTag();
            if (mediaItem != null) {
                CarouselClickEvent carouselClickEvent = new CarouselClickEvent(mediaItem);
                eventBus.post(carouselClickEvent);
            }
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            animateFocus();
            ViewCompat.setElevation((View) mParentLayout.getParent().getParent(), 1.0f);
        } else {
            animateUnfocus();
            ViewCompat.setElevation((View) mParentLayout.getParent().getParent(), 0.0f);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Besides showing the meta panel and gradient, this repeats onFocusChange's animation and
        // elevation work, so the effect starts from either focus path.
        if (gainFocus) {
            mLayMetaContainer.setVisibility(VISIBLE);
            mViewGradient.setVisibility(VISIBLE);
            animateFocus();
            ViewCompat.setElevation((View) mParentLayout.getParent().getParent(), 1.0f);
        } else {
            mLayMetaContainer.setVisibility(GONE);
            mViewGradient.setVisibility(GONE);
            animateUnfocus();
            ViewCompat.setElevation((View) mParentLayout.getParent().getParent(), 0.0f);
        }
    }

    /**
     * mediaItem is dereferenced immediately, so null is not accepted.
     */
    public void setData(MediaItem mediaItem) {
        // Long titles end with an ellipsis instead of being cut off.
        mTxtName.setEllipsize(TextUtils.TruncateAt.END);
        // INVISIBLE keeps the icon's space reserved when the item is not a favourite.
        if (mediaItem.isIsFavourite())
            mFavImg.setVisibility(VISIBLE);
        else
            mFavImg.setVisibility(INVISIBLE);

        ImageLoader.loadImage(getContext(), mMovieCard, mediaItem);
        mParentLayout.setOnFocusChangeListener(this);
        mParentLayout.setOnClickListener(this);
        mTxtName.setText(mediaItem.getTitle());
        mTxtMeta.setText(String.format(Locale.ENGLISH, "%s | %s", mediaItem.getGenre(), DateUtils.formatDuration((long) mediaItem.getDuration())));
        // Runs on every bind, so a non-MyStuff item with the flag off has its container reset to
        // zero margins.
        setItemMargin(mediaItem);
        updateWatchListIcon(mediaItem);
    }
}
