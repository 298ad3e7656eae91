/*
 * Mouse listener for the fourth toggle of an OrderSizePanel, inverting it only while
 * OrderEntryBase.getFlagNames returns null and then focusing it.
 */
package trader.order.entry;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FourthToggleListener extends MouseAdapter
{
	final OrderSizePanel r;

	FourthToggleListener(final OrderSizePanel r)
	{
		this.r = r;
	}

	@Override
	public void mouseClicked(final MouseEvent event)
	{
		final String[] ss = OrderEntryBase.getFlagNames();
		boolean selected = OrderSizePanel.getFourthToggle(this.r).isSelected();
		// the selection is only toggled while no flag names are present
		if (ss == null)
		{
			selected = !selected;
		}

		// The toggle is looked up again through the panel for each step rather than held in a
		// local.
		OrderSizePanel.getFourthToggle(this.r).setSelected(selected);
		OrderSizePanel.getFourthToggle(this.r).requestFocusInWindow();
	}
}
