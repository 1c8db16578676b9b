/*
 * Empty class restricted to use within its library group.
 */
package app.config

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class LibraryScopeMarker
