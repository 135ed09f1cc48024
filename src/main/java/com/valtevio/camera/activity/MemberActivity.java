/*
 * Shows a team's members page by page (20 per request) with keyword search, in one of two modes
 * chosen by the whereFrom extra. Mode 0 opens a bottom popup per row whose options depend on the
 * viewer's role, and it sends admin, nickname and delete requests. Mode 1 lets the user pick one
 * member and confirm a leadership transfer, which closes the screen on success. All list state
 * lives in members, page, hasNextPage and currentKeyword, which loadMembers fills. The admin,
 * nickname and delete callbacks find their row through selectedPosition when the response arrives.
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.adapter.TeamMemberAdapter;
import com.valtevio.camera.base.BaseActivity;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.BasePaginationBean;
import com.valtevio.camera.bean.TeamBean;
import com.valtevio.camera.bean.TeamMember;
import com.valtevio.camera.dialog.TeamChangeDialogFragment;
import com.valtevio.camera.event.CameraEvents;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.utils.Logger;
import com.zsml.dialoglibrary.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept in a field so a second row tap while this popup is showing is ignored.
     */
    CustomDialog popupDialog;
    /**
     * One-based number of the last page requested. It is incremented before a next-page load and
     * rolled back if that load fails.
     */
    private int page = 1;
    private EditText searchInput;
    /**
     * Radio button of the currently picked row in mode 1. It is null when nothing is picked.
     */
    private RadioButton selectedRadio = null;
    /**
     * Index into members of the tapped or picked row, or -1 after a first-page reload in mode 1.
     * Async success callbacks read it to decide which row to update.
     */
    private int selectedPosition = -1;
    private TeamMemberAdapter memberAdapter;
    private List<TeamMember> members = new ArrayList<>();
    private TeamBean team;
    /**
     * 0 means member management and 1 means choosing a transfer target. It is read from the intent
     * in initView, so the title and button visibility depend on initView having run.
     */
    private int whereFrom = 0;
    private TextView confirmButton;

    /**
     * Copied from the last successful page response. It gates the scroll-triggered next-page load.
     */
    private boolean hasNextPage;
    private boolean fromSearch;
    /**
     * Keyword of the most recent load, so next-page requests keep filtering by the same search.
     */
    private String currentKeyword = "";


    @Override
    protected String getTitleText() {
        // Depends on whereFrom, which only holds the intent value once initView has read it.
        if (whereFrom == 0)
            return getString(R.string.team_main_member_title);
        else return getString(R.string.team_manager_change_select);
    }

    @Override
    protected boolean isSimpleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menber;
    }

    @Override
    public void initData() {
        // Uses confirmButton, which initView assigns, so this must run after initView. The button
        // exists only in pick mode.
        confirmButton.setVisibility(whereFrom == 0 ? View.GONE : View.VISIBLE);
        loadMembers("", page);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras use the keys written by start(). A missing whereFrom falls back to
            // management mode.
            whereFrom = intent.getIntExtra("whereFrom", 0);
            team = (TeamBean) intent.getSerializableExtra("teamBean");
        }
        searchInput = findViewById(R.id.et_search);
        findViewById(R.id.search).setOnClickListener(this);
        ListView listView = findViewById(R.id.listview);
        confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Asks for the next page each time scrolling comes to rest with the last row in
                // view while the last successful response said more pages exist. This request
                // reuses the keyword of the last load.
                if (hasNextPage && scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Incremented before the request. For example, a failed page-2 load resets
                    // page to 1, so the next idle scroll asks for page 2 again.
                    page++;
                    loadMembers(currentKeyword, page);
                    Logger.info("加载下一页的数据");
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            // Pick mode: tapping the same row toggles its radio. Tapping another row checks the
            // new one and unchecks the old. Confirm is enabled only while the tapped row ends up
            // checked.
            if (whereFrom == 1) {
                RadioButton radioButton = view.findViewById(R.id.rb_select);
                if (selectedRadio != null) {
                    if (position == selectedPosition) {
                        selectedRadio.setChecked(!selectedRadio.isChecked());
                    } else {
                        radioButton.setChecked(true);
                        selectedRadio.setChecked(false);
                    }
                } else {
                    radioButton.setChecked(true);
                }
                selectedPosition = position;
                selectedRadio = radioButton;
                confirmButton.setEnabled(radioButton.isChecked());
            } else {
                // Ignore taps while a popup from an earlier tap is still open.
                if (popupDialog != null && popupDialog.isShowing()) {
                    return;
                }
                fromSearch = false;

                // Recorded now because the admin, nickname and delete callbacks update members at
                // this index when their responses come back.
                selectedPosition = position;
                DisplayMetrics dm = getResources().getDisplayMetrics();//获取屏幕宽度
                int screenWidth = dm.widthPixels;
                // The popup is shown before the role checks below. Paths that find nothing to
                // offer dismiss it again and return.
                popupDialog = new CustomDialog.Builder(this)
                        .view(R.layout.member_popup)
                        .setDialogPosition(Gravity.BOTTOM)
                        .setWidthPX(screenWidth)
                        .setHeightPX(WindowManager.LayoutParams.WRAP_CONTENT)
                        .build();
                popupDialog.show();
                TextView tvSet = popupDialog.findViewById(R.id.tv_set);
                final TextView tvName = popupDialog.findViewById(R.id.tv_updata_name);
                final TextView tvDelete = popupDialog.findViewById(R.id.tv_delete);
                final TeamMember member = members.get(position);
                if (member != null) {
                    //如果是创建者
                    if (team.getRoleName().equals("teamLeader")) {
                        if (App.currentUser.getId() == member.getUserId()) {
                            tvSet.setVisibility(View.GONE);
                            tvDelete.setVisibility(View.GONE);
                        }
                    } else if (team.getRoleName().equals("teamAdmin")) {
                        //如果是管理员
                        if (member.getTeamRoleName().equals("超级管理员")) {
                            popupDialog.dismiss();
                            return;
                        }
                        tvSet.setVisibility(View.GONE);
                        if (member.getTeamRoleName().equals("管理员")) {
                            tvDelete.setVisibility(View.GONE);
                            tvName.setVisibility(View.GONE);
                            if (App.currentUser.getId() != member.getUserId()) {
                                popupDialog.dismiss();
                                return;
                            }
                            //如果是自己
                            tvName.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Any other role can only rename, and only on their own row. Every other
                        // row closes the popup.
                        tvSet.setVisibility(View.GONE);
                        tvDelete.setVisibility(View.GONE);
                        if (App.currentUser.getId() != member.getUserId()) {
                            popupDialog.dismiss();
                            return;
                        }
                    }
                    // contains() also matches the super admin role, so that row is labelled
                    // "remove admin". The click handler below refuses it with a toast.
                    if (member.getTeamRoleName().contains("管理员")) {
                        tvSet.setText("移除管理员");
                    } else {
                        tvSet.setText("设置管理员");
                    }

                    tvSet.setOnClickListener(v1 -> {
                        if (member.getTeamRoleName().equals("超级管理员")) {
                            com.blankj.utilcode.util.ToastUtils.showLong("超级管理员不可删除");
                            return;
                        }
                        // Only exact admins are demoted. Every other role, including plain
                        // members, is promoted.
                        if (member.getTeamRoleName().equals("管理员")) {
                            demoteAdmin(member.getUserId() + "");
                        } else {
                            promoteToAdmin(member.getUserId() + "");
                        }
                        popupDialog.dismiss();
                    });

                    tvName.setOnClickListener(v1 -> {
                        showEditNickNameDialog(member);
                        popupDialog.dismiss();
                    });
                    tvDelete.setOnClickListener(v1 -> {
                        // Delete sends the member record id, while the admin and nickname calls
                        // send the user id.
                        deleteMember(member.getId() + "");
                        popupDialog.dismiss();
                    });
                }

            }
        });
        // Any editor action, not just the search key, triggers a trimmed search from page 1 and
        // hides the keyboard. Returning true consumes the action.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            fromSearch = true;
            String keyword = searchInput.getText().toString().trim();
            Logger.info("搜索" + keyword);
            page = 1;
            loadMembers(keyword, page);
            KeyboardUtils.hideSoftInput(searchInput);
            return true;
        });
        // The adapter holds the same members list that loadMembers mutates, so
        // notifyDataSetChanged is enough to refresh it.
        memberAdapter = new TeamMemberAdapter(this, members, whereFrom);
        listView.setAdapter(memberAdapter);
    }


    /**
     * Prefills the member's current nickname. Confirm sends the text as typed, untrimmed and
     * possibly empty, then hides the keyboard and closes the dialog.
     */
    private void showEditNickNameDialog(TeamMember member) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_pop, null);
        final Dialog dialog = new Dialog(this, R.style.mydialog);
        final TextView tvMessage = inflate.findViewById(R.id.tv_message);
        dialog.setContentView(inflate);

        // Despite its id, this view only dismisses the dialog without sending anything.
        final LinearLayout cancel = inflate.findViewById(R.id.ll_ok);
        final TextView tvtltle = inflate.findViewById(R.id.tv_tltle);
        tvtltle.setText("修改昵称");
        tvMessage.setText("请输入团队昵称");
        cancel.setOnClickListener(v -> dialog.dismiss());
        final TextView tvOk = inflate.findViewById(R.id.tv_ok);
        tvOk.setText("确定");


        final EditText editText = inflate.findViewById(R.id.edit_code);
        editText.setHint("请输入团队昵称");

        editText.setText(member.getNickName());

        tvOk.setOnClickListener(v -> {
            String finalStr = editText.getText().toString();
            updateNickName(member.getUserId() + "", finalStr);
            KeyboardUtils.hideSoftInput(tvOk);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void demoteAdmin(String id) {
        RetrofitClient.getInstance().getFileService().cancelAdmin(id)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.applyRetry())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onFailure(String result, String msg, int code) {
                        super.onFailure(result, msg, code);
                        Logger.info(msg);
                    }

                    @Override
                    public void onSuccess(String result, String msg) {
                        super.onSuccess(result, msg);
                        Logger.info(result);
                        // Updates the row locally to the plain member role instead of reloading
                        // the page.
                        members.get(selectedPosition).setTeamRoleName("成员");
                        memberAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void deleteMember(String id) {
        RetrofitClient.getInstance().getFileService().deleteTeamMember(id)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.applyRetry())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onFailure(String result, String msg, int code) {
                        super.onFailure(result, msg, code);
                        Logger.info(msg);
                        com.blankj.utilcode.util.ToastUtils.showLong(msg);
                    }

                    @Override
                    public void onSuccess(String result, String msg) {
                        super.onSuccess(result, msg);
                        Logger.info(result);
                        com.blankj.utilcode.util.ToastUtils.showLong(msg);
                        // Removes the row at selectedPosition, then posts the remaining member
                        // count on the event bus.
                        members.remove(selectedPosition);
                        memberAdapter.notifyDataSetChanged();

                        EventBus.getDefault().post(new CameraEvents.PositionEvent(members.size()));
                    }
                });
    }

    private void updateNickName(String id, String name) {
        RetrofitClient.getInstance().getFileService().alterMemberNickName(id, name)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.applyRetry())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onFailure(String result, String msg, int code) {
                        super.onFailure(result, msg, code);
                        Logger.info(msg);
                        com.blankj.utilcode.util.ToastUtils.showLong(msg);
                    }

                    @Override
                    public void onSuccess(String result, String msg) {
                        super.onSuccess(result, msg);
                        Logger.info(result);
                        // Only the local row's nickname changes. The list is not reloaded.
                        members.get(selectedPosition).setNickName(name);
                        memberAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Loading page 1 replaces the list, and later pages append to it. The page parameter shadows
     * the field, so the callbacks below compare the requested page with the field.
     */
    private void loadMembers(String keyword, int page) {
        currentKeyword = keyword;
        // Shows a "please wait" message while the request runs. Both callbacks switch back to the
        // content with showContent.
        showErrorMessage("请稍后...");
        RetrofitClient.getInstance().getFileService().searchTeamMembers(
                keyword, 20, page)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.applyRetry())
                .subscribe(new BaseObserver<BasePaginationBean<TeamMember>>() {
                    @Override
                    public void onFailure(BasePaginationBean<TeamMember> result, String msg, int code) {
                        super.onFailure(result, msg, code);
                        showContent();
                        dismissDialog();
                        Logger.info("msg=" + msg + "code=" + code);
                        // Rolls back only a next-page increment that is still current. A failed
                        // page-1 load leaves page at 1.
                        if (page > 1 && MemberActivity.this.page == page)
                            MemberActivity.this.page--;
                    }

                    @Override
                    public void onSuccess(BasePaginationBean<TeamMember> result, String msg) {
                        super.onSuccess(result, msg);
                        showContent();
                        dismissDialog();
                        hasNextPage = result.isHasNextPage();
                        // A first page, from a search or the initial load, clears old rows. In
                        // pick mode it also clears the selection and disables confirm, because old
                        // positions no longer apply.
                        if (page == 1) {
                            members.clear();
                            if (whereFrom == 1) {
                                if (selectedRadio != null) selectedRadio.setChecked(false);
                                selectedRadio = null;
                                selectedPosition = -1;
                                confirmButton.setEnabled(false);
                            }
                        }
                        // The cast needs the response list to be an ArrayList. An empty or null
                        // page returns here without adding rows.
                        ArrayList<TeamMember> list = (ArrayList<TeamMember>) result.getList();
                        if (list == null || list.size() == 0) return;
                        TeamMember currentMember = null;
                        int start = 0;
                        // Pick mode drops the first super admin on this page, so the leader cannot
                        // be chosen as the transfer target.
                        if (whereFrom == 1) {
                            for (TeamMember item : list) {
                                if ("超级管理员".equals(item.getTeamRoleName())) {
                                    currentMember = item;
                                    break;
                                }
                            }
                            if (currentMember != null) {
                                //如果列表中有创建者,则remove.
                                list.remove(currentMember);
                            }
                        } else {
                            // start counts admin rows that come before the current user on this
                            // page. If the user is an admin, the row is only marked as self and
                            // stays in place, because currentMember remains null.
                            for (TeamMember teamMember : list) {
                                if ("超级管理员".equals(teamMember.getTeamRoleName()) || "管理员".equals(teamMember.getTeamRoleName())) {
                                    if (teamMember.getUserId() == App.currentUser.getId()) {
                                        teamMember.setMyself(true);
                                        break;
                                    }
                                    start++;
                                }
                                if (teamMember.getUserId() == App.currentUser.getId()) {
                                    teamMember.setMyself(true);
                                    currentMember = teamMember;
                                    break;
                                }
                            }

                            // Moves the current user's row to just after the preceding admins. For
                            // example, [superAdmin A, admin B, member C, me D] gives start 2 and
                            // becomes [A, B, D, C].
                            if (currentMember != null) {
                                //如果列表中有我,则remove.
                                if (list.remove(currentMember))
                                    list.add(start, currentMember);
                            }
                        }
                        members.addAll(list);
                        memberAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void promoteToAdmin(String id) {
        RetrofitClient.getInstance().getFileService().setAdmin(id)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.applyRetry())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onFailure(String result, String msg, int code) {
                        super.onFailure(result, msg, code);
                        Logger.info(msg);
                        Logger.info(code);
                        com.blankj.utilcode.util.ToastUtils.showLong(msg);
                    }

                    @Override
                    public void onSuccess(String result, String msg) {
                        super.onSuccess(result, msg);
                        Logger.info(result);
                        // Marks the local row as admin after a successful promotion.
                        members.get(selectedPosition).setTeamRoleName("管理员");
                        memberAdapter.notifyDataSetChanged();
                    }
                });
    }


    // 启动成员列表界面, whereFrom:0 成员管理,1:选择转让对象
    public static void start(Activity activity, TeamBean teamBean, int whereFrom, String token) {
        // The extra keys must match those read in initView and submitTeamChange.
        Intent intent = new Intent(activity, MemberActivity.class);
        intent.putExtra("teamBean", teamBean);
        intent.putExtra("token", token);
        intent.putExtra("whereFrom", whereFrom);
        activity.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // Same reset-to-page-1 search as the editor action, except the keyword is not
                // trimmed here.
                String keyword = searchInput.getText().toString();
                Logger.info("搜索" + keyword);
                KeyboardUtils.hideSoftInput(searchInput);
                page = 1;
                loadMembers(keyword, page);
                break;
            case R.id.confirm:
                // Bounds check guards against a stale selectedPosition after the list was reloaded
                // or shrank.
                if (selectedPosition >= 0 && selectedPosition < members.size()) {
                    final TeamMember member = members.get(selectedPosition);
                    if (member != null) {
                        final TeamChangeDialogFragment dialogFragment = TeamChangeDialogFragment.Companion.newInstance(member);
                        // The fragment reports which button was pressed by view id. The listener
                        // returns null because the callback expects a return value.
                        dialogFragment.setOnClickListener(integer -> {
                            if (integer == R.id.sure) {
                                submitTeamChange(member.getUserId() + "", dialogFragment);
                            } else if (integer == R.id.cancel) {
                                dialogFragment.dismissAllowingStateLoss();
                            }
                            return null;
                        });
                        dialogFragment.show(getSupportFragmentManager(), "");
                    }
                }
        }
    }

    /**
     * Sends the transfer for the picked user. An absent token is sent as an empty string. On
     * failure the confirmation fragment stays open so the user can retry or cancel.
     */
    private void submitTeamChange(String userId, TeamChangeDialogFragment dialogFragment) {
        showTip("正在提交...");
        String token = getIntent().getStringExtra("token");
        if (TextUtils.isEmpty(token)) token = "";
        RetrofitClient.getInstance().getFileService().transferTeamLeaderByToken("2", token, userId)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.applyRetry())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onFailure(String result, String msg, int code) {
                        super.onFailure(result, msg, code);
                        com.blankj.utilcode.util.ToastUtils.showLong(msg);
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess(String result, String msg) {
                        super.onSuccess(result, msg);
                        // On success, posts an id event, closes the confirmation fragment and
                        // progress dialog, and finishes the activity.
                        EventBus.getDefault().post(new CameraEvents.IdEvent(3));
                        com.blankj.utilcode.util.ToastUtils.showLong(msg);
                        dialogFragment.dismissAllowingStateLoss();
                        dismissDialog();
                        finish();
                    }
                });
    }
}
