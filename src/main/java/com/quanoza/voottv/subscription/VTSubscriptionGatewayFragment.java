package com.quanoza.voottv.subscription;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import c.r.k.b1;
import c.r.k.b2;
import c.r.k.j_2;
import c.r.k.k2;
import c.r.k.k_2;
import c.r.k.f_2;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.analytics.mixpanel.VTMixpanelConstants;
import com.quanoza.voottv.home.HomeActivity;

import app.ui.base.BaseGuidedStepFragment;
import app.subscription.presenter.SubscriptionPresenter;
import app.asset.model.Asset;
import app.subscription.model.GatewayInfo;
import app.subscription.model.SubscriptionInfo;
import app.subscription.model.Tray;
import app.subscription.model.PromoCard;
import app.subscription3.SubscriptionCallback;
import app.listener.SubscribeListener;
import app.analytics.MixpanelEventManager;
import app.tv.util.RailLayouts;
import app.util.DebugLog;
import app.util.AppUtils;
import app.util.ViewVisibilityUtils;
import app.util.ImageUtils2;
import app.home.HomeRowPresenter;
import app.tv.main.common.adapters.TrayAdapter;

public class VTSubscriptionGatewayFragment extends BaseGuidedStepFragment implements k_2, j_2, SubscriptionPresenter.SubscriptionView, SubscribeListener {
    public static final String TAG = VTSubscriptionGatewayFragment.class.getSimpleName();

    @BindView(R.id.container_list)
    public VerticalGridView mVerticalGridView;

    @BindView(R.id.place_holder_shimmer_program_info)
    public LinearLayout mShimmerView;

    @BindView(R.id.lb_rows_parent_lay)
    public RelativeLayout mLbRowsParentLay;

    @BindView(R.id.subscription_gateway_top_lay)
    public ConstraintLayout mSubscriptionGatewayTopLay;

    @BindView(R.id.subscription_gateway_top_bg_img)
    public ImageView mSubscriptionGatewayTopImage;

    @BindView(R.id.heading_textView)
    public TextView mHeadingTextView;

    @BindView(R.id.up_arrow_imageview)
    public ImageView mUpArrowImageView;

    public String showImage;
    public boolean fromShowPage;
    public Unbinder unbinder;
    public f_2 rowsAdapter;
    public SubscriptionPresenter presenter;
    public Asset asset;
    public TrayAdapter selectedRow;
    public SubscriptionCallback listener;
    public static final String SHOW_IMAGE_KEY = "gateway_show_image";
    public static final String FROM_SHOW_PAGE_KEY = "gateway_from_show_page";

    @Override
    public void onAssetFocused(Asset asset) {
    }

    /**
     * This method will create new instance of subscription gateway
     *
     * @param imageUrl     of the item
     * @param asset        of the item
     * @param fromShowPage come from show page
     * @return fragment
     */
    public static VTSubscriptionGatewayFragment newInstance(String imageUrl, Asset asset, boolean fromShowPage) {
        VTSubscriptionGatewayFragment frag = new VTSubscriptionGatewayFragment();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(imageUrl)) {
            args.putString(SHOW_IMAGE_KEY, imageUrl);
        }
        args.putBoolean(FROM_SHOW_PAGE_KEY, fromShowPage);
        frag.setArguments(args);
        frag.asset = asset;
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.debugTagged(TAG, "onCreate");
        if (getArguments() != null) {
            showImage = getArguments().getString(SHOW_IMAGE_KEY);
            fromShowPage = getArguments().getBoolean(FROM_SHOW_PAGE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        DebugLog.debugTagged(TAG, "onCreate VTSubscriptionGatewayFragment: is called");
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        mLbRowsParentLay.setBackgroundResource(R.color.secondary_color_black);
        setTopLayoutVisible(true);
        rowsAdapter = new f_2(new HomeRowPresenter(0, false));
        D1(rowsAdapter);
        W1(this);
        V1(this);
        RailLayouts.applyCompactSpacing(mVerticalGridView);
        ViewVisibilityUtils.show(mShimmerView);
        presenter = new SubscriptionPresenter(this);
        presenter.loadSubscription();
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
        super.onDestroyView();
    }

    @Override
    public void Q(b2.a itemViewHolder, Object item, k2.b rowViewHolder, Object row) {

    }

    @Override
    public void S0(b2.a itemViewHolder, Object item, k2.b rowViewHolder, Object row) {
        this.selectedRow = (TrayAdapter) ((b1) row).h();
        DebugLog.debugTagged(TAG, "Tray layout selected::" + selectedRow.getLayoutName());
        if (selectedRow != null) {
            if ("SubscriptionGatewayTopCard".equalsIgnoreCase(selectedRow.getLayoutName())) {
                setTopLayoutVisible(true);
            } else {
                setTopLayoutVisible(false);
            }

            if ("SubscriptionInfoFeature".equalsIgnoreCase(selectedRow.getLayoutName())) {
                mHeadingTextView.setVisibility(View.VISIBLE);
                mHeadingTextView.setText(getText(R.string.subscribe_now));
                mUpArrowImageView.setVisibility(View.VISIBLE);
            } else {
                mHeadingTextView.setVisibility(View.GONE);
                mUpArrowImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSubscriptionInfo(SubscriptionInfo subscriptionInfo) {
        if (subscriptionInfo != null && isAdded()) {
            if (null != mShimmerView) {
                ViewVisibilityUtils.hide(mShimmerView);
            }
            populateRows(subscriptionInfo);
        }
    }

    @Override
    public void onSubscriptionError(VCErrorResponse error) {

    }

    @Override
    public void onFetchError(VCErrorResponse error) {
        if (null != getActivity() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showError(error);
        }
    }

    private void populateRows(SubscriptionInfo subscriptionInfo) {
        if (subscriptionInfo == null || rowsAdapter == null) {
            return;
        }
        f_2 subscriptionGatewayInfo = new TrayAdapter("SubscriptionGatewayTopCard", this);
        GatewayInfo gatewayInfo = subscriptionInfo.getSubscriptionGatewayInfo();
        if (gatewayInfo != null) {
            gatewayInfo.setShowImage(showImage);
            subscriptionGatewayInfo.x(gatewayInfo);
            rowsAdapter.x(new b1(subscriptionGatewayInfo));

            if (AppUtils.isListNotEmpty(gatewayInfo.getSubscriptionTrays())) {
                for (Tray subTray : subscriptionInfo.getSubscriptionGatewayInfo().getSubscriptionTrays()) {
                    if (subTray != null) {
                        f_2 featureLayout = new TrayAdapter("SubscriptionInfoFeature", this);
                        for (PromoCard subFeature : subTray.getFeatureList()) {
                            featureLayout.x(subFeature);
                        }
                        rowsAdapter.x(new b1(featureLayout));
                    }
                }
            }
        }
    }

    @Override
    public void onAssetClick(Asset assetClicked) {

    }

    @Override
    public void onEntitlementUpdated() {

    }

    public void notifyDismissed() {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public void requestGridFocus() {
        if (mVerticalGridView != null) {
            mVerticalGridView.requestFocus();
        }
    }

    @Override
    public void onSubscribeButtonClicked() {
        MixpanelEventManager.sendClickedTryNowEvent();
        String mixPanelName = VTMixpanelConstants.SubScreenSource.PLAYABLE_ASSET.getSubScreenSource();
        if (fromShowPage) {
            mixPanelName = VTMixpanelConstants.SubScreenSource.SHOW_PAGE.getSubScreenSource();
        } else if (listener != null) {
            mixPanelName = VTMixpanelConstants.SubScreenSource.PLAYBACK_SCREEN.getSubScreenSource();
        }
        VTUpSellActivity.start(getActivity(), asset, mixPanelName);
    }

    public void setListener(SubscriptionCallback listener) {
        this.listener = listener;
    }

    public void setTopLayoutVisible(boolean visible) {
        if (null != mSubscriptionGatewayTopLay) {
            if (visible) {
                mSubscriptionGatewayTopLay.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(showImage)) {
                    ImageUtils2.loadRoundedImage(mSubscriptionGatewayTopImage, showImage, 2);
                }
            } else {
                mSubscriptionGatewayTopLay.setVisibility(View.GONE);
            }
        }
    }
}
