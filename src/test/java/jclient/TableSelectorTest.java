package jclient;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class TableSelectorTest
{
	@Test
	void selectsTheGivenRowsInPlaceOfTheOldSelectionAndPassesOverOthers()
	{
		JTable table = new JTable(5, 1);
		table.setRowSelectionInterval(0, 0);
		TableSelector.select(table, new int[] { 3, 1, 7, -1 }, -1, 0);
		assertArrayEquals(new int[] { 1, 3 }, table.getSelectedRows());
	}

	@Test
	void rowsApartStaySelectedApartWithTheLeadOnTheLast()
	{
		JTable table = new JTable(5, 1);
		TableSelector.select(table, new int[] { 0, 2, 4 }, 0, 4);
		assertArrayEquals(new int[] { 0, 2, 4 }, table.getSelectedRows());
	}
}
