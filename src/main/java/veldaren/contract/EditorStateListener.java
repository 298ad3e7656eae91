/*
 * Restyles the ContractEditorUI's editor whenever its edit mode changes: EDITABLE_FRONT gets the
 * thin empty border and the theme background on editor and arrow button, while EDITABLE_ALL and
 * both blade modes get the border saved at install, if any, and a white background. Other modes
 * change nothing. The owner's installUI must have run first, since the editor, the border and the
 * arrow button come from it.
 */
package veldaren.contract;

import java.awt.Color;

import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.BladeEditableComboMode;
import veldaren.plaf.ThemeColors;

public class EditorStateListener implements ChangeListener {
  @Override
  public void stateChanged(final ChangeEvent e) {

    final BladeEditableComboMode state = ContractEditorUI.getEditor(owner).getEditMode();

    switch (state) {
      case EDITABLE_FRONT :
        ContractEditorUI.getEditor(owner).setBorder(ContractEditorUI.getEmptyBorder(owner));
        ContractEditorUI.arrowButtonOf(owner).setBackground(ThemeColors.getBackgroundColor());
        ContractEditorUI.getEditor(owner).setBackground(ThemeColors.getBackgroundColor());
        break;
      case EDITABLE_ALL :
      case BLADE_MODE_A :
      case BLADE_MODE_B :
        // "originalBorder" must match the key ContractEditorUI stores the border under.
        final Border border = (Border) ContractEditorUI.getEditor(owner).getClientProperty("originalBorder");
        if (border != null) {
          ContractEditorUI.getEditor(owner).setBorder(border);
        }
        ContractEditorUI.arrowButtonOf(owner).setBackground(Color.WHITE);
        ContractEditorUI.getEditor(owner).setBackground(Color.WHITE);
        break;
      default :
        break;
    }
  }

  protected EditorStateListener(final ContractEditorUI owner) {
    this.owner = owner;
  }

  final ContractEditorUI owner;
}
