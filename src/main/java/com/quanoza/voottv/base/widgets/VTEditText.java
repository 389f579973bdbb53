package com.quanoza.voottv.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's EditText, used in the sign-in and profile screens; inflated from XML or made in code.
 */
public class VTEditText extends AppCompatEditText {

    public VTEditText(Context context) {
        super(context);
    }

    public VTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VTEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
