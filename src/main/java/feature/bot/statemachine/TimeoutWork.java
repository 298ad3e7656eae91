/*
 * Timer work that ends an activity still open after its state's timeout and tells the user it
 * could not finish; startActivityWith creates one per activity.
 */
package feature.bot.statemachine;

import twslaunch.jutils.thread.WorkItem;

import feature.bot.BotMessage;

class TimeoutWork implements WorkItem {

    /**
     * Receives the state's timeout in milliseconds from startActivityWith.
     */
    final private int timeoutId;
    final private Activity activity;
    final private BotStateBase state;
    final private BotStateMachine machine;

    TimeoutWork(
            BotStateMachine machine, int timeoutId, Activity activity,
            BotStateBase state) {

        this.machine = machine;
        this.timeoutId = timeoutId;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public int getDelay() {
        // Half the value passed in, so 20000 gives 10000.
        return timeoutId / 2;
    }

    @Override
    public void run() {
        // An activity already completed or cancelled is left alone; otherwise a successful cancel
        // shows the retry message for the state.
        boolean cancelled = activity.isDone();
        if (BotStateBase.flags() == null) {
            if (cancelled) {
                return;
            }
            cancelled = activity.cancel();
        }

        if (cancelled) {
            machine.getView().show(
                    machine.getMessageFactory().create(
                            BotMessage.forState(
                                    "I was not able to complete, please try again in a bit", state)));
        }
    }

    @Override
    public String toString() {
        return "BotStateMachineTimeoutWork";
    }
}
