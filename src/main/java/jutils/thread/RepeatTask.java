package jutils.thread;

import java.util.TimerTask;

/**
 * Timer task that forwards each tick to the owner's timer callback.
 */
class RepeatTask extends TimerTask {
    final CommandBase owner;

    private RepeatTask(CommandBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommandBase.invokeTimer(owner);
    }

    /**
     * The second argument is ignored; it only selects this constructor.
     */
    RepeatTask(CommandBase owner, RunPacer unused) {
        this(owner);
    }

}
