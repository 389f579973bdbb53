/*
 * Declares an empty class with no fields or methods.
 */
package app.billing.sdk.api;

public class BillingModule {
}
