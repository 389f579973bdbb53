/*
 * A RelativeLayout that lets outside code steer focus. An OnFocusSearchListener can choose the
 * next view for a direction. An OnChildFocusListener can take over focus requests into descendants
 * and is told whenever a child takes focus. With no listener set, each override falls back to
 * plain RelativeLayout behavior.
 */
package com.quanoza.voottv.ui.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {

    private OnFocusSearchListener focusSearchListener;
    private OnChildFocusListener childFocusListener;

    public CustomRelativeLayout(Context context) {
        // Both shorter constructors chain into the three-argument one, with null attributes and
        // default style 0.
        this(context, null);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (focusSearchListener != null) {
            View view = focusSearchListener.searchFocus(focused, direction);
            // A null answer from the listener means it made no choice, so the normal search runs.
            if (view != null)
                return view;
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (childFocusListener == null)
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        // The listener's result replaces the default search entirely. It should return true only
        // if it actually gave focus to a descendant.
        return childFocusListener.onChildFocusRequest(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View view, View focused) {
        // super runs first, so the focus change is already recorded when the listener hears about
        // it.
        super.requestChildFocus(view, focused);
        if (childFocusListener != null)
            childFocusListener.onChildFocus(view, focused);
    }

    public void setOnChildFocusListener(OnChildFocusListener childFocusListener) {
        this.childFocusListener = childFocusListener;
    }

    public void setOnFocusSearchListener(OnFocusSearchListener focusSearchListener) {
        this.focusSearchListener = focusSearchListener;
    }

    public interface OnChildFocusListener {
        boolean onChildFocusRequest(int direction, Rect previouslyFocusedRect);

        void onChildFocus(View view, View focused);
    }

    public interface OnFocusSearchListener {
        View searchFocus(View focused, int direction);
    }
}
