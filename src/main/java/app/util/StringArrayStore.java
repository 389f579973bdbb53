/*
 * Process-wide holder for one string array, created lazily by the first getInstance call; every
 * caller shares the same array reference, which is null until setValues runs.
 */
package app.util;

public class StringArrayStore {

    public static StringArrayStore instance;
    public String[] values;

    public static synchronized StringArrayStore getInstance() {
        if (instance == null) {
            instance = new StringArrayStore();
        }
        return instance;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
