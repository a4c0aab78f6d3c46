/*
 * Helpers shared by the Robolectric tests. One polls until an asynchronous result arrives, and the
 * other resets FileProvider before a test that shares files.
 */
package com.zalneTor.logoMakerEsport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

final class AppTestSupport {
    /** Runs the main looper until what Glide, Volley or a layout pass delivers is there. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 20 ms, about 4 s in all. Each round moves the looper's fake clock
        // and also sleeps in real time, because work on real background threads does not finish
        // through idleFor.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * FileProvider keeps its paths in a static cache, which would hold an earlier test's files
     * folder: this test's provider reads them again.
     */
    static void freshFileProvider() throws ReflectiveOperationException {
        // sCache is a private static field, so it is reached by reflection. Clearing the map drops
        // every cached entry.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Then registers and attaches a new FileProvider for the current application.
        Robolectric.setupContentProvider(FileProvider.class);
    }
}
