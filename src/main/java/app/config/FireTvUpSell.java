/*
 * Carries two text values, a heading and a cancel label, with getters and setters; both stay null
 * until set.
 */
package app.config;

public class FireTvUpSell {

    public String cancelText;
    public String heading;

    public String getCancelText() {
        return cancelText;
    }

    public String getHeading() {
        return heading;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }
}
