/*
 * Extends RequestBuilder so that every chained call returns a GlideRequest, which lets option
 * setters and ordinary builder calls mix in one chain. The builder calls and the option setters
 * override the superclass, forward to it and cast the result back.
 */
package app.glide.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option setters return GlideRequest so that chains keep this type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {


  /**
   * Creates a request for transcodeClass that is tied to the given Glide, request manager and
   * context. GlideRequests.as builds every new request through this constructor.
   */
  public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
               @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Starts a request for a different transcode class from the existing builder other. getDownloadOnlyRequest() uses
   * this to turn the current request into a File request.
   */
  public GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
                         @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    // The cast succeeds only if the superclass call returns a GlideRequest, such as this builder.
    // Any other RequestBuilder would throw ClassCastException here.
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Deprecated
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    // Kept @Deprecated to match the overridden method. It has no @NonNull, unlike the other model
    // setters.
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    // The byte array is passed through as given, and may be null per its annotation.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean p0) {
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> p0) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(p0);
  }

  @NonNull
  @CheckResult
  public <T> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<T> p0, @NonNull Transformation<T> p1) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(p0, p1);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> override(int p0) {
    return (GlideRequest<TranscodeType>) super.override(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> override(int p0,
                                                  int p1) {
    return (GlideRequest<TranscodeType>) super.override(p0, p1);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int p0) {
    return (GlideRequest<TranscodeType>) super.placeholder(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable p0) {
    return (GlideRequest<TranscodeType>) super.placeholder(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> priority(@NonNull Priority p0) {
    return (GlideRequest<TranscodeType>) super.priority(p0);
  }

  @NonNull
  @CheckResult
  public <T> GlideRequest<TranscodeType> set(@NonNull Option<T> p0, @NonNull T p1) {
    return (GlideRequest<TranscodeType>) super.set(p0, p1);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> signature(@NonNull Key p0) {
    return (GlideRequest<TranscodeType>) super.signature(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float p0) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> skipMemoryCache(boolean p0) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme p0) {
    return (GlideRequest<TranscodeType>) super.theme(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> thumbnail(float p0) {
    // Forwards the float to the superclass and casts the result back so chaining continues on a
    // GlideRequest.
    return (GlideRequest<TranscodeType>) super.thumbnail(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> p0) {
    // The nested builder must share this request's TranscodeType.
    return (GlideRequest<TranscodeType>) super.thumbnail(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> p0) {
    // addListener and listener both take a RequestListener. Each forwards to its own superclass method of the same
    // name.
    return (GlideRequest<TranscodeType>) super.addListener(p0);
  }

  @NonNull
  @CheckResult
  @Override
  @SafeVarargs
  public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... p0) {
    // @SafeVarargs is only allowed on methods that cannot be overridden, which is why this
    // override is final. Subclasses of GlideRequest cannot redefine it.
    return (GlideRequest<TranscodeType>) super.thumbnail(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> p0) {
    // The options go straight to the superclass here.
    return (GlideRequest<TranscodeType>) super.apply(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int p0) {
    return (GlideRequest<TranscodeType>) super.timeout(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> p0) {
    return (GlideRequest<TranscodeType>) super.transform(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @NonNull
  @CheckResult
  public <T> GlideRequest<TranscodeType> transform(@NonNull Class<T> p0,
                                                     @NonNull Transformation<T> p1) {
    return (GlideRequest<TranscodeType>) super.transform(p0, p1);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... p0) {
    return (GlideRequest<TranscodeType>) super.transforms(p0);
  }

  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    // The cast holds as long as the superclass clone yields an object of this runtime class, which
    // Object.clone does.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> p0) {
    // Because of the ? super TranscodeType bound, transition options written for a supertype of
    // the transcode type are accepted too.
    return (GlideRequest<TranscodeType>) super.transition(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> p0) {
    return (GlideRequest<TranscodeType>) super.decode(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useAnimationPool(boolean p0) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean p0) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy p0) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy p0) {
    return (GlideRequest<TranscodeType>) super.downsample(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat p0) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int p0) {
    return (GlideRequest<TranscodeType>) super.encodeQuality(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> error(@DrawableRes int p0) {
    return (GlideRequest<TranscodeType>) super.error(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> error(@Nullable Drawable p0) {
    return (GlideRequest<TranscodeType>) super.error(p0);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> p0) {
    // Unlike its neighbours this override has no @CheckResult, so ignoring its return value draws
    // no lint warning.
    return (GlideRequest<TranscodeType>) super.error(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallback(@DrawableRes int p0) {
    return (GlideRequest<TranscodeType>) super.fallback(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable p0) {
    return (GlideRequest<TranscodeType>) super.fallback(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat p0) {
    return (GlideRequest<TranscodeType>) super.format(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long p0) {
    return (GlideRequest<TranscodeType>) super.frame(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> getDownloadOnlyRequest() {
    // Wraps this builder in a new File request through the copying constructor, then applies
    // RequestBuilder.DOWNLOAD_ONLY_OPTIONS through the overridden apply. The File-typed builder is returned, not this one.
    return new GlideRequest<File>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> p0) {
    // Forwards the listener and casts back. See addListener above for the other listener entry point.
    return (GlideRequest<TranscodeType>) super.listener(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Bitmap p0) {
    // The load overloads for Bitmap, Drawable, Uri and File each accept null per their annotations and only cast what
    // the superclass returns.
    return (GlideRequest<TranscodeType>) super.load(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Drawable p0) {
    return (GlideRequest<TranscodeType>) super.load(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Uri p0) {
    return (GlideRequest<TranscodeType>) super.load(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable File p0) {
    return (GlideRequest<TranscodeType>) super.load(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer p0) {
    // The Integer may be a raw or drawable resource id, or null. It is boxed, so callers can pass
    // null.
    return (GlideRequest<TranscodeType>) super.load(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Object p0) {
    // Accepts any model object and leaves all interpretation of it to the superclass.
    return (GlideRequest<TranscodeType>) super.load(p0);
  }
}
