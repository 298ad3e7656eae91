/*
 * Mouse listener for the second toggle of an OrderSizePanel: a click inverts its selection only
 * when OrderEntryBase.getFlagNames returns null, then gives that toggle keyboard focus.
 */
package trader.order.entry;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SecondToggleClickListener extends MouseAdapter
{
	final OrderSizePanel sizePanel;

	SecondToggleClickListener(final OrderSizePanel sizePanel)
	{
		this.sizePanel = sizePanel;
	}

	@Override
	public void mouseClicked(final MouseEvent event)
	{
		final String[] ss = OrderEntryBase.getFlagNames();
		boolean selected = OrderSizePanel.getSecondToggle(this.sizePanel).isSelected();
		// the selection is only toggled while no flag names are present
		if (ss == null)
		{
			selected = !selected;
		}

		OrderSizePanel.getSecondToggle(this.sizePanel).setSelected(selected);
		// Focus is requested after the write whether or not the selection actually changed.
		OrderSizePanel.getSecondToggle(this.sizePanel).requestFocusInWindow();
	}
}
