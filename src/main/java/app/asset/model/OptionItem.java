/*
 * Holds one entry of an options list: display text, flags for selection, clickability and sort or
 * filter membership, and optional payloads such as a native value, key, video quality type or
 * track identifier. Each constructor fills only the fields for one kind of entry and leaves the
 * rest at false or null, so callers read back only what their constructor or the setters set.
 */
package app.asset.model;

import com.quanoza.voottv.player.model.VTVideoQualityType;

public class OptionItem {
    public boolean isSelected;
    public String text;
    public boolean isSortOption;
    public boolean isFilterOption;
    public String nativeVal;
    public String key;
    public boolean isNotClickable;
    public VTVideoQualityType videoQualityType;
    public String trackUniqueId;

    /**
     * Leaves every field at its default, false or null; callers then fill what they need through
     * the setters or the public fields.
     */
    public OptionItem() {
    }

    public OptionItem(String text, String nativeVal,
                      boolean isSelected, boolean isNotClickable) {
        this.isSelected = isSelected;
        this.text = text;
        this.nativeVal = nativeVal;
        this.isNotClickable = isNotClickable;
    }

    /**
     * Used for entries tied to a track; nativeVal, key and isNotClickable stay null or false.
     */
    public OptionItem(String text, boolean isSelected, String trackuniqueid) {
        this.text = text;
        this.isSelected = isSelected;
        trackUniqueId = trackuniqueid;
    }

    /**
     * Quality entries start unselected and clickable, since both flags keep their default false.
     */
    public OptionItem(String text, VTVideoQualityType videoQualityType) {
        this.text = text;
        this.videoQualityType = videoQualityType;
    }

    public boolean isNotClickable() {
        return isNotClickable;
    }

    public void setNotClickable(boolean notClickable) {
        isNotClickable = notClickable;
    }

    public String getNativeVal() {
        return nativeVal;
    }

    public void setNativeVal(String nativeVal) {
        this.nativeVal = nativeVal;
    }

    public boolean isSortOption() {
        return isSortOption;
    }

    public void setSortOption(boolean sortOption) {
        isSortOption = sortOption;
    }

    public boolean isFilterOption() {
        return isFilterOption;
    }

    public void setFilterOption(boolean filterOption) {
        isFilterOption = filterOption;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTrackUniqueId() {
        return trackUniqueId;
    }

    public VTVideoQualityType getVideoQualityType() {
        return videoQualityType;
    }
}
