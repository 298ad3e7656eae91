package scanner.filter;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

import trader.common.tag.Tag;

/**
 * The clear button of a filter row: takes the values of the row's filter out of the panel's
 * advanced filter and empties the text of its fields.
 */
class ClearFilterAction extends AbstractAction {

	private final FilterRow m_row;

	ClearFilterAction(FilterRow row, Tag tag) {
		super(tag.text());
		m_row = row;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		clear(m_row);
		m_row.getLayoutPanel().relayout();
	}

	/** Takes the row's filter out of the panel's advanced filter. */
	static void clear(FilterRow row) {
		AbstractFilter filter = row.getFilter();
		for (AbstractField field : filter.getFields(null)) {
			if (field == null) {
				continue;
			}
			if (field.getCode() != null) {
				row.getLayoutPanel().getFilterSet().removeFilter(field.getCode());
			}
			Component component = field.getComponent();
			if (component instanceof JTextComponent) {
				((JTextComponent) component).setText("");
			}
		}
	}
}
