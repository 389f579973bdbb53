/*
 * Describes one content tray: its JSON-mapped identity, layout, API location, nested metadata and
 * lists of filter and sort options, plus tab and position fields without SerializedName
 * annotations that the setters below can fill. It is Parcelable: writeToParcel and the Parcel
 * constructor form a pair that must list the same fields in the same order, so a new field has to
 * go at the same position in both. getTrayType and getTraySubType read through to the nested
 * TrayMeta, and getApiPath returns only the part of the path up to the query string.
 */
package app.asset.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.regex.Pattern;

public class Tray extends ParcelableBase {
    public String tabLabel;
    public int trayPosition;
    /**
     * Not written by writeToParcel, so a Tray rebuilt from a Parcel has tabName null.
     */
    public String tabName;
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("trayId")
    public String trayId;
    @SerializedName("layout")
    public String layout;
    @SerializedName("description")
    public String description;
    @SerializedName("apiUrl")
    public String apiUrl;
    @SerializedName("apiPath")
    public String apiPath;
    @SerializedName("meta")
    public TrayMeta meta;
    @SerializedName("moreLayout")
    public String moreLayout;
    @SerializedName("tabId")
    public String tabId;
    @SerializedName("filters")
    public List<FilterItem> filters;
    @SerializedName("sorts")
    public List<SortOption> sorts;

    public Tray() {

    }

    public Tray(Parcel in) {
        id = in.readString();
        trayId = in.readString();
        layout = in.readString();
        title = in.readString();
        description = in.readString();
        apiUrl = in.readString();
        apiPath = in.readString();
        // counterpart of writeParcelable, which also writes the class name
        meta = in.readParcelable(TrayMeta.class.getClassLoader());
        moreLayout = in.readString();
        tabId = in.readString();
        tabLabel = in.readString();
        // Each list is rebuilt with its element type's CREATOR, matching the writeTypedList calls
        // in writeToParcel.
        filters = in.createTypedArrayList(FilterItem.CREATOR);
        sorts = in.createTypedArrayList(SortOption.CREATOR);
        trayPosition = in.readInt();
    }

    public static final Parcelable.Creator<Tray> CREATOR = new Parcelable.Creator<Tray>() {
        @Override
        public Tray createFromParcel(Parcel in) {
            return new Tray(in);
        }

        @Override
        public Tray[] newArray(int size) {
            return new Tray[size];
        }
    };

    /**
     * Cuts the query string off but keeps the question mark: for apiPath "a/b?x=1" the split
     * yields "a/b" and "x=1", and the method returns "a/b?". A null path or one without "?" is
     * returned unchanged.
     */
    public String getApiPath() {
        if (apiPath != null && apiPath.contains("?")) {
            // String.split takes a regular expression, where a bare ? is a quantifier with nothing
            // to repeat and would throw PatternSyntaxException, so the character is quoted to
            // match literally.
            String separator = Pattern.quote("?");
            String[] result = apiPath.split(separator);
            return result[0] + "?";
        }
        return apiPath;
    }

    public String getApiUrl() {
        return this.apiUrl;
    }

    public String getDescription() {
        return description;
    }

    public List<FilterItem> getFilters() {
        return this.filters;
    }

    public String getId() {
        return this.id;
    }

    public String getLayout() {
        return this.layout;
    }

    public TrayMeta getMeta() {
        return this.meta;
    }

    public String getMoreLayout() {
        return this.moreLayout;
    }

    public List<SortOption> getSorts() {
        return this.sorts;
    }

    public String getTabId() {
        return this.tabId;
    }

    public String getTabLabel() {
        return tabLabel;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTitle() {
        return title;
    }

    public String getTrayId() {
        return trayId;
    }

    public int getTrayPosition() {
        return trayPosition;
    }

    /**
     * Returns null when no metadata was parsed or unparceled, rather than failing on the missing
     * meta.
     */
    public String getTraySubType() {
        if (this.meta != null) {
            return this.meta.getTraySubType();
        } else {
            return null;
        }
    }

    public String getTrayType() {
        if (this.meta != null) {
            return this.meta.getTrayType();
        } else {
            return null;
        }
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setTabLabel(String tabLabel) {
        this.tabLabel = tabLabel;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrayPosition(int trayPosition) {
        this.trayPosition = trayPosition;
    }

    /**
     * The write order here defines the format the Parcel constructor reads; flags is passed on to
     * the nested meta.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(trayId);
        dest.writeString(layout);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(apiUrl);
        dest.writeString(apiPath);
        dest.writeParcelable(meta, flags);
        dest.writeString(moreLayout);
        dest.writeString(tabId);
        dest.writeString(tabLabel);
        dest.writeTypedList(filters);
        dest.writeTypedList(sorts);
        dest.writeInt(trayPosition);

    }
}
