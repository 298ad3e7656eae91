package jutils;

import java.util.TimerTask;

/**
 * On every timer run, delegates to SuccessiveTask.fire with the owning task.
 */
class ReloadTimerTask extends TimerTask {
    final SuccessiveTask owner;

    ReloadTimerTask(SuccessiveTask ref) {
        this.owner = ref;
    }

    @Override
    public void run() {
        SuccessiveTask.fire(this.owner);
    }
}
