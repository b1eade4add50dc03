/*
 * Denied-permission callback for ProfileFragment whose constructor and invoke both do nothing.
 */
package app.ui;

import app.cache.PermissionRequest;

public class BlankPermissionCallback implements PermissionRequest.DeniedCallback {
    public BlankPermissionCallback(ProfileFragment fragment) {}

    @Override
    public void invoke() {
    }
}
