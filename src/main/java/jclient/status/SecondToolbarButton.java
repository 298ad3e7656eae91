package jclient.status;

import javax.swing.JButton;
import javax.swing.plaf.ButtonUI;

import veldaren.plaf.ComponentUiFactory;

import trader.common.IconCatalog;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

class SecondToolbarButton extends JButton {
   /**
    * Toolbar button with the shared UI, styling and second-button icon. Clicks go to
    * SecondToolbarListener.
    */
   SecondToolbarButton() {
      this.setUI((ButtonUI)ComponentUiFactory.createUI(this));
      this.setIcon(ComponentFactory.createIcon(IconCatalog.SECOND_BUTTON_ICON.getImage()));
      this.setToolTipText(TagType.SECOND_BUTTON_TOOLTIP.getText());
      ComponentFactory.styleButton(this);
      this.addActionListener(new SecondToolbarListener(this));
   }
}
