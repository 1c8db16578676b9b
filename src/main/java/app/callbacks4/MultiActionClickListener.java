/*
 * Click listener whose kind picks one of four actions, each on a target cast to the matching type.
 * It can close the basket's info panel, start login on the preview login screen, open a fragment
 * web view's current page in an outside app, or dismiss a dialog held by a DialogHelper. Any kind
 * above 2 takes the dialog branch.
 */
package app.callbacks4;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonPreviewLoginActivity;
import com.belrito.base.fragment.CommonUrlFragment;

import analytics.AppUtils;
import analytics.DialogHelper;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Hides the soft keyboard before the info layout is hidden.
                AppUtils.hideKeyboard((CommonBasketActivity) this.target);
                ((CommonBasketActivity) this.target).infoLayout.setVisibility(View.GONE);
                return;
            case 1:
                ((CommonPreviewLoginActivity) this.target).login();
                return;
            case 2:
                CommonUrlFragment commonUrlFragment = (CommonUrlFragment) this.target;
                // Any exception while building or starting the VIEW intent is caught, and the
                // click then does nothing. This covers a null URL from the web view or no app able
                // to handle the link.
                try {
                    commonUrlFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(commonUrlFragment.webView.getUrl())));
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                DialogHelper dialogHelper = (DialogHelper) this.target;
                dialogHelper.dialogBuilder.dialog.dismiss();
                return;
        }
    }
}
