/*
 * Plain holder of a public string id with a getter.
 */
package app.analytics.events;

public class IdentifiedItem {
    public String id;

    public String getId() {
        return id;
    }
}
