/*
 * Opens column help for the popup's layout, placed against the window that holds the popup's
 * table.
 */
package trader.option.combo;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import feature.configure.plugins.generic.LayoutKeys;

import trader.common.tag.TagType;

class ComboHelpAction implements ActionListener {
   
   final ComboColumnPopup popup;

   ComboHelpAction(ComboColumnPopup popup_) {
      popup = popup_;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      Window opt = (Window)SwingUtilities.getAncestorOfClass(Window.class, ComboColumnPopup.getTable(popup));
      String ref = ComboColumnPopup.getLayout(popup).getKey();
      // The combo layout key selects the combo help tag text; any other key selects the general
      // layout help text.
      ref = ref.equals(LayoutKeys.COMBO)?TagType.COMBO_HELP.getText():TagType.LAYOUT_HELP.getText();
      String tip = ref;
      ComboColumnPopup.getApplication().getColumnHelp().show(ComboColumnPopup.getLayout(popup).getKey(), tip, opt);
   }
}
