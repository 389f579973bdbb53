/*
 * Shows an upsell screen whose content depends on whether the device and the user are both partner
 * ones. start launches it for a result, with an optional Asset and a source-screen string.
 * onCreate picks one of two layouts, binds the views, reads those extras and fills the screen. The
 * partner path shows fixed strings and a QR code from remote config. The other path shows
 * config-driven messages, a QR code of a web subscription URL, and a plans list whose selection
 * creates an order through SubscriptionViewModel. Back, the OK button and a completed subscription
 * each call returnResult before the screen closes.
 */
package com.quanoza.voottv.subscription;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.google.zxing.BarcodeFormat;
import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.ui.VTErrorDialogFragment;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.asset.model.Asset;
import app.analytics.MixpanelEventManager;
import app.subscription2.SubscriptionPlan;
import app.subscription3.SubscriptionViewModel;
import app.config.MessagesConfig;
import app.config.UpSellMessage;
import app.telemetry.RemoteConfigManager;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DebugLog;
import app.util.UserPrefs;

public class VTUpSellActivity extends BaseActivity implements VTErrorDialogFragment.ErrorActionListener {


    @Nullable
    @BindView(R.id.jio_upsell_heading_qrcode)
    public ImageView mQrCodeImageView;
    @Nullable
    @BindView(R.id.jio_upsell_heading_textview)
    public VTTextView mUpsellHeading;
    @Nullable
    @BindView(R.id.jio_upsell_scan_message)
    public VTTextView mUpsellScanMessage;
    @Nullable
    @BindView(R.id.jio_upsell_url_text)
    public VTTextView mQRCodeText;
    public Unbinder unbinder;
    @Nullable
    @BindView(R.id.jio_upsell_ok_button)
    public VTButton mUpsellButtton;
    @Nullable
    @BindView(R.id.jio_upsell_desc_textview)
    public VTTextView mUpSellDescriptionText;
    @Nullable
    @BindView(R.id.qrCodeGroup)
    public Group mQrCodeGroup;

    /**
     * Created only on the non-partner path, like viewModel; both stay null on the partner path.
     */
    public VTSubscriptionPlansAdapter plansAdapter;
    /**
     * Set by the adapter callback to the plan most recently sent to createOrder.
     */
    public SubscriptionPlan plan;
    public SubscriptionViewModel viewModel;
    /**
     * Read from the launch extras and returned to the caller in returnResult when present.
     */
    public Asset asset;
    public String upSellFromScreen;


    /**
     * Adds the asset only when it is non-null, always adds the source-screen string (even null),
     * then starts for a result with request code 108.
     */
    public static void start(Activity ctx, Asset asset, String upSellFromScreen) {
        Intent intent = new Intent(ctx, VTUpSellActivity.class);
        Bundle bundle = new Bundle();
        if (asset != null) {
            bundle.putParcelable("PlayerBundleData", asset);
        }
        bundle.putString("upSellFromScreen", upSellFromScreen);
        intent.putExtras(bundle);
        ActivityCompat.startActivityForResult(ctx, intent, 108, null);
    }

    /**
     * Returns null for empty content, or when encoding throws, which is logged; otherwise it
     * returns a QR bitmap of width by heignt pixels. Callers check for null before showing it.
     */
    public static Bitmap generateQrCode(String content, int width, int heignt) {
        Bitmap bmp = null;

        try {
            if (!TextUtils.isEmpty(content)) {
                com.journeyapps.barcodescanner.BarcodeEncoder writer = new com.journeyapps.barcodescanner.BarcodeEncoder();
                Bitmap bitmap = writer.encodeBitmap(content, BarcodeFormat.QR_CODE, width, heignt);
                return bitmap;
            }
        } catch (Exception e) {
            DebugLog.error(e.getMessage(), e);
        }
        return bmp;
    }

    /**
     * Sets result code 109, adding the asset under the key "asset", which differs from the launch
     * key "PlayerBundleData". It does not finish the activity; callers do that.
     */
    private void returnResult() {
        Intent intent = new Intent();
        if (asset != null) {
            intent.putExtra("asset", asset);
        }
        setResult(109, intent);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed runs.
        returnResult();
        super.onBackPressed();
    }

    @Optional
    @OnClick(R.id.jio_upsell_ok_button)
    public void onClickOK() {
        returnResult();
        finish();
    }

    public static final String TAG = VTUpSellActivity.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same partner check is repeated below; both checks must agree so each layout is
        // filled with the views it contains.
        if (AppUtils.isPartnerDevice(false) && UserPrefs.isPartnerUser()) {
            setContentView(R.layout.activity_jio_up_sell);
        } else {
            setContentView(R.layout.activity_voot_up_sell);
        }
        // Sends an analytics event each time the screen is created, before the views are bound.
        MixpanelEventManager.sendUriRelatedEvent("subscriptionPopUpLoaded");
        // Binding must follow setContentView so the views exist in the window.
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("PlayerBundleData")) {
                asset = intent.getParcelableExtra("PlayerBundleData");
            }
            if (intent.hasExtra("upSellFromScreen")) {
                upSellFromScreen = intent.getStringExtra("upSellFromScreen");
            }
        }
        if (AppUtils.isPartnerDevice(false) && UserPrefs.isPartnerUser()) {
            mUpsellHeading.setText(getString(R.string.jio_upsell_heading));
            mUpsellScanMessage.setText(getString(R.string.jio_upsell_scan_message));
            mUpsellButtton.setText(getString(R.string.jio_upsell_button_message));
            String partnerUpsellUrl = RemoteConfigManager.getInstance().getJioUpsellUrl();
            String onlyQrcode = RemoteConfigManager.getInstance().getJioUpSellQrCodeUrl();
            // If either remote value is empty, the shown URL falls back to the string resource;
            // otherwise it is partnerUpsellUrl. The QR code still encodes onlyQrcode, and an empty
            // onlyQrcode gives no bitmap.
            String url = (TextUtils.isEmpty(partnerUpsellUrl) || TextUtils.isEmpty(onlyQrcode)) ? getString(R.string.jio_upsell_url) : partnerUpsellUrl;
            int width = getResources().getDimensionPixelSize(R.dimen.jio_qr_code_dimen);
            // A square code whose side comes from the dimension resource.
            Bitmap partnerQrCodeBitmap = generateQrCode(onlyQrcode, width, width);
            if (partnerQrCodeBitmap != null) {
                mQrCodeImageView.setImageBitmap(partnerQrCodeBitmap);
            }
            mQRCodeText.setText(getString(R.string.jio_upsell_url_message, url));
        } else {
            mUpsellScanMessage.setText(getString(R.string.voot_upsell_url_message));
            MessagesConfig messagesConfig = RemoteConfigManager.getInstance().getSubscriptionConfig();
            // When the config exists but has no upsell message, the heading, description and
            // button keep their layout text.
            if (messagesConfig != null) {
                UpSellMessage upSellMessage = messagesConfig.getUpSell();
                if (upSellMessage != null) {
                    mUpsellHeading.setText(upSellMessage.getHeading());
                    if (mUpSellDescriptionText != null) {
                        mUpSellDescriptionText.setText(upSellMessage.getDescription());
                    }
                    mUpsellButtton.setText(upSellMessage.getCTAText());
                }
            } else {
                mUpsellHeading.setText(getString(R.string.voot_upsell_heading));
                if (mUpSellDescriptionText != null) {
                    mUpSellDescriptionText.setText(getString(R.string.voot_upsell_heading));
                }
                mUpsellButtton.setText(getString(R.string.voot_upsell_button_message));
            }
            // A non-empty web subscription URL from ConfigManager replaces the resource default;
            // that URL is both shown as text and encoded in the QR code.
            String url = getString(R.string.voot_upsell_url);
            String webSubscribeUrl = ConfigManager.getInstance().getWebSubscriptionUrl();
            if (!TextUtils.isEmpty(webSubscribeUrl)) {
                url = webSubscribeUrl;
            }
            mQRCodeText.setText(url);
            mQrCodeGroup.setVisibility(View.VISIBLE);
            int width = getResources().getDimensionPixelSize(R.dimen.jio_qr_code_dimen);
            Bitmap qrcodeBitmap = generateQrCode(url, width, width);
            if (qrcodeBitmap != null) {
                mQrCodeImageView.setImageBitmap(qrcodeBitmap);
            }
            // The lambda stores the chosen plan and asks viewModel to create an order. viewModel
            // is assigned two lines later, but the lambda runs only on a click, after onCreate has
            // finished.
            plansAdapter = new VTSubscriptionPlansAdapter(selected -> viewModel.createOrder(plan = selected, null));
            ((RecyclerView) findViewById(R.id.upsell_plans_recyclerview)).setAdapter(plansAdapter);
            viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);
            // Each emission replaces the adapter's list and rebinds the rows.
            viewModel.plansLiveData.observe(this, plansAdapter::setPlans);
            // Error codes are narrowed to int for the dialog; the dialog's actions come back
            // through onSave.
            viewModel.errorState.observe(this, error -> showErrorDialog((int) error.getCode(), error.getMessage()));
            // Only Boolean.TRUE closes the screen; false or null is ignored.
            viewModel.subscribed.observe(this, done -> {
                if (Boolean.TRUE.equals(done)) {
                    returnResult();
                    finish();
                }
            });
            // Starts loading plans; the results arrive through the plansLiveData observer.
            viewModel.fetchSubscriptionList();
        }
    }


    @Override
    public void onDestroy() {
        // viewModel is null on the partner path, so this whole block is skipped there.
        if (viewModel != null) {
            if (viewModel.loading != null) {
                viewModel.loading.removeObservers(this);
            }
            if (viewModel.completed != null) {
                viewModel.completed.removeObservers(this);
            }
            if (viewModel.errorState != null) {
                viewModel.errorState.removeObservers(this);
            }
            if (viewModel.plansLiveData != null) {
                viewModel.plansLiveData.removeObservers(this);
            }
            if (viewModel.subscribed != null) {
                viewModel.subscribed.removeObservers(this);
            }
        }
        viewModel = null;
        // unbinder is non-null once onCreate has bound the views; unbind nulls the view fields
        // after the observers are removed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onSave(long errorType) {
        // Only error type 44 closes the screen, and it does so without calling returnResult.
        if(44l==errorType){
            finish();
        }
    }
}
