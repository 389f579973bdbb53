/*
 * Shows a confirmation prompt for one profile action and reports the user's answer. newInstance
 * stores the action in the arguments. onCreateView binds the views, uses bindContent to choose the
 * title, subtitle and button text for that action, and gives focus to the yes button. Pressing yes
 * posts an ActionEvent marked confirmed for the same action and then closes the screen through the
 * activity's back handling. Pressing no only closes it. ProfileActivity receives that event and
 * runs the matching request.
 */
package com.quanoza.voottv.ui.profile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.bus.events.ActionEvent;
import com.quanoza.voottv.ui.common.BaseFragment;
import com.quanoza.voottv.ui.custom.VegaButton;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.focus.FocusHelper;
import com.quanoza.voottv.utils.constants.AppConstants;

import java.util.Objects;

public class ConformationScreenFragment extends BaseFragment {

  // Widgets
  @BindView(R.id.yes_btn) protected VegaButton mYesBtn;

  // Instance variables
  private Unbinder unbinder;

  /**
   * Returns a confirmation screen for the given screen name
   */
  public static ConformationScreenFragment newInstance(AppConstants.ScreenName screenName) {
    ConformationScreenFragment fragment = new ConformationScreenFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("screen_name", screenName.ordinal());
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * The button is made focusable, even in touch mode, before focus is requested, so the D-pad
   * starts on the confirm action.
   */
  private void requestYesFocus() {
    mYesBtn.setFocusable(true);
    mYesBtn.setFocusableInTouchMode(true);
    mYesBtn.requestFocus();
  }

  /**
   * A zero resource id leaves the layout's text in place. For example, DELETE_PROFILE passes 0 for
   * the subtitle, so only the title and the button change. The button text is always set, even
   * when view is null, because mYesBtn comes from the binding.
   */
  private void bindMessage(@StringRes int title, @StringRes int subTitle,
      @StringRes int btnTxt, View view) {
    if (view != null) {
      VegaTextView titleTv = view.findViewById(R.id.title_tv);
      VegaTextView subTitleTv = view.findViewById(R.id.sub_title_tv);
      if (title != 0) {
        titleTv.setText(title);
      }
      if (subTitle != 0) {
        subTitleTv.setText(subTitle);
      }
    }
    mYesBtn.setText(btnTxt);
  }

  private void bindContent(View view) {
    switch (getScreenName()) {
      case DELETE_PROFILE:
        bindMessage(R.string.Are_you_sure_youd_like_to_delete_your_profile, 0, R.string.Delete,
            view);
        break;
      case CLEAR_WATCH_HISTORY:
        bindMessage(R.string.clear_watch_history_mgs, 0, R.string.yes, view);
        break;
      case SIGN_OUT:
        bindMessage(R.string.sign_out, R.string.sign_out_mgs, R.string.yes, view);
        break;
      // For any other screen name, every text stays as the layout inflated it.
      default:
        break;
    }
  }

  private AppConstants.ScreenName getScreenName() {
    assert getArguments() != null;
    return AppConstants.ScreenName.values()[getArguments().getInt("screen_name")];
  }

  @OnClick(R.id.no_btn) protected void backPressed() {
    Objects.requireNonNull(getActivity()).onBackPressed();
  }

  /**
   * The event is posted first. backPressed then calls the activity's onBackPressed, which removes
   * this screen.
   */
  @OnClick(R.id.yes_btn) protected void onClickYes() {
    eventBus.post(new ActionEvent(getScreenName(), true));
    AppLogger.log("call InfoEntryEvent event");
    backPressed();
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.conformation_layout, container, false);
    // Binding xml views
    unbinder = ButterKnife.bind(this, view);

    if (getActivity() != null) {
      FocusHelper.setUpFocus(Objects.requireNonNull(getActivity()), view.findViewById(R.id.linearLayout));
    }

    // Populate dialog with its content
    bindContent(view);
    // Focus is requested only after bindContent, when the button text is final.
    requestYesFocus();

    return view;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Releases the bindings made in onCreateView. The binding object throws if it is unbound a
    // second time.
    unbinder.unbind();
  }
}
