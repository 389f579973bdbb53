package app.tv.core.ui.widgets.watchnext;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Dialog types of the sign-out prompt (VTSignOutFragment): 6 sign out, 7 clear watch history,
 * 8 log in to mark favourites.
 */
public final class SignOutDialogType {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({6, 7, 8})
    public @interface Type {
    }
}
