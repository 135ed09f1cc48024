/*
 * Shows a paged list of the files inside one folder and opens a tapped file in an album browser.
 * The folder id comes from the launching Intent, and loadFiles fetches each page through the file
 * service. The scroll listener, the search box and the async response callbacks share state: items
 * is the list given to each adapter, fileBean is the latest response, and page and isSearching
 * decide whether a response is appended or replaces the list. The first page loads from initData;
 * later pages load when the list rests on its last row; an EventBus event removes a row by
 * position.
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.valtevio.camera.R;
import com.valtevio.camera.adapter.CloudFileAdapter;
import com.valtevio.camera.base.BaseActivity;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.AlbumBean;
import com.valtevio.camera.bean.BasePaginationBean;
import com.valtevio.camera.bean.FileList;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.event.CameraEvents;
import com.valtevio.camera.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PicturesActivity extends BaseActivity implements View.OnClickListener {

    private TextView backView;
    private ListView listView;

    /**
     * Set by search() and cleared by a row tap. While it is true, scrolling requests no further
     * pages and a response replaces items instead of appending to it.
     */
    boolean isSearching;
    /**
     * Next page to request. It starts at 1, grows while scrolling and steps back when that page
     * fails to load; a search does not reset it.
     */
    private int page = 1;//页码
    /**
     * Copied from fileBean on every scroll callback. It stays false until a first response
     * arrives, so no extra page is requested before then.
     */
    private boolean hasNextPage;
    /**
     * Latest page response, or null before the first success; onScroll reads its next-page flag.
     */
    private BasePaginationBean<FileList> fileBean;
    /**
     * Every loaded row in display order. The album list built on a row tap mirrors this order, so
     * a row position indexes both lists.
     */
    private List<FileList> items = new ArrayList<>();
    private EditText searchInput;
    /**
     * Folder id from the "fileId" extra; every request, including paging and search, is made under
     * it.
     */
    String fileId;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pictures;
    }


    @Override
    protected void initViews() {
        backView = findViewById(R.id.tv_back);
        backView.setOnClickListener(this);

        findViewById(R.id.iv_download).setOnClickListener(this);
        findViewById(R.id.iv_sort).setOnClickListener(this);

        searchInput = findViewById(R.id.et);
        listView = findViewById(R.id.listview);
        // Any editor action starts a search with the trimmed text, whatever the action id.
        // Returning true consumes the action.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String s = searchInput.getText().toString().trim();
                search(s);

                hideKeyboard(PicturesActivity.this);
                return true;
            }
        });


//        列表滑到底部停止滑动且还有下一页时加载下一页
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 10 rows, getCount() is 10, so the next page loads only when the
                // last visible position is 9 and scrolling has stopped.
                if (!isSearching && hasNextPage && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {//列表滑到底部且不再滑动时
                    // Incremented before the request; onFailure steps it back so the same page is
                    // asked for again on the next scroll.
                    page++;
                    loadFiles(fileId, "", 10, page, 2, "Business");
                    Logger.info("加载下一页的数据");
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Before any response there is nothing to read, and hasNextPage keeps its last
                // value, initially false.
                if (fileBean == null) {
                    return;
                }
                hasNextPage = fileBean.isHasNextPage();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the flag lets scrolling page again after the browser returns.
                isSearching = false;
                Logger.info("点击了文件夹" + position);
                // Each AlbumBean copies the path and the fileId as a string, so the browser can
                // move across every loaded file and not only the tapped one.
                List<AlbumBean> value = new ArrayList<>();
                for (int i = 0, s = items.size(); i < s; i++) {
                    FileList listBean = items.get(i);
                    AlbumBean tempValue = new AlbumBean();
                    tempValue.setPath(listBean.path);
                    tempValue.setFileId(String.valueOf(listBean.fileId));
                    value.add(tempValue);
                }
                // Passes the tapped row's iv_file view along with the position and the full list.
                CloudAlbumBrowserActivity.AlbumBrowser.start(mActivity, position, value, 2,view.findViewById(R.id.iv_file));
                Logger.info("查看图册");
            }
        });

    }

    //    隐藏键盘
    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token, so nothing is hidden.
        View view = activity.getCurrentFocus();//获取当前获得焦点的View
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an Intent no request is made and the list stays empty.
        if (intent != null) {
            fileId = intent.getStringExtra("fileId");
            // Always starts at page 1 with a page size of 10, matching the scroll loads.
            loadFiles(fileId, "", 10, 1, 2, "Business");
        }
    }


    //加载该ID下的文件
    private void loadFiles(String fileId, String name, int pageSize, int pageNo, int type, String teamId) {
        // The tip is dismissed in both onSuccess and onFailure.
        showTip("加载中");
        // listFiles takes the page number before the page size, the reverse of this method's
        // parameter order, and the type is sent as a string.
        RetrofitClient.getInstance().getFileService().listFiles(String.valueOf(type), teamId, 2, fileId, name, null, pageNo, pageSize)
                .compose(RxTransformers.ioToMain())
                .subscribe(new BaseObserver<BasePaginationBean<FileList>>() {
                    @Override
                    public void onSuccess(BasePaginationBean<FileList> bean, String msg) {
                        super.onSuccess(bean, msg);
                        dismissDialog();
                        // Kept so that onScroll can read whether more pages exist.
                        fileBean = bean;
                        Logger.info(bean.getList().size());

                        // Browsing appends the page to items and builds a new adapter. A search
                        // replaces items and reuses the current adapter, building one if none
                        // exists yet.
                        if (!isSearching) {
                            if (pageNo > 1) {
                                items.addAll(bean.getList());
                            } else {
                                items.addAll(bean.getList());
                            }
                            showFiles(items);
                        } else {
                            // A search result replaces everything loaded so far, including pages
                            // appended by scrolling.
                            items.clear();
                            items.addAll(bean.getList());
                            if (adapter == null) {
                                showFiles(items);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }


                    @Override
                    public void onFailure(BasePaginationBean<FileList> bean, String msg, int errorCode) {
                        super.onFailure(bean, msg, errorCode);
                        // Only pages after the first roll back. Example: a failed page 3 sets page
                        // to 2, so the next scroll at the bottom asks for 3 again; a failed page 1
                        // leaves page at 1.
                        if (pageNo > 1) {
                            page--;
                        }
                        Logger.info(msg);
                        Logger.info(errorCode);
                        dismissDialog();
                        // Shows the message returned with the failure.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Null until the first successful response; each browse page replaces it with a new adapter.
     */
    CloudFileAdapter adapter;

    private void showFiles(List<FileList> list) {
        // The third argument is passed as null.
        adapter = new CloudFileAdapter(this, list, null);
        listView.setAdapter(adapter);
    }

    private void search(String s) {
        // Asks for page 1 with a page size of 0 and the text as the name filter. page is not
        // touched, so later paging continues from the browse position.
        loadFiles(fileId, s, 0, 1, 2, "Business");
        // Set right after the request starts; onSuccess reads it when the response arrives and
        // then replaces items.
        isSearching = true;
        hideKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sort:
                // Only shows a toast; no mode changes.
                ToastUtils.showShort("切换时间轴模式");
                break;
            case R.id.search:
                search(searchInput.getText().toString());
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }


    //    重写监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected boolean needsEventBus() {
        // Returns true; onDeleteEvent below is this activity's EventBus subscriber.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //    删除文件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(CameraEvents.PositionEvent e) {
        // e.position is taken as an index into items, which has to match the adapter row that was
        // deleted.
        items.remove(e.position);
        adapter.notifyDataSetChanged();
    }


}
