/*
 * Sends shares to WeChat through the OpenSDK: each share method puts a media object into a
 * WXMediaMessage, wraps it in a SendMessageToWX.Req with a scene and transaction id, and passes it
 * to IWXAPI.sendReq. Static helpers encode bitmaps as PNG bytes and shrink them under a kilobyte
 * limit for thumbnails. Results arrive as ACTION_RESPONSE broadcasts carrying a Response under
 * RESULT_KEY; register() must run before they reach the listener set by setListener, and release()
 * undoes both registrations.
 */
package com.valtevio.camera.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtevio.camera.R;
import com.valtevio.camera.callback.ShareListener;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WXShare {
    /**
     * Used to create the IWXAPI and to register the app, both in the constructor and again in
     * register().
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Intent action that ShareResultReceiver filters on; the sender must put a WXShare.Response
     * extra under RESULT_KEY.
     */
    public static final String ACTION_RESPONSE = "action_wx_share_response";
    public static final String RESULT_KEY = "result";
    /**
     * Pixel side of the square bitmap that buildThumbData scales to before size-limiting.
     */
    private static final int THUMB_SIZE = 100;

    private final IWXAPI api;

    private final Context context;

    /**
     * Encodes as PNG, which is lossless, so the quality argument of 100 does not affect size. Null
     * or recycled input returns null. With isRecycle true the bitmap is recycled after encoding
     * and must not be used again. A failing close is ignored.
     */
    public static byte[] compressToBytes(Bitmap image, boolean isRecycle) {
        if (image == null) {
            return null;
        }
        if (image.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (isRecycle) {    //是否回收
            image.recycle();
        }
        byte[] imageBytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
        }

        return imageBytes;
    }
    /**
     * png图片的压缩
     */
    public static byte[] compressPng(Bitmap bitmap, boolean isRecycle) {
        // Same encoding as compressToBytes but without its null or recycled checks, so a null
        // bitmap throws NullPointerException here.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (isRecycle) { // 是否回收
            bitmap.recycle();
        }
        byte[] imageContent = baos.toByteArray();

        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageContent;
    }
    /**
     * Appends the current epoch milliseconds to type, so "img" at 1234 ms gives "img1234", and
     * null gives only the digits; two calls in the same millisecond with the same type produce the
     * same id.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Falls back to the drawable icon_share_thumb when the path is empty, the file is missing or
     * decoding returns null, so there is always a bitmap to scale.
     */
    private byte[] buildThumbData(String fileName) {
        Bitmap bitmp = null;

        if (!TextUtils.isEmpty(fileName) && new File(fileName).exists()) {
            bitmp = BitmapFactory.decodeFile(fileName);
        }
        if (bitmp == null) {
            bitmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share_thumb);
        }
        // Ignores aspect ratio, so a 400×200 source becomes a squashed 100×100.
        Bitmap bmp = Bitmap.createScaledBitmap(bitmp, THUMB_SIZE, THUMB_SIZE, true);
        // Shrinks to 32 KB by compressToSize's integer-KB measure; compressPng then recycles that
        // bitmap after encoding it.
        return compressPng(compressToSize(bmp, 32), true);
    }

    /**
     * maxPicSize is in kilobytes of PNG output; null or recycled input returns null, and an image
     * already within the limit comes back as the same object.
     */
    public static Bitmap compressToSize(Bitmap image, double maxPicSize) {
        if (image == null) {
            return null;
        }
        if (image.isRecycled()) {
            return null;
        }
        // Integer division truncates, so 32.9 KB counts as 32 and already passes a limit of 32.
        int imageCurrentSize = compressToBytes(image, false).length / 1024;
        // 按体积(KB)比例等比缩小宽高，直到不超过 maxPicSize
        while (imageCurrentSize > maxPicSize) {
            // PNG size roughly follows area, which goes with the square of the side, so each side
            // is divided by the square root of the size ratio. For example, 128 KB against a 32 KB
            // limit gives ratio 4 and root 2, so 100×100 becomes 50×50; the loop repeats while the
            // new encoding is still over the limit.
            image = scaleBitmap(image, image.getWidth() / Math.sqrt((imageCurrentSize / maxPicSize)),
                    image.getHeight() / Math.sqrt((imageCurrentSize / maxPicSize)));
            imageCurrentSize = compressToBytes(image, false).length / 1024;
        }
        return image;
    }

    /**
     * scaleWidth and scaleHeight are target pixel sizes, not factors: the matrix factor is target
     * over current, so a width of 100 with a target of 50 gives 0.5. Null, recycled or
     * non-positive targets return null.
     */
    public static Bitmap scaleBitmap(Bitmap image, double scaleWidth, double scaleHeight) {
        if (image == null) {
            return null;
        }
        if (image.isRecycled()) {
            return null;
        }
        if (scaleWidth <= 0 || scaleHeight <= 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        float width = image.getWidth();
        float height = image.getHeight();
        float scw = (float) scaleWidth / width;
        float sch = (float) scaleHeight / height;
        matrix.postScale(scw, sch);
        Bitmap scaleBitmap = Bitmap.createBitmap(image, 0, 0, (int) width, (int) height, matrix, true);

        return scaleBitmap;
    }

    public boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Compares WeChat's reported support API level to the constant 0x27000D00; shareImage uses it
     * together with isAndroid10OrLater to choose the FileProvider route.
     */
    public boolean isTimelineSupported() {
        return api.getWXAppSupportAPI() >= 0x27000D00;
    }

    public IWXAPI getApi() {
        return api;
    }


    /**
     * Returns a content URI string, or null for a null or missing file. The authority is the
     * package name plus .wechatShare and must match a FileProvider declared with it, or
     * getUriForFile throws IllegalArgumentException.
     */
    public String getShareUri(Context context, File saveFile) {
        if (saveFile == null || !saveFile.exists()) {
            return null;
        }
        Uri shareFileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".wechatShare", saveFile);
        // Grants WeChat's package read access so it can open this content URI.
        context.grantUriPermission("com.tencent.mm", shareFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareFileUri.toString();
    }


    /**
     * Creates and registers the API at once, so the share methods work without register();
     * register() is needed only for result callbacks.
     */
    public WXShare(Context context) {
        this.api = WXAPIFactory.createWXAPI(context, APP_ID);
        this.api.registerApp(APP_ID);
        this.context = context;
    }

    public WXShare register() {
        api.registerApp(APP_ID);
        // Each call replaces the field with a new receiver, and release() unregisters whichever
        // one the field holds.
        receiver = new ShareResultReceiver();

        final IntentFilter filter = new IntentFilter(ACTION_RESPONSE);

        context.registerReceiver(receiver, filter);
        return this;
    }

    /***
     * AndroidQ分享图片：通过 FileProvider 共享文件给微信
     * @param shareType SendMessageToWX.Req.WXSceneSession：分享给朋友；SendMessageToWX.Req.WXSceneTimeline：分享到朋友圈
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void shareImageFile(final String fileName, final int shareType) {

        // An empty or null name returns silently. The File is built on the io scheduler and the
        // share on the main thread. A missing file yields a null URI and a null decoded bitmap, so
        // createScaledBitmap throws and the catch shows a failure toast.
        if (fileName == null || fileName.isEmpty()) {
            return;
        }
        //在后台线程创建文件对象，切换线程后发送图片到微信
        io.reactivex.Observable.just(fileName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                //目标生产者的类型File，原始消费者的类型String
                .map(photoPath -> new File(photoPath))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(address -> {
                    try {
                        String shareUri = WXShare.this.getShareUri(context, address);
                        //大图的处理
                        WXImageObject imgObj = new WXImageObject();
                        // Passes the content URI string as the image path so that WeChat reads the
                        // file through the granted permission.
                        imgObj.setImagePath(shareUri);
                        WXMediaMessage msg = new WXMediaMessage(imgObj);
                        Bitmap bitmap = BitmapFactory.decodeFile(address.getAbsolutePath());
                        // Fixed 100×100 thumbnail with aspect ratio ignored; the full-size bitmap
                        // is recycled right after, and compressPng recycles the thumbnail.
                        Bitmap thumbImg = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                        bitmap.recycle();
                        msg.thumbData = compressPng(thumbImg, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Unlike the other methods, this method uses the same constant transaction
                        // id on every share.
                        req.transaction = "supplier";
                        req.message = msg;
                        req.scene = shareType;
                        api.sendReq(req);
                    } catch (Exception e) {
                        ToastUtils.showLong("分享失败");
                    }
                });
    }

    /**
     * Read by ShareResultReceiver on each broadcast; with null, results are only logged.
     */
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * The text doubles as the description, and sendReq's boolean is only logged; returns this so
     * calls can chain.
     */
    public WXShare shareText(String text) {
        final WXTextObject text1 = new WXTextObject();
        text1.text = text;

        final WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = text1;
        message.description = text;

        final SendMessageToWX.Req sendMessage = new SendMessageToWX.Req();
        sendMessage.transaction = buildTransaction("text");

        sendMessage.message = message;

        sendMessage.scene = SendMessageToWX.Req.WXSceneSession; //会话

        final boolean result = api.sendReq(sendMessage);
        Logger.info("text shared: " + result);
        return this;
    }

    public WXShare shareFile(String filePath, String description) {
        final WXFileObject wxFile = new WXFileObject();
        wxFile.filePath = filePath;
        // No bytes are attached, so the file is referenced only through filePath.
        wxFile.fileData = null;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxFile;
        msg.title = "示例应用";
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;

        api.sendReq(req);
        return this;
    }

    public WXShare shareImage(String imagePath) {
        // When both checks pass, delegates with scene 0 and returns before the path-based branch
        // below.
        if (isTimelineSupported()&&isAndroid10OrLater()){
            shareImageFile(imagePath,0);
            return this;
        }
        try {
            // 添加图片路径
            String imagePaths = imagePath;

            Bitmap bmp = BitmapFactory.decodeFile(imagePaths);

            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(imagePaths);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // 设置缩略图
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, giving
            // the aspect ratio for the thumbnail.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            float imgSideLength = 100;
            // Width is fixed at 100 and height follows the aspect ratio, so 4000×3000 gives
            // 100×75. A missing file leaves bmp null, so this throws and the catch shows a failure
            // toast.
            Bitmap thumbImg = Bitmap.createScaledBitmap(bmp, (int) imgSideLength, (int) ((options.outHeight + 0.0F) / options.outWidth * imgSideLength), true);
            bmp.recycle();
            msg.thumbData = compressToBytes(compressToSize(thumbImg, 32),true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;//发送给朋友
            boolean b = api.sendReq(req);
            Logger.info("text shared: " + b);
        }catch (Exception e){
            ToastUtils.showLong("分享失败");
        }
        return this;
    }

    public WXShare shareMiniProgram(String description) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgram.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgram.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgram.path = "/pages/media";            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = "小程序消息Title";
        msg.description = description;
        // An empty name always takes buildThumbData's drawable fallback.
        msg.thumbData = buildThumbData("");  // 小程序消息封面图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话

        api.sendReq(req);
        return this;
    }

    public WXShare shareWebpage(String title, String description, String thumbFileName, String webpageUrl, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = buildThumbData(thumbFileName);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // type is passed straight through as the WeChat scene.
        req.scene = type;

        api.sendReq(req);
        return this;
    }

    /**
     * 释放分享工具类，资源释放时使用
     */
    public void release() {
        // Exceptions from either call are printed and not rethrown; if unregisterApp throws,
        // unregisterReceiver is skipped and the receiver stays registered.
        try {
            api.unregisterApp();
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ShareResultReceiver receiver;

    private ShareListener listener;

    /**
     * Turns each broadcast result into one ShareListener call, for example ERR_USER_CANCEL into
     * onCancel, and any unlisted code into onFailed.
     */
    private class ShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent must carry a Response under RESULT_KEY, because the logging below
            // dereferences it before the listener check.
            WXShare.Response baseResp = intent.getParcelableExtra(RESULT_KEY);
            Logger.debug("type: " + baseResp.getType());
            Logger.debug("errCode: " + baseResp.errCode);

            if (listener != null) {
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        listener.onSuccess();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        listener.onCancel();
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        listener.onFailed("发送被拒绝");
                        break;
                    case BaseResp.ErrCode.ERR_UNSUPPORT:
                        listener.onFailed("不支持错误");
                        break;
                    default:
                        listener.onFailed("发送返回");
                        break;
                }
            }
        }
    }

    /**
     * Parcelable snapshot of a BaseResp so that it can travel in a broadcast Intent. The public
     * fields redeclare BaseResp's fields of the same names and only these are set, so read them
     * through a WXShare.Response reference, not a BaseResp one. type and the checkArgs result are
     * stored at construction so that the overrides can return them after parcelling.
     */
    public static class Response extends BaseResp implements Parcelable {
        /**
         * @see BaseResp.ErrCode
         */
        public int errCode;                    //错误码
        /**
         * 错误码对应的提示语
         */
        public String errStr;                //提示语
        /**
         * 发送的请求transaction
         */
        public String transaction;            //请求发送时设置的唯一标识
        public String openId;                //调用微信登录获得的openId

        private int type;
        private boolean validArgs;

        public Response(BaseResp baseResp) {
            super();
            this.errCode = baseResp.errCode;
            this.errStr = baseResp.errStr;
            this.transaction = baseResp.transaction;
            this.openId = baseResp.openId;
            this.type = baseResp.getType();
            this.validArgs = baseResp.checkArgs();
        }

        @Override
        public boolean checkArgs() {
            return validArgs;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must match the read order in Response(Parcel): int, three strings, int,
         * byte, with validArgs travelling as 1 or 0.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(errCode);
            parcel.writeString(errStr);
            parcel.writeString(transaction);
            parcel.writeString(openId);
            parcel.writeInt(type);
            parcel.writeByte((byte) (validArgs ? 0x01 : 0x00));
        }

        /**
         * Used by getParcelableExtra to rebuild a Response from the parcel.
         */
        public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel p) {
                return new Response(p);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };

        protected Response(Parcel parcel) {
            errCode = parcel.readInt();
            errStr = parcel.readString();
            transaction = parcel.readString();
            openId = parcel.readString();
            type = parcel.readInt();
            validArgs = parcel.readByte() != 0x00;
        }

    }
}
