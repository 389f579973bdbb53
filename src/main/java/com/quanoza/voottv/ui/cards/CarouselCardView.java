/*
 * Shows one carousel item as a card: setData fills the label, title, description, subtitle and
 * image from a MediaItem and stores the item as the container's tag. A click on the container
 * reads that tag back and posts a CarouselClickEvent on the injected EventBus. Items not marked
 * first get a focus listener, and focus grows or shrinks the view two levels above the container
 * and raises its elevation. The constructor injects the bus and binds the views before any data is
 * set.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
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
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.bus.EventBus;
import com.quanoza.voottv.bus.events.CarouselClickEvent;
import com.quanoza.voottv.data.model.media.MediaItem;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.ImageLoader;

import javax.inject.Inject;

public class CarouselCardView extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private Context context;

    /**
     * Filled by the application's component in the constructor; onClick needs it before any click
     * arrives.
     */
    @Inject
    EventBus eventBus;
    @BindView(R.id.txt_meta_1_carousel)
    TextView mTxtFirstMetaData;

    @BindView(R.id.txt_meta_2_carousel)
    TextView mTxtSecondMetaData;

    @BindView(R.id.txt_meta_title_carousel)
    TextView mTxtTitle;

    @BindView(R.id.carosuel_info_lyt)
    public ConstraintLayout mCarosuelInfoLyt;

    @BindView(R.id.txt_meta_description_carousel)
    TextView mTxtDescription;

    @BindView(R.id.img_carousel)
    ImageView mCarouselImage;

    @BindView(R.id.carosuel_container)
    public RelativeLayout mParentLayout;
    /**
     * Created on first use and reused for later focus changes.
     */
    private Animation shrinkAnimation;
    private Animation growAnimation;

    /**
     * Injection runs before initViews, so eventBus is set before setData can attach any listener.
     */
    public CarouselCardView(Context context) {
        super(context);
        this.context = context;
        VootTVApplication.getInstance().getAppComponent().inject(this);
        initViews(context);
    }

    /**
     * Returns an empty string when the item or its subtitle is null or empty; otherwise prefixes
     * the season and episode numbers the item allows. With subtitle "Pilot": season 2 and episode
     * 0 give "S2. Pilot", season 2 and episode 5 give "S2 E5. Pilot", no season and episode 5 give
     * "E5. Pilot", and neither gives "Pilot".
     */
    private String formatSubtitle(MediaItem mediaItem) {
        String text = "";
        if (mediaItem != null && mediaItem.getSubTitle() != null && !mediaItem.getSubTitle().isEmpty()) {
            text = mediaItem.getSubTitle();
            String episodeNo = hasEpisodeNo(mediaItem) ? mediaItem.getEpisodeNo() : null;
            String seasonNo = hasSeasonNo(mediaItem) ? mediaItem.getSeason() : null;
            // An episode of "0" counts as no episode only when a season is present; with no season
            // it reaches the E branch and gives "E0. Pilot".
            if (!TextUtils.isEmpty(seasonNo) && (TextUtils.isEmpty(episodeNo) || episodeNo.equalsIgnoreCase("0"))) {
                text = String.format("S%s. %s", seasonNo, text);
            } else if (!TextUtils.isEmpty(seasonNo) && !TextUtils.isEmpty(episodeNo)) {
                text = String.format("S%s E%s. %s", seasonNo, episodeNo, text);
            } else if (!TextUtils.isEmpty(episodeNo)) {
                text = String.format("E%s. %s", episodeNo, text);
            } else {
                text = String.format("%s", text);
            }

        }
        return text;
    }

    /**
     * The first call only obtains the animation from AnimationUtils2 and does not call
     * startAnimation here; later calls start the cached one. The cast needs the grandparent of
     * mParentLayout to be a View.
     */
    private void shrinkCard() {
        if (shrinkAnimation == null) {
            shrinkAnimation = AnimationUtils2.getShrinkAnimation((View) mParentLayout.getParent().getParent());
        } else {
            ((View) mParentLayout.getParent().getParent()).startAnimation(shrinkAnimation);
        }
    }

    private void growCard() {
        if (growAnimation == null) {
            growAnimation = AnimationUtils2.getGrowAnimation((View) mParentLayout.getParent().getParent());
        } else {
            ((View) mParentLayout.getParent().getParent()).startAnimation(growAnimation);
        }
    }

    /**
     * Returns false only when the enable status is exactly "0"; null, "1" or any other value shows
     * the episode number.
     */
    private boolean hasEpisodeNo(MediaItem mediaItem) {
        if (mediaItem.getEpisodeNoEnableStatus() == null
                || mediaItem.getEpisodeNoEnableStatus() == null
                || mediaItem.getEpisodeNoEnableStatus().equals("1")
                || !mediaItem.getEpisodeNoEnableStatus().equals("0")) {
            return true;
        }
        return false;
    }

    /**
     * Same rule as hasEpisodeNo, applied to the season enable status.
     */
    private boolean hasSeasonNo(MediaItem mediaItem) {
        if (mediaItem.getSeasonNoEnableStatus() == null
                || mediaItem.getSeasonNoEnableStatus().equals("1")
                || !mediaItem.getSeasonNoEnableStatus().equals("0"))
            return true;
        else
            return false;
    }


    /**
     * The first item gets a drawable background and a 110 dp start margin and no focus listener
     * from this method; any other item gets a focus listener, a black background and a 0 dp
     * margin, which also clears a 110 dp margin left by an earlier call.
     */
    private void setMarginToFirstItem(MediaItem data){
        if (data.isFirstItem()) {
            mCarosuelInfoLyt.setBackground(ContextCompat.getDrawable(context,R.drawable.carosuel_bg));
            ((FrameLayout.LayoutParams) mParentLayout.getLayoutParams()).setMarginStart(DimensionUtils.dpToPx(110, context));

        } else {
            mParentLayout.setOnFocusChangeListener(this);
            mCarosuelInfoLyt.setBackgroundColor(ContextCompat.getColor(context,R.color.black));
            ((FrameLayout.LayoutParams) mParentLayout.getLayoutParams()).setMarginStart(DimensionUtils.dpToPx(0, context));

        }
    }
    protected void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_carousel, this);
        ButterKnife.bind(this, view);

    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // The tag is the MediaItem stored by setData; a view without one posts nothing.
            MediaItem mediaItem = (MediaItem) v.getTag();
            if (mediaItem != null) {
                CarouselClickEvent event = new CarouselClickEvent(mediaItem);
                eventBus.post(event);

            }
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if(hasFocus) {
        growCard();
        // Elevation 1 draws the focused card over its neighbours; losing focus returns it to 0.
        ViewCompat.setElevation((View)mParentLayout.getParent().getParent(),1.0f);
      }
      else{
        shrinkCard();
        ViewCompat.setElevation((View)mParentLayout.getParent().getParent(),0.0f);
      }
    }


    public void setData(MediaItem data) {
        mTxtFirstMetaData.setText(data.getLabel());

        mTxtTitle.setText(data.getTitle());
        mTxtDescription.setText(data.getDesc());
        // items of media type 391 get season/episode prefixes
        if(data.getMediaType()== 391) {
            mTxtSecondMetaData.setText(formatSubtitle(data));
        }
        else{
            mTxtSecondMetaData.setText(data.getSubTitle());
        }
        ImageLoader.loadImage(getContext(), mCarouselImage, data);
        setMarginToFirstItem(data);
        // The tag is set before the click listener, so onClick can read the current item.
        mParentLayout.setTag(data);
        mParentLayout.setOnClickListener(this);
    }


}
