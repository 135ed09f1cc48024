/*
 * Lists cached photos waiting to sync, one row per FileBean, and checks each row against its local
 * file and the current folder list before the user can sync or clear it. getView fills a recycled
 * row and sets a status text from two checks: whether the file still exists, and whether its
 * folder id is still in folderList. It then wires the two buttons: clear goes straight to
 * OnSyncListener.clear, while sync goes through SyncClickListener. The adapter shares folderBean
 * with that listener: each getView with a non-empty file id overwrites it, and SyncClickListener
 * reads it when clicked.
 */
package com.valtevio.camera.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtevio.camera.R;
import com.valtevio.camera.activity.CacheListActivity;
import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.bean.FolderBean;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.widget.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheAdapter extends BaseAdapter {

    /**
     * Backs getCount, getItem and getView by index; must be non-null, since getCount reads its
     * size without a check.
     */
    private List <FileBean> fileList;
    /**
     * Current folders; may be null, in which case no row is reported as having a deleted or
     * renamed folder.
     */
    private ArrayList <FolderBean> folderList;

    Activity activity;

    /**
     * Result of the latest map lookup by file id; rows with an empty id leave the previous value
     * in place.
     */
    FolderBean folderBean = null;

    /**
     * Receives clear and sync requests; it is read when a button is clicked, so setListener must
     * have been called by then.
     */
    OnSyncListener listener;

    FragmentManager fragmentManager;

    public CacheAdapter(Activity activity, List <FileBean> fileList, ArrayList <FolderBean> folderList, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fileList = fileList;
        this.folderList = folderList;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Returns false both when the path does not exist and when building or checking the File
     * throws, for example on a null path, so callers treat every failure as a missing file.
     */
    final boolean fileExists(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /*
     * 文件名末尾的数字应与本地文件大小一致，否则视为已被更改
     * */
    final boolean isFileChanged(FileBean fileBean) {
        // Example: picName "a-2048.jpg" becomes "a-2048", the last "-" segment "2048" parses to
        // 2048, and the file counts as unchanged only if the local file is named "a-2048.jpg" and
        // is 2048 bytes long; a non-numeric last segment makes Long.valueOf throw
        // NumberFormatException.
        String substring = fileBean.getPicName().replace(".jpg", "");
        String[] split = substring.split("-");
        String substring1 = split[split.length - 1];
        Logger.info("substring=" + substring1);
        Long id = Long.valueOf(substring1);
        File file = new File(fileBean.getLocalPath());
        long length = file.length();
        // The Long is unboxed for ==, so this is a numeric comparison with the byte length; a
        // missing file reports length 0.
        if (file.getName().equals(fileBean.getPicName())
                && id == length
        ) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public FileBean getItem(int position) {
        return fileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CacheViewHolder holder = null;
        View view = null;
        // Inflates and looks up child views only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new CacheViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_cache, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_sitename);
            holder.imageView = (RoundImageView) view.findViewById(R.id.iv_file);
            holder.clearButton = (Button) view.findViewById(R.id.btn_clear);
            holder.selectButton = (Button) view.findViewById(R.id.rb_select);
            holder.typeView = (TextView) view.findViewById(R.id.tv_type);
            holder.lengthView = (TextView) view.findViewById(R.id.tv_length);
            holder.statusView = (TextView) view.findViewById(R.id.tv_statu);
            view.setTag(holder);
        } else {
            holder = (CacheViewHolder) convertView.getTag();
            view = convertView;
        }


        FileBean fileBean = fileList.get(position);
        // pictype 1 and 2 each pick one target; any other value, including 0, shows both.
        if (fileBean.getPictype() == 1) {
            //个人
            holder.nameView.setText("同步至:个人");
        } else if (fileBean.getPictype() == 2) {
            //团队
            holder.nameView.setText("同步至:团队");
        } else {
            holder.nameView.setText("同步至:个人和团队");
        }

        String takePhotoSound = fileBean.getTakePhotoSound();
        // Buttons and status are reset on every call because the row may be recycled from one that
        // was showing the syncing state.
        holder.selectButton.setVisibility(View.VISIBLE);
        holder.clearButton.setVisibility(View.VISIBLE);
        holder.statusView.setVisibility(View.GONE);
        if (takePhotoSound != null) {
            //1:同步中 2:同步成功 3:隐藏
            switch (takePhotoSound) {
                case "1":
                    holder.selectButton.setVisibility(View.GONE);
                    holder.clearButton.setVisibility(View.GONE);
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText("正在同步");
                    holder.statusView.setTextColor(this.activity.getResources().getColor(R.color.color_008DF0));
                    break;
                // Values 2 and 3, like any unlisted value, keep the default buttons and differ
                // only in what is logged.
                case "2":
                    Logger.info("同步成功");
                    break;
                case "3":
                    Logger.info("隐藏");
                    break;
            }
        }


        // The folder checks below are skipped when the local file is missing, so "本地照片被更改"
        // stays shown.
        boolean localMissing = !fileExists(fileBean.getLocalPath());
        if (localMissing) {
            holder.selectButton.setBackgroundResource(R.drawable.cache_btn_not_click_bg);
            holder.selectButton.setTextColor(this.activity.getResources().getColor(R.color.white));
            holder.typeView.setText("本地照片被更改");
            holder.typeView.setTextColor(this.activity.getResources().getColor(R.color.color_DB0C0C));
        } else {
            holder.selectButton.setBackgroundResource(R.drawable.cache_btn_click_bg);
            holder.selectButton.setTextColor(this.activity.getResources().getColor(R.color.white));
            holder.typeView.setTextColor(this.activity.getResources().getColor(R.color.color_sixsix));
        }

        /*
         * 层级文件夹来的id和目录名称 和 文件来的id和目录名称对比
         * */
        Map <Integer, FolderBean> fId_nameMap = new HashMap <Integer, FolderBean>();
        // Indexes folders by id; a later folder with a duplicate id replaces the earlier one.
        if (folderList != null) {
            for (int i = 0; i < folderList.size(); i++) {
                FolderBean bean = folderList.get(i);
                int id = bean.getId();
                fId_nameMap.put(id, bean);
            }
        }

        String dirName = fileBean.getFolderName();//文件来的
        String fileId = fileBean.getFileId();//文件来的

        Logger.info("fileId=" + fileId);

        if (!TextUtils.isEmpty(fileId)) {
            // parseInt throws NumberFormatException for a non-numeric file id.
            folderBean = fId_nameMap.get(Integer.parseInt(fileId));
        }
        // A photo that never had a folder shows its own folder name ("未分类").
        if (!localMissing && folderList != null && !TextUtils.isEmpty(fileId)) {
            // A null lookup means the file's folder id is no longer in folderList.
            if (folderBean == null) {
                holder.typeView.setText("文件夹已被删除");
                holder.typeView.setTextColor(this.activity.getResources().getColor(R.color.color_DB0C0C));
            } else {
                int id = folderBean.getId();//层级文件夹列表的 id 和 目录名称
                String folderName = folderBean.getFolderName();
                if (!TextUtils.isEmpty(fileId)) {
                    // Because the map is keyed by getId, the id test always holds here and the
                    // names alone decide: a file folder "A" whose current folder is "A" shows "A",
                    // and one whose current folder is now "B" shows the rename text with "B".
                    if (Integer.parseInt(fileId) == id && dirName.equals(folderName)) {//文件来的
                        Logger.info(folderBean.getFolderName());
                        holder.typeView.setText(fileBean.getFolderName());
                        holder.typeView.setTextColor(this.activity.getResources().getColor(R.color.color_sixsix));
                    } else if (Integer.parseInt(fileId) == id && !dirName.equals(folderName)) {//文件来的
                        holder.typeView.setText("文件夹已更名:" + folderName);
                        holder.typeView.setTextColor(this.activity.getResources().getColor(R.color.color_sixsix));
                    }
                }

            }
        } else if (!localMissing) {
            // Reached when the local file exists and either folderList is null or the file has no
            // id.
            holder.typeView.setText(fileBean.getFolderName());
            holder.typeView.setTextColor(this.activity.getResources().getColor(R.color.color_sixsix));
        }


        // picSize is shown as stored with "kb" appended; no unit conversion happens here.
        holder.lengthView.setText(fileBean.getPicSize() + "kb");
        // Memory and disk caching are off, so the thumbnail is read from the file on each bind and
        // reflects its current content.
        Glide
                .with(activity) // 上下文
                .load(fileBean.localPath) // 加载本地文件
                .placeholder(R.drawable.icon_placeholder) // 加载过程中图片
                .error(R.drawable.icon_placeholder) // 加载错误的图片
                .skipMemoryCache(true) // 禁止缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 硬盘缓存策略
                .into(holder.imageView);


        // position is captured per bind; what clearing that index means is left to the listener.
        holder.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clear(position);
            }
        });

        // A new listener per bind holds this row's file, holder and position, so a recycled row
        // never acts on the file it showed before.
        holder.selectButton.setOnClickListener(new SyncClickListener(this, fileBean, holder, position));

        return view;

    }

    public void setListener(OnSyncListener listener) {
        this.listener = listener;
    }

    /**
     * onSync receives the row's status view and a callback that later switches that view to the
     * success text.
     */
    public interface OnSyncListener {
        void onSync(int position, TextView status, CacheListActivity.ItemUploadListener callback, boolean isRetry);

        void clear(int position);
    }

    /**
     * Posts to the UI thread so the sync callback can report success from any thread.
     */
    public void showSyncSuccess(TextView textView) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textView.setText("同步成功");
                textView.setTextColor(activity.getResources().getColor(R.color.color_6EB512));
            }
        });
    }

    /**
     * The button and status fields are package-private so SyncClickListener can switch the row to
     * its syncing state.
     */
    public class CacheViewHolder {
        private TextView nameView;
        private TextView typeView;
        private TextView lengthView;
        private RoundImageView imageView;
        Button clearButton;

        Button selectButton;
        TextView statusView;
    }

}
