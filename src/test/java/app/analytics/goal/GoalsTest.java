/*
 * Runs the goal flow end to end under Robolectric. Each test starts its own upstream server and
 * points the SDK at it. It then hands in a new-goal message through the serializer registry, shows
 * screens or clicks a view, and reads back the goal-reached messages the server received. Goals
 * are stored, as seen in the log, before screens are shown, except in the button test, where the
 * screen comes first.
 */
package app.analytics.goal;

import static app.messaging.upstream.UpstreamQueueTest.startSdk;
import static app.messaging.upstream.UpstreamQueueTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import app.config.ServiceLocator;
import app.core2.AppComponent;
import app.messaging.serialization.SerializerRegistry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import sdkserver.UpstreamServer;

/** Analytics goals: a goal message from the server, then the app's screens reaching it, with the SDK started from its manifest entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoalsTest {
    /**
     * Empty screens; only their class names matter, as goal keys and funnel steps.
     */
    public static class First extends Activity {}
    public static class Second extends Activity {}
    public static class Third extends Activity {}
    /** A screen with a button, as Home's leftPanel. */
    public static class WithButton extends Activity {
        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            // The view takes the leftPanel id, the same name the button goal uses as its key;
            // setting a click listener also makes it clickable, so performClick later runs it.
            View button = new View(this);
            button.setId(project.controller.R.id.leftPanel);
            button.setOnClickListener(v -> {});
            setContentView(button);
        }
    }

    UpstreamServer sdkServer = new UpstreamServer();
    SerializerRegistry registry;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; its url is set as the API property before
        // startSdk so the SDK sends to this server.
        sdkServer.start(0);
        System.setProperty("brimevio.api", sdkServer.url());
        startSdk();
        registry = ServiceLocator.Companion.get(AppComponent.class).getSerializerRegistry();
    }

    @After
    public void tearDown() {
        sdkServer.stop();
    }

    /** Hands in a new-goal message (type 61) as the server sends it, and waits until the goals are stored. */
    void newGoals(String json) throws Exception {
        registry.dispatch(json, 61);
        // The assertion fails the test if the goals are never logged as updated within the limit,
        // rather than letting later steps run against no goals.
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("Brimevio").stream().anyMatch(log -> log.msg.contains("Goals updated")), 5));
    }

    void show(Class<? extends Activity> screen) {
        Robolectric.buildActivity(screen).setup();
    }

    /** The data of each goal-reached message (type 25) that reached the SDK server. */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> goalsReached() {
        List<Map<String, Object>> sent = new ArrayList<>();
        for (Map<String, Object> parcel : sdkServer.parcels()) {
            for (Map<String, Object> message : (List<Map<String, Object>>) parcel.get("messages")) {
                // The type is compared with the Double 25.0, since equals between different boxed
                // types is false and an Integer 25 would never match.
                if (message.get("type").equals(25.0)) sent.add((Map<String, Object>) message.get("data"));
            }
        }
        return sent;
    }

    @Test
    public void anActivityGoalReachedGoesToTheServer() throws Exception {
        newGoals("{\"activity_reach_goals\": [{\"name\": \"opened_second\", \"key\": \"" + Second.class.getName() + "\","
                + " \"view_goals\": [{\"view_type\": \"text\", \"id\": \"no_such_view\"}]}]}");
        show(Second.class);
        assertTrue(waitFor(() -> !goalsReached().isEmpty(), 10));
        Map<String, Object> reached = goalsReached().get(0);
        assertEquals("opened_second", reached.get("goal_name"));
        assertEquals("activity_reach", reached.get("goal_type"));
        // No view has that id on Second, so its value stays null: it is listed as not found, and a
        // null value still counts as reached, so the goal fires.
        assertEquals(List.of("no_such_view"), reached.get("view_goals_not_found"));
        List<?> funnel = (List<?>) reached.get("activity_funnel");
        assertEquals(Second.class.getName(), funnel.get(funnel.size() - 1));
    }

    @Test
    public void aFunnelReachedOutOfOrderDoesNotCount() throws Exception {
        newGoals("{\"activity_reach_goals\": [{\"name\": \"in_order\", \"key\": \"" + Third.class.getName() + "\", \"funnel\": [\""
                + First.class.getName() + "\", \"" + Second.class.getName() + "\", \"" + Third.class.getName() + "\"]}]}");
        // After Second, First, Third the last three screens are out of order, so nothing fires;
        // after First, Second, Third the last three match the funnel, giving exactly one goal.
        show(Second.class);
        show(First.class);
        show(Third.class);
        show(First.class);
        show(Second.class);
        show(Third.class);
        assertTrue(waitFor(() -> !goalsReached().isEmpty(), 10));
        // The pause leaves time for a second, wrong message to arrive before the count is checked.
        Thread.sleep(1000);
        assertEquals(1, goalsReached().size());
    }

    @Test
    public void aButtonGoalThatArrivesWhileItsScreenShowsCountsItsNextClick() throws Exception {
        Activity screen = Robolectric.buildActivity(WithButton.class).setup().get();
        newGoals("{\"button_click_goals\": [{\"name\": \"left_tapped\", \"key\": \"leftPanel\"}]}");
        // Running the queued main-looper tasks lets any work the new goal posted there finish
        // before the click.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(project.controller.R.id.leftPanel).performClick();
        assertTrue(waitFor(() -> goalsReached().stream().anyMatch(goal -> "left_tapped".equals(goal.get("goal_name"))), 10));
    }
}
