/*
 * Popup listener that lets the account combo box undo a selection that changed while its list was
 * open. On open it records the current item in the TypeAheadSelectionManager. On cancel it
 * restores that item if the selection moved, and on every close it clears the typed prefix.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class ComboPopupListener implements PopupMenuListener {
	final TypeAheadSelectionManager manager;

	ComboPopupListener(TypeAheadSelectionManager manager) {
		this.manager = manager;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		TypeAheadSelectionManager.setSelected(manager, TypeAheadSelectionManager.getComboBox(manager).getSelectedItem());
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
		final Object current = TypeAheadSelectionManager.getComboBox(manager).getSelectedItem();
		if (AccountEventAdapter.getDimensionCache() == null) {
			final Object previous = TypeAheadSelectionManager.getSelected(manager);
			// restore the item that was selected when the popup opened
			if (previous != null && current != previous) {
				if (previous instanceof AccountSelectorItem) {
					final AccountSelectorItem selectedItem = (AccountSelectorItem) previous;
					final AccountSpec accountSpec = TypeAheadSelectionManager.getApp()
							.currentAccount();
					// An item not allowed for the current account and mode is restored through the
					// combo box. Otherwise it is set directly on the model, which skips the combo
					// box's own action event.
					if (!selectedItem.isAllowed(accountSpec, accountSpec.getMode())) {
						TypeAheadSelectionManager.getComboBox(manager).setSelectedItem(previous);
					} else {
						TypeAheadSelectionManager.getComboBox(manager).getModel().setSelectedItem(
								previous);
					}
				}
			}
		}
		// Cancel clears the prefix too, so the next key starts a fresh search.
		TypeAheadSelectionManager.clearTypeAhead(manager);
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent paramAnonymousPopupMenuEvent) {
		TypeAheadSelectionManager.clearTypeAhead(manager);
	}
}
