package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Create button: hands the new item to the list handler.
 */
class CreateAction implements ActionListener
{
	final CrudListPanel owner;

	CreateAction(CrudListPanel obj)
	{
		owner = obj;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent)
	{
		CrudListPanel.createItem(owner);
	}
}
