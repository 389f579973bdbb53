/*
 * Wraps a single asset identifier, set once through the constructor.
 */
package account.model;

public class AssetRequest {

    public String assetId;

    public AssetRequest(String assetId) {
        this.assetId = assetId;
    }
}
