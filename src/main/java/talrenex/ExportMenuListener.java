/*
 * When its menu is selected, asks ExecPanel to show the export menu for the owning panel.
 */
package talrenex;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

class ExportMenuListener extends MenuAdapter {
	final ExecPanel  owner;	
	
	ExportMenuListener( ExecPanel l_owner) { super(); owner = l_owner; } 
		
	@Override
	public void menuSelected(MenuEvent e) { ExecPanel.showExportMenu(owner); }
}
