/*
 * Denied-permission callback whose invoke does nothing; the ProfileFragment argument is not kept.
 */
package app.ui;

import app.cache.PermissionRequest;

public class PermissionNoOpCallback implements PermissionRequest.DeniedCallback {
    public PermissionNoOpCallback(ProfileFragment fragment) {
    }

    @Override
    public void invoke() {
    }
}
