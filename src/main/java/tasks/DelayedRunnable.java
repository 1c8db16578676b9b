package tasks;

/** A step posted for later, chosen by kind; kind 6 runs the given Runnable. */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds not listed do nothing; the target's type must match the kind, or the cast throws
        // ClassCastException.
        switch (kind) {
            case 2:
                // The quick-add click is tried again once the variant may be chosen.
                app.callbacks.QuickAddClickListener listener = (app.callbacks.QuickAddClickListener) target;
                listener.onClick(listener.fragment.rootView);
                break;
            case 4: {
                // The shipping address is saved: the page's form can be used again.
                new app.callbacks.ShippingRunnable((com.belrito.base.fragment.CommonShippingFragment) target, 1).run();
                break;
            }
            case 5: {
                // The web checkout's pickup step has had its second: its progress goes away.
                com.belrito.base.fragment.CommonShippingFragment fragment = ((app.callbacks.CheckoutJsResultCallback) target).holder.client.fragment;
                // Skipped once the fragment has no activity, since the progress layout belongs to
                // the activity.
                if (fragment.getActivity() != null) {
                    fragment.getCheckoutActivity().progressLayout.setVisibility(android.view.View.GONE);
                }
                break;
            }
            case 6:
                ((Runnable) target).run();
                break;
        }
    }
}
