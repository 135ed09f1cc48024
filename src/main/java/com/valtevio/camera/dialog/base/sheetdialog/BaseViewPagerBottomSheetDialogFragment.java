package com.valtevio.camera.dialog.base.sheetdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.view.ScrollingView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.valtevio.camera.R;

/**
 * Bottom sheet hosted in a ViewPagerBottomSheetDialog, for content with pages. Each hook stands
 * under the two names its screens use: inflaterView/inflateContent, initData/setupFragments,
 * bindEvent/setupListeners, dimAmount/getDimAmount, getHeightPercent/getHeightRatio.
 */
public abstract class BaseViewPagerBottomSheetDialogFragment extends AppCompatDialogFragment {
    protected AppCompatActivity mActivity;

    /** The pages tell the sheet when their list changed, so it is laid out around it again. */
    public interface FragmentListener {
        void onListChanged();
    }

    protected final FragmentListener fragmentListener = () -> onPageChanged(null);

    /**
     * Lays the sheet out again around the page now shown (its height and drag follow that page's
     * list). With a pager, only the shown page's lists scroll nested, so the sheet's behaviour finds
     * that page's list when it is laid out.
     */
    protected void onPageChanged(@Nullable ViewPager pager) {
        if (pager != null && pager.getAdapter() instanceof FragmentStatePagerAdapter) {
            View shown = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            for (int i = 0; i < pager.getChildCount(); i++) {
                setListsScrolling(pager.getChildAt(i), pager.getChildAt(i) == shown);
            }
        }
        Dialog dialog = getDialog();
        View sheet = dialog == null ? null : dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.requestLayout();
        }
    }

    private static void setListsScrolling(View view, boolean enabled) {
        if (view instanceof ScrollingView) {
            ViewCompat.setNestedScrollingEnabled(view, enabled);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setListsScrolling(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new ViewPagerBottomSheetDialog(requireContext(), getTheme());
    }

    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflateContent(inflater, container, bundle);
    }

    protected View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Runs first on the created view. */
    protected void initData() {
        setupFragments();
    }

    protected void setupFragments() {
    }

    /** Runs after initData. */
    protected void bindEvent() {
        setupListeners();
    }

    protected void setupListeners() {
    }

    protected float dimAmount() {
        return getDimAmount();
    }

    protected float getDimAmount() {
        return 0.5f;
    }

    /** The sheet's height as a share of the screen; 0 keeps it wrapping its content. */
    protected float getHeightPercent() {
        return getHeightRatio();
    }

    protected float getHeightRatio() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (AppCompatActivity) getActivity();
        return inflaterView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        bindEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        dialog.getWindow().setDimAmount(dimAmount());
        View sheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet != null && getHeightPercent() > 0) {
            sheet.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight() * getHeightPercent());
            sheet.requestLayout();
        }
    }
}
