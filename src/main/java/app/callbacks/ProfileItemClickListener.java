/*
 * A click handler with two modes chosen by kind. Mode 0 routes a tapped profile entry, given as a
 * type string, to its screen: addresses, loyalty when the feature flag allows it, account
 * deletion, or the profile detail screen for any other entry. Account deletion shows a
 * confirmation dialog when the shop settings enable it; otherwise it opens a message screen
 * prefilled with a deletion request. Any other kind dismisses a helper's dialog and posts a
 * supplied task half a second later.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoyaltyActivity;
import com.belrito.base.activity.CommonProfileDetailActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import analytics.AnalyticsManager;
import analytics.AppUtils;
import analytics.DialogHelper;
import analytics.ProductRepository;
import app.callbacks4.BasketItemClickListener;
import app.callbacks4.ButtonClickListener;
import model.FeatureFlags;
import com.belrito.R;
import tasks.DelayedRunnable;

public final class ProfileItemClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;
    public final Object extra;

    public ProfileItemClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                DialogHelper helper = (DialogHelper) this.target;
                Runnable runnable = (Runnable) this.extra;
                // The dialog is dismissed first, and the task is wrapped in a DelayedRunnable
                // posted 500 ms later on the current thread's looper, so the dismissal comes
                // before it.
                helper.dialogBuilder.dialog.dismiss();
                (new Handler()).postDelayed(new DelayedRunnable(runnable, 6), 500L);
                return;
            case 0:
                CommonProfileFragment fragment = (CommonProfileFragment) this.target;
                String item = (String) this.extra;

                // Only profile and loyalty taps are tracked; the loyalty page is tracked even when
                // the feature flag below blocks the screen.
                if ("TYPE_PROFILE".equals(item)) {
                    AnalyticsManager.getInstance().trackCustomPage("profile", null);
                } else if ("TYPE_LOYALTY".equals(item)) {
                    AnalyticsManager.getInstance().trackCustomPage("loyalty", null);
                }

                // From here on item must be non-null, because equals is called on it directly.
                if (item.equals("TYPE_ADDRESS")) {
                    Intent i = new Intent(fragment.getActivity(), CommonChooseAdressActivity.class);
                    i.putExtra("from", "MY_ACCOUNT");
                    fragment.startActivity(i);
                } else if (item.equals("TYPE_LOYALTY")) {
                    Context context = fragment.getSafeContext();
                    // With the flag off, a loyalty tap does nothing beyond the tracking call.
                    if (FeatureFlags.isLoyaltyEnabled()) {
                        context.startActivity(new Intent(context, CommonLoyaltyActivity.class));
                    }
                } else if (item.equals("TYPE_DELETE_ACCOUNT")) {
                    // The shop settings are read from the default Realm instance on every tap, so
                    // a change in settings applies at the next tap.
                    if (ProductRepository.getShopSettings(io.realm.Realm.getDefaultInstance()).isAccountDeletionEnabled()) {
                        Context dialogContext = fragment.getSafeContext();
                        DialogHelper dialogHelper = new DialogHelper(dialogContext);
                        // The confirm action is built from the fragment before the dialog and is
                        // handed to the positive button's listener below.
                        com.appsflyer.internal.d_2 confirmAction = new com.appsflyer.internal.d_2(fragment, 3);
                        // Without a context, the dialog is skipped and the tap has no visible
                        // effect.
                        if (dialogContext != null) {
                            dialogHelper.dialogBuilder = new BelritoAlertDialogBuilder(dialogContext,
                                    BelritoApplication.instance.getResources().
                                            getString(R.string.chat_alert_title_warning_account_deletion).toUpperCase(),
                                    BelritoApplication.instance.getResources().
                                            getString(R.string.chat_alert_message_warning_account_deletion),
                                    null, null, R.drawable.warning_icon, -1);
                            // Styling and button setup come after show, and each button is
                            // configured only if the builder returns it.
                            dialogHelper.dialogBuilder.show();
                            DialogHelper.applyFonts(dialogHelper.dialogBuilder, dialogHelper.context);
                            if (dialogHelper.dialogBuilder.getPositiveButton() != null) {
                                dialogHelper.dialogBuilder.getPositiveButton().setText(
                                        BelritoApplication.instance.getResources().
                                                getString(R.string.button_title_ok).toUpperCase());
                                DialogHelper.applySecondaryStyle(dialogHelper.context, dialogHelper.dialogBuilder.getPositiveButton());
                                // Tapping OK hands the dialog helper and the confirm action to a
                                // BasketItemClickListener.
                                dialogHelper.dialogBuilder.getPositiveButton().setOnClickListener(new BasketItemClickListener(dialogHelper, confirmAction, 2));
                                dialogHelper.dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);
                            }
                            if (dialogHelper.dialogBuilder.getNegativeButton() != null) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Example: 8 dp side margins on the button container, converted to
                                // pixels for the dialog's density; top and bottom stay 0.
                                params.setMargins(AppUtils.dpToPx(dialogHelper.context, 8),
                                        0, AppUtils.dpToPx(dialogHelper.context, 8), 0);
                                dialogHelper.dialogBuilder.buttonContainer.setLayoutParams(params);
                                dialogHelper.dialogBuilder.getNegativeButton().setVisibility(View.VISIBLE);
                                dialogHelper.dialogBuilder.getNegativeButton().setText(
                                        BelritoApplication.instance.getResources().
                                                getString(R.string.button_title_cancel).toUpperCase());
                                DialogHelper.applyAccentStyle(dialogHelper.context, dialogHelper.dialogBuilder.getNegativeButton());
                                // Cancel gets a ButtonClickListener built on the same dialog
                                // helper.
                                dialogHelper.dialogBuilder.getNegativeButton().setOnClickListener(new ButtonClickListener(dialogHelper, 2));
                            }
                        }
                    } else {
                        // When in-app deletion is disabled, the request goes through a message
                        // screen with the subject, body and a type tag filled in.
                        Intent intent = new Intent(fragment.getSafeContext(), MessageScreenActivity.class);
                        intent.putExtra("subject", fragment.getString(R.string.message_account_delete_subject));
                        intent.putExtra("content", fragment.getString(R.string.message_account_delete_body));
                        intent.putExtra("type", "account_delation");
                        fragment.startActivity(intent);
                    }
                } else {
                    // Any other type string is passed unchanged as the from extra of the detail
                    // screen.
                    Intent intent2 = new Intent(fragment.getActivity(), CommonProfileDetailActivity.class);
                    intent2.putExtra("from", item);
                    fragment.startActivity(intent2);
                }
                return;
        }
    }
}
