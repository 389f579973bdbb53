package app.glide.helpers;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's generated request options type (Glide's GlideOptions, written by hand in the form the
 * annotation processor produces). GlideRequests stores every default option set as one of these.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (GlideRequestOptions) super.apply(options);
  }
}
