// Stand-in for Kaltura PlayKit's PlayerView (library not served here): the view the player draws
// into; the stand-in draws nothing.
package com.kaltura.playkit;

import android.content.Context;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context) {
        super(context);
    }
}
