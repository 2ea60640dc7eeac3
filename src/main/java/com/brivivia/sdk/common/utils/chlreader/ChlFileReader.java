/*
 * Reads a table of integer keys to byte values from a file's signing block, as located and parsed
 * by ChlMapper. readChannelMap opens the file read-only and returns the table, or null on any read
 * or parse failure. readBuffer looks up one key and copies its bytes, and readString decodes them
 * as UTF-8. Every method returns null when the file cannot be read or the key is absent.
 */
package com.brivivia.sdk.common.utils.chlreader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * 读取已打包文件中的渠道信息
 */
public final class ChlFileReader {

    /**
     * 从已打好的渠道文件读取渠道信息
     */
    public static byte[] readBuffer(File f, int key) {
        // The whole table is re-read from disk on every call.
        Map<Integer, ByteBuffer> map = readChannelMap(f);

        if (map == null) {
            return null;
        }

        ByteBuffer buffer = map.get(key);
        if (buffer == null) {
            return null;
        }

        return copyBytes(buffer);

    }

    public static String readString(File f, int key) {
        byte[] buffer = readBuffer(f, key);
        if (buffer == null) {
            return null;
        }
        try {
            return new String(buffer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * duplicate original buffer content.
     *
     * @param dup original buffer.
     * @return copied buffer.
     */
    public static byte[] copyBytes(final ByteBuffer dup) {
        // Copies only the bytes from position to limit, shifted by arrayOffset, and leaves the
        // buffer's position untouched. For example, offset 8, position 2 and limit 6 copy indices
        // 10 to 13. The buffer must be backed by an array.
        return Arrays.copyOfRange(dup.array(), dup.arrayOffset() + dup.position(), dup
                .arrayOffset() + dup.limit());
    }

    /**
     * 读取渠道表
     *
     * @return key为渠道ID码，value为ByteBuffer类型的渠道编号
     */
    public static Map<Integer, ByteBuffer> readChannelMap(File f) {
        RandomAccessFile raf = null;

        FileChannel fc = null;
        try {
            raf = new RandomAccessFile(f, "r");

            fc = raf.getChannel();

            // Only the first value of the pair returned by findSigningBlock is used.
            ByteBuffer block = ChlMapper.findSigningBlock(fc).getFirst();
            return ChlMapper.parseIdValues(block);

        } catch (ChlReaderException e) {
            // 读取失败时返回null
        } catch (IOException e) {
            // 读取失败时返回null
        } finally {
            // Both the channel and the file are closed whether parsing succeeded or failed.
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return null;
    }
}
