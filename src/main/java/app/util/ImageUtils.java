/*
 * Image helpers built on Glide through GlideProvider. Every loaded url gets IMAGE_FORMAT_QUERY
 * appended and is requested with the HEADERS accept header. Rounded loads pick a corner radius and
 * a disk cache strategy from an ImageSize. Palette extraction first turns the drawable into a
 * bitmap with drawableToBitmap, then lets Palette work asynchronously and reports the vibrant
 * colour through a PaletteCallback. The class is only a holder for static members, and its
 * constructor throws if called.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IntDef;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quanoza.tv.voot.R;

import app.glide.helpers.GlideProvider;

/**
 * Helpers for loading images from urls and extracting palette colors, and plain image helpers
 * that need no network loading.
 */
@SuppressWarnings("unused")
public class ImageUtils {

    /**
     * Appended to every url before loading. GlideUrl is built from the combined string, so the
     * suffix is part of Glide's cache key.
     */
    public static final String IMAGE_FORMAT_QUERY = "?imformat=chrome";

    public static final String JPG_EXTENSION = ".jpg";
    public static final String PNG_EXTENSION = ".png";
    public static final String WEBP_EXTENSION = ".webp";

    /**
     * These are the values of the ImageSize IntDef. loadRoundedImage maps each one to a corner
     * radius dimension.
     */
    public static final int SIZE_SMALL = 1;
    public static final int SIZE_MEDIUM = 2;
    public static final int SIZE_LARGE = 3;
    public static final int SIZE_EXTRA_LARGE = 4;

    /**
     * A single accept header set, built once and passed with every GlideUrl request.
     */
    public static final Headers HEADERS = new LazyHeaders.Builder().addHeader("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9").build();

    /**
     * Throws so the class is used only through its static members, even though the constructor is
     * public.
     */
    public ImageUtils() {
        throw new IllegalStateException(ImageUtils.class.getSimpleName());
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
            // Nothing is loaded for a null view or for a null or empty url.
            if (imageView != null && imageView.getResources() != null && !TextUtils.isEmpty(imageUrl)) {
                Resources resources = imageView.getResources();
                // These starting values apply to any size outside the four constants: the same
                // radius as SIZE_SMALL and no disk caching at all.
                int radius = resources.getDimensionPixelOffset(R.dimen.margin_1);
                DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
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
                        // Only the extra-large size lets Glide choose its disk caching
                        // automatically. It keeps the small radius.
                        strategy = DiskCacheStrategy.AUTOMATIC;
                        radius = resources.getDimensionPixelOffset(R.dimen.margin_1);
                        break;
                }
                // A radius of 0 or less skips the load entirely and leaves the view showing what
                // it had before.
                if (radius > 0) {
                    // The corners are rounded as a bitmap transformation, combined with the disk
                    // cache strategy chosen above.
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new RoundedCorners(radius))).diskCacheStrategy(strategy).fitCenter();
                    GlideProvider.withContext(imageView.getContext()).load(
                            new GlideUrl(imageUrl + IMAGE_FORMAT_QUERY, HEADERS)).apply(requestOptions).into(imageView);
                }
            }
        } catch (Exception e) {
            // Any exception during setup, such as a missing dimension resource, is logged instead
            // of reaching the caller.
            DebugLog.error(e.getMessage(), e);
        }
    }

    public static void extractPaletteColor(Drawable drawable, View view, final PaletteCallback callback) {
        // Drawables that are not backed by a bitmap are first drawn into a new bitmap;
        // drawableToBitmap describes how.
        Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
        if (bitmap != null && view != null) {

            // generate with a listener works asynchronously, so the callback fires after this
            // method has already returned.
            Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    Palette.Swatch swatch = palette.getVibrantSwatch();
                    // When the palette has no vibrant swatch, the callback is never called, so the
                    // caller receives no colour for that image.
                    if (swatch != null) {
                        DebugLog.debugTagged("Original Card", "Original Card palette color" + String.valueOf(swatch.getRgb()));
                        if (callback != null) {
                            callback.onColorExtracted(swatch.getRgb(),view);
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike loadRoundedImage, this load caches the decoded resource on disk and turns off Glide's
     * animation, so the image appears at once. Nothing happens for a null context, a null view or
     * an empty url.
     */
    public static void loadImage(Context context, final ImageView imageView, String imageUrl) {
        if (context != null && imageView != null && !TextUtils.isEmpty(imageUrl)) {
            GlideProvider.withContext(context).load(
                    new GlideUrl(imageUrl + IMAGE_FORMAT_QUERY, HEADERS)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()).into(imageView);
        }
    }

    @IntDef({SIZE_SMALL, SIZE_MEDIUM, SIZE_LARGE,
            SIZE_EXTRA_LARGE})
    public @interface ImageSize {
    }

    /**
     * extractPaletteColor calls onColorExtracted with the vibrant swatch's RGB value and the same
     * view it was given.
     */
    public interface PaletteCallback {
        void onColorExtracted(int color, View view);
        void onDrawableLoaded(Drawable drawable, View view);
    }


    /**
     * The drawable as a bitmap: a BitmapDrawable's own bitmap, otherwise the drawable drawn into a
     * new bitmap of its intrinsic size (1x1 when it has none). Null for a null drawable.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable whose bitmap is null does not take this branch; it falls through and is
        // drawn into a new bitmap like any other drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a ColorDrawable, report -1. Clamping to 1
        // keeps createBitmap from receiving a zero or negative size, so a ColorDrawable becomes a
        // 1x1 bitmap of its colour.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the new bitmap, otherwise the drawable draws at whatever bounds it
        // had before, which may be empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }
}
