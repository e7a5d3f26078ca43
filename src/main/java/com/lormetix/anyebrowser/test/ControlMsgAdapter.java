/*
 * Lists saved devices in item_control rows, each showing a name and an icon chosen by control
 * type. A row's "more" button opens a delete panel, and only one row at a time can have it open.
 * selectedItem (the row whose rl_del is showing, or -1 for none) and isClickDel (whether a panel
 * is open) decide what happens on a tap. A row tap either closes the open panel or passes the bean
 * to MainControlListener.jumpData. Tapping rl_del asks for confirmation in an AlertDialog and then
 * calls listener.onDelClickItem.
 */
package com.lormetix.anyebrowser.test;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.test.listener.MainControlListener;

import java.util.List;

public class ControlMsgAdapter extends RecyclerView.Adapter {
    /**
     * -1 means no row shows its delete panel. onBindViewHolder compares this value against each
     * position.
     */
    private int selectedItem = -1;
    private int line = 0;
    private Context context;
    private List<ControlBean> mList;
    private MainControlListener listener;
    /**
     * While this is true, the next tap on any row only closes the panel and does not call
     * jumpData.
     */
    private boolean isClickDel = false;
    public ControlMsgAdapter(Context context, List<ControlBean> list,MainControlListener listener) {
        this.context = context;
        mList = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ControlMsgAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_control, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ControlMsgAdapter.ViewHolder viewHolder = (ControlMsgAdapter.ViewHolder) holder;
        Log.d("youshuju",new Gson().toJson(mList));

        if (!mList.isEmpty()) {
            viewHolder.control_name.setText(mList.get(position).getName());
            // Control type 1 gets icon2. Any other value, including 0, gets television22.
            if (mList.get(position).getControlType() == 1){
                viewHolder.control_img.setImageResource(R.mipmap.icon2);
            }else {
                viewHolder.control_img.setImageResource(R.mipmap.television22);
            }
            // Because setItemSelected redraws every row, opening a panel closes the others. For
            // example, pressing more on row 2 while row 0 is open sets selectedItem to 2, and row
            // 0's panel goes GONE.
            if (position == selectedItem){
                viewHolder.rl_del.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rl_del.setVisibility(View.GONE);
            }
            viewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice depends on the panel's current visibility, so pressing more on an
                    // open row closes it.
                    if(viewHolder.rl_del.getVisibility() == View.VISIBLE){
                        setItemSelected(-1);
                        isClickDel = false;
                    }else {
                        isClickDel = true;
                        setItemSelected(position);
                    }
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, with row 1's panel open, tapping row 3 closes row 1's panel and
                    // does not jump.
                    if (isClickDel){
                        setItemSelected(-1);
                        isClickDel = false;
                    }else {
                        // There is no null check here, so a listener must be supplied for taps to
                        // work.
                        listener.jumpData(mList.get(position));
                    }
                }
            });
            viewHolder.rl_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is the one passed through to del.
                    delDialog(position);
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
        private RelativeLayout rl_del;

        public ViewHolder(View itemView) {
            super(itemView);
            control_img = itemView.findViewById(R.id.control_img);
            more = itemView.findViewById(R.id.more_img);
            rl_del = itemView.findViewById(R.id.rl_del);
            control_name = itemView.findViewById(R.id.control_name);
        }
    }
    /**
     * Passing -1 closes every panel. notifyDataSetChanged rebinds all visible rows.
     */
    public void setItemSelected(int position) {
        selectedItem = position;
        notifyDataSetChanged();
    }
    private void delDialog(int position){
        // Only the positive button leads to del. The negative button just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("您确定要移除该设备吗？")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    del(position);
                })
                .setNegativeButton("取消", null)
                .show();
    }
    /**
     * The adapter does not remove the item. The listener owns mList changes and their refresh.
     * selectedItem and isClickDel are reset without a redraw.
     */
    private void del(int position){
        if (listener != null){
            // The index and the bean are both taken from mList at the time of confirmation.
            listener.onDelClickItem(position,mList.get(position));
        }
        selectedItem = -1;
        isClickDel = false;
    }
}
