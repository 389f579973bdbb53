/*
 * Leanback row-header presenter: each header shows a row's tab name, in the accent colour when it
 * matches the selected tab, faded by selection level, and scaled up when focused. On focus changes
 * it reports the tab id to a HomeActivity host. A click on the header named Settings posts a
 * SettingsRequest on the event bus. ButterKnife binds the view fields when a holder is created,
 * and onBindViewHolder then writes through those fields.
 */
package com.quanoza.voottv.ui.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.RowHeaderPresenter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.bus.EventBus;
import com.quanoza.voottv.bus.events.SettingsRequest;
import com.quanoza.voottv.data.model.home.TabData;
import com.quanoza.voottv.ui.custom.HeaderItem2;

public class HeaderItemPresenter extends RowHeaderPresenter implements View.OnClickListener {

    @BindView(R.id.img_header)
    ImageView mImgHeader;

    @BindView(R.id.header_label)
    TextView mTxtHeader;

    @BindView(R.id.header_container)
    RelativeLayout mHeaderContainer;

    /**
     * Carries the SettingsRequest events sent from onClick.
     */
    EventBus navigator;

    private Context context;

    /**
     * Read from the leanback header unselect fraction each time a holder is created; it is the
     * lower end of the alpha ramp in onSelectLevelChanged.
     */
    private float unselectedAlpha;


    HeaderItemPresenter(Context context, EventBus navigator) {
        this.context = context;
        this.navigator = navigator;

    }


    /**
     * Animates the label's scaleX to cardSize and scaleY to focusBarSize over 250 ms, starting
     * from its current scale.
     */
    private void animateHeaderScale(float cardSize, float focusBarSize) {
        ObjectAnimator mOscaleUp = ObjectAnimator.ofPropertyValuesHolder(mTxtHeader,
                PropertyValuesHolder.ofFloat("scaleX", cardSize),
                PropertyValuesHolder.ofFloat("scaleY", focusBarSize));
        mOscaleUp.setDuration(250);
        mOscaleUp.start();
    }

    /**
     * Only a HomeActivity context is told; the tab id comes from the label tag set in
     * onBindViewHolder.
     */
    private void notifyHomeFocus(boolean hasFocus) {
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).updateHeaderTab(mTxtHeader.getTag().toString(), hasFocus);
        }
    }

    /**
     * Empty: nothing is reset or released when a header is unbound.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {

    }

    public ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // With base and pbase of 1, getFraction returns the fraction resource as a plain number.
        unselectedAlpha = parent.getResources().getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);
        LayoutInflater inf = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params are not resolved against the
        // parent.
        View v = inf.inflate(R.layout.header_lyt, null);
        // Points the presenter's fields at this newly inflated layout, replacing the views they
        // held before.
        ButterKnife.bind(this, v);
        mTxtHeader.setFocusable(true);
        return new ViewHolder(v);
    }

    @Override
    protected void onSelectLevelChanged(ViewHolder holder) {
        // Alpha rises linearly from unselectedAlpha at level 0 to 1 at level 1; e.g. 0.4 at level
        // 0.5 gives 0.4 + 0.5 × 0.6 = 0.7.
        holder.view.setAlpha(unselectedAlpha + holder.getSelectLevel() * (1.0f - unselectedAlpha));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {

        // The item must be a ListRow whose header is a HeaderItem2; anything else throws
        // ClassCastException.
        HeaderItem2 headerItem = (HeaderItem2) ((ListRow) item).getHeaderItem();
        final View holderView = holder.view;
        ButterKnife.bind(this, holderView);

        TabData tabData = headerItem.getTabData();
        // Without tab data the view is left as it was.
        if (tabData != null) {
            mTxtHeader.setText(headerItem.getName());
            mTxtHeader.setTag(tabData.getTabId());

            // The match ignores case; a null selected name always gives the dimmed colour.
            if (headerItem.getSelectedTabName() != null && headerItem.getSelectedTabName().equalsIgnoreCase(headerItem.getName())) {
                mTxtHeader.setTextColor(ContextCompat.getColor(context, R.color.accent));
            } else {
                mTxtHeader.setTextColor(ContextCompat.getColor(context, R.color.white_50));
            }

            // Locked headers keep whatever visibility they already have.
            if (!headerItem.isVisibilityLocked()) {
                if (headerItem.isHidden()) {
                    mTxtHeader.setVisibility(View.GONE);
                } else {
                    mTxtHeader.setVisibility(View.VISIBLE);
                }
            }
            // The name is the tag onClick compares with "Settings", so only a header with exactly
            // that name, case included, sends the request.
            mHeaderContainer.setTag(headerItem.getName());
            mHeaderContainer.setOnClickListener(this);
            mHeaderContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ButterKnife.bind(HeaderItemPresenter.this, holderView);
                    // Focus turns the label accent at 1.1× whether or not it is the selected tab,
                    // and losing focus always sets it back to dimmed at 1×, the selected tab
                    // included.
                    if (hasFocus) {
                        notifyHomeFocus(true);
                        animateHeaderScale(1.1f, 1.1f);
                        mTxtHeader.setTextColor(ContextCompat.getColor(context, R.color.accent));
                    } else {
                        notifyHomeFocus(false);
                        animateHeaderScale(1f, 1f);
                        mTxtHeader.setTextColor(ContextCompat.getColor(context, R.color.white_50));
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        // Tags other than "Settings" are ignored.
        if (v.getTag() != null) {
            if (v.getTag().equals("Settings")) {
                SettingsRequest event = new SettingsRequest();
                navigator.send(event);
            }
        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }
}
