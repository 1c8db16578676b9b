// Stand-in for the Facebook SDK's LoginButton: a button that can show the app's login hint in a tool-tip popup.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Button;

import app.callbacks5.CartView;

public class LoginButton extends Button {
    public CartView toolTipPopup;

    /** The click listener that logs in or out (LoginClickListener). */
    public static class b_2 {
    }

    public LoginButton(Context context) {
        super(context);
    }

    /** The activity the button is shown in. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // This throws IllegalStateException; the SDK throws FacebookException with this message.
        throw new IllegalStateException("Unable to get Activity.");
    }

    /** displayToolTip(text): shows text in a tool-tip popup under the button. */
    public void i(String text) {
        toolTipPopup = new CartView(text, this);
        toolTipPopup.show();
    }
}
