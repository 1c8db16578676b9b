// Stand-in for the Matomo SDK's CurrencyFormatter under its obfuscated name: a price in cents as "19.99".
package bg;

import java.math.BigDecimal;

public final class c {
    public static String a(Integer cents) {
        if (cents == null) {
            return null;
        }
        return new BigDecimal(cents).movePointLeft(2).toPlainString();
    }
}
