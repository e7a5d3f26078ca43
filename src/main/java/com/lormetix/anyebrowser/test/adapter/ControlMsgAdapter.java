/*
 * Shows the user's saved remotes, each with a name, an icon chosen by control type, and a hidden
 * delete area. The more icon opens or closes the delete area for one row at a time. selectedItem
 * records which row shows it, and isClickDel changes what a row tap does. The delete area asks for
 * confirmation, then hands the row to the MainControlListener. A plain row tap passes the bean to
 * jumpData.
 */
package com.lormetix.anyebrowser.test.adapter;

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
import com.lormetix.anyebrowser.test.ControlBean;
import com.lormetix.anyebrowser.test.listener.MainControlListener;

import java.util.List;

public class ControlMsgAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ControlBean> mList;
    private MainControlListener listener;
    /**
     * -1 means no row shows its delete area. Because every change goes through a full rebind, at
     * most one row shows it.
     */
    private int selectedItem = -1,line = 0;
    /**
     * True while a delete area is open. A row tap then closes the area instead of opening the
     * remote.
     */
    private boolean isClickDel = false;
    public ControlMsgAdapter(Context context, List<ControlBean> list, MainControlListener listener) {
        super();
        this.context = context;
        this.mList = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_control,parent, false));
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder,  final int index) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Log.d("youshuju", new Gson().toJson(mList));
        if (mList.isEmpty())
            return;

        viewHolder.control_name.setText(mList.get(index).getName());
        // Control type 1 gets icon2, and every other value gets the television image.
        if (mList.get(index).getControlType() == 1){
            viewHolder.control_img.setImageResource(R.mipmap.icon2);
        }else {
            viewHolder.control_img.setImageResource(R.mipmap.television22);
        }
        if (index == selectedItem){
            viewHolder.rl_del.setVisibility(View.VISIBLE);
        }else {
            viewHolder.rl_del.setVisibility(View.GONE);
        }

        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible state of this row decides the toggle. For example, tapping more on
                // row 2 sets the flag, selects 2 and rebinds, which shows row 2's delete area.
                // Tapping it again selects -1 and hides the area.
                if (viewHolder.rl_del.getVisibility() == View.VISIBLE){
                    setItemSelected(-1);
                    isClickDel = false;
                }else {
                    isClickDel = true;
                    setItemSelected(index);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping any row while a delete area is open, even a different row, only closes
                // that area. A second tap is needed to open a remote.
                if (isClickDel){
                    setItemSelected(-1);
                    isClickDel = false;
                }else {
                    // jumpData is called with no null check on the listener, unlike onDelClickItem
                    // in del.
                    listener.jumpData(mList.get(index));
                }
            }
        });
        viewHolder.rl_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the index captured at bind time, so the list must not change between
                // binding and confirming the dialog.
                delDialog(index);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 记录选中项并刷新列表
     */
    public void setItemSelected( int position ) {
        this.selectedItem = position;
        notifyDataSetChanged();
    }


    private void delDialog(int index) {
        new AlertDialog.Builder(context)
                .setMessage("您确定要移除该设备吗？")
                .setPositiveButton("确定", (dialog, which) -> del(index)).
                setNegativeButton("取消", null).show();
    }

    /**
     * Removing the entry from mList and refreshing the list are left to the listener. Here only
     * the selection and the delete flag are cleared, without a notify.
     */
    private void del(int index) {

        // When no listener was given, confirming removes nothing and only resets the selection
        // state below.
        if (null != this.listener) {
            this.listener.onDelClickItem(index,mList.get(index));
        }
        // No rebind happens here, so the delete area stays visible until the listener refreshes
        // the list.
        this.selectedItem = -1;
        this.isClickDel = false;


    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtType2,control_name;
        private ImageView control_img,more;
        private RelativeLayout rl_del;
        public ViewHolder(View itemView) {
            super(itemView);
            control_img = itemView.findViewById(R.id.control_img);
            more = itemView.findViewById(R.id.more_img);
            rl_del = itemView.findViewById(R.id.rl_del);
            control_name = itemView.findViewById(R.id.control_name);
        }
    }
}
