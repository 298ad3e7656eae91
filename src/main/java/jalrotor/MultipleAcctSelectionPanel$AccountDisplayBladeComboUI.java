package jalrotor;

import veldaren.BladeComboUI;

/**
 * The blade look of the account combo (MultipleAcctSelectionPanel.installCustomUI): the combo's
 * display-mode flag decides whether the arrow shows.
 */
public class MultipleAcctSelectionPanel$AccountDisplayBladeComboUI extends BladeComboUI
{
	private final AccountComboBox box;

	MultipleAcctSelectionPanel$AccountDisplayBladeComboUI(AccountComboBox box)
	{
		this.box = box;
	}

	@Override
	protected javax.swing.JButton createArrowButton()
	{
		final javax.swing.JButton button = super.createArrowButton();
		button.setVisible(!box.isDisplayMode());
		return button;
	}
}
