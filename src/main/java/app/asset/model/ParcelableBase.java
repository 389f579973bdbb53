/*
 * Supplies describeContents returning 0, meaning no file descriptors, to each parcelable model.
 */
package app.asset.model;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {

  @Override public int describeContents() {
    return 0;
  }
}
