/*
 * Shows a team's cloud folders in a paged list, and lets the user search them, open one, and
 * create, rename or delete folders. loadFileList sends the list request, and its callback fills
 * the shared fileList in one of three ways, chosen by isSearching and the requested page.
 * Scrolling to the end fetches the next page. The row's small button toggles a single selection,
 * held in selectedItem and hasSelection, which the delete and rename buttons act on. The create,
 * rename and delete callbacks change fileList in place and then call
 * adapter.notifyDataSetChanged().
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valtevio.camera.R;
import com.valtevio.camera.adapter.CloudFileAdapter;
import com.valtevio.camera.base.BaseActivity;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.BasePaginationBean;
import com.valtevio.camera.bean.FileList;
import com.valtevio.camera.bean.FolderBean;
import com.valtevio.camera.bean.FolderNameBean;
import com.valtevio.camera.bean.TeamBean;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 团队云文件列表
 */

public class CloudFileListActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The adapter is created and attached by setupAdapter only when a non-search first page
     * arrives; the other paths just refresh it.
     */
    private ListView listView;
    private TextView backButton;

    CloudFileAdapter adapter;
    private TextView addButton;
    private TextView uploadButton;
    private TextView deleteButton;
    private EditText searchEdit;
    private TeamBean team;
    private LinearLayout addLayout;
    /**
     * The number of the highest page requested so far. It is raised before a load and lowered
     * again if that load fails.
     */
    private int page = 1;

    private boolean hasNextPage;
    /**
     * The most recent successful list response, from paging or search alike; it stays null until
     * the first success.
     */
    private BasePaginationBean<FileList> lastResult;
    /**
     * 当前是否在搜索状态
     */
    boolean isSearching;
    /**
     * 当前被选中的item
     */
    private FileList selectedItem;
    /**
     * 被选中条目的position
     */
    private int selectedPosition;
    /**
     * 是否有item被选中
     */
    private boolean hasSelection;

    /**
     * item上小按钮的点击事件
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        // Toggles the selection for the row whose button was tapped. For example, with row 0
        // selected, tapping row 2's button sets row 0's color to 0, sets row 2's to 1 and sets
        // hasSelection to true. Tapping row 2 again sets its color back to 0 and clears
        // hasSelection.
        @Override
        public void onClick(View v) {
            // Clearing the flag turns end-of-list paging back on and makes the next list response
            // take a non-search path.
            isSearching = false;
            //参数就是被点击的View  获取他的tag, 他的tag会被设置成position
            int position = (int) ((ImageView) v).getTag();
            FileList listBean = fileList.get(position);
            // The uncategorized entry can never be selected, so it can never be renamed or
            // deleted.
            if (getString(R.string.uncategorized).equals(listBean.name))
                return;
            // Kept so that rename and delete can act on this entry later.
            selectedPosition = position;
            selectedItem = listBean;

            //选中一个item  取消其他item的选中
            int size = fileList.size();
            if (selectedItem.color == 1) {//已经被选中的item 再次点击 取消选中
                selectedItem.color = 0;
                hasSelection = false;
            } else {
                for (int i = 0; i < size; i++) {
                    // Compared by identity, so only this exact object is marked, even if another
                    // entry holds equal data.
                    if (fileList.get(i) == selectedItem) {
                        fileList.get(i).color = 1;
                        hasSelection = true;
                    } else {
                        fileList.get(i).color = 0;
                    }
                }
            }

            // Redraws the rows so they show the new color values.
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * The one list behind the screen. Loads, searches, inserts and removals all change it in place
     * and are followed by notifyDataSetChanged.
     */
    private List<FileList> fileList = new ArrayList<>();


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {

        backButton = (TextView) findViewById(R.id.tv_back);
        backButton.setOnClickListener(this);
        findViewById(R.id.iv_download).setOnClickListener(this);
        findViewById(R.id.iv_sort).setOnClickListener(this);
        addLayout = (LinearLayout) findViewById(R.id.ll_add);
        addButton = (TextView) findViewById(R.id.tv_add);
        addButton.setOnClickListener(this);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this);
        uploadButton = (TextView) findViewById(R.id.tv_updata);//文件夹的更新名字
        uploadButton.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.et);


        //监听软件盘上的搜索按钮
        listView = (ListView) findViewById(R.id.listview);
        // The keyboard's search action runs a search with the trimmed text for any action id, and
        // returning true consumes the event.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String word = searchEdit.getText().toString().trim();
                search(word);
                hideKeyboard(CloudFileListActivity.this);
                return true;
            }
        });
        //上拉加载下一页数据
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A next page is requested only outside search, once scrolling stops with the last
                // row in view and the last response reported more data. The page field is raised
                // first, so it holds the number of the page being loaded.
                if (!isSearching && hasNextPage && scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    page++;
                    // Requests the next page with an empty keyword, 10 rows and sort field 1. The
                    // response is appended to fileList.
                    loadFileList("", 10, page, 1, "Business");
                    Logger.info("加载下一页的数据");
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (lastResult == null)//还没有加载过数据
                    return;
                // Refreshed on every scroll callback, so the idle check above uses the flag from
                // the latest response.
                hasNextPage = lastResult.isHasNextPage();
            }
        });


        /**
         * listview 的点击事件
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a folder also leaves search mode.
                isSearching = false;
                Logger.info("点击了文件夹" + position);
                FileList listBean = fileList.get(position);
                if (listBean != null) {

                    Intent intent = new Intent(CloudFileListActivity.this, PicturesActivity.class);
                    // The folder's fileId is passed as a string extra under "fileId".
                    intent.putExtra("fileId", "" + listBean.fileId);
                    startActivity(intent);
                }


            }
        });

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            team = (TeamBean) intent.getSerializableExtra("teamBean");
            if (team != null) {
                // Team members get no add-folder controls. Every other role, and a missing team
                // extra, keeps them.
                if (team.getRoleName().equals("teamMember")) {//团队成员隐藏添加文件夹
                    addLayout.setVisibility(View.GONE);
                }
            }
        }


        // First load: page 1, 10 rows, empty keyword. Since isSearching is false, its success
        // creates the adapter.
        loadFileList("", 10, 1, 1, "Business");
    }

    /**
     * Inside this method, page is the parameter, which hides the field. The failure callback
     * therefore checks the requested page but lowers the field through CloudFileListActivity.this.
     */
    private void loadFileList(String keyword, int limit, int page, int sortField, String Business) {

        showTip("加载中");
        RetrofitClient.getInstance().getFileService()
                .listFiles(String.valueOf(sortField), Business, 2, "", keyword, null, page, limit)
                .compose(RxTransformers.ioToMain())
                .subscribe(new BaseObserver<BasePaginationBean<FileList>>() {
                    @Override
                    public void onSuccess(BasePaginationBean<FileList> cloudFileBean, String msg) {
                        super.onSuccess(cloudFileBean, msg);
                        dismissDialog();
                        lastResult = cloudFileBean;
                        // Not searching: page 2 or higher is appended to the existing rows. Page 1
                        // is added to fileList and then the adapter is built. Searching: the rows
                        // are replaced by the results.
                        if (!isSearching) {
                            Logger.info(cloudFileBean.getList().size());
                            if (page > 1) {
                                fileList.addAll(cloudFileBean.getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                fileList.addAll(cloudFileBean.getList());
                                setupAdapter(fileList);
                            }
                        } else {
                            fileList.clear();
                            fileList.addAll(cloudFileBean.getList());
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(BasePaginationBean<FileList> cloudFileBean, String msg, int code) {
                        super.onFailure(cloudFileBean, msg, code);
                        // Undoing the increment lets the next idle scroll ask for the same page
                        // again. For example, if loading page 3 fails, the field goes back to 2,
                        // and the next scroll raises it to 3 again.
                        if (page > 1) {
                            CloudFileListActivity.this.page--;
                        }
                        Logger.info(msg);
                        dismissDialog();
                        ToastUtils.showShort(msg);
                        Logger.info(code);
                    }
                });

    }

    /**
     * Binds the row button listener as well, so selection works from the first render.
     */
    private void setupAdapter(List<FileList> fileList) {
        adapter = new CloudFileAdapter(CloudFileListActivity.this, fileList, itemClickListener);
        listView.setAdapter(adapter);
    }

    /**
     * A search asks for limit 0 and page 0. Because the flag is set right after the request
     * starts, the asynchronous response finds isSearching true and replaces the rows.
     */
    private void search(String word) {
        loadFileList(word, 0, 0, 1, "Business");
        isSearching = true;
        hideKeyboard(CloudFileListActivity.this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_sort:
                ToastUtils.showShort("切换时间轴模式");
                break;
            // The search button sends the text without trimming, while the keyboard action trims
            // it.
            case R.id.search:
                String word = searchEdit.getText().toString();
                search(word);
                break;
            case R.id.tv_delete://删除文件夹
                // Delete needs a selection made with a row's small button; tapping a row opens it
                // instead.
                if (hasSelection) {

                    if (selectedItem == null)
                        return;
                    deleteFolder("" + selectedItem.id);
                } else {
                    ToastUtils.showShort("请先选择文件");
                }
                break;
            case R.id.tv_updata://更新文件夹名字
                // Rename starts from the selected entry's id and its current name.
                if (hasSelection) {
                    showRenameDialog("" + selectedItem.id, selectedItem.name);
                } else {
                    ToastUtils.showShort("请先选择文件");
                }

                break;
            case R.id.tv_add:
                showCreateFolderDialog();
                break;
        }
    }

    /**
     * 添加文件夹
     */
    private void showCreateFolderDialog() {
        // Builds the shared pop-up layout as a create-folder dialog, with a title, a prompt,
        // cancel and confirm.
        View view = LayoutInflater.from((CloudFileListActivity.this))
                .inflate(R.layout.layout_pop, null);
        Dialog dialog = new Dialog(CloudFileListActivity.this, R.style.mydialog);
      TextView tvMessage = view.findViewById(R.id.tv_message);
        dialog.setContentView(view);
        TextView btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView title = (TextView) view.findViewById(R.id.tv_tltle);
        title.setText("新建文件");
        tvMessage.setText("请输入文件夹名字");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(btnCancel);
                dialog.dismiss();
            }
        });
        TextView btnConfirm = (TextView) view.findViewById(R.id.tv_ok);
        btnConfirm.setText("确定");
        EditText editFolderName = (EditText) view.findViewById(R.id.edit_code);
        editFolderName.setHint("请输入文件夹名字");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editFolderName.getText().toString().trim();
                // An empty or all-blank name keeps the dialog open and sends no request.
                if (name.isEmpty()) {
                    ToastUtils.showShort("文件名不能为空");
                    return;
                }
                KeyboardUtils.hideSoftInput(btnConfirm);
                RetrofitClient.getInstance()
                        .getFileService()
                        .addFolder(name, 2)
                        .compose(RxTransformers.ioToMain())
                                .subscribe(new BaseObserver<FolderNameBean>() {
                            @Override
                            public void onSuccess(FolderNameBean folderNameBean, String msg) {
                                super.onSuccess(folderNameBean, msg);
                                Logger.info(folderNameBean);
                                ToastUtils.showShort("新建文件夹成功");
                                // The list is updated from the server's answer without a reload.
                                // The new entry takes the returned id as both id and fileId, is
                                // marked as a folder, and goes at the top.
                                FileList bean = new FileList();
                                bean.name = name;
                                bean.id = folderNameBean.getId();
                                bean.fileId = folderNameBean.getId();
                                bean.folder = true;
                                fileList.add(0, bean);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(FolderNameBean folderNameBean, String msg, int code) {
                                super.onFailure(folderNameBean, msg, code);
                                Logger.info(msg);
                                // If the request fails, the list stays as it was and only the
                                // message is shown.
                                ToastUtils.showShort(msg);
                            }
                        });
                // The dialog closes as soon as the request starts, without waiting for the answer.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * 显示重命名的dialog
     */
    private void showRenameDialog(String folderId, String originFolderName) {
        // Reuses the same pop-up layout for renaming and fills in the current name, so the user
        // can edit it.
        View view = LayoutInflater
                .from(CloudFileListActivity.this)
                .inflate(R.layout.layout_pop, null);
        Dialog dialog = new Dialog(CloudFileListActivity.this, R.style.mydialog);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        dialog.setContentView(view);
        TextView btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView title = (TextView) view.findViewById(R.id.tv_tltle);
        title.setText("更新文件名");
        tvMessage.setText("请输入新的文件名");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(btnCancel);
                dialog.dismiss();
            }
        });
        TextView btnConfirm = (TextView) view.findViewById(R.id.tv_ok);
        btnConfirm.setText("确定");
        EditText editFolderName = (EditText) view.findViewById(R.id.edit_code);
        editFolderName.setText(originFolderName);
        editFolderName.setHint("请输入新的文件名");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = editFolderName.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtils.showShort("文件名不能为空");
                    return;
                }
                KeyboardUtils.hideSoftInput(btnConfirm);
                // folderId holds the decimal text of selectedItem.id, so parseInt turns it back
                // into the number the service expects.
                RetrofitClient
                        .getInstance()
                        .getFileService()
                        .updateFolder(2, name, Integer.parseInt(folderId))
                        .compose(RxTransformers.ioToMain())
                                .subscribe(new BaseObserver<FolderBean>() {
                            @Override
                            public void onSuccess(FolderBean folderNameBean, String msg) {
                                super.onSuccess(folderNameBean, msg);
                                Logger.info(folderNameBean);
                                ToastUtils.showShort("重命名成功");
                                // The selected entry itself is renamed, wherever it now sits in
                                // the list. The highlight and the selection are reset.
                                selectedItem.name = name;
                                selectedItem.color = 0;//恢复背景颜色
                                hasSelection = false;
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(FolderBean folderNameBean, String msg, int code) {
                                super.onFailure(folderNameBean, msg, code);
                                Logger.info(msg);
                                // If renaming fails, the name and the selection stay, so the user
                                // can try again.
                                ToastUtils.showShort(msg);
                            }
                        });
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 删除文件夹
     */
    private void deleteFolder(String fileId) {

        // fileId is the selected entry's id as text, as built in onClick.
        RetrofitClient.getInstance()
                .getFileService()
                .deleteFolders(fileId)
                .compose(RxTransformers.ioToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        super.onSuccess(s, msg);
                        Logger.info(s);
                        // The success message and the cleared selection depend on the message text
                        // containing SUCCESS. The selected entry is removed whenever onSuccess
                        // runs.
                        if (msg.contains("SUCCESS")) {
                            ToastUtils.showShort("删除成功");
                            hasSelection = false;//删除之后 没有了选中的 文件夹
                        }
                        // The entry itself is removed, wherever it now sits in the list.
                        fileList.remove(selectedItem);

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String s, String msg, int code) {
                        super.onFailure(s, msg, code);
                        Logger.info(msg);
                        // If deleting fails, the entry stays in the list and stays selected.
                        ToastUtils.showShort(msg);
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and consumes the key; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 隐藏软键盘
     *
     * @param activity 上下文对象
     */
    public static void hideKeyboard(Activity activity) {
        // The focused view supplies the window token needed to hide the keyboard. With nothing
        // focused, the method does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        // Gives the layout resource for this screen.
        return R.layout.activity_up_file;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
