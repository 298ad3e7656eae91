package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Edit button of the account entry panel.
 */
class EditButtonListener implements ActionListener
{
	final AccountEntryPanel panel;

	EditButtonListener(AccountEntryPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		panel.onEdit();
	}
}
