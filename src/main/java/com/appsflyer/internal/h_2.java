// A compiler-outlined helper (under the package name the callers use): starts the activity of the given class.
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;

public final class h_2 {
    public static void b(Context context, Class<?> activityClass) {
        // Callers pass an activity context, since this intent carries no new-task flag.
        context.startActivity(new Intent(context, activityClass));
    }
}
