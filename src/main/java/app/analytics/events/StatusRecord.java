/*
 * Plain holder for a single public status string.
 */
package app.analytics.events;

public class StatusRecord {
    public String status;
}
