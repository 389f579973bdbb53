/*
 * An EPG card for one channel. setData takes the first EPG entry as the current show and shows its
 * preview, title, badge and time range. It puts the whole entry list into a horizontal
 * RecyclerView through VTEPGAdapter. The adapter reports item focus back through onItemFocused,
 * which hides or shows the scroll arrows. Focus on the card is handed to the Watch Live button. A
 * click on it tags the current show and passes it to the SubscribeListener.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.cards.epg.VTEPGAdapter;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.cards.BaseCardView;
import app.listener.SubscribeListener;
import app.tv.util.MetadataFormatter;
import app.util.AppUtils;
import app.util.ImageUtils;
import app.asset.model.Asset;

import java.util.List;

public class VTEPGCardView extends BaseCardView implements VTEPGAdapter.OnItemFocusListener {

  @BindView(R.id.epg_recycler_view) public RecyclerView mEPGRecyclerView;
  @BindView(R.id.epg_preview_image) public ImageView mPreviewImage;
  @BindView(R.id.epg_card_title) public VTTextView mEPGShowTitle;
  @BindView(R.id.epg_card_parent) public ConstraintLayout mEPGCardMainLay;
  @BindView(R.id.epg_badge) public VTTextView mEPGBadge;
  @BindView(R.id.epg_card_wave) public ImageView mEPGCardWaveImage;
  @BindView(R.id.watch_live_btn) public VTButton mWatchLiveButton;
  @BindView(R.id.epg_show_time) public VTTextView mShowTime;
  @BindView(R.id.ic_left_arrow) public ImageView mLeftArrowImageView;
  @BindView(R.id.ic_right_arrow) public ImageView mRightArrowImageView;

  public Asset currentShow;
  /**
   * The size of the last EPG list given to setData. onItemFocused compares focused indexes against
   * it.
   */
  public int epgCount;
  public SubscribeListener listener;
  public Unbinder unbinder;

  public VTEPGCardView(Context context, SubscribeListener listener) {
    super(context);
    this.listener = listener;
    initView(context);
  }

  /**
   * A new layout manager and adapter are made on every call. The divider is added only when the
   * list has no decoration yet, so repeated setData calls do not stack dividers.
   */
  private void setAdapter(final List<Asset> data) {
    final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mEPGRecyclerView.setLayoutManager(layoutManager);
    final VTEPGAdapter epgAdapter = new VTEPGAdapter(this);
    epgAdapter.replaceItems(data);
    final DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(mEPGRecyclerView.getContext(),
            LinearLayoutManager.HORIZONTAL);
    Drawable verticalDrawable =
        ContextCompat.getDrawable(mEPGRecyclerView.getContext(), R.drawable.vertical_divider);
    dividerItemDecoration.setDrawable(verticalDrawable);
    if (mEPGRecyclerView.getItemDecorationCount() == 0) {
      mEPGRecyclerView.addItemDecoration(dividerItemDecoration);
    }
    mEPGRecyclerView.setAdapter(epgAdapter);
  }

  /**
   * Index 0 hides only the left arrow, and index epgCount - 2 hides only the right arrow. Every
   * other index shows both. With 5 entries, index 3 hides the right arrow.
   */
  @Override public void onItemFocused(int index) {
    if (index == 0) {
      mLeftArrowImageView.setVisibility(View.INVISIBLE);
    } else if (index == epgCount - 2) {
      mRightArrowImageView.setVisibility(View.INVISIBLE);
    } else {
      mLeftArrowImageView.setVisibility(View.VISIBLE);
      mRightArrowImageView.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
    if (hasFocus) {
      // The card passes its focus on to the button, so D-pad selection lands on Watch Live.
      mWatchLiveButton.requestFocus();
    }
  }

  public void setData(Asset data) {
    // Null data or an empty EPG list leaves the card as it was.
    if (data != null && AppUtils.isListNotEmpty(data.getEpgDataList())) {
      currentShow = data.getEpgDataList().get(0);
      // This overwrites the id of the list's own first entry with its channel id. The asset later
      // passed to the listener therefore carries the channel id.
      currentShow.setId(currentShow.getChannelId());
      String url = currentShow.getImageURL();
      if (!TextUtils.isEmpty(url)) {
        ImageUtils.loadRoundedImage(mPreviewImage, url, ImageUtils.SIZE_LARGE);
      }
      mEPGShowTitle.setText("");
      if (!TextUtils.isEmpty(currentShow.getName())) {
        mEPGShowTitle.setText(currentShow.getName());
      }

      MetadataFormatter.bindBadge(currentShow, mEPGBadge);

      // Start time alone gives "start". Both times give "start - end". End time alone gives " -
      // end".
      final StringBuilder timeBuilder = new StringBuilder();

      if(currentShow.getFromTime() != null) {
        timeBuilder.append(AppUtils.formatTime12h(currentShow.getFromTime()));
      }

      if(currentShow.getToTime() != null) {
        timeBuilder.append(" - ");
        timeBuilder.append(AppUtils.formatTime12h(currentShow.getToTime()));
      }

      mShowTime.setText(timeBuilder);

      // Set before the adapter is built, so focus callbacks from the new list see the current
      // size.
      epgCount = data.getEpgDataList().size();
      setAdapter(data.getEpgDataList());
    }
  }

  @Override public void initView(Context context) {
    unbinder =
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_epg_card,
            this));
  }

  @OnClick(R.id.watch_live_btn)
  public void onWatchLiveBtnClicked() {

    // Nothing happens until setData has set a current show. The listener is optional.
    if (currentShow != null){
      // event type 10 marks playback started from the live button
      currentShow.setEventType(10);
      if (listener != null){
        listener.onAssetFocused(currentShow);
      }
    }
  }

  /**
   * A second call throws, since the unbinder is kept after use.
   */
  public void unbind(){
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
