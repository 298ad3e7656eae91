package feature.calendars.unified;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A calendar panel under its title; an optional component (such as a toolbar) sits at the right
 * of the title.
 */
class CompactTile extends JPanel {

   CompactTile(final JLabel title, final CalendarPanelBase panel, final JComponent titleExtra) {
      super(new BorderLayout());
      setOpaque(false);
      final JPanel titleRow = new JPanel(new BorderLayout());
      titleRow.setOpaque(false);
      titleRow.add(title, BorderLayout.CENTER);
      if (titleExtra != null) {
         titleRow.add(titleExtra, BorderLayout.EAST);
      }
      add(titleRow, BorderLayout.NORTH);
      add(panel, BorderLayout.CENTER);
   }
}
