/*
 * Gives typed access to the GL surface view of the take picture layout, which is set once by the
 * subclass constructor. The static inflate method builds the binding through DataBindingUtil,
 * using the default binding component.
 */
package com.valtevio.camera.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Typed access to the GL preview of fragment_gl_take_picture. The layout declares no variables.
 */
public abstract class FragmentGlTakePictureBinding extends ViewDataBinding {
    @NonNull
    public final GLSurfaceView glSurfaceView;

    protected FragmentGlTakePictureBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , GLSurfaceView glSurfaceView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.glSurfaceView = glSurfaceView;
    }

    @NonNull
    public static FragmentGlTakePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the parent so the inflated root gets layout params from it; attachToRoot decides
        // whether the root is added to that parent right away.
        return (FragmentGlTakePictureBinding)DataBindingUtil.<FragmentGlTakePictureBinding>inflate(inflater, R.layout.fragment_gl_take_picture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
