/*
 * Extends f_2 with a rail's title, subtitle, selected index, tooltip, caption and video URL. Every
 * constructor hands r a GridRequest built from the title. addItems passes non-empty lists to y,
 * both getters read H, and getTabItems drops anything that is not an Asset.
 */
package app.browse;

import c.r.k.f_2;

import analytics.GridRequest;

import app.asset.model.Asset;
import app.listener.SubscribeListener;

import java.util.ArrayList;
import java.util.List;

public class RailContent extends f_2 {

    public String title;
    public String subtitle;
    /**
     * Stays -1 unless one of the constructors taking an index sets it.
     */
    public int selectedIndex = -1;
    public String caption;
    public String tooltip;
    public String videoUrl;

    public RailContent(String title, SubscribeListener subscribeListener) {
        this.title = title;
        r(new GridRequest(title, subscribeListener));
    }

    public RailContent(String title) {
        this.title = title;
        r(new GridRequest(title, null));
    }

    public RailContent(String title, String subtitle, int selectedIndex, String tooltip) {
        this(title);
        this.title = title;
        this.subtitle = subtitle;
        this.selectedIndex = selectedIndex;
        this.tooltip = tooltip;
    }

    /**
     * Chains to the listener constructor so the GridRequest carries subscribeListener; the
     * remaining field assignments follow it.
     */
    public RailContent(String title, String subtitle, int selectedIndex, String tooltip, SubscribeListener subscribeListener) {
        this(title, subscribeListener);
        this.subtitle = subtitle;
        this.selectedIndex = selectedIndex;
        this.tooltip = tooltip;
    }

    /**
     * The only constructor that calls q(true) and passes isCompact to GridRequest; it sets no
     * listener and leaves tooltip null.
     */
    public RailContent(String title, String subtitle, int selectedIndex, boolean isCompact) {
        this.title = title;
        this.subtitle = subtitle;
        this.selectedIndex = selectedIndex;
        q(true);
        r(new GridRequest(title, null, isCompact));
    }

    /**
     * A null or empty list is ignored, so y is never called with nothing to add.
     */
    public void addItems(List<?> list) {
        if (list != null && !list.isEmpty()) {
            y(s(), list);
        }
    }

    public List<Asset> getTabItems() {
        List items = H();
        List<Asset> tabItems = new ArrayList<>();
        // Keep only the Asset items
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof Asset) {
                Asset model = (Asset) obj;
                tabItems.add(model);
            }
        }
        return tabItems;
    }

    /**
     * Returns H() without filtering, so unlike getTabItems this list is not checked for Asset
     * elements.
     */
    public List<Asset> getItems() {
        return H();
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }



    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The rail's layout type: the layout given to the constructor unless setLayoutType replaced it.
     */
    public String layoutType;

    public String getLayoutType() {
        return layoutType != null ? layoutType : title;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public String getRailType() {
        return title;
    }

    public String getTrayName() {
        return subtitle;
    }

    public String getTrayId() {
        return tooltip;
    }

    public int getPosition() {
        return selectedIndex;
    }

    public int getTrayNumber() {
        return selectedIndex;
    }

    public List<Asset> getAssets() {
        return getTabItems();
    }

    public void setAssets(List<Asset> assets) {
        clear();
        addItems(assets);
    }

    public void setAssetList(List<Asset> assets) {
        setAssets(assets);
    }
}
