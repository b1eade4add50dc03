/*
 * Runnable whose run does nothing; the PlayerFragment argument is ignored.
 */
package app.ui;

public class NoOpRunnable implements Runnable {
    public NoOpRunnable(PlayerFragment player) {
    }

    @Override
    public void run() {
    }
}
