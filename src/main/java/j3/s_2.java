package j3;

import app.shopify.ResultListener;
import io.swagger.client.model.ApplicationMessage;
import o1.q_2;

import java.util.List;

/** App messages loaded after a failed sign-in cleared the session: they replace the stored ones. */
public final class s_2 implements ResultListener {
    public static final s_2 m = new s_2();

    @Override
    public void onResult(boolean success, Object... data) {
        if (success) {
            // data[0] must be a List of ApplicationMessage. On failure, the stored messages stay
            // as they are.
            q_2.store((List<ApplicationMessage>) data[0]);
        }
    }
}
