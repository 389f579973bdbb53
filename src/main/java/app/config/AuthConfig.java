/*
 * Holds one nullable ClientCredentials value, reachable both as a public field and through a plain
 * getter and setter.
 */
package app.config;

import app.model.config.ClientCredentials;

public final class AuthConfig {

    /**
     * Nullable, so readers get null when no keys were assigned.
     */
    @org.jetbrains.annotations.Nullable
    public ClientCredentials authCustomTokenSecretKeys;

    @org.jetbrains.annotations.Nullable
    public final ClientCredentials getAuthCustomTokenSecretKeys() {
        return authCustomTokenSecretKeys;
    }

    public final void setAuthCustomTokenSecretKeys(@org.jetbrains.annotations.Nullable ClientCredentials authCustomTokenSecretKeys) {
        this.authCustomTokenSecretKeys = authCustomTokenSecretKeys;
    }


}
