/*
 * Starts the app from its launcher through AppHost while a second, UpstreamServer is running, and
 * prints both server URLs, the launched activity and the log lines written under the SDK's tag. It
 * then waits for the app to leave the launcher and settle, and prints the current activity, each
 * of its support fragments with their visibility, and the row or slide counts of every
 * RecyclerView and ViewPager inside them. The system property holding the second server's URL is
 * set before launch, so the app can read it from the start.
 */
package project.controller;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;
import sdkserver.UpstreamServer;

/**
 * The start command (README, "Start"): runs the app under Robolectric as Android starts it, from
 * the manifest's launcher, against the music API stand-in, and prints what shows. It is the host's
 * part, not a test: surefire leaves it out unless it is named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        UpstreamServer sdkServer = new UpstreamServer();
        // Started with 0; url() then reports the address that was actually used.
        sdkServer.start(0);
        System.setProperty("brimevio.api", sdkServer.url());
        System.out.println("API stand-in: " + host.server.url() + ", SDK server stand-in: " + sdkServer.url());
        Activity launcher = host.launch();
        System.out.println("Launched: " + launcher.getClass().getName());
        // Only the lines already logged while launching are printed here.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Brimevio")) {
            System.out.println("SDK log: " + item.msg);
        }
        // Waits, with a limit of 20, for the app to move past the launcher activity, then runs a
        // further 8 with no condition so screens finish loading.
        host.runUntil(() -> !host.current.getClass().equals(launcher.getClass()), 20);
        host.runUntil(() -> false, 8);
        System.out.println("Showing: " + host.current.getClass().getName());
        if (host.current instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) host.current).getSupportFragmentManager().getFragments()) {
                System.out.println("  fragment " + f.getClass().getName() + (f.isVisible() ? " (visible)" : ""));
                if (f.getView() != null) {
                    printLists(f.getView());
                }
            }
        }
        // Both servers are stopped only when no earlier step threw.
        host.server.stop();
        sdkServer.stop();
    }

    /**
     * Walks the view tree depth first, printing each RecyclerView's id name with its row count and
     * each ViewPager that has an adapter with its slide count.
     */
    static void printLists(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // A view with NO_ID has no entry name to look up, so it is printed as list.
            String name = view.getId() == View.NO_ID ? "list" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("    " + name + ": " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " rows");
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            System.out.println("    " + view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((ViewPager) view).getAdapter().getCount() + " slides");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printLists(group.getChildAt(i));
            }
        }
    }
}
