/*
 * Extends AppCompatButton and applies the font of its CustomFont styled attribute during
 * construction, skipping the lookup in the layout editor.
 */
package com.quanoza.voottv.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.quanoza.voottv.AppResources;
import com.quanoza.voottv.utils.TextStyler;

public class VegaButton extends AppCompatButton {
    public VegaButton(Context context) {
        this(context,null);
    }

    public VegaButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        initCustomFont(context, attrs);
    }

    public VegaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustomFont(context, attrs);
    }

    private void initCustomFont(Context context, AttributeSet attrs) {
        // In edit mode (layout preview) the app styleable lookup is skipped entirely.
        if (isInEditMode()) return;
        TypedArray t = context.obtainStyledAttributes(attrs, AppResources.Styleables.CustomFont);
        int font = t.getInt(0, -1);
        TextStyler.getInstance().applyFont(this, font, "en");
        // The TypedArray is returned to the shared pool here and must not be read after this call.
        t.recycle();
    }
}
