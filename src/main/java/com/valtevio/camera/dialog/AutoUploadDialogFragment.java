/*
 * Popup dialog that asks whether files upload automatically for the person and for the team.
 * newInstance stores an ifTeam flag in the arguments. initViews uses that flag to show or hide the
 * team row, and when a user is logged in it pre-checks the switches from preferences keyed by the
 * account. On confirm, both switch states go to the registered listener and the dialog dismisses
 * itself. The listener must be set with setSelectListener before confirm, or the choice is
 * dropped.
 */
package com.valtevio.camera.dialog;

import android.os.Bundle;
import android.view.View;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.base.BaseDialogFragment;
import com.valtevio.camera.databinding.LayoutSelectedUpfilePopBinding;
import com.valtevio.camera.utils.PrefsHelper;

public class AutoUploadDialogFragment extends BaseDialogFragment<LayoutSelectedUpfilePopBinding> {


    /**
     * Stays null until setSelectListener is called; onConfirmClick checks for null.
     */
    private UploadSelectListener uploadListener;

    public static AutoUploadDialogFragment newInstance(boolean ifTeam) {
        AutoUploadDialogFragment fragment = new AutoUploadDialogFragment();
        Bundle bundle = new Bundle();
        // initViews reads the same "ifTeam" key back, defaulting to false.
        bundle.putBoolean("ifTeam", ifTeam);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Defaults to false when the fragment was created without arguments.
        boolean ifTeam = false;
        if (getArguments() != null) {
            ifTeam = getArguments().getBoolean("ifTeam", false);
        }
        if (ifTeam) {
            binding.rlTeam.setVisibility(View.VISIBLE);
        } else {
            binding.rlTeam.setVisibility(View.GONE);
        }
        // Without a current user, the switches keep their layout defaults.
        if (App.currentUser != null) {
            // The key is the account string followed by a suffix; an account value of u1 gives the
            // key u1UPFILE_PERSON.
            boolean person = PrefsHelper.getBoolean(App.getAccount() + "UPFILE_PERSON", false);
            boolean team = PrefsHelper.getBoolean(App.getAccount() + "UPFILE_TEAM", false);
            binding.swPerson.setChecked(person);
            // The team switch is checked only when the team row is visible and the stored team
            // preference is true.
            binding.swTeam.setChecked(ifTeam && team);
        }
    }

    @Override
    public void bindListeners() {
        binding.tvOk.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        if (uploadListener != null) {
            // The team state is read even when the team row is hidden, in which case it reflects
            // the switch's unchecked default.
            uploadListener.select(binding.swPerson.isChecked(), binding.swTeam.isChecked());
        }
        // Dismissing with state loss allowed avoids an exception if the host has already saved its
        // state.
        dismissAllowingStateLoss();
    }


    /**
     * Returns this, so the call can be chained after newInstance.
     */
    public AutoUploadDialogFragment setSelectListener(UploadSelectListener listener) {
        uploadListener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_selected_upfile_pop;
    }

    @Override
    public boolean isOutsideCancelable() {
        // Lets a tap outside the dialog cancel it, which closes it without calling the listener.
        return true;
    }


    /**
     * Receives the person and team switch states when the user confirms.
     */
    public interface UploadSelectListener {
        void select(boolean person, boolean team);
    }
}
