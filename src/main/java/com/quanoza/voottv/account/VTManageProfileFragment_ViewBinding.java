/*
 * Connects VTManageProfileFragment to its inflated layout by looking up eight clickable or
 * focusable rows plus six views stored straight into the fragment's fields, and routing their
 * events to fragment methods. The constructor does all lookups and listener wiring in one pass.
 * Three rows (profile name, language preference, clear watch history) get both click and focus
 * handlers, and the other five get focus handlers only. The eight view fields exist so that unbind
 * can later detach those listeners and drop the views. Unbind must be called at most once, because
 * the target field doubles as the "still bound" flag.
 */
package com.quanoza.voottv.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTManageProfileFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind checks it to refuse a second call.
     */
    public VTManageProfileFragment target;
    /**
     * Each of these view fields keeps a row that carries listeners, so unbind can detach them; the
     * fragment has no field for the other seven rows, only for the profile name row.
     */
    public View viewManageLanguagePref;
    public View viewManageKidsProfile;
    public View viewManageInterfaceLang;
    public View viewDeleteProfile;
    public View viewManageDefaultAudioLang;
    public View viewManageDefaultSubtitle;
    public View viewManageProfileName;
    public View viewClearWatchHistory;

    /**
     * Needs an already inflated layout; every lookup is required, so a layout missing any of these
     * ids throws at once, and the quoted text names the field or methods in the error.
     */
    @UiThread
    public VTManageProfileFragment_ViewBinding(final VTManageProfileFragment vTManageProfileFragment, View view) {
        this.target = vTManageProfileFragment;
        vTManageProfileFragment.mProfileDpTextView = Utils.findRequiredViewAsType(view, R.id.manage_profile_name_textView, "field 'mProfileDpTextView'", VTTextView.class);
        // The name row is looked up once as a plain View so the same instance serves the typed
        // field, the click handler and the focus handler.
        View nameLayout = Utils.findRequiredView(view, R.id.manage_profile_name, "field 'mManageProfileNameLay', method 'onNameLayoutClicked', and method 'onFocusChanged'");
        vTManageProfileFragment.mManageProfileNameLay = Utils.castView(nameLayout, R.id.manage_profile_name, "field 'mManageProfileNameLay'", RelativeLayout.class);
        this.viewManageProfileName = nameLayout;
        // Clicks go through the debouncing listener before the fragment's no-argument handler is
        // called; the fragment parameter is final so the anonymous listeners can capture it.
        nameLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                vTManageProfileFragment.onNameLayoutClicked();
            }
        });
        // Each of the eight focus listeners forwards to the same fragment method with the view, so
        // that method must tell rows apart by the view it receives.
        nameLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean z) {
                vTManageProfileFragment.onFocusChanged(v, z);
            }
        });
        vTManageProfileFragment.mProfileNameTextView = Utils.findRequiredViewAsType(view, R.id.manage_profile_name_txt, "field 'mProfileNameTextView'", VTTextView.class);
        vTManageProfileFragment.mLanguagePrefTextView = Utils.findRequiredViewAsType(view, R.id.manage_language_pref_txt, "field 'mLanguagePrefTextView'", VTTextView.class);
        vTManageProfileFragment.mManageProfilelayout = Utils.findRequiredViewAsType(view, R.id.manage_profile_name_linearLayout, "field 'mManageProfilelayout'", LinearLayout.class);
        vTManageProfileFragment.mProgressBar = Utils.findRequiredViewAsType(view, R.id.manage_profile_progress_img, "field 'mProgressBar'", CustomProgressBar.class);
        // The language preference row binds methods only, so the fragment can react to it but
        // holds no reference to it.
        View languagePref = Utils.findRequiredView(view, R.id.manage_language_pref, "method 'onLangaugeLayoutClicked' and method 'onFocusChanged'");
        this.viewManageLanguagePref = languagePref;
        languagePref.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                vTManageProfileFragment.onLangaugeLayoutClicked();
            }
        });
        languagePref.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean z) {
                vTManageProfileFragment.onFocusChanged(v, z);
            }
        });
        View clearHistory = Utils.findRequiredView(view, R.id.clear_watch_history, "method 'onClearWatchHistoryClicked' and method 'onFocusChanged'");
        this.viewClearWatchHistory = clearHistory;
        clearHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                vTManageProfileFragment.onClearWatchHistoryClicked();
            }
        });
        clearHistory.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean z) {
                vTManageProfileFragment.onFocusChanged(v, z);
            }
        });
        // From here on, the five remaining rows get focus handling only; a click on them reaches
        // no fragment method.
        View kidsProfile = Utils.findRequiredView(view, R.id.manage_kids_profile, "method 'onFocusChanged'");
        this.viewManageKidsProfile = kidsProfile;
        kidsProfile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean z) {
                vTManageProfileFragment.onFocusChanged(v, z);
            }
        });
        View interfaceLang = Utils.findRequiredView(view, R.id.manage_interface_lang, "method 'onFocusChanged'");
        this.viewManageInterfaceLang = interfaceLang;
        interfaceLang.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean z) {
                vTManageProfileFragment.onFocusChanged(v, z);
            }
        });
        View defaultSubtitle = Utils.findRequiredView(view, R.id.manage_default_subtitle, "method 'onFocusChanged'");
        this.viewManageDefaultSubtitle = defaultSubtitle;
        defaultSubtitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean z) {
                vTManageProfileFragment.onFocusChanged(v, z);
            }
        });
        View defaultAudioLang = Utils.findRequiredView(view, R.id.manage_default_audio_lang, "method 'onFocusChanged'");
        this.viewManageDefaultAudioLang = defaultAudioLang;
        defaultAudioLang.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean z) {
                vTManageProfileFragment.onFocusChanged(v, z);
            }
        });
        View deleteProfile = Utils.findRequiredView(view, R.id.delete_profile, "method 'onFocusChanged'");
        this.viewDeleteProfile = deleteProfile;
        deleteProfile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean z) {
                vTManageProfileFragment.onFocusChanged(v, z);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VTManageProfileFragment vTManageProfileFragment = this.target;
        // A null target means bindings were already cleared, so control falls through to the
        // exception instead of touching the now-null view fields.
        if (vTManageProfileFragment != null) {
            this.target = null;
            // Fragment fields are cleared first so the fragment stops holding views of a layout
            // that is being torn down.
            vTManageProfileFragment.mProfileDpTextView = null;
            vTManageProfileFragment.mManageProfileNameLay = null;
            vTManageProfileFragment.mProfileNameTextView = null;
            vTManageProfileFragment.mLanguagePrefTextView = null;
            vTManageProfileFragment.mManageProfilelayout = null;
            vTManageProfileFragment.mProgressBar = null;
            // Listeners are removed before each view is dropped, because they capture the fragment
            // and would otherwise keep it reachable from the view tree.
            this.viewManageProfileName.setOnClickListener(null);
            this.viewManageProfileName.setOnFocusChangeListener(null);
            this.viewManageProfileName = null;
            this.viewManageLanguagePref.setOnClickListener(null);
            this.viewManageLanguagePref.setOnFocusChangeListener(null);
            this.viewManageLanguagePref = null;
            this.viewClearWatchHistory.setOnClickListener(null);
            this.viewClearWatchHistory.setOnFocusChangeListener(null);
            this.viewClearWatchHistory = null;
            this.viewManageKidsProfile.setOnFocusChangeListener(null);
            this.viewManageKidsProfile = null;
            this.viewManageInterfaceLang.setOnFocusChangeListener(null);
            this.viewManageInterfaceLang = null;
            this.viewManageDefaultSubtitle.setOnFocusChangeListener(null);
            this.viewManageDefaultSubtitle = null;
            this.viewManageDefaultAudioLang.setOnFocusChangeListener(null);
            this.viewManageDefaultAudioLang = null;
            this.viewDeleteProfile.setOnFocusChangeListener(null);
            this.viewDeleteProfile = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
