/*
 * Static file helpers on java.io paths. Create calls count an existing file or directory as
 * success. Writes overwrite existing content. Reads return null on failure. Deletes recurse into
 * directories. Listing is sorted newest first. isSDCardAvailable reads FwManager's context.
 */
package com.brivivia.framework.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.brivivia.framework.FwManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 文件读写工具
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 文件或目录是否存在
     */
    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 是否为已存在的文件（目录不算）
     */
    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * SD卡已挂载且本应用有写权限
     */
    public static boolean isSDCardAvailable() {
        Context context = FwManager.getContext();
        // Requires both a mounted card and a granted write permission; a missing context gives
        // false.
        return SDCardUtil.hasSDCard() && context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 创建文件或目录（连同上级目录）
     *
     * @param type 1 为文件，其他为目录
     */
    public static boolean createFile(String path, int type) throws IOException {
        File file = new File(path);
        if (type != 1) {
            // mkdirs returns false when the directory already exists, so isDirectory turns that
            // case into success.
            return file.mkdirs() || file.isDirectory();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // createNewFile returns false for an existing file; isFile makes that success too.
        return file.createNewFile() || file.isFile();
    }

    /**
     * 创建 path 所在的目录；以分隔符结尾的 path 本身即为目录
     */
    public static boolean createFolder(String path) {
        // For example, ".../a/b/c.txt" creates ".../a/b", while ".../a/b/" creates itself; a path
        // with no parent gives null and counts as success.
        File folder = path.endsWith(File.separator) ? new File(path) : new File(path).getParentFile();
        return folder == null || folder.mkdirs() || folder.isDirectory();
    }

    /**
     * 把输入流写入文件（覆盖），写完关闭输入流
     */
    public static void writeFile(String path, InputStream in) throws IOException {
        // The parent folder is created first; FileOutputStream then truncates any existing file.
        createFolder(path);
        OutputStream out = new FileOutputStream(path);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed even when copying throws, including the caller's input
            // stream.
            out.close();
            in.close();
        }
    }

    /**
     * 用 data 覆盖文件内容
     */
    public static void rewriteData(String path, byte[] data) throws IOException {
        // Does not create parent folders, so the folder must already exist.
        OutputStream out = new FileOutputStream(path, false);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    /**
     * 读出整个文件，文件不存在或读取失败时为 null
     */
    public static byte[] getFileData(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                // Sized from file.length(); the loop keeps reading until the buffer is full or the
                // stream ends.
                byte[] data = new byte[(int) file.length()];
                int offset = 0;
                while (offset < data.length) {
                    int len = in.read(data, offset, data.length - offset);
                    if (len < 0) {
                        break;
                    }
                    offset += len;
                }
                // If the file shrank, for example 100 bytes expected and 60 read, only the 60
                // bytes are returned.
                return offset == data.length ? data : Arrays.copyOf(data, offset);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除文件；目录连同其中内容一起删除
     */
    public static boolean deleteFile(String path) {
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        // listFiles gives null for a plain file, so files are deleted directly. Child failures are
        // ignored, but a non-empty directory then fails its own delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * 目录下的文件（不含子目录），按修改时间从新到旧排序
     */
    public static List<File> getFileSort(String dir) {
        List<File> files = new ArrayList<>();
        File[] children = new File(dir).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    files.add(child);
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Arguments are reversed, so the most recently modified file comes first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }

    /**
     * 下载地址中的文件名（最后一个 '/' 之后，不含查询参数）
     */
    public static String getFileName(String url) {
        // A path ending in /x/app.apk, with or without a query, gives app.apk; a URL with no path
        // segment gives "".
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }
}
