/*
 * Connects a ProfileInfoEntryFragment to its inflated layout. It fills the fragment's six view
 * fields, routes editor actions from the name field to onSearch, and sends clicks on the continue
 * button and the three gender buttons to their handlers. The views that get listeners are kept in
 * private fields so unbind can detach each listener and then drop the reference. Unbind may run
 * only once.
 */
package com.quanoza.voottv.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.widgets.CustomDatePicker;

public class ProfileInfoEntryFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind nulls it, and a second call throws.
   */
  private ProfileInfoEntryFragment target;

  private View nameEditText;

  private View continueButton;

  private View maleButton;

  private View femaleButton;

  private View otherButton;

  @UiThread
  public ProfileInfoEntryFragment_ViewBinding(final ProfileInfoEntryFragment target, View source) {
    this.target = target;

    View view;
    target.mInfoNo = Utils.findRequiredViewAsType(source, R.id.info_no_tv, "field 'mInfoNo'", VegaTextView.class);
    target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.info_title_tv, "field 'mInfoTitle'", VegaTextView.class);
    // The name field is looked up once and serves both as a field and as the editor-action source,
    // so it must be an EditText; castView throws otherwise.
    view = Utils.findRequiredView(source, R.id.name_et, "field 'mInfoEt' and method 'onSearch'");
    target.mInfoEt = Utils.castView(view, R.id.name_et, "field 'mInfoEt'", EditText.class);
    nameEditText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onSearch(actionId);
      }
    });
    target.mDobLyt = Utils.findRequiredViewAsType(source, R.id.dob, "field 'mDobLyt'", LinearLayout.class);
    target.mGenderLyt = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGenderLyt'", LinearLayout.class);
    target.mCustomDatePicker = Utils.findRequiredViewAsType(source, R.id.dob_date_picker, "field 'mCustomDatePicker'", CustomDatePicker.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'saveDobAndNavigate'");
    continueButton = view;
    // Debounced, so a quick double press posts the date and advances only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveDobAndNavigate();
      }
    });
    // Each gender button gets its own debounced listener calling the handler for its code.
    view = Utils.findRequiredView(source, R.id.male_btn, "method 'onClickMale'");
    maleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.female_btn, "method 'onClickFemale'");
    femaleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_btn, "method 'onClickOther'");
    otherButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOther();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileInfoEntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; any fragment code that touches them after unbinding meets
    // null.
    target.mInfoNo = null;
    target.mInfoTitle = null;
    target.mInfoEt = null;
    target.mDobLyt = null;
    target.mGenderLyt = null;
    target.mCustomDatePicker = null;

    ((TextView) nameEditText).setOnEditorActionListener(null);
    nameEditText = null;
    continueButton.setOnClickListener(null);
    continueButton = null;
    maleButton.setOnClickListener(null);
    maleButton = null;
    femaleButton.setOnClickListener(null);
    femaleButton = null;
    otherButton.setOnClickListener(null);
    otherButton = null;
  }
}
