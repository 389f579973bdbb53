/*
 * Shows either a link or a support message, chosen by a SettingsButtonType stored in the fragment
 * arguments. newInstance stores the type. onCreateView inflates and binds the layout, attaches
 * focus handling to the inner container, then fills the views from ConfigManager according to that
 * type.
 */
package com.quanoza.voottv.ui.settings;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.common.BaseFragment;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.ConfigManager;
import com.quanoza.voottv.utils.focus.FocusHelper;

import java.util.Objects;

public class UrlDisplayScreenFragment extends BaseFragment {

    @BindView(R.id.url_tv)
    protected VegaTextView mUrl;
    @BindView(R.id.support_tv)
    protected VegaTextView msupportMsg;
    @BindView(R.id.url_title_tv)
    protected VegaTextView mUrlTitle;
    private Unbinder unbinder;

    /**
     * Create a new instance of {@link UrlDisplayScreenFragment}
     *
     * @param buttonType Content to be shown upon a button press
     */
    public static UrlDisplayScreenFragment newInstance(final SettingsButtonType buttonType) {
        // The "settings_button_click" key must match the one getButtonType reads.
        final UrlDisplayScreenFragment instance = new UrlDisplayScreenFragment();
        final Bundle args = new Bundle();
        args.putParcelable("settings_button_click", buttonType);
        instance.setArguments(args);
        return instance;
    }

    /**
     * A null value is shown as an empty string. The title always goes to mUrlTitle, whichever view
     * receives the text.
     */
    private void setTitledText(final String text, @StringRes final int titleId, final VegaTextView textView) {
        textView.setText(text == null ? "" : text);
        mUrlTitle.setText(getString(titleId));
    }

    private void populateContent() {
        final SettingsButtonType buttonType = getButtonType();

        // With no type in the arguments nothing is changed, and the layout's default visibility
        // and text remain.
        if (buttonType != null) {
            updateVisibility(buttonType);
            // For example, SUPPORT hides mUrl, shows msupportMsg with the configured support
            // message and titles it with support_title_mgs. FAQ and CONTENT_COMPLAINTS both write
            // their configured URL into mUrl.
            switch (buttonType) {
                case FAQ:
                    setTitledText(ConfigManager.getInstance().getFaqUrl(), R.string.faq_title_mgs, mUrl);
                    break;
                case SUPPORT:
                    setTitledText(ConfigManager.getInstance().getSupportMessage(), R.string.support_title_mgs, msupportMsg);
                    break;
                case CONTENT_COMPLAINTS:
                    setTitledText(ConfigManager.getInstance().getContentComplaintsUrl(), R.string.content_complaints_mgs, mUrl);
                    break;
            }
        }
    }

    private void updateVisibility(final SettingsButtonType settingsButtonType) {
        // The title stays visible in every case; only the body switches between mUrl and
        // msupportMsg.
        if (settingsButtonType == SettingsButtonType.FAQ || settingsButtonType == SettingsButtonType.CONTENT_COMPLAINTS) {
            mUrl.setVisibility(View.VISIBLE);
            msupportMsg.setVisibility(View.GONE);
            mUrlTitle.setVisibility(View.VISIBLE);
        } else {
            mUrl.setVisibility(View.GONE);
            msupportMsg.setVisibility(View.VISIBLE);
            mUrlTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Get {@link SettingsButtonType}
     *
     * @return {@link SettingsButtonType}
     */
    public SettingsButtonType getButtonType() {
        // Returns null when the fragment has no arguments, for instance when it was created
        // without newInstance.
        return (getArguments() != null) ? getArguments().getParcelable("settings_button_click") :
                null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.url_display_lyt, container, false);
        // Binding must come before populateContent, which writes to the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        // requireNonNull cannot fail here because the null case is checked just above.
        if (getActivity() != null) {
            FocusHelper.attach(Objects.requireNonNull(getActivity()),
                    rootView.findViewById(R.id.linearLayout));
        }

        populateContent();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
