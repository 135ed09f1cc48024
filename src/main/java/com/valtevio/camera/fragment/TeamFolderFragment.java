/*
 * Shows the team's folders as a paged list and lets the user open a folder or pick one, which is
 * reported to HomeActivity.onFolderSelected. requestFolders fetches page pageNum of PAGE_SIZE
 * items. Pull-to-refresh, creating a folder and FolderUpdateEvent all reset pageNum to 1, while
 * load-more raises it first. pageNum is therefore the shared state that decides whether a response
 * replaces or extends the list. onFolderChanged patches the local list after a delete or rename
 * without a request. initView must run before onAfterInit, because onAfterInit uses the adapter
 * and load-more module that initView creates.
 */
package com.valtevio.camera.fragment;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.valtevio.camera.R;
import com.valtevio.camera.activity.CloudAlbumParentActivity;
import com.valtevio.camera.activity.HomeActivity;
import com.valtevio.camera.adapter.TeamUploadFolderAdapter;
import com.valtevio.camera.base.BaseFragmentWithBinding;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.BasePaginationBean;
import com.valtevio.camera.bean.FolderBean;
import com.valtevio.camera.bean.FolderNameBean;
import com.valtevio.camera.callback.EmptyContentListener;
import com.valtevio.camera.databinding.FragmentTeamFolderBinding;
import com.valtevio.camera.dialog.CommonEditDialogFragment;
import com.valtevio.camera.event.CameraEvents;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.RecyclerViewHelper;
import com.valtevio.camera.widget.DividerFactory;
import com.valtevio.camera.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 团队文件夹列表：
 * 1、通过选中文件夹来选择上传目录
 * 2、支持创建文件夹
 */
public class TeamFolderFragment extends BaseFragmentWithBinding<FragmentTeamFolderBinding> {

    /**
     * One-based page index; load-more raises it before the request, and a failed later page lowers
     * it back.
     */
    private int pageNum = 1;
    private static final int PAGE_SIZE = 20;
    private boolean isLoadMore = false;

    private TeamUploadFolderAdapter folderAdapter;
    private FolderBean selectedFolder;

    private BaseLoadMoreModule loadMoreModule;

    /**
     * Each successful response either replaces the list (page 1) or appends to it (later pages),
     * then tells the load-more module whether more pages exist.
     */
    private void requestFolders() {
        RetrofitClient.getInstance().getFileService().listFolders(2, PAGE_SIZE, pageNum)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.applyRetry())
                .subscribe(new BaseObserver<BasePaginationBean<FolderBean>>() {
                    @Override
                    public void onFailure(BasePaginationBean<FolderBean> bean, String errorMsg, int code) {
                        super.onFailure(bean, errorMsg, code);
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // Rolling back keeps the next load-more on the same page: if page 3 fails,
                        // pageNum returns to 2 and the next scroll asks for page 3 again. A
                        // failure on page 1 leaves pageNum at 1 and only stops the refresh
                        // spinner.
                        if (pageNum > 1) {
                            pageNum--;
                            folderAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        showEmptyCallback();
                    }

                    @Override
                    public void onSuccess(BasePaginationBean<FolderBean> bean, String msg) {
                        super.onSuccess(bean, msg);
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // The cast assumes the list comes back as an ArrayList.
                        ArrayList<FolderBean> folderBeans = (ArrayList<FolderBean>) bean.getList();
                        Logger.info(folderBeans == null ? 0 : folderBeans.size());
                        // The admin flag is reapplied on every response, so the adapter follows
                        // the current arguments or parent fragment.
                        folderAdapter.setAdmin(isAdminMode());
                        // A non-empty page 1 replaces the adapter data; a non-empty later page is
                        // appended to it.
                        if (folderBeans != null && folderBeans.size() > 0) {
                            if (!isLoadMore) {
                                if (pageNum > 1) {
                                    folderAdapter.addData(folderBeans);
                                } else {
                                    folderAdapter.setList(folderBeans);
                                }
                                onListLoaded(folderBeans);
                            } else {
                                folderAdapter.addData(folderBeans);
                            }
                        } else {
                            // An empty first page clears stale items, while an empty later page
                            // keeps what is already shown; in either case the empty layout is
                            // registered with the adapter.
                            if (pageNum == 1) {
                                folderAdapter.setList(new ArrayList<>());
                            }
                            folderAdapter.setEmptyView(R.layout.common_layout_empty);
                        }

                        // hasNextPage chooses between loadMoreComplete, which allows the next
                        // automatic load, and loadMoreEnd, which marks the list as finished.
                        if (bean.isHasNextPage()) {
                            folderAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            folderAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                });
    }


    /**
     * Both values travel in the arguments bundle; isAdminMode and the item click listener read
     * them back.
     */
    public static TeamFolderFragment newInstance(Boolean isAdminMode, int delPic) {
        TeamFolderFragment fragment = new TeamFolderFragment();
        Bundle args = new Bundle();
        args.putBoolean("isAdmin", isAdminMode);
        args.putInt("delPic", delPic);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments win whenever they are present, so a bundle without the isAdmin key yields false
     * rather than asking the parent. A parent TeamParentFragment is consulted only when there are
     * no arguments at all.
     */
    private boolean isAdminMode() {
        if (getArguments() != null) {
            return getArguments().getBoolean("isAdmin", false);
        } else if (getParentFragment() instanceof TeamParentFragment) {
            return ((TeamParentFragment) getParentFragment()).isAdmin();
        } else {
            return false;
        }
    }

    /**
     * Casts the host to HomeActivity, so any other host fails here; null is passed when the folder
     * is deleted.
     */
    private void onFolderPicked(FolderBean folder) {
        HomeActivity homeActivity = (HomeActivity) activity;
        homeActivity.onFolderSelected(folder);
    }

    public FolderBean getSelectedFolder() {
        return selectedFolder;
    }

    /**
     * When ok is false, or for types other than 1 and 2, nothing happens. Type 1 removes the
     * folder by equals, clears the selection and reports null to the activity, even if a different
     * folder was selected. Type 2 copies the new name onto every item that has the same id.
     */
    public void onFolderChanged(boolean ok, int type, FolderBean folder) {
        if (ok) {
            if (type == 1) {
                folderAdapter.getData().remove(folder);
                folderAdapter.notifyDataSetChanged();
                selectedFolder = null;
                onFolderPicked(null);
            } else if (type == 2) {
                for (FolderBean folderBean : folderAdapter.getData()) {
                    if (folderBean.getId() == folder.getId()) {
                        folderBean.setFolderName(folder.getFolderName());
                    }
                }
                folderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Empty names are rejected before any request. On success the list reloads from page 1.
     */
    public void showCreateFolderDialog() {
        CommonEditDialogFragment.Companion.newInstance("新建文件夹", "请输入文件夹名称", "新建文件夹")
                .setOnContentListener(new EmptyContentListener() {
                    @Override
                    public void onContent(String content) {
                        super.onContent(content);
                        if (content.isEmpty()) {
                            ToastUtils.showLong("文件名不能为空");
                            return;
                        }
                        // A failed request shows the server's message and leaves the list as it
                        // was; the dialog itself is shown on the child fragment manager.
                        RetrofitClient.getInstance().getFileService().addFolder(content, 2)
                                .compose(RxTransformers.ioToMain())
                                .compose(RxTransformers.applyRetry())
                                .subscribe(new BaseObserver<FolderNameBean>() {
                                    @Override
                                    public void onSuccess(FolderNameBean bean, String msg) {
                                        super.onSuccess(bean, msg);
                                        Logger.info(bean);
                                        ToastUtils.showLong("新建文件夹成功");
                                        pageNum = 1;
                                        requestFolders();
                                    }

                                    @Override
                                    public void onFailure(FolderNameBean bean, String errorMsg, int code) {
                                        super.onFailure(bean, errorMsg, code);
                                        Logger.info(errorMsg);
                                        ToastUtils.showLong(errorMsg);
                                    }
                                });
                    }
                }).show(getChildFragmentManager(), "");
    }

    @Override
    protected void initView() {
        // The adapter starts without data; rows arrive with the first requestFolders response.
        folderAdapter = new TeamUploadFolderAdapter(null, 1, isAdminMode(), false);
        RecyclerViewHelper.setupRecyclerView(binding.recyclerView, new WrapContentLinearLayoutManager(activity)
                , DividerFactory.createDivider(activity));
        RecyclerViewHelper.setupRefreshLayout(binding.swipeRefreshLayout);
        binding.recyclerView.setAdapter(folderAdapter);

        loadMoreModule = folderAdapter.getLoadMoreModule();
        // Load-more is not triggered while the first page does not fill the screen; once it does,
        // loading starts automatically as the list nears its end.
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
        loadMoreModule.setAutoLoadMore(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_folder;
    }

    @Override
    public void loadData() {
        requestFolders();
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();

        // pageNum is raised before the request so that requestFolders asks for the next page; a
        // failed response lowers it again.
        loadMoreModule.setOnLoadMoreListener(() -> {
            pageNum++;
            loadData();
        });
        // Refresh restarts from page 1, so the response replaces the list.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            loadData();
        });


        folderAdapter.setOnItemClickListener((adapter, view, position) -> {
            FolderBean folder = (FolderBean) adapter.getItem(position);
            // -1 is used only when there are no arguments at all; a bundle that lacks delPic gives
            // 0.
            int delPic = getArguments() != null ? getArguments().getInt("delPic") : -1;
            CloudAlbumParentActivity.Companion.start(activity, false, true, folder, delPic, isAdminMode());
        });

        // 设置item选择事件
        folderAdapter.addChildClickViewIds(R.id.iv_select);

        // Only rows of view type 0 are selectable. With nothing selected, the tapped folder is
        // marked. Tapping the selected folder again flips its flag on both references. Tapping
        // another folder unmarks the old one and marks the new one. In every case the tapped
        // folder becomes selectedFolder and is reported to the activity; for example, tapping A
        // twice leaves A unmarked but still stored and reported.
        folderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_select) {
                FolderBean folder = (FolderBean) adapter.getItem(position);

                if (adapter.getItemViewType(position) == 0) {
                    if (selectedFolder != null) {

                        if (selectedFolder.getId() == folder.getId()) {
                            if (selectedFolder.isSelected()) {
                                folder.setSelected(false);
                                selectedFolder.setSelected(false);
                            } else {
                                folder.setSelected(true);
                                selectedFolder.setSelected(true);
                            }
                        } else {
                            selectedFolder.setSelected(false);
                            folder.setSelected(true);
                        }

                    } else {
                        folder.setSelected(true);
                    }
                    selectedFolder = folder;
                    adapter.notifyDataSetChanged();
                    onFolderPicked(folder);
                }
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Any folder update reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFolder(CameraEvents.FolderUpdateEvent event) {
        pageNum = 1;
        loadData();
    }

    private void onListLoaded(ArrayList<FolderBean> list) {

    }

    public interface FolderSelectListener {
        void onFolderSelected(FolderBean folder);
    }

}
