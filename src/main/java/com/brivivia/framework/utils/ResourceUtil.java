/*
 * Loads a whole assets file into a String by copying its stream into memory in 4 KB chunks and
 * decoding the bytes as UTF-8.
 */
package com.brivivia.framework.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 资源读取
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /**
     * 以 UTF-8 读出 assets 中的文件，不存在或读取失败时为空串
     */
    public static String getFileFromAssets(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                // read returns -1 only at end of stream, and each pass writes just the len bytes
                // read, so a short final read adds no stale buffer bytes.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return out.toString("UTF-8");
            } finally {
                // Closes the asset stream whether the copy succeeded or threw.
                in.close();
            }
        } catch (IOException e) {
            // A missing file and a read error both end here, so callers cannot tell them apart
            // from an empty file.
            return "";
        }
    }
}
