package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Add button of the account entry panel.
 */
class AddButtonListener implements ActionListener
{
	final AccountEntryPanel panel;

	AddButtonListener(AccountEntryPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		panel.onAdd();
	}
}
