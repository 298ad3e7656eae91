package jclient.popup;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import jcolumn.Column;

import trader.common.tag.TagType;

/**
 * Adds up the numeric cells of the clicked column and shows the total.
 */
class TotalColumnItem extends ColumnItemBase
{
	TotalColumnItem()
	{
		super(TagType.TOTAL);
	}

	@Override
	protected void perform(Column column)
	{
		JTable table = getJTable();
		int index = table == null ? -1 : viewIndex(table, column);
		if (index < 0) {
			return;
		}
		JOptionPane.showMessageDialog(this, Double.toString(total(table, index)), column.getDisplayName(), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * The sum of the cells of a view column that hold numbers or numeric text; other cells count
	 * as nothing.
	 */
	static double total(JTable table, int index)
	{
		double sum = 0;
		for (int row = 0; row < table.getRowCount(); row++) {
			Object value = table.getValueAt(row, index);
			if (value instanceof Number) {
				sum += ((Number)value).doubleValue();
			}
			else if (value != null) {
				try {
					sum += Double.parseDouble(value.toString().replace(",", "").trim());
				}
				catch (NumberFormatException e) {
					// not a number: left out of the total
				}
			}
		}
		return sum;
	}
}
