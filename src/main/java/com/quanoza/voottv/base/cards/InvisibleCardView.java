/*
 * A card with no data, built from the card_invisible layout, that exposes only its container view.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;

import app.cards.BaseCardView;

public class InvisibleCardView extends BaseCardView {

  @BindView(R.id.invisible_card_container) public ConstraintLayout mParent;

  public InvisibleCardView(Context context) {
    super(context);
    initView(context);
  }

  /**
   * Inflating with this as root attaches the layout's views to this card, so the container can be
   * found and bound to mParent.
   */
  @Override public void initView(Context context) {
    ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.card_invisible, this));
  }
}
