/*
 * One page of transactions, found inside ResultsWrapper.results. pageSize and total are plain ints
 * that default to 0 when their keys are absent.
 */
package billing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PageList {
    @SerializedName("pageSize")
    @Expose
    public int pageSize;
    @SerializedName("total")
    @Expose
    public int total;
    /**
     * Starts as null and stays null when the response has no list key, so callers must check it
     * before iterating.
     */
    @SerializedName("list")
    @Expose
    public ArrayList<Transaction> list = null;

    public ArrayList<Transaction> getList() {
        return this.list;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getTotal() {
        return this.total;
    }

    public void setList(ArrayList<Transaction> arrayList) {
        this.list = arrayList;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
