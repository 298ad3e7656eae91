/*
 * String-valued filter column for the topic chooser. Titles and title tags come from
 * TopicChooserDlg's column helpers, the values are sortable, and the list shows no vertical scroll
 * bar when it holds one value.
 */
package belvalio;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import jfix.SecurityType;

import elrelin.FilterColumn;
import elrelin.ColumnIdEnum;

public class TopicFilter extends FilterColumn<String> {

	protected TopicFilter(ColumnIdEnum columnId, SecurityType type) {
		super( columnId, type, false);
	}

	@Override
	public String getTitle() {
		return TopicChooserDlg.getColumnTitle( getColumnId());
	}

	@Override
	public String getTitleTag() {
		return TopicChooserDlg.getColumnTitleTag( getColumnId());
	}

	@Override
	protected boolean isSortable() {
		return true;
	}

	@Override
	protected JComponent createComponent() {
		// The cast requires the base component to be a JScrollPane.
		JScrollPane pane = (JScrollPane) super.createComponent();
		// With exactly one value the vertical scroll bar is turned off; any other count keeps the
		// base policy.
		if (getValues().size() == 1) {
			pane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		}
		return pane;
	}

}
