/*
 * Shows one show or episode card and drives its auto-play countdown, sharing state through
 * RelatedVideosAdapter's static autoPlayFocused and autoPlayItemTag fields. bind stores the item
 * and position and loads the image. It then picks the text layout by media type: a title with a
 * broadcaster/genre line, or an episode title with either a duration line or a
 * series-plus-duration row fitted after layout. Finally it sets the right margin and the timer.
 * Focus changes swap background, gradient, elevation and fade, and a click posts a ContentEvent
 * with the media ID held in the container tag.
 */
package com.quanoza.voottv.ui.viewHolder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.eventbus.events.ContentEvent;
import com.quanoza.voottv.eventbus.events.AutoPlayEvent;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.ui.adapter.RelatedVideosAdapter;
import com.quanoza.voottv.ui.common.BaseViewHolder;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.utils.ConfigManager;
import com.quanoza.voottv.utils.DateUtils;
import com.quanoza.voottv.utils.ImageLoader;
import com.quanoza.voottv.utils.DimensionUtils;

import java.util.Locale;

public class ShowsCardViewHolder extends BaseViewHolder implements View.OnClickListener,
        View.OnFocusChangeListener, ItemBindable {
    private Handler handler = new Handler();
    private int maxProgress = 100;
    @BindView(R.id.shows_card)
    ImageView mShowsImage;
    @BindView(R.id.card_main_container)
    RelativeLayout mMainContainer;
    @BindColor(R.color.card_image_meta)
    int mMetaBackgroundColor;
    @BindColor(R.color.transparent)
    int mTransparentColor;
    @BindView(R.id.txt_meta)
    TextView mTxtMeta;
    @BindView(R.id.lay_meta_container)
    RelativeLayout mLayMetaContainer;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.view_gradient)
    View mViewGradient;
    @BindView(R.id.pb)
    ProgressBar mTimerProgressBar;
    @BindView(R.id.textProgress)
    VegaTextView tvProgress;
    @BindView(R.id.count_down_timer_lyt)
    RelativeLayout mProgressCounterLyt;
    @BindView(R.id.episode_duration_lyt)
    RelativeLayout llEpisodicalContainer;
    @BindView(R.id.txt_referal_series)
    VegaTextView mTxtReferalSeries;
    @BindView(R.id.txt_duration)
    VegaTextView mTxtDuration;
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    private Runnable pendingRunnable = null;
    /**
     * This is the adapter position from the last bind, and -1 before any bind. A card at position
     * 0 posts an AutoPlayEvent whenever it gains focus.
     */
    private int position = -1;
    /**
     * The last bound item, returned by getCurrentItem. It stays null until bind receives a
     * MediaItem.
     */
    private MediaItem currentItem;
    private Context context;

    public ShowsCardViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.card_show_lyt);
        ButterKnife.bind(this, getView());
        mMainContainer.setOnFocusChangeListener(this);
        mMainContainer.setOnClickListener(this);
        this.context = context;
    }

    /**
     * The series title is written when non-empty and cleared otherwise. When the series view's
     * text is non-empty, the duration view is set to " | " and the duration text is appended,
     * e.g. " | 42m". Widths
     * are unknown until layout, so fitting is left to alignReferralSeries.
     */
    private void updateReferralSeries(MediaItem mediaItem) {
        String textLine= buildDurationText(mediaItem);
        if (mediaItem.getRefSeriesTitle() != null && !mediaItem.getRefSeriesTitle().isEmpty()) {
            mTxtReferalSeries.setText(mediaItem.getRefSeriesTitle());
        } else {
            mTxtReferalSeries.setText("");
        }
        if (textLine != null && !textLine.isEmpty()) {
            mTxtDuration.setText(TextUtils.isEmpty(mTxtReferalSeries.getText()) ? "" : " | ");
            mTxtDuration.append(textLine);
        }
        alignReferralSeries();
    }

    /**
     * Focusability is set on every bind because holders are reused. An item flagged isFocusView
     * also pulls focus here at once, which fires onFocusChange.
     */
    private void updateFocusable(MediaItem mediaItem) {
        if (mediaItem.isItemFocus()) {
            mMainContainer.setFocusable(true);
        } else {
            mMainContainer.setFocusable(false);
        }
        if (mediaItem.isFocusView()) {
            mMainContainer.requestFocus();
        }
    }

    /**
     * The cast to RecyclerView.LayoutParams requires the container to be the list item's root. The
     * next item gets a 50dp right margin, and others are reset to 0 so a reused holder loses the
     * gap.
     */
    private void updateLayoutMargins(MediaItem mediaItem) {
        if (mediaItem != null) {
            if (mediaItem.isNextItem()) {
                ((RecyclerView.LayoutParams) mMainContainer.getLayoutParams()).rightMargin = DimensionUtils.dpToPx(50, context);
            } else {
                ((RecyclerView.LayoutParams) mMainContainer.getLayoutParams()).rightMargin = DimensionUtils.dpToPx(0, context);
            }
            setTimerVisible(mediaItem.isAutoPlayShow(), mediaItem.getTimerValue());
        }
    }

    /**
     * Prefixes the title with season and episode. Season "2", episode "5" and title "Pilot" give
     * "S2 E5. Pilot"; season only gives "S2 Pilot"; episode only gives "E5. Pilot". An empty title
     * returns "".
     */
    private String buildEpisodeTitle(MediaItem mediaItem) {
        if (mediaItem != null) {
            String title = mediaItem.getTitle();
            if (!TextUtils.isEmpty(title)) {
                String season = mediaItem.getSeason();
                String episodeNo = mediaItem.getEpisodeNo();
                if (!TextUtils.isEmpty(season) && TextUtils.isEmpty(episodeNo)) {
                    return String.format("S%s %s", season, title);
                } else if (!TextUtils.isEmpty(season) && !TextUtils.isEmpty(episodeNo)) {
                    return String.format("S%s E%s. %s", season, episodeNo, title);
                } else {
                    return String.format("E%s. %s", episodeNo, title);
                }
            }
        }
        return "";
    }

    /**
     * The broadcaster name is looked up from the item's sbu through ConfigManager and joined with
     * the genre. Name "B" and genre "Drama" give "B | Drama", no name gives "Drama", and no genre
     * gives just the name. A null item yields "".
     */
    private String buildGenreLine(MediaItem mediaItem) {
        String genreString = "";
        String broadcasterName;
        String genre;
        if (mediaItem != null) {
            broadcasterName = ConfigManager.getInstance().getBroadcasterName(mediaItem.getSbu());
            genre = mediaItem.getGenre();
            if (TextUtils.isEmpty(broadcasterName) && !TextUtils.isEmpty(genre)) {
                genreString = String.format(Locale.ENGLISH, "%s", genre);
            } else if (!TextUtils.isEmpty(broadcasterName) && !TextUtils.isEmpty(genre)) {
                genreString = String.format(Locale.ENGLISH, "%s | %s", broadcasterName, genre);
            } else if (!TextUtils.isEmpty(broadcasterName)) {
                genreString = String.format(Locale.ENGLISH, "%s", broadcasterName);
            }
        }
        return genreString;
    }

    // Once laid out, ellipsizes the series title if it and the duration don't fit side by side.
    private void alignReferralSeries() {
        // The listener removes itself first, so each call measures only once; every bind that gets
        // here adds a fresh listener. Below API 16 only removeGlobalOnLayoutListener exists, hence
        // the version check.
        llEpisodicalContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < 16) {
                    llEpisodicalContainer.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                } else {
                    llEpisodicalContainer.getViewTreeObserver().
                            removeOnGlobalLayoutListener(this);
                }
                int seriesWidth = mTxtReferalSeries.getMeasuredWidth();
                int durationWidth = mTxtDuration.getMeasuredWidth();
                // For example, a 300px container with a 220px series and 120px duration gives 340
                // > 300. The series view is then narrowed to 180px, kept on one line and
                // ellipsized at the end, and the duration is pinned to the right edge.
                if ((seriesWidth + durationWidth) > llEpisodicalContainer.getWidth()) {
                    RelativeLayout.LayoutParams params =
                            (RelativeLayout.LayoutParams) mTxtReferalSeries.getLayoutParams();
                    params.addRule(RelativeLayout.START_OF, R.id.txt_duration);
                    mTxtReferalSeries.setWidth(llEpisodicalContainer.getWidth() - durationWidth);
                    mTxtReferalSeries.setLayoutParams(params);
                    mTxtReferalSeries.setSingleLine(true);
                    mTxtReferalSeries.setLines(1);
                    mTxtReferalSeries.setEllipsize(TextUtils.TruncateAt.END);
                    RelativeLayout.LayoutParams paramsDuration =
                            (RelativeLayout.LayoutParams) mTxtDuration.getLayoutParams();
                    paramsDuration.addRule(RelativeLayout.END_OF, 0);
                    paramsDuration.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mTxtDuration.setLayoutParams(paramsDuration);
                } else {
                    RelativeLayout.LayoutParams params =
                            (RelativeLayout.LayoutParams) mTxtReferalSeries.getLayoutParams();
                    params.addRule(RelativeLayout.START_OF, 0);
                    mTxtReferalSeries.setMinWidth(0);
                    mTxtReferalSeries.setMaxWidth(Integer.MAX_VALUE);
                    mTxtReferalSeries.setLayoutParams(params);
                    RelativeLayout.LayoutParams paramsDuration =
                            (RelativeLayout.LayoutParams) mTxtDuration.getLayoutParams();
                    // When both fit, the duration sits directly after the series title.
                    paramsDuration.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    paramsDuration.addRule(RelativeLayout.END_OF, R.id.txt_referal_series);
                    mTxtDuration.setLayoutParams(paramsDuration);
                }
            }
        });
    }

    /**
     * With no telecast date and 42 minutes the text is "42m". With a date, the formatted date
     * comes first, as "<date> | 42m". A null item gives "".
     */
    private String buildDurationText(MediaItem mediaItem) {
        String playTime = "";
        if (mediaItem != null) {
            int mediaDurationTime = DateUtils.getDurationInMinutes(mediaItem.getDuration());
            String dPlayTime = mediaItem.getTelecastDate();
            if (TextUtils.isEmpty(dPlayTime)) {
                playTime = String.format(Locale.ENGLISH, "%dm", mediaDurationTime);
            } else {
                playTime = String.format(Locale.ENGLISH, "%s | %dm",
                        DateUtils.formatTelecastDate(dPlayTime), mediaDurationTime);
            }
        }
        return playTime;
    }

    /**
     * The Animation from AnimationUtils2 is cached on the first call and replayed with
     * startAnimation afterwards. fadeIn does the same with its own field.
     */
    private void fadeOut() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = AnimationUtils2.startFocusOutAnimation(mMainContainer);
        } else {
            mMainContainer.startAnimation(fadeOutAnimation);
        }
    }

    private void fadeIn() {
        if (fadeInAnimation == null) {
            fadeInAnimation = AnimationUtils2.startFocusInAnimation(mMainContainer);
        } else {
            mMainContainer.startAnimation(fadeInAnimation);
        }
    }

    /**
     * Non-MediaItem data is ignored. The tag must be set before updateLayoutMargins reaches
     * setTimerVisible, which copies the tag into RelatedVideosAdapter.autoPlayItemTag.
     * updateFocusable may move focus here before the text is filled.
     */
    @Override
    public <T> void bind(T data, int position) {
        if (data instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem) data;
            mMainContainer.setTag(mediaItem.getMId());
            currentItem = mediaItem;
            this.position = position;
            updateFocusable(mediaItem);
            ImageLoader.loadImage(context, mShowsImage, mediaItem);

            // Media type 389 shows the title and genre line. Type 391 shows the episode title,
            // then either the series row or a duration line, depending on whether getISReTray()
            // equals 1. Any other type leaves the name and meta views untouched.
            if (mediaItem.getMediaType() == 389) {
                mTxtName.setText(mediaItem.getTitle());
                mTxtMeta.setVisibility(View.VISIBLE);
                mTxtMeta.setText(buildGenreLine(mediaItem));
                llEpisodicalContainer.setVisibility(View.INVISIBLE);
            } else if (mediaItem.getMediaType() == 391) {
                mTxtName.setText(buildEpisodeTitle(mediaItem));
                if (mediaItem.getISReTray() == 1) {
                    mTxtMeta.setVisibility(View.INVISIBLE);
                    llEpisodicalContainer.setVisibility(View.VISIBLE);
                    updateReferralSeries(mediaItem);
                } else {
                    mTxtMeta.setVisibility(View.VISIBLE);
                    mTxtMeta.setText(buildDurationText(mediaItem));
                    llEpisodicalContainer.setVisibility(View.INVISIBLE);
                }
            }
            updateLayoutMargins(mediaItem);
        }
    }

    /**
     * Showing the timer pulls focus to this card unless the adapter already marks the auto-play
     * card as focused. It also records this card's tag, so onFocusChange can set that flag once
     * this card gains focus. The countdown itself runs in DimensionUtils.startAutoPlayTimer.
     */
    public void setTimerVisible(boolean show, long timerValue) {
        if (show) {
            mProgressCounterLyt.setVisibility(View.VISIBLE);
            mTimerProgressBar.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.VISIBLE);
            if (!RelatedVideosAdapter.autoPlayFocused) {
                Log.d("request focus is called", "request focus is called: ");
                mMainContainer.requestFocus();
            }
            RelatedVideosAdapter.autoPlayItemTag = (String) mMainContainer.getTag();
            DimensionUtils.startAutoPlayTimer(mTimerProgressBar, tvProgress, this, timerValue);
        } else {
            mTimerProgressBar.setVisibility(View.GONE);
            mProgressCounterLyt.setVisibility(View.GONE);
        }
    }

    @Override
    public void triggerClick() {
        mMainContainer.performClick();
    }

    /**
     * Besides hiding the views, this resets progress to 0 and clears the label, so a reused card
     * shows no stale countdown.
     */
    public void hideTimer() {
        mTimerProgressBar.setVisibility(View.GONE);
        mTimerProgressBar.setProgress(0);
        tvProgress.setText("");
        tvProgress.setVisibility(View.GONE);
        mProgressCounterLyt.setVisibility(View.GONE);
    }

    public MediaItem getCurrentItem() {
        return currentItem;
    }

    /**
     * The tag is the media ID set in bind, carried to eventBus subscribers in the ContentEvent.
     */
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
     * When the card whose tag matches autoPlayItemTag gains focus, it marks the auto-play card as
     * focused, which stops later setTimerVisible calls from requesting focus. Elevation 1 draws
     * the focused card above its neighbours, and 0 drops it back.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.d("tag of the view", "tag of the view " + v.getTag());

        if (hasFocus) {
            Log.d("Focus is called", "onFocusChange: " + hasFocus);
            mMainContainer.setBackgroundColor(mMetaBackgroundColor);
            mViewGradient.setVisibility(View.VISIBLE);
            Log.d("show card", "scale x value is before " + mMainContainer.getScaleX());
            if (v.getTag() != null && v.getTag().equals(RelatedVideosAdapter.autoPlayItemTag)) {
                Log.d("Scale animation", "scale animation is called ");
                RelatedVideosAdapter.autoPlayFocused = true;
            }
            fadeIn();
            Log.d("show card", "scale x value after is " + mMainContainer.getElevation());
            ViewCompat.setElevation(mMainContainer, 1);
            if (position == 0) {
                eventBus.post(new AutoPlayEvent());
            }
        } else {
            Log.d("Focus is called", "onFocusChange: " + hasFocus);
            mMainContainer.setBackgroundColor(mTransparentColor);
            mViewGradient.setVisibility(View.INVISIBLE);
            mTxtName.setSelected(false);
            fadeOut();
            ViewCompat.setElevation(mMainContainer, 0);
        }
    }
}
