package jfa.groups;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import feature.configure.AccountEntry;

/**
 * Shows an account entry of a combo box by its display name, greyed when the account has no
 * details.
 */
public class AccountCellRenderer extends DefaultListCellRenderer
{
	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent( JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus);

		if (value instanceof AccountEntry)
		{
			AccountEntry entry = (AccountEntry)value;
			setText( entry.getDisplayName());
			setEnabled( entry.getDetails() != null);
		}

		return this;
	}
}
