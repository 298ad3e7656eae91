package portfolio.view;

import javax.swing.DefaultComboBoxModel;

/**
 * The items of a view selector combo beside the account selector (the grouping of the accounts).
 */
public class SelectorModel extends DefaultComboBoxModel<Object>
{
	/** The model of a selector of the account or portfolio panel; the panel fills the items. */
	public SelectorModel(java.awt.Component owner)
	{
	}
}
