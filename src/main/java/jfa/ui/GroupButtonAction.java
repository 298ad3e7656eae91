package jfa.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the group editor of the window hosting the panel.
 */
class GroupButtonAction implements ActionListener
{
	final GroupAllocationPanel panel;

	GroupButtonAction( GroupAllocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed( ActionEvent event)
	{
		AllocationCallback owner = GroupAllocationPanel.getOwner( panel);

		if (owner != null)
		{
			owner.onEdit( panel);
		}
	}
}
