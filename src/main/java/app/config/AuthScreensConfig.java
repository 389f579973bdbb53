/*
 * Wraps one nullable PasswordScreen value, reachable as a public field or through a getter and
 * setter pair.
 */
package app.config;

public final class AuthScreensConfig {

    /**
     * May be null, so callers check before reading title or text.
     */
    @org.jetbrains.annotations.Nullable
    public PasswordScreen passwordScreenConfig;

    @org.jetbrains.annotations.Nullable
    public final PasswordScreen getPasswordScreenConfig() {
        return passwordScreenConfig;
    }

    public final void setPasswordScreenConfig(@org.jetbrains.annotations.Nullable PasswordScreen passwordScreenConfig) {
        this.passwordScreenConfig = passwordScreenConfig;
    }
}
