/*
 * Builds and shows the app's modal dialogs on the held context: number and email prompts, a rating
 * prompt, an instant-cart prompt, and a family of icon-plus-message alerts. Most alerts follow one
 * sequence: create the alert builder into the shared dialogBuilder field, show it, apply fonts,
 * then label, colour and wire the positive button and, when asked, the negative one. Button
 * colours come from the static applySecondaryStyle and applyAccentStyle, which read settings from
 * the default Realm and fall back to fixed colours. Click listeners receive this helper as owner;
 * DismissClickListener, for one, closes whatever dialogBuilder holds when it is clicked.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.RatingDialog;

import app.callbacks4.AccountClickListener;
import app.callbacks4.ButtonClickListener;
import app.callbacks4.ClickDispatcher;
import app.callbacks4.CounterAndNavClickListener;
import app.callbacks4.ItemClickListener;
import app.callbacks4.MultiActionClickListener;
import app.callbacks4.ResourceTextSetter;
import app.callbacks4.ToolbarClickListener;
import app.callbacks4.ViewClickDispatcher;
import models.AppConfig;
import model.FontStyle;
import order.OrderSuccessClickListener;
import app.callbacks.ProfileItemClickListener;

public class DialogHelper {
    /**
     * Used for building, styling, resources and launching; several methods return early when it is
     * null, and showQuantityDialog casts it to Activity, so there it must be one.
     */
    public Context context;
    /**
     * Overwritten by each builder-based show method, so it always refers to the most recently
     * shown alert; a listener such as DismissClickListener reads it at click time and acts on that
     * latest alert, not necessarily the one its button belongs to.
     */
    public BelritoAlertDialogBuilder dialogBuilder;
    public DialogHelper(Context context) {
        this.context = context;
    }
    /**
     * Sets typefaces only when stored settings exist and name a custom font: MEDIUM for the title
     * and all three buttons, DEFAULT for the message. Every caller runs it right after show(). All
     * five calls share one try, so an exception on an early view skips the ones after it.
     */
    public static void applyFonts(BelritoAlertDialogBuilder dialogBuilder, Context context) {
        if(ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance()) != null) {
            if (ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance()) != null && ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance()).getCustomFont() != null) {
                try {
                    dialogBuilder.titleView.setFont(context, AppUtils.getTypeface(context, FontStyle.MEDIUM.toString()));
                    dialogBuilder.messageView.setFont(context, AppUtils.getTypeface(context, FontStyle.DEFAULT.toString()));
                    dialogBuilder.getPositiveButton().setFont(context, AppUtils.getTypeface(context, FontStyle.MEDIUM.toString()));
                    dialogBuilder.getNegativeButton().setFont(context, AppUtils.getTypeface(context, FontStyle.MEDIUM.toString()));
                    dialogBuilder.getNeutralButton().setFont(context, AppUtils.getTypeface(context, FontStyle.MEDIUM.toString()));
                } catch (Exception e) {
                    // a font that fails to load leaves the default ones in place
                }
            }
        }
    }

    /**
     * Gives a text view the accent look: text in the foreground colour over the rounded_bg
     * drawable tinted with the background colour. Settings colours are used whenever a settings
     * object exists, the fixed pair only when it does not; Color.parseColor throws
     * IllegalArgumentException on a malformed string. Cancel and close buttons use it throughout,
     * as does the single positive button of action and error alerts when showSecondaryStyle is
     * false.
     */
    public static void applyAccentStyle(Context ctx, TextView tv) {
        AppConfig settings = ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance());
        String bg = settings != null ? settings.getAccentBackgroundColor() : "#F74962";
        String fg = settings != null ? settings.getAccentTextColor() : "#FFFFFF";
        tv.setTextColor(Color.parseColor(fg));
        Drawable d = ctx.getResources().getDrawable(com.belrito.R.drawable.rounded_bg);
        AppUtils.tintDrawable(d, Color.parseColor(bg));
        tv.setBackgroundDrawable(d);
    }

    /**
     * Same procedure as applyAccentStyle with the secondary colour pair and its own fallbacks.
     * Every dialog here gives it to the confirming button, except action and error alerts called
     * with showSecondaryStyle false.
     */
    public static void applySecondaryStyle(Context ctx, TextView tv) {
        AppConfig settings = ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance());
        String bg = settings != null ? settings.getSecondaryBackgroundColor() : "#29D093";
        String fg = settings != null ? settings.getSecondaryTextColor() : "#FFFFFF";
        tv.setTextColor(Color.parseColor(fg));
        Drawable d = ctx.getResources().getDrawable(com.belrito.R.drawable.rounded_bg);
        AppUtils.tintDrawable(d, Color.parseColor(bg));
        tv.setBackgroundDrawable(d);
    }

    /**
     * Three-star rating prompt whose title and message both come from AppUtils.getRatingText(), so
     * they show the same text; the anonymous listener overrides no method.
     */
    public void showRatingDialog() {
        RatingDialog.Builder builder = new RatingDialog.Builder(context);
        builder.starCount = 3;
        builder.title = AppUtils.getRatingText();
        builder.message = AppUtils.getRatingText();
        builder.listener = new RatingDialog.Builder.Listener() {};
        new RatingDialog(context, builder).show();
    }

    /**
     * Asks for a number in a non-cancelable dialog; apply hands this helper, the field, the dialog
     * and selectionListener to QuantityDialogClick, cancel goes to KeyboardDismissClickListener.
     * The context must be an Activity, because the soft keyboard is opened through a cast.
     */
    public void showQuantityDialog(IntSelectionListener selectionListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, com.belrito.R.style.DialogTheme));
        alertDialog.setView(com.belrito.R.layout.layout_basket_amount_dialog);
        final AlertDialog dialog = alertDialog.create();
        if(dialog!=null && dialog.getWindow()!=null && dialog.getWindow().getAttributes()!=null) {
            dialog.getWindow().getAttributes().windowAnimations = com.belrito.R.style.DialogTheme;
        }
        // Not cancelable, so the back key and outside taps do not close it; only the button
        // listeners can.
        dialog.setCancelable(false);
        // A transparent window background leaves only the layout's own drawn shape visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // show() has to come before the findViewById calls: an AlertDialog installs a setView
        // layout when it is first shown, so lookups before that return null.
        dialog.show();

        // The shared layout also carries an overlay view and an image; both are hidden, leaving
        // the field and the two buttons.
        final View alpha = dialog.findViewById(com.belrito.R.id.alpha);
        ImageView iv = dialog.findViewById(com.belrito.R.id.dialogIv);
        iv.setVisibility(View.GONE);

        final BelritoEditText et = dialog.findViewById(com.belrito.R.id.dialogEt);
        BelritoTextView cancel = dialog.findViewById(com.belrito.R.id.dialogCancelBtn);
        BelritoTextView done = dialog.findViewById(com.belrito.R.id.dialogApplyBtn);

        alpha.setVisibility(View.GONE);
        et.setFont(context, AppUtils.getTypeface(context, FontStyle.DEFAULT.toString()));
        androidx.constraintlayout.core.state.i_2.d(FontStyle.MEDIUM, context, done, context);
        cancel.setFont(context, AppUtils.getTypeface(context, FontStyle.MEDIUM.toString()));
        // Number-class input gives a digits keyboard, yet the field can still be empty when apply
        // is pressed.
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        et.setSingleLine(true);
        et.setTextColor(context.getResources().getColor(com.belrito.R.color.text_gray));
        et.setHintTextColor(context.getResources().getColor(com.belrito.R.color.text_lgray));
        // Focus first, then the keyboard, so typing lands in the field at once; a non-Activity
        // context throws ClassCastException here.
        et.requestFocus();
        AppUtils.showSoftKeyboard((Activity) context );

        // Hint and button labels come from the application instance's resources rather than from
        // context; the labels are uppercased.
        et.setHint(BelritoApplication.instance.getResources().getString(com.belrito.R.string.basket_enter_quantity));
        ResourceTextSetter.setUppercaseText(BelritoApplication.instance.getResources(),com.belrito.R.string.button_title_apply,done);
        ResourceTextSetter.setUppercaseText(BelritoApplication.instance.getResources(),com.belrito.R.string.button_title_cancel,cancel);

        // Apply gets the secondary colours and cancel the accent ones, the pairing used across
        // these dialogs.
        applySecondaryStyle(context, done);
        applyAccentStyle(context, cancel);

        done.setOnClickListener(new QuantityDialogClick(this, et, dialog,  selectionListener));

        // Cancel is built without selectionListener, so no quantity can be reported through it.
        cancel.setOnClickListener(new KeyboardDismissClickListener(this, et, dialog));
    }

    /**
     * The back-in-stock request of a sold-out variant, built as the quantity dialog: the email
     * (the stored one to start with) goes to EmailConfirmClick on apply.
     */
    public void showProductRequestDialog(models.CartItem variant, model.Product product) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, com.belrito.R.style.DialogTheme));
        alertDialog.setView(com.belrito.R.layout.layout_basket_amount_dialog);
        final AlertDialog dialog = alertDialog.create();
        // No setCancelable call, so unlike the quantity dialog this one keeps the Dialog default
        // and the back key or an outside tap closes it; no window animation is set either.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Shown before the view lookups, for the same inflation reason as in showQuantityDialog.
        dialog.show();

        dialog.findViewById(com.belrito.R.id.alpha).setVisibility(View.GONE);
        dialog.findViewById(com.belrito.R.id.dialogIv).setVisibility(View.GONE);
        final BelritoEditText et = dialog.findViewById(com.belrito.R.id.dialogEt);
        BelritoTextView cancel = dialog.findViewById(com.belrito.R.id.dialogCancelBtn);
        BelritoTextView done = dialog.findViewById(com.belrito.R.id.dialogApplyBtn);
        et.setFont(context, AppUtils.getTypeface(context, FontStyle.DEFAULT.toString()));
        // Text input with the email-address variation brings up an email keyboard; the value is
        // not checked here.
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        et.setSingleLine(true);
        // An empty string when nothing is stored under "email", leaving the field blank with the
        // hint visible.
        String email = BelritoApplication.instance.sharedPreferences.getString("email", "");
        et.setText(email);
        et.setHint(com.belrito.R.string.product_request_email_hint);
        ResourceTextSetter.setUppercaseText(BelritoApplication.instance.getResources(),com.belrito.R.string.button_title_apply,done);
        ResourceTextSetter.setUppercaseText(BelritoApplication.instance.getResources(),com.belrito.R.string.button_title_cancel,cancel);
        applySecondaryStyle(context, done);
        applyAccentStyle(context, cancel);

        // EmailConfirmClick gets the stored email as well as the field, so both the original and
        // the edited value reach it, with variant, product and the dialog.
        done.setOnClickListener(new EmailConfirmClick(this, et, email, variant, product, dialog));
        cancel.setOnClickListener(new KeyboardDismissClickListener(this, et, dialog));
    }

    /**
     * Single-button alert with discount title, message and icon from resources; the positive
     * button is relabelled with the go-shopping string, given secondary colours and handed to
     * ButtonClickListener with this helper.
     */
    public void showDiscountDialog() {
        dialogBuilder = new BelritoAlertDialogBuilder(context, BelritoApplication.instance.getResources().getString(com.belrito.R.string.chat_application_alert_title_discount), BelritoApplication.instance.getResources().getString(com.belrito.R.string.chat_application_alert_message_discount), null,
                null, com.belrito.R.drawable.discount_icon, -1);

        dialogBuilder.show();
        applyFonts(dialogBuilder, context);

        dialogBuilder.getPositiveButton().setText(BelritoApplication.instance.getResources().getString(com.belrito.R.string.cart_button_title_go_shopping));
        applySecondaryStyle(context, dialogBuilder.getPositiveButton());
        dialogBuilder.getPositiveButton().setOnClickListener(new ButtonClickListener(this, 2));
        dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);
    }


    /**
     * Alert with the caller's icon. The title is uppercased, so it must not be null. With
     * showSecondaryStyle the positive button is secondary-coloured and a cancel button joins it;
     * without it the single button takes the accent colours.
     */
    public void showActionDialog(int iconResId, String title, String message,
                          String buttonLabel, @Nullable Runnable onOk,
                          boolean showSecondaryStyle) {
        dialogBuilder = new BelritoAlertDialogBuilder(context, title.toUpperCase(), message, null,
                null, iconResId, -1);
        dialogBuilder.show();
        applyFonts(dialogBuilder, context);

        // A null buttonLabel falls back to the OK string; either way the text is uppercased when
        // set, so a label "Retry" shows as "RETRY".
        String OkButtonTitle = buttonLabel == null ? BelritoApplication.instance.getResources()
                .getString(com.belrito.R.string.button_title_ok).toUpperCase() : buttonLabel;

        dialogBuilder.getPositiveButton().setText(OkButtonTitle.toUpperCase());

        if (showSecondaryStyle) {
            applySecondaryStyle(context, dialogBuilder.getPositiveButton());
        } else {
            applyAccentStyle(context, dialogBuilder.getPositiveButton());
        }

        // onOk may be null; it goes with this helper to DismissDelayedClickListener.
        dialogBuilder.getPositiveButton().setOnClickListener(new DismissDelayedClickListener(this, onOk));
        dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);

        // Second test of the same flag: the button container is widened to full width with 8 dp
        // side margins, converted to pixels by AppUtils.dpToPx, before the cancel button is made
        // visible.
        if (showSecondaryStyle) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(AppUtils.dpToPx(context, 8), 0, AppUtils.dpToPx(context, 8), 0);
            dialogBuilder.buttonContainer.setLayoutParams(params);

            dialogBuilder.getNegativeButton().setVisibility(View.VISIBLE);
            BelritoButton cancelBtn = dialogBuilder.getNegativeButton();
            androidx.constraintlayout.core.state.i_2.b(BelritoApplication.instance.getResources(), com.belrito.R.string.button_title_cancel, cancelBtn);
            applyAccentStyle(context, dialogBuilder.getNegativeButton());
            // Cancel's listener gets only this helper and a fixed int; no caller callback is
            // passed for cancel.
            dialogBuilder.getNegativeButton().setOnClickListener(new MultiActionClickListener(this, 3));
        }
    }

    /**
     * Same flow and button rules as showActionDialog, except that the icon is always
     * dialog_error_icon and cancel is handled by CounterAndNavClickListener.
     */
    public void showErrorDialog(String title, String message, String okLabel,
                                @Nullable Runnable onOk, boolean showSecondaryStyle) {
        // Error icon
        dialogBuilder = new BelritoAlertDialogBuilder(context, title.toUpperCase(), message, null,
                null, com.belrito.R.drawable.dialog_error_icon, -1);
        dialogBuilder.show();
        applyFonts(dialogBuilder, context);

        // okLabel wins when given; showAlert's default arrives un-uppercased and is capitalised by
        // the setText step, as is any custom label.
        String okButtonTitle = okLabel == null ? BelritoApplication.instance.getResources()
                .getString(com.belrito.R.string.button_title_ok).toUpperCase() : okLabel;

        dialogBuilder.getPositiveButton().setText(okButtonTitle.toUpperCase());

        if (showSecondaryStyle) {
            applySecondaryStyle(context, dialogBuilder.getPositiveButton());
        } else {
            applyAccentStyle(context, dialogBuilder.getPositiveButton());
        }

        dialogBuilder.getPositiveButton().setOnClickListener(new DismissDelayedClickListener(this, onOk));
        dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);

        if (showSecondaryStyle) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(AppUtils.dpToPx(context, 8), 0, AppUtils.dpToPx(context, 8), 0);
            dialogBuilder.buttonContainer.setLayoutParams(params);

            dialogBuilder.getNegativeButton().setVisibility(View.VISIBLE);
            BelritoButton cancelBtn = dialogBuilder.getNegativeButton();
            androidx.constraintlayout.core.state.i_2.b(BelritoApplication.instance.getResources(), com.belrito.R.string.button_title_cancel, cancelBtn);
            applyAccentStyle(context, dialogBuilder.getNegativeButton());
            dialogBuilder.getNegativeButton().setOnClickListener(new CounterAndNavClickListener(this, 6));
        }
    }

    /**
     * Info alert: a null iconResId selects info_icon, and the title is used as given, not
     * uppercased. The positive button is always secondary-coloured; here showSecondaryStyle only
     * decides whether a cancel button appears.
     */
    public void showInfoDialog(@Nullable Integer iconResId, String title, String message,String okLabel,
                               @Nullable Runnable onOk, boolean showSecondaryStyle) {
        int iconToShow = iconResId != null ? iconResId : com.belrito.R.drawable.info_icon;

        dialogBuilder = new BelritoAlertDialogBuilder(context,  title, message, null,
                null, iconToShow, -1);
        dialogBuilder.show();

        // Goes on only if the builder produced a positive button; otherwise the dialog just shown
        // is dismissed at once, and onOk is never attached, so it never runs.
        if(dialogBuilder!=null && dialogBuilder.getPositiveButton()!=null) {
            applyFonts(dialogBuilder, context);

            String okButtonTitle = okLabel == null ? BelritoApplication.instance.getResources()
                    .getString(com.belrito.R.string.button_title_ok).toUpperCase() : okLabel;

            dialogBuilder.getPositiveButton().setText(okButtonTitle.toUpperCase());

            applySecondaryStyle(context, dialogBuilder.getPositiveButton());

            // The positive button dismisses the dialog and runs onOk.
            dialogBuilder.getPositiveButton().setOnClickListener(new DismissRunClickListener(this, onOk, 0));
            dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);

            if (showSecondaryStyle) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(AppUtils.dpToPx(context, 8), 0, AppUtils.dpToPx(context, 8), 0);
                dialogBuilder.buttonContainer.setLayoutParams(params);

                dialogBuilder.getNegativeButton().setVisibility(View.VISIBLE);
                BelritoButton cancelBtn = dialogBuilder.getNegativeButton();
                androidx.constraintlayout.core.state.i_2.b(BelritoApplication.instance.getResources(), com.belrito.R.string.button_title_cancel, cancelBtn);
                applyAccentStyle(context, dialogBuilder.getNegativeButton());
                // Cancel goes to ClickDispatcher with this helper only; onOk is not passed to it.
                dialogBuilder.getNegativeButton().setOnClickListener(new ClickDispatcher(this, 2));
            }
        }else{
            if(dialogBuilder!=null){
                dialogBuilder.dialog.dismiss();
            }
        }
    }

    /**
     * Offers a jump to the basket, but only when settings enable instant cart, a context is set
     * and that context is not a CommonBasketActivity, so the prompt never appears over the basket
     * screen itself.
     */
    public void showInstantCartDialog() {
        if ((ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance())).isInstantCartEnabled() && this.context != null && !(this.context instanceof CommonBasketActivity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, com.belrito.R.style.DialogTheme));
            builder.setView(com.belrito.R.layout.layout_instant_cart);
            final AlertDialog dialog = builder.create();
            if (dialog != null && dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
                dialog.getWindow().getAttributes().windowAnimations = com.belrito.R.style.DialogTheme;
            }
            // Not cancelable; both buttons dismiss it, so they are the only ways to close it.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(17170445);
            dialog.show();
            final ImageView iv = dialog.findViewById(com.belrito.R.id.giftDialogIv);
            final BelritoTextView goToCartBtn = dialog.findViewById(com.belrito.R.id.goToCartBtn);
            final BelritoTextView contentTv = dialog.findViewById(com.belrito.R.id.contentTv);
            final BelritoTextView titleTv = dialog.findViewById(com.belrito.R.id.titleTv);
            final BelritoTextView cancelBtn = dialog.findViewById(com.belrito.R.id.continueBtn);
            androidx.constraintlayout.core.state.i_2.d(FontStyle.DEFAULT, this.context, goToCartBtn, this.context);
            androidx.constraintlayout.core.state.i_2.d(FontStyle.DEFAULT, this.context, cancelBtn, this.context);
            androidx.constraintlayout.core.state.i_2.d(FontStyle.DEFAULT, this.context, contentTv, this.context);
            androidx.constraintlayout.core.state.i_2.d(FontStyle.MEDIUM, this.context, titleTv, this.context);
            // The overlay view in this layout is hidden, as in the quantity dialog.
            dialog.findViewById(com.belrito.R.id.alpha).setVisibility(View.GONE);
            t.l_2 load = t.h_2.i(this.context);
            androidx.constraintlayout.core.state.p_2.c(com.belrito.R.drawable.instant_cart_icon, load, iv);
            applySecondaryStyle(this.context, goToCartBtn);
            applyAccentStyle(this.context, cancelBtn);
            // Dismisses first, then starts the Activity class that AppUtils.getActivityClass
            // returns for "basket" with false, launched from the held context.
            goToCartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(DialogHelper.this.context, AppUtils.getActivityClass("basket", false));
                    DialogHelper.this.context.startActivity(intent);
                }
            });
            // Continue only closes the dialog and leaves the user where they are.
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * No-internet alert: try again dismisses and runs onTryAgain through DismissRunClickListener;
     * a cancel button appears and carries onCancel only when showCancel. Nothing is shown when
     * context is null.
     */
    public void showNoInternetDialog(@Nullable Runnable onTryAgain, boolean showCancel,
                                     @Nullable Runnable onCancel) {
        if (context == null) return;

        dialogBuilder = new BelritoAlertDialogBuilder(context,
                BelritoApplication.instance.getResources()
                        .getString(com.belrito.R.string.connection_error).toUpperCase(),
                BelritoApplication.instance.getResources()
                        .getString(com.belrito.R.string.application_alert_message_no_internet_content),
                null,
                null,
                com.belrito.R.drawable.no_internet_icon,
                -1
        );
        dialogBuilder.show();
        applyFonts(dialogBuilder, context);

        // Without a positive button the dialog stays up with its builder defaults and neither
        // callback is attached.
        if (dialogBuilder.getPositiveButton() == null) return;

        BelritoButton tryAgainButton = dialogBuilder.getPositiveButton();
        androidx.constraintlayout.core.state.i_2.b(
                BelritoApplication.instance.getResources(),
                com.belrito.R.string.application_alert_button_title_try_again,
                tryAgainButton
        );

        applySecondaryStyle(context, dialogBuilder.getPositiveButton());

        dialogBuilder.getPositiveButton().setOnClickListener(new DismissRunClickListener(this, onTryAgain, 0));
        dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);

        // The two-button margins are applied whether or not cancel ends up visible.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(AppUtils.dpToPx(context, 8), 0, AppUtils.dpToPx(context, 8), 0);
        dialogBuilder.buttonContainer.setLayoutParams(params);

        // The negative button is styled and labelled in every case; showCancel only decides its
        // visibility and whether it gets a listener.
        applyAccentStyle(context, dialogBuilder.getNegativeButton());
        BelritoButton cancelBtn = dialogBuilder.getNegativeButton();
        androidx.constraintlayout.core.state.i_2.b(BelritoApplication.instance.getResources(),
                com.belrito.R.string.button_title_cancel, cancelBtn);

        if (!showCancel) {
            // GONE rather than INVISIBLE, so the hidden cancel takes no room in the container, and
            // onCancel is never attached.
            dialogBuilder.getNegativeButton().setVisibility(View.GONE);
        } else {
            // onCancel is passed to the cancel listener.
            dialogBuilder.getNegativeButton().setOnClickListener(new DismissRunClickListener(this, onCancel, 0));
            dialogBuilder.getNegativeButton().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Thank-you alert with one OK button that hands onClose to OrderSuccessClickListener.
     */
    public void showOrderSuccessDialog(Runnable onClose) {
        dialogBuilder = new BelritoAlertDialogBuilder(
                context,
                BelritoApplication.instance.getResources()
                        .getString(com.belrito.R.string.application_alert_message_thank_you).toUpperCase(),
                BelritoApplication.instance.getResources()
                        .getString(com.belrito.R.string.checkout_alert_message_order_succes),
                null,
                null,
                com.belrito.R.drawable.order_success_icon,
                -1
        );

        dialogBuilder.show();
        applyFonts(dialogBuilder, context);

        BelritoButton okButton = dialogBuilder.getPositiveButton();
        androidx.constraintlayout.core.state.i_2.b(
                BelritoApplication.instance.getResources(),
                com.belrito.R.string.button_title_ok,
                okButton
        );

        applySecondaryStyle(context, dialogBuilder.getPositiveButton());
        dialogBuilder.getPositiveButton().setOnClickListener(new OrderSuccessClickListener(this, onClose, 1));
        dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);

        // Checkout data is cleared as soon as the dialog is shown, not when OK is pressed, so it
        // is gone however the dialog later closes.
        AppUtils.setCheckoutData(null);
    }


    /**
     * Two-button question. title, yesLabel and cancelLabel are all uppercased, so none may be
     * null. Confirm hands onConfirm to DelayedRunClickListener; cancel goes to
     * ToolbarClickListener with no caller callback.
     */
    public void showQuestionDialog( String title, String message, @Nullable Runnable onConfirm,
            String yesLabel, String cancelLabel) {
        dialogBuilder = new BelritoAlertDialogBuilder(context, title.toUpperCase(), message, null,
                null, com.belrito.R.drawable.question_icon, -1);
        dialogBuilder.show();
        applyFonts(dialogBuilder, context);

        dialogBuilder.getPositiveButton().setText(yesLabel.toUpperCase());
        applySecondaryStyle(context, dialogBuilder.getPositiveButton());
        dialogBuilder.getPositiveButton().setOnClickListener(new DelayedRunClickListener(this, onConfirm));
        dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(AppUtils.dpToPx(context, 8), 0, AppUtils.dpToPx(context, 8), 0);
        dialogBuilder.buttonContainer.setLayoutParams(params);

        dialogBuilder.getNegativeButton().setVisibility(View.VISIBLE);
        dialogBuilder.getNegativeButton().setText(cancelLabel.toUpperCase());
        applyAccentStyle(context, dialogBuilder.getNegativeButton());
        dialogBuilder.getNegativeButton().setOnClickListener(new ToolbarClickListener(this, 4));
    }

    /**
     * Success alert titled with the success string, not uppercased, and shown with the ic_success
     * icon; the OK button hands onOk to DelayedTaskClickListener.
     */
    public void showSuccessDialog(@NonNull String message, String okLabel, Runnable onOk) {
        dialogBuilder = new BelritoAlertDialogBuilder(context, BelritoApplication.instance.getResources().getString(com.belrito.R.string.alert_title_success), message, null,
                null, com.belrito.R.drawable.ic_success, -1);
        dialogBuilder.show();
        applyFonts(dialogBuilder, context);

        String OkButtonTitle = BelritoApplication.instance.getResources().getString(com.belrito.R.string.button_title_ok).toUpperCase();
        dialogBuilder.getPositiveButton().setText(OkButtonTitle.toUpperCase());

        applySecondaryStyle(context, dialogBuilder.getPositiveButton());
        dialogBuilder.getPositiveButton().setOnClickListener(new DelayedTaskClickListener(this, onOk));
        dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);
    }

    /**
     * Warning alert; nothing is shown when context is null. It checks each button for null before
     * use, and a close button appears only when showClose is true and a negative button exists.
     */
    public void showWarningDialog( String message, String okLabel, @Nullable Runnable onClick, boolean showClose) {
        if (context == null) return;

        dialogBuilder = new BelritoAlertDialogBuilder(context, BelritoApplication.instance.getResources().getString(com.belrito.R.string.alert_title_warning).toUpperCase(), message, null,
                null, com.belrito.R.drawable.warning_icon, -1);
        dialogBuilder.show();
        applyFonts(dialogBuilder, context);

        // Example: a null okLabel gives the uppercased OK string, while "Got it" becomes "GOT IT"
        // when set on the button.
        String btnText = okLabel != null ? okLabel : BelritoApplication.instance.getResources().getString(com.belrito.R.string.button_title_ok).toUpperCase();

        if (dialogBuilder.getPositiveButton() != null) {
            dialogBuilder.getPositiveButton().setText(btnText.toUpperCase());
            applySecondaryStyle(context,dialogBuilder.getPositiveButton());
            // onClick may be null; it goes with this helper to ViewClickDispatcher.
            dialogBuilder.getPositiveButton().setOnClickListener(new ViewClickDispatcher(this, onClick, 1));
            dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);
        }

        if (showClose && dialogBuilder.getNegativeButton() != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(AppUtils.dpToPx(context, 8), 0, AppUtils.dpToPx(context, 8), 0);
            dialogBuilder.buttonContainer.setLayoutParams(params);

            dialogBuilder.getNegativeButton().setVisibility(View.VISIBLE);
            BelritoButton cancelBtn = dialogBuilder.getNegativeButton();
            androidx.constraintlayout.core.state.i_2.b(BelritoApplication.instance.getResources(), com.belrito.R.string.button_title_cancel, cancelBtn);
            applyAccentStyle(context,dialogBuilder.getNegativeButton());
            // Close goes to AccountClickListener with no caller callback.
            dialogBuilder.getNegativeButton().setOnClickListener(new AccountClickListener(this, 2));
        }
    }

    /**
     * Confirmation with the warning title and icon. The positive button hands onOk to
     * ProfileItemClickListener; when showCancel is set, a close button labelled with
     * closeButtonTitle, which must then be non-null, hands onCancel to ItemClickListener. Nothing
     * is shown when context is null.
     */
    public void showConfirmDialog(String message, String okLabel, @Nullable Runnable onOk,
             boolean showCancel, String closeButtonTitle, @Nullable Runnable onCancel) {
        if (context == null) return;

        dialogBuilder = new BelritoAlertDialogBuilder(context,
                BelritoApplication.instance.getResources().getString(com.belrito.R.string.alert_title_warning).toUpperCase(),
                message,
                null,
                null,
                com.belrito.R.drawable.warning_icon,
                -1
        );

        dialogBuilder.show();
        applyFonts(dialogBuilder, context);

        String OkButtonTitle = okLabel != null ? okLabel :
                BelritoApplication.instance.getResources().getString(com.belrito.R.string.button_title_ok).toUpperCase();

        dialogBuilder.getPositiveButton().setText(OkButtonTitle.toUpperCase());
        applySecondaryStyle(context,dialogBuilder.getPositiveButton());
        dialogBuilder.getPositiveButton().setOnClickListener(new ProfileItemClickListener(this, onOk, 1));
        dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);

        if (showCancel) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(AppUtils.dpToPx(context, 8), 0, AppUtils.dpToPx(context, 8), 0);
            dialogBuilder.buttonContainer.setLayoutParams(params);

            dialogBuilder.getNegativeButton().setVisibility(View.VISIBLE);
            dialogBuilder.getNegativeButton().setText(closeButtonTitle.toUpperCase());
            applyAccentStyle(context,dialogBuilder.getNegativeButton());
            dialogBuilder.getNegativeButton().setOnClickListener(new ItemClickListener(this, onCancel, 2));
        }
    }


    /** A message with an OK button (okLabel, or "OK" when null) that runs onOk. */
    /** A message with an OK button (and a close button when showClose), as a warning. */
    public void showMessage(String message, @Nullable String okLabel, @Nullable Runnable onOk, boolean showClose) {
        // Nothing is shown when context is null, since showWarningDialog checks it first.
        showWarningDialog(message, okLabel, onOk, showClose);
    }

    /** An information message with an OK button (the given label, else OK). */
    public void showInfoDialog(String message, @Nullable String okLabel, @Nullable Runnable onOk) {
        // The null icon selects info_icon, the empty title is shown as it is, and false means no
        // cancel button.
        showInfoDialog(null, "", message, okLabel, onOk, false);
    }

    public void showMessage(String message, @Nullable String okLabel, @Nullable Runnable onOk) {
        // Goes through showSuccessDialog, so the title and icon are the success ones.
        showSuccessDialog(message, okLabel != null ? okLabel
                : BelritoApplication.instance.getString(com.belrito.R.string.button_title_ok), onOk);
    }

    /** A warning with a title and an OK button (okLabel, or "OK" when null) that runs onOk. */
    public void showAlert(String title, String message, @Nullable Runnable onOk, @Nullable String okLabel, boolean showSecondaryStyle) {
        // Goes through showErrorDialog, so the error icon is shown; the default OK string is
        // uppercased there.
        showErrorDialog(title, message, okLabel != null ? okLabel
                : BelritoApplication.instance.getString(com.belrito.R.string.button_title_ok), onOk, showSecondaryStyle);
    }
}
