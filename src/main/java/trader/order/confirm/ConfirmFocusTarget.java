package trader.order.confirm;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

import javax.swing.JButton;

import jutils.Log;

/**
 * Where focus goes first in an order confirmation: the component set as its default, else the
 * first enabled button with a text in the confirmation's container, which is kept from then on.
 */
public class ConfirmFocusTarget {
  private final Container container;
  private Component defaultComponent;

  public ConfirmFocusTarget(final Container container) {
    this.container = container;
  }

  public boolean hasDefault() {
    return defaultComponent != null;
  }

  public Component getDefault() {
    return defaultComponent;
  }

  public void setDefault(final Component component) {
    defaultComponent = component;
  }

  /** The focus policy of the confirmation's container, which starts at this target. */
  public FocusTraversalPolicy createFocusPolicy() {
    return new PresetsFocusPolicy(this);
  }

  /** Finds the first enabled button with a text, keeps it as the default and returns it (null if none). */
  static Component resolveDefault(final ConfirmFocusTarget target) {
    target.defaultComponent = findButton(target.container);
    return target.defaultComponent;
  }

  private static Component findButton(final Container parent) {
    for (final Component child : parent.getComponents()) {
      if (child instanceof JButton) {
        if (child.isEnabled() && Log.isNotEmpty(((JButton) child).getText())) return child;
      } else if (child instanceof Container) {
        final Component found = findButton((Container) child);
        if (found != null) return found;
      }
    }
    return null;
  }
}
