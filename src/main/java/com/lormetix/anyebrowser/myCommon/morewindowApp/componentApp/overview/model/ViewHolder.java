/*
 * Plain pair of a fixed view and a mutable model field, with no behavior of its own.
 */
package com.lormetix.anyebrowser.myCommon.morewindowApp.componentApp.overview.model;

import android.view.View;

/**
 * One card of an Overview: its view and the model it shows. OverviewAdapter sets model before
 * onBindViewHolder runs.
 */
public class ViewHolder<V extends View, Model> {
    public final V itemView;
    public Model model;

    public ViewHolder(V itemView) {
        this.itemView = itemView;
    }
}
