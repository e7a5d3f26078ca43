/*
 * RecyclerView adapter that shows each ControlBean's name in an item_all_brand row and reports row
 * taps to SelectControlListener.onClickItem with the tapped bean. The adapter keeps the caller's
 * list by reference, so later edits to that list appear only after a notify call. setItemSelected
 * stores a position and line and then redraws every row.
 */
package com.lormetix.anyebrowser.test;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.test.listener.SelectControlListener;

import java.util.List;

public class AllControlAdapter extends RecyclerView.Adapter {
    private int selectedItem = 0;
    private int line = 0;
    private Context context;
    private List<ControlBean> mList;
    private SelectControlListener listener;
    /**
     * The list must be non-null, because getItemCount calls size on it. The listener may be null,
     * and taps then do nothing.
     */
    public AllControlAdapter(Context context, List<ControlBean> list,SelectControlListener listener) {
        this.context = context;
        mList = list;
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllControlAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        final AllControlAdapter.ViewHolder viewHolder = (AllControlAdapter.ViewHolder) holder;
        // Serializes the whole list to JSON and logs it on every row bind.
        Log.d("youshuju",new Gson().toJson(mList));

        // With an empty list getItemCount returns 0, so RecyclerView does not normally bind any
        // row and this guard simply skips the work.
        if (!mList.isEmpty()) {
            viewHolder.control_name.setText(mList.get(position).getName());
            // The position is captured at bind time, so a tap reports whatever bean sits at that
            // index in mList when the tap happens.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onClickItem(mList.get(position));
                    }

                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return  mList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtType2;
        private ImageView control_img,more;
        private TextView control_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The layout's brand_name view is stored as control_name, which is where
            // onBindViewHolder writes the name.
            control_name = itemView.findViewById(R.id.brand_name);

        }
    }
    /**
     * notifyDataSetChanged rebinds every visible row, which also sets up new click listeners.
     */
    public void setItemSelected(int position,int line) {
        selectedItem = position;
        this.line = line;
        notifyDataSetChanged();
    }
}
