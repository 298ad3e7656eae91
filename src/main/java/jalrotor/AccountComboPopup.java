package jalrotor;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The popup of the account combo: its list skips the headers that cannot be chosen and shows the
 * account's alias as a tooltip (TooltipList).
 */
class AccountComboPopup extends BasicComboPopup
{
	AccountComboPopup(JComboBox<Object> combo)
	{
		super(combo);
	}

	@Override
	protected JList<Object> createList()
	{
		return new TooltipList(this, comboBox.getModel());
	}

	static JComboBox getComboBox(AccountComboPopup popup)
	{
		return popup.comboBox;
	}

	static JComboBox getPopupComboBox(AccountComboPopup popup)
	{
		return popup.comboBox;
	}
}
