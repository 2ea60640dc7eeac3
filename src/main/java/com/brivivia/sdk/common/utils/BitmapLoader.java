/*
 * Decodes a local image file into a full-size Bitmap with BitmapFactory, without scaling or
 * sampling options.
 */
package com.brivivia.sdk.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 从本地文件读取图片
 */
public class BitmapLoader {

    /**
     * @return 解码后的图片；文件不存在或无法解码时为 null
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
