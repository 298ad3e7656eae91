package portfolio.view;

import javax.swing.DefaultComboBoxModel;

/**
 * The items of a view selector combo beside the account selector (the grouping of the accounts).
 */
public class SelectorModel extends DefaultComboBoxModel<Object>
{
	/** The model of the selector of the account panel; the panel fills the items. */
	public SelectorModel(jalrotor.MultipleAcctSelectionPanel owner)
	{
	}
}
