package app.config;

public final class AuthScreensConfig {

    @l.c.a.d_2
    public PasswordScreen passwordScreenConfig;

    @l.c.a.d_2
    public final PasswordScreen getPasswordScreenConfig() {
        return passwordScreenConfig;
    }

    public final void setPasswordScreenConfig(@l.c.a.d_2 PasswordScreen passwordScreenConfig) {
        this.passwordScreenConfig = passwordScreenConfig;
    }
}
