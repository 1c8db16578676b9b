/*
 * Closes a waiting dialog and, when the result succeeded with at least two values, opens the blog
 * screen for them.
 */
package app.callbacks4;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.activity.CommonBlogActivity;
import com.belrito.base.activity.BelritoBaseActivity;

public final class BlogOpenRunnable implements Runnable {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final Object[] args;

    @Override
    public void run() {
        BelritoBaseActivity activity2 = this.activity;
        AlertDialog alertDialog = this.dialog;
        boolean success2 = this.success;
        Object[] args2 = this.args;
        // The dialog is dismissed first in every case, so it closes on failure too.
        alertDialog.dismiss();
        // args[0] is passed as blogId and args[1] as blogName, each cast to String. With null
        // args, fewer than two values or a failed result, only the dialog closes.
        if (success2 && args2 != null && args2.length > 1) {
            Intent intent = new Intent(activity2, CommonBlogActivity.class);
            intent.putExtra("blogId", (String) args2[0]);
            intent.putExtra("blogName", (String) args2[1]);
            activity2.startActivity(intent);
        }
    }

    public BlogOpenRunnable(BelritoBaseActivity belritoBaseActivity, AlertDialog alertDialog, boolean success, Object[] args) {
        this.activity = belritoBaseActivity;
        this.dialog = alertDialog;
        this.success = success;
        this.args = args;
    }
}
