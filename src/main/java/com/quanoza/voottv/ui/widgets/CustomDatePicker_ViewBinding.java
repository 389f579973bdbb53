/*
 * Holds the ButterKnife bindings for CustomDatePicker. The constructor looks up each bound view by
 * id under source and stores it in the matching field of the target. unbind clears every field
 * once and forgets the target. Binding has to happen before the target touches any of these
 * fields.
 */
package com.quanoza.voottv.ui.widgets;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

public class CustomDatePicker_ViewBinding implements Unbinder {
    /**
     * Null after unbind. It marks the bindings as cleared.
     */
    private CustomDatePicker target;

    @UiThread
    public CustomDatePicker_ViewBinding(CustomDatePicker target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is absent or its view
        // has another type.
        target.mMonthUpBtn = Utils.findRequiredViewAsType(source, R.id.month_up, "field 'mMonthUpBtn'", Button.class);
        target.mMonthDownBtn = Utils.findRequiredViewAsType(source, R.id.month_down, "field 'mMonthDownBtn'", Button.class);
        target.mDateUpBtn = Utils.findRequiredViewAsType(source, R.id.date_up, "field 'mDateUpBtn'", Button.class);
        target.mDateDownBtn = Utils.findRequiredViewAsType(source, R.id.date_down, "field 'mDateDownBtn'", Button.class);
        target.mYearUpBtn = Utils.findRequiredViewAsType(source, R.id.year_up, "field 'mYearUpBtn'", Button.class);
        target.mYearDownBtn = Utils.findRequiredViewAsType(source, R.id.year_down, "field 'mYearDownBtn'", Button.class);
        target.mMonthTxt = Utils.findRequiredViewAsType(source, R.id.month_txt, "field 'mMonthTxt'", VTTextView.class);
        target.mDateTxt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'mDateTxt'", VTTextView.class);
        target.mYearTxt = Utils.findRequiredViewAsType(source, R.id.year_txt, "field 'mYearTxt'", VTTextView.class);
        target.mLytDate = Utils.findRequiredViewAsType(source, R.id.lyt_date, "field 'mLytDate'", LinearLayout.class);
        target.mLytMonth = Utils.findRequiredViewAsType(source, R.id.lyt_month, "field 'mLytMonth'", LinearLayout.class);
        target.mLytYear = Utils.findRequiredViewAsType(source, R.id.lyt_year, "field 'mLytYear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomDatePicker target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind call throws instead of running
        // again.
        this.target = null;

        // Nulling the fields drops the picker's references to its child views.
        target.mMonthUpBtn = null;
        target.mMonthDownBtn = null;
        target.mDateUpBtn = null;
        target.mDateDownBtn = null;
        target.mYearUpBtn = null;
        target.mYearDownBtn = null;
        target.mMonthTxt = null;
        target.mDateTxt = null;
        target.mYearTxt = null;
        target.mLytDate = null;
        target.mLytMonth = null;
        target.mLytYear = null;
    }
}
