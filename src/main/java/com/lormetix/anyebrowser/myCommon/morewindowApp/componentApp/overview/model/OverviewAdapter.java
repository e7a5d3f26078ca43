/*
 * Base adapter for Overview. Subclasses create a holder and bind it, while createViewHolder ties
 * the two steps together and attaches the model for the given position.
 */
package com.lormetix.anyebrowser.myCommon.morewindowApp.componentApp.overview.model;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * Makes the cards of an Overview, one per entry of the list it wraps. The list is only read.
 */
public abstract class OverviewAdapter<VH extends ViewHolder<?, Model>, Model> {
    private final List<Model> data;

    public OverviewAdapter(List<Model> data) {
        // Kept by reference, so getItemCount always reflects the list's current size.
        this.data = data;
    }

    public int getItemCount() {
        return data.size();
    }

    /**
     * Creates the card for the entry at position and binds it, with model set first.
     */
    public VH createViewHolder(Context context, ViewGroup parent, int position) {
        VH vh = onCreateViewHolder(context, parent);
        // position must lie in 0 to getItemCount() - 1, or List.get throws.
        vh.model = data.get(position);
        onBindViewHolder(vh, position);
        return vh;
    }

    public abstract VH onCreateViewHolder(Context context, ViewGroup parent);

    public abstract void onBindViewHolder(VH vh, int position);
}
