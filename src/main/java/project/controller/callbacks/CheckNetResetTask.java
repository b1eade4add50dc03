/*
 * When run, clears the static back-press flag on CheckNetActivity; the stored activity reference
 * is never read.
 */
package project.controller.callbacks;

import project.controller.activitys.CheckNetActivity;

public class CheckNetResetTask implements Runnable {
    public final CheckNetActivity checkNetActivity;

    public CheckNetResetTask(CheckNetActivity checkNetActivity) {
        this.checkNetActivity = checkNetActivity;
    }

    @Override
    public void run() {
        CheckNetActivity.backPressedOnce = false;
    }
}
