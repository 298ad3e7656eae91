package feature.configure.data_holders;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables Edit and Delete while an item is selected.
 */
class CrudSelectionListener implements ListSelectionListener
{
	final CrudListPanel owner;

	CrudSelectionListener(CrudListPanel obj)
	{
		owner = obj;
	}

	@Override
	public void valueChanged(ListSelectionEvent listselectionevent)
	{
		CrudListPanel.refreshButtons(owner);
	}
}
