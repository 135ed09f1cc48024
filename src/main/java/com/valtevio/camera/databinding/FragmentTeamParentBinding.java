/*
 * Declares the view fields and factory methods for the fragment_team_parent layout, which holds
 * the team header, the report, folder, organization and member entries, notice areas and a
 * ViewPager. The protected constructor takes 42 views in a fixed order and stores each in its own
 * public final field. A concrete subclass supplies them from its mapped view array and implements
 * setClickListener. The static inflate and bind methods delegate to the component-taking variants,
 * passing DataBindingUtil's default component, and cast the result to this type.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.valtevio.camera.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The class is abstract because setClickListener has no body here. A caller always receives a
 * concrete subclass from inflateInternal or bind.
 */
public abstract class FragmentTeamParentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout attendanceNoticeLayout;
    @NonNull
    public final ConstraintLayout capacityNoticeLayout;
    @NonNull
    public final ConstraintLayout reportLayout;
    @NonNull
    public final ConstraintLayout folderLayout;
    @NonNull
    public final ConstraintLayout organizationLayout;
    @NonNull
    public final ConstraintLayout memberLayout;
    @NonNull
    public final ImageView createFolderIcon;
    @NonNull
    public final RelativeLayout teamHeaderLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView dayView;
    @NonNull
    public final LinearLayout teamInfoLayout;
    @NonNull
    public final TextView folderView;
    @NonNull
    public final LinearLayout teamMemberLayout;
    @NonNull
    public final ImageView reportIcon;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView folderIcon;
    @NonNull
    public final ImageView organizationIcon;
    @NonNull
    public final ImageView memberIcon;
    @NonNull
    public final View line;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final LinearLayout selectTitleLayout;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout teamTitleLayout;
    @NonNull
    public final View triangle;
    @NonNull
    public final View triangleAttendance;
    @NonNull
    public final TextView useInstructionText;
    @NonNull
    public final TextView invitationCodeText;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final TextView teamFolderText;
    @NonNull
    public final TextView teamFolderTipText;
    @NonNull
    public final TextView teamMemberCountText;
    @NonNull
    public final TextView teamMemberCountTitleText;
    @NonNull
    public final TextView capacityNoticeText;
    @NonNull
    public final TextView teamOrganizationText;
    @NonNull
    public final TextView teamOrganizationTipText;
    @NonNull
    public final TextView teamReportText;
    @NonNull
    public final TextView teamReportTipText;
    @NonNull
    public final TextView useInstructionTipText;
    @NonNull
    public final TextView useInstructionTipLabel;
    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * The parameter order must match the order in which the subclass passes its casts. Swapping
     * two arguments of the same type, such as two TextViews, compiles but binds the wrong views to
     * the fields.
     */
    protected FragmentTeamParentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout attendanceNoticeLayout, ConstraintLayout capacityNoticeLayout
        , ConstraintLayout reportLayout, ConstraintLayout folderLayout
        , ConstraintLayout organizationLayout, ConstraintLayout memberLayout
        , ImageView createFolderIcon, RelativeLayout teamHeaderLayout, TextView dateText
        , TextView dayView, LinearLayout teamInfoLayout, TextView folderView
        , LinearLayout teamMemberLayout, ImageView reportIcon, CircleImageView avatarImage
        , ImageView folderIcon, ImageView organizationIcon, ImageView memberIcon, View line
        , View line1, View line2, LinearLayout selectTitleLayout, ConstraintLayout cardLayout
        , ConstraintLayout topLayout, ConstraintLayout teamTitleLayout, View triangle
        , View triangleAttendance, TextView useInstructionText, TextView invitationCodeText
        , TextView nickNameText, TextView teamFolderText, TextView teamFolderTipText
        , TextView teamMemberCountText, TextView teamMemberCountTitleText
        , TextView capacityNoticeText, TextView teamOrganizationText
        , TextView teamOrganizationTipText, TextView teamReportText, TextView teamReportTipText
        , TextView useInstructionTipText, TextView useInstructionTipLabel, ViewPager viewPager) {
        // The local field count goes to ViewDataBinding, which uses it to size its tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.attendanceNoticeLayout = attendanceNoticeLayout;
        this.capacityNoticeLayout = capacityNoticeLayout;
        this.reportLayout = reportLayout;
        this.folderLayout = folderLayout;
        this.organizationLayout = organizationLayout;
        this.memberLayout = memberLayout;
        this.createFolderIcon = createFolderIcon;
        this.teamHeaderLayout = teamHeaderLayout;
        this.dateText = dateText;
        this.dayView = dayView;
        this.teamInfoLayout = teamInfoLayout;
        this.folderView = folderView;
        this.teamMemberLayout = teamMemberLayout;
        this.reportIcon = reportIcon;
        this.avatarImage = avatarImage;
        this.folderIcon = folderIcon;
        this.organizationIcon = organizationIcon;
        this.memberIcon = memberIcon;
        this.line = line;
        this.line1 = line1;
        this.line2 = line2;
        this.selectTitleLayout = selectTitleLayout;
        this.cardLayout = cardLayout;
        this.topLayout = topLayout;
        this.teamTitleLayout = teamTitleLayout;
        this.triangle = triangle;
        this.triangleAttendance = triangleAttendance;
        this.useInstructionText = useInstructionText;
        this.invitationCodeText = invitationCodeText;
        this.nickNameText = nickNameText;
        this.teamFolderText = teamFolderText;
        this.teamFolderTipText = teamFolderTipText;
        this.teamMemberCountText = teamMemberCountText;
        this.teamMemberCountTitleText = teamMemberCountTitleText;
        this.capacityNoticeText = capacityNoticeText;
        this.teamOrganizationText = teamOrganizationText;
        this.teamOrganizationTipText = teamOrganizationTipText;
        this.teamReportText = teamReportText;
        this.teamReportTipText = teamReportTipText;
        this.useInstructionTipText = useInstructionTipText;
        this.useInstructionTipLabel = useInstructionTipLabel;
        this.viewPager = viewPager;
    }
    /**
     * The subclass decides whether setting the listener marks the binding dirty and schedules a
     * rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static FragmentTeamParentBinding inflateLayout(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false for attaching, so the caller must place the returned root
        // view into a container.
        return inflateLayoutWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTeamParentBinding inflateLayoutWithRoot(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated views are added to root during inflation. With
        // false, root only supplies layout parameters.
        return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTeamParentBinding inflateLayoutWithRootAndComponent(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup root, boolean attachToRoot,
                                      @Nullable Object bindingComponent) {
        // The layout id R.layout.fragment_team_parent selects which binding class inflateInternal
        // creates. The cast to this type succeeds only for a binding of that layout.
        return ((FragmentTeamParentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_team_parent, root, attachToRoot, bindingComponent));
    }

    @Deprecated
    @NonNull
    public static FragmentTeamParentBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
                                            @Nullable Object bindingComponent) {
        // Identical to the root-taking variant with a null parent, so no layout parameters from a
        // container are applied.
        return ((FragmentTeamParentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_team_parent, null, false, bindingComponent));
    }

    public static FragmentTeamParentBinding bindLayout(@NonNull View view) {
        // Binds an existing view hierarchy instead of inflating one. The view must come from
        // fragment_team_parent for the cast to hold.
        return bindLayoutWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTeamParentBinding bindLayoutWithComponent(@NonNull View view,
                                    @Nullable Object bindingComponent) {
        // The layout id is passed explicitly so bind creates the binding for this layout and no
        // other.
        return (FragmentTeamParentBinding)bind(bindingComponent, view, R.layout.fragment_team_parent);
    }
}
