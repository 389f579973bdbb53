/*
 * Connects HelloScreenFragment to its layout by looking up the required display_pic_textView,
 * storing it as tvDisplayName, and routing its clicks to onClickProfileIcon and its focus changes
 * to scale. unbind reverses each step and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class HelloScreenFragment_ViewBinding implements Unbinder {
  private HelloScreenFragment target;

  private View displayPicView;

  @UiThread
  public HelloScreenFragment_ViewBinding(final HelloScreenFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks this id, and castView fails if the
    // view is not a VegaTextView.
    view = Utils.findRequiredView(source, R.id.display_pic_textView, "field 'tvDisplayName', method 'onClickProfileIcon', and method 'scale'");
    target.tvDisplayName = Utils.castView(view, R.id.display_pic_textView, "field 'tvDisplayName'", VegaTextView.class);
    displayPicView = view;
    // The debouncing listener drops rapid repeat clicks, so onClickProfileIcon does not run
    // several times for one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfileIcon();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.scale(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelloScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the exception above.
    this.target = null;

    target.tvDisplayName = null;

    // Removing both listeners stops the view from keeping references to the fragment.
    displayPicView.setOnClickListener(null);
    displayPicView.setOnFocusChangeListener(null);
    displayPicView = null;
  }
}
