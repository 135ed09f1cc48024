package com.valtevio.camera.fragment;

import android.content.Intent;
import android.view.View;


import com.bumptech.glide.Glide;
import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.activity.AttendanceStatisticsParentActivity;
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
 * The team page: header with the team's name, avatar and invitation code, and the team's rows.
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
        Glide.with(this).load(bean.getHeadPath()).placeholder(R.drawable.icon_default_team).into(binding.avatarImage);
    }

    private void onClick(View v) {
        if (team == null) {
            return;
        }
        if (v == binding.useInstructionText) {
            CommonWebActivity.Companion.start(activity, ServerUrls.getManualUrl());
        } else if (v == binding.memberLayout || v == binding.teamMemberLayout) {
            startActivity(new Intent(activity, MemberActivity.class).putExtra("whereFrom", 0).putExtra("teamBean", team));
        } else if (v == binding.reportLayout || v == binding.reportIcon) {
            AttendanceStatisticsParentActivity.Companion.start(activity, isAdmin());
        }
    }

    /** Leader and admins manage the team's folders and photos. */
    public boolean isAdmin() {
        return team != null && ("teamLeader".equals(team.getRoleName()) || "teamAdmin".equals(team.getRoleName()));
    }

    public TeamBean getTeam() {
        return team;
    }

    /**
     * The file bar's actions on the day review's selected photos: 1 delete, 2 download. The day
     * review and folder pages (TeamDayReviewFragment, TeamFolderFragment) join viewPager once they
     * compile; until then there is no selection to act on.
     */
    public void operationAlbum(int type) {
    }
}
