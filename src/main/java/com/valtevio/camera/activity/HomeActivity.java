package com.valtevio.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.base.BaseActivityWithBinding;
import com.valtevio.camera.bean.FolderBean;
import com.valtevio.camera.databinding.ActivityHomeBinding;
import com.valtevio.camera.fragment.MineFragment;
import com.valtevio.camera.fragment.NoMemberFragment;

import com.valtevio.camera.fragment.TeamParentFragment;
import com.valtevio.camera.fragment.TeamUnLoginFragment;
import com.valtevio.camera.utils.Analytics;
import com.valtevio.camera.utils.PrefsHelper;

/**
 * Team and Me tabs. The team tab shows the login page, the no-team page or the team page after
 * the user's state; the file bar replaces the tabs while photos of the day review are selected.
 */
public class HomeActivity extends BaseActivityWithBinding<ActivityHomeBinding> {

    public static final int TAB_TEAM = 0;
    public static final int TAB_ME = 3;
    private static final String EXTRA_TAB = "tab";

    public static void navigateTo(Activity activity, int tab) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.me_rb) {
                Analytics.trackMineEntrance();
            } else {
                Analytics.trackTeamEntrance(this);
            }
            showTab(checkedId == R.id.me_rb ? TAB_ME : TAB_TEAM);
        });
        binding.rbDelete.setOnClickListener(v -> operateAlbum(1));
        binding.rbChange.setOnClickListener(v -> operateAlbum(2));
        selectTab(getIntent().getIntExtra(EXTRA_TAB, TAB_TEAM));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent.getIntExtra(EXTRA_TAB, TAB_TEAM));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from login or a team screen: the team tab follows the user's new state.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (binding.teamRb.isChecked() && current != null
                && current.getClass() != teamFragment().getClass()) {
            showTab(TAB_TEAM);
        }
    }

    private void selectTab(int tab) {
        int id = tab == TAB_ME ? R.id.me_rb : R.id.team_rb;
        if (binding.radioGroup.getCheckedRadioButtonId() == id) {
            showTab(tab);
        } else {
            binding.radioGroup.check(id);
        }
    }

    private void showTab(int tab) {
        updateOperateState(false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, tab == TAB_ME ? MineFragment.newInstance() : teamFragment())
                .commitNowAllowingStateLoss();
    }

    private Fragment teamFragment() {
        if (!App.isLogin()) {
            return TeamUnLoginFragment.newInstance();
        }
        return App.currentUser.ifTeam ? TeamParentFragment.newInstance() : NoMemberFragment.newInstance();
    }

    /** After joining, creating or leaving a team. */
    public void refreshTeamStatus(boolean inTeam) {
        if (App.currentUser != null) {
            App.currentUser.setIfTeam(inTeam);
        }
        selectTab(TAB_TEAM);
    }

    /** Shows the file bar (download, delete) in place of the tabs while photos are selected. */
    public void updateOperateState(boolean selected) {
        binding.fileOperation.setVisibility(selected ? View.VISIBLE : View.GONE);
        binding.radioGroup.setVisibility(selected ? View.GONE : View.VISIBLE);
        binding.rbChange.setChecked(false);
        binding.rbDelete.setChecked(false);
    }

    private void operateAlbum(int type) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (current instanceof TeamParentFragment) {
            ((TeamParentFragment) current).operationAlbum(type);
        }
    }

    /** The team folder new photos are uploaded to; none when folder is null or unpicked. */
    public void onFolderSelected(FolderBean folder) {
        boolean picked = folder != null && folder.isSelected();
        PrefsHelper.putString(App.getAccount() + PrefsHelper.FileFolderName, picked ? folder.getFolderName() : "");
        PrefsHelper.putString(App.getAccount() + PrefsHelper.FileFolderId, picked ? String.valueOf(folder.getId()) : "");
    }
}
