/*
 * Shows a fixed list of common problems in a vertical list under a simple title bar, and its
 * right-side "feedback" text opens the feedback screen. initView sets up the list with a linear
 * layout, a default divider and an adapter over the Problem enum constants, so initData has
 * nothing to load.
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevio.camera.R;
import com.valtevio.camera.adapter.ProblemAdapter;
import com.valtevio.camera.base.BaseActivityWithBinding;
import com.valtevio.camera.bean.Problem;
import com.valtevio.camera.databinding.ActivityCommonRvBinding;
import com.valtevio.camera.utils.AppResourcesKt;
import com.valtevio.camera.widget.DividerFactory;

import java.util.Arrays;

public class CommonProblemActivity extends BaseActivityWithBinding<ActivityCommonRvBinding> {

    public static void start(Activity context) {
        context.startActivity(new Intent(context, CommonProblemActivity.class));
    }

    @Override
    protected String getRightText() {
        return getString(R.string.feedback);
    }

    @Override
    protected int getRightTextColor() {
        return AppResourcesKt.getColor(R.color.color_0090FF);
    }

    @Override
    protected String getCenterText() {
        return getString(R.string.common_problem);
    }

    @Override
    protected void onRightTextClick(View v) {
        // The base handler runs first, and then the feedback screen is opened with the host
        // activity as its context.
        super.onRightTextClick(v);
        FeedbackActivity.start(hostActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        binding.recyclerView.addItemDecoration(DividerFactory.createDefault(hostActivity));
        // Arrays.asList over Problem.values() gives the adapter every enum constant in declaration
        // order, and the list cannot change size.
        binding.recyclerView.setAdapter(new ProblemAdapter(Arrays.asList(Problem.values())));
    }

    @Override
    protected boolean isSimpleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_rv;
    }
}
