/*
 * Lists a shop's stores as single-choice rows and checks the row whose code equals selectedStore.
 * A tap stores that store's code, redraws every row so only the matching one stays checked, then
 * tells onChoose if it is set. setList replaces the list without redrawing.
 */
package com.belrito.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.swagger.client.model.MultiStoreDto;

/** The stores of a multi-store shop, one checkable row each; a tap chooses the store. */
public class CommonMultiStoreListAdapter extends RecyclerView.Adapter<CommonMultiStoreListAdapter.StoreHolder> {
    public List<MultiStoreDto> storeList = new ArrayList<>();
    /** The chosen store's code. */
    public String selectedStore;
    /** Told of the store a tap chooses, when set. */
    public java.util.function.Consumer<MultiStoreDto> onChoose;

    public List<MultiStoreDto> getList() {
        return storeList;
    }

    public void setList(List<MultiStoreDto> list) {
        storeList = list;
    }

    @NonNull
    @Override
    public StoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreHolder holder, int position) {
        MultiStoreDto store = storeList.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(store.name);
        // A store with a null code is never checked, even when selectedStore is null as well.
        row.setChecked(store.code != null && store.code.equals(selectedStore));
        row.setOnClickListener(v -> {
            selectedStore = store.code;
            // Redraws every row so the previous choice loses its check.
            notifyDataSetChanged();
            if (onChoose != null) onChoose.accept(store);
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which setList can set, counts as empty.
        return storeList == null ? 0 : storeList.size();
    }

    public static class StoreHolder extends RecyclerView.ViewHolder {
        public StoreHolder(View itemView) {
            super(itemView);
        }
    }
}
