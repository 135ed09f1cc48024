/*
 * Builds the team screen for a user who has no team. The screen has a header padded below the
 * status bar, a list of tips, an entry that starts AddMyTeamActivity, links to the web manual, and
 * a button that opens an invitation-code dialog. A non-empty code is sent through the file
 * service's joinTeam call with retry, and the response goes to an InvitationCallback bound to this
 * fragment. All wiring happens in initView; loadData is empty, so nothing is fetched when the
 * fragment loads.
 */
package com.valtevio.camera.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valtevio.camera.R;
import com.valtevio.camera.activity.AddMyTeamActivity;
import com.valtevio.camera.activity.CommonWebActivity;
import com.valtevio.camera.activity.HomeActivity;
import com.valtevio.camera.adapter.TeamTipsAdapter;
import com.valtevio.camera.base.BaseFragmentWithBinding;
import com.valtevio.camera.databinding.FragmentTeamUnLoginBinding;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.utils.RecyclerViewHelper;
import com.valtevio.camera.widget.WrapContentLinearLayoutManager;
import com.blankj.utilcode.util.BarUtils;

/**
 * 用于显示 team 页面
 */
public class NoMemberFragment extends BaseFragmentWithBinding<FragmentTeamUnLoginBinding> {

    HomeActivity homeActivity;

    /**
     * Converts using the display density and truncates toward zero; for example, 12 dp at density
     * 2.75 gives 33 px, and at density 1.5 gives 18 px.
     */
    private int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    public static NoMemberFragment newInstance() {
        return new NoMemberFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_un_login;
    }

    @Override
    protected void initView() {
        binding.loginTipText.setText(getString(R.string.team_un_join));

        // The top padding is the status bar height plus 12 dp, so the header content starts below
        // the status bar; the bottom padding is a plain 12 dp.
        binding.topLayout.setPadding(0,
                BarUtils.getStatusBarHeight() + dpToPx(context, 12),
                0,
                dpToPx(context, 12)
        );

        // The cast throws ClassCastException if the hosting activity is not a HomeActivity.
        homeActivity = (HomeActivity) activity;


        binding.emptyLayout.setVisibility(View.VISIBLE);


        RecyclerViewHelper.setupRecyclerView(binding.teamList, new WrapContentLinearLayoutManager(activity), null);
        binding.teamList.setAdapter(TeamTipsAdapter.Companion.createDefaultAdapter(activity));
        binding.unLoginLayout.setOnClickListener(view ->
                startActivity(
                        new Intent(activity, AddMyTeamActivity.class)
                )
        );
        // A single listener opens the web manual from both the title and the description.
        View.OnClickListener manualClick = view -> CommonWebActivity.Companion.start(activity, ServerUrls.getManualUrl());
        binding.titleText.setOnClickListener(manualClick);
        binding.descriptionText.setOnClickListener(manualClick);

        binding.descriptionText.setOnClickListener(view ->
                CommonWebActivity.Companion.start(activity, ServerUrls.getManualUrl()));

        binding.loginButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_pop, null);

                // A new dialog and content view are built on every tap, so nothing typed into an
                // earlier dialog carries over.
                Dialog dialog = new Dialog(activity, R.style.mydialog);

                TextView tvMessage = contentView.findViewById(R.id.tv_message);

                dialog.setContentView(contentView);
                EditText editText = contentView.findViewById(R.id.edit_code);

                contentView.findViewById(R.id.tv_cancel).setOnClickListener(v12
                        -> {
                    KeyboardUtils.hideSoftInput(editText);
                    dialog.dismiss();
                });
                // An empty code shows a toast and keeps the dialog open. Otherwise the request
                // starts and the dialog closes at once, without waiting for the response. Only
                // emptiness is checked, so a code containing spaces is sent exactly as typed.
                contentView.findViewById(R.id.tv_ok).setOnClickListener(v1 -> {
                    String code = editText.getText().toString();
                    if (!code.isEmpty()) {
                        RetrofitClient.getInstance().getFileService().joinTeam(code)
                                .compose(RxTransformers.ioToMain())
                                .compose(RxTransformers.applyRetry())
                                .subscribe(new InvitationCallback(NoMemberFragment.this));
                        KeyboardUtils.hideSoftInput(editText);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showLong("邀请码不能为空");
                    }
                });

                dialog.show();
            }
        });

    }

    @Override
    public void loadData() {

    }
}
