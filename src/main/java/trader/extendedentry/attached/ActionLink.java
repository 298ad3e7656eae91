package trader.extendedentry.attached;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JLabel;

/**
 * A label drawn as a link: clicking it runs its action.
 */
class ActionLink extends JLabel
{
   private final Action action;

   ActionLink(String text, Color color, Action action) {
      super(text);
      this.action = action;
      setForeground(color);
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            if (ActionLink.this.action.isEnabled()) {
               ActionLink.this.action.actionPerformed(new ActionEvent(ActionLink.this, ActionEvent.ACTION_PERFORMED, null));
            }
         }
      });
   }
}
