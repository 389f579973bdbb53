/*
 * A SeekBar that paints ad-cue markers over its track. setMarkers stores the cue times and the
 * total duration, turns the marker drawable into a bitmap and requests a redraw. onDraw then maps
 * each positive cue to an x position and draws the bitmap there, vertically centred. A cue is
 * divided by 1000 before it is compared with duration, so duration must be in those divided units.
 */
package com.quanoza.voottv.base.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.res.ResourcesCompat;

import com.quanoza.tv.voot.R;

import app.util.AppUtils;

import java.util.List;

public class VTCustomSeekBar extends SeekBar {

    public Rect markerBounds = new Rect();
    /**
     * Rebuilt on every setMarkers call; onDraw skips drawing while it is null or recycled.
     */
    public Bitmap markerBitmap;

    /**
     * Raw cue times; each one goes through whole-number division by 1000 before it is scaled, so
     * 1500 becomes 1.
     */
    public List<Long> markers;
    /**
     * Total length in the same units as the divided cues; toProgress divides by it, so it must be
     * set before markers are drawn.
     */
    public double duration;

    public VTCustomSeekBar(Context context) {
        super(context);
    }

    public VTCustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VTCustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps a time onto the 0..getMax() progress scale: with duration 60 and max 1000, a time of 30
     * gives 500.
     */
    private double toProgress(long timeMillis) {
        return (timeMillis / duration) * getMax();
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rasterized at its
     * intrinsic size into a new ARGB_8888 bitmap, which makes createBitmap throw for a drawable
     * that has no intrinsic size.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    public void setMarkers(List<Long> markers, double duration) {
        this.markers = markers;
        this.duration = duration;
        // The marker image is reloaded on every call, and invalidate schedules onDraw so the new
        // cues are painted.
        markerBitmap = drawableToBitmap(ResourcesCompat.getDrawable(getResources(), R.drawable.ad_marker_drawable, null));
        invalidate();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both left and right padding are subtracted. progressScale turns progress units back into pixels
        // across that width.
        float contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getMeasuredHeight();
        float progressScale = contentWidth / getMax();
        // The marker's top edge centres a focused-track-height band on the view's vertical middle.
        int markerTop = (int) (contentHeight / 2f - getResources().getDimension(R.dimen.player_seek_bar_focused_height) / 2);

        if (AppUtils.isListNotEmpty(markers)) {
            for (Long cuePoint : markers) {
                // Null and non-positive cues are skipped, so a cue at 0 never gets a marker.
                if (cuePoint != null && cuePoint > 0) {
                    // Example: cue 30000 with duration 60 becomes 30, then progress 0.5×max, then
                    // times progressScale gives half the content width. The bitmap's left edge
                    // sits at that x past the left padding.
                    int markerLeft = (int) (getPaddingLeft() + toProgress(cuePoint / 1000) * progressScale);
                    markerBounds.left = markerLeft;
                    markerBounds.top = markerTop;
                    markerBounds.right = (int) (markerBounds.left + getResources().getDimension(R.dimen.player_ad_seek_bar_point_width));
                    markerBounds.bottom = (int) (markerBounds.top + getResources().getDimension(R.dimen.player_seek_bar_focused_height));
                    if (markerBitmap != null &&
                            !markerBitmap.isRecycled() &&
                            canvas != null) {
                        canvas.drawBitmap(markerBitmap, markerLeft, markerTop, null);
                    }
                }
            }
        }
    }
}
