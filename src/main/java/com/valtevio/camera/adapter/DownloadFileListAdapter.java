/*
 * Binds a list of PictureInfo entries to rows that show a name, a thumbnail fetched from a remote
 * image endpoint and a checkbox image. getView reuses recycled rows through a ViewHolder kept in
 * the row's tag, so findViewById runs once per inflated row and every field is rebound on each
 * call. The caller owns the list and the click listener, and the adapter reads the list on every
 * call, so changes show once the caller refreshes the adapter. Each checkbox carries its row
 * position as its tag, which lets one shared listener tell which entry was tapped.
 */
package com.valtevio.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.PictureInfo;
import com.valtevio.camera.utils.ZQImageViewRoundOval;

import java.util.List;

public class DownloadFileListAdapter extends BaseAdapter {
    private Context mContext;
    private List<PictureInfo> mSites;
    private View.OnClickListener onClickListener;

    public DownloadFileListAdapter(Context mContext, List<PictureInfo> mSites, View.OnClickListener onClickListener) {
        this.mContext = mContext;
        this.mSites = mSites;
        this.onClickListener = onClickListener;
    }


    @Override
    public int getCount() {
        return mSites.size();
    }

    @Override
    public PictureInfo getItem(int position) {
        return mSites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids name list slots and shift when entries are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_local_pic, null);
            holder.tvSiteName = (TextView) convertView.findViewById(R.id.name_disk);//名字
            holder.imageView = (ImageView) convertView.findViewById(R.id.chck_box);//选中未选中
            holder.pathImageView = (ZQImageViewRoundOval) convertView.findViewById(R.id.image_local_car);//图片
            convertView.setTag(holder);
        } else {
            // A recycled row already holds the ViewHolder made in the inflate branch, and every
            // view is rebound below, so nothing from the previous item stays.
            holder = (ViewHolder) convertView.getTag();
        }
        PictureInfo picListInfo = mSites.get(position);
        String path = picListInfo.getPicName();
        holder.tvSiteName.setText(path);

        // The thumbnail is requested from the remote image endpoint, with the entry's picture path
        // passed as the imgPath query value.
        String ss = "http://www.photo-host.example/CommController/showImg?imgPath=" + picListInfo.getPicPath();

        holder.pathImageView.setType(1);
        // The placeholder covers the image view while Glide loads, so a recycled row does not keep
        // showing the previous item's picture.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.bantouxiang);
        Glide.with(mContext).load(ss).apply(requestOptions).into(holder.pathImageView);

        // A color value of 0 draws the unchecked box, and any other value draws the checked box.
        if (picListInfo.getColor() == 0) {
            holder.imageView.setImageResource(R.drawable.checkbox_false);
        } else {
            holder.imageView.setImageResource(R.drawable.checkbox_true);
        }

        // The position tag has to be set again on every bind, because a recycled checkbox still
        // carries the tag of the row it showed last.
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
