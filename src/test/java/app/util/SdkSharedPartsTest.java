/*
 * Tests three SDK utilities on their own, without starting the SDK. The first is an ExpiringMap
 * from BrimevioStorage that drops entries past their keep time and persists to preferences. The
 * second is BrimevioConfig values written through a ConfigStore, with a change applied by
 * ChangeApplier. The third is DebounceRegistry collapsing a burst of calls. Storage and config
 * writes reach SharedPreferences in the background, so the tests poll with a local waitFor before
 * reading the files.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import app.config.BrimevioConfig;
import app.config.ChangeApplier;
import app.config.ConfigStore;
import app.config.JsonMapper;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK's shared parts that its jobs rest on: the storage's expiring maps, the config, the debounce registry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkSharedPartsTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Checks up to 60 times at 100 ms intervals, about 6 s, then makes one final check. False
     * means the wait timed out.
     */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) Thread.sleep(100);
        return done.getAsBoolean();
    }

    ExpiringMap<String> errorStats(BrimevioStorage storage) {
        JsonMapper mapper = storage.getJsonMapper();
        // Keeps entries for 3 s under the preference key notif_error_stats, with String values
        // mapped through the storage's JsonMapper.
        return storage.getExpiringMap("notif_error_stats", String.class, mapper.adapter(String.class), new TimeSpan(3, TimeUnit.SECONDS));
    }

    @Test
    public void expiringMapDropsAnEntryAfterItsKeepTimeAndKeepsAFreshOne() throws Exception {
        ExpiringMap<String> stats = errorStats(new BrimevioStorage(context, new JsonMapper()));
        stats.put("old", "1 attempt");
        // 3100 ms is past the 3 s keep time, so old has expired by the time fresh is put.
        Thread.sleep(3100);
        stats.put("fresh", "2 attempts");
        assertNull(stats.get("old"));
        assertEquals("2 attempts", stats.get("fresh"));
        // Kept in the storage's preferences, without the dropped entry.
        SharedPreferences prefs = context.getSharedPreferences("brimevio_storage", Context.MODE_PRIVATE);
        // The preference string is written in the background, so the test first waits for fresh to
        // appear and only then checks that old was left out.
        assertTrue(waitFor(() -> prefs.getString("notif_error_stats", "").contains("fresh")));
        assertFalse(prefs.getString("notif_error_stats", "").contains("old"));
    }

    @Test
    public void configChangesAppliedByChangeApplierAreReadBack() throws Exception {
        ConfigStore store = new ConfigStore(context.getSharedPreferences("brimevio_config", Context.MODE_PRIVATE));
        BrimevioConfig config = new BrimevioConfig(store, new JsonMapper());
        config.put("sentry_enabled", false);
        config.put("session_fragment_flow_depth_limit", 4L);
        // The list value goes through the put overload that takes a class argument.
        config.put("session_fragment_flow_exception_list", List.class, Arrays.asList("Main_c_"));
        assertTrue(waitFor(() -> !config.get("sentry_enabled", true)));
        assertEquals(4, config.get("session_fragment_flow_depth_limit", 2));
        assertEquals(Arrays.asList("Main_c_"), config.get("session_fragment_flow_exception_list", Collections.<String>emptyList()));
        // A change of kind 1 removes the key, so its default is read again. It is added once the
        // background write of the changes above has emptied the list.
        assertTrue(waitFor(() -> store.getChanges().isEmpty()));
        store.getChanges().add(new ConfigStore.ConfigChange(1, "sentry_enabled", null));
        // invoke runs the queued change on the calling thread, so the lines after it read the
        // result at once without polling.
        new ChangeApplier(store).invoke(null);
        assertTrue(config.get("sentry_enabled", true));
        assertTrue(store.getChanges().isEmpty());
    }

    @Test
    public void debounceRegistryRunsAnActionOnceForABurst() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        TimeSpan delay = new TimeSpan(200, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 5; i++) {
            // Five calls 20 ms apart each fall inside the 200 ms delay of the call before, so the
            // burst should yield a single run.
            DebounceRegistry.INSTANCE.debounceAction("burst", delay, () -> { runs.incrementAndGet(); return Unit.INSTANCE; });
            Thread.sleep(20);
        }
        assertTrue(waitFor(() -> runs.get() > 0));
        // Another 400 ms, twice the delay, gives any extra run time to show up before the count is
        // checked.
        Thread.sleep(400);
        assertEquals(1, runs.get());
        // Once it has run, the key is free, and the next call runs the action again.
        DebounceRegistry.INSTANCE.debounceAction("burst", delay, () -> { runs.incrementAndGet(); return Unit.INSTANCE; });
        assertTrue(waitFor(() -> runs.get() == 2));
    }
}
