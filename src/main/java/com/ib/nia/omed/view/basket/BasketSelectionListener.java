/*
 * Keeps the BasketPanel editor in step with the composer's list selection. The selected entry is
 * shown unless the editor already shows an entry with the same conid. In primary mode, an editor
 * with no entry always takes the selection.
 */
package com.ib.nia.omed.view.basket;

import com.ib.nia.omed.model.basket.BasketEntry;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class BasketSelectionListener implements ListSelectionListener {
	
	final BasketComposerFrame frame;

	BasketSelectionListener(BasketComposerFrame frame) {
		this.frame = frame;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		boolean primary = BasketPanel.isPrimaryMode();
		BasketEntry selected = (BasketEntry) BasketComposerFrame.getBasketList(frame).getSelectedValue();
		BasketEntry current = selected;

		if (primary) {
			// A null selection is ignored, such as while reloadItems empties the model.
			if (selected == null)
				return;

			current = BasketComposerFrame.getEditor(frame).getEntry();

			if (current == null) {
				BasketComposerFrame.getEditor(frame).showEntry(selected);
				return;
			}
		}

		// Comparing by conid avoids showing the same basket again when a reload selects a fresh
		// object for it.
		if (selected.getConid().equals(current.getConid()))
			return;

		BasketComposerFrame.getEditor(frame).showEntry(selected);

	}
}
