/*
 * Extends ArrayObjectAdapter with a rail's title, subtitle, selected index, tooltip, caption and video URL. Every
 * constructor hands setPresenterSelector a GridRequest built from the title. addItems passes non-empty lists to addAll,
 * both getters read unmodifiableList, and getTabItems drops anything that is not an Asset.
 */
package app.browse;

import androidx.leanback.widget.ArrayObjectAdapter;

import analytics.GridRequest;

import app.asset.model.Asset;
import app.listener.SubscribeListener;

import java.util.ArrayList;
import java.util.List;

public class RailContent extends ArrayObjectAdapter {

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
        setPresenterSelector(new GridRequest(title, subscribeListener));
    }

    public RailContent(String title) {
        this.title = title;
        setPresenterSelector(new GridRequest(title, null));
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
     * The only constructor that calls setHasStableIds(true) and passes isCompact to GridRequest; it sets no
     * listener and leaves tooltip null.
     */
    public RailContent(String title, String subtitle, int selectedIndex, boolean isCompact) {
        this.title = title;
        this.subtitle = subtitle;
        this.selectedIndex = selectedIndex;
        setHasStableIds(true);
        setPresenterSelector(new GridRequest(title, null, isCompact));
    }

    /**
     * A null or empty list is ignored, so addAll is never called with nothing to add.
     */
    public void addItems(List<?> list) {
        if (list != null && !list.isEmpty()) {
            addAll(size(), list);
        }
    }

    public List<Asset> getTabItems() {
        List items = unmodifiableList();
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
     * Returns unmodifiableList() without filtering, so unlike getTabItems this list is not checked for Asset
     * elements.
     */
    public List<Asset> getItems() {
        return unmodifiableList();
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

    public List<Asset> getAssetList() {
        return getTabItems();
    }

    public void setItems(List<Asset> assets) {
        setAssets(assets);
    }

    public void setCards(List<Asset> cards) {
        setAssets(cards);
    }

    public List<Asset> getCards() {
        return getTabItems();
    }

    /**
     * The layout the rail was made with (first constructor argument).
     */
    public String getLayout() {
        return title;
    }

    /**
     * The rail's own type ("SeasonsRow", "SeasonsButton", "SeasonsGrid", "ViewAllGrid"...), set by
     * setTag/setDisplayType/setLayoutType; null if none was set.
     */
    public String getGridLayout() {
        return layoutType;
    }

    public void setTag(String tag) {
        setLayoutType(tag);
    }

    public void setDisplayType(String displayType) {
        setLayoutType(displayType);
    }

    public String apiUrl;

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * The tray's title, as recorded for analytics.
     */
    public String getFingerprint() {
        return subtitle;
    }

    /**
     * The tray's id, as recorded for analytics.
     */
    public String getRegion() {
        return tooltip;
    }
}
