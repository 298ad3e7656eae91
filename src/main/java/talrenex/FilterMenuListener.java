/*
 * When its menu is selected, asks ExecPanel to show the filter menu for the owning panel.
 */
package talrenex;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

class FilterMenuListener extends MenuAdapter {
	final ExecPanel  owner;	
	
	FilterMenuListener( ExecPanel l_owner) { super(); owner = l_owner; } 
		
	@Override
	public void menuSelected(MenuEvent e) { ExecPanel.showFilterMenu(owner); }
}
