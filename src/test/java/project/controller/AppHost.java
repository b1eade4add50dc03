package project.controller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedList;
import java.util.function.BooleanSupplier;
import musicapi.ApiServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import project.controller.main_app.G;

/**
 * The host's part of a run under Robolectric: the music API stand-in on 127.0.0.1 with the app's
 * setting pointed at it, the launcher activity taken from the manifest, and the main looper run in
 * real time while the activities that the app starts are started in turn, as Android would.
 */
public class AppHost {
    public final ApiServer server;
    public Activity current;

    /** Runs before the Application is created (the test class has a lazy application). */
    public AppHost() throws Exception {
        // The device's id, which a phone always has and Robolectric leaves unset.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c0d2b7e4a61");
        server = new ApiServer();
        server.start(0);
        System.setProperty("melririx.api", server.url());
        // The phone's media player: Android's state rules, and each stream plays three minutes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        ShadowMediaPlayer.setMediaInfoProvider(AppHost::media);
    }

    /** A file that isn't on storage fails to open with FileNotFoundException, as on a phone. */
    static MediaInfo media(DataSource source) {
        try {
            String path = name(source);
            if (path.startsWith("/") && !new File(path).exists()) {
                throw new FileNotFoundException(path);
            }
            return new MediaInfo(180000, 0);
        } catch (Exception e) {
            // MediaPlayer.setDataSource declares the IOException that Robolectric's provider can't.
            throw AppHost.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends Exception> E rethrow(Exception e) throws E {
        throw (E) e;
    }

    /** The path or URL that a MediaPlayer was given. */
    public static String name(DataSource source) throws ReflectiveOperationException {
        Field name = DataSource.class.getDeclaredField("dataSource");
        name.setAccessible(true);
        return (String) name.get(source);
    }

    /** Installs the manifest's content providers, then starts its MAIN/LAUNCHER activity. */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // G keeps the storage path of the first test in this JVM: clear what an earlier test left.
        delete(new File(G.externalStoragePath, "HH"));
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(
                    Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        file.delete();
    }

    Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, intent).setup().get();
        return current;
    }

    /**
     * Lets the answers on their way come in while the main looper waits, so the screens' updates
     * that they post wait too, then has the app parse another answer first, as when a second
     * request's answer arrives in between.
     */
    public void anotherAnswerFirst(String path) throws Exception {
        Thread.sleep(1500);
        G.parseResponse(new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api/" + path)
                .post(new FormBody.Builder().add("token", G.accessToken).build()).build()).execute().body().string());
    }

    /** Presses the Back key, then lets the screens settle. */
    public void back() throws Exception {
        current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        runUntil(() -> false, 3);
    }

    /** Runs the main looper until the condition holds or the seconds run out; true if it held. */
    public boolean runUntil(BooleanSupplier done, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The activities started meanwhile, in the order they were started (the shadow gives the
            // latest first). Android brings a single-top activity that is already on top forward
            // instead of starting it again.
            LinkedList<Intent> started = new LinkedList<>();
            for (Intent next; (next = shadowOf(current).getNextStartedActivity()) != null; ) {
                started.addFirst(next);
            }
            for (Intent next : started) {
                if (next.getComponent() != null && ((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0
                        || !next.getComponent().getClassName().equals(current.getClass().getName()))) {
                    start(next);
                }
            }
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
