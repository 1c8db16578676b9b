/*
 * Click handler for a dialog's confirm button that checks a typed email address before placing a
 * product request. A rejected address leaves the dialog open and only flags the input. An accepted
 * one may replace the stored email, then submits the request for the given variant and product,
 * hides the keyboard and closes the dialog. The helper's context serves both for resources and as
 * the Activity, so it must be an Activity.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.view.BelritoEditText;

import models.CartItem;
import model.Product;
import com.belrito.R;

public final class EmailConfirmClick
implements View.OnClickListener {
    public final DialogHelper owner;
    public final BelritoEditText input;
    /**
     * Address known before the dialog opened; the typed text is compared with it to decide whether
     * a new one is saved.
     */
    public final String email;
    public final CartItem variant;
    public final Product product;
    public final AlertDialog dialog;

    public EmailConfirmClick(DialogHelper owner, BelritoEditText input, String email, CartItem variant, Product product, AlertDialog dialog) {
        this.owner = owner;
        this.input = input;
        this.email = email;
        this.variant = variant;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper dialogHelper = owner;
        BelritoEditText belritoEditText = this.input;
        String email = this.email;
        CartItem cartItem = this.variant;
        Product product = this.product;

        AppCompatDialog material = this.dialog;
        if (!AppUtils.isValidEmail(String.valueOf(belritoEditText.getText()))) {
            // Shake the input and mark it red when the address is rejected
            TranslateAnimation anim = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
            // With CycleInterpolator(5) the 10-pixel sideways offset swings back and forth five
            // times within the 300 ms.
            anim.setDuration(300L);
            anim.setInterpolator(new CycleInterpolator(5.0f));
            belritoEditText.startAnimation(anim);
            belritoEditText.setTextColor(dialogHelper.context.getResources().getColor(R.color.base_red));
        } else {
            // Only a changed address is written under the "email" preference key. The activity is
            // told of it only when the context is a base activity; an unchanged address skips both
            // steps.
            if (!email.equals(belritoEditText.getText().toString())) {
                BelritoApplication.instance.sharedPreferences.edit().putString("email", String.valueOf(belritoEditText.getText())).apply();
                Context context = dialogHelper.context;
                if (context instanceof BelritoBaseActivity) {
                    ((BelritoBaseActivity)context).onEmailChanged();
                }
            }
            AppUtils.submitProductRequest((Activity)dialogHelper.context, cartItem, product, true);
            Activity activity = (Activity)dialogHelper.context;
            // The window token is read before dismiss, so it still belongs to the shown dialog; a
            // null token skips hiding the keyboard.
            IBinder windowToken = belritoEditText.getWindowToken();
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
            if (windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
            material.dismiss();
        }
    }
}
