package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Edit button: edits the selected item.
 */
class EditAction implements ActionListener
{
	final CrudListPanel owner;

	EditAction(CrudListPanel obj)
	{
		owner = obj;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent)
	{
		CrudListPanel.editSelected(owner);
	}
}
