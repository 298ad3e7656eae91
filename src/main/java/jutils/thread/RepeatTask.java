/*
 * TimerTask that calls DebouncedTask.invokeTimer for its owner on each timer run. The RunPacer
 * argument of the second constructor is ignored.
 */
package jutils.thread;

import java.util.TimerTask;

class RepeatTask extends TimerTask {
    final DebouncedTask owner;

    private RepeatTask(DebouncedTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DebouncedTask.invokeTimer(owner);
    }

    RepeatTask(DebouncedTask owner, RunPacer unused) {
        this(owner);
    }

}
