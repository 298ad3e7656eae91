/*
 * Shows a prepared dialog on the event thread and returns the option pane's value, or null once
 * dismiss() has run.
 */
package jutils;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import twslaunch.DialogSupport;
import twslaunch.jutils.ModalState;
import twslaunch.jutils.ObjectChecks;

/**
 * a dialog that can be dismissed without result (i.e. without yes/no/cancel)
 */
public class DismissableDialog
{
  private final JDialog dialog;
  private final JOptionPane optionPane;
  private boolean cancelled = false;

  public DismissableDialog(JDialog dialog, JOptionPane optionPane)
  {
    this.dialog = dialog;
    this.optionPane = optionPane;
  }

  public Object show()
  {
    Log.assertEventThread();
    // Without launch args the dialog is never shown, only disposed, and this object itself is
    // returned instead of a value.
    Object ret = this;	
    String[] args = StandardDialog.getLaunchArgs();
  	boolean ad = ObjectChecks.isAdMode();
    if (args != null)
	{
      if (ad)
      {
        Log.error("DismissableDialog.doModal() called in A/D mode");
        return null;
      }
      else
      {
        DialogSupport.prepare(this.dialog);
        ModalState.setShowing(this.dialog, true);
        this.dialog.pack();
        this.dialog.setVisible(true);
        ModalState.setShowing(this.dialog, false);
      }	
	}
	
    this.dialog.dispose();
    Object value = this.optionPane.getValue();
    if (args != null)
      ret = this.cancelled?null:value;
    
    return ret;
  }

  public void dismiss()
  {
    // Set before hiding, since show() reads the flag after setVisible(true) returns and then
    // reports null.
    this.cancelled = true;
    this.dialog.setVisible(false);
    this.dialog.remove(this.optionPane);
  }
}
