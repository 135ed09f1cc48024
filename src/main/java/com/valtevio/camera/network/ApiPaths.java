/*
 * Holds the relative endpoint paths the client calls, grouped by feature area in nested interfaces
 * whose fields are implicitly public static final String constants. None of these paths starts
 * with a slash. Used as Retrofit relative paths, each one resolves against the base URL from
 * ServerUrls.getBaseUrl, which ends in "api/", so login becomes the chosen server plus
 * "api/login". A path holding {type} needs a Retrofit path argument of that name to fill the
 * placeholder. The constants carry no state and need no call order.
 */
package com.valtevio.camera.network;

public interface ApiPaths {
    /**
     * Nested interfaces are implicitly public and static, so callers read a path as
     * ApiPaths.AuthPaths.login without any instance.
     */
    interface AuthPaths {
        String login = "login";//登录
        String editPassword = "security/editPwd";//修改密码
        String originalPassword = "security/originalPassword";//修改密码检查原密码
        String setPassword = "security/setPassword";// 安全设置 修改密码
        String register = "register";//注册
        String bindWeChat = "WeChat/bindingUserFeedback";//账户绑定微信
        String cancelWeChat = "WeChat/cancelBanding";//取消绑定微信
        String weChatFeedback = "WeChat/login/WeChat/feedback";//微信登录
        String logout = "logout";//注销
        String checkAdTime = "userCenter/checkAdTimeEffective";//查询广告是否有效
    }

    interface SecurityPaths {
        String messageCode = "security/msg/yzm";//发送忘记密码短信验证码校验
        String sendMessageCode = "security/send/msg/yzm";//发送忘记密码短信验证码
        String sendOldPhoneCode = "captcha/sendOldPhoneNumber";//发送修改绑定旧手机验证码
        String sendNewPhoneCode = "captcha/sendNewPhoneNumber";//发送修改绑定新手机验证码
    }

    interface UserCenterPaths {
        String userInfo = "userCenter/getUserCenterInfo";//个人用户信息
        String editUserInfo = "userCenter/editUserInfo/{type}";//修改用户详情
        String avatars = "userCenter/getAvatars/{type}";//获取默认头像列表
        String isTeamUser = "userCenter/getIfTeam";//判断用户类型
        String unsubscribe = "userCenter/unsubscribe";//用户注销
        /**
         * The groups follow features, not URL prefixes: this path sits under captcha/ like the
         * phone code senders in SecurityPaths, though it is kept with the user center paths.
         */
        String validateOldPhone = "captcha/validateOldPhone";// 安全设置 修改绑定手机号  验证原手机号验证码校验
        String modifyAccount = "userCenter/modifyAccount";// 安全设置 修改绑定手机号  绑定新手机号
        String accountExists = "userCenter/isExistsAccount";// 安全设置 修改绑定手机号  判断账号是否已存在
    }

    /**
     * The member operations share the team/member/ prefix, while the team-wide actions sit
     * directly under team/.
     */
    interface TeamPaths {
        String searchSite = "site/search";//搜索站点
        String checkSite = "site/checkSite";//校验站点
        String isSiteSetting = "site/isSetting";//是否维护GPS信息
        String teamAdd = "team/add";//创建团队
        String editTeamInfo = "team/editTeamInfo";//修改团队信息
        String joinTeam = "team/join";//加入团队
        String teamDetail = "team/detail";//团队详情
        String editLogo = "team/editLogo";//修改团队头像
        String searchMember = "team/member/search";//搜索成员
        String cancelAdmin = "team/member/cancelAdmin";//取消管理员
        String setAdmin = "team/member/setAdmin";//设置管理员
        String deleteMember = "team/member/delete";//删除成员
        String sendCaptcha = "team/sendCaptcha";//发送创建者验证码
        String dissolve = "team/dissolve";//解散团队
        String quitTeam = "team/quitTeam";//退出团队
        String switchOnOff = "team/swOnOff";//团队开关机
        String alterNickname = "team/member/alterMemberNickName";//修改成员昵称
        String editAuth = "team/editAuth";//修改团队授权范围
        String transferLeader = "team/transferTeamLeader";//转让团队领导
        String activityList = "team/activity/list";//团队活动列表

    }

    interface AttendancePaths {
        String groupPage = "attendanceGroup/listPage";//获取考勤组列表
        String groupAdd = "attendanceGroup/add";//新增考勤组
        String groupUpdate = "attendanceGroup/update";//修改考勤组
        String groupDelete = "attendanceGroup/delete";//删除考勤组
        String memberFuzzyPage = "attendanceGroupMember/fuzzyListPage";//更新考勤组范围 模糊查询
        String recordQuery = "attendanceRecord/queryRecords";//查询签到信息
        String myRecordQuery = "attendanceRecord/queryMyRecords";//查询我的签到信息
        String memberPage = "attendanceGroupMember/listPage";//查询考勤人人分页
        String allMembers = "attendanceGroupMember/getAllMember";//根据考勤组id获取所有组员
        String locationPage = "attendanceLocation/listPage";//根据考勤组id获取所有考勤点位
    }

    interface MiscPaths {
        String addProblem = "userProblem/add"; //问题反馈
        String addReport = "reported/add"; //举报
        String latestVersion = "upgrade/getLatestVersion"; //升级
        String notifyList = "notify/list";//通知列表
        /**
         * SessionInterceptor looks for this exact string in the request URL and lets those
         * responses skip its JSON check, so changing this value means changing that literal as
         * well.
         */
        String activities = "activities/getActivity";
    }

//    广告功能
    /**
     * 广告类型
     */
    interface AdPaths {
        String adConfigList = "adConfig/list";//广告类型
        String addRecord = "adRecord/add";//添加广告浏览记录
        String freeStatus = "api/adFree/status";//查询免广告服务状态


    }
    /**
     * 自定义水印
     */
    interface WaterMarkPaths {
        String addWatermark = "teamCustomWaterMark/add";//自定义水印管理新增
        String updateWatermark = "teamCustomWaterMark/update";//自定义管理修改
        String deleteWatermark = "teamCustomWaterMark/delete";//自定义管理删除
        String watermarkPage = "teamCustomWaterMark/listPage";//自定义管理分页查询
        String watermarkDetail = "teamCustomWaterMark/detail";//自定义管理详情
        String allWatermarks = "teamCustomWaterMark/getAllWater";//自定义管理列表查询
    }
    /**
     * 订单
     */
    interface AdOrderPaths {
        String addOrder = "adPaymentOrder/add";//新增广告订单并发起支付
        String orderPage = "adPaymentOrder/listPage";//广告订单分页查询
        String orderDetail = "adPaymentOrder/detail";//广告订单详情
        String priceList = "adFreePrice/getAll";//广告价位查询
    }


    /**
     * The folder paths below live in the same group as the file paths but resolve under folder/
     * instead of file/.
     */
    interface FilePaths {
        String fileList = "file/list";//文件列表
        String dayView = "file/dayView";
        String moveToBin = "file/move2Bin";//移动文件夹到回收站
        String listBin = "file/listBin";//查询回收站内容 仅文件
        String recoverFromBin = "file/recoverFromBin";//从回收站恢复不进行文件存在校验
        String zone = "file/getZone";//获取个人的存储占比
        String folderList = "folder/list";
        //        新增文件夹
        String folderAdd = "folder/add";
        //        删除文件夹
        String folderDelete = "folder/delete";
        String folderUpdate = "folder/update";
        //        删除文件夹前检查
        String checkDeleteFolder = "folder/checkDeleteFolder";
    }

    /**
     * Unlike the agreement pages that ServerUrls builds on the bare server URL, this path gains
     * the "api/" prefix when it is resolved against the Retrofit base URL.
     */
    interface ModifiedTimePaths {

        String modifiedTime = "agreement/ModifiedTime";
    }

}
