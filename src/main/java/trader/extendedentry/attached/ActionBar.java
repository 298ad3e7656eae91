package trader.extendedentry.attached;

import feature.font.FontType;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jutils.Log;

import trader.action.ActionException;
import trader.action.ActionHandler;

/**
 * The bar at the top of an attached orders panel: a check box, named after the mode, that takes
 * the mode's section into the order or leaves it out. Running edits are committed first.
 */
class ActionBar extends JPanel
{
   private final JCheckBox toggle;

   ActionBar(ActionHandler handler, OrderContext model, PanelKey mode, FontType fontType) {
      super(new FlowLayout(FlowLayout.LEADING, 0, 0));
      setOpaque(false);
      toggle = new JCheckBox(mode.name(), model.isSectionEnabled(mode));
      toggle.setOpaque(false);
      if (fontType != null && fontType.font() != null) {
         toggle.setFont(fontType.font());
      }
      toggle.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            try {
               handler.stopEditing();
            } catch (ActionException ex) {
               Log.error("Attached orders: the edit could not be committed", ex);
            }
            model.setSectionEnabled(mode, toggle.isSelected());
         }
      });
      add(toggle);
   }

   /** The check box that says whether the mode's section is in the order. */
   JCheckBox toggle() {
      return toggle;
   }
}
