/*
 * Lists currencies as single-choice rows. A row shows the code with its symbol in brackets when
 * there is one, as in "EUR (€)", and the code alone otherwise. The checked row is the one whose
 * code equals selectedCurrency's code. A tap replaces selectedCurrency and redraws all rows, and
 * the choice stays in this adapter for whoever reads selectedCurrency.
 */
package com.belrito.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import models.CurrencyModel;

/** The shop's currencies, one checkable row each; a tap makes it the selected one. */
public class ShopifyCurrencyAdapter extends RecyclerView.Adapter<ShopifyCurrencyAdapter.CurrencyHolder> {
    public final List<CurrencyModel> currencies;
    /**
     * Null checks no row.
     */
    public CurrencyModel selectedCurrency;

    public ShopifyCurrencyAdapter(List<CurrencyModel> currencies, CurrencyModel selectedCurrency) {
        this.currencies = currencies;
        this.selectedCurrency = selectedCurrency;
    }

    @NonNull
    @Override
    public CurrencyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CurrencyHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CurrencyHolder holder, int position) {
        CurrencyModel currency = currencies.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(currency.symbol != null ? currency.code + " (" + currency.symbol + ")" : currency.code);
        // Compared by code, so a different object with the same code still counts as chosen.
        row.setChecked(selectedCurrency != null && currency.code.equals(selectedCurrency.code));
        row.setOnClickListener(v -> {
            selectedCurrency = currency;
            // No listener is told; the new choice can only be seen through selectedCurrency.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    public static class CurrencyHolder extends RecyclerView.ViewHolder {
        public CurrencyHolder(View itemView) {
            super(itemView);
        }
    }
}
