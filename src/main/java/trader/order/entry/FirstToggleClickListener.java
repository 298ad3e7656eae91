/*
 * Mouse listener for the first toggle of an OrderSizePanel: a click inverts its selection only
 * when OrderEntryBase.getFlagNames returns null, then gives that toggle keyboard focus.
 */
package trader.order.entry;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FirstToggleClickListener extends MouseAdapter
{
	final OrderSizePanel sizePanel;

	FirstToggleClickListener(final OrderSizePanel sizePanel)
	{
		this.sizePanel = sizePanel;
	}

	@Override
	public void mouseClicked(final MouseEvent event)
	{
		final String[] ss = OrderEntryBase.getFlagNames();
		boolean selected = OrderSizePanel.getFirstToggle(this.sizePanel).isSelected();
		// the selection is only toggled while no flag names are present
		if (ss == null)
		{
			selected = !selected;
		}

		OrderSizePanel.getFirstToggle(this.sizePanel).setSelected(selected);
		// Focus is requested after the write whether or not the selection actually changed.
		OrderSizePanel.getFirstToggle(this.sizePanel).requestFocusInWindow();
	}
}
