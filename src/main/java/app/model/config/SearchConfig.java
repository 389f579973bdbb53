/*
 * Holds search settings: an API key string, an index name and three int result limits. Gson fills
 * them, and they are parceled as two strings followed by three ints. The Parcel constructor reads
 * them in exactly that sequence, so each value must keep the same position on both sides.
 */
package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;

public class SearchConfig extends ParcelableBase {

    public static final Parcelable.Creator<SearchConfig> CREATOR = new Parcelable.Creator<SearchConfig>() {

        @Override
        public SearchConfig createFromParcel(Parcel source) {
            return new SearchConfig(source);
        }

        @Override
        public SearchConfig[] newArray(int size) {
            return new SearchConfig[size];
        }

    };
    /**
     * The JSON keys search_api_key and index fill searchApiKey and searchIndex. The three limits
     * use their own field names as keys and stay 0 if absent.
     */
    @SerializedName("search_api_key")
    public String searchApiKey;
    @SerializedName("index")
    public String searchIndex;
    public int maxSearchResult;
    public int maxPopularSearchResult;
    public int maxRecentSearch;

    public SearchConfig(Parcel source) {
        this.searchApiKey = source.readString();
        this.searchIndex = source.readString();
        this.maxSearchResult = source.readInt();
        this.maxPopularSearchResult = source.readInt();
        this.maxRecentSearch = source.readInt();
    }

    public int getMaxPopularSearchResult() {
        return this.maxPopularSearchResult;
    }

    public int getMaxRecentSearch() {
        return this.maxRecentSearch;
    }

    public int getMaxSearchResult() {
        return this.maxSearchResult;
    }

    public String getSearchApiKey() {
        return this.searchApiKey;
    }

    public String getSearchIndex() {
        return this.searchIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.searchApiKey);
        dest.writeString(this.searchIndex);
        dest.writeInt(this.maxSearchResult);
        dest.writeInt(this.maxPopularSearchResult);
        dest.writeInt(this.maxRecentSearch);
    }
}
