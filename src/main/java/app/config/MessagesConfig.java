/*
 * Groups a notification ExpiryMessages and an upSell UpSellMessage, and either may be null.
 */
package app.config;

public class MessagesConfig {

    public ExpiryMessages notification;
    public UpSellMessage upSell;

    public ExpiryMessages getNotification() {
        return notification;
    }

    public UpSellMessage getUpSell() {
        return upSell;
    }
}
