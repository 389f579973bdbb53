/*
 * Presents the side menu headers of a Leanback browse screen. Each header shows a menu item's
 * display name, coloured by whether it matches the item's title and whether its category is
 * premium. It also asks a HeaderImageListener to set the icon for the selected or unselected
 * state. Focus on the header container switches colour, font and the selection marker, and the
 * header's alpha follows its select level. View fields live on the presenter and are rebound to
 * each header when it is created, bound or focused.
 */
package com.quanoza.voottv.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.leanback.widget.ListRow;

import com.quanoza.tv.voot.R;

import app.util.FontManager;
import app.ui.widgets.MediaItem;
import e.k.b.m.menu.MenuItem;

public class HeaderItemPresenter extends RowHeaderPresenter {

    /**
     * Read from the Leanback header-unselect fraction in onCreateViewHolder and used as the alpha
     * floor in onSelectLevelChanged.
     */
    public float unselectedAlpha;
    public HeaderImageListener listener;
    /**
     * Holds the latest binding of the view fields; onUnbindViewHolder releases and
     * clears it.
     */
    public Unbinder unbinder;

    @BindView(R.id.img_header)
    public ImageView mImgHeader;

    @BindView(R.id.header_label)
    public TextView mTxtHeader;

    @BindView(R.id.header_container)
    public RelativeLayout mHeaderContainer;

    @BindView(R.id.tab_selection_img)
    public View mTabSelectionImg;

    public HeaderItemPresenter(HeaderImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The item must be a ListRow whose getHeaderItem() is a MediaItem, or the casts throw.
        ListRow rowItem = (ListRow) item;
        final MediaItem menuItem = ((MediaItem) rowItem.getHeaderItem());
        if (menuItem == null) {
            return;
        }
        final MenuItem categoryItem = menuItem.getCategory();
        if (categoryItem == null) {
            return;
        }

        unbinder = ButterKnife.bind(this, viewHolder.view);
        if (mTxtHeader != null && mTxtHeader.getContext() != null) {
            mTxtHeader.setText(menuItem.getName());
            mTxtHeader.setTag(categoryItem.getViewType());

            // An item counts as selected when its title matches its display name, ignoring case. A
            // null title means unselected.
            if (menuItem.getTitle() != null && menuItem.getTitle()
                    .equalsIgnoreCase(menuItem.getName())) {// selected

                if ("premium".equalsIgnoreCase(categoryItem.getViewType())) {
                    mTxtHeader.setTextColor(ContextCompat.getColor(mTxtHeader.getContext(), R.color.tealish));
                } else {
                    mTxtHeader.setTextColor(ContextCompat.getColor(mTxtHeader.getContext(), R.color.color_white));
                }
                notifyImageListener(menuItem.getCategory(), mImgHeader, true);
            } else {
                mTxtHeader.setTextColor(ContextCompat.getColor(mTxtHeader.getContext(), R.color.color_kimberly));
                notifyImageListener(menuItem.getCategory(), mImgHeader, false);
            }

            // Only the item displayed as Account gets the extra bottom margin. The cast needs
            // MarginLayoutParams on the holder view.
            if ("Account".equalsIgnoreCase(menuItem.getName()) && mTxtHeader.getContext().getResources() != null) {
                ((ViewGroup.MarginLayoutParams) viewHolder.view.getLayoutParams()).bottomMargin = mTxtHeader.getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
            }

            mHeaderContainer.setTag(menuItem.getName());

            // Each bind replaces the container's focus listener, so focus changes always report
            // the item bound last.
            mHeaderContainer.setOnFocusChangeListener((view, focus) -> {
                unbinder = ButterKnife.bind(this, viewHolder.view);
                if (focus) {
                    onHeaderSelected(menuItem);
                } else {
                    onHeaderUnselected(menuItem);
                }
            });
        }

    }

    private void onHeaderSelected(MediaItem result) {
        if (mTxtHeader != null && mTxtHeader.getContext() != null) {
            mTxtHeader.setTextColor(ContextCompat.getColor(mTxtHeader.getContext(), R.color.color_white));
            FontManager.getInstance().applyNamedFont(mTxtHeader, mTxtHeader.getContext().getResources().getString(R.string.rubik_medium));
            mTabSelectionImg.setVisibility(View.VISIBLE);

            if (result != null) {
                MenuItem item = result.getCategory();
                // For premium categories, the teal colour replaces the white set above while the
                // header has focus.
                if ("premium".equalsIgnoreCase(item.getViewType())) {
                    mTxtHeader.setTextColor(ContextCompat.getColor(mTxtHeader.getContext(), R.color.tealish));
                }
                notifyImageListener(item, mImgHeader, true);
            }
        }
    }

    private void animateScale(float scaleX, float scaleY) {
        // Animates the label's scale from its current values to the given pair over 250 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mTxtHeader, PropertyValuesHolder.ofFloat("scaleX", scaleX), PropertyValuesHolder.ofFloat("scaleY", scaleY));
        objectAnimator.setDuration(250L);
        objectAnimator.start();
    }

    private void onHeaderUnselected(MediaItem result) {
        if (mTxtHeader != null && mTxtHeader.getContext() != null) {
            mTxtHeader.setTextColor(ContextCompat.getColor(mTxtHeader.getContext(), R.color.color_kimberly));
            FontManager.getInstance().applyNamedFont(mTxtHeader, mTxtHeader.getContext().getResources().getString(R.string.rubik_regular));
            mTabSelectionImg.setVisibility(View.GONE);
            notifyImageListener(result.getCategory(), mImgHeader, false);
        }
    }

    /**
     * The listener picks the icon. This presenter only passes it the category, the image view and
     * the selection state.
     */
    private void notifyImageListener(MenuItem category, ImageView menuImageView, boolean isSelected) {
        if (listener != null) {
            listener.onHeaderImageReady(category, menuImageView, isSelected);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onSelectLevelChanged(RowHeaderPresenter.ViewHolder holder) {
        // Alpha runs linearly from unselectedAlpha at level 0 to 1 at level 1. With a fraction of
        // 0.5, level 0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
        holder.view.setAlpha(
                unselectedAlpha + holder.getSelectLevel() * (1f - unselectedAlpha));
    }

    @Override
    public RowHeaderPresenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // getFraction with base 1 returns the resource fraction unscaled.
        unselectedAlpha = parent.getResources().getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);
        LayoutInflater li = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout root's own layout params are not applied.
        View view = li.inflate(R.layout.header_lyt, null);
        unbinder = ButterKnife.bind(this, view);
        mTxtHeader.setFocusable(true);
        return new RowHeaderPresenter.ViewHolder(view);
    }


    public interface HeaderImageListener {
        void onHeaderImageReady(MenuItem categoryItem, ImageView menuImageView, boolean isSelected);
    }

}
