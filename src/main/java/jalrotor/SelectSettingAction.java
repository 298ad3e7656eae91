/*
 * Toolbar action that selects the current setting from the service locator in the AccountPanel2
 * session. Its button stays disabled until select returns.
 */
package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.plaf.ToolButton;

import trader.common.ServiceLocator;

final class SelectSettingAction implements ActionListener
{

	final ToolButton button;
	
	SelectSettingAction(ToolButton b)
	{
		button = b;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) 
	{
		button.setEnabled(false);
		AccountPanel2.getSession().select(ServiceLocator.INSTANCE.getSetting());
		button.setEnabled(true);
	}
	
}
