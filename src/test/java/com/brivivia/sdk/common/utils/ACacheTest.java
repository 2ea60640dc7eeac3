package com.brivivia.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {
    @Test
    public void putReadsBackAndRemoveForgets() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("BTGo", context.getString(context.getResources()
                .getIdentifier("app_name", "string", context.getPackageName())));
        ACache cache = ACache.get(new File(context.getCacheDir(), "acache"));
        cache.put2("token", "abc");
        assertEquals("abc", cache.getAsString("token"));
        cache.remove("token");
        assertNull(cache.getAsString("token"));
    }
}
