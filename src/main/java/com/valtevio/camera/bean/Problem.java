/*
 * Defines a fixed list of help entries, each pairing a question in mainTitle with its answer in
 * subTitle, both Chinese text passed to the constructor in declaration order.
 */
package com.valtevio.camera.bean;

public enum Problem {
    CONTENT1("时间、地址等水印可以修改吗？","不可以。所有水印信息都是现场拍照时的真实信息，不能后期编辑、修改。"),
    CONTENT2("水印模板如何选择与设置？","您可以点击拍照按钮旁的“水印模板”进行选择；通过点击选择面板中的“编辑”按钮或点击界面上的水印，进行详细的水印设置。"),
    CONTENT3("如何上传照片/视频到个人云相册？","拍照前点击拍照按钮上方的“自动同步”，在“自动同步→个人空间”中开启上传功能，拍照/录制后将会自动上传到所选的云相册。"),
    CONTENT4("如何上传照片/视频到团队云相册？","拍照前点击拍照按钮上方的“自动同步”，在“自动同步→团队空间”中开启上传功能，拍照/录制后将会自动上传到所选的云相册。"),
    CONTENT5("个人云相册与团队云相册空间的区别是什么？","两个空间互不影响。个人云相册是只属于个人的云空间，团队云相册是属于团队的公共云空间。"),
    CONTENT6("团队的作用是什么？","通过加入/创建团队，实现多人照片统一管理。"),
    CONTENT7("如何进入PC端的云相册？","在我的→个人中心→云端地址中，点击“前往”按钮进入示例云相册官网；或点击地址进行复制，在浏览器中自行打开官网。"),
    CONTENT8("如何加入团队？","使用团队成员分享的邀请码加入团队。"),
    CONTENT9("超级管理员退出团队后会怎么样？","超级管理员作为团队的创建者，退出团队后将会解散团队，且团队中的所有数据将会一并删除，不可恢复。"),
    CONTENT10("我能拥有多个团队吗？","不可以。一个账号只能拥有一个团队，您可以选择创建或者加入一个团队。"),
    CONTENT11("如何扩展我的云相册空间？","个人空间暂时不提供扩展，团队云空间可以通过在PC端上传团队相关证明，审批通过后将会额外获得1G空间。"),
    CONTENT12("云相册中删除照片后可以找回吗？","可以。云相册中删除的照片我们将为您保存在回收站，你可以在回收站中进行恢复或者彻底删除。注：团队回收站只有团队管理员可进行彻底删除。"),
    CONTENT13("手机号（账号）能修改吗？","可以。在我的→个人中心→账号管理中进行更改。"),
    CONTENT14("注销账号后我的数据还会保存吗？","不会。您注销账号后，个人数据与团队数据将会完全清除且不可恢复。");

    public String mainTitle;
    public String subTitle;
    /**
     * The constructor never sets this, so it starts false for every entry. Each enum constant is
     * one shared instance, so a change here persists and is seen wherever that constant is used.
     */
    public boolean expand;

    Problem(String mainTitle, String subTitle) {
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
    }
}
