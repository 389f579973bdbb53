package app.config;

public final class PasswordScreen {

    @l.c.a.d_2
    public String text;

    @l.c.a.d_2
    public String title;

    @l.c.a.d_2
    public final String getText() {
        return text;
    }

    @l.c.a.d_2
    public final String getTitle() {
        return title;
    }

    public final void setText(@l.c.a.d_2 String text) {
        this.text = text;
    }

    public final void setTitle(@l.c.a.d_2 String title) {
        this.title = title;
    }

}
