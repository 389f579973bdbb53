/*
 * Extends RequestManager so that every request it hands out is typed as a GlideRequest, and so
 * that options it stores go through GlideRequestOptions. The method s builds each request from the
 * fields a and b and this manager. The remaining overrides call the superclass and cast, which
 * holds only when the superclass returns builders of that kind. The method T wraps any plain
 * RequestOptions before passing it up, while r and S return this manager's own type so calls can
 * be chained.
 */
package app.glide.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c.b.CheckResult;
import c.b.DrawableRes;
import c.b.NonNull;
import c.b.Nullable;
import c.b.RawRes;

import e.d.a.Glide;
import e.d.a.RequestManager;
import e.d.a.r.m.g.GifDrawable;
import e.d.a.s.Lifecycle;
import e.d.a.s.RequestManagerTreeNode;
import e.d.a.v.RequestOptions;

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
  public void T(@NonNull RequestOptions p0) {
    // An options object that is already a GlideRequestOptions goes up as is. Otherwise a new
    // GlideRequestOptions is seeded with a(p0) and passed instead of p0.
    if (p0 instanceof GlideRequestOptions) {
      super.T(p0);
    } else {
      super.T(new GlideRequestOptions().a(p0));
    }
  }

  @Override
  @NonNull
  public GlideRequests r(@NonNull RequestOptions p0) {
    // Casts the superclass result to GlideRequests so a chain of manager calls keeps this type.
    return (GlideRequests) super.r(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequest<ResourceType> s(@NonNull Class<ResourceType> p0) {
    // Passes the fields a and b along with this manager. GlideRequest's first constructor receives
    // them as its glide and context arguments.
    return new GlideRequest<ResourceType>(a, this, p0, b);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> t() {
    // This cast and the ones below succeed only when the superclass returns a GlideRequest, such
    // as one created by s above.
    return (GlideRequest<Bitmap>) super.t();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> u() {
    return (GlideRequest<Drawable>) super.u();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> v() {
    return (GlideRequest<File>) super.v();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<GifDrawable> w() {
    return (GlideRequest<GifDrawable>) super.w();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> z(@Nullable Object p0) {
    // The model p0 may be null per its annotation, and the result is typed as a File request.
    return (GlideRequest<File>) super.z(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> A() {
    return (GlideRequest<File>) super.A();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> l(@Nullable Bitmap p0) {
    return (GlideRequest<Drawable>) super.l(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> g(@Nullable Drawable p0) {
    return (GlideRequest<Drawable>) super.g(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> d(@Nullable Uri p0) {
    return (GlideRequest<Drawable>) super.d(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> f(@Nullable File p0) {
    return (GlideRequest<Drawable>) super.f(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> p(@Nullable @RawRes @DrawableRes Integer p0) {
    return (GlideRequest<Drawable>) super.p(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> o(@Nullable Object p0) {
    return (GlideRequest<Drawable>) super.o(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> a(@Nullable String p0) {
    // The string model is forwarded unchanged, and the result is cast to a Drawable request.
    return (GlideRequest<Drawable>) super.a(p0);
  }

  @Deprecated
  @CheckResult
  @Override
  public GlideRequest<Drawable> c(@Nullable URL p0) {
    return (GlideRequest<Drawable>) super.c(p0);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> e(@Nullable byte[] p0) {
    return (GlideRequest<Drawable>) super.e(p0);
  }

  @NonNull
  @Override
  public GlideRequests S(@NonNull RequestOptions p0) {
    // Like r, this returns GlideRequests so the call can be chained.
    return (GlideRequests) super.S(p0);
  }
}
