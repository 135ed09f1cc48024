/*
 * Declares the view fields and factory methods for the fragment_team_un_login layout. The layout
 * shows a login prompt with avatar and button, a team list with an empty state, and a title and
 * description area. The protected constructor takes twelve views in a fixed order and stores each
 * in a public final field. A concrete subclass supplies the views and implements setClickListener.
 * The static methods inflate the layout or bind an existing view, delegating to the
 * component-taking variants with DataBindingUtil's default component.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The class is abstract because setClickListener has no body here, so callers always receive a
 * subclass created by inflateInternal or bind.
 */
public abstract class FragmentTeamUnLoginBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout unLoginLayout;
    @NonNull
    public final TextView loginTipText;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final LinearLayout loginButtonLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView teamList;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final View bottomDivider;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Arguments must arrive in this exact order. Several share a type (LinearLayout, TextView,
     * View), and a swap would compile but assign the wrong views.
     */
    protected FragmentTeamUnLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout unLoginLayout, TextView loginTipText, CircleImageView avatarImage
        , LinearLayout loginButtonLayout, View divider, LinearLayout contentLayout
        , RecyclerView teamList, LinearLayout emptyLayout, ConstraintLayout topLayout
        , TextView titleText, TextView descriptionText, View bottomDivider) {
        // The local field count goes to ViewDataBinding, which uses it to size its tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.unLoginLayout = unLoginLayout;
        this.loginTipText = loginTipText;
        this.avatarImage = avatarImage;
        this.loginButtonLayout = loginButtonLayout;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.teamList = teamList;
        this.emptyLayout = emptyLayout;
        this.topLayout = topLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.bottomDivider = bottomDivider;
    }
    /**
     * The subclass decides whether setting the listener schedules a rebind that applies it to
     * views.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static FragmentTeamUnLoginBinding inflateLayout(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and without attaching, so the caller must add the returned
        // root view to a container.
        return inflateLayoutWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTeamUnLoginBinding inflateLayoutWithRoot(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root during inflation.
        return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTeamUnLoginBinding inflateLayoutWithRootAndComponent(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup root, boolean attachToRoot,
                                      @Nullable Object bindingComponent) {
        // The layout id selects the binding class that inflateInternal creates. The cast to this
        // type holds only for that layout's binding.
        return ((FragmentTeamUnLoginBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_team_un_login, root, attachToRoot, bindingComponent));
    }

    @Deprecated
    @NonNull
    public static FragmentTeamUnLoginBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
                                            @Nullable Object bindingComponent) {
        // Same as the root-taking variant with a null parent and no attach, so no container layout
        // parameters are applied.
        return ((FragmentTeamUnLoginBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_team_un_login, null, false, bindingComponent));
    }

    public static FragmentTeamUnLoginBinding bindLayout(@NonNull View view) {
        // Wraps an existing view instead of inflating one. The view must come from
        // fragment_team_un_login for the cast to succeed.
        return bindLayoutWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTeamUnLoginBinding bindLayoutWithComponent(@NonNull View view,
                                    @Nullable Object bindingComponent) {
        // The explicit layout id makes bind create this layout's binding for the given view.
        return (FragmentTeamUnLoginBinding)bind(bindingComponent, view, R.layout.fragment_team_un_login);
    }
}
