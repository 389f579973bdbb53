/*
 * A seek bar that draws marker images over its track at given times. setMarkers stores the marker
 * list and duration, turns the marker drawable into a bitmap and invalidates. onDraw draws the
 * normal bar, then for each non-negative marker maps its time to progress units, then to pixels.
 * It draws the bitmap at track height, vertically centered.
 */
package com.quanoza.voottv.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.quanoza.tv.voot.R;

import java.util.List;

public class CustomSeekBar extends AppCompatSeekBar {

    private Bitmap markerBitmap;
    private List<Float> markers;
    private Rect markerBounds = new Rect();
    /**
     * Total length in seconds. setMarkers divides its argument by 1000, so callers pass
     * milliseconds. It stays 0 until setMarkers runs.
     */
    private double durationSeconds;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The code treats a marker as minutes: times 60 gives seconds, divided by the length gives the
     * played fraction, and times getMax gives progress. Example: marker 1.5, length 600 s, max
     * 1000 gives 90 / 600 * 1000 = 150.
     */
    private double toProgress(float duration) {
        return 60f * duration / durationSeconds * getMax();
    }

    /**
     * A BitmapDrawable yields its own bitmap. Any other drawable is painted into a new ARGB bitmap
     * of its intrinsic size, so that size must be positive.
     */
    public Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable)
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        return bitmap;
    }

    public void setMarkers(List<Float> markers, double duration) {
        this.markers = markers;
        this.durationSeconds = duration / 1000;
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ad_marker_drawable, null);
        markerBitmap = toBitmap(drawable);
        // Forces onDraw to run with the new markers.
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (getMeasuredWidth() - getPaddingLeft());
        int maxProgress = getMax();
        int height = getMeasuredHeight();
        // Pixels per progress unit. Only the left padding is taken off the measured width.
        float scale = width / maxProgress;
        // Top edge that vertically centers a strip of the focused track height.
        int y = (int) (height / 2f - getResources().getDimension(R.dimen
                .player_seek_bar_focused_height) / 2f);
        if (markers != null && markers.size() > 0) {
            for (Float marker : markers) {
                if (!(marker < 0)) {
                    // Example: progress 150 at a scale of 0.8 gives 120 px, plus the margin_8
                    // offset.
                    int x = (int) (toProgress(marker) * scale + getResources().getDimension(R.dimen
                            .margin_8));
                    markerBounds.left = x;
                    markerBounds.top = y;
                    markerBounds.right = (int) (markerBounds.left + getResources().getDimension(R.dimen
                            .player_ad_seek_bar_point_width));
                    markerBounds.bottom = (int) (markerBounds.top + getResources().getDimension(R.dimen
                            .player_seek_bar_focused_height));
                    // Drawing is skipped while the bitmap is missing or recycled, which happens
                    // before setMarkers has run.
                    if (markerBitmap != null && !markerBitmap.isRecycled() && canvas != null)
                        canvas.drawBitmap(markerBitmap, x, y, null);
                }
            }
        }
    }
}
