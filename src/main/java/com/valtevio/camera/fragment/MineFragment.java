/*
 * Fills the Me tab from two sources. First come the local login state, stored name and masked
 * phone. Then the server's user-center info sets the avatar, VIP line, unread dot and team row,
 * and may pop a promotion dialog. loadData runs on pull-to-refresh and whenever a profile or login
 * event arrives over EventBus. One click handler routes each header element to its screen, and
 * logout asks the server first and then clears the local session.
 */
package com.valtevio.camera.fragment;

import android.view.View;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.AppUtils;
import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.activity.AboutActivity;
import com.valtevio.camera.activity.AccountManagerActivity;
import com.valtevio.camera.activity.CloudAlbumActivity;
import com.valtevio.camera.activity.FeedbackActivity;
import com.valtevio.camera.activity.HomeActivity;
import com.valtevio.camera.activity.LoginActivity;
import com.valtevio.camera.activity.PersonalInformationActivity;
import com.valtevio.camera.activity.SettingActivity;
import com.valtevio.camera.activity.StRightsActivity;
import com.valtevio.camera.base.BaseFragmentWithBinding;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.CenterInfo;
import com.valtevio.camera.databinding.FragmentMineBinding;
import com.valtevio.camera.dialog.ActivityTipsDialogFragment;
import com.valtevio.camera.event.CameraEvents;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.utils.UserInfoValidator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The Me tab: profile, VIP state, team, and the rows that open the account screens.
 */
public class MineFragment extends BaseFragmentWithBinding<FragmentMineBinding> {

    /**
     * Holds the last info from the server and stays null until the first successful load; while it
     * is null, a signed-in tap on the avatar opens nothing.
     */
    private CenterInfo centerInfo;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        binding.setClickListener(this::onClick);
        // Pull-to-refresh reuses loadData, which is responsible for stopping the spinner.
        binding.srlRefresh.setOnRefreshListener(this::loadData);
        binding.tvVersion.setText(getString(R.string.mine_version, AppUtils.getAppVersionName()));
    }

    /** Hosted by HomeActivity's tab, not a pager: it loads once its view exists. */
    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /** PersonalInformationActivity posts each changed field: the header shows the server's copy again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChanged(CameraEvents.PairStringEvent event) {
        // isAdded keeps an event that arrives while the fragment is detached from reaching the
        // binding.
        if (isAdded()) {
            loadData();
        }
    }

    /** Signed in or out elsewhere (the account manager's sign-out): the header follows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChanged(CameraEvents.LoginEvent event) {
        if (isAdded()) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        // Visibility is switched before any network call, so signing out shows the signed-out
        // header at once.
        boolean login = App.isLogin();
        binding.clMineTitle.setVisibility(login ? View.VISIBLE : View.GONE);
        binding.clUnLoginTitle.setVisibility(login ? View.GONE : View.VISIBLE);
        binding.tvLogout.setVisibility(login ? View.VISIBLE : View.GONE);
        binding.clTeam.setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            // No request is made when signed out, so the spinner has to be stopped here.
            binding.srlRefresh.setRefreshing(false);
            return;
        }
        binding.tvNickName.setText(App.getNickName());
        binding.tvPhone.setText(UserInfoValidator.Companion.getMaskedPhone());
        RetrofitClient.getInstance().getFileService().getUserCenterInfo()
                .compose(RxTransformers.ioToMain())
                .subscribe(new BaseObserver<CenterInfo>() {
                    @Override
                    public void onSuccess(CenterInfo info, String msg) {
                        super.onSuccess(info, msg);
                        // The reply can land after the fragment has left. A null body leaves the
                        // header showing the locally stored name and phone.
                        if (info != null && isAdded()) {
                            showInfo(info);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isAdded()) {
                            binding.srlRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    private void showInfo(CenterInfo info) {
        centerInfo = info;
        binding.tvNickName.setText(info.getNickName());
        Glide.with(this).load(info.getUserHeadImage()).placeholder(R.drawable.icon_default_user).into(binding.civAvatar);
        // VIP means an expiry in the future, compared in epoch milliseconds. An expiry of 0, or
        // any past time, gives the not-VIP text. An expiry one day ahead gives the until line with
        // that day as yyyy-MM-dd.
        boolean vip = info.getAdExpiryTime() > System.currentTimeMillis();
        binding.ivVip.setSelected(vip);
        binding.tvMemberLevel.setText(vip
                ? getString(R.string.mine_vip_until, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(info.getAdExpiryTime())))
                : getString(R.string.mine_not_vip));
        binding.redPoint.setVisibility(info.getUnReadNoticeMessageCount() > 0 ? View.VISIBLE : View.GONE);
        // Writes the flag into App.currentUser; the team name on the next lines is read from that
        // object, not from info.
        App.currentUser.ifTeam = info.isIfTeam();
        binding.tvUnJoinTeam.setVisibility(info.isIfTeam() ? View.GONE : View.VISIBLE);
        binding.tvTeamName.setText(info.isIfTeam() ? App.currentUser.teamName : getString(R.string.team_un_join));
        // The promo popup stores the link it shows under "show_activity_three": each promotion pops up once.
        String promo = info.getActivitiesThree();
        // Pops only for a non-empty promo whose link differs from the stored one; Objects.equals
        // copes with null on either side.
        if (promo != null && !promo.isEmpty() && !java.util.Objects.equals(PrefsHelper.getString("show_activity_three"), info.getActivitiesLink())) {
            ActivityTipsDialogFragment.Companion.newInstance(promo, info.getActivitiesLink()).show(getChildFragmentManager(), "");
        }
    }

    private void onClick(View v) {
        if (v == binding.tvAbout) {
            AboutActivity.start(activity);
        } else if (v == binding.tvSettings) {
            SettingActivity.Companion.start(activity);
        } else if (v == binding.ivSetting && App.isLogin()) {
            AccountManagerActivity.Companion.start(activity);
        } else if (v == binding.tvFeedback) {
            FeedbackActivity.start(activity);
        } else if (v == binding.tvLoginPrompt || (v == binding.civAvatar && !App.isLogin())) {
            LoginActivity.Companion.start(activity, "");
        } else if (v == binding.civAvatar && centerInfo != null) {
            PersonalInformationActivity.Companion.start(activity, centerInfo);
        } else if ((v == binding.ivVip || v == binding.tvMemberLevel) && App.isLogin()) {
            StRightsActivity.start(activity, centerInfo);
        } else if (v == binding.tvPersonalFunction && App.isLogin()) {
            CloudAlbumActivity.Companion.start(activity);
        } else if (v == binding.clTeam || v == binding.tvUnJoinTeam) {
            // This row is not gated on login, but loadData shows clTeam only when signed in.
            com.valtevio.camera.utils.Analytics.trackPersonalTeamEnter(activity, "mine");
            HomeActivity.navigateTo(activity, HomeActivity.TAB_TEAM);
        } else if (v == binding.tvLogout) {
            RetrofitClient.getInstance().getFileService().logout()
                    .compose(RxTransformers.ioToMain())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs in onFinish rather than onSuccess, and loadData then redraws
                            // the header as signed out.
                            App.logout();
                            if (isAdded()) {
                                loadData();
                            }
                        }
                    });
        }
    }
}
