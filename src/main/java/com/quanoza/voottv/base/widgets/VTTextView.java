package com.quanoza.voottv.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's TextView, used in the layouts and cards of the program; inflated from XML or made in code.
 */
public class VTTextView extends AppCompatTextView {

    public VTTextView(Context context) {
        super(context);
    }

    public VTTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VTTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
