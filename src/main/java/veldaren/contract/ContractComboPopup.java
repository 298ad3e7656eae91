package veldaren.contract;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The list popup of a contract editor: at least as wide as its list needs, even where the combo
 * is narrower.
 */
class ContractComboPopup extends BasicComboPopup {

  private static final long serialVersionUID = 1L;

  final ContractEditorUI ui;

  @SuppressWarnings({ "rawtypes", "unchecked" })
  ContractComboPopup(final ContractEditorUI ui, final JComboBox comboBox) {
    super(comboBox);
    this.ui = ui;
  }

  @Override
  public void show() {
    // The list's own width wins over the combo's when it is wider.
    int width = Math.max(comboBox.getWidth(), list.getPreferredSize().width + 4);
    scroller.setPreferredSize(null);
    setPopupSize(width, getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
    super.show();
  }
}
