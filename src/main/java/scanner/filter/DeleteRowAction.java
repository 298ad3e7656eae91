package scanner.filter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import trader.common.tag.Tag;

/**
 * The delete button of a filter row: takes the row's filter out of the panel's advanced filter and
 * its components off the panel.
 */
class DeleteRowAction extends AbstractAction {

	private final FilterRow m_row;

	DeleteRowAction(FilterRow row, Tag tag) {
		super(tag.text());
		m_row = row;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ClearFilterAction.clear(m_row);
		m_row.removeComponents();
	}
}
