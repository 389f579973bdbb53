/*
 * Drawable that paints one string centered on the canvas. The text is white, sized from a
 * dimension resource, and set in a typeface that FontManager picks for the configured language.
 * Alpha and colour filter are passed straight to the paint.
 */
package app.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.quanoza.tv.voot.R;

import app.util.ConfigManager;
import app.util.FontManager;

public class TextDrawable extends Drawable {

    public final String text;
    public final Paint paint;
    public Resources resources;

    public TextDrawable(Context mContext, String text) {
        this.text = text;

        this.paint = new TextPaint();
        // With a null context none of the styling is applied, including center alignment, so x
        // then marks the text's left edge.
        if (null != mContext) {
            resources = mContext.getResources();
            paint.setColor(resources.getColor(R.color.white));
            paint.setTextSize(resources.getDimensionPixelSize(R.dimen.text_size_9));
            paint.setTextAlign(Paint.Align.CENTER);
            Typeface tf = FontManager.getInstance().getTypefaceByName(mContext, resources.getString(R.string.rubik_medium), ConfigManager.getInstance().getLanguageCode());
            paint.setTypeface(tf);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Centering uses the canvas size, not getBounds.
        int x = canvas.getWidth() / 2;

        // calculate info to center vertically:
        int y = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));

        // The baseline moves down by half the sum of ascent (negative) and descent. For height
        // 100, ascent -20 and descent 6, y = 50 - (-14 / 2) = 57.
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the text covers only part of the drawable's area.
        return PixelFormat.TRANSLUCENT;
    }
}
