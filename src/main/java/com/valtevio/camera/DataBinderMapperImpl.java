/*
 * Resolves data binding classes by reflection. getDataBinder turns a layout's resource name into a
 * class name in the databinding package and builds that class after checking the root view's tag.
 * getLayoutId runs the other way, from a tag such as "layout/activity_about_0" back to the
 * R.layout id.
 */
package com.valtevio.camera;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.InvocationTargetException;

/**
 * Maps each data binding layout to its binding: layout {@code activity_about} (root tag
 * {@code layout/activity_about_0}) to {@code databinding.ActivityAboutBindingImpl}.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String BINDINGS = "com.valtevio.camera.databinding.";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        Class<?> impl;
        try {
            // For example, activity_main resolves to
            // com.valtevio.camera.databinding.ActivityMainBindingImpl.
            impl = Class.forName(BINDINGS + toClassName(name) + "BindingImpl");
        } catch (ClassNotFoundException e) {
            return null; // a plain layout, without a binding
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Only the "_0" variant of a layout's tag is accepted.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        try {
            return (ViewDataBinding) impl.getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(bindingComponent, view);
        } catch (InvocationTargetException e) {
            // Unwraps the constructor's own exception so its runtime errors surface as thrown;
            // checked causes are wrapped.
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // The last underscore must sit after the seven-character "layout/" prefix, so
        // "layout/activity_about_0" yields the field name "activity_about"; an unknown name ends
        // as 0 through NoSuchFieldException.
        if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) {
            return 0;
        }
        try {
            return R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    private static String toClassName(String layoutName) {
        StringBuilder name = new StringBuilder();
        // Empty parts from leading or doubled underscores are skipped, so "a__b" becomes "AB".
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.toString();
    }
}
