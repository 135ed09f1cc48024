/*
 * Lets the user edit a group's member list and send it back to the caller as a result. onCreate
 * reads the groupId and membersJson extras. setupRecyclerView then fills the shared members list,
 * either from the passed JSON or from a server request for a saved group, and setupListeners wires
 * the back, add and confirm actions. Adding opens AddMemberActivity, and onActivityResult merges
 * in the returned members whose userId is not already present. Confirm returns the members both as
 * a semicolon-joined id string and as a JSON array.
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.valtevio.camera.R;
import com.valtevio.camera.adapter.MemberAdapter2;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.BasePaginationBean;
import com.valtevio.camera.bean.MemberBean2;
import com.valtevio.camera.databinding.ActivityEditMembersBinding;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.blankj.utilcode.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EditMembersActivity extends AppCompatActivity {

    private MemberAdapter2 adapter;
    private ActivityEditMembersBinding binding;
    /**
     * Shared by the adapter, the network callback and the merge logic. After setupRecyclerView
     * assigns it, every change is made in place (remove, clear, addAll), so the adapter keeps
     * pointing at the same list.
     */
    private ArrayList<MemberBean2> members = new ArrayList<>();
    private int groupId;
    /**
     * Caller-supplied JSON array of members. When it is null or empty, a saved group loads its
     * members from the server instead.
     */
    private String membersJson;
    private Gson gson;

    /**
     * Joins the user ids with ";" and puts no separator before the first one. For ids 3, 7 and 12
     * it gives "3;7;12", and an empty list gives "".
     */
    @NotNull
    private String buildMembersString() {
        int size = members.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                sb.append(members.get(i).getUserId());
            } else {
                sb.append(";" + members.get(i).getUserId());
            }
        }
        return sb.toString();
    }

    private void setupListeners() {
        binding.titleBar.getLeftText().setTextColor(getResources().getColor(R.color.black));
        binding.titleBar.getCenterText().setTextColor(getResources().getColor(R.color.black));
        binding.titleBar.setBackgroundColor(Color.WHITE);
        binding.titleBar.getLeftText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.superTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent target = new Intent(EditMembersActivity.this, AddMemberActivity.class);
                // Request code 10000 must match the check in onActivityResult, or the picked
                // members are ignored.
                startActivityForResult(target, 10000);
            }
        });
        binding.buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size = members.size();
                String info = buildMembersString();
                Intent data = new Intent();
                // The caller gets two forms of the same list: the id string and the full members
                // serialised with the same Gson used to parse membersJson.
                data.putExtra("members", info);
                data.putExtra("membersJson", gson.toJson(members));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    private void setupRecyclerView() {
        WidgetUtils.initRecyclerView(binding.recyclerView, 0, -1);
        if (!TextUtils.isEmpty(membersJson)) {
            Type userInfoType = new TypeToken<List<MemberBean2>>() {}.getType();
            // The parsed list replaces the initial empty one before the adapter is built, so the
            // adapter binds to the parsed list.
            members = gson.fromJson(membersJson, userInfoType);
        }
        // The remove callback deletes by adapter position and refreshes the whole list.
        adapter = new MemberAdapter2(members, pos -> {
            members.remove(pos);
            adapter.notifyDataSetChanged();
        });
        binding.recyclerView.setAdapter(adapter);
        // Members are fetched from the server only when the caller passed no JSON (null or empty)
        // for a saved group; a new group (id 0) has none. Otherwise the passed list is used as is.
        if (TextUtils.isEmpty(membersJson) && groupId != 0) {
            initData();
        }
    }

    /**
     * Passing null or "" as useInfos makes the screen load the group's members from the server,
     * unless groupId is 0 (a new group, which starts empty).
     */
    public static void start(Activity targetActivity, int groupId, String useInfos,
                             int reqCode) {
        // reqCode comes back to the caller's onActivityResult together with the "members" and
        // "membersJson" extras set on confirm.
        Intent targetIntent = new Intent(targetActivity, EditMembersActivity.class);
        targetIntent.putExtra("groupId", groupId);
        targetIntent.putExtra("membersJson", useInfos);
        targetActivity.startActivityForResult(targetIntent, reqCode);
    }

    private void initData() {
        // Asks for page 1 with a page size of 100000 so the whole group comes in one response.
        // ioToMain makes the callbacks run on the main thread, where the adapter can be touched.
        RetrofitClient.getInstance()
                .getFileService()
                .listAttendanceGroupMembers(groupId, 100000, 1)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.applyRetry())
                .subscribe(new BaseObserver<BasePaginationBean<MemberBean2>>() {
                    @Override
                    public void onFailure(BasePaginationBean<MemberBean2> data, String errMsg,
                                          int code) {
                        super.onFailure(data, errMsg, code);
                        ToastUtils.showShort(errMsg + "");
                    }

                    @Override
                    public void onSuccess(BasePaginationBean<MemberBean2> data, String msg) {
                        super.onSuccess(data, msg);
                        // Clearing and refilling in place keeps the adapter's list reference
                        // valid. Replacing the field would leave the adapter showing the old list.
                        members.clear();
                        members.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int result, @Nullable Intent data) {
        super.onActivityResult(requestCode, result, data);
        if (result == Activity.RESULT_OK) {
            if (requestCode == 10000) {
                String info = buildMembersString();
                if (data != null && data.getExtras() != null) {
                    // The picker returns its selection as an ArrayList under the "info" extra.
                    ArrayList<MemberBean2> temp =
                            (ArrayList<MemberBean2>) data.getExtras().get("info");
                    // Iterates backwards so that removing index i does not shift the entries still
                    // to be checked. Example: members have ids {5, 9} and temp has {9, 2}. i=1 (id
                    // 2) stays, i=0 (id 9) is removed, and members becomes {5, 9, 2}.
                    for (int i = temp.size() - 1; i >= 0; i--) {
                        int useIdTem = temp.get(i).getUserId();
                        int totalSize = members.size();
                        for (int j = 0; j < totalSize; j++) {
                            if (members.get(j).getUserId() == useIdTem) {
                                temp.remove(i);
                            }
                        }
                    }
                    members.addAll(temp);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which marks a new group that is never fetched from the
        // server.
        groupId = getIntent().getIntExtra("groupId", 0);
        membersJson = getIntent().getStringExtra("membersJson");
        // Gson must exist before setupRecyclerView, because that method parses membersJson with
        // it.
        gson = new Gson();
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarLightMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_members);
        // setupRecyclerView runs before setupListeners, so the adapter and list are ready before
        // any button can act on them.
        setupRecyclerView();
        setupListeners();
    }
}
