/*
 * Loads the team's detail from the server, shows it in a header, and on the first successful load
 * builds a two-page pager. The pages are a day review for the date in the date field and the
 * team's folders. The loaded TeamBean backs every click: clicks are ignored until it arrives.
 * After that it is passed to the member and capacity screens and decides the admin flag given to
 * the pages and the statistics screen. The date field and the day page share the chosen date, and
 * operationAlbum relays file-bar actions to the day page.
 */
package com.valtevio.camera.fragment;

import android.content.Intent;
import android.view.View;


import com.bumptech.glide.Glide;
import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.activity.AttendanceStatisticsParentActivity;
import com.valtevio.camera.activity.CommonWebActivity;
import com.valtevio.camera.activity.MemberActivity;
import com.valtevio.camera.activity.OrganizationActivity;
import com.valtevio.camera.activity.TeamCapacityActivity;
import com.valtevio.camera.base.BaseFragmentWithBinding;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.TeamBean;
import com.valtevio.camera.databinding.FragmentTeamParentBinding;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.utils.CommonFragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The team page: header with the team's name, avatar and invitation code, and the team's rows.
 */
public class TeamParentFragment extends BaseFragmentWithBinding<FragmentTeamParentBinding> {

    /**
     * Null until getTeamDetail first succeeds; onClick and isAdmin treat null as having no team.
     */
    private TeamBean team;
    private TeamDayReviewFragment dayFragment;
    private TeamFolderFragment folderFragment;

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
        // Today's date as yyyy-MM-dd. The day page takes its first date from this text when
        // showTeam builds it, so it has to be set first.
        binding.dateText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        // These four also go through onClick, so its team null check applies to them as well.
        for (View v : new View[]{binding.dayView, binding.folderView, binding.dateText, binding.createFolderIcon}) {
            v.setOnClickListener(this::onClick);
        }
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
        // The shared user may be null, in which case team name and admin flag are not copied.
        if (App.currentUser != null) {
            App.currentUser.teamName = bean.getTeamName();
            // isAdmin reads the team field assigned just above, so the flag reflects this load.
            App.currentUser.ifAdmin = isAdmin();
        }
        binding.nickNameText.setText(bean.getTeamName());
        binding.invitationCodeText.setText(getString(R.string.team_invitation_code, bean.getInvitationCode()));
        binding.teamMemberCountText.setText(String.valueOf(bean.getUsedSize()));
        Glide.with(this).load(bean.getHeadPath()).placeholder(R.drawable.icon_default_team).into(binding.avatarImage);
        // The pages are built only once. A later load refreshes the header, but the pages keep the
        // admin flag and delete right from the first load.
        if (dayFragment == null) {
            // The day review and the folders, each page told the role and the delete right.
            dayFragment = TeamDayReviewFragment.Companion.newInstance(binding.dateText.getText().toString(), bean.getAuthPicDel());
            folderFragment = TeamFolderFragment.newInstance(isAdmin(), bean.getAuthPicDel());
            List<Fragment> pages = new ArrayList<>();
            pages.add(dayFragment);
            pages.add(folderFragment);
            binding.viewPager.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), pages, null));
        }
    }

    private void onClick(View v) {
        // Every click needs the team, including the tabs and the date picker, so nothing responds
        // before the first load.
        if (team == null) {
            return;
        }
        if (v == binding.useInstructionText) {
            CommonWebActivity.Companion.start(activity, ServerUrls.getManualUrl());
        } else if (v == binding.organizationLayout) {
            OrganizationActivity.Companion.start(activity);
        } else if (v == binding.dayView) {
            binding.viewPager.setCurrentItem(0);
        } else if (v == binding.folderView || v == binding.folderLayout) {
            binding.viewPager.setCurrentItem(1);
        } else if (v == binding.createFolderIcon && folderFragment != null) {
            folderFragment.showCreateFolderDialog();
        } else if (v == binding.dateText && dayFragment != null) {
            java.util.Calendar now = java.util.Calendar.getInstance();
            // The picker opens on today, not on the date currently shown.
            new android.app.DatePickerDialog(activity, (picker, year, month, day) -> {
                // The picker's months are zero-based, hence month + 1: month index 2 with day 5
                // becomes the year followed by -03-05.
                String date = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day);
                binding.dateText.setText(date);
                dayFragment.setDate(date);
            }, now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH)).show();
        } else if (v == binding.memberLayout || v == binding.teamMemberLayout) {
            startActivity(new Intent(activity, MemberActivity.class).putExtra("whereFrom", 0).putExtra("teamBean", team));
        } else if (v == binding.capacityNoticeText) {
            TeamCapacityActivity.Companion.start(activity, team);
        } else if (v == binding.reportLayout || v == binding.reportIcon) {
            AttendanceStatisticsParentActivity.Companion.start(activity, isAdmin());
        }
    }

    /** Leader and admins manage the team's folders and photos. */
    public boolean isAdmin() {
        // Only the role names teamLeader and teamAdmin count; any other role, or no team yet,
        // gives false.
        return team != null && ("teamLeader".equals(team.getRoleName()) || "teamAdmin".equals(team.getRoleName()));
    }

    public TeamBean getTeam() {
        return team;
    }

    /** The file bar's actions on the day review's selected photos: 1 delete, 2 download. */
    public void operationAlbum(int type) {
        // Ignored until the first team load has created the day page.
        if (dayFragment != null) {
            dayFragment.operationAlbum(type);
        }
    }
}
