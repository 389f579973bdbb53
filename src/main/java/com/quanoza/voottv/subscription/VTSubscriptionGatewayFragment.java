/*
 * Shows a subscription gateway screen as leanback rows and sends the user on to the upsell flow.
 * In onCreateView it binds views, installs an empty row adapter, shows a shimmer placeholder and
 * asks SubscriptionPresenter to load data. The result comes back through onSubscriptionInfo, which
 * hides the shimmer and builds a top card row followed by one feature row per tray. Focus moving
 * between rows switches the top image area and the "subscribe now" heading on or off by the row's
 * layout type string. A subscribe click sends an analytics event and opens VTUpSellActivity, with
 * a screen source chosen from fromShowPage and whether a listener is set.
 */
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

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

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
import app.util.ImageUtils;
import app.home.HomeRowPresenter;
import app.browse.RailContent;

public class VTSubscriptionGatewayFragment extends BaseGuidedStepFragment implements BaseOnItemViewClickedListener, BaseOnItemViewSelectedListener, SubscriptionPresenter.SubscriptionView, SubscribeListener {
    /**
     * Used as the tag for DebugLog calls in this fragment.
     */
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

    /**
     * Read from the arguments in onCreate, then loaded into the top image and copied onto the
     * GatewayInfo item; null when newInstance got an empty url.
     */
    public String showImage;
    /**
     * Only changes the analytics source sent from onSubscribeButtonClicked.
     */
    public boolean fromShowPage;
    public Unbinder unbinder;
    public ArrayObjectAdapter rowsAdapter;
    public SubscriptionPresenter presenter;
    public Asset asset;
    /**
     * Adapter of the row that last took focus, updated on every selection.
     */
    public RailContent selectedRow;
    /**
     * Set through setListener; a non-null value makes onSubscribeButtonClicked report the playback
     * screen as the source, unless fromShowPage is true.
     */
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
        // The image url is put in the Bundle only when non-empty, so onCreate reads null
        // otherwise; asset goes straight onto the field rather than into the Bundle.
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
        // Without arguments, showImage stays null and fromShowPage stays false.
        if (getArguments() != null) {
            showImage = getArguments().getString(SHOW_IMAGE_KEY);
            fromShowPage = getArguments().getBoolean(FROM_SHOW_PAGE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the view; views are bound only when it returns one.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        DebugLog.debugTagged(TAG, "onCreate VTSubscriptionGatewayFragment: is called");
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        mLbRowsParentLay.setBackgroundResource(R.color.secondary_color_black);
        // The first row added is the top card, so the top layout starts visible to match it.
        setTopLayoutVisible(true);
        rowsAdapter = new ArrayObjectAdapter(new HomeRowPresenter(0, false));
        setAdapter(rowsAdapter);
        // The fragment is both click and selection listener; clicks are ignored and selection
        // drives the header views.
        setOnItemViewClickedListener(this);
        setOnItemViewSelectedListener(this);
        RailLayouts.applyCompactSpacing(mVerticalGridView);
        // Stays visible until onSubscriptionInfo hides it; the fetch-error path does not hide it.
        ViewVisibilityUtils.show(mShimmerView);
        presenter = new SubscriptionPresenter(this);
        // Loads asynchronously; the result comes back through onSubscriptionInfo, or failures
        // through onFetchError.
        presenter.loadSubscription();
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound view fields are null, so later presenter callbacks must check
        // views before touching them.
        presenter = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {

    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        // Each ListRow built in populateRows wraps a RailContent, which holds the layout type
        // string tested below.
        this.selectedRow = (RailContent) ((ListRow) row).getAdapter();
        DebugLog.debugTagged(TAG, "Tray layout selected::" + selectedRow.getLayoutType());
        if (selectedRow != null) {
            // Example: focus moving down from the top card to a feature row hides the top layout
            // and shows the heading and up arrow; moving back up reverses both.
            if ("SubscriptionGatewayTopCard".equalsIgnoreCase(selectedRow.getLayoutType())) {
                setTopLayoutVisible(true);
            } else {
                setTopLayoutVisible(false);
            }

            if ("SubscriptionInfoFeature".equalsIgnoreCase(selectedRow.getLayoutType())) {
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
        // isAdded drops a result that arrives after the fragment is detached; a null result leaves
        // the shimmer showing.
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
        // The error is shown only when the host is HomeActivity; in any other host it is silently
        // dropped.
        if (null != getActivity() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showError(error);
        }
    }

    /**
     * Appends to rowsAdapter without clearing it, so any rows already present remain. Example:
     * gateway info with three trays, one of them null, adds one top card row and two feature rows;
     * null gateway info adds nothing.
     */
    private void populateRows(SubscriptionInfo subscriptionInfo) {
        if (subscriptionInfo == null || rowsAdapter == null) {
            return;
        }
        ArrayObjectAdapter subscriptionGatewayInfo = new RailContent("SubscriptionGatewayTopCard", this);
        GatewayInfo gatewayInfo = subscriptionInfo.getSubscriptionGatewayInfo();
        if (gatewayInfo != null) {
            // Copies the fragment's image url onto the gateway item before it becomes the single
            // item of the top card row.
            gatewayInfo.setShowImage(showImage);
            subscriptionGatewayInfo.add(gatewayInfo);
            rowsAdapter.add(new ListRow(subscriptionGatewayInfo));

            if (AppUtils.isListNotEmpty(gatewayInfo.getSubscriptionTrays())) {
                for (Tray subTray : subscriptionInfo.getSubscriptionGatewayInfo().getSubscriptionTrays()) {
                    if (subTray != null) {
                        // Each non-null tray becomes one row whose items are that tray's
                        // PromoCards, in list order.
                        ArrayObjectAdapter featureLayout = new RailContent("SubscriptionInfoFeature", this);
                        for (PromoCard subFeature : subTray.getFeatureList()) {
                            featureLayout.add(subFeature);
                        }
                        rowsAdapter.add(new ListRow(featureLayout));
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

    /**
     * Forwards a dismissal to the callback when one is set; does nothing otherwise.
     */
    public void notifyDismissed() {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * Does nothing before binding or after unbind, when the grid field is null.
     */
    public void requestGridFocus() {
        if (mVerticalGridView != null) {
            mVerticalGridView.requestFocus();
        }
    }

    @Override
    public void onSubscribeButtonClicked() {
        // The event is sent before the source name is chosen and does not depend on it.
        MixpanelEventManager.sendClickedTryNowEvent();
        // Defaults to playable asset; fromShowPage wins over the listener check. Example:
        // fromShowPage false with a listener set gives playback screen.
        String mixPanelName = VTMixpanelConstants.SubScreenSource.PLAYABLE_ASSET.getSubScreenSource();
        if (fromShowPage) {
            mixPanelName = VTMixpanelConstants.SubScreenSource.SHOW_PAGE.getSubScreenSource();
        } else if (listener != null) {
            mixPanelName = VTMixpanelConstants.SubScreenSource.PLAYBACK_SCREEN.getSubScreenSource();
        }
        // asset comes from newInstance and may be null.
        VTUpSellActivity.start(getActivity(), asset, mixPanelName);
    }

    public void setListener(SubscriptionCallback listener) {
        this.listener = listener;
    }

    /**
     * Does nothing while the top layout is unbound; the image is reloaded each time the layout is
     * made visible with a non-empty showImage.
     */
    public void setTopLayoutVisible(boolean visible) {
        if (null != mSubscriptionGatewayTopLay) {
            if (visible) {
                mSubscriptionGatewayTopLay.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(showImage)) {
                    ImageUtils.loadRoundedImage(mSubscriptionGatewayTopImage, showImage, ImageUtils.SIZE_MEDIUM);
                }
            } else {
                mSubscriptionGatewayTopLay.setVisibility(View.GONE);
            }
        }
    }
}
