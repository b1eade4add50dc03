/*
 * Permission-denied callback that does nothing, so a refusal leaves the screen as it was.
 */
package app.ui;

import app.cache.PermissionRequest;

public class EmptyPickerListener implements PermissionRequest.DeniedCallback {
	public EmptyPickerListener(ProfileFragment host) {
	}
	@Override
	public void invoke() {
		// Do nothing...
	}
}
