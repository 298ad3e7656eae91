package jfa.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the allocations panel that another allocation type was chosen.
 */
class NavigationListener implements ActionListener
{
	final AllocationsPanel panel;

	NavigationListener( AllocationsPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed( ActionEvent event)
	{
		AllocationsPanel.fireNavigationChanged( panel);
	}
}
