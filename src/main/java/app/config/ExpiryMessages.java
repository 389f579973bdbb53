/*
 * Holds a single UpSellMessage in the expired field, null until assigned.
 */
package app.config;

public class ExpiryMessages {

    public UpSellMessage expired;

    public UpSellMessage getExpired() {
        return expired;
    }
}
