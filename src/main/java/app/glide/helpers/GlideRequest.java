/*
 * Extends RequestBuilder so that every chained call returns a GlideRequest, which lets option
 * setters and ordinary builder calls mix in one chain. The builder calls override the superclass,
 * forward to it and cast the result back. The option setters share one pattern on the field g.
 * When u() is already a GlideRequestOptions, the matching GlideRequestOptions method is called on
 * it; otherwise a new GlideRequestOptions is seeded from g through a(g) and the method is called
 * on that. Either way the result is stored in g and the same builder is returned.
 */
package app.glide.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c.b.CheckResult;
import c.b.DrawableRes;
import c.b.FloatRange;
import c.b.IntRange;
import c.b.NonNull;
import c.b.Nullable;
import c.b.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import e.d.a.Glide;
import e.d.a.RequestBuilder;
import e.d.a.RequestManager;
import e.d.a.TransitionOptions;
import e.d.a.r.Key;
import e.d.a.r.Option;
import e.d.a.r.Transformation;
import e.d.a.r.k.DiskCacheStrategy;
import e.d.a.v.RequestListener;
import e.d.a.v.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option setters work on a GlideRequestOptions copy
 * when the current options are of another type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {


  /**
   * Creates a request for transcodeClass that is tied to the given Glide, request manager and
   * context. GlideRequests.s builds every new request through this constructor.
   */
  public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
               @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Starts a request for a different transcode class from the existing builder other. t() uses
   * this to turn the current request into a File request.
   */
  public GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
                         @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> a(@Nullable String string) {
    // The cast succeeds only if the superclass call returns a GlideRequest, such as this builder.
    // Any other RequestBuilder would throw ClassCastException here.
    return (GlideRequest<TranscodeType>) super.a(string);
  }

  @Deprecated
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> c(@Nullable URL url) {
    // Kept @Deprecated to match the overridden method. It has no @NonNull, unlike the other model
    // setters.
    return (GlideRequest<TranscodeType>) super.c(url);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> e(@Nullable byte[] model) {
    // The byte array is passed through as given, and may be null per its annotation.
    return (GlideRequest<TranscodeType>) super.e(model);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> skipMemoryCache(boolean p0) {
    // This shows the pattern every setter follows. The first branch calls t0 on the existing
    // GlideRequestOptions. The second branch first copies g into a fresh GlideRequestOptions with
    // a(g) and then applies t0 to that copy. Both branches pass p0 unchanged.
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).t0(p0);
    } else {
      g = new GlideRequestOptions().a(g).t0(p0);
    }

    // Returns this same instance rather than a copy, so the new g stays on the builder even if a
    // caller ignores the result that @CheckResult asks for.
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> noAnimation() {
    // Same branching as skipMemoryCache, with no argument. The result of v0 simply replaces g.
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).v0();
    } else {
      g = new GlideRequestOptions().a(g).v0();
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> noTransformation() {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).w0();
    } else {
      g = new GlideRequestOptions().a(g).w0();
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> onlyFromCache() {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).x0();
    } else {
      g = new GlideRequestOptions().a(g).x0();
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> noHardwareConfig() {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).y0();
    } else {
      g = new GlideRequestOptions().a(g).y0();
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transformBitmap(@NonNull Transformation<Bitmap> p0) {
    // A single Bitmap transformation goes to A0. transforms further down takes several at once
    // through f1.
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).A0(p0);
    } else {
      g = new GlideRequestOptions().a(g).A0(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public <T> GlideRequest<TranscodeType> transformFor(@NonNull Class<T> p0, @NonNull Transformation<T> p1) {
    // Class<T> and Transformation<T> share one type parameter, so the compiler only accepts a
    // transformation that matches the given resource class.
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).C0(p0, p1);
    } else {
      g = new GlideRequestOptions().a(g).C0(p0, p1);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> overrideSquare(int p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).D0(p0);
    } else {
      g = new GlideRequestOptions().a(g).D0(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> overrideSize(int p0,
                                                  int p1) {
    // The two ints are handed to E0 in the order received. overrideSquare passes a single int to
    // D0 instead.
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).E0(p0, p1);
    } else {
      g = new GlideRequestOptions().a(g).E0(p0, p1);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholderResource(@DrawableRes int p0) {
    // The drawable resource id goes to H0. placeholderDrawable below takes a Drawable, which may
    // be null, and passes it to I0.
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).H0(p0);
    } else {
      g = new GlideRequestOptions().a(g).H0(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholderDrawable(@Nullable Drawable p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).I0(p0);
    } else {
      g = new GlideRequestOptions().a(g).I0(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> priorityLevel(@NonNull Priority p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).L0(p0);
    } else {
      g = new GlideRequestOptions().a(g).L0(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public <T> GlideRequest<TranscodeType> setOption(@NonNull Option<T> p0, @NonNull T p1) {
    // The value p1 must match the option's type T, which the compiler checks through the shared
    // type parameter.
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).Q0(p0, p1);
    } else {
      g = new GlideRequestOptions().a(g).Q0(p0, p1);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> setSignatureKey(@NonNull Key p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).R0(p0);
    } else {
      g = new GlideRequestOptions().a(g).R0(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float p0) {
    // p0 is annotated for 0.0 to 1.0. Nothing here checks the range, so a value such as 1.5
    // reaches T0 unchanged.
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).T0(p0);
    } else {
      g = new GlideRequestOptions().a(g).T0(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useAnimationPool(boolean p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).V0(p0);
    } else {
      g = new GlideRequestOptions().a(g).V0(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> setTheme(@Nullable Resources.Theme p0) {
    // The theme may be null per its annotation and is forwarded to X0 as is.
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).X0(p0);
    } else {
      g = new GlideRequestOptions().a(g).X0(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> S(float p0) {
    // Forwards the float to the superclass and casts the result back so chaining continues on a
    // GlideRequest.
    return (GlideRequest<TranscodeType>) super.S(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> T(@Nullable RequestBuilder<TranscodeType> p0) {
    // The nested builder must share this request's TranscodeType.
    return (GlideRequest<TranscodeType>) super.T(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> b(@Nullable RequestListener<TranscodeType> p0) {
    // b and C both take a RequestListener. Each forwards to its own superclass method of the same
    // name.
    return (GlideRequest<TranscodeType>) super.b(p0);
  }

  @NonNull
  @CheckResult
  @Override
  @SafeVarargs
  public final GlideRequest<TranscodeType> U(@Nullable RequestBuilder<TranscodeType>... p0) {
    // @SafeVarargs is only allowed on methods that cannot be overridden, which is why this
    // override is final. Subclasses of GlideRequest cannot redefine it.
    return (GlideRequest<TranscodeType>) super.U(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> h(@NonNull RequestOptions p0) {
    // The options go straight to the superclass here. Unlike the setters, this method does not
    // wrap them in a GlideRequestOptions.
    return (GlideRequest<TranscodeType>) super.h(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> setRetries(@IntRange(from = 0) int p0) {
    if (u() instanceof GlideRequestOptions) {
      // p0 is annotated as non-negative. A negative count is not rejected here and reaches Y0 as
      // given.
      g = ((GlideRequestOptions) u()).Y0(p0);
    } else {
      g = new GlideRequestOptions().a(g).Y0(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> cropCenter() {
    if (u() instanceof GlideRequestOptions) {
      // d, f and h take no argument and replace g with their result, exactly like the other
      // setters.
      g = ((GlideRequestOptions) u()).d();
    } else {
      g = new GlideRequestOptions().a(g).d();
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> circleCropTransform(@NonNull Transformation<Bitmap> p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).a1(p0);
    } else {
      g = new GlideRequestOptions().a(g).a1(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> cropFit() {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).f();
    } else {
      g = new GlideRequestOptions().a(g).f();
    }

    return this;
  }

  @NonNull
  @CheckResult
  public <T> GlideRequest<TranscodeType> transformAs(@NonNull Class<T> p0,
                                                     @NonNull Transformation<T> p1) {
    if (u() instanceof GlideRequestOptions) {
      // Has the same signature shape as transformFor, but calls d1 instead of C0.
      g = ((GlideRequestOptions) u()).d1(p0, p1);
    } else {
      g = new GlideRequestOptions().a(g).d1(p0, p1);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> cropInside() {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).h();
    } else {
      g = new GlideRequestOptions().a(g).h();
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... p0) {
    // Transformation<Bitmap> is not a reifiable type and this method is not @SafeVarargs. Because
    // of that, every call site gets an unchecked generic array creation warning.
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).f1(p0);
    } else {
      g = new GlideRequestOptions().a(g).f1(p0);
    }

    return this;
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
  public GlideRequest<TranscodeType> V(@NonNull TransitionOptions<?, ? super TranscodeType> p0) {
    // Because of the ? super TranscodeType bound, transition options written for a supertype of
    // the transcode type are accepted too.
    return (GlideRequest<TranscodeType>) super.V(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> decodeType(@NonNull Class<?> p0) {
    if (u() instanceof GlideRequestOptions) {
      // The Class<?> argument is unbounded, so any class can be passed to l without a compile-time
      // check.
      g = ((GlideRequestOptions) u()).l(p0);
    } else {
      g = new GlideRequestOptions().a(g).l(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> skipCache(boolean p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).g1(p0);
    } else {
      g = new GlideRequestOptions().a(g).g1(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> noTransform() {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).n();
    } else {
      g = new GlideRequestOptions().a(g).n();
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> disallowHardware(boolean p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).h1(p0);
    } else {
      g = new GlideRequestOptions().a(g).h1(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy p0) {
    // The DiskCacheStrategy must be non-null per its annotation and is passed to o unchanged.
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).o(p0);
    } else {
      g = new GlideRequestOptions().a(g).o(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> cropCircle() {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).q();
    } else {
      g = new GlideRequestOptions().a(g).q();
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> noMemoryCache() {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).r();
    } else {
      g = new GlideRequestOptions().a(g).r();
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> downsampleTo(@NonNull DownsampleStrategy p0) {
    if (u() instanceof GlideRequestOptions) {
      // The DownsampleStrategy goes to s. Its effect is decided there, not here.
      g = ((GlideRequestOptions) u()).s(p0);
    } else {
      g = new GlideRequestOptions().a(g).s(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeAs(@NonNull Bitmap.CompressFormat p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).u(p0);
    } else {
      g = new GlideRequestOptions().a(g).u(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int p0) {
    if (u() instanceof GlideRequestOptions) {
      // The quality is annotated for 0 to 100. Nothing here clamps it, so for example 150 reaches
      // w unchanged.
      g = ((GlideRequestOptions) u()).w(p0);
    } else {
      g = new GlideRequestOptions().a(g).w(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> errorResource(@DrawableRes int p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).y(p0);
    } else {
      g = new GlideRequestOptions().a(g).y(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> errorDrawable(@Nullable Drawable p0) {
    // Both errorDrawable and fallbackDrawable accept null per their annotations and forward it
    // untouched.
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).z(p0);
    } else {
      g = new GlideRequestOptions().a(g).z(p0);
    }

    return this;
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> s(@Nullable RequestBuilder<TranscodeType> p0) {
    // Unlike its neighbours this override has no @CheckResult, so ignoring its return value draws
    // no lint warning.
    return (GlideRequest<TranscodeType>) super.s(p0);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallbackResource(@DrawableRes int p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).C(p0);
    } else {
      g = new GlideRequestOptions().a(g).C(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallbackDrawable(@Nullable Drawable p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).D(p0);
    } else {
      g = new GlideRequestOptions().a(g).D(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> noFallback() {
    if (u() instanceof GlideRequestOptions) {
      // The no-argument E replaces g, just as the other parameterless setters do.
      g = ((GlideRequestOptions) u()).E();
    } else {
      g = new GlideRequestOptions().a(g).E();
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> decodeFormat(@NonNull DecodeFormat p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).G(p0);
    } else {
      g = new GlideRequestOptions().a(g).G(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> frameTimeMicros(@IntRange(from = 0) long p0) {
    if (u() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) u()).I(p0);
    } else {
      g = new GlideRequestOptions().a(g).I(p0);
    }

    return this;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> t() {
    // Wraps this builder in a new File request through the copying constructor, then applies
    // RequestBuilder.q through the overridden h. The File-typed builder is returned, not this one.
    return new GlideRequest<File>(File.class, this).h(RequestBuilder.q);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> C(@Nullable RequestListener<TranscodeType> p0) {
    // Forwards the listener and casts back. See b above for the other listener entry point.
    return (GlideRequest<TranscodeType>) super.C(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> l(@Nullable Bitmap p0) {
    // The model setters l, g, d and f each accept null per their annotations and only cast what
    // the superclass returns.
    return (GlideRequest<TranscodeType>) super.l(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> g(@Nullable Drawable p0) {
    return (GlideRequest<TranscodeType>) super.g(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> d(@Nullable Uri p0) {
    return (GlideRequest<TranscodeType>) super.d(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> f(@Nullable File p0) {
    return (GlideRequest<TranscodeType>) super.f(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> p(@Nullable @RawRes @DrawableRes Integer p0) {
    // The Integer may be a raw or drawable resource id, or null. It is boxed, so callers can pass
    // null.
    return (GlideRequest<TranscodeType>) super.p(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> o(@Nullable Object p0) {
    // Accepts any model object and leaves all interpretation of it to the superclass.
    return (GlideRequest<TranscodeType>) super.o(p0);
  }
}
