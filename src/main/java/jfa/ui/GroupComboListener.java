package jfa.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies a group chosen in the group combo box.
 */
class GroupComboListener implements ActionListener
{
	final GroupAllocationPanel panel;

	GroupComboListener( GroupAllocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed( ActionEvent event)
	{
		GroupAllocationPanel.fireGroupChanged( panel);
	}
}
