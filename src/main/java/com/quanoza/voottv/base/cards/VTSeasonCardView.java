/*
 * Renders a focusable season button whose label shows the currently selected season of an Asset.
 * The constructor inflates the layout and binds its child views at once. setData picks the label
 * from the asset's season list, and setSeasonData later records a new selection on that same
 * stored asset. Focus changes switch the label's opacity and the button background. releaseViews()
 * unbinds the views, and the bound fields are null afterwards.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.cards.BaseCardView;
import app.asset.model.Asset;
import app.util.AppUtils;

/**
 * Class to render Season button. Used while binding Season button to Asset object supplied.
 */
public class VTSeasonCardView extends BaseCardView {
    public static String TAG = VTSeasonCardView.class.getSimpleName();
    /**
     * Holds the last non-null Asset given to setData; setSeasonData writes the new selected season
     * id into it.
     */
    public Asset seasonData;
    @BindView(R.id.season_count)
    public VTTextView mSeasonCountTxtView;
    @BindView(R.id.season_text)
    public VTTextView mSeasonTextView;
    @BindView(R.id.season_lay)
    public LinearLayout mSeasonBtnLay;

    public Unbinder unbinder;

    /**
     * The layout is inflated and bound here, so the bound fields are ready as soon as the
     * constructor returns.
     */
    public VTSeasonCardView(Context context) {
        super(context);
        inflateLayout(context);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (gainFocus) {
            mSeasonTextView.setAlpha(1.0f);
            mSeasonBtnLay.setBackgroundResource(R.drawable.button_selected_gradient_v3);
        } else {
            mSeasonTextView.setAlpha(.5f);
            mSeasonBtnLay.setBackgroundResource(R.drawable.bg_modal_button_selector);
        }
    }

    /**
     * The label defaults to the first season's name; if a selected id is set, the first entry
     * whose id matches without regard to case replaces it. For example, seasons "1" (id S1) and
     * "2" (id S2) with selected id "s2" give " 2". An empty or missing list leaves the text as it
     * was, although the asset is still stored.
     */
    public void setData(Asset data) {
        if (data != null) {
            seasonData = data;
            if (AppUtils.isListNotEmpty(data.getSeasonList()) && null != data.getSeasonList().get(0)) {
                String seasonText = data.getSeasonList().get(0).getSeason();
                if (!TextUtils.isEmpty(data.getSelectedSeasonId())) {
                    for (Asset asset : data.getSeasonList()) {
                        // Null entries are skipped; a match with an empty season name keeps the
                        // default and still ends the search.
                        if (null != asset && data.getSelectedSeasonId().equalsIgnoreCase(asset.getSeasonId())) {
                            if (!TextUtils.isEmpty(asset.getSeason())) {
                                seasonText = asset.getSeason();
                            }

                            break;
                        }
                    }
                }

                mSeasonCountTxtView.setText(" " + seasonText);
            }
        }
    }

    public void setSeasonData(Asset data) {
        // The text view is checked because releaseViews() sets it to null.
        if (null != data && null != mSeasonCountTxtView) {
            // Storing the id on the original asset lets a later setData call on that asset show
            // the same season.
            if (null != seasonData) {
                seasonData.setSelectedSeasonId(data.getSeasonId());
            }

            mSeasonCountTxtView.setText(" " + data.getSeason());
        }
    }

    @Override
    public void inflateLayout(Context context) {
        // Inflating with this card as the parent attaches the layout to the card and returns the
        // card, so the bindings are looked up inside it.
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context)
                .inflate(R.layout.view_season_card, this));
    }

    /**
     * Clears the bound fields. The Unbinder is kept, so a second call reaches unbind() again, and
     * that throws; call this once.
     */
    public void releaseViews() {
        if (null != unbinder) {
            unbinder.unbind();
        }
    }
}
