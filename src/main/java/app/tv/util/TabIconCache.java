/*
 * Downloads each menu item's active and inactive tab icons as bitmaps through Glide and writes
 * them to ImageCache as .webp files named tab_active_<id> or tab_inactive_<id>. One shared
 * instance comes from getInstance; cacheTabIcons walks the items and saveIconToDisk starts one
 * asynchronous load per non-empty URL, so the files appear later, as each load finishes.
 */
package app.tv.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.quanoza.voottv.VootTVApplication;

import com.bumptech.glide.request.target.SimpleTarget;

import app.util.DebugLog;
import app.util.ImageCache;
import app.util.ImageUtils;
import app.glide.helpers.GlideProvider;
import e.k.b.m.menu.MenuItem;

import java.util.List;

public class TabIconCache {


    public static TabIconCache instance;
    public static final String TAG = "a";

    public static String getTag() {
        return TAG;
    }


    /**Downloads a tab icon and saves it to the image cache.
     * @param imageUrl Active/Inactive based on status
     * @param prefix file name to save the icon under
     */
    private void saveIconToDisk(@Nullable final String imageUrl,
                                @NonNull final String prefix) {
        // The request appends a fixed query parameter and sends ImageUtils.HEADERS; Glide's disk
        // cache is off, so the only stored copy is the one written to ImageCache.
        if(!TextUtils.isEmpty(imageUrl)) {
            GlideProvider.withContext(VootTVApplication.getInstance())
                    .asBitmap()
                    .load(new GlideUrl(imageUrl + "?imformat=chrome", ImageUtils.HEADERS))
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Runs only when a load succeeds, so a failed download writes no file.
                            DebugLog.debugTagged(getTag(),prefix + " saved ");
                            if (resource != null) {
                                ImageCache.saveBitmapToCache(resource, prefix, ".webp");

                            }
                        }


                    });
        }
    }

    public static TabIconCache getInstance(){
        if(instance==null){
            instance=new TabIconCache();
        }
        return instance;
    }

    /**
     * A null list does nothing and empty URLs are skipped; the item id keys both file names, so
     * items sharing an id write to the same names.
     */
    public void cacheTabIcons(List<MenuItem> menuItems) {
        if(menuItems !=null) {
            for (MenuItem menuItem : menuItems) {
                if(!TextUtils.isEmpty(menuItem.getActiveIconFullUrl()))
                saveIconToDisk(menuItem.getActiveIconFullUrl(),"tab_active_"+ menuItem.getId());
                if(!TextUtils.isEmpty(menuItem.getInactiveIconFullUrl()))
                saveIconToDisk(menuItem.getInactiveIconFullUrl(),"tab_inactive_"+ menuItem.getId());

            }
        }
    }
}
