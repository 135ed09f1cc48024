package com.valtevio.camera.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.activity.CommonWebActivity;
import com.valtevio.camera.activity.MemberActivity;
import com.valtevio.camera.base.BaseFragmentWithBinding;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.TeamBean;
import com.valtevio.camera.databinding.FragmentTeamParentBinding;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.network.ServerUrls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The team page: header with the team's name, avatar and invitation code, the team's rows, and
 * two pages, the day review of today's photos and the team folders.
 */
public class TeamParentFragment extends BaseFragmentWithBinding<FragmentTeamParentBinding> {

    private TeamBean team;

    public static TeamParentFragment newInstance() {
        return new TeamParentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_parent;
    }

    @Override
    protected void initView() {
        binding.setClickListener(this::onClick);
        binding.dayView.setOnClickListener(v -> binding.viewPager.setCurrentItem(0));
        binding.folderView.setOnClickListener(v -> binding.viewPager.setCurrentItem(1));
        binding.createFolderIcon.setOnClickListener(v -> {
        });
        binding.dateText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
    }

    /** Hosted by HomeActivity's tab, not a pager: it loads once its view exists. */
    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void loadData() {
        RetrofitClient.getInstance().getFileService().getTeamDetail()
                .compose(RxTransformers.ioToMain())
                .subscribe(new BaseObserver<TeamBean>() {
                    @Override
                    public void onSuccess(TeamBean bean, String msg) {
                        super.onSuccess(bean, msg);
                        if (bean != null && isAdded()) {
                            showTeam(bean);
                        }
                    }
                });
    }

    private void showTeam(TeamBean bean) {
        team = bean;
        if (App.currentUser != null) {
            App.currentUser.teamName = bean.getTeamName();
            App.currentUser.ifAdmin = isAdmin();
        }
        binding.nickNameText.setText(bean.getTeamName());
        binding.invitationCodeText.setText(getString(R.string.team_invitation_code, bean.getInvitationCode()));
        binding.teamMemberCountText.setText(String.valueOf(bean.getUsedSize()));
        binding.createFolderIcon.setVisibility(isAdmin() ? View.VISIBLE : View.GONE);
        Glide.with(this).load(bean.getHeadPath()).placeholder(R.drawable.icon_default_team).into(binding.avatarImage);
        if (binding.viewPager.getAdapter() == null) {
            binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                    FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return null;
                }

                @Override
                public int getCount() {
                    return 0;
                }
            });
        }
    }

    private void onClick(View v) {
        if (team == null) {
            return;
        }
        if (v == binding.useInstructionText) {
            CommonWebActivity.Companion.start(activity, ServerUrls.getManualUrl());
        } else if (v == binding.memberLayout || v == binding.teamMemberLayout) {
            startActivity(new Intent(activity, MemberActivity.class).putExtra("whereFrom", 0).putExtra("teamBean", team));
        }
    }

    /** Leader and admins manage the team's folders and photos. */
    public boolean isAdmin() {
        return team != null && ("teamLeader".equals(team.getRoleName()) || "teamAdmin".equals(team.getRoleName()));
    }

    public TeamBean getTeam() {
        return team;
    }

    /** The file bar's actions on the day review's selected photos: 1 delete, 2 download. */
    public void operationAlbum(int type) {
    }
}
