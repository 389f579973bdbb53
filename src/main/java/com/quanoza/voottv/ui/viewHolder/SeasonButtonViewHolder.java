/*
 * Renders one season toggle button. bind writes the season number and picks a highlighted or
 * normal background from the SeasonItem's selected flag. The two arrow setters show or hide the
 * side arrows. Focus events go to a SeasonCard.SeasonListListener: while it reports a pending
 * focus, focus landing on this button asks it to move focus to the selected season.
 */
package com.quanoza.voottv.ui.viewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.data.model.content.SeasonItem;
import com.quanoza.voottv.ui.cards.SeasonCard;
import com.quanoza.voottv.ui.common.BaseViewHolder;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.AppLogger;

public class SeasonButtonViewHolder extends BaseViewHolder implements View.OnFocusChangeListener {
    @BindDrawable(R.drawable.arrow_selector_settings)
    Drawable mRightArrow;
    @BindDrawable(R.drawable.arrow_selector_left)
    Drawable mLeftArrow;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.tv_season)
    VegaTextView mItemView;
    @BindView(R.id.left_arrow_img)
    ImageView mLeftArrowImgView;
    @BindView(R.id.right_arrow_img)
    ImageView mRightArrowImgView;
    private SeasonCard.SeasonListListener callback;

    /**
     * The same listener is set on both the text view and its container, so focus on either one
     * reaches onFocusChange. The callback is used there without a null check, so it must be
     * supplied.
     */
    public SeasonButtonViewHolder(Context context, ViewGroup parent, SeasonCard.SeasonListListener callback) {
        super(parent, R.layout.season_button_lyt);
        ButterKnife.bind(this, getView());
        mItemView.setOnFocusChangeListener(this);
        mContainer.setOnFocusChangeListener(this);
        this.callback = callback;
    }


    /**
     * The "selectedItem" tag marks the selected button's root view. The else branch clears the tag
     * and resets the background because holders are reused for other seasons.
     */
    @Override
    public <T> void bind(T data, int position) {
        if (data instanceof SeasonItem) {
            SeasonItem seasonItem = (SeasonItem) data;
            mItemView.setText(seasonItem.getSeasonNumber());
            if (seasonItem.isSelected()) {
                mContainer.setBackground(ContextCompat
                        .getDrawable(VootTVApplication.getAppContext(), R.drawable.bg_toggle_button_atoz));
                itemView.setTag("selectedItem");
            } else {
                mContainer.setBackground(ContextCompat
                        .getDrawable(VootTVApplication.getAppContext(), R.drawable.bg_toggle_button_selector));
                itemView.setTag(null);
            }
        }
    }

    public void setLeftArrowVisible(boolean isLeftArrowVisible) {
        mLeftArrowImgView.setVisibility(isLeftArrowVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The container is made focusable first, since requestFocus has no effect on a view that
     * cannot take focus. The request is then posted with zero delay, so it runs on a later pass of
     * the calling thread's Looper, after the current binding or layout work.
     */
    public void requestFocusDelayed() {
        mContainer.setFocusable(true);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContainer.requestFocus();
            }
        }, 0);
    }

    public void setRightArrowVisible(boolean isRightArrowVisible) {
        mRightArrowImgView.setVisibility(isRightArrowVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only gaining focus has an effect; losing focus is just logged.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view != null) {
            AppLogger.log("onFocusChange :, tag :" + view.getTag());
        }
        if (hasFocus) {
            if (callback.isPendingFocus()) {
                callback.requestSelectedFocus();
            }
        }
    }
}
