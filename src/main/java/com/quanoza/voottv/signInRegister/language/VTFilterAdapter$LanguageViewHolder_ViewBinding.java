/*
 * Finds the filter row's name label and tick image under the source view and stores them on the
 * holder; unbind nulls both fields and throws if it is called again.
 */
package com.quanoza.voottv.signInRegister.language;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTFilterAdapter$LanguageViewHolder_ViewBinding implements Unbinder {
    public VTFilterAdapter.LanguageViewHolder target;

    @UiThread
    public VTFilterAdapter$LanguageViewHolder_ViewBinding(VTFilterAdapter.LanguageViewHolder target, View source) {
        this.target = target;

        // Either lookup throws if its id is missing or the view has the wrong type.
        target.mLanguageName = Utils.findRequiredViewAsType(source, R.id.language_name, "field 'mLanguageName'", VTTextView.class);
        target.mTickImage = Utils.findRequiredViewAsType(source, R.id.tick_image, "field 'mTickImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VTFilterAdapter.LanguageViewHolder target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLanguageName = null;
        target.mTickImage = null;
    }
}
