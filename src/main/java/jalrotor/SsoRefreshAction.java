/*
 * Toolbar action that runs the SSO refresh with its button disabled until perform returns.
 */
package jalrotor;

import feature.ssoserver.SsoAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.plaf.ToolButton;

final class SsoRefreshAction implements ActionListener{

	final ToolButton button;
	
	SsoRefreshAction(ToolButton b)
	{
		button = b;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		button.setEnabled(false);
		SsoAction.REFRESH.perform();
		button.setEnabled(true);
	}
	
}
