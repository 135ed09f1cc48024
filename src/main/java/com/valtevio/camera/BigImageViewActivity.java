/*
 * Shows one picture or video full screen, chosen by the intent's "type" extra and its serializable
 * "pictureInfo". Type 0 joins Util.picPath with the picture name, type 1 uses the stored path as
 * is, and type 2 builds a server image URL. A URL containing ".mp4" plays in the VideoView;
 * anything else loads into the ImageView through Glide.
 */
package com.valtevio.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valtevio.camera.bean.PictureInfo;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.Util;

import java.io.File;

public class BigImageViewActivity extends Activity {
    private ImageView imageView;
    private VideoView mVideoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigimageview);
        imageView = (ImageView) findViewById(R.id.img_big);
        mVideoView = (VideoView) findViewById(R.id.mVideoView);
        initData();
    }

    /**
     * If the intent or pictureInfo is missing, or the type is not 0 to 2, url stays empty and
     * falls through to the local-file image branch.
     */
    private void initData() {
        Intent intent = getIntent();
        PictureInfo pictureInfo = null;
        int type = 0;
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            pictureInfo = (PictureInfo) intent.getSerializableExtra("pictureInfo");
        }
        String url = "";
        if (pictureInfo != null) {
            if (type == 0) {
                url = Util.picPath + "下载:" + pictureInfo.getPicName();
            } else if (type == 1) {
                url = pictureInfo.getPicPath();
            } else if (type == 2) {
                url = "http://www.camera-server.example/CommController/showImg?imgPath=" + pictureInfo.getPicPath();
            }
        }
        Logger.info("url=" + url);
        // The match is a substring anywhere in the URL, not a check of the file extension.
        if (url.contains(".mp4")) {//如果是视频
            Logger.info("视频");
            imageView.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(url);
            mVideoView.setVideoURI(uri);
            mVideoView.start();
        } else {//如果是图片
            Logger.info("图片");
            // Server URLs are loaded directly with Glide's default memory and disk caching.
            if (url.contains("CommController/showImg?imgPath")) {
                mVideoView.setVisibility(View.GONE);
                Glide.with(this).load(url)
                        .into(imageView);
            } else {
                // 不使用内存缓存和磁盘缓存
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                // Local files skip both caches, so each load reads the file as it is on disk at
                // that moment.
                mVideoView.setVisibility(View.GONE);
                Glide.with(this).load(Uri.fromFile(new File(url)))
                        .apply(options)
                        .into(imageView);
            }

        }
    }
}
