/*
 * Swaps a CaseTextField's background between its focus and normal colors as focus moves. On focus
 * loss it also uppercases the text when the field asks for it and launch args exist.
 */
package jutils;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class TextFieldFocusHandler
  implements FocusListener
{
  final CaseTextField target;
  
  TextFieldFocusHandler(CaseTextField target){
    this.target = target;
  }
  
  @Override
  public void focusLost(FocusEvent evt) {
    String[] args = StandardDialog.getLaunchArgs();
    if (args != null && this.target.getText() != null && CaseTextField.isUpperCase(this.target))
      this.target.setText(this.target.getText().toUpperCase());
    boolean bool = this.target.isEnabled();
    if (!bool)
      return;
    // With launch args, read-only fields and fields without a focus background keep their current
    // color.
    if (args != null)
    {
      if (!this.target.isEditable())
        return;
      if (CaseTextField.getFocusBackground(this.target) == null)
        return;
    }
    this.target.setBackground(CaseTextField.getNormalBackground(this.target));
  }
  
  @Override
  public void focusGained(FocusEvent evt) {
    String[] args = StandardDialog.getLaunchArgs();
    boolean bool = this.target.isEnabled();
    if (!bool)
      return;
    if (args != null)
    {
      if (!this.target.isEditable())
        return;
      if (CaseTextField.getFocusBackground(this.target) == null)
        return;
    }
    // Without launch args this runs for every enabled field, whatever its focus background.
    this.target.setBackground(CaseTextField.getFocusBackground(this.target));
  }
}
