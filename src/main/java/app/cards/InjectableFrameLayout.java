/*
 * A FrameLayout that injects dataSource from the application component in its constructor, so the
 * field is already set by the time a subclass constructor body runs.
 */
package app.cards;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.quanoza.voottv.VootTVApplication;

import app.event.EventSource;

import javax.inject.Inject;

public class InjectableFrameLayout extends FrameLayout {

    @Inject
    public EventSource dataSource;

    public InjectableFrameLayout(@NonNull Context context) {
        super(context);
        VootTVApplication.getInstance().getAppComponent().injectFrameLayout(this);
    }
}
