/*
 * Builds Leanback row header views and restyles them. After the base presenter inflates a header,
 * the presenter's own fields are bound to its title and description views. Both views get the
 * medium named font, and the title gets a bottom margin.
 */
package com.quanoza.voottv.home;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.RowHeaderView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;

import app.util.FontManager;

public class CustomRowHeaderPresenter extends RowHeaderPresenter {


    @BindView(R.id.row_header)
    public RowHeaderView mRowHeaderView;
    @BindView(R.id.row_header_description)
    public TextView mRowHeaderDescription;


    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Presenter.ViewHolder holder = super.onCreateViewHolder(parent);
        if (holder.view == null) {
            return holder;
        }

        // Rebinds the presenter's two view fields to this holder's views on every call, so they
        // always point at the most recently created header. The inflated layout must contain both
        // ids.
        ButterKnife.bind(this, holder.view);
        // Set typeface
        FontManager.getInstance().applyNamedFont(mRowHeaderView, mRowHeaderView.getResources().getString(R.string.rubik_medium));
        FontManager.getInstance().applyNamedFont(mRowHeaderDescription, mRowHeaderDescription.getResources().getString(R.string.rubik_medium));

        // The cast assumes the title sits in a LinearLayout. setMargins zeroes left, top and right
        // and keeps only the dimension as the bottom margin.
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) mRowHeaderView.getLayoutParams());
        if (params != null) {
            params.setMargins( 0, 0, 0, mRowHeaderView.getResources().getDimensionPixelSize(R.dimen.row_header_margin));
        }
        return holder;
    }
}
