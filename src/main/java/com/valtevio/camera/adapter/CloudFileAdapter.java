/*
 * Feeds a list view from a List<FileList> held by reference, reusing convertView rows. getView
 * shows a folder icon or a resized thumbnail from the server, sets the name, and shows the select
 * icon only on folder rows and only when a listener is given. One listener serves every row and
 * tells rows apart by the position stored in the icon's tag.
 */
package com.valtevio.camera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.FileList;
import com.valtevio.camera.network.ServerUrls;

import java.util.List;

/**
 * Rows of the legacy cloud lists: a folder icon or the picture's thumbnail and the name. With a
 * select listener, folder rows get a select box whose tag is the row's position; color 1 marks
 * the selected row.
 */
public class CloudFileAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<FileList> list;
    private final View.OnClickListener selectListener;

    public CloudFileAdapter(Activity activity, List<FileList> list, View.OnClickListener selectListener) {
        this.activity = activity;
        this.list = list;
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FileList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the order of the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_cloud_file, parent, false);
        FileList item = list.get(position);
        ImageView fileView = view.findViewById(R.id.iv_file);
        if (item.folder) {
            // A reused row may still have a thumbnail load pending; clearing it stops that load
            // from replacing the folder icon.
            Glide.with(activity).clear(fileView);
            fileView.setImageResource(R.drawable.icon_cloud_folder);
        } else {
            // Thumbnails are requested at imageSize100 through getResizedImageUrl rather than at
            // full size.
            Glide.with(activity).load(ServerUrls.getResizedImageUrl(item.path, ServerUrls.imageSize100)).into(fileView);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.name);
        ImageView selectView = view.findViewById(R.id.iv_select);
        // Hidden for files, and for every row when no listener was given.
        selectView.setVisibility(selectListener != null && item.folder ? View.VISIBLE : View.GONE);
        selectView.setImageResource(item.color == 1 ? R.drawable.icon_selected : R.drawable.icon_unselected);
        // Set on every bind, because a reused view would otherwise keep the position of the row it
        // showed before.
        selectView.setTag(position);
        // A null listener also clears any click handler left from an earlier bind.
        selectView.setOnClickListener(selectListener);
        return view;
    }
}
