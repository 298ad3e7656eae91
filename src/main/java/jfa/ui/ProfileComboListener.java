package jfa.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes the profile option the selected one when a profile is chosen.
 */
class ProfileComboListener implements ActionListener
{
	final ProfileAllocationPanel panel;

	ProfileComboListener( ProfileAllocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed( ActionEvent event)
	{
		Object selected = ProfileAllocationPanel.getGroupCombo( panel).getSelectedItem();

		if (selected != null  &&  selected.toString().trim().length() > 0)
		{
			ProfileAllocationPanel.activatePanel( panel);
		}
	}
}
