/*
 * Denied-permission callback for PlayerFragment that does nothing and keeps no reference to the
 * fragment.
 */
package app.ui;

import app.cache.PermissionRequest;

public class BlankFragmentPermissionCallback implements PermissionRequest.DeniedCallback {
    public BlankFragmentPermissionCallback(PlayerFragment playerFragment) {
    }

    @Override
    public void invoke() {
    }
}
