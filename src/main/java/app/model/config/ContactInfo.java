/*
 * Holds three contact strings from configuration and lets them travel between Android components
 * as a Parcelable. The constructor reads the strings in the same order that writeToParcel writes
 * them: faq, support, contentComplaints. CREATOR rebuilds instances through that constructor.
 */
package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class ContactInfo extends ParcelableBase
{
  public String  faq;
  public String  support;
  public String  contentComplaints;

  public ContactInfo(Parcel in)
  {
    faq = in.readString();
    support = in.readString();
    contentComplaints = in.readString();
  }

  // NOTE -  C R E A T O R    for rebuilding parcelable
  public static final Parcelable.Creator<ContactInfo> CREATOR =
      new Parcelable.Creator<ContactInfo>()
      {
        @Override
        public ContactInfo createFromParcel(Parcel in)
        {
          return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size)
        {
          return new ContactInfo[size];
        }
      };

  public String getContentComplaints()
  {
    return contentComplaints;
  }

  public String getFaq()
  {
    return faq;
  }

  public String getSupport()
  {
    return support;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // The write order must match the read order in the constructor. Swapping two lines would
    // silently swap those values on the receiving side.
    dest.writeString(faq);
    dest.writeString(support);
    dest.writeString(contentComplaints);
  }
}
