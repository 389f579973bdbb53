package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IntDef;

import com.quanoza.tv.voot.R;

import app.glide.helpers.GlideProvider;
import e.d.a.r.d_2;
import e.d.a.r.l.h_2;
import e.d.a.r.l.j_2;
import e.d.a.v.g_2;

/**
 * Helpers for loading images from urls and extracting palette colors.
 */
@SuppressWarnings("unused")
public class ImageUtils2 {

    public static final String IMAGE_FORMAT_QUERY = "?imformat=chrome";

    public static final String JPG_EXTENSION = ".jpg";
    public static final String PNG_EXTENSION = ".png";
    public static final String WEBP_EXTENSION = ".webp";

    public static final int SIZE_SMALL = 1;
    public static final int SIZE_MEDIUM = 2;
    public static final int SIZE_LARGE = 3;
    public static final int SIZE_EXTRA_LARGE = 4;

    public static final h_2 HEADERS = new j_2.a().b("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9").c();

    public ImageUtils2() {
        throw new IllegalStateException(ImageUtils2.class.getSimpleName());
    }

    /**
     * Loads an image with rounded corners.
     *
     * @param imageView Target view where image should be loaded
     * @param imageUrl  URL for the image
     * @param size      Image size
     */
    public static void loadRoundedImage(ImageView imageView, String imageUrl, @ImageSize int size) {
        try {
            if (imageView != null && imageView.getResources() != null && !TextUtils.isEmpty(imageUrl)) {
                Resources resources = imageView.getResources();
                int radius = resources.getDimensionPixelOffset(R.dimen.margin_1);
                e.d.a.r.k.h_2 strategy = e.d.a.r.k.h_2.d;
                switch (size) {
                    case SIZE_SMALL:
                        radius = resources.getDimensionPixelOffset(R.dimen.margin_1);
                        break;
                    case SIZE_MEDIUM:
                        radius = resources.getDimensionPixelOffset(R.dimen.margin_2);
                        break;
                    case SIZE_LARGE:
                        radius = resources.getDimensionPixelOffset(R.dimen.margin_5);
                        break;
                    case SIZE_EXTRA_LARGE:
                        strategy = e.d.a.r.k.h_2.b;
                        radius = resources.getDimensionPixelOffset(R.dimen.margin_1);
                        break;
                }
                if (radius > 0) {
                    g_2 requestOptions = g_2.c(new d_2<>(new e.d.a.r.m.c.v(radius))).o(strategy).E();
                    GlideProvider.withContext(imageView.getContext()).o(
                            new e.d.a.r.l.g_2(imageUrl + IMAGE_FORMAT_QUERY, HEADERS)).h(requestOptions).A(imageView);
                }
            }
        } catch (Exception e) {
            DebugLog.error(e.getMessage(), e);
        }
    }

    public static void extractPaletteColor(Drawable drawable, View view, final PaletteCallback callback) {
        Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
        if (bitmap != null && view != null) {

            c.y.b.b.b(bitmap).f(new c.y.b.b.d_2() {
                @Override
                public void a(c.y.b.b palette) {
                    c.y.b.b.e_2 swatch = palette.C();
                    if (swatch != null) {
                        DebugLog.debugTagged("Original Card", "Original Card palette color" + String.valueOf(swatch.e()));
                        if (callback != null) {
                            callback.onColorExtracted(swatch.e(),view);
                        }
                    }
                }
            });
        }
    }

    public static void loadImage(Context context, final ImageView imageView, String imageUrl) {
        if (context != null && imageView != null && !TextUtils.isEmpty(imageUrl)) {
            GlideProvider.withContext(context).o(
                    new e.d.a.r.l.g_2(imageUrl + IMAGE_FORMAT_QUERY, HEADERS)).h(new g_2().o(e.d.a.r.k.h_2.e).q()).A(imageView);
        }
    }

    @IntDef({SIZE_SMALL, SIZE_MEDIUM, SIZE_LARGE,
            SIZE_EXTRA_LARGE})
    public @interface ImageSize {
    }

    public interface PaletteCallback {
        void onColorExtracted(int color, View view);
        void onDrawableLoaded(Drawable drawable, View view);
    }
}
