/*
 * Queries storage state: whether external storage is mounted, and the total byte capacity of the
 * internal data partition.
 */
package com.brivivia.framework.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储信息
 */
public final class SDCardUtil {

    private SDCardUtil() {
    }

    /**
     * 外部存储（SD卡）是否已挂载
     */
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 内部存储总大小（字节）
     */
    public static long getTotalInternalMemorySize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Block count times block size, in long arithmetic so large partitions do not overflow;
        // e.g. 2,000,000 blocks of 4096 bytes gives 8,192,000,000.
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }
}
