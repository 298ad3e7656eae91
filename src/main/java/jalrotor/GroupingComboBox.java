package jalrotor;

import javax.swing.JComboBox;

import portfolio.view.SelectorModel;

/**
 * The combo beside the account selector of FA/IBroker sessions: whether accounts are listed
 * under their groups or in one list.
 */
class GroupingComboBox extends JComboBox<Object>
{
	GroupingComboBox(MultipleAcctSelectionPanel panel, SelectorModel model)
	{
		super(model);
	}

	boolean isUngrouped()
	{
		return getSelectedItem() == MultipleAcctSelectionPanel$GroupEnum.UN_GROUPED;
	}
}
