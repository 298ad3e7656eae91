package veldaren.table.sparse;

import java.awt.Component;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;

/**
 * Renderer helpers of sparse tables.
 */
public final class Renderers
{
  /** Client property of a wrapping renderer panel that names the component it wraps. */
  public static final String WRAPPED_KEY = "Renderers.wrapped";
  
  private Renderers()
  {
  }
  
  /**
   * The component a renderer wrapper stands for: the one stored under WRAPPED_KEY, followed
   * through nested wrappers; any other component is returned as it is.
   */
  public static Component unwrap(Component component)
  {
    while (component instanceof JComponent && !(component instanceof CellRendererPane))
    {
      Object wrapped = ((JComponent)component).getClientProperty(WRAPPED_KEY);
      if (!(wrapped instanceof Component) || wrapped == component) {
        break;
      }
      component = (Component)wrapped;
    }
    return component;
  }
}
