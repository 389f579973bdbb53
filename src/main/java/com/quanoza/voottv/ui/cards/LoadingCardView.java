/*
 * A focusable placeholder card with a transparent background that ignores any item or tray data
 * passed to it.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.data.model.content.TrayData;

public class LoadingCardView extends BaseCard {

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
  protected void initView(Context context) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.card_loading, this);
    ButterKnife.bind(this, view);
  }

  /**
   * Both data setters do nothing, so the card looks the same for any item, including null.
   */
  @Override
  public void setData(MediaItem itemData) {

  }

  @Override
  public void setTrayData(TrayData trayData) {

  }
}
