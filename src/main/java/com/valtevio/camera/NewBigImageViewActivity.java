/*
 * Shows one FileUpBean, passed as the "pictureInfo" intent extra, either as a video or as an
 * image. The "type" extra chooses the source: 0 uses picName, 1 uses picPath, and 2 builds a
 * server showImg URL from picPath. A URL containing ".mp4" plays in the VideoView. Anything else
 * hides the video and loads the image with Glide, choosing remote or local-file loading by the
 * URL's form.
 */
package com.valtevio.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valtevio.camera.bean.FileUpBean;
import com.valtevio.camera.utils.Logger;

import java.io.File;

/**
 * 查看大图
 */
public class NewBigImageViewActivity extends Activity {

    private ImageView imageView;
    private VideoView mVideoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigimageview);
        imageView = (ImageView) findViewById(R.id.imageView);
        mVideoView = (VideoView) findViewById(R.id.videoView);
        initData();
    }

    private void initData(){
        Intent intent = getIntent();
        // url stays empty when there is no intent, no bean or an unrecognised type. It then falls
        // through to the local-file image branch.
        String url = "";
        FileUpBean info=null;
        int viewType=0;
        if (intent != null) {
            viewType=intent.getIntExtra("type",0);
            info = (FileUpBean) intent.getSerializableExtra("pictureInfo");
        }
        if (info!=null){
            if (viewType==0){
                url=info.getPicName();
            }else if (viewType==1){
                url=info.getPicPath();
            }else if (viewType==2){
                url="http://www.photo-service.example/CommController/showImg?imgPath="+info.getPicPath();
            }
        }

        Logger.info("url="+url);
        // This is a substring test anywhere in the string. For example, "/sdcard/a.mp4" is played
        // as a video.
        if (url.contains(".mp4")){//视频
            Logger.info("视频");
            imageView.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(url);
            mVideoView.setVideoURI(uri);
            mVideoView.start();
        }else {//图片
            Logger.info("图片");
            // Only type 2 URLs contain this marker. They load over the network with Glide's
            // default caching.
            if (url.contains("CommController/showImg?imgPath")){
                mVideoView.setVisibility(View.GONE);
                Glide.with(this)
                        .load(url)
                        .into(imageView);
            }else {
                // Local files skip both Glide caches, so the image is decoded from the file on
                // every open.
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                mVideoView.setVisibility(View.GONE);
                Glide.with(this)
                        .load(Uri.fromFile(new File(url)))
                        .apply(options)
                        .into(imageView);
            }
        }
    }
}
