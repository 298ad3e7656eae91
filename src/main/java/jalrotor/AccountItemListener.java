package jalrotor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Hands the user's choice in the account history combo to the combo.
 */
class AccountItemListener implements ItemListener
{
	private final AccountSelectionDialog combo;

	AccountItemListener(AccountSelectionDialog combo)
	{
		this.combo = combo;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			combo.onAcctSelection();
		}
	}
}
