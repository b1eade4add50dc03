/*
 * Exercises the user calls an embedding app makes, each test against its own local upstream
 * server. The calls store values in the SDK's storage preferences and tag map, and valid ones are
 * sent as user-info messages, which the server records in parcels that userInfoSent scans.
 */
package app.core;

import static app.messaging.upstream.UpstreamQueueTest.startSdk;
import static app.messaging.upstream.UpstreamQueueTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import app.config.ServiceLocator;
import app.core2.AppComponent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import sdkserver.UpstreamServer;

/** The SDK's public user calls, as an app that embeds it makes them (README), with the SDK started from its manifest entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublicCallsTest {
    UpstreamServer sdkServer = new UpstreamServer();
    SharedPreferences storage;
    Map<String, String> tags;

    @Before
    public void setUp() throws Exception {
        sdkServer.start(0);
        System.setProperty("brimevio.api", sdkServer.url());
        startSdk();
        storage = RuntimeEnvironment.getApplication().getSharedPreferences("brimevio_storage", Context.MODE_PRIVATE);
        // The tag map is fetched once after start-up, and the tests read it again later to see the
        // calls' effect.
        tags = ServiceLocator.Companion.get(AppComponent.class).getTaskScheduler().getTags();
    }

    @After
    public void tearDown() {
        sdkServer.stop();
    }

    /** The data of each user-info message (type 12) that reached the SDK server. */
    @SuppressWarnings("unchecked")
    List<Object> userInfoSent() {
        List<Object> sent = new ArrayList<>();
        for (Map<String, Object> parcel : sdkServer.parcels()) {
            for (Map<String, Object> message : (List<Map<String, Object>>) parcel.get("messages")) {
                // The type is matched as the Double 12.0, since equals across boxed types never
                // matches an Integer.
                if (message.get("type").equals(12.0)) sent.add(message.get("data"));
            }
        }
        return sent;
    }

    @Test
    public void aUserEmailAndATagAreStoredAndSentToTheServer() throws Exception {
        // The surrounding spaces are trimmed, and the tag splits at its colon into key plan and
        // value gold, as both the sent data and the storage show.
        new SetUserEmail().invoke(" user@example.com ");
        new SetTag().invoke("plan:gold");
        assertTrue(waitFor(() -> userInfoSent().containsAll(List.of(
                Map.of("user_email", "user@example.com"), Map.of("tags", Map.of("plan", "gold")))), 10));
        assertEquals("user@example.com", storage.getString("user_email", null));
        assertEquals("gold", tags.get("plan"));
    }

    @Test
    public void invalidValuesAreRefused() throws Exception {
        new SetUserEmail().invoke("user@example");
        new SetUserPhoneNumber().invoke("555-0100");
        new SetTag().invoke("a:b:c");
        new SetTag().invoke("my plan:gold");
        // The custom id is the one valid value; once it is stored, plus half a second, the refused
        // calls have had time to appear if they were kept.
        new SetCustomId().invoke("customer-42");
        assertTrue(waitFor(() -> storage.contains("user_custom_id"), 5));
        Thread.sleep(500);
        assertFalse(storage.contains("user_email"));
        assertFalse(storage.contains("user_phone_number"));
        assertTrue(tags.isEmpty());
    }

    @Test
    public void aUserHasNoMoreThanTenTags() throws Exception {
        for (int i = 0; i < 10; i++) new SetTag().invoke("tag" + i + ":" + i);
        assertTrue(waitFor(() -> tags.size() == 10, 5));
        // An eleventh tag is dropped rather than replacing one, so the count stays at ten and its
        // key is absent.
        new SetTag().invoke("tag10:10");
        Thread.sleep(500);
        assertEquals(10, tags.size());
        assertFalse(tags.containsKey("tag10"));
    }
}
