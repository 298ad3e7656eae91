/*
 * A list cell renderer for the side combo. It upper-cases the default label text whenever the
 * side-column flags are non-null, and otherwise keeps Swing's default rendering.
 */
package jcolumn.attached;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

class SideRenderer extends DefaultListCellRenderer
{
	private SideRenderer()
	{
	}

	public @Override
	Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected,
			final boolean cellHasFocus)
	{
		Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// The flags are checked on each call, so the casing follows the current flag state.
		if (AttachedOrderSideColumn.getFlags() != null && c instanceof JLabel)
		{
			final JLabel l = (JLabel) c;
			l.setText(l.getText().toUpperCase());
			c = l;
		}
		return c;
	}

	/**
	 * The init argument is ignored; this constructor gives AttachedOrderSideInit access to the
	 * private one.
	 */
	SideRenderer(final AttachedOrderSideInit init)
	{
		this();
	}
}
