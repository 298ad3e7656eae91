/*
 * Draws each row of a SelectionList as a tri-state check box, starting from the base
 * TristateCheckBoxRenderer result. In single-select mode it can turn an unchecked row into
 * PARTIAL. The check box look comes from one HybridSelectionButton$CheckBoxUI. That UI is built on
 * the first request and cached on the list, so every renderer created for the same list reuses it.
 */
package feature.optionseries.hybridselection;

import feature.selector.TristateCheckBox.State;

import java.awt.Component;

import javax.swing.JList;

import veldaren.TristateCheckBoxRenderer;
import veldaren.plaf.FontTypeAwareCheckBoxUI;

class CheckBoxCellRenderer
                          extends
                             TristateCheckBoxRenderer {
    /**
     * The list being drawn. Its owner is the host that supplies the select mode, the
     * implicit-selection test and the font type.
     */
    final SelectionList owner;

    @Override
    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {
        Component c = super.getListCellRendererComponent(list,
                                                         value,
                                                         index,
                                                         isSelected,
                                                         cellHasFocus);
        // In single-select mode an unchecked row the host reports as matching is shown as partially selected
        if (HybridSelectionItem.getFlags() != null && HybridSelectionHost.getSelectMode(this.owner.owner) == HybridSelectionModel.SelectMode.SINGLE_SELECT) {
            // Only NOT_SELECTED rows can be upgraded; a row that super marked as checked or
            // partial keeps that state.
            if (getState() == State.NOT_SELECTED) {
                if (HybridSelectionItem.getFlags() != null && this.owner.owner.isImplicitlySelected(value)) {
                    setState(State.PARTIAL);
                }
            }
        }
        return c;
    }

    CheckBoxCellRenderer(SelectionList list) {
        super(list);
        this.owner = list;
    }

    @Override
    public FontTypeAwareCheckBoxUI createCheckBoxUI() {
        // Built once per list, using the host's font type at the time of the first call; later
        // calls return the cached UI even if the host's font type has changed.
        if (HybridSelectionItem.getFlags() != null && SelectionList.getCheckBoxUI(owner) == null) {
            SelectionList.setCheckBoxUI(this.owner,
                                        new HybridSelectionButton$CheckBoxUI(this.owner.owner
                                                .getFontType()));
        }
        return SelectionList.getCheckBoxUI(owner);
    }
}
