/*
 * Keeps a map from package name to account file name in a properties file beside the shared user
 * directory on external storage. Each call reloads the file, so entries written by other games are
 * seen. saveUserFileName reads the file, updates one key and rewrites the whole file. Both public
 * methods hold the instance lock, so calls within one process do not interleave.
 */
package com.brivivia.sdk.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * sd卡上按游戏包名记录各游戏最后登录的账号文件名，供同一设备上的游戏共用
 */
public class PackageUserStore {
    private static final PackageUserStore instance = new PackageUserStore();

    public static PackageUserStore getInstance() {
        return instance;
    }

    private File getStoreFile() {
        // Placed in the parent of PathConfig.sdcardUserDir, not inside it.
        return new File(new File(PathConfig.sdcardUserDir).getParentFile(), "package_user.properties");
    }

    private Properties load() {
        Properties properties = new Properties();
        File file = getStoreFile();
        // A missing or unreadable file gives an empty map, so lookups return null instead of
        // failing.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return properties;
    }

    public synchronized void saveUserFileName(String packageName, String fileName) {
        Properties properties = load();
        properties.setProperty(packageName, fileName);
        File file = getStoreFile();
        // Creates the parent directory on the first save; write errors are only printed.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 未记录时为 null
     */
    public synchronized String getUserFileName(String packageName) {
        return load().getProperty(packageName);
    }
}
