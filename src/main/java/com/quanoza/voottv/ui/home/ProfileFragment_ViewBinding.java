/*
 * Connects ProfileFragment's annotated fields and handlers to views in its inflated layout. The
 * constructor looks up each required view, stores it in the fragment's fields, and installs click
 * and focus listeners that call back into the fragment. unbind reverses all of this exactly once.
 * The binding keeps its own references to the views that carry listeners, so it can still detach
 * them after the fragment's fields are cleared.
 */
package com.quanoza.voottv.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaButton;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View editBtnView;

  private View newProfileTextView;

  private View displayPicTextView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing from the layout. The description
    // string names every binding that depends on this view, so the error points at each of them.
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'mEditBtn', method 'startProfileActivity', and method 'scaleView'");
    target.mEditBtn = Utils.castView(view, R.id.edit_btn, "field 'mEditBtn'", VegaButton.class);
    editBtnView = view;
    // DebouncingOnClickListener ignores further clicks until a task it posts re-enables them, so a
    // quick double press opens the profile screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startProfileActivity();
      }
    });
    // Fires on both gaining and losing focus. scaleView reads isFocused() itself, so hasFocus is
    // not passed on.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.scaleView(v);
      }
    });
    target.mProfileNameTv = Utils.findRequiredViewAsType(source, R.id.profile_name_tv, "field 'mProfileNameTv'", VegaTextView.class);
    target.mUserProfileIcon = Utils.findRequiredViewAsType(source, R.id.user_profile_icon, "field 'mUserProfileIcon'", LinearLayout.class);
    target.mNewProfileIcon = Utils.findRequiredViewAsType(source, R.id.new_profile_icon, "field 'mNewProfileIcon'", LinearLayout.class);
    // This view has listeners but no fragment field, so only the binding holds a reference to it
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.new_profile_textView, "method 'startSignInActivity' and method 'scaleView'");
    newProfileTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSignInActivity();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.scaleView(v);
      }
    });
    // Focus-only binding: the initials text scales when focused but has no click action.
    view = Utils.findRequiredView(source, R.id.display_pic_textView, "method 'scaleView'");
    displayPicTextView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.scaleView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of acting on views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditBtn = null;
    target.mProfileNameTv = null;
    target.mUserProfileIcon = null;
    target.mNewProfileIcon = null;

    // The listeners are removed so the views stop holding the fragment through the anonymous
    // listener classes.
    editBtnView.setOnClickListener(null);
    editBtnView.setOnFocusChangeListener(null);
    editBtnView = null;
    newProfileTextView.setOnClickListener(null);
    newProfileTextView.setOnFocusChangeListener(null);
    newProfileTextView = null;
    displayPicTextView.setOnFocusChangeListener(null);
    displayPicTextView = null;
  }
}
