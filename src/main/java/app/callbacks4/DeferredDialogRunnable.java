/*
 * Runs one of two jobs, and the constructor used decides which by setting kind. Kind 0 closes a
 * progress dialog and, on success, opens the blog article whose id is the first result. Kind 1
 * fills a blog list fragment's recycler view with either the loaded items or a fallback list.
 */
package app.callbacks4;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.BlogListTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DeferredDialogRunnable implements Runnable {

    /**
     * Only the constructors set this: 0 for the activity form and 1 for the BlogListTask form. run
     * treats any non-zero value as the list form.
     */
    public final int kind;

    /**
     * owner and payload hold different types for each kind, and run casts them to match.
     */
    public final Object owner;
    public final Object payload;
    public final boolean flag;
    public final Object[] args;

public DeferredDialogRunnable(BelritoBaseActivity belritoBaseActivity, AlertDialog alertDialog, boolean success, Object[] results) {
        this.kind = 0;
        this.owner = belritoBaseActivity;
        this.payload = alertDialog;
        this.flag = success;
        this.args = results;
    }

public DeferredDialogRunnable(BlogListTask task, boolean success, Object[] results, ArrayList arrayList) {
        this.kind = 1;
        this.owner = task;
        this.flag = success;
        this.args = results;
        this.payload = arrayList;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BelritoBaseActivity activity = (BelritoBaseActivity) this.owner;
                AlertDialog alertDialog = (AlertDialog) this.payload;
                boolean success = this.flag;
                Object[] results = this.args;
                Objects.requireNonNull(activity);
                // The dialog is dismissed on both outcomes. On failure nothing else happens.
                alertDialog.dismiss();
                if (success) {
                    Intent intent = new Intent(activity.currentActivity(), (Class<?>) BlogArticleDetailActivity.class);
                    // On success, results[0] must be the article id as a String. The intent is
                    // built on currentActivity() and started from it.
                    intent.putExtra("articleId", (String) results[0]);
                    activity.currentActivity().startActivity(intent);
                    return;
                }
                return;
            }
            default: {
                BlogListTask task = (BlogListTask) this.owner;
                boolean success = this.flag;
                Object[] results = this.args;
                ArrayList arrayList = (ArrayList) this.payload;
                // Show the loaded items, or fall back to the given list
                if (success) {
                    // On success, results[0] must be a List. Each path builds a new BlogAdapter on
                    // the fragment and replaces the recycler view's adapter.
                    task.fragment.recyclerView.setAdapter(task.fragment.new BlogAdapter((List) results[0]));
                    return;
                } else {
                    task.fragment.recyclerView.setAdapter(task.fragment.new BlogAdapter(arrayList));
                    return;
                }
            }
        }
    }
}
