/*
 * Builds a program-details screen for a TV (leanback) UI. onCreate inflates detail_lyt, binds the
 * views and turns the launching intent's extras into a ProgramInfoFragment shown in
 * program_info_container. Card clicks and selections arrive through
 * WhatsNewRowFragment.ItemActionListener and are passed on to infoFragment. Bus events drive the
 * banner, the carousel image, the gradient and a top snack bar. The inherited snackBarVisible flag
 * is set when the snack bar is shown and cleared when it is hidden, and onKeyDown checks it to
 * decide whether a D-pad key serves the snack bar or the details fragment.
 */
package com.quanoza.voottv.ui.program_info;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.RowPresenter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.media.MediaItem;
import com.quanoza.voottv.rx.events.BannerImageEvent;
import com.quanoza.voottv.rx.events.EpisodeClickEvent;
import com.quanoza.voottv.rx.events.SnackBarEvent;
import com.quanoza.voottv.rx.events.GradientVisibilityEvent;
import com.quanoza.voottv.rx.events.CarouselImageEvent;
import com.quanoza.voottv.ui.common.BaseActivity;
import com.quanoza.voottv.ui.signInRegister.SignInRegisterActivity;
import com.quanoza.voottv.ui.widgets.TopSnakBarView;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.utils.ImageLoader;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.SessionUtils;
import com.quanoza.voottv.utils.DimensionUtils;

import java.util.Objects;

public class ProgramInfoActivity extends BaseActivity implements WhatsNewRowFragment.ItemActionListener {
    private static final String TAG = ProgramInfoActivity.class.getSimpleName();

    @BindView(R.id.banner_img)
    public ImageView mBannerImg;
    @BindView(R.id.bg_img_container)
    protected RelativeLayout mImgContainer;
    @BindView(R.id.top_snakbar)
    TopSnakBarView mSnakBarView;

    /**
     * Set only by showProgramInfo, so it stays null when the launching intent carries no extras;
     * most callers check for null before delegating to it.
     */
    private ProgramInfoFragment infoFragment;
    private Unbinder unbinder;
    /**
     * Written only through setDetailsFocused; while the snack bar is shown, left and right keys
     * act only when this is true.
     */
    private boolean detailsFocused = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 with RESULT_OK finishes this screen and restarts it with the same
        // intent, so the fragment is rebuilt from the same extras. Code 100 with any other result
        // is ignored, and every other code goes to the superclass.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                finish();
                startActivity(getIntent());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_lyt);
        // The Unbinder is kept so onDestroy can release mBannerImg, mImgContainer and
        // mSnakBarView. The bus handlers and key handlers rely on these views being bound first.
        unbinder = ButterKnife.bind(this);
        readIntentExtras();
        AppLogger.log("onCreate Program Info :reset Home");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the three view fields. A second unbind would throw, because the binding
        // clears its target on the first call.
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key except a consumed DPAD_DOWN, or a back press that hides the snack bar, still
        // reaches super.onKeyDown at the end, including keys this switch has already acted on.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Returning true consumes the key, so neither the superclass nor the default focus
                // search sees a down press while the snack bar is shown.
                if (snackBarVisible)
                    return true;
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (snackBarVisible && detailsFocused) {
                    restartSnackBarTimer();
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right differs from left only in calling refocusLatestCard before restarting the
                // timer.
                if (snackBarVisible && detailsFocused) {
                    mSnakBarView.refocusLatestCard();
                    restartSnackBarTimer();
                }
                break;

            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Only a long press of center, with no snack bar and an existing fragment, has an
                // effect. Select mode is turned on first. Logged-in users toggle the favourite;
                // others get the login dialog, whose dismiss listener turns select mode off again.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.isLongPress()) {
                    if (!snackBarVisible && infoFragment != null) {
                        infoFragment.setSelectMode(true);
                        cancelSnackBarTimer();
                        if (SessionUtils.isLoggedIn()) {
                            infoFragment.toggleSelectedFavourite();
                        } else {
                            showLoginPrompt(getString(R.string.please_login_to_mark_watch_list));
                        }
                    }
                }
                break;

            case KeyEvent.KEYCODE_BACK:
                // With the snack bar shown, back slides it up, hides it, clears the flag and
                // returns focus to the fragment's view. Otherwise back leaves the screen.
                if (snackBarVisible) {
                    mSnakBarView.hideContent();
                    AnimationUtils2.translateY((View) mSnakBarView, 0f, -700f);
                    snackBarVisible = false;
                    mSnakBarView.setVisibility(View.GONE);
                    if (infoFragment != null) {
                        Objects.requireNonNull(infoFragment.getView()).requestFocus();
                    }
                    if (infoFragment instanceof ProgramInfoFragment) {
                        infoFragment.setSelectMode(false);
                    }
                    return true;
                } else {
                    super.onBackPressed();
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readIntentExtras() {
        // With no extras, no fragment is created. A missing media_type defaults to -1, and a
        // missing channel_name becomes null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String mediaId = getIntent().getStringExtra("media_id");
            MediaItem mediaItem = getIntent().getExtras().getParcelable("base_item");
            int mediaType = getIntent().getIntExtra("media_type", -1);
            String showTitle = getIntent().getStringExtra("show_tittle");
            String sbu = getIntent().getStringExtra("sbu");
            boolean fromChannel = getIntent().getExtras().getBoolean("is_from_channel");
            String channelName = getIntent().hasExtra("channel_name") ? getIntent().getStringExtra("channel_name") : null;
            showProgramInfo(mediaItem, sbu, showTitle, mediaId, mediaType, fromChannel, channelName);
        }
    }

    private void showProgramInfo(MediaItem item, String sbu, String showTitle, String mediaId, int mediaType, boolean fromChannel, String channelName) {
        infoFragment = ProgramInfoFragment.newInstance(item, sbu, showTitle, mediaId, mediaType, fromChannel, channelName);
        showFragment(infoFragment, R.id.program_info_container, TAG);
    }

    private void loadCarouselImage(String assetUrl) {
        // img_carousel is looked up on each call rather than bound, so a missing view reaches
        // ImageLoader as null.
        View view = findViewById(R.id.img_carousel);
        ImageLoader.loadImage(this, (ImageView) view, assetUrl);
    }

    private void showLoginPrompt(String message) {
        // The dialog's action opens SignInRegisterActivity with FLAG_ACTIVITY_SINGLE_TOP and two
        // true flags. However the dialog closes, the dismiss listener clears select mode and
        // refocuses the fragment if its view exists.
        DimensionUtils.showLoginDialog(this, message, (dialog, which) -> {
            Intent intent = new Intent(getBaseContext(), SignInRegisterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("is late invisible", true);
            intent.putExtra("is from player", true);
            startActivity(intent);
        }).setOnDismissListener(dialog -> {
            if (infoFragment != null && infoFragment.getView() != null) {
                infoFragment.setSelectMode(false);
                infoFragment.getView().requestFocus();
            }
        });
    }

    private void setGradientVisible(boolean b) {
        View view = findViewById(R.id.gradian_view);
        if (view != null) {
            // Hiding uses INVISIBLE rather than GONE, so the gradient keeps its layout space. A
            // missing view is ignored.
            view.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onItemClicked2(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        // Relays row clicks from WhatsNewRowFragment to the details fragment, and does nothing
        // until that fragment exists.
        if (infoFragment != null) {
            infoFragment.onItemClicked(itemViewHolder, item, rowViewHolder, row);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemSelected2(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        if (infoFragment != null) {
            infoFragment.onItemSelected(itemViewHolder, item, rowViewHolder, row);
        }
    }

    public void showBannerImage(MediaItem mediaItem) {
        // A null item leaves the banner and its container in their current visibility.
        if (mediaItem != null) {
            ImageLoader.loadMediaImage(this, mBannerImg, mediaItem);
            mBannerImg.setVisibility(View.VISIBLE);
            mImgContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setDetailsFocused(boolean focusFlag) {
        this.detailsFocused = focusFlag;
    }

    @Override
    public void onBusEvent(Object o) {
        if (o != null) {
            if (o instanceof CarouselImageEvent) {
                loadCarouselImage(((CarouselImageEvent) o).getImageUrl());
            } else if (o instanceof SnackBarEvent) {
                SnackBarEvent event = (SnackBarEvent) o;
                // Old content is cleared before either snack bar form is filled.
                mSnakBarView.hideContent();

                // A message-only event shows title and subtitle, slides in from -300 and passes
                // 2000 to animateSnackBar. A data event gives the view the bus and the data,
                // slides in from -700 and passes 30000.
                if (!event.hasData()) {
                    mSnakBarView.setTitleAndSubtitle(event.getTitle(), event.getSubtitle());
                    mSnakBarView.setVisibility(View.VISIBLE);
                    snackBarVisible = true;
                    ObjectAnimator[] ob = {AnimationUtils2.translateY(mSnakBarView, -300f, 0f)};
                    animateSnackBar(mSnakBarView, infoFragment, ob, -300, 2000, true, true);
                } else {
                    mSnakBarView.setVisibility(View.VISIBLE);
                    snackBarVisible = true;
                    mSnakBarView.setRxBus(rxBus);
                    mSnakBarView.setData(event.getData());
                    ObjectAnimator[] ob = {AnimationUtils2.translateY(mSnakBarView, -700f, 0f)};
                    animateSnackBar(mSnakBarView, infoFragment, ob, -700, 30000, true, true);
                }
            } else if (o instanceof EpisodeClickEvent) {
                // An episode click hides the snack bar like back does, but it also cancels the
                // timer and leaves focus and select mode unchanged.
                AnimationUtils2.translateY(mSnakBarView, 0f, -700f);
                cancelSnackBarTimer();
                snackBarVisible = false;
                mSnakBarView.setVisibility(View.GONE);
            } else if (o instanceof BannerImageEvent) {
                BannerImageEvent bannerImageEvent = (BannerImageEvent) o;
                showBannerImage(bannerImageEvent.getMediaItem());
            } else if (o instanceof GradientVisibilityEvent) {
                setGradientVisible(((GradientVisibilityEvent) o).isVisible());
            }
        }
        super.onBusEvent(o);

    }
}
