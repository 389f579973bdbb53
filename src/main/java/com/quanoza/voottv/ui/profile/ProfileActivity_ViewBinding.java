/*
 * Connects a ProfileActivity to its inflated layout. The constructor looks up nine display views
 * by id and writes them into the activity's fields. It then wires seven buttons so that a click
 * calls a matching activity method and any focus change calls the activity's scale with that
 * button. Each button is also kept in a private field here, because unbind needs the same View
 * objects to detach the listeners. Construct once per layout on the UI thread and call unbind
 * exactly once; the target field doubles as the bound/unbound flag.
 */
package com.quanoza.voottv.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind nulls it first and uses that null to reject a
   * second call.
   */
  private ProfileActivity target;

  /**
   * The seven button fields are private to this binder and exist so unbind can remove the
   * listeners set in the constructor.
   */
  private View firstNameButton;

  private View surnameButton;

  private View languageButton;

  private View clearWatchHistoryButton;

  private View deleteProfileButton;

  private View genderButton;

  private View dobButton;

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not a VegaTextView, so a layout change breaks binding at once instead of leaving a null
    // field.
    target.mProfilerDisplayName = Utils.findRequiredViewAsType(source, R.id.display_pic_textView, "field 'mProfilerDisplayName'", VegaTextView.class);
    target.mFullName = Utils.findRequiredViewAsType(source, R.id.full_name_tv, "field 'mFullName'", VegaTextView.class);
    target.mProfilerDetails = Utils.findRequiredViewAsType(source, R.id.details_textView, "field 'mProfilerDetails'", VegaTextView.class);
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'mFirstName'", VegaTextView.class);
    target.mSurnameName = Utils.findRequiredViewAsType(source, R.id.surname_TV, "field 'mSurnameName'", VegaTextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender_TV, "field 'mGender'", VegaTextView.class);
    target.mDateOfBirth = Utils.findRequiredViewAsType(source, R.id.dob_tv, "field 'mDateOfBirth'", VegaTextView.class);
    target.mLanguage = Utils.findRequiredViewAsType(source, R.id.language_tv, "field 'mLanguage'", VegaTextView.class);
    // The progress bar must be a CustomProgressBar; a different widget under this id throws here.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.channel_progress, "field 'mProgressBar'", CustomProgressBar.class);
    // The description string only appears in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.first_name_button, "method 'launchEnterProfileNameScreen' and method 'scale'");
    firstNameButton = view;
    // The debouncing listener drops rapid repeat clicks, so a double press launches the name
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchEnterProfileNameScreen();
      }
    });
    // hasFocus is not passed on, so scale receives only the view and is called on both focus gain
    // and focus loss.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.scale(v);
      }
    });
    // The same click-plus-focus pattern repeats for each remaining button; only the id and the
    // click method differ.
    view = Utils.findRequiredView(source, R.id.surname_button, "method 'onClickSurnameName' and method 'scale'");
    surnameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSurnameName();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.scale(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Language_button, "method 'launchLanguageSelectScreen' and method 'scale'");
    languageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchLanguageSelectScreen();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.scale(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Clear_watch_history_button, "method 'onClickClearHistory' and method 'scale'");
    clearWatchHistoryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearHistory();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.scale(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_profile_button, "method 'onClickDeleteProfile' and method 'scale'");
    deleteProfileButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeleteProfile();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.scale(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_button, "method 'onClickGenderBtn' and method 'scale'");
    genderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGenderBtn();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.scale(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dob_button, "method 'onClickeDobBtn' and method 'scale'");
    dobButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickeDobBtn();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.scale(v);
      }
    });
    // The seven button ids are looked up a second time, in a different order, and combined into
    // mClickableViews; a missing id throws here as well.
    target.mClickableViews = Utils.a(
        Utils.findRequiredView(source, R.id.first_name_button, "field 'mClickableViews'"),
        Utils.findRequiredView(source, R.id.Language_button, "field 'mClickableViews'"),
        Utils.findRequiredView(source, R.id.Clear_watch_history_button, "field 'mClickableViews'"),
        Utils.findRequiredView(source, R.id.delete_profile_button, "field 'mClickableViews'"),
        Utils.findRequiredView(source, R.id.surname_button, "field 'mClickableViews'"),
        Utils.findRequiredView(source, R.id.gender_button, "field 'mClickableViews'"),
        Utils.findRequiredView(source, R.id.dob_button, "field 'mClickableViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the check and the clearing below use one reference after
    // this.target is nulled.
    ProfileActivity target = this.target;
    // A second unbind call lands here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the view tree be released even if the activity
    // object lives on; later use of these fields in the activity will meet null.
    target.mProfilerDisplayName = null;
    target.mFullName = null;
    target.mProfilerDetails = null;
    target.mFirstName = null;
    target.mSurnameName = null;
    target.mGender = null;
    target.mDateOfBirth = null;
    target.mLanguage = null;
    target.mProgressBar = null;
    target.mClickableViews = null;

    // Each button loses both its click and focus listener. Those anonymous listeners capture the
    // activity, so leaving them attached would keep it reachable from the view.
    firstNameButton.setOnClickListener(null);
    firstNameButton.setOnFocusChangeListener(null);
    firstNameButton = null;
    surnameButton.setOnClickListener(null);
    surnameButton.setOnFocusChangeListener(null);
    surnameButton = null;
    languageButton.setOnClickListener(null);
    languageButton.setOnFocusChangeListener(null);
    languageButton = null;
    clearWatchHistoryButton.setOnClickListener(null);
    clearWatchHistoryButton.setOnFocusChangeListener(null);
    clearWatchHistoryButton = null;
    deleteProfileButton.setOnClickListener(null);
    deleteProfileButton.setOnFocusChangeListener(null);
    deleteProfileButton = null;
    genderButton.setOnClickListener(null);
    genderButton.setOnFocusChangeListener(null);
    genderButton = null;
    dobButton.setOnClickListener(null);
    dobButton.setOnFocusChangeListener(null);
    dobButton = null;
  }
}
