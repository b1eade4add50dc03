package project.controller.callbacks;

import android.util.Log;

import h.g.b.b.k.c_2;
import h.g.b.b.k.g_2;
import h.g.d.k.a_2;

import project.controller.activitys.HomeActivity;

/**
 * When task.d() is false, the value from task.a() is logged and task.b() is never touched.
 */
public class FcmTokenListener implements c_2<a_2> {
    public final HomeActivity homeActivity;
    public final String tag;

    public FcmTokenListener(HomeActivity homeActivity, String tag) {
        this.homeActivity = homeActivity;
        this.tag = tag;
    }

    @Override
    public void a(g_2<a_2> task) {
        if (!task.d()) {
            Log.w(tag, "getInstanceId failed", task.a());
            return;
        }
        task.b().a();
        Log.i(tag, "get FCM Token");
    }

}
