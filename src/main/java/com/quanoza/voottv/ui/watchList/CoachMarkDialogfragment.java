/*
 * Shows a full-screen watch-list coach mark. Its title, description, button labels and picture
 * come from a CoachMarkPresenter, and a remote-control image is loaded from a configured address
 * chosen by screen density. onCreate injects the network client and repository before onCreateView
 * builds the presenter with them and asks it to fetch. The presenter answers through the
 * CoachMarkListener methods here. Both buttons record through SessionUtils whether the coach mark
 * should keep appearing, and both then dismiss the dialog.
 */
package com.quanoza.voottv.ui.watchList;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.data.model.coachmark.CoachMarkData;
import com.quanoza.voottv.network.ApiClient;
import com.quanoza.voottv.repository.DataRepository;
import com.quanoza.voottv.ui.custom.VegaButton;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.ConfigManager;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.ImageLoader;
import com.quanoza.voottv.utils.SessionUtils;
import com.quanoza.voottv.utils.focus.FocusHelper;

import java.util.Objects;

import javax.inject.Inject;

public class CoachMarkDialogfragment extends DialogFragment implements CoachMarkView.CoachMarkListener {

  @BindView(R.id.close_btn)
  protected VegaButton mCloseBtn;
  /**
   * This is set by the injection in onCreate, and onCreateView relies on it already being set when
   * it creates the presenter.
   */
  @Inject
   public ApiClient networkService;
  @Inject
  protected DataRepository repository;
  private Unbinder unbinder;

  private void setRemoteImage( View view) {
    ImageView remoteView = view.findViewById(R.id.remote_img);
     ImageLoader.loadImage(getActivity(), remoteView, getCoachMarkUrl());

  }
  /**
   * Reads the "watchListCoachMark" value for the current density name, so each screen density can
   * have its own image.
   */
  private String getCoachMarkUrl(){
    return ConfigManager.getInstance().getValue("watchListCoachMark", DimensionUtils.getDensityName());

  }

  @OnClick(R.id.close_btn)
  protected void saveTodaysDateAndFinish() {
    SessionUtils.saveCoachMarkShownDate();
    SessionUtils.setShowCoachMarkAlways(true);

    dismiss();
  }
  @OnClick(R.id.dont_remind_btn)
  protected void SaveCochMarkShowNeverAndFinish() {
    SessionUtils.setShowCoachMarkAlways(false);
    dismiss();
  }

  @OnFocusChange({R.id.close_btn, R.id.dont_remind_btn})
  protected void scaleView( View v) {
    // A focused button grows by 2 percent and rises to a z of 1.02 pixels; an unfocused one
    // returns to 1.0 for both.
    float scale = v.isFocused() ? 1.02F : 1.0F;
    v.setScaleX(scale);
    v.setScaleY(scale);
    v.setZ(scale);
  }
  /**
   * Errors are ignored, so the dialog keeps its layout text and the remote image.
   */
  @Override
  public void onError() {

  }
  @Override
  public void showCoachMark( CoachMarkData coachMarkData) {

    // A response that arrives while no view exists is dropped, because every text and image view
    // is looked up through getView.
    if (getView() != null) {
      ((VegaTextView) getView().findViewById(R.id.title_tv)).setText(coachMarkData.getTitle());
      ((VegaTextView) getView().findViewById(R.id.discription_tv)).setText(coachMarkData.getDescription());
      mCloseBtn.setText(coachMarkData.getButton1Text());
      ((VegaButton) getView().findViewById(R.id.dont_remind_btn)).setText(coachMarkData.getButton2Text());
      ImageView showImageCoachMark = getView().findViewById(R.id.show_image);
      ImageLoader.loadImageFromUrl(getContext(), showImageCoachMark, coachMarkData.getImgURL());

    }

  }

  @Override
  public void setLoading(boolean b) {

  }
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(0, R.style.FullScreenDialogStyle);
    // Injection happens here, before onCreateView, because the presenter built there needs
    // repository and networkService.
    VootTVApplication.getInstance().getAppComponent().inject(this);

  }
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.coach_mark_lyt, container, false);
    // The returned Unbinder is kept so that onDestroy can clear the bindings.
    unbinder = ButterKnife.bind(this, view);
    CoachMarkPresenter presenter = new CoachMarkPresenter(this, repository, networkService);
    presenter.init();
    presenter.fetchCoachMark();
    setRemoteImage(view);
    // The posted task runs about 20 ms later, after onCreateView has returned the view, and gives
    // the close button the initial focus.
    new Handler().postDelayed(() -> focusView(mCloseBtn), 20);
    if (getActivity() != null) {
      // This step is skipped when the fragment has no activity; otherwise FocusHelper is given the
      // activity and the linearLayout container.
      FocusHelper.setupFocus(Objects.requireNonNull(getActivity()), view.findViewById(R.id.linearLayout));
    }

    return view;
  }
  private void focusView(View view) {
    if (view != null) {
      view.setFocusable(true);
      view.setFocusableInTouchMode(true);
      view.requestFocus();
    }
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears mCloseBtn and removes the button listeners that were set when the view was bound.
    unbinder.unbind();
  }
  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // Once the dialog has started, its window is stretched to match the parent in both directions;
    // requireNonNull throws if the dialog has no window.
    if (dialog != null)
      Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT);
  }
}
