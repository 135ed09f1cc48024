package com.vallavan.lib.leto.api.constant;

/** What a landing page shows. */
public class Constant {
    public static final int yk_type_html = 1;
    public static final int yk_type_image = 2;
    public static final int yk_type_url = 3;
    /** Debug builds only: screens go on with placeholder data when the game server fails. */
    public static final boolean FAKE_DATA = false;
}
