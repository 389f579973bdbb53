// Stand-in for the Algolia Android client's Query (library not served here): the query text and the
// search parameters that the app sets.
package com.algolia.search.saas;

import java.util.Arrays;
import java.util.List;

public class Query {

    private final String query;
    private List<String> attributesToRetrieve;
    private Integer page;

    public Query(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public Query setAttributesToRetrieve(String... attributes) {
        this.attributesToRetrieve = attributes != null ? Arrays.asList(attributes) : null;
        return this;
    }

    public List<String> getAttributesToRetrieve() {
        return attributesToRetrieve;
    }

    public Query setPage(Integer page) {
        this.page = page;
        return this;
    }

    public Integer getPage() {
        return page;
    }

    /** The query as URL parameters, as the service echoes it in "params". */
    String build(int page, int hitsPerPage) {
        StringBuilder params = new StringBuilder("query=").append(query != null ? query : "");
        params.append("&page=").append(page).append("&hitsPerPage=").append(hitsPerPage);
        if (attributesToRetrieve != null) {
            params.append("&attributesToRetrieve=").append(String.join(",", attributesToRetrieve));
        }
        return params.toString();
    }
}
