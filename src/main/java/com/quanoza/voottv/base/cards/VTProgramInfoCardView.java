/*
 * Shows a program's detail card with artwork, title, metadata, description, a favourite toggle, a
 * read-more button and a watch button. setData reports the asset to the listener, stores it and
 * fills the views. It also registers a one-shot layout listener that decides whether read-more is
 * shown once the description has been laid out. Button clicks tag an asset with an event type and
 * pass it to SubscribeListener.onAssetFocused. onEvent2 takes replies back, either a favourite
 * update or a list response that labels and targets the watch button.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import androidx.annotation.Nullable;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.analytics.MixpanelEventManager;
import app.analytics2.ClickstreamEvents;
import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.cards.BaseCardView;
import app.listener.SubscribeListener;
import app.tv.util.MetadataFormatter;
import app.util.AppUtils;
import app.util.DebugLog;
import app.util.ImageUtils;

public class VTProgramInfoCardView extends BaseCardView implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final String TAG = VTProgramInfoCardView.class.getSimpleName();
    @BindView(R.id.show_imageView) public ImageView mShowImageView;
    @BindView(R.id.show_name_tv) public VTTextView mShowTitle;
    @BindView(R.id.about_show_tv) public VTTextView mShowMetadata;
    @BindView(R.id.show_details_tv) public VTTextView mShowDescription;
    @BindView(R.id.favourt_heart_img_view) public ImageView mFavoriteImageView;
    @BindView(R.id.program_info_card_lay) public ConstraintLayout mMainLay;
    @BindView(R.id.show_full_desc_btn) public ImageButton mShowFullDesciptionButton;
    @BindView(R.id.program_info_premium_badge) public VTTextView mProgramInfoCardBadge;
    @BindView(R.id.show_full_desc_layout) public LinearLayout mShowFullDescLayout;
    @BindView(R.id.watch_btn) public VTButton mWatchBtn;
    @BindView(R.id.favorite_linear_lay) public LinearLayout mFavoriteLay;
    @BindColor(R.color.color_transparent) public int mTransparentColor;
    public Unbinder unbinder;
    /**
     * The asset last passed to setData; the click handlers and setFavorite read it, so setData
     * must come first.
     */
    public Asset data;
    /**
     * The asset the watch button plays: either a movie asset itself, set by setMetaDatatoView, or
     * the first item of a list response, set by setWatchButton.
     */
    public Asset watchAsset;
    public SubscribeListener listener;
    public boolean isDescriptionTruncated;

    public VTProgramInfoCardView(Context context, SubscribeListener listener) {
        super(context);
        this.listener = listener;
        onContextAttached(context);
    }

    /**
     * Reads data without a null check, so it relies on setData having run. A favourite asset sends
     * "UnFavorite". The flag itself changes only through setFavorite; here the asset just goes to
     * the listener with event type 6.
     */
    @OnClick(R.id.favorite_linear_lay) public void addOrRemoveFromFavList() {
        String action;
        MixpanelEventManager.sendModalAction(data, "Favorite");
        if (data.isFavorite()) {
            action = "UnFavorite";
        } else {
            action = "Favorite";
        }
        ClickstreamEvents.sendLaunchEvent(getContext(), action, data);
        data.setEventType(6);
        if (listener != null) {
            listener.onAssetFocused(data);
        }
    }

    @OnFocusChange(R.id.favorite_linear_lay) public void onFavoriteFocusChanged(boolean hasFocus) {
        updateFavoriteButton(data, hasFocus);
    }

    @Override public void onFocusChanged(boolean focused, int direction, @Nullable Rect previous) {
        super.onFocusChanged(focused, direction, previous);
        if (focused) {
            requestInitialFocus();
        }
    }

    /**
     * Ignored before setData; otherwise the stored asset goes to the listener with event type 9.
     */
    @OnClick(R.id.show_full_desc_btn) public void onFullDescBtnClick() {
        if (data != null) {
            MixpanelEventManager.sendModalAction(data,
                    "Read More");
            data.setEventType(9);
            if (listener != null) {
                listener.onAssetFocused(data);
            }
        }
    }

    /**
     * Runs after layout, so the description has a Layout to inspect. If the layout's text differs
     * from the full synopsis, ignoring case, both read-more views are shown; if the texts match,
     * both are hidden.
     */
    @Override public void onGlobalLayout() {
        if (mShowDescription != null) {
            Layout layout = mShowDescription.getLayout();
            DebugLog.debugTagged(TAG, "onGlobalLayout called");
            if (layout != null && mShowFullDescLayout != null && data != null) {
                String truncated = layout.getText().toString();
                isDescriptionTruncated =
                        !truncated.equalsIgnoreCase(data.getFullSynopsis());
                if (isDescriptionTruncated) {
                    mShowFullDescLayout.setVisibility(View.VISIBLE);
                    mShowFullDesciptionButton.setVisibility(View.VISIBLE);
                } else {
                    mShowFullDescLayout.setVisibility(View.GONE);
                    mShowFullDesciptionButton.setVisibility(View.GONE);
                }
            }
        }
        // The listener removes itself after one pass, so each setData triggers a single check. The
        // removal runs even when the check was skipped because the layout or data was missing.
        if (mShowDescription != null && mShowDescription.getViewTreeObserver() != null) {
            mShowDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Does nothing until watchAsset is set. Analytics records the stored data, but the listener
     * receives watchAsset with event type 5, which may be a different asset taken from a list
     * response.
     */
    @OnClick(R.id.watch_btn) public void onWatchBtnClick() {
        if (watchAsset != null) {
            MixpanelEventManager.sendModalAction(data,
                    "Watch Now");
            watchAsset.setEventType(5);
            if (listener != null) {
                listener.onAssetFocused(watchAsset);
            }
        }
    }

    /**
     * Handles only two replies: an Asset with event type 7 updates the favourite state, and an
     * AssetListResponse with event type 8 configures the watch button.
     */
    @Override public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof Asset) {
            Asset asset = (Asset) object;
            if (7 == asset.getEventType()) {
                setFavorite(asset);
            }
        } else if (object instanceof AssetListResponse) {
            AssetListResponse response = (AssetListResponse) object;
            if (8 == response.getEventType()) {
                setWatchButton(response);
            }
        }
    }

    /**
     * Copies the incoming favourite flag onto the stored asset, then draws the icon from the
     * incoming asset; data must already be set.
     */
    private void setFavorite(Asset asset) {
        data.setFavorite(asset.isFavorite());
        updateFavoriteButton(asset, mFavoriteLay.hasFocus());
    }

    public void setData(Asset data) {
        if (data != null) {
            // The listener hears about the new asset, with event type 11, before the card stores
            // it or touches any view.
            data.setEventType(11);
            if (listener != null) {
                listener.onAssetFocused(data);
            }
            // Stored before setFavorite because setFavorite writes into this.data; calling it with
            // the same asset only redraws the icon.
            this.data = data;
            setFavorite(data);
            setMetaDatatoView(data);
            if (mShowDescription != null && mShowDescription.getViewTreeObserver() != null) {
                mShowDescription.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
            MetadataFormatter.bindBadge(data, mProgramInfoCardBadge);
        }
    }

    private void setMetaDatatoView(Asset data) {
        if (data != null) {
            String imageUrl = data.getImageURL();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageUtils.loadRoundedImage(mShowImageView, imageUrl,
                        ImageUtils.SIZE_MEDIUM);
            }
            // Replaces the view's text with the movie line, a newline and the age line.
            mShowMetadata.setText(MetadataFormatter.getMovieMeta(data));
            mShowMetadata.append("\n");
            mShowMetadata.append(MetadataFormatter.getAgeMeta(data));
            // An empty title keeps the previous text, while an empty synopsis hides the
            // description view.
            if (!TextUtils.isEmpty(data.getFullTitle())) {
                mShowTitle.setText(data.getFullTitle());
            }
            if (!TextUtils.isEmpty(data.getFullSynopsis())) {
                mShowDescription.setText(data.getFullSynopsis());
                mShowDescription.setVisibility(View.VISIBLE);
            } else {
                mShowDescription.setVisibility(View.GONE);
            }
            // Only movie assets turn the watch button into a "watch now" action aimed at the asset
            // itself. For other assets, watchAsset stays as it was until setWatchButton sets it.
            if (data.isMovieAsset() && getContext() != null) {
                mWatchBtn.setText(getContext().getString(R.string.watch_now));
                watchAsset = data;
            }
            mWatchBtn.requestFocus();
        }
    }

    /**
     * The label always comes from the response. A non-empty list shows the button and targets its
     * first asset (three assets give element 0). An empty list hides the button and leaves
     * watchAsset unchanged.
     */
    private void setWatchButton(AssetListResponse response) {
        if (mWatchBtn != null && response != null) {
            mWatchBtn.setText(response.getLabel());
            if (AppUtils.isListNotEmpty(response.getAssetList())) {
                mWatchBtn.setVisibility(View.VISIBLE);
                watchAsset = (Asset) response.getAssetList().get(0);
            } else {
                mWatchBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override public void onContextAttached(Context context) {
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context)
                .inflate(R.layout.view_program_info_card, this));
        // mTransparentColor is filled by the same bind call, so the background can be set only
        // after binding.
        mMainLay.setBackgroundColor(mTransparentColor);
    }

    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Only the favourite state picks the icon; hasFocus is logged but never changes the drawable,
     * and a null asset leaves the icon as it is.
     */
    private void updateFavoriteButton(Asset data, boolean hasFocus) {
        DebugLog.debugTagged(TAG,
                "setFavoriteButton:::" + (data != null && data.isFavorite()) + "Has Focus :::" + hasFocus);
        if (data != null) {
            if (data.isFavorite()) {
                mFavoriteImageView.setBackgroundResource(R.drawable.ic_favorite_focussed);
            } else {
                mFavoriteImageView.setBackgroundResource(R.drawable.ic_favourite);
            }
        }
    }

    /**
     * Prefers a visible watch button and makes left from the favourite row lead to it. Otherwise
     * it focuses the favourite row and, when read-more is visible, makes down from read-more lead
     * there.
     */
    private void requestInitialFocus() {
        if (mWatchBtn != null && mWatchBtn.getVisibility() == View.VISIBLE) {
            mWatchBtn.setFocusable(true);
            mWatchBtn.requestFocus();
            mFavoriteLay.setNextFocusLeftId(R.id.watch_btn);
        } else if (mFavoriteLay != null) {
            mFavoriteLay.requestFocus();
            if (mShowFullDesciptionButton != null
                    && mShowFullDesciptionButton.getVisibility() == View.VISIBLE) {
                mShowFullDesciptionButton.setNextFocusDownId(R.id.favorite_linear_lay);
            }
        }
    }
}
