/*
 * Shows a single pager page of local files with a select-all box, and the move button sends the
 * checked paths to the cloud. The server is first asked for the account's directories, and the
 * first entry of that listing is used as the target folder. DownloadService is then started with
 * that folder's id and name plus the picked paths. The activity closes only after the service has
 * been started. An empty selection, a failed request or an unparsable reply each end in a toast
 * instead.
 */
package com.valtevio.camera.filemove;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.valtevio.camera.R;
import com.valtevio.camera.Service.DownloadService;
import com.valtevio.camera.utils.SharedPreferencesUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opened when a file-move invitation is accepted (SingleselectDialog, SingleselectDialog2): the
 * local photos (LocalFile in a PageFragmentAdapter page) are picked and moved into the signed-in
 * account's cloud, the upload DownloadService does as type 4 for "userName2", into the account's
 * first folder (getDirectorys), as the legacy upload sends a folder the server listed.
 */
public class FileMoveActivity extends FragmentActivity {
    private final LocalFile localFile = new LocalFile();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_move);
        List<Fragment> pages = new ArrayList<>(Collections.singletonList(localFile));
        List<String> titles = new ArrayList<>(Collections.singletonList("本地文件"));
        ((ViewPager) findViewById(R.id.vp_file_move)).setAdapter(new PageFragmentAdapter(getSupportFragmentManager(), pages, titles));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        CheckBox all = findViewById(R.id.cb_all);
        // The box only pushes its state into localFile and never reads it back.
        all.setOnCheckedChangeListener((button, checked) -> localFile.checkAll(checked));
        findViewById(R.id.tv_move).setOnClickListener(v -> move());
    }

    private void move() {
        // A new ArrayList copy is made, so the list later put into the intent does not follow
        // further changes in localFile.
        ArrayList<String> picked = new ArrayList<>(localFile.getlist());
        if (picked.isEmpty()) {
            Toast.makeText(this, "请选择要迁移的文件", Toast.LENGTH_SHORT).show();
            return;
        }
        // Falls back to an empty string when no account is stored, and the request is still sent.
        String account = SharedPreferencesUtil.getString("userName", "");
        AbRequestParams params = new AbRequestParams();
        params.put("account", account);
        params.put("token", SharedPreferencesUtil.getStr("TOKEN"));
        params.put("fileId", -1);
        AbHttpUtil.getInstance(this).post("https://www.photo-files.example/AndroidClientInterface/getDirectorys", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        try {
                            // Takes element 0 of rtn.dir. A missing key or an empty array throws a
                            // JSONException, which the catch below turns into a toast while the
                            // activity stays open.
                            JSONObject folder = new JSONObject(content).getJSONObject("rtn").getJSONArray("dir").getJSONObject(0);
                            // The folder name travels as a one-element downloadRecord list and the
                            // paths as upFileList; the same account value fills both user-name
                            // extras.
                            startService(new Intent(FileMoveActivity.this, DownloadService.class)
                                    .putExtra("type", 4)
                                    .putExtra("userName", account)
                                    .putExtra("userName2", account)
                                    .putExtra("id", folder.getInt("id"))
                                    .putStringArrayListExtra("downloadRecord", new ArrayList<>(Collections.singletonList(folder.getString("folderName"))))
                                    .putStringArrayListExtra("upFileList", picked));
                            // Reached only after startService succeeds, so a failed lookup leaves
                            // the user on this screen with the selection intact.
                            finish();
                        } catch (Exception e) {
                            Toast.makeText(FileMoveActivity.this, "获取文件异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        // Nothing is started on a failed request, and the selection stays as it
                        // was.
                        Toast.makeText(FileMoveActivity.this, "获取文件错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /** Back climbs the local folders first (LocalFile says when it is at the top). */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so whether the activity closes is left entirely
        // to localFile.
        localFile.onBackPressed();
    }
}
