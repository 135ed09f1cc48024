/*
 * Lists folders by name, one text row each, and colors each name by its FileUpBean's color value.
 * Rows are recycled through a ViewHolder kept in the view tag. The caller owns the list and
 * changes the color value, then refreshes the adapter to recolor the rows.
 */
package com.valtevio.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtevio.camera.R;
import com.valtevio.camera.bean.FileUpBean;

import java.util.List;

public class UpFileAdapter extends BaseAdapter {
    private Context mContext;
    private List<FileUpBean> mSites;
    private String fileNameStr;

    public UpFileAdapter(Context mContext, List<FileUpBean> mSites, String fileNameStr) {
        this.mContext = mContext;
        this.mSites = mSites;
        this.fileNameStr=fileNameStr;
    }

    @Override
    public int getCount() {
        return mSites.size();
    }

    @Override
    public FileUpBean getItem(int position) {
        return mSites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dir_file, null);
            holder.tvSiteName = (TextView) convertView.findViewById(R.id.name_disk);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FileUpBean folderUp = mSites.get(position);
        // Only the folder name is shown; the entry's picture fields are not read here.
        holder.tvSiteName.setText(folderUp.getFolderName());
        // A color of 0 uses color000, and any other value uses color26. Both branches set a color,
        // so a recycled row never keeps the previous item's color.
        if (folderUp.getColor() == 0) {
            holder.tvSiteName.setTextColor(mContext.getResources().getColor(R.color.color000));
        } else {
            holder.tvSiteName.setTextColor(mContext.getResources().getColor(R.color.color26));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvSiteName;
    }
}
