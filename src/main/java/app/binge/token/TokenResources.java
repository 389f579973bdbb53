/*
 * Holds hard-coded integer string-resource IDs; BingeTokenProvider passes them to
 * Context.getString to build its error messages and exception texts, so each must match a string
 * in the app's resources.
 */
package app.binge.token;

/**
 * Access ID for the String resources used in module.
 *
 */
public final class TokenResources {

    public static final class StringRes {


        public static final int app_name = 2131886176;

        public static final int error_token_not_found = 2131886267;

        public static final int error_context_null = 2131886258;

        public static final int error_package_not_found = 2131886264;
        public static final int error_application_not_found = 2131886257;


        public static final int error_listener_null = 2131886263;

    }


}
