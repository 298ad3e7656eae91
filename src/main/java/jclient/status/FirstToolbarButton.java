/*
 * Builds the first status-bar toolbar button with the themed button UI, a catalog icon, a tagged
 * tooltip and the shared button style. FirstToolbarListener receives its clicks.
 */
package jclient.status;

import javax.swing.JButton;
import javax.swing.plaf.ButtonUI;

import veldaren.plaf.ComponentUiFactory;

import trader.common.IconCatalog;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

class FirstToolbarButton extends JButton {
   FirstToolbarButton() {
      this.setUI((ButtonUI)ComponentUiFactory.createUI(this));
      this.setIcon(ComponentFactory.createIcon(IconCatalog.FIRST_BUTTON_ICON.getImage()));
      this.setToolTipText(TagType.FIRST_BUTTON_TOOLTIP.getText());
      ComponentFactory.styleButton(this);
      this.addActionListener(new FirstToolbarListener(this));
   }
}
