/*
 * Disposes a dialog once its own option pane sets a real value, skipping events from other
 * sources, other properties, null values and the transient uninitialized marker.
 */
package jutils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

final class DialogCloseListener implements PropertyChangeListener {
  final DialogWindow dialog;
  final JOptionPane optionPane;

  DialogCloseListener(DialogWindow dialog, JOptionPane optionPane) {
    this.dialog = dialog;
    this.optionPane = optionPane;
  }

  @Override
  public void propertyChange(PropertyChangeEvent e) {
    // Once the dialog is hidden, later value changes leave it alone.
    if (dialog.isVisible() == false) {
      return;
    }
    if (e.getSource() != optionPane)
      return;

    Object prop = e.getPropertyName();
    if (prop.equals(JOptionPane.VALUE_PROPERTY) == false) {
      return;
    }
    prop = e.getNewValue();
    if (prop == null) { 
      return;
    }
    if (prop == JOptionPane.UNINITIALIZED_VALUE) {
      // ignore transient value
      return;
    }
    dialog.dispose();
  }

}
