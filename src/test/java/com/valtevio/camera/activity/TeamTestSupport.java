package com.valtevio.camera.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.valtevio.camera.App;
import com.valtevio.camera.api.ApiService;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.network.RetrofitClient;

import java.util.ArrayDeque;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import server.Server;

/** Sets up users and teams on stubs/server the way the app's own calls do, for the TEAM tests. */
final class TeamTestSupport {
    private TeamTestSupport() {
    }

    static ApiService api() {
        Backend.start();
        return RetrofitClient.getInstance().getFileService();
    }

    /** Signs in by SMS code (the account is made on first use) and makes it the app's user. */
    static UserBean signIn(String phone) {
        Server.reset();
        App.logout();
        api().sendSecurityMessageCode(phone).blockingFirst();
        UserBean user = api().register(phone, Server.smsCode(phone), "", "0", 0).blockingFirst().data;
        App.setUser(user);
        return user;
    }

    /** The signed-in user creates a team and leads it. */
    static void createTeam(String name) {
        MultipartBody.Part head = MultipartBody.Part.createFormData("headFile", "head.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
        api().createTeam("IT", name, head).blockingFirst();
        App.currentUser.setIfTeam(true);
        App.setUser(App.currentUser);
    }

    /** Another account joins the signed-in user's team by its code; the signed-in user stays. */
    static UserBean join(String phone) {
        UserBean leader = App.currentUser;
        String code = api().getTeamDetail().blockingFirst().data.getInvitationCode();
        UserBean other = register(phone);
        App.setUser(other);
        api().joinTeam(code).blockingFirst();
        App.setUser(leader);
        return other;
    }

    /** A new account on the same server (the app's user is left as it is). */
    static UserBean register(String phone) {
        api().sendSecurityMessageCode(phone).blockingFirst();
        return api().register(phone, Server.smsCode(phone), "", "0", 0).blockingFirst().data;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The data binding of a fragment's content (its view is the base's wrapper around it). */
    static <T extends ViewDataBinding> T binding(Fragment fragment) {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(fragment.requireView());
        while (!views.isEmpty()) {
            View v = views.poll();
            T b = DataBindingUtil.getBinding(v);
            if (b != null) return b;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no binding in " + fragment);
    }
}
