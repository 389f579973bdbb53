/*
 * Shows one MediaItem as a full-width program card and turns its buttons into events on the
 * inherited eventBus. setData fills in the title, the episode/clip line, the description and the
 * details line. It then posts a BannerImageEvent with the item's image URL and gives focus to the
 * watch button. The watch, favourite and show-info clicks post PlayEvent, FavToggleEvent and
 * ShowInfoEvent for the item last set. The heart icon is first taken from WatchListManager's list
 * and later from FavStatusEvent, and focus landing on the card or its container is passed on to
 * the watch button.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.media.MediaItem;
import com.quanoza.voottv.data.model.media.TrayData;
import com.quanoza.voottv.eventbus.EventManager;
import com.quanoza.voottv.eventbus.events.BannerImageEvent;
import com.quanoza.voottv.eventbus.events.FavStatusEvent;
import com.quanoza.voottv.eventbus.events.FavToggleEvent;
import com.quanoza.voottv.eventbus.events.LoginRequiredEvent;
import com.quanoza.voottv.eventbus.events.PlayEvent;
import com.quanoza.voottv.eventbus.events.ShowInfoEvent;
import com.quanoza.voottv.ui.custom.VegaButton;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.ConfigManager;
import com.quanoza.voottv.utils.ImageLoader;
import com.quanoza.voottv.utils.NetworkUtils;
import com.quanoza.voottv.utils.ScreenUtils;
import com.quanoza.voottv.utils.WatchListManager;

import java.util.List;

/**
 * Card showing the details of a program with watch, favourite and show info actions.
 */

public class ProgramInfoCardView extends BaseCard implements View.OnFocusChangeListener {
    /**
     * Root of the inflated layout; setMetaDatatoView does nothing while this is still null.
     */
    private View rootView;
    @BindView(R.id.favourt_heart_img_view)
    protected ImageView mFavBtnImg;
    @BindView(R.id.carosuel_container)
    protected FrameLayout mcontainer;
    @BindView(R.id.imageButton_linear_lyt)
    protected LinearLayout mFavBtn;
    @BindView(R.id.watch_btn)
    VegaButton mWatchButton;
    @BindDrawable(R.drawable.favourite_heart_selected)
    protected Drawable mFavoutedIcon;
    @BindDrawable(R.drawable.selector_favourite_heart)
    protected Drawable mNonFavouritedIcon;
    @BindView(R.id.channale_logo_img)
    ImageView mIvChannelLogo;
    @BindView(R.id.btn_showinfo)
    VegaButton mBtnShowInfo;

    /**
     * Null until the first non-null item is set; while null, the watch click does nothing and
     * isFavourited returns false.
     */
    private MediaItem currentItem;
    /**
     * Copied from the item's isFromChanels flag. When true, the card shows the channel name as its
     * title, shows the channel logo and uses the title/subtitle line; when false, it shows the
     * show title and the episode/clip counts.
     */
    private boolean fromChannel;
    /**
     * Always the same item as currentItem; it is the payload of ShowInfoEvent and FavToggleEvent,
     * so those events carry null before any data is set.
     */
    private MediaItem currentShow;

    /**
     * Holds this card's bus registration so onDetachedFromWindow can undo it.
     */
    private EventManager busRegistrar;
    private String showTitle;

    public ProgramInfoCardView(Context context) {
        super(context);
        // setupView must run first so that the bound views, including mcontainer, exist before the
        // listeners below are attached.
        setupView(context);
        this.busRegistrar = new EventManager();
        this.busRegistrar = new EventManager();
        busRegistrar.register(eventBus, "TAG", this);
        // Listening on both the card and its container means focus arriving on either one is
        // handed to the watch button.
        setOnFocusChangeListener(this);
        mcontainer.setOnFocusChangeListener(this);
    }


    /**
     * Joins the non-zero counts. For example, episodes "12" and clips "5" give "12 Episodes | 5
     * Clips", and clips alone give "5 Clips". A count that is empty or exactly "0" is skipped, so
     * an empty result means neither count applies.
     */
    private String buildEpisodeClipsText(MediaItem item) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getTotalEpisode()) && !item.getTotalEpisode().equals("0")) {
            sb.append(item.getTotalEpisode()).append(" Episodes");
        }
        if (!TextUtils.isEmpty(item.getTotalClips()) && !item.getTotalClips().equals("0")) {
            if (!TextUtils.isEmpty(item.getTotalEpisode()) && !item.getTotalEpisode().equals("0")) {
                sb.append(" | ");
            }
            sb.append(item.getTotalClips()).append(" Clips");
        }
        return sb.toString();
    }

    /**
     * Returns null for a null item. Otherwise it joins title and subtitle with " | ", or returns
     * whichever one is present; for example, "Ep 4" and "Mon" give "Ep 4 | Mon".
     */
    private String buildTitleText(MediaItem item) {
        String title = null;
        if (item != null) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(item.getTitle())) {
                sb.append(item.getTitle());
                if (!TextUtils.isEmpty(item.getSubTitle())) {
                    sb.append(" | ");
                }
            }
            if (!TextUtils.isEmpty(item.getSubTitle())) {
                sb.append(item.getSubTitle());
            }
            title = sb.toString();
        }
        return title;
    }

    /**
     * Joins channel name, genre and language with "  |  ", appends the age suffix, then puts the
     * content descriptor on a new line. For example, genre "Drama", language "Hindi" and age "13+"
     * give "Drama  |  Hindi  |  13+".
     */
    private String buildDetailsText(MediaItem item) {
        if (item == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        // Reads the fromChannel field, so setMetaDatatoView has to set it before calling this. The
        // channel name is included only outside channel mode or for media type 390.
        if ((!fromChannel || item.getMediaType() == 390) &&
                item.getSbu() != null && !item.getSbu().isEmpty() ) {
            String channelName = ConfigManager.getInstance().getChannelName(item.getSbu());
            if (!TextUtils.isEmpty(channelName)) {
                sb.append(channelName);
                if (!TextUtils.isEmpty(item.getGenre())) {
                    sb.append("  |  ");
                }
            }
        }
        if (!TextUtils.isEmpty(item.getGenre())) {
            sb.append(item.getGenre());
            if (!TextUtils.isEmpty(item.getLanguage())) {
                sb.append("  |  ");
            }
        }
        if (!TextUtils.isEmpty(item.getLanguage())) {
            sb.append(item.getLanguage());
        }
        sb.append(buildAgeText(item));

        if (!TextUtils.isEmpty(item.getContentDescriptor())) {
            sb.append("\n");
            sb.append(item.getContentDescriptor());
        }
        return sb.toString();
    }

    /**
     * The button is made focusable before requestFocus, because requestFocus has no effect on a
     * view that cannot take focus.
     */
    private void requestWatchFocus() {
        mWatchButton.setFocusable(true);
        mWatchButton.setClickable(true);
        mWatchButton.requestFocus();
    }

    /**
     * Puts the separator in front of the age so the result can be appended straight after the
     * language; with no age it returns an empty string.
     */
    private String buildAgeText(MediaItem item) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getAge())) {
            sb.append("  |  ");
            sb.append(item.getAge());
        }
        return sb.toString();
    }

    private void updateFavIcon() {
        if (isFavourited()) {
            mFavBtnImg.setImageDrawable(mFavoutedIcon);
        } else {
            mFavBtnImg.setImageDrawable(mNonFavouritedIcon);
        }
    }

    /**
     * Scans the watch list and returns true at the first match. Entries where either id is missing
     * are skipped, and an empty or null list gives false.
     */
    private boolean isFavourited() {
        List<MediaItem> mediaItems = WatchListManager.getInstance().getWatchList();
        if (currentItem == null)
            return false;
        if (mediaItems != null && !mediaItems.isEmpty()) {
            AppLogger.log("http favDebug list list : : " + WatchListManager.getInstance().getWatchList().toString());
            for (MediaItem favItem : mediaItems) {
                if (favItem.getMId() != null && currentItem.getMId() != null) {
                    // episodes are matched by their series id
                    if (391 == currentItem.getMediaType()) {
                        if (favItem.getMId().equals(currentItem.getRefSeriesId())) {
                            return true;
                        }
                    } else if (favItem.getMId().equals(currentItem.getMId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private View getView() {
        return rootView;
    }

    /**
     * This method set the data to the view
     *
     * @param item : Object which holds all data
     */


    private void setMetaDatatoView(final MediaItem item) {
        // Does nothing for a null item or before the layout is inflated. The text views are looked
        // up again from rootView on every call.
        if (item != null && getView() != null) {

            fromChannel = item.isFromChanels();
            VegaTextView tvepisode = (VegaTextView) getView().findViewById(R.id.no_of_episode_tv);
            VegaTextView tvDec = (VegaTextView) getView().findViewById(R.id.about_show_tv);
            VegaTextView tvDetail = (VegaTextView) getView().findViewById(R.id.show_details_tv);
            VegaTextView tvTitle = (VegaTextView) getView().findViewById(R.id.show_name_tv);
            // The click handlers and the favourite check read these fields, so they must be set
            // before updateFavIcon runs at the end.
            currentShow = item;
            showTitle = item.getTitle();
            currentItem = item;
            String epiClipText;
            if (fromChannel) {
                // In channel mode with a null sbu, the logo keeps whatever visibility and image it
                // had before.
                if (item.getSbu() != null) {
                    String imgUrl = ConfigManager.getInstance().getChannelLogo(item.getSbu());
                    mIvChannelLogo.setVisibility(VISIBLE);
                    ImageLoader.load(getContext(), mIvChannelLogo, imgUrl);
                }
            } else {
                mIvChannelLogo.setVisibility(INVISIBLE);
            }
            // In channel mode the title is the channel name looked up by sbu, and the item's own
            // title moves into the title/subtitle line.
            String title = !fromChannel ?
                    item.getTitle() :
                    ConfigManager.getInstance().getChannelName(item.getSbu());

            tvTitle.setText(title);

            if (!fromChannel) {
                epiClipText = buildEpisodeClipsText(item);
            } else {
                epiClipText = buildTitleText(item);
            }

            if (!TextUtils.isEmpty(epiClipText)) {
                tvepisode.setText(epiClipText);
                tvepisode.setVisibility(VISIBLE);
            } else {
                tvepisode.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(item.getDesc())) {
                tvDec.setText(item.getDesc());
                tvDec.setVisibility(VISIBLE);
            } else {
                tvDec.setVisibility(GONE);
            }
            // The details view is hidden when the combined text comes out empty.
            if (!TextUtils.isEmpty(buildDetailsText(item))) {
                tvDetail.setText(buildDetailsText(item));
                tvDetail.setVisibility(VISIBLE);
            } else {
                tvDetail.setVisibility(GONE);
            }
            // The banner image is not drawn here; its URL is posted on the bus for a subscriber to
            // display.
            BannerImageEvent bannerImageEvent = new BannerImageEvent(item.getImgURL());
            eventBus.post(bannerImageEvent);

            // The show-info button appears only in channel mode and only when the item refers to a
            // series.
            if (fromChannel && !TextUtils.isEmpty(item.getRefSeriesId())) {
                mBtnShowInfo.setVisibility(VISIBLE);
            } else {
                mBtnShowInfo.setVisibility(GONE);
            }
            mWatchButton.requestFocus();
            updateFavIcon();
        }
    }


    @OnClick(R.id.btn_showinfo)
    public void OnClickShowInfo() {
        eventBus.post(new ShowInfoEvent(currentShow));
    }


    @Override
    protected void setupView(Context context) {
        // Inflates with this card as the parent, then binds the annotated views and drawables from
        // the result.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.program_info_show_lyt, this);
        ButterKnife.bind(this, v);
        rootView = v;


        // The card itself does not take focus; the watch button inside it is the focus target.
        setFocusable(false);
        setFocusableInTouchMode(false);

        // Makes the container exactly as wide as the screen.
        mcontainer.getLayoutParams().width = ScreenUtils.getScreenWidth(context);

    }

    /**
     * Sets the heart straight from the event's flag instead of scanning the watch list again;
     * other event types only reach the superclass.
     */
    @Override
    public void onFavStatusEvent(Object event) {
        super.onFavStatusEvent(event);
        if (event instanceof FavStatusEvent) {
            if (((FavStatusEvent) event).isFav()) {
                mFavBtnImg.setImageDrawable(mFavoutedIcon);
            } else {
                mFavBtnImg.setImageDrawable(mNonFavouritedIcon);
            }
        }
    }

    /**
     * The heart is not changed here; it changes when onFavStatusEvent receives a status or on the
     * next setData.
     */
    @OnClick(R.id.imageButton_linear_lyt)
    protected void addOrRemoveFromFavList() {
        eventBus.post(new FavToggleEvent(currentShow));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach so that no bus events reach a detached card.
        if (busRegistrar != null) {
            busRegistrar.unregister();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            requestWatchFocus();
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus)
            requestWatchFocus();
    }

    /**
     * With a network, this plays currentItem using its play id for media type 389 and its mId for
     * any other type. Without a network, it posts LoginRequiredEvent instead.
     */
    @OnClick(R.id.watch_btn)
    public void onWatchBtnClick() {
        if (NetworkUtils.isNetworkAvailable()) {
            if (currentItem != null) {
                if (currentItem.getMediaType() == 389) {
                    eventBus.post(new PlayEvent(currentItem, currentItem.getPlayId()));
                } else {
                    eventBus.post(new PlayEvent(currentItem, currentItem.getMId()));
                }
            }
        } else {
            eventBus.post(new LoginRequiredEvent());
        }
    }

    /**
     * Focus is requested again here, after the data is set, even when setMetaDatatoView returned
     * early.
     */
    @Override
    public void setData(MediaItem item) {
        setMetaDatatoView(item);
        requestWatchFocus();
    }

    /**
     * This card ignores tray data.
     */
    @Override
    public void setTrayData(TrayData trayItem) {

    }
}
