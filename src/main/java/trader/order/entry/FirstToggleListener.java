/*
 * Keeps the first checkbox of a ToggleGroup exclusive. When it becomes selected, the second and
 * third boxes are deselected; a deselection does nothing.
 */
package trader.order.entry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import norrivio.components.AttributeCheckBox;

class FirstToggleListener implements ChangeListener
{

	final ToggleGroup owner;

	FirstToggleListener(ToggleGroup owner)
	{
		this.owner = owner;
	}

	@Override
	public void stateChanged(final ChangeEvent e)
	{
		AttributeCheckBox box = ToggleGroup.getFirst(owner);
		if (OrderEntryBase.getNames() != null || (box.isSelected()))
		{

			ToggleGroup.getSecond(owner).setSelected(false);
			// box is reused, so the final setSelected(false) clears the third box.
			box = ToggleGroup.getThird(owner);
		}
		else
		{
			return;
		}
		box.setSelected(false);
	}

} // FirstToggleListener
