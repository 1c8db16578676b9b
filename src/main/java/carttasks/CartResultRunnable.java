/*
 * Runs a step on the main thread chosen by kind. Only kind 2 does anything: it treats target as
 * the basket activity and shows its cart protection view.
 */
package carttasks;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;

/** Main-thread steps, by kind: 2 shows the cart protection offer, its price text in results[0]. */
public final class CartResultRunnable implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public CartResultRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            CommonBasketActivity activity = (CommonBasketActivity) target;
            activity.protectionView.setVisibility(View.VISIBLE);
            // The price text is set only when results has a non-null first element; otherwise the
            // view appears with whatever text it already had.
            if (results != null && results.length > 0 && results[0] != null) {
                activity.protectionText.setText(String.valueOf(results[0]));
            }
        }
    }
}
