package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanoza.voottv.VootTVApplication;

import app.glide.helpers.GlideProvider;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Cache image into storage
 */
public class ImageCache {

    public static boolean hasCachedFile(final String fileName, final String extension) {
        final File cachedFile = getCachedFile("/" + fileName + extension);
        if (null != cachedFile && cachedFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Load cached images if exists in external files directory
     *
     * @param imageView target view
     * @param imageUrl  url for image
     * @param fileName  name of the file
     * @param extension extension of the file
     */
    public static void loadCachedImage(@NonNull final ImageView imageView,
                                       @Nullable final String imageUrl,
                                       @NonNull final String fileName,
                                       @NonNull final String extension) {
        //Check if file is already downloaded
        if (hasCachedFile(fileName, extension)) {

            final File cachedFile = getCachedFile("/" + fileName + extension);
            if (null != cachedFile && cachedFile.exists()) {
                final Bitmap bitmap = BitmapFactory.decodeFile(cachedFile.getAbsolutePath());
                imageView.setImageBitmap(bitmap);
            }
        } else {
            if (imageView.getContext() != null && !TextUtils.isEmpty(imageUrl)) {
                try {
                    GlideProvider.withContext(imageView.getContext()).asBitmap().load(new GlideUrl(imageUrl + ImageUtils.IMAGE_FORMAT_QUERY,
                            ImageUtils.HEADERS)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
                            into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the file at the given path inside the ".cached" folder of the external files directory,
     * or null when that directory is not available.
     */
    @Nullable
    public static File getCachedFile(@NonNull final String path) {
        File fileToReturn = null;
        try {
            File cacheDir = VootTVApplication.getInstance().getExternalFilesDir(null);
            if (cacheDir != null) {
                cacheDir = new File(cacheDir.toString());
            }
            if (cacheDir != null && cacheDir.exists()) {
                fileToReturn = new File(cacheDir.getPath() + "/.cached/" + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileToReturn;
    }


    /**
     * @param inImage   image to be cached
     * @param fileName  name of the file excluding extension
     * @param extension extension of the file
     * @return "success" when the image was written, otherwise null
     */
    public static String saveBitmapToCache(final Bitmap inImage, final String fileName,
                                           final String extension) {
        String status = null;
        FileOutputStream outputStream = null;
        File noMedia = null;
        try {
            File cacheDir = VootTVApplication.getInstance().getExternalFilesDir(null);
            final File noMediaDir = new File(cacheDir.getAbsoluteFile(), ".cached");
            noMediaDir.mkdir();

            noMedia = new File(noMediaDir.getAbsoluteFile(), fileName + extension);
            if (noMedia.exists()) {
                return null;
            }

            outputStream = new FileOutputStream(noMedia);
            if (extension.equalsIgnoreCase(ImageUtils.JPG_EXTENSION)) {
                inImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } else if (extension.equalsIgnoreCase(ImageUtils.PNG_EXTENSION)) {
                inImage.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            } else {
                inImage.compress(Bitmap.CompressFormat.WEBP, 100, outputStream);
            }
            outputStream.flush();
            outputStream.close();
            status = "success";
        } catch (Exception r) {
            r.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
                noMedia.delete();
            }
        }
        return status;
    }
}
