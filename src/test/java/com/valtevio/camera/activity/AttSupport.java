package com.valtevio.camera.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtevio.camera.App;
import com.valtevio.camera.api.ApiService;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.network.RetrofitClient;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import server.Server;

/** Sets up a team with members on stubs/server through its HTTP API, for the ATT tests. */
final class AttSupport {
    private AttSupport() {
    }

    static ApiService api() {
        Backend.start();
        return RetrofitClient.getInstance().getFileService();
    }

    static UserBean account(String phone) {
        api().sendSecurityMessageCode(phone).blockingFirst();
        UserBean user = api().register(phone, Server.smsCode(phone), "", "0", 0).blockingFirst().data;
        App.setUser(user);
        return user;
    }

    /** A fresh server; the leader makes a team and each other phone joins it. Returns the accounts, leader signed in. */
    static UserBean[] team(String leaderPhone, String... memberPhones) {
        Backend.start();
        Server.reset();
        App.logout();
        UserBean[] users = new UserBean[memberPhones.length + 1];
        users[0] = account(leaderPhone);
        api().createTeam("IT", "考勤队", MultipartBody.Part.createFormData("headFile", "head.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1}))).blockingFirst();
        String code = api().getTeamDetail().blockingFirst().data.getInvitationCode();
        for (int i = 0; i < memberPhones.length; i++) {
            users[i + 1] = account(memberPhones[i]);
            api().joinTeam(code).blockingFirst();
        }
        App.setUser(users[0]);
        return users;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
