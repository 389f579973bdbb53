/*
 * A movie card that shows artwork, title, genre and duration, watchlist and favourite icons, and a
 * continue-watching progress bar for one MediaItem. setData stores the item and registers this
 * card as focus and click listener on the inner container. Focus on that container animates and
 * raises the view two levels above it, while focus on the card itself shows the meta panel and
 * gradient. Clicks post a CarouselClickEvent on eventBus, and because cardData is read by later
 * focus and progress calls, setData must come first.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.bus.event.CarouselClickEvent;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.data.model.content.TrayData;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.utils.DateUtils;
import com.quanoza.voottv.utils.ImageLoader;

import java.util.Locale;

/**
 * Custom card view for Movie item
 * Meta info is visible only when focused
 */

public class MovieCardView extends BaseCard implements View.OnClickListener, View.OnFocusChangeListener {
    @BindView(R.id.heart_on_focuse_img)
    protected ImageView mheartOnFocuseImg;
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
    @BindView(R.id.img_watchList)
    ImageView mWatchListImg;
    @BindView(R.id.img_fav)
    ImageView mFavImg;

    @BindView(R.id.watchHistory_progressBar)
    ProgressBar mWatchContinueProgress;

    /**
     * The last item passed to setData; onFocusChanged and updateProgress dereference it, so both
     * need setData to have run first.
     */
    private MediaItem cardData;
    /**
     * Cached on first use, so later focus changes restart the same animation object.
     */
    private Animation focusAnimation;
    private Animation unfocusAnimation;

    public MovieCardView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * totalDuration is divided by 1000 before the ratio is taken: a total of 120000 and a watched
     * value of 60 give 60 / 120 = 0.5, shown as progress 50. A zero total gives Infinity or NaN,
     * which the int cast turns into Integer.MAX_VALUE or 0.
     */
    private void updateProgress(float totalDuration, float watchedDuration) {
        if (cardData.isIsContinueWatchItem()) {
            mWatchContinueProgress.setVisibility(VISIBLE);
            float value = watchedDuration / (totalDuration / 1000);
            int p = (int) (value * 100);
            mWatchContinueProgress.setProgress(p);
        } else {
            // Cards that are not continue-watching items drop the bar entirely.
            mWatchContinueProgress.setVisibility(GONE);
        }
    }

    private void updateWatchListIcon(MediaItem item) {
        if (item.ismIsWatchListed()) {
            mWatchListImg.setVisibility(VISIBLE);
        } else {
            mWatchListImg.setVisibility(GONE);
        }
    }

    /**
     * The first call gets the animation from AnimationUtils2 for the container's grandparent and
     * caches it, and later calls restart the cached animation on that same view. The container
     * must therefore sit at least two levels deep.
     */
    private void animateUnfocus() {
        if (unfocusAnimation == null) {
            unfocusAnimation = AnimationUtils2.animateCardFocusLost((View) mParentLayout.getParent().getParent());
        } else {
            ((View) mParentLayout.getParent().getParent()).startAnimation(unfocusAnimation);
        }
    }

    /**
     * Uses the same caching scheme as animateUnfocus, with the focus-gained animation.
     */
    private void animateFocus() {
        if (focusAnimation == null) {
            focusAnimation = AnimationUtils2.animateCardFocusGained((View) mParentLayout.getParent().getParent());
        } else {
            ((View) mParentLayout.getParent().getParent()).startAnimation(focusAnimation);
        }
    }

    @Override
    protected void initView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.card_movie, this);
        ButterKnife.bind(this, view);

    }

    /**
     * apply a scale when gain or lose focus
     */
    protected void applyFocusScale(View v, boolean hasFocus) {
        // Enlarges by 4% while focused; 1.0 restores the original size.
        float scale = hasFocus ? 1.04f : 1.0f;
        v.setScaleX(scale);
        v.setScaleY(scale);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Nothing is posted unless the clicked view carries a MediaItem as its tag.
            MediaItem mediaItem = (MediaItem) v.getTag();
            if (mediaItem != null) {
                CarouselClickEvent carouselClickEvent = new CarouselClickEvent(mediaItem);
                eventBus.post(carouselClickEvent);
                // After posting, the favourite icon is re-read from the tagged item; INVISIBLE
                // rather than GONE keeps its space in the layout.
                if (mediaItem.isIsFavourite())
                    mFavImg.setVisibility(VISIBLE);
                else
                    mFavImg.setVisibility(INVISIBLE);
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
        // The favourite icon scales with the card's own focus, separately from the container
        // listener.
        applyFocusScale(mFavImg, gainFocus);
        if (gainFocus) {
            // The focus heart appears only for items in the favourite row that are not yet
            // favourites.
            if (cardData.isFromFavouriteRow() && !cardData.isIsFavourite()) {
                mheartOnFocuseImg.setVisibility(VISIBLE);
            }
            mLayMetaContainer.setVisibility(VISIBLE);
            mViewGradient.setVisibility(VISIBLE);
        }
        else {
            // Hidden on every blur, so a heart shown on focus never lingers.
            mheartOnFocuseImg.setVisibility(GONE);
            mLayMetaContainer.setVisibility(GONE);
            mViewGradient.setVisibility(GONE);

        }
    }


    @Override
    public void setData(MediaItem mediaItem) {
        cardData = mediaItem;
        if (mediaItem.isIsFavourite())
            mFavImg.setVisibility(VISIBLE);
        else
            mFavImg.setVisibility(INVISIBLE);
        updateWatchListIcon(mediaItem);
        ImageLoader.loadImage(getContext(), mMovieCard, mediaItem);
        // Listeners go on the inner container rather than the card, so onFocusChange and onClick
        // receive mParentLayout as v.
        mParentLayout.setOnFocusChangeListener(this);
        mParentLayout.setOnClickListener(this);
        mParentLayout.setTag(mediaItem);
        mTxtName.setText(mediaItem.getTitle());
        // The duration is cast to long for DateUtils and joined with the genre as "genre |
        // duration".
        mTxtMeta.setText(String.format(Locale.ENGLISH, "%s | %s", mediaItem.getGenre(), DateUtils.formatDuration((long) mediaItem.getDuration())));
        // Runs last because updateProgress reads cardData, which is assigned at the top of this
        // method.
        updateProgress(mediaItem.getDuration(), mediaItem.getWatchedDuration());
    }

    /**
     * This card ignores tray data.
     */
    @Override
    public void setTrayData(TrayData trayData) {

    }
}
