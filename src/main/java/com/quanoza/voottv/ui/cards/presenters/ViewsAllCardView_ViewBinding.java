/*
 * Fills the ButterKnife-annotated fields of a ViewsAllCardView. The constructor looks up the three
 * child views by id under the source view and reads the four card dimensions and the four
 * drawables from the source's resources. unbind clears the target reference and the three view
 * fields, and a second call throws. The dimension and drawable fields keep their values after
 * unbind.
 */
package com.quanoza.voottv.ui.cards.presenters;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class ViewsAllCardView_ViewBinding implements Unbinder {
    private ViewsAllCardView target;

    @UiThread
    public ViewsAllCardView_ViewBinding(ViewsAllCardView target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source or the view has a
        // different type, so the layout must contain all three ids.
        target.mImgViewAll = Utils.findRequiredViewAsType(source, R.id.img_view_all,"field 'mImgViewAll'", ImageView.class);
        target.mTxtViewAll = Utils.findRequiredViewAsType(source, R.id.txt_view_all,"field 'mTxtViewAll'", TextView.class);
        target.mViewAllContainer = Utils.findRequiredViewAsType(source, R.id.view_all_container1,"field 'mViewAllContainer'", RelativeLayout.class);

        Context context = source.getContext();
        Resources resources = context.getResources();

        // getDimensionPixelSize converts to whole pixels, rounding, with any nonzero size becoming
        // at least one pixel.
        target.mShowCardHeight = resources.getDimensionPixelSize(R.dimen.show_card_height);
        target.mShowCardWidth = resources.getDimensionPixelSize(R.dimen.show_card_width);
        target.mMovieCardHeight = resources.getDimensionPixelSize(R.dimen.movie_card_height);
        target.mMovieCardWidth = resources.getDimensionPixelSize(R.dimen.movie_card_width);


        // ContextCompat.getDrawable resolves each drawable against the context's theme.
        target.mFocusDrawable = ContextCompat.getDrawable(context, R.drawable.view_all_focus);
        target.mNonFocusDrawable = ContextCompat.getDrawable(context, R.drawable.view_all_non_focus);
        target.mFocusEndDrawable = ContextCompat.getDrawable(context, R.drawable.view_all_end_focus);
        target.mNonFocusEndDrawable = ContextCompat.getDrawable(context, R.drawable.view_all_end_non_focus);

    }

    @Override
    @CallSuper
    public void unbind() {
        ViewsAllCardView target = this.target;
        // The target is nulled first, so the owner must call unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImgViewAll = null;
        target.mTxtViewAll = null;
        target.mViewAllContainer = null;


    }
}
