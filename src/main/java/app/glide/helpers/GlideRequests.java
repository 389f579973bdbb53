/*
 * Extends RequestManager so that every request it hands out is typed as a GlideRequest, and so
 * that options it stores go through GlideRequestOptions. The method as builds each request from the
 * fields glide and context and this manager. The remaining overrides call the superclass and cast, which
 * holds only when the superclass returns builders of that kind. The method setRequestOptions wraps any plain
 * RequestOptions before passing it up, while applyDefaultRequestOptions and setDefaultRequestOptions return this manager's own type so calls can
 * be chained.
 */
package app.glide.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
  /**
   * The three arguments after glide are handed to the superclass in the order received. Their
   * names are kept as declared.
   */
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle connectivityMonitor,
                @NonNull RequestManagerTreeNode requestTracker, @NonNull Context context) {
    super(glide, connectivityMonitor, requestTracker, context);
  }

  // Plain options are wrapped in GlideRequestOptions before they are stored.
  @Override
  public void setRequestOptions(@NonNull RequestOptions p0) {
    // An options object that is already a GlideRequestOptions goes up as is. Otherwise a new
    // GlideRequestOptions is seeded with apply(p0) and passed instead of p0.
    if (p0 instanceof GlideRequestOptions) {
      super.setRequestOptions(p0);
    } else {
      super.setRequestOptions(new GlideRequestOptions().apply(p0));
    }
  }

  @Override
  @NonNull
  public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions p0) {
    // Casts the superclass result to GlideRequests so a chain of manager calls keeps this type.
    return (GlideRequests) super.applyDefaultRequestOptions(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> p0) {
    // Passes the fields glide and context along with this manager. GlideRequest's first constructor receives
    // them as its glide and context arguments.
    return new GlideRequest<ResourceType>(glide, this, p0, context);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // This cast and the ones below succeed only when the superclass returns a GlideRequest, such
    // as one created by as above.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> download(@Nullable Object p0) {
    // The model p0 may be null per its annotation, and the result is typed as a File request.
    return (GlideRequest<File>) super.download(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap p0) {
    return (GlideRequest<Drawable>) super.load(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable p0) {
    return (GlideRequest<Drawable>) super.load(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Uri p0) {
    return (GlideRequest<Drawable>) super.load(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable File p0) {
    return (GlideRequest<Drawable>) super.load(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable @RawRes @DrawableRes Integer p0) {
    return (GlideRequest<Drawable>) super.load(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Object p0) {
    return (GlideRequest<Drawable>) super.load(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable String p0) {
    // The string model is forwarded unchanged, and the result is cast to a Drawable request.
    return (GlideRequest<Drawable>) super.load(p0);
  }

  @Deprecated
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable URL p0) {
    return (GlideRequest<Drawable>) super.load(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable byte[] p0) {
    return (GlideRequest<Drawable>) super.load(p0);
  }

  @NonNull
  @Override
  public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions p0) {
    // Like applyDefaultRequestOptions, this returns GlideRequests so the call can be chained.
    return (GlideRequests) super.setDefaultRequestOptions(p0);
  }
}
