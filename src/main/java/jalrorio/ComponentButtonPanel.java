/*
 * Lays out the given component, a separator and a titled button in one horizontal row. The
 * button's listener receives this panel, and the static accessors give other classes in the
 * package the handler and the button title.
 */
package jalrorio;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.ButtonFactory;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

/**
 * Shows a component followed by a button.
 */
class ComponentButtonPanel extends JPanel {

  private final String buttonTitle = TagType.COMPONENT_BUTTON.getText();
  private final ComponentHandler handler;

  ComponentButtonPanel(Component infoDlg, ComponentHandler componentHandler) {
    this.handler = componentHandler;

    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    add(infoDlg);
    add(ComponentFactory.createSeparator());
    add(ButtonFactory.create(buttonTitle, new ComponentButtonListener(this)));
  }

  static ComponentHandler getHandler(ComponentButtonPanel panel) {
    return panel.handler;
  }

  static String getButtonTitle(ComponentButtonPanel panel) {
    return panel.buttonTitle;
  }

}
