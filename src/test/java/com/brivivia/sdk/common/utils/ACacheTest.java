/*
 * Tests the file-backed ACache. Strings read back as stored, newlines included, and are gone after
 * removal. A size-limited instance counts stored values once and evicts the oldest when a write
 * goes over.
 */
package com.brivivia.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {
    @Test
    public void putReadsBackAndRemoveForgets() {
        Context context = RuntimeEnvironment.getApplication();
        // Checks that the test app's resources resolve before the cache is used.
        assertEquals("BTGo", context.getString(context.getResources()
                .getIdentifier("app_name", "string", context.getPackageName())));
        ACache cache = ACache.get(new File(context.getCacheDir(), "acache"));
        cache.put2("token", "abc");
        assertEquals("abc", cache.getAsString("token"));
        // Inner and trailing newlines survive the round trip.
        cache.put2("token", "abc\ndef\n");
        assertEquals("abc\ndef\n", cache.getAsString("token"));
        cache.remove("token");
        assertNull(cache.getAsString("token"));
    }

    /**
     * A size-limited cache counts each stored key once: a key read before it was stored, a key
     * written twice and a removed key take no room, and a write past the limit evicts the oldest.
     */
    @Test
    public void theSizeLimitCountsWhatIsStoredAndEvictsTheOldest() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "limited");
        // A limit of 10 that the values' lengths fill; the other limit is set to Integer.MAX_VALUE
        // so only size decides.
        final ACache cache = ACache.getInstance(dir, 10, Integer.MAX_VALUE);
        Thread.sleep(300); // the new cache's scan of its empty folder
        final List<String> read = new ArrayList<>();
        // All cache calls run on one thread in a fixed order. The 5 ms sleeps space the writes
        // apart in time so which entry is oldest is clear.
        Thread writes = new Thread(() -> {
            try {
                // A miss must not be counted: null.
                read.add(cache.getAsString("never"));
                Thread.sleep(5);
                cache.put2("a", "123456");
                Thread.sleep(5);
                // The rewrite replaces "a"; 6 is counted, not 12.
                cache.put2("a", "123456");
                Thread.sleep(5);
                // 6 + 4 = 10 fits the limit, so both read back.
                cache.put2("b", "1234");
                read.add(cache.getAsString("a"));
                read.add(cache.getAsString("b"));
                Thread.sleep(5);
                // Removal frees b's 4, leaving 6.
                cache.remove("b");
                Thread.sleep(5);
                // 6 + 5 = 11 is over 10, so the oldest, "a", is evicted and reads null.
                cache.put2("c", "12345");
                read.add(cache.getAsString("a"));
                Thread.sleep(5);
                // c and d make 5 + 5 = 10, so both stay.
                cache.put2("d", "12345");
                read.add(cache.getAsString("c"));
                read.add(cache.getAsString("d"));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        writes.start();
        // A bounded wait, so a hang fails the test instead of blocking it.
        writes.join(5000);
        assertFalse("the writes never ended", writes.isAlive());
        assertEquals("[null, 123456, 1234, null, 12345, 12345]", read.toString());
    }
}
