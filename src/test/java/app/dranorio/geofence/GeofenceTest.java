/*
 * Checks the geofence path end to end: a geofence message dispatched through the serializer
 * registry makes the manager hold a fence with id cafe, and an enter broadcast built by the test
 * and sent to GeofenceReceiver then posts the fence's content as a notification. startSdk runs
 * first, because the registry, the manager and the notification shadow are all read after it. The
 * tests differ only in the limit fields spliced into the message.
 */
package app.dranorio.geofence;

import static app.messaging.upstream.UpstreamQueueTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import app.config.ServiceLocator;
import app.core2.AppComponent;
import app.dranorio.DranorioModule;
import app.messaging.serialization.SerializerRegistry;
import app.messaging.upstream.UpstreamQueueTest;
import co.brimevio.plus.dranorio.messages.downstream.GeofenceMessage;
import com.google.android.gms.location.Geofence;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/** A geofence message's fence, registered at its arrival; its transitions come to the manifest's receiver as Play services sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeofenceTest {
    final Application app = RuntimeEnvironment.getApplication();
    SerializerRegistry registry;
    ShadowNotificationManager shown;

    @Before
    public void startSdk() throws Exception {
        UpstreamQueueTest.startSdk();
        registry = ServiceLocator.Companion.get(AppComponent.class).getSerializerRegistry();
        // Where the content goes: the SDK's notifications.
        shown = shadowOf(app.getSystemService(NotificationManager.class));
    }

    GeofenceManager manager() {
        return ServiceLocator.Companion.get(DranorioModule.GeofenceComponent.class).geofenceManager();
    }

    /**
     * Splices limits between radius and message, so the argument must be whole key-value pairs,
     * each ending in a comma: "\"limit\":1," gives
     * ...\"radius\":150,\"limit\":1,\"message\":{...}, and the empty string sends no limits. The
     * fence id, centre and radius match what enter builds.
     */
    void receive(String limits) {
        registry.dispatch("{\"message_id\":\"m1\",\"id\":\"cafe\",\"lat\":35.7,\"long\":51.4,\"radius\":150,"
                + limits + "\"message\":{\"message_id\":\"n1\",\"title\":\"Near the cafe\",\"content\":\"Coffee is on us\"}}", GeofenceMessage.TYPE);
    }

    /** What Play services broadcasts to the fence's PendingIntent when the phone enters it. */
    void enter(String id) {
        // The geofence list extra is filled with a list of byte arrays, one per fence, so a real
        // Geofence is written to a parcel and marshalled. The parcel is recycled only after
        // marshall has copied its bytes out.
        Parcel fence = Parcel.obtain();
        ((Parcelable) new Geofence.Builder().setRequestId(id).setCircularRegion(35.7, 51.4, 150)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .build()).writeToParcel(fence, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(fence.marshall());
        fence.recycle();
        app.sendBroadcast(new Intent(app, GeofenceReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences));
        // Robolectric queues the broadcast on the paused main looper, so idling the looper makes
        // the receiver run before enter returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    int posted() throws Exception {
        // The result of waitFor is ignored. If no notification appears within about three seconds,
        // this returns 0 and the caller's assertEquals fails.
        waitFor(() -> shown.size() > 0, 3);
        return shown.size();
    }

    @Test
    public void enteringAFenceDispatchesItsContentOnce() throws Exception {
        receive("");
        assertTrue(manager().getGeofenceMessages().containsKey("cafe"));
        enter("cafe");
        assertEquals(1, posted());
        assertEquals("Near the cafe", shown.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(1, (int) manager().getTriggerCounts().get("cafe"));
    }

    @Test
    public void aTriggerInsideTheRateLimitIsSkipped() throws Exception {
        receive("\"rate_limit\":60000,");
        enter("cafe");
        // The second entry falls well inside the 60000 ms rate limit, so it posts nothing and the
        // trigger count stays 1.
        enter("cafe");
        assertEquals(1, posted());
        assertEquals(1, (int) manager().getTriggerCounts().get("cafe"));
    }

    @Test
    public void aMessageWithNullTimesHoldsItsFence() throws Exception {
        receive("\"dwell_time\":null,\"responsiveness\":null,\"rate_limit\":null,");
        assertTrue(manager().getGeofenceMessages().containsKey("cafe"));
        enter("cafe");
        assertEquals(1, posted());
    }

    @Test
    public void aTriggerPastTheTriggerLimitRemovesTheFence() throws Exception {
        receive("\"limit\":1,");
        enter("cafe");
        // With limit 1, the first entry uses the one allowed trigger. The second goes past it,
        // posts nothing and removes the fence from the manager's messages.
        enter("cafe");
        assertEquals(1, posted());
        assertFalse(manager().getGeofenceMessages().containsKey("cafe"));
    }
}
