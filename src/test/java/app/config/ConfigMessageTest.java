/*
 * Checks that a config message, handed straight to the serializer registry, rewrites the stored
 * SDK settings. It sets new values, removes a key sent as null and stores the Sentry settings in
 * their own form, such as the six-hour report interval as 6 × 3,600,000 = 21,600,000 milliseconds.
 */
package app.config;

import static app.messaging.upstream.UpstreamQueueTest.startSdk;
import static app.messaging.upstream.UpstreamQueueTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import app.core2.AppComponent;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A config message from the server changes the SDK's settings, its Sentry settings among them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigMessageTest {
    @Test
    public void aConfigMessageChangesTheSettingsAndTheSentrySettings() throws Exception {
        startSdk();
        AppComponent component = ServiceLocator.Companion.get(AppComponent.class);
        BrimevioConfig config = component.getApiConfig();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("brimevio_config", Context.MODE_PRIVATE);
        // A setting is stored and awaited first so the null in the message has something to
        // remove.
        config.put("old_setting", "on");
        waitFor(() -> prefs.contains("old_setting"), 5);
        // A config message (type 60) as the server sends it.
        component.getSerializerRegistry().dispatch("{\"max_pending_upstream_messages_for_type_40\": 2, \"session_fragment_flow_enabled\": false,"
                + " \"session_fragment_flow_exception_list\": [\"Home_frame_\"], \"old_setting\": null, \"sentry_enabled\": true,"
                + " \"sentry_dsn\": \"https://key@sentry.example/1\", \"sentry_level\": \"WARN\", \"sentry_report_interval\": 6}", 60);
        // The wait's result is not asserted; the assertFalse below does that check.
        waitFor(() -> !prefs.contains("old_setting"), 5);
        assertFalse(prefs.contains("old_setting"));
        // Each default differs from the expected value, so a key the message failed to set makes
        // the assertion fail.
        assertEquals(2, config.get("max_pending_upstream_messages_for_type_40", -1));
        assertFalse(config.get("session_fragment_flow_enabled", true));
        assertEquals(List.of("Home_frame_"), config.get("session_fragment_flow_exception_list", List.of()));
        // The enabled flag is stored as bare text, while the level below keeps its JSON quotes.
        assertEquals("true", prefs.getString("sentry_enabled", null));
        assertEquals("https://key@sentry.example/1", prefs.getString("sentry_dsn", null));
        assertEquals("\"WARN\"", prefs.getString("sentry_level", null));
        // The interval comes in hours and is kept in milliseconds.
        assertEquals("21600000", prefs.getString("sentry_report_interval", null));
    }
}
