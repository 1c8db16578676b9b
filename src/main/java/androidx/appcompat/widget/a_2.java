package androidx.appcompat.widget;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;

/**
 * Main-thread steps, by kind: 1 hides the basket's progress, 4 runs a dialog's task. Kinds 3 (basket products
 * widget, empty result) and 5 (CheckoutWebViewClient: the Alipay app may open again) come with those screens' jobs.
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
