// Stand-in for Play services' One Tap BeginSignInRequest (play-services-auth can't run under Robolectric):
// the ID-token options the request carries.
package com.google.android.gms.auth.api.identity;

public class BeginSignInRequest {
    GoogleIdTokenRequestOptions idTokenOptions = new GoogleIdTokenRequestOptions();

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final BeginSignInRequest request = new BeginSignInRequest();

        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            request.idTokenOptions = options;
            return this;
        }

        public BeginSignInRequest build() {
            return request;
        }
    }

    public static class GoogleIdTokenRequestOptions {
        boolean filterByAuthorizedAccounts;
        String serverClientId;

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private final GoogleIdTokenRequestOptions options = new GoogleIdTokenRequestOptions();

            /**
             * The flag is ignored in this stub, so the ID-token options always take effect, unlike
             * Play services, where options built with setSupported(false) are not requested.
             */
            public Builder setSupported(boolean supported) {
                return this;
            }

            public Builder setFilterByAuthorizedAccounts(boolean filter) {
                options.filterByAuthorizedAccounts = filter;
                return this;
            }

            public Builder setServerClientId(String serverClientId) {
                options.serverClientId = serverClientId;
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return options;
            }
        }
    }
}
