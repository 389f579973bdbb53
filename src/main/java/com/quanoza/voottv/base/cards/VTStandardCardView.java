/*
 * Renders one content card for an Asset, laid out according to an integer card type given at
 * construction. setData reads the asset into the bound views and fills one of several branches.
 * Header cards show a header title. Standard and list cards show a title, a subtitle and, for
 * channel items, a channel logo and time slot. Continue-watching cards use a different metadata
 * line. Any other type hides the text layout. onFocusChanged reads the same card type and the
 * stored asset to toggle the header, the background and the play icon, so setData should run
 * before the card is focused. releaseViews() unbinds the views.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.model.VTMediaType;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.cards.BaseCardView;
import app.tv.util.MetadataFormatter;
import app.asset.model.Asset;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.ImageUtils;

/**
 * Class to render Standard Card. Used while binding standard card to Asset object supplied.
 */
public class VTStandardCardView extends BaseCardView {
    /**
     * The setData branches check for TYPE_HEADER, TYPE_STANDARD, TYPE_LIST and TYPE_CW; every
     * other value, including TYPE_SHOW, TYPE_DEFAULT and TYPE_UNDEFINED, falls into the final
     * branch, which hides the text layout.
     */
    public static final int TYPE_UNDEFINED = -1;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SHOW = 1;
    public static final int TYPE_CW = 2;
    public static final int TYPE_STANDARD = 3;
    public static final int TYPE_HEADER = 4;
    public static final int TYPE_LIST = 5;

    /**
     * Declares no members, so it labels card-type ints without limiting which values may be
     * passed.
     */
    public @interface CardType {

    }

    @BindView(R.id.standard_content_title)
    public VTTextView mContentTitle;
    @BindView(R.id.standard_content_metadata)
    public VTTextView mContentMetadata;
    @BindView(R.id.standard_content_image)
    public ImageView mContentImage;
    @BindView(R.id.standard_content_play_image)
    public ImageView mContentPlayImage;
    @BindView(R.id.standard_content_badge)
    public VTTextView mContentBadge;
    @BindView(R.id.standard_content_text)
    public VTTextView mContentText;
    @BindView(R.id.standard_content_header)
    public VTTextView mContentHeader;
    @BindView(R.id.standard_content_progress)
    public ProgressBar mContentProgress;
    @BindView(R.id.standard_content_layout)
    public View mContentLayout;
    @BindView(R.id.standard_content_wave_image)
    public ImageView mContentWaveImage;

    /**
     * VTTextView to display live indicator
     */
    @BindView(R.id.standard_live_indicator)
    public VTTextView mLiveIndicator;

    /**
     * Selects the branch used in both setData and onFocusChanged; it can change later through
     * setStandardCardType.
     */
    public @CardType
    int cardType;
    public Unbinder unbinder;
    /**
     * Last asset passed to setData, possibly null; onFocusChanged reads it to decide on the header
     * and the play icon.
     */
    public Asset currentData;

    /**
     * ImageView element to display Channel Logo (Only applicable for items with media type
     * JIO_CHANNEL)
     */
    @BindView(R.id.standard_channel_logo)
    public ImageView mStandardChannelLogo;

    /**
     * Condition to render show name instead of asset name
     */
    public boolean useShowName;

    /**
     * Construct a Standard Card View with Card type and flag to use show name
     *
     * @param context     Context
     * @param cardType    Type of the card
     * @param useShowName Whether to render the show name
     */
    public VTStandardCardView(Context context, @CardType int cardType, boolean useShowName) {
        // The card type and the flag are stored before the layout is bound, although they are
        // first read only in setData and on focus changes.
        super(context);
        this.cardType = cardType;
        this.useShowName = useShowName;
        inflateLayout(context);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect
            previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // List cards skip the base focus update and rely on the background and wave changes below.
        if (TYPE_LIST != cardType) {
            updateFocusState(gainFocus);
        }

        if (cardType == TYPE_HEADER) {
            // The header title is hidden while focused and comes back on blur only if the stored
            // asset has a non-empty header title.
            if (gainFocus) {
                mContentHeader.setVisibility(View.INVISIBLE);
            } else {
                if (currentData != null && !TextUtils.isEmpty(currentData.getHeaderTitle())) {
                    mContentHeader.setVisibility(View.VISIBLE);
                } else {
                    mContentHeader.setVisibility(View.INVISIBLE);
                }
            }
        } else if (cardType == TYPE_STANDARD || cardType == TYPE_LIST || cardType == TYPE_CW) {
            // The null check covers a card whose views were released, since unbinding sets this
            // field to null.
            if (mContentLayout != null) {
                if (gainFocus) {
                    mContentLayout.setBackgroundResource(R.drawable.gradient_standard_card);
                    mContentWaveImage.setVisibility(View.VISIBLE);
                } else {
                    mContentLayout.setBackgroundResource(R.color.color_tolopea);
                    mContentWaveImage.setVisibility(View.GONE);
                }
            }
        }

        //Show play icon if card have focus
        if (null != mContentPlayImage) {
            // Continue-watching cards always show the play icon on focus; other types show it only
            // when the stored asset is playable or live.
            if (gainFocus
                    && (cardType == TYPE_CW || (currentData != null && currentData.isPlayableOrLive()))) {
                mContentPlayImage.setVisibility(View.VISIBLE);
            } else {
                mContentPlayImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The image URL prefers the 16:9 image and falls back to the generic one; show cards may
     * replace it with the show image. The image is loaded for every card type at the end. A null
     * asset is stored but leaves every view unchanged.
     */
    public void setData(Asset data) {
        currentData = data;
        if (data != null) {
            String imageURL = data.getImageURL16x9();
            if (TextUtils.isEmpty(imageURL)) {
                imageURL = data.getImageURL();
            }

            //Check and set Badge
            MetadataFormatter.bindBadge(data, mContentBadge);

            //Show live indicator for live items
            if (data.isLive()) {
                mLiveIndicator.setVisibility(View.VISIBLE);
            } else {
                mLiveIndicator.setVisibility(View.GONE);
            }

            if (cardType == TYPE_HEADER) {
                //Show existing header title else empty text view
                if (!TextUtils.isEmpty(data.getHeaderTitle())) {
                    mContentHeader.setVisibility(View.VISIBLE);
                    mContentHeader.setText(data.getHeaderTitle());
                } else {
                    mContentHeader.setVisibility(View.INVISIBLE);
                }

                //Update Last Item
                if (data.isLastItem()) {
                    // The last item in a header row gets right padding of margin_21 so it does not
                    // end flush with the edge; all other items get zero padding.
                    setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.margin_21), 0);
                } else {
                    setPadding(0, 0, 0, 0);
                }

                mContentLayout.setVisibility(View.GONE);
            } else {
                //Hide header
                mContentHeader.setVisibility(View.GONE);

                //Update Progress indicator
                if (data.getDuration() > 0 && data.getPosition() > 0) {
                    mContentProgress.setVisibility(View.VISIBLE);

                    int progress = (int) (data.getPosition() * 100 / data.getDuration());

                    mContentProgress.setProgress(progress);
                } else {
                    mContentProgress.setVisibility(View.GONE);
                }

                //Update Season-Episode info
                String seasonEpisode = MetadataFormatter.getSeasonEpisodeLabel(data);
                if (!TextUtils.isEmpty(seasonEpisode)) {
                    mContentText.setVisibility(View.VISIBLE);
                    mContentText.setText(seasonEpisode);
                } else {
                    mContentText.setVisibility(View.GONE);
                }

                // The title is cleared first so that a card filled again with a new asset never
                // keeps the previous title when the new one has none.
                if (cardType == TYPE_STANDARD || cardType == TYPE_LIST) {
                    mContentLayout.setVisibility(View.VISIBLE);
                    mContentTitle.setText("");

                    if (data.isPlayable()) {
                        if (!TextUtils.isEmpty(data.getFullTitle())) {
                            mContentTitle.setText(data.getFullTitle());
                        }
                    } else {
                        if (!TextUtils.isEmpty(data.getName())) {
                            mContentTitle.setText(data.getName());
                        }
                    }

                    // With useShowName set, episode and CAC assets show their show name as the
                    // subtitle and fall back to the standard subtitle when it is empty.
                    if (useShowName && (data.isEpisodeAsset() || data.isCACAsset())) {
                        if (!TextUtils.isEmpty(data.getShowName())) {
                            mContentMetadata.setText(data.getShowName());
                        } else {
                            setStandardMetadata(data);
                        }
                    } else {
                        setStandardMetadata(data);
                    }

                    //Hide  Channel Logo Image
                    mStandardChannelLogo.setVisibility(View.GONE);

                    // For channel items the name replaces any full title. Times read "from - to";
                    // a missing start time leaves " - to", and missing both leaves the subtitle
                    // blank.
                    if (VTMediaType.JIO_CHANNEL.getName().equalsIgnoreCase(data.getMediaType())) {
                        //Check for channel name/listing title
                        if (!TextUtils.isEmpty(data.getName())) {
                            mContentTitle.setText(data.getName());
                        }

                        //Update Channel Timings
                        StringBuilder timings = new StringBuilder();
                        if (data.getFromTime() != null) {
                            timings.append(AppUtils.formatTime12h(data.getFromTime
                                    ()));
                        }

                        if (data.getToTime() != null) {
                            timings.append(" - ").append(AppUtils.formatTime12h(data.getToTime()));
                        }

                        mContentMetadata.setText(timings);

                        //Update Channel Logo
                        if (!TextUtils.isEmpty(data.getSbu())) {
                            // The logo URL is looked up in the configuration by the asset's SBU;
                            // an empty result keeps the logo hidden.
                            String channelLogo = ConfigManager.getInstance().getSbuImageUrl(data
                                    .getSbu());
                            if (!TextUtils.isEmpty(channelLogo)) {
                                mStandardChannelLogo.setVisibility(View.VISIBLE);
                                ImageUtils.loadRoundedImage(mStandardChannelLogo, channelLogo, ImageUtils.SIZE_SMALL);
                            }
                        }
                    }
                } else if (cardType == TYPE_CW) {
                    mContentLayout.setVisibility(View.VISIBLE);
                    mContentTitle.setText("");

                    if (data.isPlayable()) {
                        if (!TextUtils.isEmpty(data.getFullTitle())) {
                            mContentTitle.setText(data.getFullTitle());
                        }
                    } else {
                        if (!TextUtils.isEmpty(data.getName())) {
                            mContentTitle.setText(data.getName());
                        }
                    }

                    mStandardChannelLogo.setVisibility(View.GONE);

                    setCWCardMetadata(data);
                } else {
                    // Only show cards switch to the show image, and only when one is present;
                    // other types in this branch keep the 16:9 or generic URL.
                    if (cardType == TYPE_SHOW) {
                        if (!TextUtils.isEmpty(data.getShowImageURL())) {
                            imageURL = data.getShowImageURL();
                        }
                    }

                    mContentLayout.setVisibility(View.GONE);
                }
            }

            //Update Card Image for each case
            ImageUtils.loadRoundedImage(mContentImage, imageURL, ImageUtils.SIZE_MEDIUM);
        }
    }

    /**
     * Formats and displays the standard subtitle for cards
     */
    private void setStandardMetadata(Asset data) {
        //Fetched formatted string from Metadata Utility
        String metadata = MetadataFormatter.getCardSubtitle(data);
        mContentMetadata.setText("");

        if (!TextUtils.isEmpty(metadata)) {
            mContentMetadata.setText(metadata);
        }
    }


    /**
     * Formats and displays the subtitle for continue watching cards
     */
    private void setCWCardMetadata(Asset data) {
        //Fetched formatted string from Metadata Utility
        String metadata = MetadataFormatter.getMetaLine(data);
        mContentMetadata.setText("");

        if (!TextUtils.isEmpty(metadata)) {
            mContentMetadata.setText(metadata);
        }
    }

    /**
     * Update Standard Card Type
     *
     * @param cardType New Standard Card Type
     */
    public void setStandardCardType(int cardType) {
        // Only stores the type; the views change on the next setData or focus change.
        this.cardType = cardType;
    }

    @Override
    public void inflateLayout(Context context) {
        // Inflating into this card returns the card, so the bindings search the card's own
        // hierarchy.
        unbinder = ButterKnife.bind(this,
                LayoutInflater.from(context).inflate(R.layout.view_standard_card, this));
    }

    public void releaseViews() {
        // The Unbinder is kept after use, so calling this a second time reaches unbind() again,
        // and that throws.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }
}
