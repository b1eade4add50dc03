/*
 * Tests how the SDK handles a push. Each test starts a local UpstreamServer, points brimevio.api
 * at it, starts the SDK, and then hands MyFirebaseMessagingService a RemoteMessage carrying the
 * SDK's JSON under the brimevio data key. Results are read from the shadow notification manager
 * and from status reports, which are messages of type 1 in the parcels the server received. The
 * tests cover a posted notification with a button, timed release of a notification sound, a
 * button's dialog action run through NotificationActionService, and an image step that fails until
 * its attempt limit.
 */
package app.notification;

import static app.messaging.upstream.UpstreamQueueTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.config.ServiceLocator;
import app.core2.AppComponent;
import app.messaging.upstream.UpstreamQueueTest;
import co.brimevio.plus.notification.NotificationActionService;
import co.brimevio.plus.notification.ui.PopupDialogActivity;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;
import project.controller.R;
import project.controller.helpers.MyFirebaseMessagingService;
import sdkserver.UpstreamServer;

/** A push reaches the manifest's messaging service; the SDK posts its notification, runs its actions and reports its status to the SDK server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushNotificationTest {
    UpstreamServer sdkServer = new UpstreamServer();
    Application app = RuntimeEnvironment.getApplication();
    ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        sdkServer.start(0);
        System.setProperty("brimevio.api", sdkServer.url());
        UpstreamQueueTest.startSdk();
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
    }

    @After
    public void tearDown() {
        sdkServer.stop();
    }

    /** A push with the SDK's payload, handed over as the host delivers it. */
    static void push(String id, String payload) {
        // Only the message id and the brimevio data entry are filled in. The service instance
        // comes from buildService().get() without create(), and onMessageReceived is called on it
        // directly.
        RemoteMessage message = new RemoteMessage.Builder("sdk@fcm.googleapis.com").setMessageId(id).addData("brimevio", payload).build();
        Robolectric.buildService(MyFirebaseMessagingService.class).get().onMessageReceived(message);
    }

    /** The status report of notification [id] that reached the SDK server's stand-in, or null. */
    @SuppressWarnings("unchecked")
    Map<String, Object> report(String id) {
        // Searches every parcel received so far, so a report from any earlier upload is found. The
        // type is compared with 1.0 because numbers come back parsed as doubles.
        for (Map<String, Object> parcel : sdkServer.parcels()) {
            for (Map<String, Object> message : (List<Map<String, Object>>) parcel.get("messages")) {
                Map<String, Object> data = (Map<String, Object>) message.get("data");
                if (message.get("type").equals(1.0) && id.equals(data.get("notification_id"))) return data;
            }
        }
        return null;
    }

    @Test
    public void aPushIsPostedAsANotificationAndReportedPublished() throws Exception {
        // The payload has type 1 and a data object with a message id, title, content and one
        // button whose action is of type url. The button's text becomes the notification's first
        // action title.
        push("p1", "{\"type\":1,\"data\":{\"message_id\":\"n1\",\"title\":\"New album\",\"content\":\"Listen now\","
                + "\"buttons\":[{\"text\":\"Open\",\"action\":{\"type\":\"url\",\"url\":\"https://melririx.example/album/1\"}}]}}");
        assertTrue(waitFor(() -> notifications.size() == 1, 5));
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("New album", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Listen now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Open", notification.actions[0].title.toString());
        assertTrue(waitFor(() -> report("n1") != null, 10));
        // Status codes arrive as doubles, so the expected code is cast to double before comparing.
        assertEquals((double) NotificationStatus.PUBLISHED.getStatusCode(), report("n1").get("status"));
    }

    @Test
    public void aNotificationSoundIsReleasedAfterItsTime() throws Exception {
        String sound = sdkServer.url() + "/sounds/chime.mp3";
        // Registers 60 s of media with no preparation delay at the sound url, so the shadow player
        // can prepare and play it. The create listener collects the shadow of each player the SDK
        // makes, in a list that is safe to read from the test thread.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        push("p4", "{\"type\":1,\"data\":{\"message_id\":\"n4\",\"title\":\"New single\",\"content\":\"Hear it\",\"sound_url\":\"" + sound + "\"}}");
        // Both conditions must hold: the notification is posted and exactly one player has been
        // created for its sound.
        assertTrue(waitFor(() -> notifications.size() == 1 && players.size() == 1, 5));
        // The player prepares and starts on the main looper; the sound stops after five seconds.
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return players.get(0).getState() == ShadowMediaPlayer.State.STARTED;
        }, 5));
        // The media runs 60 s, so reaching END within 8 s shows the player was released before the
        // sound ran out. The result of waitFor is left to the assertion on the next line.
        waitFor(() -> players.get(0).getState() == ShadowMediaPlayer.State.END, 8);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void clickingAButtonRunsItsAction() throws Exception {
        push("p2", "{\"type\":1,\"data\":{\"message_id\":\"n2\",\"title\":\"Enjoying it?\",\"content\":\"Tell us\","
                + "\"buttons\":[{\"text\":\"Rate\",\"action\":{\"type\":\"dialog\",\"title\":\"Rate Melririx\",\"content\":\"Five stars?\"}}]}}");
        assertTrue(waitFor(() -> notifications.size() == 1, 5));
        // Fires the button's PendingIntent. Robolectric records the started service instead of
        // running it, so the test builds NotificationActionService from the recorded intent and
        // drives startCommand itself.
        notifications.getAllNotifications().get(0).actions[0].actionIntent.send();
        Intent click = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NotificationActionService.class, click).create().startCommand(0, 1);
        // The dialog action starts PopupDialogActivity. That activity is likewise built from the
        // recorded intent and set up so that its views exist before they are read.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5));
        PopupDialogActivity dialog = Robolectric.buildActivity(PopupDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Rate Melririx", ((TextView) dialog.findViewById(R.id.brimevioDialogTitleTv)).getText().toString());
        assertEquals("Five stars?", ((TextView) dialog.findViewById(R.id.brimevioDialogContentTv)).getText().toString());
    }

    @Test
    public void aStepThatKeepsFailingStopsAtItsAttemptLimit() throws Exception {
        // Caps the IMAGE build step at 2 attempts. The sleep lets the config change take effect
        // before the push arrives.
        ServiceLocator.Companion.get(AppComponent.class).getApiConfig().put("notif_build_step_max_attempts_IMAGE", 2L);
        Thread.sleep(1500);
        // The test expects every download from this image url to fail, so the image step uses up
        // its attempts.
        push("p3", "{\"type\":1,\"data\":{\"message_id\":\"n3\",\"title\":\"Cover\",\"content\":\"See it\",\"image_url\":\"" + sdkServer.url() + "/covers/none.png\"}}");
        assertTrue(waitFor(() -> report("n3") != null, 10));
        Map<String, Object> report = report("n3");
        assertEquals((double) NotificationStatus.FAILED.getStatusCode(), report.get("status"));
        // The report must count 2 IMAGE attempts, record DOWNLOAD_FAILED twice, and list IMAGE as
        // attempted, while no notification is posted.
        assertEquals(Map.of("IMAGE", 2.0), report.get("steps"));
        assertEquals(Map.of("DOWNLOAD_FAILED", 2.0), report.get("errors"));
        assertEquals(List.of("IMAGE"), report.get("attempted_steps"));
        assertEquals(0, notifications.size());
    }
}
