/*
 * Holds a nullable title and text pair, exposed as public fields and through getters and setters.
 */
package app.config;

public final class PasswordScreen {

    /**
     * Either string may be null on its own, regardless of the other.
     */
    @org.jetbrains.annotations.Nullable
    public String text;

    @org.jetbrains.annotations.Nullable
    public String title;

    @org.jetbrains.annotations.Nullable
    public final String getText() {
        return text;
    }

    @org.jetbrains.annotations.Nullable
    public final String getTitle() {
        return title;
    }

    public final void setText(@org.jetbrains.annotations.Nullable String text) {
        this.text = text;
    }

    public final void setTitle(@org.jetbrains.annotations.Nullable String title) {
        this.title = title;
    }

}
