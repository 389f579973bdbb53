/*
 * Wraps a single Asset so it can travel as an event object.
 */
package app.event.model;

import app.asset.model.Asset;

public class EventAssetHolder {

    public Asset asset;

    public EventAssetHolder(Asset asset) {
        this.asset = asset;
    }

    public Asset getAsset() {
        return asset;
    }
}
