package androidx.appcompat.widget;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;

/**
 * Main-thread steps, by kind: 1 hides the basket's progress, 3 tells the basket products
 * widget of an empty result, 4 runs a dialog's task; 5 (CheckoutWebViewClient: the Alipay app may open again) does nothing here.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // There is no default case, so kind 5 and any other kind do nothing; the target must match
        // its kind, or the cast throws ClassCastException.
        switch (kind) {
            case 1:
                ((CommonBasketActivity) target).progressLayout.setVisibility(View.GONE);
                break;
            case 3:
                ((basket.BasketProductsCallback) target).onProductsLoaded(new java.util.ArrayList<>(), null);
                break;
            case 4:
                ((Runnable) target).run();
                break;
        }
    }
}
