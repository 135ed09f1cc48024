/*
 * Browses the account's remote folder tree, lets the user pick files to download or local photos
 * and videos to upload, and hands the actual transfer to DownloadService. Tapping a folder calls
 * the four-argument getFile, which appends it to the breadcrumb path (recordFileUpBean) and the
 * history stack (recordFileUpBean2), then replaces fileNameList and the adapter from the server
 * reply. The back key, the back label and the breadcrumb views all navigate by replaying getFile
 * against those two lists. Selection state lives in each row's color flag, mirrored in
 * downloadIdList and downloadNameList. Upload goes onActivityResult, getSpaceSize, uploadfile, so
 * the quota check always runs before the service is started.
 */
package com.valtevio.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ab.activity.BaseActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.baidu.mapapi.BMapManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valtevio.camera.Service.DownloadService;
import com.valtevio.camera.activity.GifSizeFilter;
import com.valtevio.camera.adapter.DownloadFileListAdapter;
import com.valtevio.camera.adapter.UpFileListAdapter;
import com.valtevio.camera.bean.FileUpBean;
import com.valtevio.camera.bean.PictureInfo;
import com.valtevio.camera.utils.Capacity;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.MessageEvent;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single-screen file manager; all navigation state is held in the fields below and mutated from UI
 * callbacks and HTTP callbacks, which the Ab HTTP utility delivers back to the UI thread where the
 * views are touched directly.
 */
public class UpFileActivity extends BaseActivity implements View.OnClickListener {

    TextView backTextView;
    ImageView upFileImageView;
    ListView listView;
    /**
     * Rebuilt on every listing load (root, child or search), so rows always index into the
     * fileNameList that was current when the adapter was created.
     */
    UpFileListAdapter fileAdapter;
    DownloadFileListAdapter downloadAdapter;
    Button downloadButton;
    EditText searchEditText;
    String userName;
    /**
     * Folder currently open; set when a folder row is tapped and read by uploadfile for the target
     * id and by CounterReceiver for the refresh, so both do nothing useful before the first folder
     * tap.
     */
    FileUpBean fileUpBean;
    /**
     * Breadcrumb path from the top level down to the open folder; its folder names form the local
     * directory path in newFile and the downloadRecord extra sent to DownloadService.
     */
    List<FileUpBean> recordFileUpBean = new ArrayList<>();
    /**
     * History of visited folders, one entry per forward navigation; the back key pops this list
     * while the path list is restored from the popped entry's snapshot.
     */
    private List<FileUpBean> recordFileUpBean2 = new ArrayList<>();
    /**
     * Its size picks which adapter and comparator showSortPop uses and how btn_download clears
     * selection: 0 or 1 means the folder list adapter, 2 or more the download adapter.
     */
    List<Integer> idList = new ArrayList<>();
    /**
     * Ids of checked rows, passed to DownloadService as the downloadId extra; recreated on every
     * listing load so selections never carry across folders.
     */
    ArrayList<Integer> downloadIdList;
    ArrayList<String> downloadNameList;
    List<PictureInfo> pictureInfoList;
    private Intent downloadIntent;
    /**
     * Set by uploadfile when a picker result arrives; CounterReceiver uses it as a one-shot flag
     * to reload the folder once after an upload finishes, then clears it.
     */
    public boolean TAG;
    /**
     * Rows currently shown; the item click listener and both checkbox listeners look up rows by
     * position or view tag in this list, so it must match the adapter's data.
     */
    List<FileUpBean> fileNameList;
    /**
     * Request code shared by both picker launches; uploadfile ignores any result with a different
     * code.
     */
    private static final int REQUEST_CODE = 1;
    int mPosition;
    private ProgressDialog mProgressDialog;
    private CounterReceiver msgReceiver;
    private IntentFilter intentFilter;
    TextView downloadSizeTextView;
    RelativeLayout downloadRelativeLayout;
    LinearLayout pathNameTextView;
    Capacity capacity;
    /**
     * Free quota from the last checkStorage reply; compared with a total expressed in MiB (bytes
     * divided by 1024 twice) in uploadfile.
     */
    double remainingCapacity;
    boolean isfinalDownload;

    /**
     * Window features must be requested before setContentView, and userName must be read before
     * initData because its first request sends the account.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_uploadfile);
        userName  = SharedPreferencesUtil.getString("userName", "");
        initView();
        initData();
        // Registered for the counter action so badge updates from the download service reach the
        // screen; the receiver and the EventBus registration below are both undone in onDestroy.
        msgReceiver = new CounterReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.counter.COUNTER_ACTION");
        registerReceiver(msgReceiver, intentFilter);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info("onResume=" + userName);
    }

    /**
     * Binds the views and wires every clickable one to this activity's onClick switch; the search
     * field's editor action runs the same search as the search button but trims the text first.
     */
    private void initView() {
        backTextView = (TextView) findViewById(R.id.tv_back);
        backTextView.setOnClickListener(this);
        findViewById(R.id.iv_record).setOnClickListener(this);
        findViewById(R.id.iv_sort).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        upFileImageView = (ImageView) findViewById(R.id.iv_upload);
        upFileImageView.setOnClickListener(this);
        downloadButton = (Button) findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.et_search);
        listView = (ListView) findViewById(R.id.lv_file);
        downloadSizeTextView = (TextView) findViewById(R.id.tv_counter);
        downloadRelativeLayout= (RelativeLayout) findViewById(R.id.rl_counter);
        // Fires for any editor action (including the keyboard's search or done key) and always
        // returns true so the IME does not run its default action afterwards.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                String name = searchEditText.getText().toString().trim();
                searchFile(userName, name);
                hideSoftKeyboard(UpFileActivity.this);
                return true;
            }
        });
        pathNameTextView = (LinearLayout) findViewById(R.id.ll_path_name);
    }

    /**
     * Activity隐藏软件盘
     *
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        //当前有获取焦点的view时才隐藏软件盘
        if (currentFocus != null) {
            ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Loads the top level first, then installs the row tap handler that drives forward navigation.
     */
    private void initData() {
        getFile(userName);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The back label text changes once the user is inside a folder; the top-level
                // getFile sets a different label.
                backTextView.setText(" 返回");
                mPosition = position;
                Logger.info("点击了文件夹" + position);
                FileUpBean tapped = fileNameList.get(position); // a folder becomes the current one (fileUpBean), a picture only opens
                Logger.info("点击了文件夹" + tapped);
                // fileType 0 marks a folder; any other value is treated as a file and opened in
                // the image viewer.
                if (tapped.getFileType() == 0) {
                    fileUpBean = tapped;
                    pathNameTextView.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.GONE);
                    // needAdd=true appends the folder to the path synchronously before the request
                    // starts, so addView on the next line already shows the new breadcrumb.
                    getFile(userName, fileUpBean, true, false);
                    addView();
                } else {
                    Intent intent = new Intent(UpFileActivity.this, NewBigImageViewActivity.class);
                    String picPath = tapped.getPicPath();
                    // Only the path text is checked: any picPath containing .mp4 shows a toast
                    // instead of opening the viewer.
                    if (picPath.contains(".mp4")) {
                        AbToastUtil.showToast(getApplicationContext(), "视频不可播放");
                    } else {
                        // The whole bean is passed as the pictureInfo extra with type 2, which the
                        // viewer activity reads to know where the picture comes from.
                        intent.putExtra("pictureInfo", tapped);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Loads the top-level folder list (fileId -1) and resets the selection lists and the upload
     * button, since uploads are only offered inside a leaf folder.
     */
    private void getFile(String userName) {
        downloadIdList = new ArrayList<>();
        downloadNameList = new ArrayList<>();
        downloadButton.setVisibility(View.GONE);
        backTextView.setText(" 拍照");
        upFileImageView.setVisibility(View.INVISIBLE);
        showProgressDialog(UpFileActivity.this,
                "正在获取数据,请稍等!", false);
        AbRequestParams params = new AbRequestParams();
        params.put("account", userName);
        String token = SharedPreferencesUtil.getStr("TOKEN");
        params.put("token", token);
        params.put("fileId", -1);
        // Builds a string that is never stored or used.
        new StringBuilder().append(userName).append(",").append(token);
        AbHttpUtil.getInstance(UpFileActivity.this).post(
                "https://www.photo-files.example/AndroidClientInterface/getDirectorys", params,
                new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Logger.info("获取文件:" + content);
                        cancelProgressDialog();
                        try {
                            JSONObject jsonObj = new JSONObject(content);
                            // A reply whose checkCode contains that code broadcasts OffLine and
                            // returns, leaving the current list and adapter untouched.
                            if (content.contains("checkCode")) {
                                String checkCode = jsonObj.getString("checkCode");
                                if(checkCode.contains("10007")){
                                    Intent intent = new Intent("OffLine");
                                    sendBroadcast(intent);
                                    return;
                                }
                            }
                            // Top-level rows come only from rtn.dir; any files in the reply are
                            // not read here.
                            JSONObject array = jsonObj.getJSONObject("rtn");
                            JSONArray arrayDir = array.getJSONArray("dir");
                            int length = arrayDir.length();
                            fileNameList = new ArrayList<>();
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObject = (JSONObject) arrayDir.get(i);
                                FileUpBean fileUpBean = new FileUpBean();
                                fileUpBean.setColor(0);
                                fileUpBean.setFolderName(jsonObject.getString("folderName"));
                                fileUpBean.setId(jsonObject.getInt("id"));
                                // createtim arrives as an object whose time field is a long; it is
                                // stored as its decimal string, so the time comparators later
                                // compare these strings.
                                JSONObject createtim = jsonObject.getJSONObject("createtim");
                                long time = createtim.getLong("time");
                                fileUpBean.setCreatetim(time + "");
                                fileNameList.add(fileUpBean);
                            }
                            fileAdapter = new UpFileListAdapter(UpFileActivity.this, fileNameList, onClickListener);
                            listView.setAdapter(fileAdapter);

                        } catch (Exception e) {
                            Logger.info("获取文件" + e.getLocalizedMessage());
                            AbToastUtil.showToast(getApplicationContext(), "获取文件异常");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        Logger.info("获取文件错误:" + content);
                        cancelProgressDialog();
                        AbToastUtil.showToast(getApplicationContext(), "获取文件错误:");
                    }
                });
    }

    /**
     * Loads one folder's children and maintains navigation state. needAdd appends the folder to
     * the path; needBack=false pushes it onto the history and stores a copy of the current path
     * inside the bean; needBack=true instead restores the path from that stored copy and redraws
     * the breadcrumbs. Example: path [A,B] and tapping C gives path [A,B,C], history [.., C], and
     * C remembers [A,B,C].
     */
    final void getFile(String userName, FileUpBean fileUpbean, final boolean needAdd, final boolean needBack) {
        if (needAdd) {
            recordFileUpBean.add(fileUpbean);
        }
        Logger.info(fileUpbean.getRecordFileUpBean().size());
        if (!needBack) {
            recordFileUpBean2.add(fileUpbean);
            // A copy, not the live list, so later edits to the path do not change what this folder
            // restores on back navigation.
            fileUpbean.setRecordFileUpBean(new ArrayList<>(recordFileUpBean));
        } else {
            recordFileUpBean.clear();
            // Restores the path exactly as it was when this folder was first opened, discarding
            // deeper levels.
            recordFileUpBean.addAll(fileUpbean.getRecordFileUpBean());
            addView();
        }
        Logger.info(fileUpbean.getId() + ",文件名" + fileUpbean.getFolderName());
        downloadIdList = new ArrayList<>();
        downloadNameList = new ArrayList<>();
        downloadButton.setVisibility(View.GONE);
        showProgressDialog(UpFileActivity.this,
                "正在获取数据,请稍等!", false);
        AbRequestParams params = new AbRequestParams();
        params.put("account", userName);
        // Unlike the top-level call, the request names the folder by its id.
        params.put("fileId", fileUpbean.getId());
        String token = SharedPreferencesUtil.getStr("TOKEN");
        params.put("token", token);
        AbHttpUtil.getInstance(UpFileActivity.this).post(
                "https://www.photo-files.example/AndroidClientInterface/getDirectorys", params,
                new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Logger.info("获取子文件:" + content);
                        cancelProgressDialog();
                        try {
                            JSONObject jsonObj = new JSONObject(content);
                            if (content.contains("checkCode")) {
                                String checkCode = jsonObj.getString("checkCode");
                                if(checkCode.contains("10007")){
                                    Intent intent = new Intent("OffLine");
                                    sendBroadcast(intent);
                                    return;
                                }
                            }
                            fileNameList = new ArrayList<>();
                            JSONObject jsonObject = jsonObj.getJSONObject("rtn");
                            JSONArray jsonArray = jsonObject.getJSONArray("dir");
                            int length = jsonArray.length();
                            // No subfolders means a leaf folder, which is the only level where the
                            // upload icon is shown.
                            if (length == 0) {
                                Logger.info("是最下级的目录");
                                upFileImageView.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < length; i++) {
                                org.json.JSONObject jsonObject1 = (org.json.JSONObject) jsonArray.get(i);
                                FileUpBean fileUpBean = new FileUpBean();
                                fileUpBean.setColor(0);
                                fileUpBean.setFolderName(jsonObject1.getString("folderName"));
                                // Only on forward navigation: each subfolder gets a matching local
                                // directory under the account's picture folder.
                                if (needAdd) {
                                    newFile(jsonObject1.getString("folderName"));
                                }
                                fileUpBean.setId(jsonObject1.getInt("id"));
                                // Child folder times are read as plain strings, whereas file times
                                // below come from a nested time field.
                                fileUpBean.setCreatetim(jsonObject1.getString("createtim"));
                                fileUpBean.setFileType(0);
                                fileNameList.add(fileUpBean);
                            }
                            Logger.info("file");
                            JSONArray jsonArray1 = jsonObject.getJSONArray("file");
                            int length1 = jsonArray1.length();
                            for (int i = 0; i < length1; i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray1.get(i);
                                FileUpBean fileUpBean = new FileUpBean();
                                fileUpBean.setColor(0);
                                fileUpBean.setPicName(jsonObject1.getString("picName"));
                                // Files also fill folderName with the picture name so the name
                                // comparator and the list can treat folders and files alike.
                                fileUpBean.setFolderName(jsonObject1.getString("picName"));
                                fileUpBean.setPicPath(jsonObject1.getString("picPath"));
                                fileUpBean.setId(jsonObject1.getInt("id"));
                                fileUpBean.setFileType(1);
                                JSONObject createtim = jsonObject1.getJSONObject("createtim");
                                long time = createtim.getLong("time");
                                fileUpBean.setCreatetim(time + "");
                                fileUpBean.setColor(0);
                                fileNameList.add(fileUpBean);
                            }
                            fileAdapter = new UpFileListAdapter(UpFileActivity.this, fileNameList, onClickListener);
                            listView.setAdapter(fileAdapter);

                        } catch (Exception e) {
                            Logger.info("获取子文件" + e.getLocalizedMessage());
                            AbToastUtil.showToast(getApplicationContext(), "获取文件异常");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        Logger.info("获取文件错误:" + content);
                        cancelProgressDialog();
                        AbToastUtil.showToast(getApplicationContext(), "获取文件");
                    }
                });
    }


    /**
     * Mirrors the remote path locally: the path folder names joined by slashes plus the new name,
     * under Util.picPath and userName. Example: path [A,B] and name C give picPath + user +
     * "/A/B/C/".
     */
    public void newFile(String folderNameString) {
        Logger.info("Second_PATH=" + folderNameString);
        StringBuffer path = new StringBuffer();
        int size = recordFileUpBean.size();
        for (int i = 0; i < size; i++) {
            FileUpBean fileUpBean = recordFileUpBean.get(i);
            Logger.info("fileUpBean=" + fileUpBean);
            String folderName = fileUpBean.getFolderName();
            path.append(folderName + "/");
            Logger.info("path=" + path);
        }
        path.append(folderNameString);
        Logger.info("path2=" + path);
        String npath = Util.picPath + userName + "/" + path + File.separator;
        File sharepicFile = new File(npath);
        // The joined names come from the server, so a name with .. segments could point outside
        // the account folder; such paths are logged and skipped.
        if (!isInside(new File(Util.picPath + userName), sharepicFile)) {
            Logger.info("path outside base=" + path);
            return;
        }
        if (!sharepicFile.exists()) {
            Logger.info("新建二级主目录");
            // mkdir creates only the last segment and returns false if the parent is missing, so
            // this relies on the parents having been created by earlier calls as the user
            // descended.
            sharepicFile.mkdir();
        }
    }

    /**
     * Compares canonical paths, which resolves .. and links. The separator is appended before the
     * prefix test so /data/pics2 is not counted as inside /data/pics. Any IOException counts as
     * outside.
     */
    private static boolean isInside(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns null instead of throwing for non-numeric text (and for null, since Long.valueOf
     * throws NumberFormatException there too), so callers compare only after a null check.
     */
    private static Long parseLongOrNull(String s) {
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Searches by folder name within the open folder, or from the top when the path is empty, and
     * replaces the list with the hits.
     */
    final void searchFile(String userName, String name) {
        showProgressDialog(UpFileActivity.this,
                "正在获取数据,请稍等!", false);
        AbRequestParams params = new AbRequestParams();
        params.put("createtor", userName);
        params.put("account", userName);
        params.put("folderName", name);
        params.put("token", SharedPreferencesUtil.getStr("TOKEN"));
        if (recordFileUpBean.size() == 0) {
            params.put("id", -1);
        } else {
            // The last path entry is the open folder, so the search is scoped to it.
            params.put("id", recordFileUpBean.get(recordFileUpBean.size() - 1).getId());
        }
        // Logs each request parameter, masking the token value.
        List paramsList = params.getParamsList();
        for (int i = 0; i < paramsList.size(); i++) {
            BasicNameValuePair nameValuePair = (BasicNameValuePair) paramsList.get(i);
            Logger.info(nameValuePair.getName() + "="
                    + ("token".equals(nameValuePair.getName()) ? "***" : nameValuePair.getValue()));
        }
        AbHttpUtil.getInstance(UpFileActivity.this).post(
                "https://www.photo-files.example/AndroidClientInterface/getFileFolder",
                params, new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Logger.info("搜索文件:" + content);
                        cancelProgressDialog();
                        try {
                            JSONObject jsonObj = new JSONObject(content);

                            fileNameList = new ArrayList<>();

                            // This endpoint wraps results in dataForRtn rather than rtn and sends
                            // no checkCode, so no offline handling is done here.
                            JSONObject jsonObject = jsonObj.getJSONObject("dataForRtn");

                            JSONArray jsonArray = jsonObject.getJSONArray("dir");
                            int length = jsonArray.length();


                            for (int i = 0; i < length; i++) {
                                org.json.JSONObject jsonObject1 = (org.json.JSONObject) jsonArray.get(i);
                                FileUpBean fileUpBean = new FileUpBean();
                                fileUpBean.setColor(0);
                                fileUpBean.setFolderName(jsonObject1.getString("folderName"));
                                fileUpBean.setId(jsonObject1.getInt("id"));

                                fileUpBean.setCreatetim(jsonObject1.getString("createtim"));
                                fileUpBean.setFileType(0);
                                fileNameList.add(fileUpBean);
                            }
                            Logger.info("file");
                            JSONArray jsonArray1 = jsonObject.getJSONArray("file");
                            int length1 = jsonArray1.length();
                            for (int i = 0; i < length1; i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray1.get(i);
                                FileUpBean fileUpBean = new FileUpBean();
                                fileUpBean.setColor(0);
                                fileUpBean.setPicName(jsonObject1.getString("picName"));
                                fileUpBean.setFolderName(jsonObject1.getString("picName"));
                                fileUpBean.setCreatetim(jsonObject1.getString("createtim"));
                                fileUpBean.setPicPath(jsonObject1.getString("picPath"));
                                fileUpBean.setId(jsonObject1.getInt("id"));
                                fileUpBean.setFileType(1);
                                fileUpBean.setColor(0);
                                fileNameList.add(fileUpBean);
                            }

                            fileAdapter = new UpFileListAdapter(UpFileActivity.this, fileNameList, onClickListener);
                            listView.setAdapter(fileAdapter);

                        } catch (Exception e) {
                            Logger.info("获取子文件" + e.getLocalizedMessage());
                            AbToastUtil.showToast(getApplicationContext(), "获取文件异常");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        Logger.info("获取文件错误:" + content);
                        cancelProgressDialog();
                        AbToastUtil.showToast(getApplicationContext(), "获取文件");
                    }
                });
    }

    /**
     * Checkbox handler for the folder list adapter. The view's tag holds the row position; color 1
     * means checked. Each tap flips the row and keeps downloadIdList and downloadNameList in step,
     * then shows the download button with the count while any row is checked.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageView imageView = (ImageView) v;
            int tag = (int) imageView.getTag();
            FileUpBean fileUpBean = fileNameList.get(tag);
            Logger.info("点击选择框" + tag + ":fileUpBean=" + fileUpBean);
            if (fileUpBean.getColor() == 1) {
                fileUpBean.setColor(0);
                // Boxed on purpose: List.remove(int) would remove by index, while remove(Object)
                // removes the matching id value.
                downloadIdList.remove(Integer.valueOf(fileUpBean.getId()));

                if (downloadIdList.size() == 0) {
                    downloadButton.setVisibility(View.GONE);
                    Logger.info("隐藏下载按钮");
                }
                // Removing a name drops only its first occurrence; adding below skips names
                // already present, so each name appears at most once.
                downloadNameList.remove(fileUpBean.getPicName());
            } else {
                fileUpBean.setColor(1);
                downloadIdList.add(fileUpBean.getId());
                if (!downloadNameList.contains(fileUpBean.getPicName())) {
                    downloadNameList.add(fileUpBean.getPicName());
                }
            }
            // Any checked row is enough to show the button; the shown count is the size of the id
            // list, e.g. three checked rows show the button with 3.
            int size = fileNameList.size();
            for (int i = 0; i < size; i++) {
                FileUpBean fileUpBean1 = fileNameList.get(i);
                if (fileUpBean1.getColor() == 1) {
                    int siz = downloadIdList.size();
                    if (siz > 0) {
                        downloadButton.setVisibility(View.VISIBLE);
                        downloadButton.setText("下载" + siz);
                    }
                }
            }
            fileAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Same toggle logic as onClickListener, for rows of the download adapter; it also resets
     * isfinalDownload and refreshes downloadAdapter instead of fileAdapter.
     */
    private View.OnClickListener onClickDownloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isfinalDownload = false;
            ImageView imageView = (ImageView) v;
            int tag = (int) imageView.getTag();
            FileUpBean fileUpBean = fileNameList.get(tag);

            if (fileUpBean.getColor() == 1) {
                fileUpBean.setColor(0);
                downloadIdList.remove(Integer.valueOf(fileUpBean.getId()));
                if (downloadIdList.size() == 0) {
                    downloadButton.setVisibility(View.GONE);
                    Logger.info("隐藏下载按钮");
                }
                downloadNameList.remove(fileUpBean.getPicName());
            } else {
                fileUpBean.setColor(1);
                downloadIdList.add(fileUpBean.getId());
                if (!downloadNameList.contains(fileUpBean.getPicName())) {
                    downloadNameList.add(fileUpBean.getPicName());
                }
            }
            int size = fileNameList.size();
            for (int i = 0; i < size; i++) {
                FileUpBean fileUpBean1 = fileNameList.get(i);
                if (fileUpBean1.getColor() == 1) {
                    int siz = downloadIdList.size();
                    if (siz > 0) {
                        downloadButton.setVisibility(View.VISIBLE);
                        downloadButton.setText("下载" + siz);
                    }
                }
            }
            downloadAdapter.notifyDataSetChanged();
            Logger.info("pictureInfo=" + fileUpBean);
        }
    };

    /**
     * 响应广播的类
     */
    public class CounterReceiver extends android.content.BroadcastReceiver {

        public CounterReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras read as 0, so a broadcast without a counter hides the badge.
            int counter = intent.getIntExtra("counter", 0);
            int type = intent.getIntExtra("type", 0);
            downloadSizeTextView.setVisibility(View.VISIBLE);
            downloadSizeTextView.setText(String.valueOf(counter));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) downloadRelativeLayout.getLayoutParams();
            // Both the badge and btn_download set the same right margin on the counter layout.
            params.setMargins(0, 0, 22, 0);
            downloadRelativeLayout.setLayoutParams(params);
            // Zero or below means the transfer queue is empty. When the service reports type 3
            // (the type uploadfile sends) and an upload was started from this screen, the open
            // folder is reloaded once so new files appear.
            if (counter <= 0) {
                downloadSizeTextView.setVisibility(View.GONE);
                if (type == 3 && fileUpBean != null && TAG) {
                    // needAdd=false, needBack=false pushes the folder onto the history again
                    // without changing the path.
                    getFile(userName, fileUpBean, false, false);
                    TAG = false;
                }
            }

        }
    }

    /**
     * Unchecks every row after a download is queued; the id and name lists are cleared separately
     * by the caller.
     */
    private void updataFinalFile() {
        int size = fileNameList.size();
        for (int i = 0; i < size; i++) {
            FileUpBean fileUpBean1 = fileNameList.get(i);
            if (fileUpBean1.getColor() == 1) {
                fileUpBean1.setColor(0);
            }
        }
        downloadAdapter.notifyDataSetChanged();
    }

    private void upDataFileList() {
        int size = fileNameList.size();
        for (int i = 0; i < size; i++) {
            FileUpBean fileUpBean1 = fileNameList.get(i);
            if (fileUpBean1.getColor() == 1) {
                fileUpBean1.setColor(0);
            }
        }
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Reuses the existing dialog if one is open, otherwise creates one with the given context;
     * back and outside taps cannot dismiss it, so each request's callbacks must call
     * cancelProgressDialog.
     */
    public void showProgressDialog(Context context, String message,
                                   final boolean isloadingExit) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
        }
        mProgressDialog.setCancelable(false);// 点击后退不取消加载框
        mProgressDialog.setCanceledOnTouchOutside(false);// 点击外部不取消加载框
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    /**
     * Nulls the field after dismissing so the next show builds a fresh dialog.
     */
    public void cancelProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 按返回键返回上一级目录
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            upFileImageView.setVisibility(View.INVISIBLE);
            int size = recordFileUpBean2.size();
            if (size > 1) {
                int i = size - 2;
                if (i < 0) {
                    return true;
                }
                FileUpBean fileUpBean = recordFileUpBean2.get(i);
                Logger.info("fileUpBean=" + fileUpBean);
                getFile(userName, fileUpBean, false, true);
                // Popped after the call starts; the needBack branch of getFile never pushes, so
                // the history shrinks by exactly one.
                recordFileUpBean2.remove(recordFileUpBean2.size() - 1);
            } else if (size == 1) {
                getFile(userName);
                recordFileUpBean.clear();
                recordFileUpBean2.clear();
                pathNameTextView.removeAllViews();
                Logger.info("============getFile");
            } else {
                finish();
                Logger.info("============finish");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Central click switch for the views registered in initView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                upFileImageView.setVisibility(View.INVISIBLE);
                // The back label walks the path list rather than the history: it reloads the
                // parent entry (index size-2) and pops the last history entry, with the same
                // top-level and finish cases as the back key.
                int size = recordFileUpBean.size();
                if (size > 1) {
                    int i = size - 2;
                    if (i < 0) {
                        return;
                    }
                    FileUpBean fileUpBean = recordFileUpBean.get(i);
                    Logger.info("fileUpBean=" + fileUpBean);
                    getFile(userName, fileUpBean, false, true);
                    recordFileUpBean2.remove(recordFileUpBean2.size() - 1);
                } else if (size == 1) {
                    getFile(userName);
                    recordFileUpBean.clear();
                    recordFileUpBean2.clear();
                    pathNameTextView.removeAllViews();
                    Logger.info("============getFile");
                } else {
                    finish();
                    Logger.info("============finish");
                }
                break;
            case R.id.btn_download:
                // Queues the checked files with DownloadService as type 2, passing ids, names and
                // the path folder names that locate them.
                downloadIntent = new Intent(UpFileActivity.this, DownloadService.class);
                int size1 = idList.size();
                downloadIntent.putExtra("type", 2);
                downloadIntent.putExtra("userName", userName);
                downloadIntent.putIntegerArrayListExtra("downloadId", downloadIdList);
                downloadIntent.putStringArrayListExtra("downloadIdName", downloadNameList);
                ArrayList<String> recordStrList = new ArrayList<>();
                for (int i = 0; i < recordFileUpBean.size(); i++) {
                    String name = recordFileUpBean.get(i).getFolderName();
                    recordStrList.add(name);
                    Logger.info("recordStrList=" + recordStrList);
                }
                downloadIntent.putStringArrayListExtra("downloadRecord", recordStrList);
                // The badge shows the number just queued; CounterReceiver later replaces it with
                // the service's own count.
                downloadSizeTextView.setText(downloadIdList.size() + "");
                //显示数字圆角
                downloadSizeTextView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) downloadRelativeLayout.getLayoutParams();
                params.setMargins(0, 0, 22, 0);
                downloadRelativeLayout.setLayoutParams(params);
                // Started so the download survives unbinding, and bound so onServiceConnected can
                // ask the service for its list; the bound flag decides whether onDestroy unbinds.
                startService(downloadIntent);
                bound = bindService(downloadIntent, serviceConnection, BIND_AUTO_CREATE);
                downloadButton.setVisibility(View.GONE);
                if (size1 == 0) {
                    upDataFileList();
                    Logger.info("清空 downloadRootIdList");
                } else if (size1 == 1) {
                    upDataFileList();
                    Logger.info("清空 downloadsonIdList");
                } else {
                    updataFinalFile();
                    isfinalDownload = true;
                    Logger.info("清空 downloadIdList");
                    Logger.info("清空 downloadNameList");
                }
                // Cleared only after the lists were put into the intent and the service started,
                // so the next selection begins empty.
                downloadIdList.clear();
                downloadNameList.clear();
                break;
            case R.id.iv_sort:
                showSortPop();
                break;
            case R.id.iv_upload:
                showNoneEffect();
                break;
            case R.id.tv_search:
                String nameStr = searchEditText.getText().toString();
                searchFile(userName, nameStr);
                break;
            case R.id.iv_record:
                startActivity(new Intent(getApplicationContext(), RecordListActivity.class));
                break;
        }
    }

    //选择上传图片或视频
    private void showNoneEffect() {
        View popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.up_file_popup, null, false);
        final PopupWindow pop = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Anchored to a freshly inflated copy of the layout, used only to supply a view for
        // showAtLocation; the offsets place it near the top.
        pop.showAtLocation(LayoutInflater.from(UpFileActivity.this).inflate(R.layout.activity_uploadfile, null),
                Gravity.TOP, 300, 170);


        popView.findViewById(R.id.tv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // Storage write permission is checked only for pictures. If it was refused before,
                // the user is told to enable it in settings; otherwise it is requested with code
                // 111 and the picker is not opened this time.
                if (ContextCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    Logger.info("需要授权 ");
                    if (ActivityCompat.shouldShowRequestPermissionRationale(UpFileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Logger.info("拒绝过了");
                        //提示用户如何通过设置权限
                        Toast.makeText(BMapManager.getContext(), "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Logger.info("进行授权");
                    ActivityCompat.requestPermissions(UpFileActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
                    return;
                } else {
                    Logger.info("不需要授权 ");
                    Matisse.from(UpFileActivity.this)
                            .choose(MimeType.ofImage(), false)
                            .countable(true)
                            .showSingleMediaType(true)
                            .maxSelectable(20)
                            .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())    // for glide-V4
                            .setOnSelectedListener(new OnSelectedListener() {
                                @Override
                                public void onSelected(
                                        @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                                }
                            })
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .autoHideToolbarOnSingleTap(true)
                            .setOnCheckedListener(new OnCheckedListener() {
                                @Override
                                public void onCheck(boolean isChecked) {
                                    Logger.info("onCheck: isChecked=" + isChecked);
                                }
                            })
                            .theme(R.style.Matisse_Zhihu)
                            .forResult(REQUEST_CODE);
                    Logger.info("点击了图片");
                }

            }
        });
        popView.findViewById(R.id.tv_video).setOnClickListener(new View.OnClickListener() {
            // Video branch opens the same picker configuration restricted to video types, logging
            // the chosen paths when selection changes.
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Logger.info("点击了视频");
                Matisse.from(UpFileActivity.this)
                        .choose(MimeType.ofVideo(), false)
                        .countable(true)
                        .showSingleMediaType(true)
                        .maxSelectable(20)
                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())    // for glide-V4
                        .setOnSelectedListener(new OnSelectedListener() {
                            @Override
                            public void onSelected(
                                    @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                                Logger.error("onSelected: pathList=" + pathList);
                            }
                        })
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .autoHideToolbarOnSingleTap(true)
                        .setOnCheckedListener(new OnCheckedListener() {
                            @Override
                            public void onCheck(boolean isChecked) {
                                Logger.info("onCheck: isChecked=" + isChecked);
                            }
                        })
                        .theme(R.style.Matisse_Zhihu)
                        .forResult(REQUEST_CODE);
            }
        });
    }

    /**
     * Sort popup; the saved sortId (0 name, anything else time) marks the current choice, and
     * picking an option saves it, sorts fileNameList in place and refreshes the adapter chosen by
     * idList size.
     */
    private void showSortPop() {
        View popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.sort_popup, null, false);
        final ImageView view_name_check2 = (ImageView) popView.findViewById(R.id.iv_name_check);
        final ImageView view_time_check2 = (ImageView) popView.findViewById(R.id.iv_time_check);
        final TextView view_name_tv = (TextView) popView.findViewById(R.id.tv_name);
        final TextView view_time_tv = (TextView) popView.findViewById(R.id.tv_time);
        int id = SharedPreferencesUtil.getInt("sortId", 0);
        if (id == 0) {
            view_name_check2.setVisibility(View.VISIBLE);
            view_time_check2.setVisibility(View.GONE);
            view_name_tv.setTextColor(getResources().getColor(R.color.style4));
        } else {
            view_name_check2.setVisibility(View.GONE);
            view_time_check2.setVisibility(View.VISIBLE);
            view_time_tv.setTextColor(getResources().getColor(R.color.style4));
        }

        final PopupWindow pop = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        pop.showAtLocation(LayoutInflater.from(UpFileActivity.this).inflate(R.layout.activity_uploadfile, null),
                Gravity.TOP, 300, 150);

        // The sort layout reuses the tv_picture and tv_video ids for its name and time options.
        popView.findViewById(R.id.tv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.putInt("sortId", 0);
                pop.dismiss();
                Logger.info("文件名排序");
                view_name_check2.setVisibility(View.VISIBLE);
                view_time_check2.setVisibility(View.GONE);
                view_name_tv.setTextColor(getResources().getColor(R.color.style4));
                if (idList.size() == 0) {
                    Logger.info("根文件夹的时候");
                    Collections.sort(fileNameList, new MapComparator());
                    fileAdapter.notifyDataSetChanged();
                } else if (idList.size() == 1) {
                    Logger.info("获取子文件的时候");
                    Collections.sort(fileNameList, new MapComparator());
                    for (FileUpBean fileUpBean1 : fileNameList) {
                        Logger.info("文件名排序" + fileUpBean1.getFolderName() + ";" + fileUpBean1.folderName);
                    }
                    fileAdapter.notifyDataSetChanged();
                } else {
                    Logger.info("最终文件夹的时候");
                    // With two or more idList entries the list is sorted by picName and shown
                    // through downloadAdapter.
                    Collections.sort(fileNameList, new PictureInfoComparator());
                    downloadAdapter.notifyDataSetChanged();
                }

            }
        });

        popView.findViewById(R.id.tv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.putInt("sortId", 1);
                pop.dismiss();
                Logger.info("时间");
                view_name_check2.setVisibility(View.GONE);
                view_time_check2.setVisibility(View.VISIBLE);
                view_time_tv.setTextColor(getResources().getColor(R.color.style4));

                if (idList.size() == 0) {
                    Logger.info("根文件夹的时候");
                    Collections.sort(fileNameList, new FileUpBeanTimeComparator());
                    fileAdapter.notifyDataSetChanged();
                } else if (idList.size() == 1) {
                    // At this level the time option sorts by id, newest-first by descending id,
                    // rather than by createtim.
                    Collections.sort(fileNameList, new FileUpBeanIDComparator());
                    for (FileUpBean fileUpBean1 : fileNameList) {
                        Logger.info("文件名排序" + fileUpBean1.getFolderName() + ";" + fileUpBean1.folderName);
                    }
                    fileAdapter.notifyDataSetChanged();
                } else {
                    Collections.sort(fileNameList, new PictureInfoTimeComparator());
                    downloadAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Orders by folderName with String.compareTo, which is case-sensitive: "Zoo" sorts before
     * "apple".
     */
    class MapComparator implements Comparator<FileUpBean> {
        @Override
        public int compare(FileUpBean lhs, FileUpBean rhs) {
            return lhs.folderName.compareTo(rhs.folderName);
        }
    }

    /**
     * createtim holds numbers as strings, so the order is lexicographic: "999" sorts after "1000".
     */
    class FileUpBeanTimeComparator implements Comparator<FileUpBean> {
        @Override
        public int compare(FileUpBean lhs, FileUpBean rhs) {
            return lhs.createtim.compareTo(rhs.createtim);
        }
    }

    /**
     * Descending by id: ids 3, 9, 5 sort as 9, 5, 3; equal ids return 0.
     */
    class FileUpBeanIDComparator implements Comparator<FileUpBean> {
        //逆序
        @Override
        public int compare(FileUpBean lhs, FileUpBean rhs) {
            if (lhs.id > rhs.id) {
                return -1;
            } else if (lhs.id < rhs.id) {
                return 1;
            } else {
                if (lhs.id == rhs.id) {
                    return 0;
                }
                return 1;
            }
        }
    }

    /**
     * Orders by picName, which only file rows fill.
     */
    class PictureInfoComparator implements Comparator<FileUpBean> {
        @Override
        public int compare(FileUpBean lhs, FileUpBean rhs) {
            return lhs.picName.compareTo(rhs.picName);
        }
    }

    class PictureInfoTimeComparator implements Comparator<FileUpBean> {
        @Override
        public int compare(FileUpBean lhs, FileUpBean rhs) {
            return lhs.createtim.compareTo(rhs.createtim);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSpaceSize(userName, requestCode, resultCode, data);
    }

    /**
     * Validates picked paths and starts an upload. Each path must contain a fixed marker text and
     * split on "-" into exactly four parts whose last part, minus the extension, equals the file's
     * byte length. Example: a marked name ending "-x-y-204800.jpg" for a 204800-byte file passes;
     * the same name for a 204801-byte file is rejected with a toast.
     */
    public void uploadfile(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                // Set before validation, so the next empty-queue broadcast of type 3 reloads the
                // folder even if nothing is queued here.
                TAG = true;
                List<String> list = Matisse.obtainPathResult(data);
                ArrayList<String> list2 = null;
                // Reuses the returned list if it is already an ArrayList, since the intent extra
                // needs that type.
                if (list instanceof ArrayList) {
                    list2 = (ArrayList<String>) list;
                } else {
                    list2 = new ArrayList<>();
                    list2.addAll(list);
                }
                ArrayList<String> resultList = new ArrayList<>();
                Logger.info("list=" + list);
                int size = list2.size();
                for (int i = 0; i < size; i++) {
                    String name = list2.get(i);
                    if (name.contains(".jpg")) {
                        if (!name.contains("元道经纬相机")) {
                            // A path without the marker aborts the whole batch, discarding any
                            // paths already accepted.
                            AbToastUtil.showToast(getApplicationContext(), "只能选择示例拍照应用拍摄的照片");
                            return;
                        }
                        String[] split = name.split("-");
                        // Fewer or more than four parts means a dash count other than three, and
                        // only that path is skipped.
                        if (split.length == 4) {
                            File file = new File(name);
                            long pathSize = file.length();
                            Logger.info("pathSize=" + pathSize);
                            String replace = split[3].replace(".jpg", "");
                            Long splitLong = parseLongOrNull(replace);
                            Logger.info("splitLong=" +splitLong);
                            if (splitLong != null && splitLong == pathSize) {
                                resultList.add(name);
                            } else {
                                AbToastUtil.showToast(getApplicationContext(), "只能选择示例拍照应用拍摄的照片");

                            }

                        } else {
                            AbToastUtil.showToast(getApplicationContext(), "只能选择示例拍照应用拍摄的照片");
                        }
                    } else if (name.contains(".mp4")) {
                        if (!name.contains("元道经纬相机")) {
                            AbToastUtil.showToast(getApplicationContext(), "只能选择示例拍照应用拍摄的视频");
                            return;
                        }
                        String[] split = name.split("-");
                        if (split.length == 4) {
                            File file = new File(name);
                            long pathSize = file.length();
                            Logger.info("pathSize=" + pathSize);
                            String replace = split[3].replace(".mp4", "");
                            Long splitLong = parseLongOrNull(replace);
                            Logger.info("splitLong=" +splitLong);
                            if (splitLong != null && splitLong == pathSize) {
                                resultList.add(name);
                            } else {
                                AbToastUtil.showToast(getApplicationContext(), "只能选择示例拍照应用拍摄的视频");
                            }

                        } else {
                            AbToastUtil.showToast(getApplicationContext(), "只能选择示例拍照应用拍摄的视频");
                        }
                    } else {
                        AbToastUtil.showToast(getApplicationContext(), "只能选择示例拍照应用拍摄的视频");
                    }
                }
                if (resultList.size() > 0) {
                    downloadIntent = new Intent(UpFileActivity.this, DownloadService.class);
                    downloadIntent.putExtra("type", 3);
                    downloadIntent.putExtra("userName", userName);
                    // Uses the folder opened last; uploads are placed there on the server.
                    downloadIntent.putExtra("id", fileUpBean.getId());
                    ArrayList<String> recordStrList = new ArrayList<>();
                    for (int i = 0; i < recordFileUpBean.size(); i++) {
                        String name = recordFileUpBean.get(i).getFolderName();
                        recordStrList.add(name);
                        Logger.info("recordStrList=" + recordStrList);
                    }
                    downloadIntent.putStringArrayListExtra("downloadRecord", recordStrList);
                    downloadIntent.putStringArrayListExtra("upFileList", resultList);
                    Logger.info("resultList=" + resultList);
                    double resultSize = 0;
                    // Only below 500 free is the batch total checked. Example: three 2 MiB files
                    // sum to 6291456 bytes, which is 6.0; with 4.5 free a toast shows used and
                    // free space and nothing is uploaded.
                    if (remainingCapacity < 500) {
                        for (int i = 0; i < resultList.size(); i++) {
                            String s = resultList.get(i);
                            File file = new File(s);
                            resultSize += file.length();
                        }
                        double v = resultSize / (1024.0 * 1024.0);
                        Logger.info("resultSize=" + v + "," + remainingCapacity);
                        if (v > remainingCapacity) {
                            Toast.makeText(getApplicationContext(), "当前空间已使用" +
                                    Math.round(capacity.getUsedCapacity()) + "M,还剩余" +
                                    Math.round(capacity.getUnusedCapacity()) + "M,请联系管理员", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // Started but not bound; progress comes back through CounterReceiver
                    // broadcasts.
                    startService(downloadIntent);
                }

            }

        }
    }

    //获取账号可用空间
    private void getSpaceSize(String userName, int requestCode, int resultCode, Intent data) {
        AbRequestParams params = new AbRequestParams();
        params.put("account", userName);
        params.put("token", SharedPreferencesUtil.getStr("TOKEN"));
        List paramsList = params.getParamsList();
        for (int i = 0; i < paramsList.size(); i++) {
            BasicNameValuePair nameValuePair = (BasicNameValuePair) paramsList.get(i);
            Logger.info(nameValuePair.getName() + "="
                    + ("token".equals(nameValuePair.getName()) ? "***" : nameValuePair.getValue()));
        }

        AbHttpUtil.getInstance(UpFileActivity.this).post(
                "https://www.photo-files.example/AndroidClientInterface/checkStorage",
                params, new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Logger.info("获取可用空间:" + content);
                        cancelProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            JSONObject rtn = jsonObject.getJSONObject("dataForRtn");
                            remainingCapacity = rtn.getDouble("unusedCapacity");
                            capacity = new Capacity();
                            capacity.setUnusedCapacity(rtn.getDouble("unusedCapacity"));
                            capacity.setUsedCapacity(rtn.getDouble("usedCapacity"));
                            capacity.setFullCapacity(rtn.getDouble("fullCapacity"));
                            Logger.info("可用大小=" + remainingCapacity);
                        } catch (Exception e) {
                            Logger.info("获取可用空间" + e.getLocalizedMessage());
                            AbToastUtil.showToast(getApplicationContext(), "获取可用空间异常");
                            // Returning here means a malformed quota reply cancels the upload; a
                            // network failure below also never reaches uploadfile.
                            return;
                        }

                        uploadfile(requestCode, resultCode, data);
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        Logger.info("获取可用空间错误:" + content);
                        cancelProgressDialog();
                        AbToastUtil.showToast(getApplicationContext(), "获取可用空间错误");
                    }
                });
    }



    private ArrayList<String> path = new ArrayList<>();

    /**
     * On connect the binder is cast to DownloadService.MyBinder and the service's getDownloadLsit
     * is called; the binder is kept in myBinder.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.info("onServiceConnected");
            if (service != null) {
                myBinder = (DownloadService.MyBinder) service;
                myBinder.getService().getDownloadLsit();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    DownloadService.MyBinder myBinder;
    private boolean bound;

    /**
     * EventBus delivers MessageEvent on the main thread, so the toast can be shown directly.
     */
    @SuppressLint("NewApi")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        Logger.error("messageEvent:" + messageEvent.size);
        Toast.makeText(this, messageEvent.size, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (msgReceiver != null) {
            unregisterReceiver(msgReceiver);
        }
        if (bound) {
            unbindService(serviceConnection);
        }
        if (downloadIntent != null) {
            stopService(downloadIntent);
        }
    }

    public static void main(String[] args) {

    }

    /**
     * Joins values with commas, e.g. [3,7,9] gives "3,7,9"; a null or empty list returns a fixed
     * message text instead of ids.
     */
    public String listToString(List<Integer> list) {
        String result = "";
        if (list != null && list.size() > 0) {
            // 判断传入的list不能为空
            // 声明一个Integer数组，和list等长
            Integer[] integers = list.toArray(new Integer[list.size()]);
            for (int i = 0; i < integers.length; i++) {
                if (i < integers.length - 1) {
                    result += integers[i] + ",";
                } else {
                    result += integers[i];
                }
            }
        } else {
            return "List is null!!!";
        }
        return result;
    }

    /**
     * Asks the download endpoint (flag 1) for the pictures of the given top-level ids, then
     * downloads each one with xUtils into Util.picPath under a fixed prefix plus its picName.
     */
    private void downLoadRootFile(List<Integer> idList, String userName) {
        String ids = listToString(idList);
        AbRequestParams params = new AbRequestParams();
        params.put("account", userName);
        params.put("flag", 1);
        params.put("fileId", ids);
        List paramsList = params.getParamsList();
        for (int i = 0; i < paramsList.size(); i++) {
            BasicNameValuePair nameValuePair = (BasicNameValuePair) paramsList.get(i);
            Logger.info(nameValuePair.getName() + "=" + nameValuePair.getValue());
        }
        AbHttpUtil.getInstance(UpFileActivity.this).post(
                "https://www.photo-files.example/AndroidClientInterface/downloadFile",
                params, new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Logger.info("获取文件:" + content);
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                int length1 = jsonArray1.length();

                                // Recreated for each inner array of the list reply.
                                pictureInfoList = new ArrayList<>();
                                for (int j = 0; j < length1; j++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArray1.get(j);
                                    PictureInfo pictureInfo = new PictureInfo();
                                    pictureInfo.setPicName(jsonObject1.getString("picName"));
                                    pictureInfo.setPicPath(jsonObject1.getString("picPath"));
                                    pictureInfo.setId(jsonObject1.getInt("id"));

                                    pictureInfoList.add(pictureInfo);
                                }
                            }
                            for (int i = 0; i < size; i++) {
                                for (int j = 0; j < pictureInfoList.size(); j++) {
                                    PictureInfo pictureInfo = pictureInfoList.get(j);
                                    String savePath = Util.picPath + File.separator + "下载:" + pictureInfo.getPicName();
                                    // picName comes from the server; a name such as a/../../x.jpg
                                    // resolves outside Util.picPath and is skipped.
                                    if (!isInside(new File(Util.picPath), new File(savePath))) {
                                        Logger.info("picName outside base=" + pictureInfo.getPicName());
                                        continue;
                                    }

                                    //通过xutils库下载
                                    //创建HttpUtils对象，通过这个对象去下载文件
                                    HttpUtils httpUtils = new HttpUtils();
                                    RequestParams requestParams = new RequestParams();
                                    requestParams.addBodyParameter(new BasicNameValuePair("account", userName));
                                    requestParams.addBodyParameter(new BasicNameValuePair("picId", pictureInfo.getId() + ""));
                                    //调用download方法，下载文件（传入下载路径，保存在本地的路径，callback）
                                    httpUtils.download(HttpRequest.HttpMethod.POST,
                                            "https://www.photo-files.example/AndroidClientInterface/downloadFile",
                                            savePath, requestParams, new RequestCallBack<File>() {
                                                @Override
                                                public void onSuccess(ResponseInfo<File> responseInfo) {
                                                    cancelProgressDialog();
                                                    Logger.info("下载成功");
                                                }

                                                @Override
                                                public void onFailure(HttpException e, String s) {
                                                    cancelProgressDialog();
                                                    Logger.error(s);
                                                    Logger.error(e);
                                                    AbToastUtil.showToast(getApplicationContext(), "下载异常");
                                                }
                                            });
                                }

                            }

                        } catch (Exception e) {
                            Logger.info("获取文件" + e.getLocalizedMessage());
                            AbToastUtil.showToast(getApplicationContext(), "获取文件异常");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        Logger.info("获取根文件错误:" + content);
                        cancelProgressDialog();
                        AbToastUtil.showToast(getApplicationContext(), "获取文件");
                    }
                });

    }


    /**
     * Same flow as downLoadRootFile with flag 2 and the parent folder id p, for ids chosen inside
     * a folder.
     */
    private void downLoadSonFile(List<Integer> idList, String userName, int p) {
        String ids = listToString(idList);
        AbRequestParams params = new AbRequestParams();
        params.put("account", userName);
        params.put("flag", 2);
        params.put("fileId", ids);
        params.put("parentFileId", p);
        List paramsList = params.getParamsList();
        for (int i = 0; i < paramsList.size(); i++) {
            BasicNameValuePair nameValuePair = (BasicNameValuePair) paramsList.get(i);
            Logger.info(nameValuePair.getName() + "=" + nameValuePair.getValue());
        }
        AbHttpUtil.getInstance(UpFileActivity.this).post(
                "https://www.photo-files.example/AndroidClientInterface/downloadFile",
                params, new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Logger.info("获取子文件的时候:" + content);
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                int length1 = jsonArray1.length();

                                pictureInfoList = new ArrayList<>();
                                for (int j = 0; j < length1; j++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArray1.get(j);
                                    PictureInfo pictureInfo = new PictureInfo();
                                    pictureInfo.setPicName(jsonObject1.getString("picName"));
                                    pictureInfo.setPicPath(jsonObject1.getString("picPath"));
                                    pictureInfo.setId(jsonObject1.getInt("id"));

                                    pictureInfoList.add(pictureInfo);
                                }
                            }
                            for (int i = 0; i < size; i++) {
                                for (int j = 0; j < pictureInfoList.size(); j++) {
                                    PictureInfo pictureInfo = pictureInfoList.get(j);
                                    Logger.info("picName=" + pictureInfo.getPicName());
                                    Logger.info("picId=" + pictureInfo.getId());
                                    String savePath = Util.picPath + File.separator + "下载:" + pictureInfo.getPicName();
                                    if (!isInside(new File(Util.picPath), new File(savePath))) {
                                        Logger.info("picName outside base=" + pictureInfo.getPicName());
                                        continue;
                                    }

                                    //通过xutils库下载
                                    //创建HttpUtils对象，通过这个对象去下载文件
                                    HttpUtils httpUtils = new HttpUtils();
                                    RequestParams requestParams = new RequestParams();
                                    requestParams.addBodyParameter(new BasicNameValuePair("account", userName));
                                    requestParams.addBodyParameter(new BasicNameValuePair("picId", pictureInfo.getId() + ""));
                                    //调用download方法，下载文件（传入下载路径，保存在本地的路径，callback）
                                    httpUtils.download(HttpRequest.HttpMethod.POST,
                                            "https://www.photo-files.example/AndroidClientInterface/downloadFile",
                                            savePath, requestParams, new RequestCallBack<File>() {
                                                @Override
                                                public void onSuccess(ResponseInfo<File> responseInfo) {
                                                    cancelProgressDialog();
                                                    Logger.info("下载成功");
                                                }

                                                @Override
                                                public void onFailure(HttpException e, String s) {
                                                    cancelProgressDialog();
                                                    Logger.error(s);
                                                    Logger.error(e);
                                                    AbToastUtil.showToast(getApplicationContext(), "下载异常");
                                                }
                                            });
                                }

                            }

                        } catch (Exception e) {
                            Logger.info("获取文件" + e.getLocalizedMessage());
                            AbToastUtil.showToast(getApplicationContext(), "获取文件异常");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        Logger.info("获取根文件错误:" + content);
                        cancelProgressDialog();
                        AbToastUtil.showToast(getApplicationContext(), "获取文件");
                    }
                });

    }


    /**
     * Rebuilds the breadcrumb bar with one label per path entry. Tapping a label cuts the path
     * back to that entry and reloads it. Example: crumbs A, B, C and a tap on B (index 1) remove
     * one view, leave path [A,B] and load B, which also pushes B onto the history.
     */
    public void addView() {
        pathNameTextView.removeAllViews();
        for (int i = 0; i < recordFileUpBean.size(); i++) {
            TextView textView = new TextView(UpFileActivity.this);
            textView.setText(recordFileUpBean.get(i).getFolderName() + " >");
            pathNameTextView.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upFileImageView.setVisibility(View.INVISIBLE);
                    //判断View index
                    int index = ((ViewGroup) v.getParent()).indexOfChild(v);
                    int removenum = pathNameTextView.getChildCount() - index - 1;
                    pathNameTextView.removeViews(index + 1, removenum);
                    List<FileUpBean> removeList = new ArrayList<>();
                    for (int i = 0; i < index + 1; i++) {
                        removeList.add(recordFileUpBean.get(i));
                    }
                    recordFileUpBean.clear();
                    recordFileUpBean.addAll(removeList);
                    // needBack=false records B on the history with a fresh path snapshot, so a
                    // later back press returns here.
                    getFile(userName, recordFileUpBean.get(index), false, false);
                }
            });
        }
    }
}
