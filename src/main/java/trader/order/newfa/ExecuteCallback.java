/*
 * On execute, the callback ignores the given section and queues an ExecuteTask through
 * Log.runLater. The task is built from this callback, so the owner, key and value stored here go
 * with it.
 */
package trader.order.newfa;

import jalrotor.models.Callback;

import jfa.AdvisorValueSection;

import jutils.Log;

/**
  * A callback that hands its key and value to an ExecuteTask
  */
@SuppressWarnings("serial")
class ExecuteCallback implements Callback<AdvisorValueSection> {
    final String key;
    final Object value;
    final FaOrderModel owner;

    ExecuteCallback(FaOrderModel owner, String key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void execute(AdvisorValueSection section) {
        Log.runLater(new ExecuteTask(this));
    }
}
