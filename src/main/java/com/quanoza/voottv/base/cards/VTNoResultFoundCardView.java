/*
 * Shows a no-result message card whose look depends on a compact flag fixed at construction. The
 * constructor inflates and binds the views. setData then applies either compact styling (a small
 * top padding, the second heading style and a hidden subtitle) or full styling (a larger padding,
 * the first heading style and a visible subtitle).
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.asset.model.Asset;
import app.cards.InjectableFrameLayout;

public class VTNoResultFoundCardView extends InjectableFrameLayout {
  public Unbinder unbinder;
  @BindView(R.id.noresultfound_subtitle_textView) public VTTextView mSubtitletextView;
  @BindView(R.id.noresultfound_parent) public ConstraintLayout mParentLayout;
  @BindView(R.id.noresultfound_textView) public VTTextView mTitleTextView;
  public Context context;
  public boolean compact;

  public VTNoResultFoundCardView(Context context, boolean compact) {
    super(context);
    this.context = context;
    this.compact = compact;
    // Binding happens inside the constructor, so the view fields are set before any setData call.
    bindViews(context);
  }

  public void bindViews(Context context) {

    unbinder = ButterKnife.bind(this, LayoutInflater.from(context)
        .inflate(R.layout.view_no_result_found_card, this));

  }

  public void unbind() {
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  public void setData(Asset asset) {

    // Without a context or its resources nothing is restyled, and the views keep their layout
    // defaults.
    if (context != null && context.getResources() != null) {
      if (compact) {
        mParentLayout.setPadding(0, context.getResources()
            .getDimensionPixelOffset(R.dimen.margin_1), 0, 0);
        mTitleTextView.setTextAppearance(context, R.style.heading2);
        mSubtitletextView.setVisibility(View.GONE);
      } else {
        mParentLayout.setPadding(0, context.getResources()
            .getDimensionPixelOffset(R.dimen.margin_30), 0, 0);
        mTitleTextView.setTextAppearance(context, R.style.heading1);
        mSubtitletextView.setVisibility(View.VISIBLE);
      }
    }
  }
}
