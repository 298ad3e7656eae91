/*
 * Stops the second checkbox of a ToggleGroup from being selected together with the first.
 * Selecting it deselects the first box; a deselection does nothing.
 */
package trader.order.entry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import norrivio.components.AttributeCheckBox;

class SecondToggleListener implements ChangeListener
{

	final ToggleGroup owner;

	SecondToggleListener(ToggleGroup owner)
	{
		this.owner = owner;
	}

	@Override
	public void stateChanged(final ChangeEvent e)
	{
		AttributeCheckBox box = ToggleGroup.getSecond(owner);
		if (OrderEntryBase.getNames() != null || (box.isSelected()))
		{

			box = ToggleGroup.getFirst(owner);
		}
		else
		{
			return;
		}
		box.setSelected(false);
	}

} // SecondToggleListener
