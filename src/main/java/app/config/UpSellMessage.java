/*
 * Text bundle of heading, description, CTA and skip labels, plus a nested FireTvUpSell; every
 * field is null until assigned.
 */
package app.config;

public class UpSellMessage {

    public String CTAText;
    public String description;
    /**
     * Nested object with its own heading and cancelText, separate from the heading here.
     */
    public FireTvUpSell firetvUpSell;
    public String heading;
    public String skipText;

    public String getCTAText() {
        return CTAText;
    }

    public String getDescription() {
        return description;
    }

    public FireTvUpSell getFiretvUpSell() {
        return firetvUpSell;
    }

    public String getHeading() {
        return heading;
    }

    public String getSkipText() {
        return skipText;
    }
}
