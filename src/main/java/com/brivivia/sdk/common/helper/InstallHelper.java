/*
 * Queues APK and XAPK files for installation and runs each install step on one background
 * HandlerThread. init must run first, because it creates the package manager reference, the
 * bookkeeping tables and the thread that the other methods use. install sends .xapk files through
 * extractXapk, which unpacks them on a separate thread, and sends other files straight to
 * enqueueInstall. enqueueInstall reads the package name from the archive, rejects a package that
 * is already pending and posts a message. The handler thread then hands the file to
 * PackageUtil.installNormal, clears the pending mark, records the path and notifies the listener.
 */
package com.brivivia.sdk.common.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.framework.utils.FileUtil;
import com.brivivia.framework.utils.PackageUtil;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.utils.PathConfig;
import com.brivivia.sdk.common.utils.ResourceIds;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class InstallHelper {

    private static PackageManager packageManager;
    /**
     * Maps each package name to the APK path last handed to the installer; onInstalled fills it.
     */
    private static  Hashtable<String, String> installedPaths;
    /**
     * Maps each package name to the .xapk file it came from; extractXapk fills it.
     */
    private static  Hashtable<String, String> packagePaths;
    private static Context appContext;
    /**
     * Package names that are queued but not yet handed to the installer, used to reject
     * duplicates.
     */
    private static HashSet<String> pendingPackages;
    private static InstallHelper instance;
    private static HandlerThread installThread;
    private static InstallHandler installHandler;
    private final int MSG_INSTALL = 32;

    /**
     * Optional. If set, it is called on the install thread after each file is handed to the
     * installer.
     */
    public InstallListener listener;

    /**
     * Lazily creates the shared instance; init still has to be called on it before use.
     */
    public static InstallHelper getInstance() {
        if (instance == null) {
            instance = new InstallHelper();
        }
        return instance;
    }

    public boolean isPending(String packageName) {
        // Throws if init has not run yet, since the set is created there.
        return pendingPackages.contains(packageName);
    }

    public static PackageManager getPackageManager() {
        return packageManager;
    }


    public static Hashtable getPackagePaths() {
        return packagePaths;
    }


    public void enqueueInstall(String path) {
        // Empty paths and missing files are ignored silently here, whereas install shows a toast
        // for them.
        if (!TextUtils.isEmpty(path) && FileUtil.isFileExist(path)) {
            // Flags 0 reads only the basic package fields. A null result means the file did not
            // parse as an APK, and a toast reports it.
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);
            if (packageInfo == null) {
                ToastUtil.show(ResourceIds.StringIds.apkParseFailed);
                return;
            }
            final String packageName = packageInfo.packageName;
            final int versionCode = packageInfo.versionCode;
            // A second request for a package that is still queued is refused with a toast,
            // whichever file it comes from.
            if (isPending(packageName)) {
                ToastUtil.show(ResourceIds.StringIds.apkInstalling);
                return;
            }
            pendingPackages.add(packageName);
            Message msg = installHandler.obtainMessage();
            msg.what = MSG_INSTALL;
            // The path, package name and version code travel to the install thread in the message
            // bundle.
            Bundle bundle = new Bundle();
            bundle.putString("filePath", path);
            bundle.putString("packageName", packageName);
            bundle.putInt("versionCode", versionCode);
            msg.setData(bundle);
            installHandler.sendMessage(msg);
        }
    }

    public void init(Context context) {
        appContext = context;
        packageManager = appContext.getPackageManager();
        pendingPackages = new HashSet<>();
        installedPaths = new Hashtable<>();
        packagePaths = new Hashtable<>();
        // A single dedicated looper thread handles the install messages one at a time, in the
        // order they were sent.
        installThread = new HandlerThread("InstallHelper " + getClass().getSimpleName());
        installThread.start();
        installHandler = new InstallHandler(installThread.getLooper());
    }

    public void extractXapk(String xapkPath) {
        ToastUtil.show("正在复制数据文件，请稍候...");
        // Unzipping runs on its own thread, off the caller's thread, while the install itself is
        // still queued through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (ZipFile xapkFile = new ZipFile(xapkPath)) {
                    String apkFilePath = "";
                    Enumeration<? extends ZipEntry> zipEntries = xapkFile.entries();
                    while (zipEntries.hasMoreElements()) {
                        ZipEntry zipEntry = zipEntries.nextElement();
                        // Files under the Android prefix are copied below storageRoot with their
                        // path inside the archive, and other .apk entries go into apkDir. If the
                        // archive holds several APKs, the last one written is the one installed.
                        if (zipEntry.getName().startsWith("Android") && !zipEntry.isDirectory()) {
                            String targetPath = PathConfig.storageRoot + "/" + zipEntry.getName();
                            // The canonical-path check skips entries whose names, such as ones
                            // containing ../, would land outside the target folder.
                            if (!isInsideDir(String.valueOf(PathConfig.storageRoot), targetPath)) {
                                continue;
                            }
                            FileUtil.createFolder(targetPath);
                            FileUtil.writeFile(targetPath, xapkFile.getInputStream(zipEntry));
                        } else if (zipEntry.getName().endsWith(".apk")) {
                            String targetPath = PathConfig.apkDir + zipEntry.getName();
                            if (!isInsideDir(String.valueOf(PathConfig.apkDir), targetPath)) {
                                continue;
                            }
                            apkFilePath = targetPath;
                            FileUtil.writeFile(apkFilePath, xapkFile.getInputStream(zipEntry));
                        }
                    }
                    // Any exception, including an extracted APK that does not parse here, is only
                    // printed, and nothing is queued.
                    String packageName = InstallHelper.getPackageManager().getPackageArchiveInfo(apkFilePath, 0).packageName;
                    // Records which .xapk the package came from before queuing the extracted APK.
                    InstallHelper.getPackagePaths().put(packageName,xapkPath);
                    enqueueInstall(apkFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }


    private static boolean isInsideDir(String baseDir, String targetPath) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(targetPath).getCanonicalPath();
        // Appending the separator stops a sibling such as /data/apk2 from passing for base
        // /data/apk. The base folder itself also counts as inside.
        return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    public void install(String path) {
        if (TextUtils.isEmpty(path) || !FileUtil.isFileExist(path)) {
            ToastUtil.show(ResourceIds.StringIds.fileNotExist);
            return;
        }
        // The suffix check is case-sensitive, so only a lower-case .xapk takes the extraction
        // route.
        if (path.endsWith(".xapk")) {
            extractXapk(path);
        }else {
            enqueueInstall(path);
        }
    }

    private void onInstalled(final String path,final String packageName,final int versionCode) {
        // The same steps run whether or not the package is the host app's own: start the
        // installer, clear the pending mark so the package can be queued again, record the path
        // and notify the listener.
        if (!SdkContext.getContext().getPackageName().equals(packageName)) {
            PackageUtil.installNormal(appContext, path);
            pendingPackages.remove(packageName);
            installedPaths.put(packageName, path);
            if (listener != null) {
                listener.onInstalled(path, packageName, versionCode);
            }
        } else {
            PackageUtil.installNormal(appContext, path);
            pendingPackages.remove(packageName);
            installedPaths.put(packageName, path);
            if (listener != null) {
                listener.onInstalled(path, packageName, versionCode);
            }
        }
    }

    public interface InstallListener {
        void onInstalled(String path, String packageName, int versionCode);
    }

    private final class InstallHandler extends Handler {
        public InstallHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_INSTALL) {
                Bundle data = msg.getData();
                String filePath = data.getString("filePath");
                String packageName = data.getString("packageName");
                int versionCode = data.getInt("versionCode");
                // A missing package name becomes an empty string before the install step runs.
                if (packageName == null) {
                    packageName = "";
                }
                onInstalled(filePath, packageName, versionCode);
            }
        }
    }
}
