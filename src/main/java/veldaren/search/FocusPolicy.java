package veldaren.search;

import java.awt.Component;
import java.awt.Container;

/**
 * Where the arrow keys move the focus from a search field: the component before it (Up) or after
 * it (Down).
 */
public interface FocusPolicy
{
  Component getComponentBefore(Container root, Component component);

  Component getComponentAfter(Container root, Component component);
}
