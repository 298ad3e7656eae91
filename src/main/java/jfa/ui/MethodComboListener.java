package jfa.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies a method chosen in the method combo box.
 */
class MethodComboListener implements ActionListener
{
	final GroupAllocationPanel panel;

	MethodComboListener( GroupAllocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed( ActionEvent event)
	{
		GroupAllocationPanel.fireMethodChanged( panel);
	}
}
