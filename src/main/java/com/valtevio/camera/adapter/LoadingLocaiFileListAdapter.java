/*
 * Lists pictures stored on the device as rows with the file's short name, a thumbnail read from
 * the local file and a checkbox image. Rows are recycled through a ViewHolder stored in the row
 * tag and are fully rebound on each getView call. Selection state lives in each FileUpBean's color
 * value, which the caller changes from the shared click listener before refreshing the list. The
 * checkbox's tag holds the row position, so that listener can find the entry.
 */
package com.valtevio.camera.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.FileUpBean;
import com.valtevio.camera.utils.ZQImageViewRoundOval;

import java.io.File;
import java.util.List;

public class LoadingLocaiFileListAdapter extends BaseAdapter {
    private Context mContext;
    private List<FileUpBean> mSites;
    private View.OnClickListener onClickListener;
    private int type;

    public LoadingLocaiFileListAdapter(Context mContext, List<FileUpBean> mSites, View.OnClickListener onClickListener, int type) {
        this.mContext = mContext;
        this.mSites = mSites;
        this.onClickListener = onClickListener;
        this.type = type;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_local_pic, null);
            holder.tvSiteName = (TextView) convertView.findViewById(R.id.name_disk);//名字
            holder.imageView = (ImageView) convertView.findViewById(R.id.chck_box);//选中未选中
            holder.pathImageView = (ZQImageViewRoundOval) convertView.findViewById(R.id.image_local_car);//图片
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FileUpBean picListInfo = mSites.get(position);
        String path = picListInfo.getPicName();
        // Keeps only the text after the last slash, so "/sdcard/DCIM/a.jpg" becomes "a.jpg". With
        // no slash, lastIndexOf gives -1, the substring starts at 0, and the whole name is kept.
        path = path.substring(path.lastIndexOf("/") + 1, path.length());
        holder.tvSiteName.setText(path);

        String ss = picListInfo.getPicPath();
        holder.pathImageView.setType(1);
        // The picture path is read as a local file path and wrapped in a file Uri for Glide,
        // rather than being sent to a remote endpoint.
        Glide.with(mContext).load(Uri.fromFile(new File(ss))).into(holder.pathImageView);
        // A color of 0 draws the unchecked box, and any other value draws the checked box.
        if (picListInfo.getColor() == 0) {
            holder.imageView.setImageResource(R.drawable.checkbox_false);
        } else {
            holder.imageView.setImageResource(R.drawable.checkbox_true);
        }

        // The position tag is reapplied on every bind because a recycled checkbox still carries
        // the tag of the row it showed last.
        holder.imageView.setTag(position);
        holder.imageView.setOnClickListener(onClickListener);
        return convertView;
    }

    class ViewHolder {
        TextView tvSiteName;
        ImageView imageView;
        ZQImageViewRoundOval pathImageView;

    }
}
