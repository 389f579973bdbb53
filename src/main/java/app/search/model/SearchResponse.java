/*
 * Gson model of a search reply: "hits" maps to assetList, "nbPages" and "nbHits" to totalPages and
 * totalCount, and hitsPerPage, page and params bind by field name.
 */
package app.search.model;

import com.google.gson.annotations.SerializedName;

import app.asset.model.Asset;

import java.util.List;

public class SearchResponse {

    @SerializedName("hits")
    public List<Asset> assetList;

    public int hitsPerPage;

    public int page;
    @SerializedName("nbPages")
    public long totalPages;

    @SerializedName("nbHits")
    public long totalCount;

    public String params;


    public List<Asset> getAssetList() {
        return assetList;
    }

    public int getHitsPerPage() {
        return hitsPerPage;
    }

    public int getPage() {
        return page;
    }

    public String getParams() {
        return params;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public long getTotalPages() {
        return totalPages;
    }

    /**
     * The only setter; SearchPresenterImpl uses it to replace the hit list with its first ten
     * entries.
     */
    public void setAssetList(List<Asset> assetList) {
        this.assetList = assetList;
    }
}
