/*
 * Groups three string lists, playable, nonPlayable and live, for passing as a Parcelable.
 * writeToParcel writes the lists in that order and the Parcel constructor reads them back in the
 * same order. A null list written with writeStringList reads back as null from
 * createStringArrayList.
 */
package app.asset.model;

import android.os.Parcel;

import java.util.List;

public class PlayableLists extends ParcelableBase {

  public List<String> playable;
  public List<String> nonPlayable;
  public List<String> live;

  public PlayableLists(Parcel in) {
    playable = in.createStringArrayList();
    nonPlayable = in.createStringArrayList();
    live = in.createStringArrayList();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeStringList(playable);
    dest.writeStringList(nonPlayable);
    dest.writeStringList(live);
  }

  public static final Creator<PlayableLists> CREATOR = new Creator<PlayableLists>() {
    @Override public PlayableLists createFromParcel(Parcel in) {
      return new PlayableLists(in);
    }

    @Override public PlayableLists[] newArray(int size) {
      return new PlayableLists[size];
    }
  };

  public List<String> getLive() {
    return live;
  }

  public List<String> getNonPlayable() {
    return nonPlayable;
  }

  public List<String> getPlayable() {
    return playable;
  }
}
