/*
 * Loads network images into ImageViews with no cache. displayImage sets the placeholder at once,
 * and a shared pool downloads and decodes the URL with HttpURLConnection. The result is posted to
 * the main thread, which sets either the bitmap or the error image. Every call downloads again,
 * even for a URL already shown.
 */
package com.brivivia.sdk.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：先显示占位图，在后台线程下载并解码，成功后在主线程显示，失败时显示错误图
 */
public class ImageLoader {
    /**
     * Shared by all loaders: at most three downloads run at once, and the rest wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * @param placeholder 加载中显示的图片资源
     * @param error       地址为空或加载失败时显示的图片资源
     */
    public void displayImage(final ImageView imageView, int placeholder, final int error, final String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty or null URL shows the error image without starting a download.
            imageView.setImageResource(error);
            return;
        }
        imageView.setImageResource(placeholder);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // ImageViews may only be changed on the main thread, hence the post.
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setImageResource(error);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            try {
                // decodeStream returns null for data that is not an image, which also leads to the
                // error image.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Network and IO errors also end in null, so the error image is shown.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
