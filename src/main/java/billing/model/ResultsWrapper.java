/*
 * Top-level response of getTransactionList: the page of transactions sits under the results key
 * and is null when that key is missing.
 */
package billing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultsWrapper {
    @SerializedName("results")
    @Expose
    public PageList results;

    public PageList getResults() {
        return this.results;
    }

    public void setResults(PageList pageList) {
        this.results = pageList;
    }
}
