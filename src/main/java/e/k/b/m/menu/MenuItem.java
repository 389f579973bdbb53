/*
 * Describes one menu entry: its text fields, a nested list of entries of the same type, a Boolean
 * flag, two relative icon paths and two int drawable values. The icon getters build full URLs by
 * joining the configured base URL and a stored path. The entry can travel in a Parcel. Writing and
 * the parcel constructor use one fixed field order, and nested entries pass through the same
 * CREATOR recursively. A bit-mask constructor fills defaults and is what the no-argument
 * constructor uses.
 */
package e.k.b.m.menu;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.ConfigManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MenuItem implements Parcelable {
    /**
     * Android finds this field by its name to rebuild entries from a Parcel. The parcel
     * constructor also uses it to read subMenus.
     */
    public static final MenuItemCreator CREATOR = new MenuItemCreator(null);
    @Nullable
    public String id;

    @Nullable
    public String label;

    @Nullable
    public String menuType;

    @Nullable
    public String viewType;

    @Nullable
    public String title;

    @Nullable
    public String description;

    @Nullable
    public List<MenuItem> subMenus;

    @Nullable
    public String platformId;

    @Nullable
    public Boolean enabled;

    @Nullable
    public String activeIconUrl;

    @Nullable
    public String inactiveIconUrl;

    @Nullable
    public final String getActiveIconFullUrl() {
        // Both icon getters read the base URL on every call, so a change in configuration shows up
        // at once.
        String baseUrl = ConfigManager.getInstance().getBaseUrl(true);
        String iconUrl = null;
        // The getter returns null unless both the base and the path are non-empty. No separator is
        // added, so base "B/" with path "p.png" gives "B/p.png", and base "B" gives "Bp.png".
        if(!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(this.activeIconUrl)) {
            StringBuilder builder = new StringBuilder();
            // TextUtils.isEmpty is true for null, so inside this branch neither value can be null
            // and these checks never throw.
            if(baseUrl == null) {
                Intrinsics.throwNpe();
            }

            StringBuilder withBase = builder.append(baseUrl);
            if(this.activeIconUrl == null) {
                Intrinsics.throwNpe();
            }

            iconUrl = withBase.append(this.activeIconUrl).toString();
        }

        return iconUrl;
    }

    @Nullable
    public final String getInactiveIconFullUrl() {
        String baseUrl = ConfigManager.getInstance().getBaseUrl(true);
        String iconUrl = null;
        // Same rules as the active icon, applied to the inactive path.
        if(!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(this.inactiveIconUrl)) {
            StringBuilder builder = new StringBuilder();
            if(baseUrl == null) {
                Intrinsics.throwNpe();
            }

            StringBuilder withBase = builder.append(baseUrl);
            if(this.inactiveIconUrl == null) {
                Intrinsics.throwNpe();
            }

            iconUrl = withBase.append(this.inactiveIconUrl).toString();
        }

        return iconUrl;
    }

    /**
     * Plain ints that default to 0 through the no-argument constructor. They are parcelled after
     * all the other fields.
     */
    public int activeDrawable;
    public int inActiveDrwable;

    public final int getActiveDrawable() {
        return this.activeDrawable;
    }

    public final int getInActiveDrwable() {
        return this.inActiveDrwable;
    }

    public final void setActiveDrawable(int activeDrawable) {
        this.activeDrawable = activeDrawable;
    }

    public final void setInActiveDrwable(int inActiveDrwable) {
        this.inActiveDrwable = inActiveDrwable;
    }

    @Nullable
    public final String getActiveIconUrl() {
        return this.activeIconUrl;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final Boolean getEnabled() {
        return this.enabled;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getInactiveIconUrl() {
        return this.inactiveIconUrl;
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    @Nullable
    public final String getMenuType() {
        return this.menuType;
    }

    @Nullable
    public final String getPlatformId() {
        return this.platformId;
    }

    @Nullable
    public final List<MenuItem> getSubMenus() {
        return this.subMenus;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getViewType() {
        return this.viewType;
    }

    public final void setActiveIconUrl(@Nullable String activeIconUrl) {
        this.activeIconUrl = activeIconUrl;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setInactiveIconUrl(@Nullable String inactiveIconUrl) {
        this.inactiveIconUrl = inactiveIconUrl;
    }

    public final void setLabel(@Nullable String label) {
        this.label = label;
    }

    public final void setMenuType(@Nullable String menuType) {
        this.menuType = menuType;
    }

    public final void setPlatformId(@Nullable String platformId) {
        this.platformId = platformId;
    }

    public final void setSubMenus(@Nullable List<MenuItem> subMenus) {
        this.subMenus = subMenus;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setViewType(@Nullable String viewType) {
        this.viewType = viewType;
    }

    /**
     * Assigns every field exactly as given, with no checks or copies.
     */
    public MenuItem(@Nullable String id, @Nullable String label, @Nullable String menuType, @Nullable String viewType, @Nullable String title,
                    @Nullable String description, @Nullable List<MenuItem> subMenus, @Nullable String platformId,
                    @Nullable Boolean enabled, @Nullable String activeIconUrl, @Nullable String inactiveIconUrl,
                    int activeDrawable, int inActiveDrwable) {
        this.id = id;
        this.label = label;
        this.menuType = menuType;
        this.viewType = viewType;
        this.title = title;
        this.description = description;
        this.subMenus = subMenus;
        this.platformId = platformId;
        this.enabled = enabled;
        this.activeIconUrl = activeIconUrl;
        this.inactiveIconUrl = inactiveIconUrl;
        this.activeDrawable = activeDrawable;
        this.inActiveDrwable = inActiveDrwable;
    }
    public MenuItem() {
        // 8191 is 2^13 − 1, so all thirteen mask bits are set and every argument becomes its
        // default: null for the eleven object fields and 0 for both ints.
        this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (List)null, (String)null, (Boolean)null, (String)null, (String)null, 0, 0, 8191, (DefaultConstructorMarker)null);
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public MenuItem(@Nullable String id, @Nullable String label, @Nullable String menuType, @Nullable String viewType, @Nullable String title, @Nullable String description, @Nullable List subMenus, @Nullable String platformId, @Nullable Boolean enabled, @Nullable String activeIconUrl, @Nullable String inactiveIconUrl, int activeDrawable, int inActiveDrwable, int mask, DefaultConstructorMarker marker) {
        // Example: a mask of 3 (bits 1 and 2) nulls id and label and keeps the other eleven
        // arguments. Bit 2048 zeroes activeDrawable.
        this((mask & 1) != 0 ? null : id,
                (mask & 2) != 0 ? null : label,
                (mask & 4) != 0 ? null : menuType,
                (mask & 8) != 0 ? null : viewType,
                (mask & 16) != 0 ? null : title,
                (mask & 32) != 0 ? null : description,
                (mask & 64) != 0 ? null : subMenus,
                (mask & 128) != 0 ? null : platformId,
                (mask & 256) != 0 ? null : enabled,
                (mask & 512) != 0 ? null : activeIconUrl,
                (mask & 1024) != 0 ? null : inactiveIconUrl,
                (mask & 2048) != 0 ? 0 : activeDrawable,
                (mask & 4096) != 0 ? 0 : inActiveDrwable);
    }

    public static final class MenuItemCreator implements Creator<MenuItem> {
        public MenuItemCreator() {}

        /**
         * The marker argument is ignored. This overload only exists so the CREATOR field can be
         * built with a null argument.
         */
        public MenuItemCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        @NotNull
        public MenuItem[] newArray(int size) {
            // The array holds only null slots, which the caller fills.
            return new MenuItem[size];
        }

        @Override
        @NotNull
        public MenuItem createFromParcel(@NotNull Parcel parcel) {
            // Rejects a null parcel with an exception before any read happens.
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new MenuItem(parcel);
        }
    }

    @Override
    public int describeContents() {
        // 0 means the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Parcel data is positional. This write order must match the read order in the parcel
        // constructor field for field, or every later field will be misread.
        parcel.writeString(this.id);
        parcel.writeString(this.label);
        parcel.writeString(this.menuType);
        parcel.writeString(this.viewType);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        // writeTypedList records an element count, with a null list marked as such, and then each
        // element through its own writeToParcel. Nested sub-menus are therefore written
        // recursively.
        parcel.writeTypedList(this.subMenus);
        parcel.writeString(this.platformId);
        // writeValue stores a type tag before the value, so a null Boolean comes back as null
        // instead of false.
        parcel.writeValue(this.enabled);
        parcel.writeString(this.activeIconUrl);
        parcel.writeString(this.inactiveIconUrl);
        parcel.writeInt(this.activeDrawable);
        parcel.writeInt(this.inActiveDrwable);
    }

    public MenuItem(@NotNull Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        this.id = parcel.readString();
        this.label = parcel.readString();
        this.menuType = parcel.readString();
        this.viewType = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();

        // Returns null when a null list was written. Otherwise it builds a new list through
        // CREATOR, recursing into each nested entry.
        this.subMenus = parcel.createTypedArrayList(MenuItem.CREATOR);
        this.platformId = parcel.readString();
        Object enabledValue = parcel.readValue(Boolean.TYPE.getClassLoader());
        // Any result that is not a Boolean, including null, is stored as null instead of failing
        // the cast.
        if(!(enabledValue instanceof Boolean)) {
            enabledValue = null;
        }

        this.enabled = (Boolean)enabledValue;
        this.activeIconUrl = parcel.readString();
        this.inactiveIconUrl = parcel.readString();
        this.activeDrawable = parcel.readInt();
        this.inActiveDrwable = parcel.readInt();
    }
}
