/*
 * Concrete binding for fragment_mine that locates the layout's views, attaches one click listener
 * to its clickable views and refreshes that wiring on demand. The constructor fills a 30-slot
 * array from binding tags and the id table, passes the views to the base class, clears the tags
 * and marks everything dirty. setClickListener and invalidateAll each set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of the flags, clears them, and hands
 * the listener to each clickable view when either bit is set.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

  /**
   * The layout has no include tags, so mapBindings gets null for included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids that carry no binding tag to slots 14 to 29 of the bindings array; slots 0 to 13
   * come from the views the layout tags for binding.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollView, 14);
    sViewsWithIds.put(R.id.mine_title_parent, 15);
    sViewsWithIds.put(R.id.tv_nick_name, 16);
    sViewsWithIds.put(R.id.tv_coins, 17);
    sViewsWithIds.put(R.id.mine_un_login_title, 18);
    sViewsWithIds.put(R.id.iv_un_login, 19);
    sViewsWithIds.put(R.id.iv_un_join_team, 20);
    sViewsWithIds.put(R.id.iv_un_login_tips, 21);
    sViewsWithIds.put(R.id.view1, 22);
    sViewsWithIds.put(R.id.tv_personal_function, 23);
    sViewsWithIds.put(R.id.red_point, 24);
    sViewsWithIds.put(R.id.ll_personal_function, 25);
    sViewsWithIds.put(R.id.view, 26);
    sViewsWithIds.put(R.id.tv_version, 27);
    sViewsWithIds.put(R.id.tv_toolbox, 28);
    sViewsWithIds.put(R.id.ll_toolbox, 29);
  }

  /**
   * 30 is the size of the array: 14 tagged slots plus 16 id-table slots, so the highest index, 29,
   * fits.
   */
  public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  /**
   * Slot 0 is the root SwipeRefreshLayout. Each slot is cast to the parameter type the base
   * constructor expects, in its parameter order.
   */
  private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[11]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.TextView) bindings[20]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[19]
        , (android.widget.TextView) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[29]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (android.view.View) bindings[24]
        , (androidx.core.widget.NestedScrollView) bindings[14]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[26]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[27]
        );
    // The binding tags were needed only to find views, so the tags on the 14 tagged views (slots 0
    // to 13) are reset to null.
    this.ivSetting.setTag(null);
    this.civAvatar.setTag(null);
    this.ivVip.setTag(null);
    this.clTeam.setTag(null);
    this.srlRefresh.setTag(null);
    this.tvPersonalFunction.setTag(null);
    this.tvMemberLevel.setTag(null);
    this.tvLogout.setTag(null);
    this.tvFeedback.setTag(null);
    this.tvAbout.setTag(null);
    this.tvShare.setTag(null);
    this.tvSettings.setTag(null);
    this.tvUnJoinTeam.setTag(null);
    this.tvLoginPrompt.setTag(null);
    // Records this binding on the root view, so DataBindingUtil.getBinding on the root can find
    // it.
    setRootTag(root);
    // Marks everything dirty, so the first pass attaches a listener even if setClickListener is
    // never called; in that case null is passed.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (3 == variableId) {
          setClickListener((android.view.View.OnClickListener) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    if ((dirtyFlags & 0x3L) != 0) {
        // Every listed view gets the same listener with an interval argument of 0, so the listener
        // can tell the views apart only by the View it receives, such as its id.
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.ivSetting, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.civAvatar, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.ivVip, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.clTeam, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvPersonalFunction, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvMemberLevel, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvLogout, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvFeedback, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvAbout, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvShare, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvSettings, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvUnJoinTeam, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvLoginPrompt, clickListener, 0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
