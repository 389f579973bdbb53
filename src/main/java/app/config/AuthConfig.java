package app.config;

import app.model.config.ClientCredentials;

public final class AuthConfig {

    @l.c.a.d_2
    public ClientCredentials authCustomTokenSecretKeys;

    @l.c.a.d_2
    public final ClientCredentials getAuthCustomTokenSecretKeys() {
        return authCustomTokenSecretKeys;
    }

    public final void setAuthCustomTokenSecretKeys(@l.c.a.d_2 ClientCredentials authCustomTokenSecretKeys) {
        this.authCustomTokenSecretKeys = authCustomTokenSecretKeys;
    }


}
