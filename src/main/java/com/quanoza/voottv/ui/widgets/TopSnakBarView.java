/*
 * Shows a two-episode banner for a series: a header with a title and a watchlist hint, and two
 * focusable episode cards side by side. setData fills both cards from an Asset holding exactly two
 * MediaItems, registers this view as click and focus listener on each card, makes left and right
 * keys jump between them and requests focus on the first card after a short delay. Focus changes
 * scale the card up or down, set its elevation and swap its container background. Clicks post an
 * EpisodeClickEvent for item 0 or 1 on the bus passed to setRxBus, so that bus must be set for
 * clicks to reach anyone.
 */
package com.quanoza.voottv.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.bus.EventBus;
import com.quanoza.voottv.bus.events.EpisodeClickEvent;
import com.quanoza.voottv.data.model.asset.Asset;
import com.quanoza.voottv.data.model.media.MediaItem;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.ConfigManager;
import com.quanoza.voottv.utils.DateUtils;
import com.quanoza.voottv.utils.ImageLoader;
import com.quanoza.voottv.utils.WatchListManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TopSnakBarView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private VegaTextView titleText, subTitleText;
    private ImageView snakbarImage;

    private View episodeCard, firstCard, latestCard;
    private ImageView firstImage, latestImage;
    private VegaTextView latestName, latestMeta;
    private VegaTextView firstName, firstMeta;
    private RelativeLayout firstCardContainer, latestCardContainer;
    private Animation smallScaleAnimation, bigScaleAnimation;
    /**
     * Holds the two episodes from the last accepted setData call; onClick reads index 0 for the
     * first card and index 1 for the latest card, so the order must match the card order.
     */
    private List<MediaItem> items = new ArrayList<>();
    /**
     * Stays null until setRxBus is called, and while it is null card clicks post nothing.
     */
    private EventBus rxBus = null;

    public TopSnakBarView(Context context) {
        super(context);
        initViews(context);
    }

    public TopSnakBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TopSnakBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Takes View visibility constants; onFocusChange shows the gradient of the card whose focus
     * changed and hides the other, whether focus was gained or lost.
     */
    private void setGradientVisibility(int visibilityFirstCard, int visibilityLatestCard) {
        findViewById(R.id.first_view_gradient_movie).setVisibility(visibilityFirstCard);
        findViewById(R.id.latest_view_gradient_movie).setVisibility(visibilityLatestCard);
    }

    /**
     * If the system returns no inflater, nothing is inflated and every cached view field stays
     * null.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.top_snakbar_view, this);
            titleText = findViewById(R.id.title_snakbar);
            subTitleText = findViewById(R.id.sub_title_snakbar);
            snakbarImage = findViewById(R.id.image_snakbar);

            //bottom card for add episode
            episodeCard = findViewById(R.id.card_episode);
            //first card show
            firstImage = findViewById(R.id.first_img_show);
            firstName = findViewById(R.id.first_txt_name_show);
            firstMeta = findViewById(R.id.first_txt_meta_show);
            //latest card show
            latestImage = findViewById(R.id.latest_img_show);
            latestName = findViewById(R.id.latest_txt_name_show);
            latestMeta = findViewById(R.id.latest_txt_meta_show);
            firstCard = findViewById(R.id.first_episode_card);
            latestCard = findViewById(R.id.latest_episode_card);
            //container for border
            firstCardContainer = findViewById(R.id.first_lay_card_container_show);
            latestCardContainer = findViewById(R.id.latest_lay_card_container_show);
        }
    }

    /**
     * The scale-down animation is loaded once and reused; elevation 0 puts the card back level
     * with its sibling, undoing animateBigScale.
     */
    private void animateSmallScale(View view) {
        if (smallScaleAnimation == null) {
            smallScaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_small_top_snakbar);
        }
        view.startAnimation(smallScaleAnimation);
        ViewCompat.setElevation(view, 0.0f);
    }

    /**
     * The marker is shown only when the item is found in WatchListManager's list, and is removed
     * from layout otherwise.
     */
    private void setWatchlistIconVisibility(MediaItem media, View watchList) {
        if (isInWatchList(media)) {
            watchList.setVisibility(VISIBLE);
        } else {
            watchList.setVisibility(GONE);
        }
    }

    /**
     * Returns "date | duration" when the telecast date is present and formats to non-empty text,
     * otherwise the duration alone; a null episode gives an empty string. For example, a date
     * formatting to D with a duration formatting to T gives "D | T", while an empty telecast date
     * gives just "T".
     */
    private String formatEpisodeSubtitle(MediaItem episode) {
        String subtitle = "";
        if (episode != null) {
            String formattedDuration = DateUtils.formatDuration((long) episode.getDuration());
            String telecastDate = episode.getTelecastDate();
            if (TextUtils.isEmpty(telecastDate)) {
                subtitle = String.format(Locale.ENGLISH, "%s", formattedDuration);
            } else {
                String formatTelecastDate = DateUtils.formatDate(telecastDate);
                if (TextUtils.isEmpty(formatTelecastDate)) {
                    AppLogger.log("TELECAST dATE", "DATE IS " + DateUtils.formatDate(telecastDate));
                    subtitle = String.format(Locale.ENGLISH, "%s", formattedDuration);
                } else {
                    subtitle = String.format(Locale.ENGLISH, "%s | %s", formatTelecastDate, formattedDuration);
                }
            }
        }
        return subtitle;
    }

    /**
     * Loaded once and reused; elevation 1 draws the focused card above the other card, which
     * animateSmallScale sets to 0.
     */
    private void animateBigScale(View view) {
        if (bigScaleAnimation == null) {
            bigScaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_big_top_snakbar);
        }
        view.startAnimation(bigScaleAnimation);
        ViewCompat.setElevation(view, 1.0f);
    }

    private void setListner(View view) {
        if (view != null) {
            view.setOnFocusChangeListener(this);
            view.setOnClickListener(this);
        }
    }

    /**
     * Hides the header and the episode cards; setTitleAndSubtitle or setData shows the header
     * again, but only setData shows the cards again.
     */
    public void hideContent() {
        titleText.setVisibility(GONE);
        snakbarImage.setVisibility(GONE);
        subTitleText.setVisibility(GONE);
        episodeCard.setVisibility(GONE);
    }

    /**
     * The Handler binds to the calling thread's looper, so this must be called on a thread that
     * has one, normally the UI thread. The view is made focusable first so that requestFocus can
     * take effect.
     */
    public void requestFocusDelayed(final View view, long delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setFocusable(true);
                view.requestFocus();
            }
        }, delay);
    }

    /**
     * Shows only the header views and leaves the episode cards' visibility as it was.
     */
    public void setTitleAndSubtitle(String title, String subTitle) {
        titleText.setVisibility(VISIBLE);
        snakbarImage.setVisibility(VISIBLE);
        subTitleText.setVisibility(VISIBLE);
        titleText.setText(title);
        subTitleText.setText(subTitle);
    }

    /**
     * Uses List.contains, so the result depends on MediaItem equality; a null watch list counts as
     * not present.
     */
    public boolean isInWatchList(MediaItem media) {
        List<MediaItem> items = WatchListManager.getInstance().getWatchList();
        return items != null && items.contains(media);
    }

    /**
     * Only when the first card holds focus, focus moves to the latest card after 200 ms; in any
     * other state nothing happens.
     */
    public void refocusLatestCard() {
        if (firstCard.hasFocus()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    latestCard.requestFocus();
                }
            }, 200);

        }
    }

    @Override
    public void onClick(View view) {
        // Card ids map to item indices: the first card to 0, the latest card to 1.
        switch (view.getId()) {
            case R.id.first_episode_card:
                if (rxBus != null)
                    rxBus.post(new EpisodeClickEvent(this.items.get(0)));
                break;
            case R.id.latest_episode_card:
                if (rxBus != null)
                    rxBus.post(new EpisodeClickEvent(this.items.get(1)));
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        RelativeLayout container;
        View card;
        // Any view other than latestCard is handled as the first card.
        if (view == latestCard) {
            card = latestCard;
            setGradientVisibility(GONE, VISIBLE);
            container = latestCardContainer;
        } else {
            card = firstCard;
            setGradientVisibility(VISIBLE, GONE);
            container = firstCardContainer;
        }
        if (hasFocus) {
            animateBigScale(card);
            // The rounded dark background acts as a border while the card is focused; losing focus
            // clears it to transparent.
            container.setBackground(getResources().getDrawable(R.drawable.rounded_black_corner_snakbar));
        } else {
            animateSmallScale(card);
            container.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        return false;
    }

    @SuppressLint("SetTextI18n")
    public void setData(Asset snakbarAsset) {
        // Any asset without exactly two items is ignored, leaving earlier contents, items and
        // listeners unchanged.
        if (snakbarAsset != null && snakbarAsset.getItems() != null && snakbarAsset.getItems().size() == 2) {
            this.items = snakbarAsset.getItems();

            //set focus and listener for two cards
            requestFocusDelayed(firstCard, 20L);
            setListner(firstCard);
            setListner(latestCard);

            //horizontal naviagtion between left and right
            firstCard.setNextFocusRightId(latestCard.getId());
            firstCard.setNextFocusLeftId(latestCard.getId());
            latestCard.setNextFocusRightId(firstCard.getId());
            latestCard.setNextFocusLeftId(firstCard.getId());

            //show views here
            titleText.setVisibility(VISIBLE);
            snakbarImage.setVisibility(VISIBLE);
            subTitleText.setVisibility(VISIBLE);
            titleText.setText(snakbarAsset.getRefSeriesTitle());
            // The subtitle offers removal only when both episodes are in the watch list, and
            // offers adding otherwise. Non-empty text from ConfigManager under "remove" or "add"
            // takes precedence over the bundled string resource.
            if (isInWatchList(this.items.get(0)) && isInWatchList(this.items.get(1))) {
                if(!TextUtils.isEmpty(ConfigManager.getInstance().getString("remove",true)))
                    subTitleText.setText(ConfigManager.getInstance().getString("remove",true));
                else
                    subTitleText.setText(getResources().getString(R.string.remove_from_watch_list));
            }else {
                if(!TextUtils.isEmpty(ConfigManager.getInstance().getString("add",true)))
                    subTitleText.setText(ConfigManager.getInstance().getString("add",true));
                else
                    subTitleText.setText(getResources().getString(R.string.add_to_watchlist_msg));
            }
            episodeCard.setVisibility(VISIBLE);
            ImageLoader.loadImage(getContext(), firstImage, this.items.get(0));
            firstName.setText(this.items.get(0).getTitle());
            firstMeta.setText(formatEpisodeSubtitle(this.items.get(0)));
            ImageLoader.loadImage(getContext(), latestImage, this.items.get(1));
            latestName.setText(this.items.get(1).getTitle());
            latestMeta.setText(formatEpisodeSubtitle(this.items.get(1)));
            // The watchlist marker views are looked up by id on each call rather than cached.
            setWatchlistIconVisibility(this.items.get(0), findViewById(R.id.first_img_watchList));
            setWatchlistIconVisibility(this.items.get(1), findViewById(R.id.latest_img_watchList));
        }

    }

    /**
     * Must be called before card clicks can post EpisodeClickEvents.
     */
    public void setRxBus(EventBus rxBus) {
        this.rxBus = rxBus;
    }
}
