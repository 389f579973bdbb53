/*
 * Wires InfoEntryScreenFragment to its layout: required views are looked up by id and cast into
 * the fragment's fields, editor actions on the input field are forwarded to onNextClick, and the
 * three step string arrays are loaded from resources. The fragment keeps this binder and calls
 * unbind in onDestroy. unbind nulls the view fields and removes the editor listener, and a second
 * call throws IllegalStateException.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;

public class InfoEntryScreenFragment_ViewBinding implements Unbinder {
  private InfoEntryScreenFragment target;

  private View infoEditView;

  @UiThread
  public InfoEntryScreenFragment_ViewBinding(final InfoEntryScreenFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all five views.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.channel_progress, "field 'mProgressBar'", CustomProgressBar.class);
    target.mInfoNoTextView = Utils.findRequiredViewAsType(source, R.id.info_no_tv, "field 'mInfoNoTextView'", TextView.class);
    target.mInfoTitleTextView = Utils.findRequiredViewAsType(source, R.id.info_title_tv, "field 'mInfoTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_et, "field 'mInfoEditView' and method 'onNextClick'");
    target.mInfoEditView = Utils.castView(view, R.id.info_et, "field 'mInfoEditView'", EditText.class);
    // Kept so unbind can still remove the listener after the fragment's field has been cleared.
    infoEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded and the key event is dropped; onNextClick's result tells
        // the editor whether the action was consumed.
        return target.onNextClick(p1);
      }
    });
    target.mRlInfoContainer = Utils.findRequiredViewAsType(source, R.id.container_info, "field 'mRlInfoContainer'", RelativeLayout.class);
    Resources res = source.getContext().getResources();
    // Filled during bind in onCreateView; for sign-in, loadSignInNos replaces mInfoNos afterwards.
    target.mInfoNos = res.getStringArray(R.array.remote_login_no);
    target.mInfoTitle = res.getStringArray(R.array.remote_login_title);
    target.mInfoHint = res.getStringArray(R.array.remote_login_hint);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoEntryScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the exception above.
    this.target = null;

    // Only the view fields are cleared; the three string arrays stay on the fragment.
    target.mProgressBar = null;
    target.mInfoNoTextView = null;
    target.mInfoTitleTextView = null;
    target.mInfoEditView = null;
    target.mRlInfoContainer = null;

    ((TextView) infoEditView).setOnEditorActionListener(null);
    infoEditView = null;
  }
}
