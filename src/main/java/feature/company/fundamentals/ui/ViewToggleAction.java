/*
 * Toggles the owner's item in the section view's selection model.
 */
package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ViewToggleAction extends AbstractAction
{
	final ViewToggleState owner;
	ViewToggleAction(ViewToggleState this_, String name)
	{
		super(name);
		owner = this_;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		boolean guard = ReportHtmlTable.isFlagClear();
		if (!guard)
		{
			// When the flag is not clear, a selected item is deselected and the method returns.
			// Every other case selects the item.
			if (ViewToggleState.isSelected(owner)) 
			{
				FundamentalsSectionView.getLogic(owner.view).getSelectionModel().deselect(ViewToggleState.getItem(owner));
				if (!guard) return;
			}
		}
		FundamentalsSectionView.getLogic(owner.view).getSelectionModel().select(ViewToggleState.getItem(owner));
	}
}
