package veldaren.table.sparse;

/**
 * The timer task of a listener registry: each run calls the registry's tick listeners.
 */
class TickTask
  implements Runnable
{
  final ListenerRegistry registry;
  
  TickTask(ListenerRegistry registry)
  {
    this.registry = registry;
  }
  
  @Override
  public void run()
  {
    ListenerRegistry.dispatch(this.registry);
  }
}
