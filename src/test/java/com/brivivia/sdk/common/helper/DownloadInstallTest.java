package com.brivivia.sdk.common.helper;

import static com.brivivia.sdk.TestSupport.settle;
import static com.brivivia.sdk.TestSupport.startSdk;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brivivia.sdk.common.utils.PathConfig;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.data.remote.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import sdkserver.SdkServer;

/** Downloads and installs (J35): a file the server stand-in serves is downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadInstallTest {

    /** A real apk: the one the build made of this app's resources and manifest. */
    private static byte[] apk() throws Exception {
        // The build writes this file for Robolectric. Its android_resource_apk entry is the path
        // of the apk packaged from this app's resources and manifest.
        Properties config = new Properties();
        try (InputStream in = DownloadInstallTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk")));
    }

    /** Serves the bytes at /files/name and downloads them as the SDK does, then waits for the installer. */
    private static Intent downloadAndInstall(String name, byte[] bytes) throws Exception {
        SdkServer.files.put("/files/" + name, bytes);
        SdkUtils.download(ApiConfig.getBaseUrl().replace("/?", "/files/" + name));
        Application app = RuntimeEnvironment.getApplication();
        Intent installer = null;
        // Polls at most 100 × 50 ms = 5 s. The result is null if no installer was started in that
        // time.
        for (int i = 0; i < 100 && installer == null; i++) {
            settle(50);
            installer = shadowOf(app).getNextStartedActivity();
        }
        return installer;
    }

    /** One test: the installer's file provider keeps its roots for the process, and each test has other storage. */
    @Test
    public void downloadedApkAndXapkGoToTheSystemInstaller() throws Exception {
        startSdk();
        byte[] apk = apk();
        Intent installer = downloadAndInstall("plugin.apk", apk);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer gets a content Uri under the app's file provider, not a file path.
        assertEquals("com.evvodex.mhxjjksc.btgo.fileprovider", installer.getData().getAuthority());
        assertTrue(installer.getData().getPath().endsWith("/plugin.apk"));
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(PathConfig.downloadDir, "plugin.apk")));

        // an xapk: its apk is unpacked and installed, its data files go under the storage root
        ByteArrayOutputStream xapk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(xapk)) {
            // The data file is listed before the apk. Its path inside the zip is kept as the path
            // under storageRoot.
            zip.putNextEntry(new ZipEntry("Android/obb/com.example.game/main.1.obb"));
            zip.write("obb data".getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("game.apk"));
            zip.write(apk);
        }
        installer = downloadAndInstall("game.xapk", xapk.toByteArray());
        // The unpacked apk goes to apkDir, and that copy is what the installer gets.
        assertTrue(installer.getData().getPath().endsWith("/apk/game.apk"));
        assertTrue(new File(PathConfig.apkDir, "game.apk").isFile());
        assertEquals("obb data", new String(Files.readAllBytes(
                Paths.get(PathConfig.storageRoot, "Android/obb/com.example.game/main.1.obb")), "UTF-8"));
    }

    @Test
    public void failedDownloadAndMissingFileOnlyTellTheUser() throws Exception {
        startSdk();
        SdkUtils.download(ApiConfig.getBaseUrl().replace("/?", "/files/missing.apk"));
        settle(500);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // none.apk was never downloaded, so install finds no file.
        InstallHelper.getInstance().install(PathConfig.downloadDir + "none.apk");
        settle(50);
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        // Neither failure starts any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
