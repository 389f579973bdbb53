/*
 * Binds the upsell activity's views as optional, since any of them may be absent from the inflated
 * layout, and connects the OK button to onClickOK. The one-argument constructor searches from the
 * window's decor view. unbind nulls the fields and detaches the click listener, and works once; a
 * second call throws IllegalStateException.
 */
package com.quanoza.voottv.subscription;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTUpSellActivity_ViewBinding implements Unbinder {
    public VTUpSellActivity target;
    /**
     * Kept only when the button exists, so unbind knows whether there is a listener to remove.
     */
    public View okButtonView;

    @UiThread
    public VTUpSellActivity_ViewBinding(VTUpSellActivity target2) {
        // The decor view is the window's root, so the search covers all of the layout set by
        // setContentView.
        this(target2, target2.getWindow().getDecorView());
    }

    @UiThread
    public VTUpSellActivity_ViewBinding(final VTUpSellActivity target2, View source) {
        this.target = target2;
        target2.mQrCodeImageView = Utils.findOptionalViewAsType(source, R.id.jio_upsell_heading_qrcode, "field 'mQrCodeImageView'", ImageView.class);
        target2.mQRCodeText = Utils.findOptionalViewAsType(source, R.id.jio_upsell_url_text, "field 'mQRCodeText'", VTTextView.class);
        target2.mUpsellHeading = Utils.findOptionalViewAsType(source, R.id.jio_upsell_heading_textview, "field 'mUpsellHeading'", VTTextView.class);
        target2.mUpsellScanMessage = Utils.findOptionalViewAsType(source, R.id.jio_upsell_scan_message, "field 'mUpsellScanMessage'", VTTextView.class);
        // A direct lookup, so a layout without the button leaves it unbound and attaches no
        // listener, instead of failing.
        View view = source.findViewById(R.id.jio_upsell_ok_button);
        target2.mUpsellButtton = Utils.castView(view, R.id.jio_upsell_ok_button, "field 'mUpsellButtton'", VTButton.class);
        if (view != null) {
            this.okButtonView = view;
            // ButterKnife's debouncing listener filters rapid repeated clicks before calling
            // onClickOK.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target2.onClickOK();
                }
            });
        }
        target2.mUpSellDescriptionText = Utils.findOptionalViewAsType(source, R.id.jio_upsell_desc_textview, "field 'mUpSellDescriptionText'", VTTextView.class);
        target2.mQrCodeGroup = Utils.findOptionalViewAsType(source, R.id.qrCodeGroup, "field 'mQrCodeGroup'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VTUpSellActivity target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.mQrCodeImageView = null;
            target2.mQRCodeText = null;
            target2.mUpsellHeading = null;
            target2.mUpsellScanMessage = null;
            target2.mUpsellButtton = null;
            target2.mUpSellDescriptionText = null;
            target2.mQrCodeGroup = null;
            // The listener is removed only if the button was found during binding.
            View view = this.okButtonView;
            if (view != null) {
                view.setOnClickListener(null);
                this.okButtonView = null;
            }
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
