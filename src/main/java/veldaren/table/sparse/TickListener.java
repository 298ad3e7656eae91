package veldaren.table.sparse;

/**
 * Called on each tick of a sparse table's listener registry.
 */
public interface TickListener
{
  void onTick();
}
