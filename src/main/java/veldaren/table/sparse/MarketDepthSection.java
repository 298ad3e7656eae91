package veldaren.table.sparse;

/**
 * The timer task of a listener registry: each run calls the registry's tick listeners.
 */
class MarketDepthSection
  implements Runnable
{
  final ListenerRegistry registry;
  
  MarketDepthSection(ListenerRegistry registry)
  {
    this.registry = registry;
  }
  
  @Override
  public void run()
  {
    ListenerRegistry.dispatch(this.registry);
  }
}
