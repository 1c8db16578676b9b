/*
 * Runs one of two follow-up actions chosen by the action code. Code 0 submits the sign-up form.
 * Any other code re-enables the shipping fragment's continue button and hides the progress layout
 * of its host activity.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.fragment.CommonShippingFragment;

public final class PostActionRunnable implements Runnable {

    public final Object target;
    public final int action;

    public PostActionRunnable(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {

        switch (action) {
            case 0: {
                ((CommonSignUpActivity) target).submitSignUp();
            }
            break;

            default: {
                ((CommonShippingFragment) target).continueButton.setEnabled(true);
                ((CommonCheckoutActivity) ((CommonShippingFragment) target).getActivity()).progressLayout.setVisibility(View.GONE);
            }
            break;

        }

    }
}
