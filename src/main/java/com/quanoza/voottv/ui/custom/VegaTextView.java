/*
 * Every constructor goes through the three-argument one, which reads index 0 of the CustomFont
 * styleable and passes that value, with language "en", to the TextStyler singleton to style this
 * view.
 */
package com.quanoza.voottv.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.quanoza.voottv.AppResources;
import com.quanoza.voottv.utils.TextStyler;

/**
 * Extension to {@link AppCompatTextView} that applies the font
 * given by its CustomFont attribute.
 */
public class VegaTextView extends AppCompatTextView {
    public VegaTextView(Context context) {
        this(context, null);
    }

    public VegaTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initCustomFont(context, attrs);
    }

    public VegaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustomFont(context, attrs);
    }

    private void initCustomFont(Context context, AttributeSet attrs) {
        // The layout preview skips font styling so the editor can render the view.
        if (isInEditMode()) return;
        TypedArray t = context.obtainStyledAttributes(attrs, AppResources.Styleables.CustomFont);
        // If the attribute is absent this yields -1, and TextStyler receives that value unchanged.
        int font = t.getInt(0, -1);
        String lang = "en";
        TextStyler.getInstance().applyFont(this, font, lang);
        t.recycle();
    }
}
