/*
 * Binds the edit-name dialog's layout into VTEditProfileNameFragment. It stores the name field and
 * progress bar, and sends the name field's editor actions to onKeyboardEvent. The name field is
 * also kept here so unbind can remove that listener after clearing the fragment's fields. A second
 * unbind throws.
 */
package com.quanoza.voottv.account;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTEditText;

public class VTEditProfileNameFragment_ViewBinding implements Unbinder {
  public VTEditProfileNameFragment target;

  public View nameEditTextView;

  @UiThread
  public VTEditProfileNameFragment_ViewBinding(final VTEditProfileNameFragment fragment,
      View source) {
    this.target = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.name_edittext, "field 'mNameEditText' and method 'onKeyboardEvent'");
    fragment.mNameEditText = Utils.castView(view, R.id.name_edittext, "field 'mNameEditText'", VTEditText.class);
    nameEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // castParam converts the TextView argument to the EditText type onKeyboardEvent expects.
        // Its boolean is returned as is, so the fragment decides whether the action is consumed.
        return fragment.onKeyboardEvent(Utils.castParam(p0, "onEditorAction", 0, "onKeyboardEvent", 0, EditText.class), p1);
      }
    });
    fragment.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_img, "field 'mProgressBar'", CustomProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VTEditProfileNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEditText = null;
    target.mProgressBar = null;

    ((TextView) nameEditTextView).setOnEditorActionListener(null);
    nameEditTextView = null;
  }
}
