package veldaren.table.sparse;

import java.awt.Component;

/**
 * Component helpers of sparse tables.
 */
public final class SparseComponents
{
  private SparseComponents()
  {
  }
  
  /** The component a renderer stands for: see Renderers.unwrap. */
  public static Component resolve(Component component)
  {
    return Renderers.unwrap(component);
  }
}
