package app.marker;

import androidx.annotation.RestrictTo;

/**
 * Marker type restricted to use within the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LibraryScope {
}
