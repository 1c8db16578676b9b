/*
 * TextWatcher that sets the watched field's colour back to text_gray on every text change, taking
 * the colour from the owner helper's context; the before and after hooks do nothing.
 */
package analytics;

import android.text.Editable;
import android.text.TextWatcher;

import com.belrito.base.view.BelritoEditText;

public class QuantityTextWatcher implements TextWatcher {
    public final DialogHelper owner;
    public final BelritoEditText editText;
    public QuantityTextWatcher(DialogHelper owner, BelritoEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {

        // Fires for typing and setText alike, so any colour set before is replaced; owner.context
        // must be non-null when it runs.
        editText.setTextColor(owner.context.getResources().getColor(com.belrito.R.color.text_gray));
    }
}
