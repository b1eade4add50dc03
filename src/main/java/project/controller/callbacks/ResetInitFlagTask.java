package project.controller.callbacks;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

/**
 * Sets G.playerReopened back to false when run; the activity reference is not read.
 */
public class ResetInitFlagTask implements Runnable {
    public final HomeActivity homeActivity;

    public ResetInitFlagTask(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void run() {
        G.playerReopened = false;
    }
}
