package pelbetec;

import java.awt.Window;

import jclient.ClientApp;

/**
 * Finds the topmost owner of given window and passes both on
 * together with the task.
 */
final class OwnerWindowRunnable implements Runnable {
    final Window window;
    final Runnable task;


    OwnerWindowRunnable(Window window, Runnable task) {
        this.window = window;
        this.task = task;
    }


    @Override
    public void run() {
        boolean debug = HotkeyAction.isDebugMode();

        // A window with no owner is passed on as its own topmost owner.
        Window framePane = window;
        while (framePane.getOwner() != null) {
            framePane = framePane.getOwner();
        }

        HotkeyFocusUtils.switchOwner(window, framePane, ClientApp.getRootFrame(),
                true, task);
    }
}
