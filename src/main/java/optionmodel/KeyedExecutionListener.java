/*
 * Waits for one specific key from the environment, then unregisters itself and hands the pricer's
 * task for that key to the callback executor.
 */
package optionmodel;

import jalrotor.models.Callback;

class KeyedExecutionListener implements Environment {
  final OptionPricer owner;
  final String key;
  final Callback executor;

  KeyedExecutionListener(OptionPricer owner,String key,Callback executor){
    this.owner = owner;
    this.key=key;
    this.executor= executor;

  }

  @Override
  public void onKey(String receivedKey) {
    int guard;

    guard = Expiry.guardFlag();


    if (guard !=0) {
      if (!this.key.equals(receivedKey)) {
        return;
      }
      // Removing itself before executing makes this a one-shot listener for its key.
      this.owner.removeListener(this);
    }

    this.executor.execute(this.owner.createTask(receivedKey));
  }
}
