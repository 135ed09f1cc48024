/*
 * Lets the user tick members from the full member list and return them. initData fetches all
 * members once into allMembers. filterMembers copies the matching members into filteredMembers,
 * the list the adapter shows, whenever the search text changes or the fetch completes. The confirm
 * button turns each selected entry of allMembers into a MemberBean2 and returns the list under
 * "info"; back and cancel return RESULT_OK with no data.
 */
package com.valtevio.camera.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.valtevio.camera.R;
import com.valtevio.camera.adapter.MemberAdapter3;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.BasePaginationBean;
import com.valtevio.camera.bean.MemberBean;
import com.valtevio.camera.bean.MemberBean2;
import com.valtevio.camera.databinding.ActivityAddMembersBinding;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.blankj.utilcode.util.ToastUtils;
import com.valtevio.camera.widget.ClearTextEditText;

import java.util.ArrayList;

public class AddMemberActivity extends AppCompatActivity {

    private ActivityAddMembersBinding binding;
    //所有成员列表
    private ArrayList<MemberBean> allMembers = new ArrayList<>();
    //过滤后的成员列表
    private ArrayList<MemberBean> filteredMembers = new ArrayList<>();
    private MemberAdapter3 adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarLightMode(this); // 沉浸式状态栏
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_members);
        setupRecyclerView();
        initListeners();
        setupSearch();
    }

    private void initListeners() {
        binding.titleBar.getLeftText().setTextColor(getResources().getColor(R.color.black));
        binding.titleBar.getCenterText().setTextColor(getResources().getColor(R.color.black));
        binding.titleBar.setBackgroundColor(Color.WHITE);
        binding.titleBar.getLeftText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving also reports RESULT_OK, but with a null intent, so only the missing data
                // marks it as cancelled.
                setResult(RESULT_OK, null);
                finish();
            }
        });
        binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, null);
                finish();
            }
        });
        binding.buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the selection from allMembers, not filteredMembers, so members ticked
                // earlier but hidden by the current search are still returned. This works because
                // filteredMembers holds the same MemberBean objects.
                ArrayList<MemberBean2> members = new ArrayList<>();
                int i = 0;
                int size = allMembers.size();
                while (i < size) {
                    MemberBean memberBean = allMembers.get(i);
                    if (memberBean.isSelect()) {
                        MemberBean2 memberBean2 = new MemberBean2();
                        memberBean2.setUserId(memberBean.getId());
                        memberBean2.setNickName(memberBean.getName());
                        memberBean2.setHeadPath(memberBean.getAvatar());
                        members.add(memberBean2);
                    }
                    i++;
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", members);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setupRecyclerView() {
        // initData is asynchronous, so the copy below is made while allMembers is still empty. The
        // rows appear later, when onSuccess runs filterMembers.
        initData();
        filteredMembers.clear();
        filteredMembers.addAll(allMembers);

        WidgetUtils.initRecyclerView(binding.recyclerView, 0, -1);
        // The adapter is built on filteredMembers, so the filter edits that list in place and only
        // notifies the adapter.
        adapter = new MemberAdapter3(filteredMembers);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupSearch() {
        binding.searchEditText.setOnTextChangedListener(new ClearTextEditText.OnTextChangedListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterMembers(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void filterMembers(CharSequence s) {
        // An empty box shows the full list again; any other text filters it.
        if (s.length() != 0) {
            int size = allMembers.size();
            filteredMembers.clear();
            for (int i = 0; i < size; i++) {
                MemberBean member = allMembers.get(i);
                // A member stays if its name or its account contains the text as a case-sensitive
                // substring; a null or empty field never matches. For example, the text "an" keeps
                // a member named "Dan" or one with the account "an01", but not one named "Ann".
                if ((TextUtils.isEmpty(member.getName()) || !member.getName().contains(s.toString()))
                        && (TextUtils.isEmpty(member.getAccount())
                        || !member.getAccount().contains(s.toString()))) {
                } else {
                    filteredMembers.add(member);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            filteredMembers.clear();
            filteredMembers.addAll(allMembers);
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        // Asks for page 1 with a page size of 100000, so a single call is meant to return the
        // whole member list.
        RetrofitClient.getInstance().getFileService()
                .listAllMembers(100000, 1)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.applyRetry())
                .subscribe(new BaseObserver<BasePaginationBean<MemberBean>>() {
                    @Override
                    public void onFailure(BasePaginationBean<MemberBean> bean, String message, int code) {
                        super.onFailure(bean, message, code);
                        // Concatenating with the empty string turns a null message into the text
                        // "null" before it reaches the toast.
                        ToastUtils.showShort("" + message);
                    }

                    @Override
                    public void onSuccess(BasePaginationBean<MemberBean> bean, String message) {
                        super.onSuccess(bean, message);
                        allMembers.clear();
                        allMembers.addAll(bean.getList());
                        // The list follows the search text already typed.
                        filterMembers(binding.searchEditText.getText());
                    }
                });
    }
}
