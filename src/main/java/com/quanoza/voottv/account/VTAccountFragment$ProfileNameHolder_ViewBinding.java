/*
 * Connects a ProfileNameHolder to its inflated row: the constructor looks up the name TextView and
 * the clickable row, then routes debounced clicks and focus changes to the holder's handlers, and
 * unbind reverses all of that. unbind is meant to run once after construction; a second call
 * throws because target is already null.
 */
package com.quanoza.voottv.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class VTAccountFragment$ProfileNameHolder_ViewBinding implements Unbinder {
    public VTAccountFragment.ProfileNameHolder target;

    public View profileNameLayView;

    @UiThread
    public VTAccountFragment$ProfileNameHolder_ViewBinding(
            final VTAccountFragment.ProfileNameHolder target, View source) {
        this.target = target;

        View view;
        target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name_lay_name, "field 'profileName'",
                TextView.class);
        // A missing row id makes the lookup fail with a message naming both handlers, so a layout
        // mismatch shows up at bind time.
        view = Utils.findRequiredView(source, R.id.profileNameLay, "method 'onProfileNameClicked' and method 'onFocusChanged'");
        // Kept so unbind can detach both listeners later.
        profileNameLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileNameClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(v, hasFocus);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VTAccountFragment.ProfileNameHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.profileName = null;

        profileNameLayView.setOnClickListener(null);
        profileNameLayView.setOnFocusChangeListener(null);
        profileNameLayView = null;
    }
}
