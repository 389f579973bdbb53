/*
 * Copies the four child views of a VTViewAllCardView into its fields and nulls them again on
 * unbind. ButterKnife.bind(target, source) finds this class by the target's class name plus
 * _ViewBinding and calls the two-argument constructor.
 */
package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import butterknife.internal.Utils;

public class VTViewAllCardView_ViewBinding implements Unbinder {
    public VTViewAllCardView target;

    @UiThread
    public VTViewAllCardView_ViewBinding(VTViewAllCardView target) {
        // With one argument, the card itself is the root searched for its children.
        this(target, target);
    }

    @UiThread
    public VTViewAllCardView_ViewBinding(VTViewAllCardView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or its view has another type, and names
        // the field in the message.
        target.mViewAllParentLay = Utils.findRequiredViewAsType(source, R.id.viewall_parent_lay, "field 'mViewAllParentLay'", ConstraintLayout.class);
        target.mViewAllImage = Utils.findRequiredViewAsType(source, R.id.view_all_imageView, "field 'mViewAllImage'", ImageView.class);
        target.mViewAllTxt = Utils.findRequiredViewAsType(source, R.id.viewall_textView, "field 'mViewAllTxt'", VTTextView.class);
        target.mViewAllWaveImageView = Utils.findRequiredViewAsType(source, R.id.view_all_wave_image, "field 'mViewAllWaveImageView'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind fail fast instead of nulling the fields
        // twice.
        VTViewAllCardView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewAllParentLay = null;
        target.mViewAllImage = null;
        target.mViewAllTxt = null;
        target.mViewAllWaveImageView = null;
    }
}
