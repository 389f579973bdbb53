/*
 * Shows one language as a focusable card with a local-script label, a global label, a centred
 * fallback label and a tick image that marks the chosen language. initView inflates the card
 * layout into the card itself and binds its views and colours. setData then fills the labels and
 * applies the selected or unselected colours. Focus changes recolour the card only while the tick
 * is hidden, so the tick's visibility is the shared state that stops onFocusChanged from
 * overwriting the colours setData chose for a selected card.
 */
package com.quanoza.voottv.ui.viewall;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.language.LanguageItem;
import com.quanoza.voottv.ui.cards.BaseCard;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class LanguageSelectionView extends BaseCard {


  @BindColor(R.color.accent)
  public int mSelectedColor;
  @BindColor(R.color.white)
  public int mUnselectedColor;
  @BindView(R.id.localLabel)
  public VegaTextView mLocalLabel;
  @BindView(R.id.centerLabel)
  public VegaTextView mCenterLabel;
   @BindView(R.id.globalLabel)
   public VegaTextView mGlobalLabel;
   @BindView(R.id.ll_filter_card)
   public LinearLayout mCardLayout;
  @BindView(R.id.ivSelected)
  public ImageView ivSelected;
   @BindColor(R.color.filter_background)
   public int mFilterBackground;

    public LanguageSelectionView(Context context) {
    super(context);
    initView(context);
  }

  @Override
  protected void initView(Context context) {
    // Passing this as the root attaches the layout to the card, so the returned view is the card
    // and binding against it finds the child ids.
    View view=LayoutInflater.from(getContext()).inflate(R.layout.card_language_filter,this);
    ButterKnife.bind(this, view);
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    // A selected card keeps its selected colours regardless of focus
    if (ivSelected.getVisibility() != View.VISIBLE) {
      if(gainFocus) {

        // A focused, unselected card gets black text on the accent background, the reverse of its
        // usual white text on the filter background.
        int mBlack=getResources().getColor(R.color.black);
         mGlobalLabel.setTextColor(mBlack);
         mCenterLabel.setTextColor(mBlack);
          mCardLayout.setBackgroundColor(mSelectedColor);
         mLocalLabel.setTextColor(mBlack);
      }else {

         mLocalLabel.setTextColor(mUnselectedColor);
         mGlobalLabel.setTextColor(mUnselectedColor);
         mCenterLabel.setTextColor(mUnselectedColor);

          mCardLayout.setBackgroundColor(mFilterBackground);
      }
    }
  }

  @Override
  public void setData(Object data) {
    // Anything that is not a LanguageItem throws ClassCastException. A null item, or one without a
    // label, leaves the card as it was.
    LanguageItem model = (LanguageItem) data;
    if (model != null && model.getLabel() != null) {
      if(!model.getLabel().getLocLabel().isEmpty()) {
        mLocalLabel.setText(model.getLabel().getLocLabel());
        mLocalLabel.setVisibility(VISIBLE);
      } else {
        mLocalLabel.setText("");
        mLocalLabel.setVisibility(INVISIBLE);
      }
      // Example: local label "" with global label "Hindi" leaves only the centred label visible,
      // showing "Hindi". Any non-empty local label keeps the centre hidden and shows local and
      // global together.
      mCenterLabel.setVisibility(INVISIBLE);
      mGlobalLabel.setVisibility(VISIBLE);
      // Without a local label the global label is shown centred instead
      if(model.getLabel().getLocLabel().equals("") ){
        mGlobalLabel.setVisibility(INVISIBLE);
        mCenterLabel.setText(model.getLabel().getGlobalLabel());
        mCenterLabel.setVisibility(VISIBLE);
      }
      // The global text is set in both cases, including when the branch above has hidden the
      // global label.
      mGlobalLabel.setText(model.getLabel().getGlobalLabel());
      // A selected card shows the tick and accent-coloured text on the filter background. Because
      // the tick is then visible, later focus changes leave these colours alone.
      if (model.isSelected()) {
        ivSelected.setVisibility(VISIBLE);
         mCardLayout.setBackgroundColor(mFilterBackground);
         mGlobalLabel.setTextColor(mSelectedColor);
         mCenterLabel.setTextColor(mSelectedColor);
         mLocalLabel.setTextColor(mSelectedColor);
      } else {
        // An unselected card hides the tick, so onFocusChanged may recolour it from here on.
        ivSelected.setVisibility(INVISIBLE);
        mCardLayout.setBackgroundColor(mFilterBackground);
        mGlobalLabel.setTextColor(mUnselectedColor);
        mCenterLabel.setTextColor(mUnselectedColor);
        mLocalLabel.setTextColor(mUnselectedColor);

      }
    }
  }
}
