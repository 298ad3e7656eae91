/*
 * On any change, recomputes whether the first and second checkboxes are enabled. When the fourth
 * box is selected, it forces the first on and the second off.
 */
package trader.order.entry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ToggleGroupListener implements ChangeListener
{
	final ToggleGroup owner;

	ToggleGroupListener(ToggleGroup owner)
	{
		this.owner = owner;
	}

	@Override
	public void stateChanged(final ChangeEvent e)
	{
		// Enable states are recomputed on every event, not tracked between events.
		final boolean hidden = ToggleGroup.getFourth(owner).isSelected();
		ToggleGroup.getSecond(owner).setEnabled(ToggleGroup.isSecondEnabled(owner));
		ToggleGroup.getFirst(owner).setEnabled(ToggleGroup.isFirstEnabled(owner));
		if (OrderEntryBase.getNames() != null || (hidden))
		{
			ToggleGroup.getFirst(owner).setSelected(true);
			ToggleGroup.getSecond(owner).setSelected(false);
		}
	}
}
