/*
 * Tests the SDK's upstream queue against a local UpstreamServer. setUp starts the server, sets the
 * brimevio.api system property to its url before calling startSdk, and keeps the PostOffice that
 * startSdk returns. Each test sends Note messages and then polls two things until the expected
 * state appears: the parcels the server has received, and the post office's per-type pending
 * counts. waitFor and startSdk are public and static, so the geofence and push notification tests
 * reuse them.
 */
package app.messaging.upstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import app.config.ServiceLocator;
import app.core.CoreProvider;
import app.core2.AppComponent;
import app.util.TimeSpan;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import io.reactivex.Completable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import sdkserver.UpstreamServer;

/** The SDK's upstream queue, started as the app starts it (CoreProvider from the manifest), sending to the SDK server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpstreamQueueTest {
    UpstreamServer sdkServer = new UpstreamServer();
    PostOffice postOffice;

    /** A message whose body is its text. */
    static class Note extends UpstreamMessageBase {
        final String text;
        final TimeSpan expireAfter;

        Note(int type, String text, TimeSpan expireAfter) {
            super(type);
            this.text = text;
            this.expireAfter = expireAfter;
        }

        Note(int type, String text) {
            // Defaults to a seven-day expiry, far longer than any test runs. Only
            // anExpiredMessageIsDroppedUnsent passes a zero span.
            this(type, text, new TimeSpan(7, TimeUnit.DAYS));
        }

        @Override
        public TimeSpan getExpireAfter() {
            return expireAfter;
        }

        @Override
        public void writeJson(Moshi moshi, JsonWriter writer) {
            try {
                // Produces the data object that the server records and that the tests compare with
                // Map.of("text", ...).
                writer.beginObject().name("text").value(text).endObject();
            } catch (IOException e) {
                // writeJson declares no checked exception, so the IOException is rethrown
                // unchecked.
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public Completable createJob() {
            return Completable.complete();
        }
    }

    /**
     * Checks up to seconds × 10 times with a 100 ms sleep after each failed check, then makes one
     * final check. For seconds = 3 that is at most 30 sleeps, about 3 s. A timeout returns false
     * rather than failing, so callers wrap the call in assertTrue when the wait itself must
     * succeed.
     */
    public static boolean waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) Thread.sleep(100);
        return done.getAsBoolean();
    }

    /** Creates the SDK's provider from its manifest entry, as Android does when the app's process starts. */
    public static PostOffice startSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Scans the providers declared in the app's manifest and creates only CoreProvider,
        // passing its real ProviderInfo so the provider gets the attributes the manifest gives it.
        // If the manifest declares no such provider, none is created.
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            if (provider.name.equals(CoreProvider.class.getName())) {
                Robolectric.buildContentProvider(CoreProvider.class).create(provider);
            }
        }
        // A second call builds a fresh provider, and
        // aRestartRestoresThePendingMessagesAndSendsThem relies on the locator then returning the
        // new PostOffice.
        return ServiceLocator.Companion.get(AppComponent.class).getPostOffice();
    }

    @Before
    public void setUp() throws Exception {
        sdkServer.start(0);
        System.setProperty("brimevio.api", sdkServer.url());
        postOffice = startSdk();
    }

    @After
    public void tearDown() {
        sdkServer.stop();
    }

    /** The notes that arrived in the first parcel holding any of them (an earlier test's SDK may still send its own). */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> arrived(Note... notes) {
        List<String> ids = Arrays.stream(notes).map(Note::getMessageId).collect(Collectors.toList());
        for (Map<String, Object> parcel : sdkServer.parcels()) {
            List<Map<String, Object>> held = ((List<Map<String, Object>>) parcel.get("messages")).stream()
                    .filter(message -> ids.contains(message.get("message_id"))).collect(Collectors.toList());
            if (!held.isEmpty()) return held;
        }
        return List.of();
    }

    int pending(int type) {
        // A type with no stored messages has no key in the count map, and that reads as 0.
        Integer count = postOffice.getStore().getMessageCountPerType().get(type);
        return count == null ? 0 : count;
    }

    @Test
    public void messagesOfTwoTypesArriveInOneParcelAndLeaveTheQueue() throws Exception {
        Note first = new Note(3, "first"), second = new Note(24, "second");
        postOffice.send(first);
        postOffice.send(second);
        assertTrue(waitFor(() -> !arrived(first, second).isEmpty(), 10));
        List<Map<String, Object>> arrived = arrived(first, second);
        assertEquals(2, arrived.size());
        assertEquals(first.getMessageId(), arrived.get(0).get("message_id"));
        // Numbers come back from the server's parsed JSON as doubles, hence 3.0.
        assertEquals(3.0, arrived.get(0).get("type"));
        assertEquals(Map.of("text", "second"), arrived.get(1).get("data"));
        assertTrue(waitFor(() -> pending(3) == 0 && pending(24) == 0, 5));
    }

    @Test
    public void aTypeTakesNoMoreThanItsLimitOfPendingMessages() throws Exception {
        // Gives type 40 a pending limit of 2 through the API config. The sleep gives the change
        // time to take effect before anything is sent.
        ServiceLocator.Companion.get(AppComponent.class).getApiConfig().put("max_pending_upstream_messages_for_type_40", 2L);
        Thread.sleep(1500);
        for (int i = 0; i < 7; i++) {
            // WHENEVER priority leaves the notes pending, so the per-type caps bound the counts: 7
            // notes of each type are sent, 5 are kept for type 3 and 2 for type 40.
            postOffice.send(new Note(3, "rating " + i), SendPriority.WHENEVER);
            postOffice.send(new Note(40, "visit " + i), SendPriority.WHENEVER);
        }
        // Type 3's own limit is 5; type 40 has none of its own, and the config gives it 2.
        assertTrue(waitFor(() -> pending(3) == 5 && pending(40) == 2, 5));
        // A further half second shows that the counts settle at the caps instead of merely passing
        // through them.
        Thread.sleep(500);
        assertEquals(5, pending(3));
        assertEquals(2, pending(40));
    }

    @Test
    public void aRefusedParcelIsSentAgainAfterTheRetryDelay() throws Exception {
        // The server refuses the first parcel, so the note can only arrive on a retry. The time
        // elapsed since sending must therefore be at least RETRY_DELAY.
        sdkServer.refuse(1);
        Note note = new Note(5, "refused once");
        long start = System.currentTimeMillis();
        postOffice.send(note, SendPriority.IMMEDIATE);
        assertTrue(waitFor(() -> !arrived(note).isEmpty(), 15));
        assertTrue(System.currentTimeMillis() - start >= PostOffice.Companion.getRETRY_DELAY().getInMillis());
        assertTrue(waitFor(() -> pending(5) == 0, 5));
    }

    @Test
    public void anExpiredMessageIsDroppedUnsent() throws Exception {
        // A zero-millisecond expiry means late has already expired when it is queued. Only the
        // data of inTime reaches the server, so the mapped data list holds exactly one entry.
        Note late = new Note(6, "too late", new TimeSpan(0, TimeUnit.MILLISECONDS)), inTime = new Note(10, "in time");
        postOffice.send(late);
        postOffice.send(inTime);
        assertTrue(waitFor(() -> !arrived(late, inTime).isEmpty(), 10));
        assertEquals(List.of(Map.of("text", "in time")), arrived(late, inTime).stream().map(m -> m.get("data")).collect(Collectors.toList()));
        assertTrue(waitFor(() -> pending(6) == 0 && pending(10) == 0, 5));
    }

    @Test
    public void aRestartRestoresThePendingMessagesAndSendsThem() throws Exception {
        Note note = new Note(16, "kept");
        postOffice.send(note, SendPriority.WHENEVER);
        Context context = RuntimeEnvironment.getApplication();
        // Waits until the note is stored under its message id in the message store's preferences,
        // the storage the restarted SDK reads from.
        assertTrue(waitFor(() -> context.getSharedPreferences("brimevio_message_store", Context.MODE_PRIVATE)
                .contains(note.getMessageId()), 5));
        // The app starts again: a new component over the same storage.
        postOffice = startSdk();
        assertTrue(waitFor(() -> pending(16) == 1, 5));
        // The restored note was queued with WHENEVER priority, so the test flushes explicitly to
        // send it.
        postOffice.flush(null, null);
        assertTrue(waitFor(() -> !arrived(note).isEmpty(), 10));
        assertEquals(Map.of("text", "kept"), arrived(note).get(0).get("data"));
        assertTrue(waitFor(() -> pending(16) == 0, 5));
    }
}
