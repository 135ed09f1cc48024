/*
 * Shows a browsable list of files under a fixed folder on external storage and lets the user mark
 * files as selected. onCreateView binds the shared fileUpBeans list to an adapter and starts
 * loading the root folder. getFileUpBeans scans a folder on a background thread and swaps the list
 * contents on the UI thread through runOnUi. Tapping a folder reloads the list with that folder's
 * contents, and tapping a file flips its color flag between 0 and 1. checkAll and getlist set or
 * read that flag on file entries only, and onBackPressed moves up one level based on the first
 * entry's path.
 */
package com.valtevio.camera.filemove;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.valtevio.camera.R;
import com.valtevio.camera.adapter.UpFileListAdapter;
import com.valtevio.camera.bean.FileUpBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocalFile extends Fragment {

    ListView listView;
    UpFileListAdapter adapter = null;
    /**
     * Backing list shared with the adapter; it is only changed in place with clear and addAll and
     * never reassigned, so the adapter keeps seeing the same instance.
     */
    List<FileUpBean> fileUpBeans = new ArrayList<>();
    /**
     * Browsing root; onBackPressed refuses to go higher once the parent of the shown entries
     * equals this path.
     */
    private String localpath = Environment.getExternalStorageDirectory() + "/ExampleApp";

    Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        View view = inflater.inflate(R.layout.local_file, container, false);
        listView = (ListView) view.findViewById(R.id.localfile_listview);
        adapter = new UpFileListAdapter(getContext(), fileUpBeans, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Folders replace the list with their contents; files toggle the flag that
                // checkAll and getlist treat as selected when it is 1.
                File file = new File(fileUpBeans.get(position).getFilepath());
                if (file.isDirectory()) {
                    getFileUpBeans(fileUpBeans.get(position).getFilepath());
                } else {
                    if (fileUpBeans.get(position).getColor() == 1) {
                        fileUpBeans.get(position).setColor(0);
                    } else {
                        fileUpBeans.get(position).setColor(1);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The load is asynchronous, so the view is returned with an empty list that fills in once
        // the scan finishes.
        getFileUpBeans(localpath);
        return view;
    }


    /**
     * Folders get fileType 0 and are always kept; files get fileType 1 and are kept only if their
     * name contains a hyphen, e.g. "a-1.jpg" is kept and "a.jpg" is skipped. An unreadable path,
     * an empty folder or a fully filtered result shows a toast and leaves the current list
     * unchanged.
     */
    public void getFileUpBeans(final String path) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                File root = new File(path);
                File[] files = root.listFiles();
                // listFiles returns null when the path is not a readable directory, which takes
                // the last else branch.
                if (files != null) {
                    if (files.length != 0) {
                        final List<FileUpBean> fileUpBeans_tmp = new ArrayList<FileUpBean>();
                        for (int i = 0; i < files.length; i++) {

                            FileUpBean fileUpBean = new FileUpBean();
                            if (files[i].isDirectory()) {
                                fileUpBean.setFileType(0);
                            } else {
                                fileUpBean.setFileType(1);
                                String name = files[i].getName();
                                if (!name.contains("-")) {
                                    continue;
                                }
                            }
                            fileUpBean.setFolderName(files[i].getName());
                            fileUpBean.setPicName(files[i].getName());
                            fileUpBean.setColor(0);
                            fileUpBean.setFilepath(files[i].getPath());
                            fileUpBeans_tmp.add(fileUpBean);

                            // Subtracting the types orders 0 before 1, so folders precede files;
                            // Collections.sort is stable, so each group keeps listFiles order, and
                            // the pass after the last add yields the final order.
                            Collections.sort(fileUpBeans_tmp, new Comparator<FileUpBean>() {
                                @Override
                                public int compare(FileUpBean lhs, FileUpBean rhs) {
                                    return lhs.getFileType() - rhs.getFileType();
                                }
                            });

                        }
                        if (fileUpBeans_tmp.size() > 0) {
                            // The shared list is only modified on the UI thread, so the adapter
                            // never sees it half-filled.
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    fileUpBeans.clear();
                                    fileUpBeans.addAll(fileUpBeans_tmp);
                                    if (fileUpBeans.size() > 0) {
                                        listView.setSelection(0);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                } else {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        });
        thread.start();

    }

    /**
     * If the fragment has no activity, the runnable is dropped, so results that arrive after
     * detach are discarded.
     */
    private void runOnUi(Runnable runnable) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * The current folder is inferred from the first entry's parent. At the root only a toast
     * appears; otherwise the grandparent is loaded, e.g. entries in .../ExampleApp/a/b have parent
     * .../ExampleApp/a, so .../ExampleApp is listed. With an empty list nothing happens.
     */
    public void onBackPressed() {
        if (fileUpBeans.size() > 0) {
            String filepath = fileUpBeans.get(0).getFilepath();
            if (new File(filepath).getParentFile().getPath().equals(localpath))
                Toast.makeText(this.getContext(), "已经是最后一级文件夹", Toast.LENGTH_SHORT).show();
            else
                getFileUpBeans(new File(filepath).getParentFile().getParentFile().getPath());
        }
    }

    /**
     * Only file entries change; folder entries keep their flag.
     */
    public void checkAll(boolean isChecked) {
        for (int i = 0; i < fileUpBeans.size(); i++) {
            if (fileUpBeans.get(i).getFileType() == 1) {
                if (isChecked) {
                    fileUpBeans.get(i).setColor(1);
                } else {
                    fileUpBeans.get(i).setColor(0);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Paths are returned in display order, and folders are never included even if their flag is 1.
     */
    public List<String> getlist() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < fileUpBeans.size(); i++) {
            if (fileUpBeans.get(i).getFileType() == 1 && fileUpBeans.get(i).getColor() == 1) {
                list.add(fileUpBeans.get(i).getFilepath());
            }
        }
        return list;
    }

}
