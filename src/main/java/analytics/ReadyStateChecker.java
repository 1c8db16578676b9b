package analytics;

import kotlin.jvm.functions.Function1;

public final class ReadyStateChecker implements Function1 {

    public static final ReadyStateChecker INSTANCE = new ReadyStateChecker();

    /**
     * Returns true for a ca.b_2.a_2 result, and the negation of "ready" for a ca.b_2.b_3 result.
     * Anything else, or any exception such as a missing "ready", gives false.
     */
    @Override
    public final Object invoke(Object obj) {
        boolean z;
        ca.b_2 result = (ca.b_2) obj;
        int i = CheckoutWebViewClient.stepStart;
        try {
            if (result instanceof ca.b_2.a_2) {
                z = true;
            } else if (result instanceof ca.b_2.b_3) {
                ca.b_2.b_3 querySuccess = (ca.b_2.b_3) result;
                z = !((Boolean) ((ca.o_2.l1_2) ((ca.o_2.fa_2)
                        querySuccess.a.b).q()).e("ready")).booleanValue();
            } else {
                z = false;
            }
            return z;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}
