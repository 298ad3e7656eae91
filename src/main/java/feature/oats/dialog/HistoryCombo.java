package feature.oats.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/**
 * An editable combo over a history of entries, newest first. An entry typed in goes to the top of
 * the list, and the list is stored (storeItems) each time it changes.
 */
public class HistoryCombo extends JComboBox<String>
{
	private final HistoryModel historyModel = new HistoryModel();

	public HistoryCombo(DialogProvider provider, Object context)
	{
		super(new DefaultComboBoxModel<String>());
		setEditable(true);
		addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				if ("comboBoxEdited".equals(e.getActionCommand()))
				{
					addToTop((String) getEditor().getItem());
				}
			}
		});
	}

	public HistoryModel getHistoryModel()
	{
		return historyModel;
	}

	/** Refills the list from the history's items; the typed text stays the chosen entry. */
	public void updateItems()
	{
		final Object text = getEditor().getItem();
		final DefaultComboBoxModel<String> model = (DefaultComboBoxModel<String>) getModel();
		model.removeAllElements();
		for (String item : historyModel.getItems())
		{
			model.addElement(item);
		}
		setSelectedItem(text);
	}

	/** Copies the list back into the history's items. */
	protected void storeItems()
	{
		historyModel.getItems().clear();
		for (int i = 0; i < getModel().getSize(); i++)
		{
			historyModel.getItems().add(getModel().getElementAt(i));
		}
	}

	/** Drops the text selection of the editor, so the chosen entry is not shown highlighted. */
	public void clearHighlight()
	{
		if (getEditor().getEditorComponent() instanceof JTextComponent)
		{
			final JTextComponent field = (JTextComponent) getEditor().getEditorComponent();
			field.select(field.getText().length(), field.getText().length());
		}
	}

	private void addToTop(String text)
	{
		if (text == null || text.trim().isEmpty())
		{
			return;
		}
		final DefaultComboBoxModel<String> model = (DefaultComboBoxModel<String>) getModel();
		final int index = model.getIndexOf(text);
		if (index == 0)
		{
			return;
		}
		if (index > 0)
		{
			model.removeElementAt(index);
		}
		model.insertElementAt(text, 0);
		storeItems();
	}

	/** The entries of a history combo, newest first. */
	public static class HistoryModel
	{
		private final List<String> items = new ArrayList<String>();

		public List<String> getItems()
		{
			return items;
		}
	}
}
