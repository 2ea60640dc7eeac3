package com.brivivia.sdk.common.core;

import static com.brivivia.sdk.TestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.evvodex.mhxjjksc.btgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import dalvik.system.PathClassLoader;

/**
 * Library calls (J36): PluginLoader as far as it runs off a device, and the R table. ACache has
 * ACacheTest.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    /**
     * A platform class loader gets a secondary path appended and finds what it holds. Off a device
     * only a directory path works: dex and zip entries need the runtime's native dex loader.
     */
    @Test
    public void secondaryPathIsAppendedToTheClassLoader() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File plugin = new File(context.getCacheDir(), "plugin");
        plugin.mkdirs();
        Files.write(new File(plugin, "plugin.cfg").toPath(), "adtype=gdt".getBytes(StandardCharsets.UTF_8));
        // An empty path and a null parent leave the loader with nothing to find. The null below
        // then proves the later hit comes only from the appended path.
        ClassLoader loader = new PathClassLoader("", null);
        assertNull(loader.getResource("plugin.cfg"));

        // Only the plugin directory entry matters here. The URL checked next must point at the
        // file inside it.
        PluginLoader.installSecondaryDexes(loader, context.getCodeCacheDir(), List.of(plugin));
        assertEquals(new File(plugin, "plugin.cfg").toURI().toURL(), loader.getResource("plugin.cfg"));
    }

    @Test
    public void rResolvesIdsAfterApplicationInit() throws Exception {
        startSdk();
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("BTGo", context.getString(R.string.app_name));
        // The id in R must equal the one Resources find by name. An id table that was never filled
        // in fails here.
        assertEquals(context.getResources().getIdentifier("tv_title", "id", context.getPackageName()), R.id.tv_title);
        // Zero is never a valid resource id.
        assertNotEquals(0, R.xml.ppx_file_paths);
    }
}
