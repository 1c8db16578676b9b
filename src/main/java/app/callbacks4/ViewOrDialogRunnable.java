/*
 * Deferred UI update with two cases chosen by kind. Kind 0 puts a bitmap payload into a
 * TouchImageView, and any other kind shows a shipping fragment's error dialog. Target and payload
 * are cast in each branch, so they must match the kind.
 */
package app.callbacks4;

import android.graphics.Bitmap;

import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.view.TouchImageView;

import analytics.DialogHelper;
import app.dialogs.FragmentDialogAction;
import com.belrito.R;

public final class ViewOrDialogRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewOrDialogRunnable(Object obj, Object obj2, int i10) {
        this.kind = i10;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TouchImageView) this.target).setImageBitmap((Bitmap) this.payload);
                return;
            default:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                Object[] objArr = (Object[]) this.payload;
                // The text is the payload's first element when present, else the generic error
                // string. Unlike the shipping dialog in MultiTaskRunnable, this one uses
                // FragmentDialogAction in mode 2.
                new DialogHelper(commonShippingFragment.getContext()).showWarningDialog(objArr != null && objArr.length > 0 ? (String) objArr[0] : commonShippingFragment.getString(R.string.ann_error_has_occured), commonShippingFragment.getString(R.string.button_title_ok).toUpperCase(), new FragmentDialogAction(commonShippingFragment, 2), false);
                return;
        }
    }
}
