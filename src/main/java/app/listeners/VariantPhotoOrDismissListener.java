/*
 * Shared click handler with two actions chosen by type. Type 0 finds the media in a list that
 * matches the variant adapter's selected media and opens the showPhoto activity at that index. Any
 * other type hides the soft keyboard for an edit text and dismisses a dialog. The three Object
 * fields change meaning with type, so the caller must pass matching objects.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.model.Media;
import com.belrito.base.view.BelritoEditText;

import io.realm.RealmList;

import analytics.AppUtils;
import analytics.DialogHelper;

public final class VariantPhotoOrDismissListener implements View.OnClickListener {

    /**
     * For type 0, target is a VariantAdapter.VariantItemAdapter, view is a RealmList of Media and
     * dialog is an int array whose slot 0 receives the found index. Otherwise target is a
     * DialogHelper, view a BelritoEditText and dialog an androidx AlertDialog.
     */
    public final int type;
    public final Object target;
    public final Object view;
    public final Object dialog;

    public VariantPhotoOrDismissListener(final Object target,
                                         final Object view,
                                         final Object dialog,
                                         final int type) {
        super();

        this.type = type;
        this.target = target;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        final VariantAdapter.VariantItemAdapter holder;
        final DialogHelper helper;

        switch (this.type) {
            case 0:
                holder = (VariantAdapter.VariantItemAdapter) this.target;

                // Each media whose URL equals the selected media's URL writes its indexOf result
                // into slot 0, so later matches overwrite earlier ones. For example, URLs a, b, c
                // with b selected store 1. With no match, the slot keeps whatever it held before.
                for (Media media1 : (RealmList<Media>) this.view) {

                    // Every media URL in the list must be non-null, since equals is called on it.
                    if (
                            media1.getUrl().equals(
                                holder.adapter.selectedMedia.getUrl()
                            )
                    ) {
                        ((int[]) this.dialog)[0] = (
                            (RealmList<Media>) this.view
                        ).indexOf(
                            media1
                        );
                    }
                }

                {
                    final Class<?> activityClass = AppUtils.getActivityClass("showPhoto", false);
                    final Intent intent;

                    intent = new Intent(
                        holder.context,
                        activityClass
                    );

                    intent.putExtra(
                        "productId",
                        holder.adapter.product.getId()
                    );

                    intent.putExtra(
                        "from",
                        "chooseVariant"
                    );

                    // When the adapter's mediaItems list is empty, the position is set to 0
                    // instead of being read from the slot.
                    if (holder.adapter.mediaItems.size() == 0) {
                        intent.putExtra(
                            "position",
                            0
                        );
                    } else {
                        intent.putExtra(
                            "position",
                            ((int[]) this.dialog)[0]
                        );
                    }

                    holder.context.startActivity(intent);
                }
                break;
            default:
                helper = (DialogHelper) this.target;

                // The keyboard is hidden before the dialog is dismissed, while the edit text can
                // still supply its window token.
                final Activity activity = (Activity) helper.context;
                // getWindowToken returns null when the edit text is not attached to a window, and
                // then hiding the keyboard is skipped.
                final IBinder windowToken = ((BelritoEditText) this.view).getWindowToken();
                final InputMethodManager manager = ((InputMethodManager) activity
                    .getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    )
                );

                if (windowToken != null) {
                    manager.hideSoftInputFromWindow(
                        windowToken,
                        0
                    );
                }

                ((AlertDialog) this.dialog).dismiss();
                break;
        }
    }
}
