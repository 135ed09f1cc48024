// Stand-in for AndBase's AbActivity (not served): after setContentView it wires the @AbIocView fields and their click methods.
package com.ab.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.ab.view.ioc.AbIocView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AbActivity extends FragmentActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initIocView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initIocView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initIocView();
    }

    private void initIocView() {
        for (Class<?> c = getClass(); c != AbActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                AbIocView ioc = field.getAnnotation(AbIocView.class);
                if (ioc == null) continue;
                View view = findViewById(ioc.id());
                try {
                    field.setAccessible(true);
                    field.set(this, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (view != null && !ioc.click().isEmpty()) {
                    final String name = ioc.click();
                    view.setOnClickListener(v -> invoke(name, v));
                }
            }
        }
    }

    private void invoke(String name, View v) {
        try {
            Method m = getClass().getMethod(name, View.class);
            m.invoke(this, v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("click method " + name, e);
        }
    }
}
