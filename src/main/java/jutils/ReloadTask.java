package jutils;

import java.util.TimerTask;

/**
 * Each timer run hands control to SuccessiveTask.fire for the owning task.
 */
class ReloadTask extends TimerTask {
    final SuccessiveTask owner;

    ReloadTask(SuccessiveTask ref) {
        this.owner = ref;
    }

    @Override
    public void run() {
        SuccessiveTask.fire(this.owner);
    }
}
