package analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultStateHandler implements Function1 {

    public final CheckoutWebViewClient owner;

    @Override
    public final Object invoke(Object obj) {
        CheckoutWebViewClient owner = this.owner;
        ca.b_2 result = (ca.b_2) obj;
        // The "order" field is tracked only for a ca.b_2.b_3 result whose response flag a is false
        // and whose data is present.
        if (result instanceof ca.b_2.b_3) {
            ca.b_2.b_3 querySuccess = (ca.b_2.b_3) result;
            ca.g_2 response = querySuccess.a;
            if (!response.a) {
                fa.a_2 data = response.b;
                if (data != null && ((ca.o_2.fa_2) data).q() != null) {
                    ca.o_2.b8_2 order = (ca.o_2.b8_2) ((ca.o_2.l1_2) ((ca.o_2.fa_2) querySuccess.a.b).q()).e("order");
                    AnalyticsTracker.getInstance().trackOrderPlaced(order);
                }
            }
            // The cart update is posted for every result.
            owner.postCartUpdate();
        } else {
            owner.postCartUpdate();
        }
        return Unit.INSTANCE;
    }

    public ResultStateHandler(CheckoutWebViewClient checkoutWebViewClient) {
        this.owner = checkoutWebViewClient;
    }
}
