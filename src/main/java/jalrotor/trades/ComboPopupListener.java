/*
 * Reacts to the trade combo's popup. Showing it clears the combo's item-chosen flag. Cancelling it
 * reapplies the font source for the currently selected item, then clears the selection-changed
 * flag and the model's changed flag.
 */
package jalrotor.trades;

import javax.swing.event.PopupMenuEvent;

import veldaren.PopupAdapter;
import trader.common.tag.TaggedComponent;

class ComboPopupListener extends PopupAdapter {
    final TradeComboBox combo;

    ComboPopupListener(TradeComboBox combo) {
        this.combo = combo;
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent event) {
        // Cancel returns early, leaving both flags set as they were, only when no selection change
        // happened and the combo's cancel hook returns true.
        if(!TradeComboBox.isSelectionChangedOf(combo) && TradeComboBox.onMenuCancelledOf(combo)) {
            return;
        }
        Object selected = combo.getSelectedItem();
        if (selected instanceof TaggedComponent) {
            // A disabled tagged item is left as it is, but the flags below are still cleared.
            if (((TaggedComponent) selected).isEnabled()) {
                combo.getFontSource().apply(combo.getTradeModel().getSelectedKey(), false);
                combo.setHovered(false);
            }
        } else {
            selected = combo.getSelectedItem();
            if(selected instanceof DisabledItem){
                TradeComboBox.getFontSourceOf(combo).apply(((DisabledItem) selected).getValue());
                combo.setHovered(false);
            }
        }
        TradeComboBox.setSelectionChangedOf(combo, false);
        combo.getTradeModel().setChanged(false);
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
        TradeComboBox.setItemChosenOf(combo, false);
    }

}
