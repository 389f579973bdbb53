package app.glide.helpers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The app's entry point to Glide's generated API (Glide's GlideApp, written by hand in the form the
 * annotation processor produces). Request managers it hands out are GlideRequests, built by the
 * generated request manager factory.
 */
public final class GlideProvider {
  private GlideProvider() {
  }

  /**
   * @see Glide#get(Context)
   */
  @NonNull
  public static Glide getRequestManager(@NonNull Context context) {
    return Glide.get(context);
  }

  /**
   * @see Glide#with(Context)
   */
  @NonNull
  public static GlideRequests withContext(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
