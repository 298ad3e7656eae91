package jclient.status;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * The first toolbar button hides the status dialog it sits in and iconifies the tracked frames;
 * restoring any frame brings the dialog back.
 */
final class FirstToolbarListener implements ActionListener {
   final FirstToolbarButton button;

   FirstToolbarListener(FirstToolbarButton button) {
      this.button = button;
   }

   public void actionPerformed(ActionEvent event) {
      JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, this.button);
      if (dialog != null) {
         dialog.setVisible(false);
      }
      StatusPanel.minimizeFramesFor(dialog);
   }
}
