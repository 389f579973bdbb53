/*
 * Shows one show or episode card in a carousel. The constructor inflates the card layout and binds
 * its views. setData then fills the title, meta line, description and favourite and watch-list
 * icons from a MediaItem, and makes this object the focus and click listener of the parent
 * container. When the card itself gains or loses focus, it switches background, gradient, stack
 * margin and the AnimationUtils2 focus animations on the view two levels above the parent
 * container. When the parent container gains or loses focus, it runs the same animations and
 * changes that view's elevation. Clicking posts a CarouselClickEvent with the MediaItem kept as
 * the container's tag. setData must run before the card first changes focus, because
 * onFocusChanged uses mainLayoutParams, which only setData sets.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.bus.events.CarouselClickEvent;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.ConfigManager;
import com.quanoza.voottv.utils.DateUtils;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.ImageLoader;

import java.util.Locale;

public class ShowsCardView extends BaseCardLayout implements View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.parent_container)
    public FrameLayout mParentLayout;
    @BindView(R.id.img_show)
    ImageView mShowsImage;
    @BindColor(R.color.transparent)
    int mTransparentColor;
    @BindColor(R.color.gradient_black)
    int mMetaBackgroundColor;
    @BindView(R.id.txt_meta_show)
    TextView mTxtMeta;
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
    @BindView(R.id.img_fav)
    ImageView mFavImg;
    @BindView(R.id.img_watchList)
    ImageView mWatchListImg;
    /**
     * Fixed in the constructor; when true, setData shows an episode range and the stack layer
     * instead of the per-type title and meta line.
     */
    private boolean stacked;
    /**
     * Margin in raw pixels (7, set by initLayoutParams), applied only while a stacked card is
     * unfocused; unlike setCardParams it is not converted from dp.
     */
    private int stackMargin;
    /**
     * Both animations are created on the first focus change and replayed from these fields on
     * later changes.
     */
    private Animation focusInAnimation;
    private Animation focusOutAnimation;
    private MediaItem showData;
    /**
     * One shared params object for mMainContainer; setCardParams and onFocusChanged both edit its
     * margins and then apply it again.
     */
    private FrameLayout.LayoutParams mainLayoutParams;
    /**
     * Kept from the constructor and used by setItemMargin for dp-to-pixel conversion.
     */
    private Context cardContext;

    public ShowsCardView(final Context context, boolean stacked) {
        super(context);
        // Binding must come before setBackgroundColor below, because mTransparentColor is only
        // filled in during binding.
        bindViews();
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.cardContext = context;
        this.stacked = stacked;
        setBackgroundColor(mTransparentColor);
    }

    protected void bindViews() {

        // Inflating with this as root attaches the card_show views to this layout, so ButterKnife
        // finds them under rootView.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.card_show, this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * The watch-list icon is GONE rather than INVISIBLE when the item is not watch-listed, so it
     * takes up no space.
     */
    private void updateWatchListIcon(MediaItem showData) {

        if (showData.ismIsWatchListed()) {
            mWatchListImg.setVisibility(View.VISIBLE);
        } else {

            mWatchListImg.setVisibility(View.GONE);
        }

    }

    /**
     * Used for media type 401. Adds " | " only when both the SBU name and the genre are non-empty:
     * SBU "A" with genre "B" gives "A | B", an empty SBU gives "B", and both empty give "".
     */
    private String buildGenreLine(MediaItem item) {
        StringBuilder builder = new StringBuilder();
        String sbu = ConfigManager.getInstance().getSbuName(item.getSbu());
        if (sbu != null && !sbu.equals("")) {
            builder.append(sbu);

            if (item.getGenre() != null && !item.getGenre().equals("")) {
                builder.append(" | ");
            }
        }

        if (item.getGenre() != null && !item.getGenre().equals("")) {
            builder.append(item.getGenre());
        }
        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // The tag is the MediaItem stored by setData; a view without a tag posts no event.
            MediaItem selectedItem = (MediaItem) v.getTag();
            if (selectedItem != null) {
                CarouselClickEvent clickEvent = new CarouselClickEvent(selectedItem);
                eventBus.post(clickEvent);
            }
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Log.d("focus change", "onFocusChange: true");
            animateFocusIn();
            // Elevation 1 lifts the grandparent of mParentLayout while the container is focused;
            // the else branch sets it back to 0.
            ViewCompat.setElevation((View) mParentLayout.getParent().getParent(), 1.0f);
        } else {
            animateFocusOut();
            ViewCompat.setElevation((View) mParentLayout.getParent().getParent(), 0.0f);
        }
    }

    private void initLayoutParams() {
        // The cast requires mMainContainer to sit inside a FrameLayout.
        mainLayoutParams = (FrameLayout.LayoutParams) mMainContainer.getLayoutParams();
        stackMargin = 7;

    }

    /**
     * Traces: season "2", episode "5", title "T" gives "S2 E5. T"; season "2", episode "0" gives
     * "S2. T"; no season, episode "5" gives "E5. T"; an empty title gives "" whatever the numbers.
     */
    private String formatEpisodeTitle(MediaItem item) {
        if (item != null) {
            String title = item.getTitle();
            String episodeNum = null;
            String season = null;
            if (TextUtils.isEmpty(title)) return "";
            if (hasEpisodeNumber(item)) {
                episodeNum = item.getEpisodeNo();
            }
            if (hasSeason(item)) {
                season = item.getSeason();
            }
            // Episode "0" is dropped only when a season exists; with no season, episode "0" falls
            // through to the third branch and gives "E0. T".
            if (!TextUtils.isEmpty(season) && (TextUtils.isEmpty(episodeNum) || episodeNum.equalsIgnoreCase("0"))) {
                return String.format("S%s. %s", season, title);
            } else if (!TextUtils.isEmpty(season) && !TextUtils.isEmpty(episodeNum)) {
                return String.format("S%s E%s. %s", season, episodeNum, title);
            } else if (!TextUtils.isEmpty(episodeNum)) {
                return String.format("E%s. %s", episodeNum, title);
            } else {
                return String.format("%s", title);
            }
        }
        return "";
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Margins are cleared first, so each focus change starts from zero; only an unfocused
        // stacked card gets stackMargin back.
        mainLayoutParams.setMargins(0, 0, 0, 0);
        if (gainFocus) {
            mMainContainer.setBackgroundColor(mMetaBackgroundColor);
            mViewGradient.setVisibility(VISIBLE);
            if (stacked) {
                // Losing focus shows the stack layer again.
                mStackEffect.setVisibility(GONE);
            }
            animateFocusIn();
        } else {
            if (stacked) {
                mainLayoutParams.setMargins(stackMargin, 0, 0, 0);
                mStackEffect.setVisibility(VISIBLE);
            }
            mMainContainer.setBackgroundColor(mTransparentColor);
            mViewGradient.setVisibility(GONE);
            animateFocusOut();
        }
        // Applying the edited params again is what makes the new margin take effect in layout.
        mMainContainer.setLayoutParams(mainLayoutParams);
    }

    /**
     * The first call gets the animation from AnimationUtils2 for the grandparent view; later calls
     * replay the cached instance on that view with startAnimation.
     */
    private void animateFocusOut() {
        if (focusOutAnimation == null) {
            focusOutAnimation = AnimationUtils2.animateFocusOut((View) mParentLayout.getParent().getParent());
        } else {
            ((View) mParentLayout.getParent().getParent()).startAnimation(focusOutAnimation);
        }
    }

    private void animateFocusIn() {
        if (focusInAnimation == null) {
            focusInAnimation = AnimationUtils2.animateFocusIn((View) mParentLayout.getParent().getParent());
        } else {
            ((View) mParentLayout.getParent().getParent()).startAnimation(focusInAnimation);
        }
    }

    public void setData(MediaItem data) {
        showData = data;
        mTxtName.setEllipsize(TextUtils.TruncateAt.END);
        ImageLoader.loadImage(getContext(), mShowsImage, data);
        mParentLayout.setOnFocusChangeListener(this);
        mParentLayout.setOnClickListener(this);
        mParentLayout.setTag(data);
        // Must come before setCardParams, which writes into mainLayoutParams.
        initLayoutParams();
        setDescription(data);
        if (stacked) {
            mStackEffect.setVisibility(VISIBLE);
            setCardParams(true);
            // Stacked cards show the from–to episode range through the episode_from_to string and
            // hide the meta line entirely.
            mTxtName.setText(String.format(getContext().getString(R.string.episode_from_to), data.getFrom(), data.getTo()));
            mTxtMeta.setVisibility(GONE);
        } else {
            mStackEffect.setVisibility(GONE);
            setCardParams(false);
            // Media types other than 389, 391 and 401 leave the name and meta text as an earlier
            // setData call left them.
            if (data.getMediaType() == 389) {
                mTxtName.setText(data.getTitle());
                mTxtMeta.setText(formatSbuGenre(data));
            } else if (data.getMediaType() == 391) {
                mTxtName.setText(formatEpisodeTitle(data));
                mTxtMeta.setText(formatDurationAndDate(data));
            } else if (data.getMediaType() == 401) {
                if (getContext() != null)
                    mTxtName.setText(String.format(getContext().getString(R.string.episodical_info), data.getEpisodeNo()));
                mTxtMeta.setText(buildGenreLine(data));
            }
        }
        setItemMargin(data);
    }

    /**
     * Formats SBU and genre: both present gives "SBU | genre", and no SBU gives the genre alone.
     */
    private String formatSbuGenre(MediaItem data) {
        if (data != null) {
            String SBU = ConfigManager.getInstance().getSbuName(data.getSbu());
            String genre = data.getGenre();
            if (TextUtils.isEmpty(SBU) && !TextUtils.isEmpty(genre)) {
                return String.format(Locale.ENGLISH, "%s", genre);
            } else if (!TextUtils.isEmpty(SBU) && !TextUtils.isEmpty(genre)) {
                return String.format(Locale.ENGLISH, "%s | %s", SBU, genre);
            } else {
                return TextUtils.isEmpty(SBU) ? "" : String.format(Locale.ENGLISH, "%s", SBU);
            }
        }
        return "";
    }

    /**
     * Gives "date | duration" when formatDate returns non-empty text for the telecast date;
     * otherwise the formatted duration alone.
     */
    private String formatDurationAndDate(MediaItem data) {
        if (data != null) {
            String time = DateUtils.formatDuration((long) data.getDuration());
            if (TextUtils.isEmpty(data.getTelecastDate())) {
                return String.format(Locale.ENGLISH, "%s", time);
            } else {
                if (TextUtils.isEmpty(DateUtils.formatDate(data.getTelecastDate()))) {
                    AppLogger.log("TELECAST dATE", "DATE IS " + DateUtils.formatDate(data.getTelecastDate()));
                    return String.format(Locale.ENGLISH, "%s", time);
                } else {
                    return String.format(Locale.ENGLISH, "%s | %s", DateUtils.formatDate(data.getTelecastDate()), time);
                }
            }
        }
        return "";
    }

    // "1" shows the episode number, "0" hides it; any other value shows it
    private boolean hasEpisodeNumber(MediaItem item) {
        // A null status counts as enabled, so the number is shown unless the status is exactly
        // "0".
        return item.getEpisodeNoEnableStatus() == null || item.getEpisodeNoEnableStatus() == null ||
                item.getEpisodeNoEnableStatus().equals("1") ||
                !item.getEpisodeNoEnableStatus().equals("0");
    }

    /**
     * Reads the same episode-number flag as hasEpisodeNumber, so the season and the episode number
     * are shown or hidden together.
     */
    private boolean hasSeason(MediaItem item) {
        return item.getEpisodeNoEnableStatus() == null ||
                item.getEpisodeNoEnableStatus().equals("1") ||
                !item.getEpisodeNoEnableStatus().equals("0");
    }


    private void setCardParams(boolean isStacked) {
        // Stacked cards get a 7dp start margin converted to pixels; for example, at density 2.0
        // that is 14px.
        mainLayoutParams.setMarginStart(isStacked ? DimensionUtils.dpToPx(7, mMainContainer.getContext()) : 0);
        mMainContainer.setLayoutParams(mainLayoutParams);
    }

    private void setDescription(MediaItem item) {
        // When the flag is false or the text is null, the description keeps whatever text it
        // already had.
        if (item.isIsDescriptionShow()) {
            if (item.getDesc() != null)
                mshowDiscription.setText(item.getDesc());
        }

        if (item.isIsFavourite()) {
            mFavImg.setVisibility(VISIBLE);
        } else {
            // The favourite icon uses INVISIBLE, so it keeps its space, while the watch-list icon
            // uses GONE.
            mFavImg.setVisibility(INVISIBLE);
        }
        updateWatchListIcon(item);
    }

    private void setItemMargin(MediaItem item) {
        // Items from My Stuff skip this step, so their top padding stays as it was; other items
        // get 90dp top padding when isMargin is true and 0 otherwise.
        if (!showData.isIsFromMyStuff()) {
            if (item.isMargin()) {
                mParentLayout.setPadding(0, DimensionUtils.dpToPx(90, cardContext), 0, 0);

            } else {
                mParentLayout.setPadding(0, DimensionUtils.dpToPx(0, cardContext), 0, 0);
            }
        }
    }
}
