package o3;

import app.shopify.ResultListener;
import io.swagger.client.model.ApplicationMessage;
import o1.q_2;

import java.util.List;

/** App messages loaded after the stored customer signed in again: they replace the stored ones. */
public final class u0_2 implements ResultListener {
    /**
     * One shared instance serves every call, since the listener keeps no state.
     */
    public static final u0_2 l = new u0_2();

    @Override
    public void onResult(boolean success, Object... data) {
        // On failure the stored messages stay as they were.
        if (success) {
            q_2.store((List<ApplicationMessage>) data[0]);
        }
    }
}
