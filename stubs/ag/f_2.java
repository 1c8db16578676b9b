// Stand-in for the Matomo SDK's TrackHelper under its obfuscated name (a = base TrackMe), with its Order (b_2)
// and Screen (c) builders.
package ag;

import yf.b_2;

public class f_2 {
    public final yf.c a;

    public f_2(yf.c base) {
        this.a = base == null ? new yf.c() : base;
    }

    /** An e-commerce order: h = subtotal, g = tax, f = shipping, e = discount, d = items, all in cents. */
    public static class b_2 {
        private final f_2 helper;
        private final String orderId;
        private final int grandTotal;
        public Integer h;
        public Integer g;
        public Integer f;
        public Integer e;
        public d_2 d;

        public b_2(f_2 helper, String orderId, int grandTotal) {
            this.helper = helper;
            this.orderId = orderId;
            this.grandTotal = grandTotal;
        }

        /** with(tracker): tracks the order. */
        public void b(yf.d_2 tracker) {
            yf.c call = new yf.c(helper.a)
                    .c(yf.b_2.GOAL_ID, "0")
                    .c(yf.b_2.ORDER_ID, orderId)
                    .c(yf.b_2.REVENUE, bg.c.a(grandTotal))
                    .c(yf.b_2.ECOMMERCE_ITEMS, d == null ? null : d.toJson())
                    .c(yf.b_2.SUBTOTAL, bg.c.a(h))
                    .c(yf.b_2.TAX, bg.c.a(g))
                    .c(yf.b_2.SHIPPING, bg.c.a(f))
                    .c(yf.b_2.DISCOUNT, bg.c.a(e));
            tracker.d(call);
        }
    }

    /** A screen view: e = title. */
    public static class c {
        private final f_2 helper;
        private final String path;
        public String e;

        public c(f_2 helper, String path) {
            this.helper = helper;
            this.path = path;
        }

        /** with(tracker): tracks the screen view. */
        public void b(yf.d_2 tracker) {
            tracker.d(new yf.c(helper.a).c(yf.b_2.URL_PATH, path).c(yf.b_2.ACTION_NAME, e));
        }
    }
}
