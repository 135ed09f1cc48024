/*
 * Shows camera preview sizes as rows of width "x" height with a camera icon, painting the selected
 * size red and all others white. The selection is read from SharedPreferencesUtil under the keys
 * "w" and "h". It defaults to the second size in the list, or to the first when only one exists.
 * When a row matches, the pair is written back, so the default is stored the first time it is
 * shown. The caller supplies the list, and it is read on every call.
 */
package com.valtevio.camera.adapter;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevio.camera.R;
import com.valtevio.camera.utils.SharedPreferencesUtil;

import java.util.List;

public class MyAdapter extends BaseAdapter {
    private List<Camera.Size> resolutionList;//list集合用来存放系统支持的分辨率
    private Context context;

    /**
     * Leaves the context and the list unset; getCount and getView both read the list, so the
     * two-argument constructor is the one that makes the adapter usable.
     */
    public MyAdapter() {
        super();

    }

    public MyAdapter(Context context, List<Camera.Size> resolutionList) {
        super();
        this.context = context;
        this.resolutionList = resolutionList;
    }

    @Override
    public int getCount() {
        return resolutionList.size();
    }

    @Override
    public Object getItem(int position) {
        return resolutionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        View view = convertView;

        if (view == null) {
            // 代表第一次加载，初始化view
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_listview, null);

            viewHolder.resolution_TV = (TextView) view.findViewById(R.id.tv_resolution);
            viewHolder.resolution_IV = (ImageView) view.findViewById(R.id.iv_item);
            viewHolder.textView = (TextView) view.findViewById(R.id.tv_fenbianlv);

            // 将viewHolder存储在View中
            view.setTag(viewHolder);
        } else {
            // 取出viewHolder
            viewHolder = (ViewHolder) view.getTag();
        }

        Camera.Size myResolution = resolutionList.get(position);

        String heightText = String.valueOf(myResolution.height);
        String widthText = String.valueOf(myResolution.width);


        // A size of 1280 by 720 reads "1280x720", with the width first.
        String shows = widthText + "x" + heightText;
        viewHolder.resolution_TV.setText(shows);
        viewHolder.resolution_IV.setImageResource(R.drawable.camera);

        int aa;//预览界面的宽
        int hh;//预览界面的高
        // The default is index 1 when the list has at least two sizes, else index 0. getView only
        // runs while getCount is above zero, so index 0 exists here.
        if (resolutionList.size() >= 2) {
            aa = resolutionList.get(1).width;
            hh = resolutionList.get(1).height;
        } else {
            aa = resolutionList.get(0).width;
            hh = resolutionList.get(0).height;
        }
        // Stored values take precedence over the default, and both width and height must equal
        // this row's size for it to be marked.
        int w = SharedPreferencesUtil.getInt("w",aa);
        int h = SharedPreferencesUtil.getInt("h",hh);

        if (myResolution.height == h && myResolution.width == w) {
            viewHolder.resolution_TV.setTextColor(Color.RED);
            // Writing the matched pair back stores the default, so later reads of "w" and "h"
            // return it even if the list order changes.
            SharedPreferencesUtil.putInt("h", h);
            SharedPreferencesUtil.putInt("w", w);
        } else {
            // This branch resets the color because a recycled row may still be red from the
            // position it showed before.
            viewHolder.resolution_TV.setTextColor(Color.WHITE);
        }

        return view;
    }


    class ViewHolder {
        public TextView resolution_TV, textView;
        public ImageView resolution_IV;
    }
}
