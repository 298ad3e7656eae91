package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands a press of a {@link ComponentButtonPanel}'s button to the panel's handler.
 */
class ComponentButtonListener implements ActionListener {

  final ComponentButtonPanel panel;

  ComponentButtonListener(ComponentButtonPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ComponentButtonPanel.getHandler(panel).onButton(ComponentButtonPanel.getButtonTitle(panel));
  }
}
