package androidx.core.widget;

import analytics.CartWebViewClient;

/** Kind 3: the Alipay page may open the Alipay app again. */
public final class c implements Runnable {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Every kind clears the flag, which lets the payment app be opened again.
     */
    @Override
    public void run() {
        ((CartWebViewClient) target).alipayOpened = false;
    }
}
