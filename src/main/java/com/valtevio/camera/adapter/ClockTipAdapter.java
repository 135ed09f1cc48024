/*
 * Shows a list of location tips, each row giving the tip's name above its address and a blue or
 * gray icon for its selection state. A null list is treated as empty. A row click is passed to
 * OnTipClickListener with the row's position, and changing the selection is left to the listener
 * and the list's owner.
 */
package com.valtevio.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.ClockLocationTipBean;

import java.util.List;

/**
 * 功能：打卡tip信息
 */

public class ClockTipAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<ClockLocationTipBean> tipList;

    public interface OnTipClickListener {
        void onItemClick(int position);
    }

    /**
     * Must be non-null, as each row's click calls it without a check.
     */
    private OnTipClickListener listener;

    public ClockTipAdapter(Context context, List<ClockLocationTipBean> tipList, OnTipClickListener listener) {
        this.context = context;
        this.tipList = tipList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (tipList != null) {
            return tipList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (tipList != null) {
            return tipList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View selfView = null;
        if (convertView == null) {
            holder = new ViewHolder();
            selfView = LayoutInflater.from(context).inflate(R.layout.layout_clock_item, null);
            holder.tipView = (SuperTextView) selfView.findViewById(R.id.stv);
            selfView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            selfView = convertView;
        }
        // With a null list getCount is zero, so this path returns the bare inflated row without
        // data.
        if (tipList == null) {
            return selfView;
        } else {
            String name = tipList.get(position).getTip().getName();
            // Appending "" turns a null name or address into the text "null" instead of passing
            // null.
            holder.tipView.setLeftTopString(name + "");
            String address = tipList.get(position).getTip().getAddress();
            holder.tipView.setLeftBottomString(address + "");
            // The icon is set on both branches because the row may be recycled from a selected
            // one.
            if (tipList.get(position).isSelect()) {
                holder.tipView.setRightIcon(context.getResources().getDrawable(R.drawable.icon_select_blue));
            } else {
                holder.tipView.setRightIcon(context.getResources().getDrawable(R.drawable.icon_select_gray));
            }
            // The listener is reattached on each bind so the click reports the current position,
            // not the position the recycled row had before.
            holder.tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
            return selfView;
        }

    }

    class ViewHolder {
        SuperTextView tipView;

    }
}
