package app.capabilities;

public interface CapabilityExtras {

    /**
     * The partner ID identifying the application to the Fire TV launcher.
     */
    String PARTNER_ID = "YOUR_PARTNER_ID";

    /**
     * The display name under which the application is shown.
     */
    String DISPLAY_NAME = "StreamBox";

}
