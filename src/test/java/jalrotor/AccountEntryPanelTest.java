package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ji18n.Language;

import jutils.MapOfStrings;

class AccountEntryPanelTest
{
	private static <T> List<T> find(Container parent, Class<T> type, List<T> into)
	{
		for (Component child : parent.getComponents())
		{
			if (type.isInstance(child))
			{
				into.add(type.cast(child));
			}
			if (child instanceof Container)
			{
				find((Container) child, type, into);
			}
		}
		return into;
	}

	@Test
	void deletedPairsLeaveTheCombinationsOnOk() throws Exception
	{
		MapOfStrings combinations = new MapOfStrings();
		combinations.putValue("NYSE", "U1");
		combinations.putValue("ISLAND", "U2");
		SwingUtilities.invokeAndWait(() -> {
			AccountEntryPanel panel = new AccountEntryPanel(combinations);
			JTable table = find(panel, JTable.class, new ArrayList<>()).get(0);
			assertEquals(2, table.getRowCount());
			String deleted = (String) table.getValueAt(0, 0);
			table.setRowSelectionInterval(0, 0);
			for (JButton button : find(panel, JButton.class, new ArrayList<>()))
			{
				if (button.getText().equals(Language.get("Delete")))
				{
					button.doClick();
				}
			}
			assertEquals(1, table.getRowCount());
			// nothing is written back before OK
			assertEquals(2, combinations.size());
			panel.onOk();
			assertEquals(1, combinations.size());
			assertEquals(null, combinations.getValue(deleted));
		});
	}
}
