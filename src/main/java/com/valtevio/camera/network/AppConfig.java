/*
 * Shared constants for the network package: key and identifier strings, the binary-stream MIME
 * type, the action names for login and bind tokens, and nested groups of category names, extra
 * keys, step numbers and mode values. All members are static, so callers read them through the
 * class names, such as AppConfig.ExtraKeys.TYPE, and never create an instance.
 */
package com.valtevio.camera.network;

public class AppConfig {
    //秘钥A
    public static final String SECRET_KEY_A = "YOUR_SECRET_KEY_A";
    //秘钥B
    public static final String SECRET_KEY_B = "YOUR_SECRET_KEY_B";
    //秘钥C
    public static final String SECRET_KEY_C = "YOUR_SECRET_KEY_C";
    //MIME 表达二进制流
    public static final String MEDIA_TYPE_OCTET_STREAM = "application/octet-stream";
    public static final String PUBLIC_KEY = "YOUR_PUBLIC_KEY";
    //  用户登录行为Action
    public static final String LOGIN_TOKEN_ACTION = "get_login_token";
    //绑定行为Action
    public static final String BIND_TOKEN_ACTION = "get_bind_token";

    //微信id
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String PARTNER_ID = "YOUR_PARTNER_ID";

    public static final String API_SECRET = "YOUR_API_SECRET";
    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final String ACCOUNT_KEY = "YOUR_ACCOUNT_KEY";
    public static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
    public static final String TOKEN_KEY = "YOUR_TOKEN_KEY";
    public static final String DEVICE_ID = "YOUR_DEVICE_ID";

    /**
     * The fields in Category, ExtraKeys, Step and Mode are static but not final, so they are not
     * compile-time constants and an assignment anywhere changes the value every reader sees.
     */
    public static class Category {
        public static String USER="user";
        public static String TEAM="team";
        public static String LOGO="logo";
    }

    public static class ExtraKeys {
        public static String WX_EXTRAS = "wxExtras";
        public static String NOTIFICATION_EXTRAS = "notificationExtras";
        public static String TYPE = "type";
        public static String INVITATION_CODE = "invitationCode";
        public static String ID = "id";
        public static String SCENES = "scenes";

        /**
         * These three are final, unlike the other fields in ExtraKeys.
         */
        public static final String TYPE_1 = "1";
        public static final String CODE_1001 = "1001";
        public static final String TYPE_2 = "2";
    }

    public static class Step {
        public static String STEP_1 = "1";
        public static String STEP_2 = "2";
        public static String STEP_3 = "3";
        public static String STEP_4 = "4";
        public static String STEP_5 = "5";
    }

    public static class Mode {
        /**
         * NONE is 0, the default mode; FIRST and SECOND follow as 1 and 2.
         */
        public static int NONE = 0;//默认
        public static int FIRST = 1;
        public static int SECOND = 2;
    }


}
