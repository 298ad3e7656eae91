package com.ib.nia.omed.view.basket;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import com.ib.nia.omed.model.basket.BasketEntry;

/**
 * Renders the composer's basket list: each basket by its name, the one in the editor in bold.
 */
class BasketCellRenderer extends DefaultListCellRenderer {

	final BasketComposerFrame frame;

	BasketCellRenderer(BasketComposerFrame frame) {
		this.frame = frame;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		BasketEntry edited = BasketComposerFrame.getEditor(frame).getEntry();
		boolean inEditor = edited != null && value instanceof BasketEntry
				&& edited.getConid().equals(((BasketEntry) value).getConid());
		setFont(getFont().deriveFont(inEditor ? java.awt.Font.BOLD : java.awt.Font.PLAIN));
		return this;
	}
}
