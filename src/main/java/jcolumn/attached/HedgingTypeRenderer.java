/*
 * A list cell renderer for the hedging type combo. It upper-cases the default label text when the
 * side-column flags are set, and otherwise keeps Swing's default rendering.
 */
package jcolumn.attached;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

class HedgingTypeRenderer extends DefaultListCellRenderer
{
	private HedgingTypeRenderer()
	{
	}

	public @Override
	Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected,
			final boolean cellHasFocus)
	{
		// The flags are read on every render call, so setting them later changes how the combo
		// displays without rebuilding it.
		final String[] flags = AttachedOrderSideColumn.getFlags();
		Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (flags != null && c instanceof JLabel)
		{
			final JLabel l = (JLabel) c;
			l.setText(l.getText().toUpperCase());
			c = l;
		}
		return c;
	}

	/**
	 * The init argument is discarded; this constructor only lets AttachedOrderHedgingTypeInit
	 * create the renderer despite the private one.
	 */
	HedgingTypeRenderer(final AttachedOrderHedgingTypeInit init)
	{
		this();
	}
}
