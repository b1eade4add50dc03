/*
 * Drives the music app's account screens through AppHost. launch() starts the app, current is the
 * shown activity, server answers the app's API calls, and runUntil waits up to the given seconds
 * for a condition. setUp waits for HomeActivity to show HomeFragment with a filled track list.
 * Tests reach MainFragment through the Library tab and ProfileFragment through its search button
 * and a drawer entry. They check registration and SMS login, the library tabs, the profile form
 * and avatar upload, settings, the inbox, feedback, the offline screen, and exiting with two back
 * presses. Expected values are read from views, preferences, fields of G and the server.
 */
package project.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.model.TrackInfo;
import app.ui.HomeFragment;
import app.ui.MainFragment;
import app.ui.MessageInboxFragment;
import app.ui.ProfileFragment;
import app.ui.VerifyCodeFragment;
import app.util.FileHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Function;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import project.controller.activitys.CheckNetActivity;
import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

/** The account jobs from the Library tab and its drawer, against the music API stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AccountTest {
    /**
     * The one mobile number used to register and log in. Its SMS code is read back from the
     * server.
     */
    static final String MOBILE = "09121234567";
    AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.launch();
        // setUp ends only once the home screen's track list has rows, so every test starts from a
        // loaded HomeActivity.
        assertTrue(host.runUntil(() -> host.current instanceof HomeActivity && shown(HomeFragment.class) != null
                && rows(host.current.findViewById(R.id.musicsRecycler)) > 0, 30));
    }

    @After
    public void tearDown() {
        host.server.stop();
        G.isOfflineMode = false; // a new process starts online
    }

    <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : ((FragmentActivity) host.current).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) {
                return type.cast(f);
            }
        }
        return null;
    }

    <T extends Fragment> T await(Class<T> type) throws Exception {
        // The fragment's simple name is the assertion message, naming the screen that did not
        // appear within 15 s.
        assertTrue(type.getSimpleName(), host.runUntil(() -> shown(type) != null, 15));
        return shown(type);
    }

    /**
     * Runs the host's loop for ms of wall time. The condition depends only on time, so the call
     * returns after ms, capped by runUntil's 30 s.
     */
    void idle(int ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        host.runUntil(() -> System.currentTimeMillis() > end, 30);
    }

    String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Takes the text of the latest toast from the R.id.text view inside it.
        return ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    int rows(RecyclerView list) {
        // A list with no adapter yet reads as 0 rows, which lets setUp's condition keep polling
        // until the list is bound.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    MainFragment library() throws Exception {
        HomeActivity.libraryTabItem.performClick();
        return await(MainFragment.class);
    }

    /**
     * Opens the drawer with the library's search button, clicks the entry the caller picks, waits
     * 1.5 s, and then waits for ProfileFragment. Every call in this class passes navFirst or
     * navFourth, and both open that fragment.
     */
    ProfileFragment drawer(Function<MainFragment, View> entry) throws Exception {
        MainFragment library = library();
        library.searchButton.performClick();
        entry.apply(library).performClick();
        idle(1500);
        return await(ProfileFragment.class);
    }

    /** Registers MOBILE through the profile's guest form and the code from the SMS stand-in. */
    void register() throws Exception {
        // Returns only after MainFragment is shown and G.userRole is main_user, so callers
        // continue signed in.
        ProfileFragment profile = drawer(l -> l.navFirst);
        profile.registerButton.performClick();
        profile.nameInput.setText("Sara");
        profile.mobileInput.setText(MOBILE);
        profile.actionButton.performClick();
        await(VerifyCodeFragment.class).codeInput.setText(host.server.smsCode(MOBILE));
        assertTrue(host.runUntil(() -> shown(MainFragment.class) != null && "main_user".equals(G.userRole), 15));
    }

    /** What the player's save and like buttons and the follow buttons send for the signed-in user. */
    void post(String... paths) throws Exception {
        // Sends each path as a multipart form holding the current G.accessToken, straight through
        // G.httpClient rather than through the UI. Each response is closed unread.
        for (String path : paths) {
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("token", G.accessToken).build();
            G.httpClient.newCall(FileHelper.buildRequest("https://music.example/api/" + path, "POST", body)).execute().close();
        }
    }

    String ids(RecyclerView list) throws Exception {
        idle(1500);
        StringBuilder ids = new StringBuilder();
        // The expected ids come from the list that backs the RecyclerView, chosen by its view id,
        // and are joined with spaces.
        if (list.getId() == R.id.musicsList) for (TrackInfo t : G.libraryTracks) ids.append(t.id).append(' ');
        if (list.getId() == R.id.singersList) for (app.model.ItemDetails s : G.singers) ids.append(s.id).append(' ');
        if (list.getId() == R.id.categoriesList) for (app.model.Category c : G.favoriteCategories) ids.append(c.id).append(' ');
        // For example, ids 7, 3 and 1 give "7 3 1 ". Splitting that yields 3 parts, because
        // trailing empty strings are dropped, so the list must show 3 rows.
        assertEquals(ids.toString().split(" ").length, rows(list));
        return ids.toString().trim();
    }

    @Test
    public void registerRefusesBadMobilesAndWrongCodesAndAResendRestartsTheCountdown() throws Exception {
        ProfileFragment profile = drawer(l -> l.navFirst);
        profile.registerButton.performClick();
        profile.nameInput.setText("Sara");
        // An empty number and a five-digit number must both be refused: the field shows an error,
        // and the server holds no code for either.
        for (String bad : new String[]{"", "12345"}) {
            profile.mobileInput.setText(bad);
            profile.actionButton.performClick();
            idle(1000);
            assertNotNull(profile.mobileInput.getError());
            assertNull(host.server.smsCode(bad));
        }
        profile.mobileInput.setText(MOBILE);
        profile.actionButton.performClick();
        VerifyCodeFragment code = await(VerifyCodeFragment.class);
        String first = host.server.smsCode(MOBILE);
        // 00000 is entered as a wrong code. After it the resend link shows and the timer is
        // hidden.
        code.codeInput.setText("00000");
        idle(1500);
        assertEquals(View.VISIBLE, code.resendView.getVisibility());
        assertEquals(View.GONE, code.timerText.getVisibility());
        // Keeps the first countdown thread so the test can confirm that resending stops it instead
        // of leaving two countdowns running.
        Thread firstCountdown = code.countdown;
        code.resendView.performClick();
        idle(1500);
        // A new code; the countdown shows again in place of resend, the hint is reset, the first countdown ends.
        assertNotEquals(first, host.server.smsCode(MOBILE));
        assertEquals(View.VISIBLE, code.timerText.getVisibility());
        assertEquals(View.GONE, code.resendView.getVisibility());
        assertEquals(code.getString(R.string.verify_code_hint), code.hintText.getText().toString());
        firstCountdown.join(3000);
        assertFalse(firstCountdown.isAlive());
        code.codeInput.setText(host.server.smsCode(MOBILE));
        assertTrue(host.runUntil(() -> shown(MainFragment.class) != null, 15));
        assertEquals("main_user", G.userRole);
        assertEquals(MOBILE, G.getPreference("userPhoneNumber", ""));
    }

    @Test
    public void logoutThenLoginBySmsWithTheMobileChecked() throws Exception {
        register();
        ProfileFragment profile = drawer(l -> l.navFirst);
        // In the signed-in profile, the camera icon and the dialog's retry button are the path
        // that ends with the guest role and an empty userPhoneNumber preference.
        profile.cameraIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.retryBtn).performClick();
        assertTrue(host.runUntil(() -> "guest_user".equals(G.userRole), 15));
        assertEquals("", G.getPreference("userPhoneNumber", ""));
        assertEquals(View.VISIBLE, profile.guestGroup.getVisibility());

        profile.loginButton.performClick();
        // A four-digit number is refused before any request is made: the field shows an error and
        // no new toast appears.
        profile.codeInput.setText("0912");
        int toasts = ShadowToast.shownToastCount();
        // In the login form, logoutButton submits the number.
        profile.logoutButton.performClick();
        idle(1000);
        assertNotNull(profile.codeInput.getError());
        assertEquals(toasts, ShadowToast.shownToastCount()); // nothing sent, so no answer shown
        profile.codeInput.setText(MOBILE);
        profile.logoutButton.performClick();
        // The code screen's edit-number icon goes back to the profile's login form.
        await(VerifyCodeFragment.class).backView.performClick();
        profile = await(ProfileFragment.class);
        profile.codeInput.setText(MOBILE);
        profile.logoutButton.performClick();
        VerifyCodeFragment code = await(VerifyCodeFragment.class);
        code.codeInput.setText(host.server.smsCode(MOBILE));
        // The token is taken from its own answer, though another one is parsed in the second waited.
        assertTrue(host.runUntil(() -> code.acceptView.getVisibility() == View.VISIBLE, 5));
        host.anotherAnswerFirst("musics/list");
        assertTrue(host.runUntil(() -> shown(MainFragment.class) != null, 15));
        assertEquals("main_user", G.userRole);
        assertEquals(MOBILE, G.getPreference("userPhoneNumber", ""));
    }

    @Test
    public void libraryTabsListTheUsersSavedLikedSingersAndCategories() throws Exception {
        register();
        // Saves tracks 3 and 5, likes tracks 1, 3 and 7, follows singers 2 and 4, and follows
        // categories 3 and 5.
        post("musics/3/save", "musics/5/save", "musics/1/like", "musics/3/like", "musics/7/like",
                "singers/2/follow", "singers/4/follow", "musics_cats/3/follow", "musics_cats/5/follow");
        MainFragment library = library();
        // Saved tracks 3 then 5 are listed as 5 3, and liked tracks 1, 3, 7 as 7 3 1, the reverse
        // of the order they were posted.
        assertEquals("5 3", ids(library.musicsList));
        library.tabSingers.performClick();
        assertEquals("7 3 1", ids(library.musicsList));
        // The followed categories and singers take their own answers, though another one is
        // parsed before they are shown.
        library.tabLikes.performClick();
        host.anotherAnswerFirst("musics/list");
        assertEquals("5 3", ids(library.categoriesList));
        library.tabSaved.performClick();
        host.anotherAnswerFirst("musics/list");
        assertEquals("4 2", ids(library.singersList));
        assertEquals("Sara", library.nameView.getText().toString());
        assertEquals(MOBILE, library.phoneView.getText().toString());
    }

    /** The phone's gallery: the picture behind a media Uri; without a path, only its name. */
    public static class Gallery extends ContentProvider {
        static String path;
        static Cursor last;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(path == null ? new String[]{"_display_name"} : columns);
            cursor.addRow(new Object[]{path == null ? "beach.png" : path});
            return last = cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void profileSavesNameAndAGalleryAvatar() throws Exception {
        register();
        ProfileFragment profile = drawer(l -> l.navFirst);
        // The form takes its own answer, though another one is parsed before it is filled.
        profile.nameInput.setText("");
        // The name is cleared first, so reading Sara afterwards shows the form was refilled from
        // the server's answer.
        profile.profileTab.performClick();
        host.anotherAnswerFirst("musics/list");
        idle(1000);
        assertEquals("Sara", profile.nameInput.getText().toString());
        profile.avatarImage.performClick();
        // The same dialog button is clicked before and after the grant. The first click ends in
        // the permission request read below.
        ShadowDialog.getLatestDialog().findViewById(2131231090).performClick();
        // The storage permission is asked for and granted, then the gallery opens.
        ShadowActivity.PermissionsRequest asked = shadowOf(host.current).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Grants the permission in the shadow application, then delivers the result with 0,
        // PackageManager.PERMISSION_GRANTED, so the fragment continues as it would after a real
        // grant.
        host.current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        ShadowDialog.getLatestDialog().findViewById(2131231090).performClick();
        Intent picker = shadowOf(host.current).peekNextStartedActivityForResult().intent;
        File photo = new File(host.current.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64 × 48 PNG written to the cache is the file the gallery reports as the picked
            // photo.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.buildContentProvider(Gallery.class).create("media");
        // An item the gallery has no path for leaves the avatar as it was, and its row is closed.
        Gallery.path = null;
        shadowOf(host.current).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/6")));
        assertEquals("", profile.imagePath);
        assertTrue(Gallery.last.isClosed());
        Gallery.path = photo.getPath();
        shadowOf(host.current).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        profile.nameInput.setText("Sara Ahmadi");
        profile.actionButton.performClick();
        idle(2000);
        Response avatar = new OkHttpClient().newCall(new Request.Builder()
                .url(host.server.url() + "/media/avatars/1.jpg").build()).execute();
        // The avatar stored on the server must have as many bytes as the file named by
        // profile.imagePath. The saved name is then checked by opening the profile again.
        assertEquals(new File(profile.imagePath).length(), avatar.body().bytes().length);
        assertEquals("Sara Ahmadi", drawer(l -> l.navFirst).nameInput.getText().toString());
    }

    @Test
    public void settingsSaveAndReadBack() throws Exception {
        // The drawer's Settings entry opens the profile on tab three, which shows the server's values.
        ProfileFragment profile = drawer(l -> l.navFourth);
        idle(1500);
        assertTrue(profile.qualityText.isShown());
        // Tab three first shows the server's quality of 128 kb. Clicking the text changes it, and
        // the save below stores 320.
        assertEquals("128 kb", profile.qualityText.getText().toString());
        profile.qualityText.performClick();
        profile.autoPlaySwitch.setChecked(false);
        profile.powerSaveSwitch.setChecked(true);
        idle(1000);
        profile.saveButton.performClick();
        idle(1500);
        assertEquals("320", G.getPreference("quality", ""));
        // The switch set to false is stored as off under the key AtuoPlay.
        assertEquals("off", G.getPreference("AtuoPlay", ""));
        // Loaded back: their own answer, though another one is parsed before they are shown.
        profile.qualityText.setText("");
        profile.settingsTab.performClick();
        host.anotherAnswerFirst("musics/list");
        idle(1000);
        assertEquals("320 kb", profile.qualityText.getText().toString());
        assertFalse(profile.autoPlaySwitch.isChecked());
        // noticeSwitch was never changed, so it reads back checked.
        assertTrue(profile.noticeSwitch.isChecked());
        assertTrue(profile.powerSaveSwitch.isChecked());
    }

    @Test
    public void inboxListsTheMessages() throws Exception {
        MainFragment library = library();
        library.searchButton.performClick();
        library.navSecond.performClick();
        MessageInboxFragment inbox = await(MessageInboxFragment.class);
        idle(1500);
        // The inbox must show three rows, and the content of the first message is read from
        // G.inboxMessages.
        assertEquals(3, rows(inbox.messageList));
        assertEquals("Save your favourite songs to listen offline.", G.inboxMessages.get(0).content);
    }

    @Test
    public void feedbackSendsAQuestionAndABugReport() throws Exception {
        MainFragment library = library();
        // Runs the feedback dialog twice, once for each tab id. The first tab must set
        // feedbackType to 1 and the second to 2. Each time, the dialog must close after sending
        // and the latest toast must show the expected text.
        for (int tab : new int[]{2131231093, 2131231094}) {
            library.searchButton.performClick();
            library.navFifth.performClick();
            idle(500);
            Dialog dialog = G.feedbackDialog;
            dialog.findViewById(tab).performClick();
            ((EditText) dialog.findViewById(2131230897)).setText("The player stops after one song");
            dialog.findViewById(2131230825).performClick();
            idle(1500);
            assertFalse(dialog.isShowing());
            assertEquals("انجام شد", toast());
            assertEquals(tab == 2131231093 ? 1 : 2, G.feedbackType);
        }
    }

    @Test
    public void offlineScreenRetriesOpensWifiAndContinuesWithTheLibraryReplayed() throws Exception {
        // The library content is set up through the API while the server is up, so the same ids
        // can be compared after the app goes offline.
        post("musics/3/save", "musics/5/save", "musics/1/like", "musics/3/like", "musics/7/like");
        MainFragment library = library();
        assertEquals("5 3", ids(library.musicsList));
        library.tabSingers.performClick();
        assertEquals("7 3 1", ids(library.musicsList));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The greedy pattern removes everything up to the last colon, so a url ending in :41234
        // leaves 41234. That port is kept so the server can restart at the same address.
        int port = Integer.parseInt(host.server.url().replaceAll(".*:", ""));
        host.server.stop();
        library.tabSingers.performClick();
        // With the server stopped, switching tabs makes the app move to CheckNetActivity.
        assertTrue(host.runUntil(() -> host.current instanceof CheckNetActivity, 30));
        Activity offline = host.current;
        offline.findViewById(R.id.wifiPanel).performClick();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(offline).getNextStartedActivity().getAction());
        // Retry finishes this offline screen. With the server still down, another CheckNetActivity
        // follows, so the wait requires an instance different from the first.
        offline.findViewById(R.id.retryBtn).performClick();
        assertTrue(offline.isFinishing());
        assertTrue(host.runUntil(() -> host.current instanceof CheckNetActivity && host.current != offline, 30));
        // Continue returns to HomeActivity, and the library shows the same saved and liked ids as
        // before the server stopped.
        host.current.findViewById(R.id.continueBtn).performClick();
        assertTrue(host.runUntil(() -> host.current instanceof HomeActivity && shown(MainFragment.class) != null, 30));
        library = shown(MainFragment.class);
        assertEquals("5 3", ids(library.musicsList));
        library.tabSingers.performClick();
        assertEquals("7 3 1", ids(library.musicsList));
        // The connection back, the server's list takes the place of the replayed one.
        host.server.start(port);
        library.tabSingers.performClick();
        assertEquals("7 3 1", ids(library.musicsList));
    }

    void back(int ms) throws Exception {
        // A full back press is a down event followed by an up event. The main looper then advances
        // ms of its own clock, so the gaps between presses are measured on the looper's time.
        host.current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    @Test
    public void backTwiceWithinASecondExits() throws Exception {
        back(1200);
        back(400);
        // The second press came 1200 ms after the first, outside the one-second window, so it does
        // not exit.
        assertFalse(host.current.isFinishing());
        back(1200);
        // The third press comes 400 ms after the second, inside the window, so the activity
        // finishes.
        assertTrue(host.current.isFinishing());
    }
}
