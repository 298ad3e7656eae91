package jalrotor;

import javax.swing.JFrame;

import ji18n.Language;

import jutils.MapOfStrings;
import jutils.StandardDialog;

/**
 * The dialog of the account entry panel: OK writes the edited exchange/account pairs back to the
 * combinations; Cancel leaves them as they were.
 */
class AccountEntryDialog extends StandardDialog
{
	private final AccountEntryPanel panel;

	AccountEntryDialog(JFrame frame, MapOfStrings combinations)
	{
		super(frame);
		setTitle(Language.get("Account"));
		panel = new AccountEntryPanel(combinations);
		setContent(panel);
		pack();
		setLocationRelativeTo(frame);
	}

	@Override
	public boolean onOk()
	{
		return panel.onOk();
	}

	/** Shows the dialog until it is closed; true when OK closed it. */
	boolean open()
	{
		return showAndWaitForOk();
	}
}
