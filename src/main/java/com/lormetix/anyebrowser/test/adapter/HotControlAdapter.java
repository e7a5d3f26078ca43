/*
 * Shows ControlBean entries by name in a RecyclerView, using item_hot rows. When a
 * SelectControlListener was given, a tapped row's bean is passed to it. The constructor keeps the
 * caller's list itself, so changes to that list appear only after the adapter is notified.
 */
package com.lormetix.anyebrowser.test.adapter;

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
import com.lormetix.anyebrowser.test.ControlBean;
import com.lormetix.anyebrowser.test.listener.SelectControlListener;

import java.util.List;

public class HotControlAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ControlBean> mList;
    private SelectControlListener listener;
    /**
     * setItemSelected fills these and rebinds all rows, but binding does not use them.
     */
    private int selectedItem = 0,line = 0;
    public HotControlAdapter(Context context, List<ControlBean> list, SelectControlListener listener) {
        super();
        this.context = context;
        this.mList = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot,parent, false));
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder,  final int index) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The whole list is turned into JSON and logged each time a row binds.
        Log.d("youshuju", new Gson().toJson(mList));
        if (mList.isEmpty()) {
            return;
        }
        // The click reads mList at the bound index when tapped, so edits to the list need a notify
        // before the next tap, or the tap may get the wrong entry.
        viewHolder.control_name.setText(mList.get(index).getName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClickItem(mList.get(index));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list size, so an empty list shows no rows.
        return mList.size();
    }

    /**
     * 记录选中项并刷新列表
     * @param line
     */
    public void setItemSelected( int position,  int line) {
        this.selectedItem = position;
        this.line = line;
        notifyDataSetChanged();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtType2,control_name;
        private ImageView control_img,more;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only the name view is bound. The other holder fields stay null.
            control_name = itemView.findViewById(R.id.brand_name);
        }
    }
}
