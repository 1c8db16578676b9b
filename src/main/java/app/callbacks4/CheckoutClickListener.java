/*
 * Runs one of four click actions chosen by kind. Kind 0 starts editing an address with an empty id
 * from the address chooser. Kind 1 posts an EventBus event saying whether the filters came from a
 * category or a search. Kind 2 runs the shipping form's continue action, and other kinds dismiss
 * an alert dialog. Kind 2 reads shared application state (deliveryType, customerLoggedIn,
 * customerAddress), the fragment's checkoutData.from and the host activity's fromAccount flag to
 * pick one address or checkout action.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import app.callbacks.ShippingUiRunnable;
import events.FilterSourceEvent;
import org.greenrobot.eventbus.EventBus;
import models.CategoryModel;

import java.util.ArrayList;

public final class CheckoutClickListener implements View.OnClickListener {
    
    public final int kind;
    public final Object target;
    
public CheckoutClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CommonChooseAdressActivity addressActivity = (CommonChooseAdressActivity) this.target;
                addressActivity.editAddress("");
                return;
            }
            case 1: {
                ArrayList<CategoryModel> categories = ((CommonSearchFilterActivity) this.target).categories;
                // A non-empty category list is reported as "CATEGORY"; an empty or null list is
                // reported as "SEARCH".
                if (categories != null && categories.size() > 0) {
                    EventBus.getDefault().post(new FilterSourceEvent("CATEGORY"));
                } else {
                    EventBus.getDefault().post(new FilterSourceEvent("SEARCH"));
                }
                return;
            }
            case 2: {
                CommonShippingFragment shippingFragment = (CommonShippingFragment) this.target;
                // While the checkout screen's loading view is showing, the click does nothing.
                // Otherwise the UI runnable of kind 0 is posted before the address action is
                // chosen below.
                if (shippingFragment.getActivity() != null) {
                    // Ignore the click while the checkout screen is busy
                    if (((CommonCheckoutActivity) shippingFragment.getActivity())
                            .loadingView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (shippingFragment.getActivity() != null) {
                        shippingFragment.getActivity().runOnUiThread(new ShippingUiRunnable(shippingFragment, 0));
                    }
                }
                // Editing and creating have their own branches. Any other value takes the default
                // path, which can also pass that value on to continueCheckout.
                switch (shippingFragment.checkoutData.from) {
                    case "addressEdit": {
                        // An edit started from the account screen updates the account address;
                        // otherwise checkout continues with the edited address.
                        if (!((CommonCheckoutActivity) shippingFragment.getActivity()).fromAccount) {
                            shippingFragment.continueCheckout("addressEdit");
                        } else {
                            shippingFragment.updateAccountAddress();
                        }
                        break;
                    }
                    case "addressCreate": {
                        if (!((CommonCheckoutActivity) shippingFragment.getActivity()).fromAccount) {
                            // deliveryType 1 is the pickup mode that ToolbarClickListener kind 2
                            // sets, so the pickup path is taken and no address is saved.
                            if (BelritoApplication.instance.deliveryType == 1) {
                                shippingFragment.continueWithPickup();
                            } else if (shippingFragment.guestCheckout && !BelritoApplication.instance.customerLoggedIn) {
                                shippingFragment.saveGuestAddress("addressCreate");
                            } else {
                                shippingFragment.createCustomerAddress();
                            }
                        } else {
                            shippingFragment.createAccountAddress();
                        }
                        break;
                    }
                    default: {
                        // When the form was opened from the account screen, the default branch
                        // takes no action.
                        if (!((CommonCheckoutActivity) shippingFragment.getActivity()).fromAccount) {
                            if (BelritoApplication.instance.deliveryType == 1) {
                                shippingFragment.continueWithPickup();
                            } else if (shippingFragment.guestCheckout && !BelritoApplication.instance.customerLoggedIn) {
                                shippingFragment.saveGuestAddress("addressCreate");
                            } else if (BelritoApplication.instance.customerLoggedIn
                                    && BelritoApplication.instance.customerAddress == null) {
                                // This runs only for a logged-in customer with no saved customer
                                // address. Every other case passes the original from value on to
                                // continueCheckout.
                                shippingFragment.createCustomerAddress();
                            } else {
                                shippingFragment.continueCheckout(shippingFragment.checkoutData.from);
                            }
                        }
                        break;
                    }
                }
                return;
            }
            default: {
                BelritoAlertDialogBuilder builder = (BelritoAlertDialogBuilder) this.target;
                builder.dialog.dismiss();
                return;
            }
        }
    }
}
