/*
 * Callbacks for an asset click, an asset gaining focus, and a subscribe-button press.
 */
package app.listener;

import app.asset.model.Asset;

public interface SubscribeListener {

    void onAssetClick(Asset asset);

    void onAssetFocused(Asset asset);
    void onSubscribeButtonClicked();
}
