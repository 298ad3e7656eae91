package app.talredor;

import javax.swing.DefaultButtonModel;

/**
 * The button model of a date menu: its selected state is the date's check state, and the menu is
 * drawn again whenever the state changes.
 */
final class DateMenuModel extends DefaultButtonModel {

	private final DateMenuItem item;

	DateMenuModel(DateMenuItem item) {
		this.item = item;
	}

	@Override
	protected void fireStateChanged() {
		super.fireStateChanged();
		item.repaint();
	}
}
