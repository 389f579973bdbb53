/*
 * A focusable placeholder card with a transparent background; it takes no item or tray data.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;

import app.cards.BaseCardView;

public class LoadingCardView extends BaseCardView {

  @BindColor(R.color.transparent)
  int mTransparentColor;

  public LoadingCardView(Context context) {
    super(context);
    // Binding must come before setBackgroundColor, because ButterKnife.bind is what fills
    // mTransparentColor.
    initView(context);
    setFocusable(true);
    // make background transparent
    setBackgroundColor(mTransparentColor);
  }

  @Override
  public void initView(Context context) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.card_loading, this);
    ButterKnife.bind(this, view);
  }
}
