/*
 * Renders one show or episode card for a TV carousel and reacts to D-pad focus and clicks. setData
 * must run first: it stores the MediaItem, caches the main container's layout params, fills the
 * image, title and meta lines by the item's media type or by stacked mode, and tags the clickable
 * parent with the item. Focus callbacks later read that stored item and those cached params to
 * swap backgrounds, gradient, stack layer, description and heart icon, and to scale and elevate
 * the card's grandparent view. A click posts the tagged item as a CarouselClickEvent.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.data.model.content.TrayData;
import com.quanoza.voottv.event.card.CarouselClickEvent;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.ConfigManager;
import com.quanoza.voottv.utils.DateUtils;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.ImageLoader;

import java.util.Locale;

public class ShowCardView extends BaseCard implements View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.parent_container)
    public FrameLayout mParentLayout;
    @BindView(R.id.heart_on_focuse_img)
    protected ImageView mheartOnFocuseImg;
    @BindView(R.id.img_watchList)
    ImageView mWatchListImg;
    @BindView(R.id.watchHistory_progressBar)
    ProgressBar mWatchContinueProgress;
    @BindColor(R.color.gradient_black)
    int mMetaBackgroundColor;
    @BindColor(R.color.transparent)
    int mTransparentColor;
    @BindView(R.id.img_show)
    ImageView mShowsImage;
    @BindView(R.id.lay_meta_container_show)
    LinearLayout mLayMetaContainer;
    @BindView(R.id.lay_card_container_show)
    RelativeLayout mMainContainer;
    @BindView(R.id.view_gradient_movie)
    View mViewGradient;
    @BindView(R.id.txt_name_show_discription)
    VegaTextView mshowDiscription;
    @BindView(R.id.stack_effect_lyt)
    LinearLayout mStackEffect;
    @BindView(R.id.txt_name_show)
    TextView mTxtName;
    @BindView(R.id.txt_meta_show)
    TextView mTxtMeta;
    @BindView(R.id.episodical_meta_container)
    RelativeLayout llEpisodicalContainer;
    @BindView(R.id.txt_referal_series)
    VegaTextView mTxtReferalSeries;
    @BindView(R.id.txt_duration)
    VegaTextView mTxtDuration;
    @BindView(R.id.img_fav)
    ImageView mFavImg;
    /**
     * Layout params of mMainContainer, cached by setData and changed in place by setCardParams and
     * onFocusChanged, which then reapply them; null until setData runs.
     */
    private FrameLayout.LayoutParams mainContainerParams;
    /**
     * Start margin read in cacheLayoutParams before setCardParams adjusts it; onFocusChanged puts
     * it back on a stacked card when focus leaves.
     */
    private int mainMarginStart;
    /**
     * Item from the last setData call; onFocusChanged and updateWatchProgress dereference it, so
     * both need setData to have run first.
     */
    private MediaItem item;
    /**
     * Scale animations, built on the first focus or unfocus and reused after that.
     */
    private Animation focusAnimation;
    private Animation unfocusAnimation;
    /**
     * Fixed at construction; selects the stacked layout in setData and the toggling of the stack
     * layer and margin in onFocusChanged.
     */
    private boolean stacked;

    /**
     * Inflation has to come before setBackgroundColor because mTransparentColor is only filled by
     * the Butter Knife binding that inflateView performs.
     */
    public ShowCardView(Context context, boolean stackeEffect) {
        super(context);
        inflateView(context);
        stacked = stackeEffect;
        setBackgroundColor(mTransparentColor);
    }

    /**
     * Joins the channel name resolved through ConfigManager and the genre with " | " only when
     * both are non-empty; channel "A" with genre "Drama" returns "A | Drama", a single value
     * returns just that value, and neither returns an empty string.
     */
    private String buildMetaText(MediaItem mediaItem) {
        StringBuilder metaTextBuilder = new StringBuilder();
        String channelName = ConfigManager.getInstance().getSbuName(mediaItem.getSbu());
        if (channelName != null && !channelName.equals("")) {
            metaTextBuilder.append(channelName);
            if (mediaItem.getGenre() != null && !mediaItem.getGenre().equals("")) {
                metaTextBuilder.append(" | ");
            }
        }
        if (mediaItem.getGenre() != null && !mediaItem.getGenre().equals("")) {
            metaTextBuilder.append(mediaItem.getGenre());
        }
        return metaTextBuilder.toString();
    }

    /**
     * Shows the bar only for continue-watching items; other items hide it, so a recycled card does
     * not keep an old bar.
     */
    private void updateWatchProgress(float duration, float lastWatchDuration) {
        if (item.isIsContinueWatchItem()) {
            mWatchContinueProgress.setVisibility(View.VISIBLE);
            // duration is divided by 1000 before the ratio is taken, so duration 1800000 with
            // lastWatchDuration 900 gives 900/1800 = 0.5 and progress 50; a zero duration makes
            // the float ratio infinite or NaN, which the int cast turns into Integer.MAX_VALUE or
            // 0.
            mWatchContinueProgress.setProgress((int) ((lastWatchDuration / (duration / 1000)) * 100));
        } else {
            mWatchContinueProgress.setVisibility(View.GONE);
        }
    }

    private void updateWatchListIcon(MediaItem item) {
        if (item.ismIsWatchListed()) {
            mWatchListImg.setVisibility(View.VISIBLE);
        } else {
            mWatchListImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void inflateView(Context context) {
        // Inflates card_show with this view as the attached root, so the layout's views become
        // children of the card and Butter Knife can bind the fields and colors from them.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.card_show, this));
    }

    /**
     * Returns an empty string for a null item or a null or empty title; otherwise adds the season
     * and episode numbers, each only when its enable check passes and its value is non-empty.
     */
    private String formatTitle(MediaItem mItem) {
        String result = "";
        if (mItem != null && mItem.getTitle() != null && !mItem.getTitle().isEmpty()) {
            String episodeNo = null;
            String title = mItem.getTitle();
            String seasonNo = null;
            if (isEpisodeNoEnabled(mItem)) {
                episodeNo = mItem.getEpisodeNo();
            }
            if (isSeasonNoEnabled(mItem)) {
                seasonNo = mItem.getSeason();
            }
            String formattedTitle;
            // An episode of "0" counts as missing only when a season is present: season "2" with
            // episode "0" gives "S2. Title", season "2" with episode "5" gives "S2 E5. Title",
            // episode "5" alone gives "E5. Title", and episode "0" alone gives "E0. Title".
            if (!TextUtils.isEmpty(seasonNo) && (TextUtils.isEmpty(episodeNo) || episodeNo.equalsIgnoreCase("0"))) {
                formattedTitle = String.format("S%s. %s", seasonNo, title);
            } else if (!TextUtils.isEmpty(seasonNo) && !TextUtils.isEmpty(episodeNo)) {
                formattedTitle = String.format("S%s E%s. %s", seasonNo, episodeNo, title);
            } else if (!TextUtils.isEmpty(episodeNo)) {
                formattedTitle = String.format("E%s. %s", episodeNo, title);
            } else {
                formattedTitle = String.format("%s", title);
            }
            result = formattedTitle;
        }
        return result;
    }

    /**
     * Must run before setCardParams and onFocusChanged, which both change and reapply the cached
     * params object.
     */
    private void cacheLayoutParams() {
        mainContainerParams = (FrameLayout.LayoutParams) mMainContainer.getLayoutParams();
        mainMarginStart = mainContainerParams.getMarginStart();
    }

    private void adjustEpisodeMetaLayout() {

        // Measured widths are only known after layout, so the decision waits for the next global
        // layout pass of the episodic container.
        llEpisodicalContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so each registration adjusts the layout only
                // once; the older method name is used below API level 16.
                if (Build.VERSION.SDK_INT < 16) {
                    llEpisodicalContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    llEpisodicalContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
                int referalSeriesTxtLength = mTxtReferalSeries.getMeasuredWidth();
                int durationTxtlength = mTxtDuration.getMeasuredWidth();
                int containerWidth = llEpisodicalContainer.getWidth();
                // When the two texts don't fit side by side, the referral title is narrowed to the
                // width left over and ellipsized on one line, and the duration is pinned to the
                // parent's right edge. With a 300 px container, a 250 px title and an 80 px
                // duration, 330 exceeds 300 and the title gets 220 px.
                if (referalSeriesTxtLength + durationTxtlength > containerWidth) {
                    RelativeLayout.LayoutParams referalTxtLayoutParams = (RelativeLayout.LayoutParams) mTxtReferalSeries.getLayoutParams();
                    referalTxtLayoutParams.addRule(RelativeLayout.START_OF, R.id.txt_duration);
                    mTxtReferalSeries.setWidth(containerWidth - durationTxtlength);
                    mTxtReferalSeries.setLayoutParams(referalTxtLayoutParams);
                    mTxtReferalSeries.setSingleLine(true);
                    mTxtReferalSeries.setLines(1);
                    mTxtReferalSeries.setEllipsize(TextUtils.TruncateAt.END);
                    RelativeLayout.LayoutParams durationTxtLayoutParam = (RelativeLayout.LayoutParams) mTxtDuration.getLayoutParams();
                    durationTxtLayoutParam.removeRule(RelativeLayout.END_OF);
                    durationTxtLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mTxtDuration.setLayoutParams(durationTxtLayoutParam);
                } else {
                    // Otherwise the rules are reset so the duration follows straight after the
                    // referral title, undoing an earlier overflow layout on a reused card.
                    RelativeLayout.LayoutParams referalTxtLayoutParams = (RelativeLayout.LayoutParams) mTxtReferalSeries.getLayoutParams();
                    referalTxtLayoutParams.removeRule(RelativeLayout.START_OF);
                    mTxtReferalSeries.setLayoutParams(referalTxtLayoutParams);
                    RelativeLayout.LayoutParams durationTxtLayoutParam = (RelativeLayout.LayoutParams) mTxtDuration.getLayoutParams();
                    durationTxtLayoutParam.addRule(RelativeLayout.END_OF, R.id.txt_referal_series);
                    mTxtDuration.setLayoutParams(durationTxtLayoutParam);
                }
            }
        });
    }


    /**
     * Only the exact value "0" disables the episode number; null, "1" or any other string enables
     * it, and isSeasonNoEnabled applies the same rule to the season.
     */
    private boolean isEpisodeNoEnabled(MediaItem item) {
        return item.getEpisodeNoEnableStatus() == null ||
                item.getEpisodeNoEnableStatus() == null ||
                item.getEpisodeNoEnableStatus().equals("1") || !item.getEpisodeNoEnableStatus().equals("0");
    }

    private boolean isSeasonNoEnabled(MediaItem item) {
        return item.getSeasonNoEnableStatus() == null ||
                item.getSeasonNoEnableStatus().equals("1") || !item.getSeasonNoEnableStatus().equals("0");
    }


    /**
     * Builds the same text as buildMetaText but returns "" for a null item and formats with
     * Locale.ENGLISH; channel "A" with genre "Drama" yields "A | Drama".
     */
    private String formatSbuAndGenre(MediaItem item) {
        String result = "";
        if (item != null) {
            String sbu = ConfigManager.getInstance().getSbuName(item.getSbu());
            String genre = item.getGenre();
            if (TextUtils.isEmpty(sbu) && !TextUtils.isEmpty(genre)) {
                result = String.format(Locale.ENGLISH, "%s", genre);
            } else if (!TextUtils.isEmpty(sbu) && !TextUtils.isEmpty(genre)) {
                result = String.format(Locale.ENGLISH, "%s | %s", sbu, genre);
            } else {
                result = String.format(Locale.ENGLISH, "%s", TextUtils.isEmpty(sbu) ? "" : sbu);
            }
        }
        return result;
    }

    /**
     * Formats the duration through DateUtils and puts the telecast date and " | " in front of it
     * only when the raw date is non-empty and DateUtils formats it to a non-empty string;
     * otherwise only the duration is returned, and a null item yields "".
     */
    private String formatDurationAndDate(MediaItem item) {
        String str = "";
        if (item != null) {
            String duration = DateUtils.formatDuration((long) item.getDuration());
            String date = item.getTelecastDate();
            if (TextUtils.isEmpty(date)) {
                str = String.format(Locale.ENGLISH, "%s", duration);
            } else if (TextUtils.isEmpty(DateUtils.formatTelecastDate(date))) {
                AppLogger.debug("TELECAST dATE", "DATE IS " + DateUtils.formatTelecastDate(date));
                str = String.format(Locale.ENGLISH, "%s", duration);
            } else {
                str = String.format(Locale.ENGLISH, "%s | %s", DateUtils.formatTelecastDate(date), duration);
            }
        }
        return str;
    }

    /**
     * Sets the view to 1.04 times its size while the card is focused and back to 1.0 otherwise;
     * here it is applied to the favourite icon.
     */
    protected void applyFocusScale(View view, boolean hasFocus) {
        float focusScale = 1.04f;
        float unfocusScale = 1.00f;

        if (hasFocus) {
            view.setScaleX(focusScale);
            view.setScaleY(focusScale);
        } else {
            view.setScaleX(unfocusScale);
            view.setScaleY(unfocusScale);
        }
    }

    /**
     * Targets the grandparent of mParentLayout; the first call only stores what
     * AnimationUtils2.scaleUp returns, and later calls restart that cached animation on the same
     * view. animateUnfocus mirrors this with scaleDown.
     */
    private void animateFocus() {
        if (focusAnimation == null) {
            focusAnimation = AnimationUtils2.scaleUp((View) mParentLayout.getParent().getParent());
        } else
            ((View) mParentLayout.getParent().getParent()).startAnimation(focusAnimation);
    }

    private void animateUnfocus() {
        if (unfocusAnimation == null) {
            unfocusAnimation = AnimationUtils2.scaleDown((View) mParentLayout.getParent().getParent());
        } else
            ((View) mParentLayout.getParent().getParent()).startAnimation(unfocusAnimation);

    }

    /**
     * The MediaItem comes from the tag that setData put on mParentLayout, which is also where this
     * listener is registered; a view without a MediaItem tag posts nothing.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            MediaItem item = (MediaItem) view.getTag();
            if (item != null) {
                CarouselClickEvent event = new CarouselClickEvent(item);
                BaseCard.postEvent(event);
            }
        }
    }

    /**
     * Besides the scale animation, elevation 1 on focus and 0 on blur lifts the focused card's
     * grandparent above its neighbours, so the enlarged card draws on top.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            Log.d("focus change", "onFocusChange: true");
            animateFocus();
            ViewCompat.setElevation((View) mParentLayout.getParent().getParent(), 1);
        } else {
            animateUnfocus();
            ViewCompat.setElevation((View) mParentLayout.getParent().getParent(), 0);
        }
    }

    /**
     * Reads item and mainContainerParams, so setData must have run before the card can take focus.
     */
    @Override
    protected void onFocusChanged(boolean hasFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        // Margins are zeroed on every change so that a focused stacked card fills its slot; the
        // unfocused branch then puts back the cached start margin when stacked.
        mainContainerParams.setMargins(0, 0, 0, 0);
        if (hasFocus) {
            // The hover heart appears only for an item from the favourites row that is not yet a
            // favourite, and it is hidden again on every blur.
            if (item.isFromFavouriteRow() && !item.isIsFavourite()) {
                mheartOnFocuseImg.setVisibility(View.VISIBLE);
            }
            mMainContainer.setBackgroundColor(mMetaBackgroundColor);
            mViewGradient.setVisibility(View.VISIBLE);
            if (stacked) {
                mStackEffect.setVisibility(View.GONE);
            }
            if (item.isIsDescriptionShow()) {
                mshowDiscription.setVisibility(View.VISIBLE);
            }
        } else {
            mheartOnFocuseImg.setVisibility(View.GONE);
            if (stacked) {
                mainContainerParams.setMargins(mainMarginStart, 0, 0, 0);
            }
            mMainContainer.setBackgroundColor(mTransparentColor);
            mViewGradient.setVisibility(View.GONE);
            if (stacked) {
                mStackEffect.setVisibility(View.VISIBLE);
            }
            mshowDiscription.setVisibility(View.GONE);
        }
        applyFocusScale(mFavImg, hasFocus);
        mMainContainer.setLayoutParams(mainContainerParams);
    }

    /**
     * Sets the description text, which onFocusChanged later reveals, and the favourite and
     * watchlist icons from the item's flags.
     */
    private void setDescription(MediaItem mediaItem) {
        if (mediaItem.isIsDescriptionShow() && mediaItem.getDesc() != null) {
            mshowDiscription.setText(mediaItem.getDesc());

        }
        if (mediaItem.isIsFavourite()) {
            mFavImg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space reserved, so the layout does not
            // shift when the favourite state changes.
            mFavImg.setVisibility(View.INVISIBLE);
        }
        updateWatchListIcon(mediaItem);
    }

    /**
     * Applies an 8 dp start margin for stacked cards and none otherwise, writing into the cached
     * params and reapplying them.
     */
    private void setCardParams(boolean enable) {
        mainContainerParams.setMarginStart(enable ? DimensionUtils.dpToPx(8, mMainContainer.getContext()) : 0);

        mainContainerParams.setMarginStart(enable ? DimensionUtils.dpToPx(8, mMainContainer.getContext()) : 0);
        mMainContainer.setLayoutParams(mainContainerParams);
    }

    /**
     * Shows the referral series title and, in the duration view, " | " followed by the duration
     * text when a title is present, so title "A" with duration text "B" reads "A | B" across the
     * two views.
     */
    private void setEpisodeMetaContainer(MediaItem item) {
        String duration = formatDurationAndDate(item);
        if (item.getRefSeriesTitle() != null && !item.getRefSeriesTitle().isEmpty()) {
            mTxtReferalSeries.setText(item.getRefSeriesTitle());
        } else {
            mTxtReferalSeries.setText("");
        }
        if (duration != null && !duration.isEmpty()) {
            if (!TextUtils.isEmpty(mTxtReferalSeries.getText())) {
                mTxtDuration.setText(" | ");
            } else {
                mTxtDuration.setText("");
            }
            mTxtDuration.append(duration);
        }

        // How the space is split between the two texts is decided after layout, once their widths
        // are measured.
        adjustEpisodeMetaLayout();
    }

    /**
     * A null item is ignored and leaves the card unchanged; otherwise the heart is reset, the item
     * is stored, the image is loaded and the parent is tagged for onClick.
     */
    @Override
    public void setData(MediaItem mItem) {
        if (mItem != null) {
            mheartOnFocuseImg.setVisibility(View.GONE);
            item = mItem;
            ImageLoader.loadImage(getContext(), mShowsImage, mItem);
            mParentLayout.setOnClickListener(this);
            mParentLayout.setTag(mItem);
            // Params are cached before setDescription and setCardParams, so every later margin
            // change works on the current container's params.
            cacheLayoutParams();
            setDescription(mItem);
            if (!stacked) {
                mStackEffect.setVisibility(View.GONE);
                setCardParams(false);
                // Only media types 389, 391 and 401 fill the title and meta here; any other type
                // keeps the text from a previous bind. For 391, a re-tray value of 1 switches to
                // the two-part episodic container in place of the single meta line.
                if (mItem.getMediaType() == 389) {
                    mTxtName.setText(mItem.getTitle());
                    mTxtMeta.setText(formatSbuAndGenre(mItem));
                } else if (mItem.getMediaType() == 391) {
                    mTxtName.setText(formatTitle(mItem));
                    if (mItem.getISReTray() == 1) {
                        mTxtMeta.setVisibility(View.GONE);
                        llEpisodicalContainer.setVisibility(VISIBLE);
                        setEpisodeMetaContainer(mItem);
                    } else {
                        mTxtMeta.setVisibility(VISIBLE);
                        mTxtMeta.setText(formatDurationAndDate(mItem));
                        llEpisodicalContainer.setVisibility(View.GONE);
                    }

                } else if (mItem.getMediaType() == 401) {
                    if (getContext() != null) {
                        mTxtName.setText(String.format(getContext().getString(R.string.episodical_info), mItem.getEpisodeNo()));
                    }
                    mTxtMeta.setText(buildMetaText(mItem));
                }
            } else {
                // A stacked card shows the stack layer, takes the 8 dp start margin, titles itself
                // with the item's from and to values, and hides the meta line.
                mStackEffect.setVisibility(View.VISIBLE);
                setCardParams(true);
                mTxtName.setText(String.format(getContext().getString(R.string.episode_from_to), mItem.getFrom(), mItem.getTo()));
                mTxtMeta.setVisibility(View.GONE);
            }
            // Runs for every non-null item, stacked or not.
            updateWatchProgress(mItem.getDuration(), mItem.getWatchedDuration());
        }
    }

    @Override
    public void setTrayData(TrayData data) {
        // Tray data is not used by this card.
    }
}
