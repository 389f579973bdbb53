/*
 * Wires the account screen's layout into VTAccountFragment. The constructor looks up each required
 * view by id and stores it in a fragment field, then attaches click and focus listeners that call
 * the fragment's handler methods. The rows that get listeners are also kept in this object's own
 * view fields. unbind needs those fields to detach the listeners after it has cleared the
 * fragment's references. The constructor runs once on the UI thread with the inflated layout as
 * source, and unbind must be called only once, because a second call throws.
 */
package com.quanoza.voottv.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTAccountFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. The constructor sets it and unbind nulls it first, which is how a repeated
   * unbind is detected.
   */
  public VTAccountFragment target;

  /**
   * Holds the profile row only so unbind can remove its click listener; the same object is also
   * cast into the fragment's mProfileLay.
   */
  public View profileView;

  public View manageProfileView;

  public View accountView;

  public View signOutView;

  public View helpView;

  public View subscribeCtaView;

  /**
   * The only reference to the complaints row, because the fragment gets no field for it. This is
   * the only handle unbind has for clearing that row's listeners.
   */
  public View complaintsView;

  @UiThread
  public VTAccountFragment_ViewBinding(final VTAccountFragment fragment, View source) {
    this.target = fragment;

    // findRequiredViewAs throws an IllegalStateException that quotes the description string when
    // the id is not under source. A layout that lacks this view therefore fails here at bind time,
    // not later through a null field.
    fragment.mAccountItemDetailstsLay = Utils.findRequiredViewAsType(source, R.id.settings_items_details_lay, "field 'mAccountItemDetailstsLay'", LinearLayout.class);
    // Reused for each row that needs both a field and listeners. The row is looked up once with
    // findRequiredView, cast into the fragment field, and kept in this object's matching view
    // field.
    View view;
    view = Utils.findRequiredView(source, R.id.profileLay, "field 'mProfileLay' and method 'onProfileClicked'");
    fragment.mProfileLay = Utils.castView(view, R.id.profileLay, "field 'mProfileLay'", LinearLayout.class);
    profileView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a fast
    // double press runs onProfileClicked once. Only a click listener is set on this row, which is
    // why unbind clears no focus listener on profileView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.manageProfileLay, "field 'mManageProfileLay', method 'onManageProfileClicked', and method 'onFocusChanged'");
    fragment.mManageProfileLay = Utils.castView(view, R.id.manageProfileLay, "field 'mManageProfileLay'", RelativeLayout.class);
    manageProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onManageProfileClicked();
      }
    });
    // The manage profile, account, sign out, help and complaints rows all share the fragment's
    // onFocusChanged. It receives the view and whether focus was gained, so one handler can
    // restyle whichever row changed.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        fragment.onFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountLay, "field 'mAccountLay', method 'onAccountClicked', and method 'onFocusChanged'");
    fragment.mAccountLay = Utils.castView(view, R.id.accountLay, "field 'mAccountLay'", RelativeLayout.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onAccountClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        fragment.onFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.signoutLay, "field 'mSignOutLay', method 'onSignOutClicked', and method 'onFocusChanged'");
    fragment.mSignOutLay = Utils.castView(view, R.id.signoutLay, "field 'mSignOutLay'", RelativeLayout.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onSignOutClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        fragment.onFocusChanged(p0, p1);
      }
    });
    // These views get no listeners, so this class keeps no copy of them and unbind only nulls the
    // fragment fields.
    fragment.mAccountNameTextView = Utils.findRequiredViewAsType(source, R.id.account_name_textView, "field 'mAccountNameTextView'", VTTextView.class);
    fragment.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name_textView, "field 'mNameTextView'", VTTextView.class);
    fragment.mTickImage = Utils.findRequiredViewAsType(source, R.id.parent_tick_img, "field 'mTickImage'", ImageView.class);
    fragment.mAccountPlusImageView = Utils.findRequiredViewAsType(source, R.id.account_plus_imageView, "field 'mAccountPlusImageView'", ImageView.class);
    fragment.mEmailText = Utils.findRequiredViewAsType(source, R.id.email_name_textview, "field 'mEmailText'", VTTextView.class);
    fragment.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.email_value_textview, "field 'mEmailTextView'", VTTextView.class);
    fragment.mAccountDetailsLayout = Utils.findRequiredViewAsType(source, R.id.account_details_layout, "field 'mAccountDetailsLayout'", ConstraintLayout.class);
    fragment.mManageProfileArrowImg = Utils.findRequiredViewAsType(source, R.id.manageProfileLay_img, "field 'mManageProfileArrowImg'", ImageView.class);
    fragment.mAccountArrowImg = Utils.findRequiredViewAsType(source, R.id.accountLay_img, "field 'mAccountArrowImg'", ImageView.class);
    fragment.mHelpArrowImg = Utils.findRequiredViewAsType(source, R.id.helpLay_img, "field 'mHelpArrowImg'", ImageView.class);
    fragment.mSignoutArrowImg = Utils.findRequiredViewAsType(source, R.id.signoutLay_img, "field 'mSignoutArrowImg'", ImageView.class);
    fragment.mContentComplaintsArrowImg = Utils.findRequiredViewAsType(source, R.id.occLay_img, "field 'mContentComplaintsArrowImg'", ImageView.class);
    fragment.mMobileText = Utils.findRequiredViewAsType(source, R.id.mobile_text, "field 'mMobileText'", VTTextView.class);
    fragment.mMobileValue = Utils.findRequiredViewAsType(source, R.id.mobile_value, "field 'mMobileValue'", VTTextView.class);
    fragment.mLoggedInViewGroup = Utils.findRequiredViewAsType(source, R.id.logged_in_group, "field 'mLoggedInViewGroup'", Group.class);
    fragment.mManageProfileLayoutTitle = Utils.findRequiredViewAsType(source, R.id.manageProfileLay_title, "field 'mManageProfileLayoutTitle'", VTTextView.class);
    view = Utils.findRequiredView(source, R.id.helpLay, "field 'mHelpLayout', method 'onHelpClicked', and method 'onFocusChanged'");
    fragment.mHelpLayout = Utils.castView(view, R.id.helpLay, "field 'mHelpLayout'", RelativeLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onHelpClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        fragment.onFocusChanged(p0, p1);
      }
    });
    fragment.mSubscriptionText = Utils.findRequiredViewAsType(source, R.id.subscription_textview, "field 'mSubscriptionText'", VTTextView.class);
    fragment.mSubscriptionValueTextView = Utils.findRequiredViewAsType(source, R.id.subscription_value_textview, "field 'mSubscriptionValueTextView'", VTTextView.class);
    fragment.mSubscriptionStartFrom = Utils.findRequiredViewAsType(source, R.id.subscription_starts_from, "field 'mSubscriptionStartFrom'", VTTextView.class);
    fragment.mSubscriptionStartFromValue = Utils.findRequiredViewAsType(source, R.id.subscription_starts_from_value, "field 'mSubscriptionStartFromValue'", VTTextView.class);
    // The subscription CTA is the one row whose focus changes go to a separate handler,
    // onSubscriptionLayFoucsChanged, instead of the shared onFocusChanged.
    view = Utils.findRequiredView(source, R.id.subscribeCTA_layout, "field 'mSubscriptionCTALay', method 'onSubscriptionLayoutClicked', and method 'onSubscriptionLayFoucsChanged'");
    fragment.mSubscriptionCTALay = Utils.castView(view, R.id.subscribeCTA_layout, "field 'mSubscriptionCTALay'", RelativeLayout.class);
    subscribeCtaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onSubscriptionLayoutClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        fragment.onSubscriptionLayFoucsChanged(p0, p1);
      }
    });
    fragment.mSubscriptionCTAText = Utils.findRequiredViewAsType(source, R.id.subscribeCTA_text, "field 'mSubscriptionCTAText'", VTTextView.class);
    fragment.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.version_textView, "field 'mVersionTextView'", VTTextView.class);
    fragment.mPartnerDisplayTextView = Utils.findRequiredViewAsType(source, R.id.partner_display_name_textview, "field 'mPartnerDisplayTextView'", VTTextView.class);
    // Only listeners are bound for occLay. Its arrow image is bound on its own above, into
    // mContentComplaintsArrowImg.
    view = Utils.findRequiredView(source, R.id.occLay, "method 'onContentComplaintsClicked' and method 'onFocusChanged'");
    complaintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onContentComplaintsClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        fragment.onFocusChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing runs in a fixed order. The target reference goes first, so a repeated unbind throws
    // before touching anything. Then every fragment field is nulled. Last, the listeners on the
    // kept rows are removed, so those views stop holding anonymous listeners that reference the
    // fragment.
    VTAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountItemDetailstsLay = null;
    target.mProfileLay = null;
    target.mManageProfileLay = null;
    target.mAccountLay = null;
    target.mSignOutLay = null;
    target.mAccountNameTextView = null;
    target.mNameTextView = null;
    target.mTickImage = null;
    target.mAccountPlusImageView = null;
    target.mEmailText = null;
    target.mEmailTextView = null;
    target.mAccountDetailsLayout = null;
    target.mManageProfileArrowImg = null;
    target.mAccountArrowImg = null;
    target.mHelpArrowImg = null;
    target.mSignoutArrowImg = null;
    target.mContentComplaintsArrowImg = null;
    target.mMobileText = null;
    target.mMobileValue = null;
    target.mLoggedInViewGroup = null;
    target.mManageProfileLayoutTitle = null;
    target.mHelpLayout = null;
    target.mSubscriptionText = null;
    target.mSubscriptionValueTextView = null;
    target.mSubscriptionStartFrom = null;
    target.mSubscriptionStartFromValue = null;
    target.mSubscriptionCTALay = null;
    target.mSubscriptionCTAText = null;
    target.mVersionTextView = null;
    target.mPartnerDisplayTextView = null;

    // Each listener removal uses this class's kept view field, since the fragment's fields are
    // already null here and the complaints row never had one.
    profileView.setOnClickListener(null);
    profileView = null;
    manageProfileView.setOnClickListener(null);
    manageProfileView.setOnFocusChangeListener(null);
    manageProfileView = null;
    accountView.setOnClickListener(null);
    accountView.setOnFocusChangeListener(null);
    accountView = null;
    signOutView.setOnClickListener(null);
    signOutView.setOnFocusChangeListener(null);
    signOutView = null;
    helpView.setOnClickListener(null);
    helpView.setOnFocusChangeListener(null);
    helpView = null;
    subscribeCtaView.setOnClickListener(null);
    subscribeCtaView.setOnFocusChangeListener(null);
    subscribeCtaView = null;
    complaintsView.setOnClickListener(null);
    complaintsView.setOnFocusChangeListener(null);
    complaintsView = null;
  }
}
