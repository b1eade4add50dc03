/*
 * Receives the result of an instance-ID request made for HomeActivity. On success it reads the
 * token from the result and logs a fixed message under the caller's tag.
 */
package project.controller.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import project.controller.activitys.HomeActivity;

/**
 * When task.isSuccessful() is false, task.getException() is logged and task.getResult() is never touched.
 */
public class FcmTokenListener implements OnCompleteListener<InstanceIdResult> {
    public final HomeActivity homeActivity;
    /**
     * Log tag used for both the failure warning and the success message, supplied by whoever
     * creates the listener.
     */
    public final String tag;

    public FcmTokenListener(HomeActivity homeActivity, String tag) {
        this.homeActivity = homeActivity;
        this.tag = tag;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Log.w(tag, "getInstanceId failed", task.getException());
            return;
        }
        task.getResult().getToken();
        Log.i(tag, "get FCM Token");
    }

}
