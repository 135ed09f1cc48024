/*
 * Binds a mixed list of folders and pictures for an upload screen, and each row has a name, an
 * icon and a checkbox. A file type of 0 marks a folder, which gets a folder icon and no checkbox.
 * Other types are pictures, whose thumbnail comes from a local path when one is set and otherwise
 * from the remote image endpoint. Selection is kept in each entry's color value, and the checkbox
 * tag holds the row position for the optional shared click listener. Rows are recycled through a
 * ViewHolder in the view tag.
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
import com.valtevio.camera.bean.FileUpBean;

import java.util.List;

public class UpFileListAdapter extends BaseAdapter {
    private Context mContext;
    private List<FileUpBean> fileUpBeans;
    private View.OnClickListener onClickListener;

    public UpFileListAdapter(Context mContext, List<FileUpBean> fileUpBeans, View.OnClickListener onClickListener) {
        this.mContext = mContext;
        this.fileUpBeans = fileUpBeans;
        this.onClickListener=onClickListener;
    }

    @Override
    public int getCount() {
        return fileUpBeans.size();
    }

    @Override
    public FileUpBean getItem(int position) {
        return fileUpBeans.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.upload_item, null);
            holder.tvSiteName = (TextView) convertView.findViewById(R.id.name_disk);
            holder.imageView = (ImageView) convertView.findViewById(R.id.chck_box);
            holder.fileImageView = (ImageView) convertView.findViewById(R.id.image_local_car);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        FileUpBean folderUp = fileUpBeans.get(position);
        // A color of 0 draws the unchecked box, and any other value draws the checked box.
        if (folderUp.getColor() == 0) {
            holder.imageView.setImageResource(R.drawable.checkbox_false);
        } else {
            holder.imageView.setImageResource(R.drawable.checkbox_true);
        }
        holder.imageView.setTag(position);
        // A null listener is accepted; then no click handler is attached here, and the checkbox
        // image only reflects the color value.
        if (onClickListener != null) {
            holder.imageView.setOnClickListener(onClickListener);
        }
        int size = fileUpBeans.size();
        FileUpBean file = fileUpBeans.get(position);
        // Type 0 rows are folders. They take their text from getFolderName and hide the checkbox,
        // so a folder cannot be toggled from its row.
        if (file.getFileType() == 0) {
            String folderName = folderUp.getFolderName();
            holder.tvSiteName.setText(folderName);
            holder.imageView.setVisibility(View.GONE);
            // The folder icon also goes through Glide, which replaces any thumbnail request still
            // pending on this recycled image view.
            Glide.with(mContext).load(mContext.getDrawable(R.drawable.add_wenjianjia)).into(holder.fileImageView);

        } else {

            String filepath = file.getFilepath();
            // A non-null local path wins over the remote picture path, so an entry with both set
            // loads from the local path.
            if (filepath != null) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.bantouxiang);
                Glide.with(mContext).load(fileUpBeans.get(position).getFilepath()).apply(requestOptions).into(holder.fileImageView);
                // Every branch sets the checkbox visibility, so a recycled folder row with a
                // hidden checkbox shows it again when reused for a picture.
                holder.imageView.setVisibility(View.VISIBLE);
                holder.tvSiteName.setText(folderUp.getPicName());
            } else {
                holder.tvSiteName.setText(folderUp.getPicName());
                // Without a local path, the picture is fetched from the remote endpoint, with its
                // picture path as the imgPath value.
                String picPath = "http://www.photo-host.example/CommController/showImg?imgPath=" + file.getPicPath();
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.bantouxiang);
                Glide.with(mContext).load(picPath).apply(requestOptions).into(holder.fileImageView);
                holder.imageView.setVisibility(View.VISIBLE);
            }

        }

        return convertView;
    }

    class ViewHolder {
        TextView tvSiteName;
        ImageView imageView;
        ImageView fileImageView;
    }
}
