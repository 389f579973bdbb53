/*
 * Extends ArrayObjectAdapter with a rail's layout, tray name, tray position, tray id, caption and video URL. Every
 * constructor hands setPresenterSelector a GridRequest built from the layout. addItems passes non-empty lists to addAll,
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

    public String layout;
    public String trayName;
    /**
     * Stays -1 unless one of the constructors taking an index sets it.
     */
    public int trayPosition = -1;
    public String caption;
    public String trayId;
    public String videoUrl;

    public RailContent(String layout, SubscribeListener subscribeListener) {
        this.layout = layout;
        setPresenterSelector(new GridRequest(layout, subscribeListener));
    }

    public RailContent(String layout) {
        this.layout = layout;
        setPresenterSelector(new GridRequest(layout, null));
    }

    public RailContent(String layout, String trayName, int trayPosition, String trayId) {
        this(layout);
        this.layout = layout;
        this.trayName = trayName;
        this.trayPosition = trayPosition;
        this.trayId = trayId;
    }

    /**
     * Chains to the listener constructor so the GridRequest carries subscribeListener; the
     * remaining field assignments follow it.
     */
    public RailContent(String layout, String trayName, int trayPosition, String trayId, SubscribeListener subscribeListener) {
        this(layout, subscribeListener);
        this.trayName = trayName;
        this.trayPosition = trayPosition;
        this.trayId = trayId;
    }

    /**
     * The only constructor that calls setHasStableIds(true) and passes isCompact to GridRequest; it sets no
     * listener and leaves trayId null.
     */
    public RailContent(String layout, String trayName, int trayPosition, boolean isCompact) {
        this.layout = layout;
        this.trayName = trayName;
        this.trayPosition = trayPosition;
        setHasStableIds(true);
        setPresenterSelector(new GridRequest(layout, null, isCompact));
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
        return trayId;
    }

    public String getTitle() {
        return layout;
    }

    public String getSubtitle() {
        return trayName;
    }



    public int getSelectedIndex() {
        return trayPosition;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTitle(String layout) {
        this.layout = layout;
    }

    /**
     * The rail's layout type: the layout given to the constructor unless setLayoutType replaced it.
     */
    public String layoutType;

    public String getLayoutType() {
        return layoutType != null ? layoutType : layout;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public String getRailType() {
        return layout;
    }

    public String getTrayName() {
        return trayName;
    }

    public String getTrayId() {
        return trayId;
    }

    public int getPosition() {
        return trayPosition;
    }

    public int getTrayNumber() {
        return trayPosition;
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
        return layout;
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
        return trayName;
    }

    /**
     * The tray's id, as recorded for analytics.
     */
    public String getRegion() {
        return trayId;
    }
}
