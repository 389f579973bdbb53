package com.quanoza.voottv.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's Button, used in the layouts and cards of the program; inflated from XML or made in code.
 */
public class VTButton extends AppCompatButton {

    public VTButton(Context context) {
        super(context);
    }

    public VTButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VTButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
