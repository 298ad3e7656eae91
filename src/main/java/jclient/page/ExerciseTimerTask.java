package jclient.page;

import jclient.ClientApp;

/**
 * A task that is executed by the activity timer responsible for subscribing to
 * exercising suggestions when the connection is established.
 */
class ExerciseTimerTask implements Runnable {
    /** The owner of this task. */
    final OptionExerciseController owner;

    /**
     * Constructs a new instance.
     * @param controller The owner instance.
     */
    ExerciseTimerTask(final OptionExerciseController controller) {
        this.owner = controller;
    }

    /**
     * Runs this task which stops the timer and subscribes to the exercising
     * suggestions.
     */
    @Override
    public void run() {
        // Clear the timer before subscribing so startTimer and unsubscribe see no pending retry.
        if (ClientApp.getInstance().isConnected()) {
            this.owner.timer = null;
            this.owner.subscribe();
        }

        // The timer is null after subscribing or after the owner cancelled it; only a pending
        // timer fires again.
        if (this.owner.timer == null) {
            return;
        }

        this.owner.timer.fire();
    }
}
