package app.cache;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for one runtime permission and calls back granted or denied. A permission already held is
 * granted at once; otherwise the system dialog is shown and the activity (or fragment) hands the
 * answer to onPermissionResult.
 */
public class PermissionRequest {

    public interface GrantedCallback {
        void invoke();
    }

    public interface DeniedCallback {
        void invoke();
    }

    private static final SparseArray<PermissionRequest> pending = new SparseArray<>();
    private static int nextRequestCode = 100;

    private final Activity activity;
    private GrantedCallback granted;
    private DeniedCallback denied;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public void request(String permission, GrantedCallback granted, DeniedCallback denied) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            granted.invoke();
            return;
        }
        this.granted = granted;
        this.denied = denied;
        int requestCode = nextRequestCode++;
        pending.put(requestCode, this);
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /** Hands the answer to a request made here; other request codes are ignored. */
    public static void onPermissionResult(int requestCode, int[] grantResults) {
        PermissionRequest request = pending.get(requestCode);
        if (request == null) {
            return;
        }
        pending.remove(requestCode);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            request.granted.invoke();
        } else {
            request.denied.invoke();
        }
    }
}
