/*
 * Focus traversal policy for the confirmation dialog that skips components which should not take
 * focus. These are buttons without text, ConfirmTextLabel instances, tables and text panes.
 * Forward and backward traversal both ask the layout policy for the next candidate and keep
 * stepping past non-stops. They stop at the first stop or when they wrap back to the starting
 * component. The default component comes from the owner, or is resolved through ConfirmFocusTarget
 * when the owner has none.
 */
package trader.order.confirm;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.LayoutFocusTraversalPolicy;

import jutils.Log;

class PresetsFocusPolicy extends LayoutFocusTraversalPolicy {

  final ConfirmFocusTarget owner;

  PresetsFocusPolicy(ConfirmFocusTarget owner) {
    this.owner = owner;
  }

  @Override
  public Component getComponentAfter(final Container container, final Component component) {
    Component selection = super.getComponentAfter(container, component);
    // The loop ends on the first focus stop. If it cycles back to the starting component, that
    // component is returned, so focus stays put when nothing else qualifies.
    while (selection != component ) {
      if (isFocusStop(selection)) return selection;
      selection = super.getComponentAfter(container, selection);
    }
    return selection;
  }

  private boolean isFocusStop(final Component selection) {
    // A button counts as a stop only when Log.isNotEmpty accepts its text, so buttons with empty
    // text are skipped.
    if (selection instanceof JButton) return Log.isNotEmpty(((JButton)selection).getText());
    return !(selection instanceof ConfirmTextLabel)
           && !(selection instanceof JTable)
           && !(selection instanceof JTextPane)
    ;
  }

  @Override
  public Component getComponentBefore(final Container container, final Component component) {
    Component selection = super.getComponentBefore(container, component);
    while (selection != component ) {
      if (isFocusStop(selection)) return selection;
      selection = super.getComponentBefore(container, selection);
    }
    return selection;
  }

  @Override
  public Component getDefaultComponent(final Container container) {
    // The owner's own default takes priority; resolveDefault is consulted only when hasDefault is
    // false.
    return owner.hasDefault() ?  owner.getDefault() : ConfirmFocusTarget.resolveDefault(owner);
  }

}
