/*
 * A listener model that does not notify directly on a registry change; instead it triggers a
 * throttler that runs a notify-all task.
 */
package optionmodel;

import jutils.thread.Throttler;

class ThrottledModel extends ListenerModel {
  private final Throttler refreshExecutor;

  final OptionPricer2 model;

  ThrottledModel(OptionPricer2 model) {
    super(model);
    this.model = model;
    this.refreshExecutor = Throttler.create(50, new NotifyAllTask(this));
  }

  @Override
  public void onRegistryChanged(MarketDataRegistry registry) {
    // The trigger runs the notify-all task through the throttler created with 50, not on this
    // call's thread.
    this.refreshExecutor.trigger();
  }

}
