package variants;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.CommonVariant;

import models.VariantType;

/**
 * Fills one "type1" option row of the product page: its value chips in the row's list, then adds
 * the row under the variant block.
 */
public final class VariantRowRunnable implements Runnable {
    public final RecyclerView valuesView;
    public final CommonVariant variant;
    public final VariantType option;
    public final LinearLayout variantParent;
    public final View row;

    public VariantRowRunnable(RecyclerView valuesView, CommonVariant variant, VariantType option,
                              LinearLayout variantParent, View row) {
        this.valuesView = valuesView;
        this.variant = variant;
        this.option = option;
        this.variantParent = variantParent;
        this.row = row;
    }

    @Override
    public void run() {
        // The adapter is bound to this variant and shows only the values of the option with this
        // name.
        valuesView.setAdapter(variant.new OptionValuesAdapter(option.getName()));
        // Must run once per row: adding a view that already has a parent throws
        // IllegalStateException.
        variantParent.addView(row);
    }
}
