/*
 * Process-wide factory that builds the app's view models, each paired with a freshly constructed
 * companion from the viewmodel2 package that shares the same Application. getInstance lazily
 * creates one instance with double-checked locking. create tests the requested class against six
 * known types in order and throws for anything else. clearInstance lets tests drop the singleton
 * so that the next getInstance call builds a new one.
 */
package com.valtevio.camera.mvvm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valtevio.camera.mvvm.viewmodel.AttendanceViewModel;
import com.valtevio.camera.mvvm.viewmodel.FileViewModel;
import com.valtevio.camera.mvvm.viewmodel.OrganizationViewModel;
import com.valtevio.camera.mvvm.viewmodel.PersonalInfoViewModel;
import com.valtevio.camera.mvvm.viewmodel.TeamViewModel;
import com.valtevio.camera.mvvm.viewmodel.TemplateViewModel;
import com.valtevio.camera.mvvm.viewmodel2.AttendanceViewModel2;
import com.valtevio.camera.mvvm.viewmodel2.FolderViewModel;
import com.valtevio.camera.mvvm.viewmodel2.PlaceholderViewModel;
import com.valtevio.camera.mvvm.viewmodel2.TeamViewModel2;
import com.valtevio.camera.mvvm.viewmodel2.TemplateViewModel2;
import com.valtevio.camera.mvvm.viewmodel2.UserViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Captured from the first getInstance call; while the instance exists, the argument to later
     * calls is ignored.
     */
    private final Application application;

    /**
     * volatile so that a thread taking the unlocked fast path sees a fully constructed instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ViewModelFactory instance;

    public static ViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    instance = new ViewModelFactory(application);
                }
            }
        }

        return instance;
    }


    @VisibleForTesting
    public static void clearInstance(){
        instance = null;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when the listed class is the requested class or a subtype of
        // it, so branch order matters: asking for ViewModel.class matches this first branch and
        // yields a PersonalInfoViewModel.
        if (modelClass.isAssignableFrom(PersonalInfoViewModel.class)) {
            return (T) new PersonalInfoViewModel(application, new UserViewModel(application));
        } else if (modelClass.isAssignableFrom(FileViewModel.class)) {
            return (T) new FileViewModel(application, new FolderViewModel(application));
        } else if (modelClass.isAssignableFrom(TemplateViewModel.class)) {
            return (T) new TemplateViewModel(application, new TemplateViewModel2(application));
        } else if(modelClass.isAssignableFrom(TeamViewModel.class)){
            return (T) new TeamViewModel(application, new TeamViewModel2(application));
        } else if (modelClass.isAssignableFrom(AttendanceViewModel.class)){
            return (T) new AttendanceViewModel(application, new AttendanceViewModel2(application));
        } else if(modelClass.isAssignableFrom(OrganizationViewModel.class)){
            return (T) new OrganizationViewModel(application, new PlaceholderViewModel(application));
        }
        // Reached for any requested class that none of the six branches accepts.
        throw new IllegalArgumentException("Unknown ViewModel class: "+ modelClass.getName());
    }

    private ViewModelFactory(Application application) {
        this.application = application;
    }
}
