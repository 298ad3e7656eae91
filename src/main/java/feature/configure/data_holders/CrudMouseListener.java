package feature.configure.data_holders;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on an item of the list edits it, as the Edit button does.
 */
class CrudMouseListener extends MouseAdapter
{
	final CrudListPanel owner;

	CrudMouseListener(CrudListPanel obj)
	{
		owner = obj;
	}

	@Override
	public void mouseClicked(MouseEvent mouseevent)
	{
		if (mouseevent.getClickCount() == 2 && owner.getList().getSelectedValue() != null)
			CrudListPanel.editSelected(owner);
	}
}
