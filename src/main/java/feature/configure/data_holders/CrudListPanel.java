/*
 * Wraps a JList with Create, Edit and Delete buttons and forwards each button press to a
 * ListEditHandler, which receives the JList itself. The panel wires mouse, selection and button
 * listeners to package-level static helpers, which call back into its private handlers. After
 * every handler call, the Edit and Delete buttons are re-enabled or disabled to match the current
 * selection. OK is forwarded to the handler in the same way.
 */
package feature.configure.data_holders;

import javax.swing.JButton;
import javax.swing.JList;

import jfa.ItemListModel;
import jfa.ListEditHandler;

import trader.common.tag.TagButton;

/**
 * Create + Edit + Delete + Ok for managing lists.
 */
public class CrudListPanel
{
	private final JList list;

	private final ListEditHandler<?, ?> handler;

	private final ItemListModel<?> model;

	private final JButton createButton = new TagButton("Create");

	private final JButton editButton = new TagButton("Edit");

	private final JButton deleteButton = new TagButton("Delete");

	public JButton getCreateButton()
	{
		return createButton;
	}

	public JButton getEditButton()
	{
		return editButton;
	}

	public JButton getDeleteButton()
	{
		return deleteButton;
	}

	public JList getList()
	{
		return list;
	}

	/**
	 * Disabling turns off every control, but enabling does not simply turn Edit and Delete back
	 * on. Instead they follow the selection again, so with nothing selected they stay disabled.
	 */
	public void setControlsEnabled(boolean enabled)
	{
		createButton.setEnabled(enabled);
		list.setEnabled(enabled);
		if (enabled)
		{
			updateButtonStates();
			return;
		}
		editButton.setEnabled(enabled);
		deleteButton.setEnabled(enabled);
	}

	/**
	 * The closing updateButtonStates call makes the buttons match the initial selection, so a new
	 * panel with nothing selected starts with Edit and Delete disabled.
	 */
	public CrudListPanel(ItemListModel<?> caption, ListEditHandler<?, ?> listFill)
	{
		model = caption;
		list = new JList(model);
		handler = listFill;
		list.addMouseListener(new CrudMouseListener(this));
		list.addListSelectionListener(new CrudSelectionListener(this));
		createButton.addActionListener(new CreateAction(this));
		editButton.addActionListener(new EditAction(this));
		deleteButton.addActionListener(new DeleteAction(this));
		updateButtonStates();
	}

	/**
	 * Edit and Delete are enabled only when the model has at least one row and a value is
	 * selected. An empty model disables them without consulting the selection.
	 */
	private void updateButtonStates()
	{
		boolean hasSelection;
		if (list.getModel().getSize() > 0)
		{
			hasSelection = list.getSelectedValue() != null;
		}
		else
		{
			hasSelection = false;
		}

		editButton.setEnabled(hasSelection);
		deleteButton.setEnabled(hasSelection);
	}

	/**
	 * @return the index of the selected row, or -1 if no row is selected
	 */
	private int getSelectedRowIndex()
	{
		int selection = list.getSelectedIndex();
		// An index below the model size passes through unchanged, including -1 for no selection.
		// An index at or past the size becomes -1; for example, index 3 in a 3-row model yields
		// -1.
		return selection < model.getSize() ? selection : -1;
	}

	/**
	 * @return the selected item (string) or null if no item is selected
	 */
	private String getSelectedItem()
	{
		int selectedRow = getSelectedRowIndex();
		if (selectedRow == -1)
		{
			return null;
		}
		return (String) model.getElementAt(selectedRow);
	}

	/**
	 * The button states are refreshed after the handler returns, so they match whatever rows and
	 * selection the handler leaves behind.
	 */
	private void onCreate()
	{
		handler.create(list);
		updateButtonStates();
	}

	private void onEdit()
	{
		handler.edit(list);
		updateButtonStates();
	}

	private void onDelete()
	{
		handler.delete(list);
		updateButtonStates();
	}

	/**
	 * Passes the OK action on to the list handler.
	 *
	 * @return always <code>true</code>
	 */
	public boolean onOk()
	{
		String text = getSelectedItem();
		handler.onOk();
		return true;
	}

	/**
	 * Static entry points let the listener classes in this package reach the private handlers.
	 */
	static void editSelected(CrudListPanel panel)
	{
		panel.onEdit();
	}

	static void refreshButtons(CrudListPanel panel)
	{
		panel.updateButtonStates();
	}

	static void createItem(CrudListPanel panel)
	{
		panel.onCreate();
	}

	static void deleteSelected(CrudListPanel panel)
	{
		panel.onDelete();
	}
}
