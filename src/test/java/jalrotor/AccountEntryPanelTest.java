package jalrotor;

import static jclient.StandInSupport.findAll;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ji18n.Language;

import jutils.MapOfStrings;

class AccountEntryPanelTest
{
	@Test
	void deletedPairsLeaveTheCombinationsOnOk() throws Exception
	{
		MapOfStrings combinations = new MapOfStrings();
		combinations.putValue("NYSE", "U1");
		combinations.putValue("ISLAND", "U2");
		SwingUtilities.invokeAndWait(() -> {
			AccountEntryPanel panel = new AccountEntryPanel(combinations);
			JTable table = findAll(panel, JTable.class).get(0);
			assertEquals(2, table.getRowCount());
			String deleted = (String) table.getValueAt(0, 0);
			table.setRowSelectionInterval(0, 0);
			for (JButton button : findAll(panel, JButton.class))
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

	@Test
	void deletingTwoSelectedRowsLeavesTheThird() throws Exception
	{
		MapOfStrings combinations = new MapOfStrings();
		combinations.putValue("NYSE", "U1");
		combinations.putValue("ISLAND", "U2");
		combinations.putValue("ARCA", "U3");
		SwingUtilities.invokeAndWait(() -> {
			AccountEntryPanel panel = new AccountEntryPanel(combinations);
			JTable table = findAll(panel, JTable.class).get(0);
			String kept = (String) table.getValueAt(2, 0);
			table.setRowSelectionInterval(0, 1);
			panel.onDelete();
			assertEquals(1, table.getRowCount());
			assertEquals(kept, table.getValueAt(0, 0));
		});
	}
}
