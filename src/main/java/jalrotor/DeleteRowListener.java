package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Delete button of the account entry panel.
 */
class DeleteRowListener implements ActionListener
{
	final AccountEntryPanel panel;

	DeleteRowListener(AccountEntryPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		panel.onDelete();
	}
}
