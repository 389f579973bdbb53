/*
 * Lets outside code steer D-pad and keyboard focus inside a RelativeLayout. One listener can
 * choose the next view focus moves to. Another decides whether focus may enter the children and is
 * told each time a child takes focus. Both listeners are optional public fields; when neither is
 * set, focus search and child focus behave as they do in a plain RelativeLayout.
 */
package com.quanoza.voottv.base.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {

    /**
     * Set through setOnFocusSearchListener; while it is null, the platform search always picks the
     * next view.
     */
    public OnFocusSearchListener focusSearchListener;
    public OnChildFocusListener childFocusListener;

    public interface OnFocusSearchListener {
        /**
         * Called when the layout is being asked to search for a next focus.
         *
         * @param focused   The view that currently has focus
         * @param direction One of FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT, FOCUS_FORWARD, FOCUS_BACKWARD
         * @return The view that should get the focus, or null for default behavior.
         */
        View onFocusSearch(View focused,
                           int direction);
    }

    /**
     * Callbacks for focus entering this layout's subtree; the boolean result decides whether
     * onRequestFocusInDescendants passes the request on to the children.
     */
    public interface OnChildFocusListener {

        boolean onChildRequestFocus(int direction, Rect previouslyFocusedRect);

        void onChildFocused(View child,
                            View focused);
    }

    /**
     * Chains to the three-argument constructor with no attributes and default style 0.
     */
    public CustomRelativeLayout(Context context) {
        this(context,
             null,
             0);
    }

    public CustomRelativeLayout(Context context,
                                AttributeSet attrs) {
        this(context,
             attrs,
             0);
    }

    public CustomRelativeLayout(Context context,
                                AttributeSet attrs,
                                int defStyle) {
        super(context,
              attrs,
              defStyle);
    }

    @Override
    public View focusSearch(View focused,
                            int direction) {
        View view = null;
        if (focusSearchListener != null) {
            view = focusSearchListener.onFocusSearch(focused,
                                                     direction);
            // A null answer falls through to the normal search, so the listener only needs to
            // handle the directions it cares about.
            if (view != null) {
                return view;
            }
        }
        return super.focusSearch(focused,
                                 direction);
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction,
                                               Rect previouslyFocusedRect) {
        // With no listener the request goes to the children as usual; with one, the listener's
        // answer decides whether the children are asked at all.
        return (childFocusListener == null || childFocusListener.onChildRequestFocus(direction,
                                                                                     previouslyFocusedRect))
               && super.onRequestFocusInDescendants(direction,
                                                    previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child,
                                  View focused) {
        // Super runs first, so the focus change is already in place when the listener is told
        // about it.
        super.requestChildFocus(child,
                                focused);
        if (childFocusListener != null) {
            childFocusListener.onChildFocused(child,
                                              focused);
        }
    }

    public void setOnChildFocusListener(OnChildFocusListener listener) {
        this.childFocusListener = listener;
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        this.focusSearchListener = listener;
    }
}
