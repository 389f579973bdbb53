/*
 * Holds one subscriber id in a public field.
 */
package app.auth.model;

public class SubscriberInfo {

    public String subscriberId;

    public SubscriberInfo(String subscriberId) {
        this.subscriberId = subscriberId;
    }
}
