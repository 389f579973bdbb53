/*
 * Shows one movie as a focusable card in a list. bind fills the poster, title and a "genre |
 * minutes" line from a MediaItem, and may start an auto-play countdown. Focus changes fade the
 * card and show or hide its metadata overlay. A click posts a ContentEvent carrying the media ID,
 * which travels through the container's tag: bind sets it and onClick reads it back.
 */
package com.quanoza.voottv.ui.viewHolder;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.eventbus.events.ContentEvent;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.ui.common.BaseViewHolder;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.utils.DateUtils;
import com.quanoza.voottv.utils.ImageLoader;
import com.quanoza.voottv.utils.DimensionUtils;

import java.util.Locale;

public class MovieCardViewHolder extends BaseViewHolder implements View.OnClickListener,
        View.OnFocusChangeListener, ItemBindable {
    private Handler handler = new Handler();
    private int maxProgress = 100;
    @BindView(R.id.movie_card)
    ImageView mMovieCard;
    @BindView(R.id.lay_meta_container_movie)
    RelativeLayout mLayMetaContainer;
    @BindView(R.id.movie_main_container)
    FrameLayout mMainContainer;
    @BindView(R.id.txt_meta_movie)
    TextView mTxtMeta;
    @BindView(R.id.txt_name_movie)
    TextView mTxtName;
    @BindView(R.id.view_gradient_movie)
    View mViewGradient;
    @BindView(R.id.pb)
    ProgressBar mTimerProgressBar;
    @BindView(R.id.textProgress)
    VegaTextView tvProgress;
    @BindView(R.id.count_down_timer_lyt)
    RelativeLayout mProgressCounterLyt;
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    private Runnable pendingRunnable = null;
    private Context context;

    /**
     * ButterKnife.bind must run before the listeners are attached, because the annotated fields
     * stay null until it fills them. The context is kept for image loading in bind.
     */
    public MovieCardViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.card_movie_lyt);
        ButterKnife.bind(this, getView());
        mMainContainer.setOnFocusChangeListener(this);
        mMainContainer.setOnClickListener(this);
        this.context=context;
    }

    /**
     * Holders are reused for other items, so both branches set focusability on every bind.
     */
    private void updateFocusable(MediaItem mediaItem) {
        if (mediaItem.isItemFocus()) {
            mMainContainer.setFocusable(true);
        } else {
            mMainContainer.setFocusable(false);
        }
    }

    /**
     * When the item is flagged for auto-play, this shows the countdown layout. It then hands the
     * progress bar, its label, this holder and the item's timer value to
     * DimensionUtils.startAutoPlayTimer. Otherwise the layout is hidden. A null item leaves the
     * views as they were.
     */
    private void updateProgressTimer(MediaItem mediaItem) {
        if (mediaItem != null) {
            if (mediaItem.isNextItem()) {
            }
            if (mediaItem.isAutoPlayShow()) {
                mProgressCounterLyt.setVisibility(View.VISIBLE);
                mTimerProgressBar.setVisibility(View.VISIBLE);
                DimensionUtils.startAutoPlayTimer(mTimerProgressBar, tvProgress, this, mediaItem.getTimerValue());
            } else {
                mProgressCounterLyt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first call takes the Animation from AnimationUtils2 for the container and caches it.
     * Later calls replay that same instance with startAnimation. fadeIn works the same way with
     * its own field.
     */
    private void fadeOut() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation =  AnimationUtils2.startFocusOutAnimation(mMainContainer);
        } else {
            mMainContainer.startAnimation(fadeOutAnimation);
        }
    }

    private void fadeIn() {
        if (fadeInAnimation == null) {
            fadeInAnimation =  AnimationUtils2.startFocusInAnimation(mMainContainer);
        } else {
            mMainContainer.startAnimation(fadeInAnimation);
        }
    }

    /**
     * Data that is not a MediaItem is ignored. The media ID goes into the container tag because
     * onClick casts that tag back to a String. For example, genre "Action" and 120 minutes give
     * the meta line "Action | 120m".
     */
    @Override
    public <T> void bind(T data, int position) {
        if (data instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem) data;
            mMainContainer.setTag(mediaItem.getMId());
            updateFocusable(mediaItem);
            updateProgressTimer(mediaItem);
            ImageLoader.loadImage(context, mMovieCard, mediaItem);
            mTxtName.setText(mediaItem.getTitle());
            mTxtMeta.setText(String.format(Locale.ENGLISH, "%s | %dm", mediaItem.getGenre(), DateUtils.getDurationInMinutes(mediaItem.getDuration())));
        }
    }

    /**
     * Going through performClick means a programmatic click follows the same onClick path and
     * posts the same event as a user click.
     */
    @Override
    public void triggerClick() {
        mMainContainer.performClick();
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            String tag = (String) v.getTag();
            ContentEvent contentEvent = new ContentEvent();
            contentEvent.setMediaId(tag);
            eventBus.post(contentEvent);
        }
    }

    /**
     * Gaining focus fades the card in and shows the overlay and gradient, and losing focus
     * reverses both. So only the focused card shows its title and meta text.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fadeIn();
            mLayMetaContainer.setVisibility(View.VISIBLE);
            mViewGradient.setVisibility(View.VISIBLE);
        } else {
            fadeOut();
            mLayMetaContainer.setVisibility(View.GONE);
            mViewGradient.setVisibility(View.GONE);
        }
    }
}
