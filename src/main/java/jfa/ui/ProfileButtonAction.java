package jfa.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the profile editor of the window hosting the panel.
 */
class ProfileButtonAction implements ActionListener
{
	final ProfileAllocationPanel panel;

	ProfileButtonAction( ProfileAllocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed( ActionEvent event)
	{
		AllocationCallback owner = ProfileAllocationPanel.getOwner( panel);

		if (owner != null)
		{
			owner.onEdit( panel);
		}
	}
}
