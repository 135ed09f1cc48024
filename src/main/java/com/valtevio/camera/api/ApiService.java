/*
 * Declares the app's backend HTTP API as a Retrofit interface. It covers accounts and security
 * codes, files and the recycle bin, folders, teams and members, attendance, sites, watermark
 * templates, ads and payments. Retrofit builds the implementation at runtime and resolves each
 * relative path against the base URL of the Retrofit instance that creates it. Every method
 * returns an RxJava Observable, so no request is sent until a caller subscribes, and each new
 * subscription sends it again. Arguments travel as query parameters even on POST, PUT and DELETE,
 * apart from the @Path, @Url and @Part arguments; most results arrive wrapped in BaseResponse.
 */
package com.valtevio.camera.api;

import com.valtevio.camera.bean.ActivityBean;
import com.valtevio.camera.bean.AdData;
import com.valtevio.camera.bean.AvatarBean;
import com.valtevio.camera.bean.BasePaginationBean;
import com.valtevio.camera.bean.BaseResponse;
import com.valtevio.camera.bean.BindWeChat;
import com.valtevio.camera.bean.CenterInfo;
import com.valtevio.camera.bean.CheckTeam;
import com.valtevio.camera.bean.ClockLocationBean2;
import com.valtevio.camera.bean.DataClass;
import com.valtevio.camera.bean.FileList;
import com.valtevio.camera.bean.FileZone;
import com.valtevio.camera.bean.FolderBean;
import com.valtevio.camera.bean.FolderNameBean;
import com.valtevio.camera.bean.MemberBean;
import com.valtevio.camera.bean.MemberBean2;
import com.valtevio.camera.bean.NoticeBean;
import com.valtevio.camera.bean.SiteBean;
import com.valtevio.camera.bean.TeamActivity;
import com.valtevio.camera.bean.TeamBean;
import com.valtevio.camera.bean.TeamDayViewBean;
import com.valtevio.camera.bean.TeamMember;
import com.valtevio.camera.bean.TeamTemplateRecord;
import com.valtevio.camera.bean.TemplateOption;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.bean.VersionBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The suppression only silences IDE inspections and has no effect on how Retrofit builds requests.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public interface ApiService {

    /* -------------------- 用户相关 -------------------- */

    @POST("captcha/sendOldPhoneNumber")
    Observable<BaseResponse<Integer>> sendOldPhoneCode(
            @Query("phone") String phone
    );

    // No argument identifies the user, so any identification must come from what the underlying
    // HTTP client adds to each request.
    @GET("userCenter/getUserCenterInfo")
    Observable<BaseResponse<CenterInfo>> getUserCenterInfo();

    // Retrofit leaves a null String @Query value out of the URL instead of sending it empty, while
    // the primitive scenes is always sent.
    @POST("register")
    Observable<BaseResponse<UserBean>> register(
            @Query("phone") String phone,
            @Query("code") String code,
            @Query("credential") String credential,
            @Query("type") String type,
            @Query("scenes") int scenes
    );

    // Returns the same UserBean payload as register, so both responses can share one handling
    // path; a null invitationCode is simply omitted from the query.
    @POST("login")
    Observable<BaseResponse<UserBean>> login(
            @Query("account") String account,
            @Query("credential") String credential,
            @Query("type") String type,
            @Query("invitationCode") String invitationCode,
            @Query("scenes") int scenes
    );

    // Although this is a POST, phone rides in the query string and the request body is empty.
    @POST("userCenter/isExistsAccount")
    Observable<BaseResponse<Boolean>> isExistsAccount(
            @Query("phone") String phone
    );

    @POST("security/setPassword")
    Observable<BaseResponse<String>> setPassword(
            @Query("password") String password
    );

    // Retrofit percent-encodes the type value into the path, so a value containing a slash stays
    // one segment; value goes into the query string.
    @GET("userCenter/editUserInfo/{type}")
    Observable<BaseResponse<String>> editUserInfo(
            @Path("type") String type,
            @Query("value") String value
    );

    // Takes no arguments, so which session ends depends only on what the client attaches to the
    // request.
    @POST("logout")
    Observable<BaseResponse<String>> logout();

    // Differs from sendSecurityCode only in its path and the absence of the type parameter; the
    // meaning of the Integer payload is set by the server.
    @GET("security/msg/yzm")
    Observable<BaseResponse<Integer>> sendSecurityMessageCode(
            @Query("phone") String phone
    );

    // The three passwords go as separate query parameters; nothing here checks that newPass equals
    // repeat, so any such check must happen before the call.
    @POST("security/originalPassword")
    Observable<BaseResponse<String>> changeOriginalPassword(
            @Query("oldPass") String oldPass,
            @Query("newPass") String newPass,
            @Query("repeat") String repeat
    );

    // Sends the phone and code pair under the same query names that validateOldPhone uses.
    @POST("userCenter/modifyAccount")
    Observable<BaseResponse<String>> modifyAccount(
            @Query("phone") String phone,
            @Query("code") String code
    );

    @POST("captcha/validateOldPhone")
    Observable<BaseResponse<String>> validateOldPhone(
            @Query("phone") String phone,
            @Query("code") String code
    );

    @POST("captcha/sendNewPhoneNumber")
    Observable<BaseResponse<Integer>> sendNewPhoneCode(
            @Query("phone") String phone
    );

    @GET("security/send/msg/yzm")
    Observable<BaseResponse<Integer>> sendSecurityCode(
            @Query("phone") String phone,
            @Query("type") String type
    );

    // id is a primitive int, so it is always present in the query and cannot be omitted.
    @GET("userCenter/checkAdTimeEffective")
    Observable<BaseResponse<String>> checkAdTimeEffective(
            @Query("id") int id
    );

    /* -------------------- 文件相关 -------------------- */
    @GET
    Observable<ResponseBody> fetchUrl(
            @Url String url
    );

    // Declared identically to fetchUrl: @Url replaces the base URL when given an absolute address
    // and resolves against it when relative. Without @Streaming, Retrofit reads the whole
    // ResponseBody into memory before emitting it, and the subscriber should still close the body.
    @GET
    Observable<ResponseBody> fetchUrlBody(
            @Url String url
    );

    // Java names differ from wire names: timeSort is sent as level, colSort as model and picType
    // as pictype. Null String filters such as keyword or date are dropped, while pictype, page and
    // size are always sent.
    @GET("file/list")
    Observable<BaseResponse<BasePaginationBean<FileList>>> listFiles(
            @Query("level") String timeSort,
            @Query("model") String colSort,
            @Query("pictype") int picType,
            @Query("fileId") String fileId,
            @Query("keyword") String keyword,
            @Query("date") String date,
            @Query("page") int page,
            @Query("size") int size
    );

    // Uses the same belong and folderName query names as createFolder, plus id to pick the folder
    // that changes.
    @POST("folder/update")
    Observable<BaseResponse<FolderBean>> updateFolder(
            @Query("belong") int belong,
            @Query("folderName") String folderName,
            @Query("id") int id
    );

    // ids is a single String, so several ids must already be joined by the caller in the format
    // the server expects; this is a GET although it changes state.
    @GET("file/move2Bin")
    Observable<BaseResponse<String>> moveToBin(
            @Query("ids") String mIds,
            @Query("pictype") int picType
    );

    // Paged like listFiles, but with only the pictype filter.
    @GET("file/listBin")
    Observable<BaseResponse<BasePaginationBean<FileList>>> listRecycleBin(
            @Query("pictype") int picType,
            @Query("page") int page,
            @Query("size") int size
    );

    // Takes the same ids and pictype parameters as moveToBin, but is sent as POST.
    @POST("file/recoverFromBin")
    Observable<BaseResponse<String>> recoverFromBin(
            @Query("ids") String mIds,
            @Query("pictype") int picType
    );

    /* -------------------- 配置相关 -------------------- */
    @GET("userCenter/getAvatars/{type}")
    Observable<BaseResponse<AvatarBean>> getAvatars(
            @Path("type") String type
    );

    // The key value alone selects the zone; it is dropped from the query if null.
    @GET("file/getZone")
    Observable<BaseResponse<FileZone>> getFileZone(
            @Query("key") String key
    );

    @GET("upgrade/getLatestVersion")
    Observable<BaseResponse<VersionBean>> getLatestVersion();

    /* -------------------- 团队相关 -------------------- */

    @POST("team/editAuth")
    Observable<BaseResponse<String>> editTeamAuth(@Query("teamAuthEnum") String teamAuthEnum);

    // In this multipart request industry and teamName stay in the URL and only file goes into the
    // body. An unnamed @Part requires a MultipartBody.Part, which carries its own form-data name
    // and filename.
    @Multipart
    @POST("team/add")
    Observable<BaseResponse<String>> createTeam(
            @Query("industry") String industry,
            @Query("teamName") String teamName,
            @Part MultipartBody.Part file
    );

    @GET("team/detail")
    Observable<BaseResponse<TeamBean>> getTeamDetail();

    @POST("team/sendCaptcha")
    Observable<BaseResponse<Integer>> sendTeamCaptcha(@Query("phone") String phone);

    @POST("team/join")
    Observable<BaseResponse<String>> joinTeam(@Query("invitationCode") String invitationCode);

    // teamId is a String here, while editTeamInfo takes it as an int.
    @GET("team/activity/list")
    Observable<BaseResponse<TeamActivity>> getTeamActivities(@Query("teamId") String teamId);

    // The new head image is passed as a headPath string, separately from editTeamLogo, which takes
    // a url.
    @POST("team/editTeamInfo")
    Observable<BaseResponse<String>> editTeamInfo(
            @Query("teamId") int teamId,
            @Query("industry") String industry,
            @Query("teamName") String teamName,
            @Query("headPath") String headPath
    );

    @POST("team/editLogo")
    Observable<BaseResponse<String>> editTeamLogo(@Query("url") String logoUrl);

    // The int is always sent; the values the server accepts are not defined in this interface.
    @POST("team/swOnOff")
    Observable<BaseResponse<String>> switchOnOff(@Query("onOff") int switchOnOff);

    @POST("team/dissolve")
    Observable<BaseResponse<String>> dissolveTeam(
            @Query("phone") String phone,
            @Query("code") String code
    );

    @POST("team/quitTeam")
    Observable<BaseResponse<String>> quitTeam();

    // Shares team/transferTeamLeader with transferTeamLeaderByCode; the server tells the calls
    // apart by step, and each method sends only its own parameters.
    @POST("team/transferTeamLeader")
    Observable<BaseResponse<String>> transferTeamLeaderByToken(
            @Query("step") String Step,
            @Query("inToken") String inToken,
            @Query("newTeamLeaderUserId") String newTeamLeaderUserId
    );

    // This variant carries code and phone instead of inToken and the new leader's user id.
    @POST("team/transferTeamLeader")
    Observable<BaseResponse<String>> transferTeamLeaderByCode(
            @Query("step") String Step,
            @Query("code") String code,
            @Query("phone") String phone
    );

    @GET("userCenter/unsubscribe")
    Observable<BaseResponse<String>> unsubscribe(
            @Query("code") String code
    );

    @POST("userProblem/add")
    Observable<BaseResponse<String>> addUserProblem(
            @Query("title") String title,
            @Query("problem") String problem
    );

    @GET("agreement/ModifiedTime")
    Observable<BaseResponse<String>> getAgreementModifiedTime();

    // Returns Observable<Object> rather than BaseResponse, so the result is whatever the
    // configured converter produces for Object; usageTime is a long and always sent.
    @POST("reported/add")
    Observable<Object> reportDeviceUsage(
            @Query("deviceId") String deviceId,
            @Query("usageTime") long usageTime,
            @Query("userId") String userId
    );

    // All three arguments are primitive ints and so always appear in the query.
    @POST("adPaymentOrder/add")
    Observable<BaseResponse<DataClass.PreOrder>> createAdPaymentOrder(
            @Query("price") int price,
            @Query("priceId") int priceId,
            @Query("activityId") int activityId
    );

    // Looks an order up by its orderNo String; it is a POST with an empty body.
    @POST("adPaymentOrder/detail")
    Observable<BaseResponse<DataClass.OrderDetail>> getOrderDetail(
            @Query("orderNo") String orderNo
    );

    @GET("activities/getActivity")
    Observable<BaseResponse<ActivityBean>> getActivity();

    // Uses limit rather than size for the page length, unlike listFiles and listFolders.
    @GET("team/member/search")
    Observable<BaseResponse<BasePaginationBean<TeamMember>>> searchTeamMembers(
            @Query("keyword") String keyword,
            @Query("limit") int limit,
            @Query("page") int page
    );

    // Both this method and addFolder POST to folder/add with the same two query names in a
    // different order. They differ only in the payload type the converter builds, FolderBean here
    // and FolderNameBean there.
    @POST("folder/add")
    Observable<BaseResponse<FolderBean>> createFolder(
            @Query("belong") int belong,
            @Query("folderName") String folderName
    );

    @POST("folder/add")
    Observable<BaseResponse<FolderNameBean>> addFolder(
            @Query("folderName") String folderName,
            @Query("belong") int belong
    );

    // The Java parameter id is sent on the wire as fileId.
    @GET("folder/checkDeleteFolder")
    Observable<BaseResponse<String>> checkDeleteFolder(@Query("fileId") String id);

    // size comes before page here, the reverse of listFiles, so positional calls must follow this
    // signature.
    @GET("folder/list")
    Observable<BaseResponse<BasePaginationBean<FolderBean>>> listFolders(
            @Query("belong") int belong,
            @Query("size") int size,
            @Query("page") int page
    );

    @POST("team/member/delete")
    Observable<BaseResponse<String>> deleteTeamMember(@Query("id") String id);

    @GET("adConfig/list")
    Observable<BaseResponse<AdData>> getAdConfigList();

    // The Java parameter source is sent as type.
    @POST("adRecord/add")
    Observable<BaseResponse<String>> addAdRecord(
            @Query("registerId") String registerId,
            @Query("type") String source,
            @Query("typeName") String typeName
    );

    // Latitude and longitude are Strings, so their formatting is up to the caller; keyword is sent
    // as param.
    @GET("site/search")
    Observable<BaseResponse<List<SiteBean>>> searchSites(
            @Query("latitude") String lat,
            @Query("longitude") String lon,
            @Query("param") String keyword
    );

    @GET("site/checkSite")
    Observable<BaseResponse<Boolean>> checkSite(@Query("code") String code);

    @GET("site/isSetting")
    Observable<BaseResponse<Boolean>> isSiteSetting();

    // The payload is a plain List rather than a BasePaginationBean, so no paging totals come back
    // with the items.
    @GET("file/dayView")
    Observable<BaseResponse<List<TeamDayViewBean>>> getDayView(
            @Query("date") String date,
            @Query("page") int page,
            @Query("size") int size
    );

    @GET("userCenter/getIfTeam")
    Observable<BaseResponse<CheckTeam>> checkTeamStatus();

    @GET("attendanceGroupMember/getAllMember")
    Observable<BaseResponse<BasePaginationBean<MemberBean>>> listAllMembers(
            @Query("limit") int limit,
            @Query("page") int page
    );

    // Paged by limit and page within one groupId, in the same shape as listAttendanceLocations.
    @POST("attendanceGroupMember/listPage")
    Observable<BaseResponse<BasePaginationBean<MemberBean2>>> listAttendanceGroupMembers(
            @Query("groupId") int groupId,
            @Query("limit") int limit,
            @Query("page") int page
    );

    @POST("attendanceLocation/listPage")
    Observable<BaseResponse<BasePaginationBean<ClockLocationBean2>>> listAttendanceLocations(
            @Query("groupId") int groupId,
            @Query("limit") int limit,
            @Query("page") int page
    );

    // Both this method and deleteFolders POST to folder/delete; this one adds belong, and the
    // other sends no belong at all.
    @POST("folder/delete")
    Observable<BaseResponse<String>> deleteFolderByBelong(
            @Query("belong") int belong,
            @Query("ids") String ids
    );

    @POST("folder/delete")
    Observable<BaseResponse<String>> deleteFolders(@Query("ids") String ids);

    @POST("WeChat/bindingUserFeedback")
    Observable<BaseResponse<BindWeChat>> bindWeChatFeedback(
            @Query("phone") String phone,
            @Query("accessToken") String accessToken,
            @Query("openId") String openId
    );

    // Returns UserBean like login, so a WeChat sign-in can be handled with the same code.
    @POST("WeChat/login/WeChat/feedback")
    Observable<BaseResponse<UserBean>> loginWithWeChat(
            @Query("accessToken") String accessToken,
            @Query("openId") String openId,
            @Query("invitationCode") String invitationCode
    );

    @GET("WeChat/cancelBanding")
    Observable<BaseResponse<String>> cancelWeChatBinding();

    @GET("notify/list")
    Observable<BaseResponse<BasePaginationBean<NoticeBean>>> listNotifications(
            @Query("status") int status,
            @Query("page") int page,
            @Query("size") int size
    );

    // Shares security/editPwd with editPasswordByToken and is told apart by step; this variant
    // sends phone and code.
    @POST("security/editPwd")
    Observable<BaseResponse<String>> editPassword(
            @Query("phone") String phone,
            @Query("code") String code,
            @Query("step") String step
    );

    // This variant sends inToken together with the new password twice, as newPwd and reNewPwd.
    @POST("security/editPwd")
    Observable<BaseResponse<String>> editPasswordByToken(
            @Query("inToken") String inToken,
            @Query("newPwd") String newPwd,
            @Query("reNewPwd") String reNewPwd,
            @Query("step") String step
    );

    @POST("team/member/setAdmin")
    Observable<BaseResponse<String>> setAdmin(@Query("userId") String userId);

    @POST("team/member/cancelAdmin")
    Observable<BaseResponse<String>> cancelAdmin(@Query("userId") String userId);

    // alterId names the member whose nickname changes, and it is sent as a GET.
    @GET("team/member/alterMemberNickName")
    Observable<BaseResponse<String>> alterMemberNickName(
            @Query("alterId") String alterId,
            @Query("nickName") String nickName
    );

    // Returns an Integer payload, unlike update and delete, which return String.
    @POST("teamCustomWaterMark/add")
    Observable<BaseResponse<Integer>> addWaterMarkTemplate(
            @Query("templateType") int templateType,
            @Query("name") String name,
            @Query("waterField") String waterField
    );

    // Uses PUT with every field in the query string and an empty body.
    @PUT("teamCustomWaterMark/update")
    Observable<BaseResponse<String>> updateWaterMarkTemplate(
            @Query("templateType") int templateType,
            @Query("name") String name,
            @Query("waterField") String waterField,
            @Query("id") int id
    );

    // Uses DELETE with id in the query and no body.
    @DELETE("teamCustomWaterMark/delete")
    Observable<BaseResponse<String>> deleteWaterMarkTemplate(@Query("id") int id);

    // Takes no paging arguments although the result is a pagination bean, so only the page the
    // server returns by default arrives.
    @GET("teamCustomWaterMark/listPage")
    Observable<BaseResponse<BasePaginationBean<TemplateOption>>> listWaterMarkTemplates();

    @GET("teamCustomWaterMark/detail")
    Observable<BaseResponse<TemplateOption>> getWaterMarkTemplate(@Query("id") int id);

    // The payload is declared as ArrayList rather than List.
    @GET("teamCustomWaterMark/getAllWater")
    Observable<BaseResponse<ArrayList<TeamTemplateRecord>>> listAllWaterMarks();

    @POST("adFreePrice/getAll")
    Observable<BaseResponse<List<DataClass.VIPOrder>>> listVipPrices();

    @POST("adPaymentOrder/listPage")
    Observable<BaseResponse<BasePaginationBean<DataClass.PayHistory>>> listPayHistory(
            @Query("limit") int limit,
            @Query("page") int page
    );

    // The relative path begins with api/ and is appended to the base URL like the others; the
    // result is Observable<Object>, not BaseResponse.
    @GET("api/adFree/status")
    Observable<Object> getAdFreeStatus(@Query("id") int id);

}
