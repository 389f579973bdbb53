/*
 * A spacer card whose only content is an inflated container, shown or removed according to a media
 * item's margin flag. The constructor inflates and binds, so setData can be called right after
 * construction.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.content.MediaItem;

public class InvisibleCardView extends BaseCardLayout {

    @BindView(R.id.invisible_card_container)
    protected ConstraintLayout mParent;

    public InvisibleCardView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * A boolean overload local to this class: true maps to VISIBLE, and false maps to GONE, which
     * also frees the container's space.
     */
    private void setVisibility(boolean visibility) {
        mParent.setVisibility(visibility ? VISIBLE : GONE);

    }

    protected void initView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.card_invisible, this);
        ButterKnife.bind(this, view);
    }

    public void setData(MediaItem bannerItem) {

        // A null item leaves the current visibility unchanged.
        if (bannerItem != null)
            setVisibility(bannerItem.isMargin());

    }
}
