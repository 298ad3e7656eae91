package ia.gui;

import javax.swing.JOptionPane;

import jclient.ParentWindow;

/**
 * Asks the user for the note that an account requires before a basket is imported into its
 * portfolio.
 */
public final class BasketNoteDialog {

   private BasketNoteDialog() {
   }

   /** The note the user typed (trimmed), or null when the user cancelled or left it empty. */
   public static String ask(ParentWindow parent) {
      String note = JOptionPane.showInputDialog(parent, "Note for the basket import:", "Import Basket",
            JOptionPane.QUESTION_MESSAGE);
      return note == null || note.trim().isEmpty() ? null : note.trim();
   }
}
