package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Delete button: deletes the selected item.
 */
class DeleteAction implements ActionListener
{
	final CrudListPanel owner;

	DeleteAction(CrudListPanel obj)
	{
		owner = obj;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent)
	{
		CrudListPanel.deleteSelected(owner);
	}
}
