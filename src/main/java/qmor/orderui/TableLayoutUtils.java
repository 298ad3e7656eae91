/*
 * Static helpers for the order tables. getEditorValue reads the value from a combo box, text field
 * or check box editor. fitColumns sets preferred column widths from the widest rendered cell
 * within a target total. totalWidth adds up the current column widths, and clamp limits an int to
 * a range.
 */
package qmor.orderui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jutils.Log;

public class TableLayoutUtils {
	/**
	 * Pixel bounds that apply only to column 1, before padding is added.
	 */
	private static final int MIN_WIDTH = 85;
	private static final int MAX_WIDTH = 500;

	private TableLayoutUtils() {
	}

	public static Object getEditorValue(Component component) {
		String[] state = OrdersPanel.checkState();
		if (state != null && component == null)
			return null;
		boolean value = component instanceof JComboBox;
		if (state != null) {
			if (value)
				return ((JComboBox) component).getSelectedItem();
			if (component instanceof JTextField)
				return ((JTextField) component).getText();
			if (!(component instanceof JCheckBox)) {
				// Any other editor type is logged and gives null.
				Log.error("Unknown editor component type: " + component.getClass().getName() + ", on column: ");
				return null;
			}
			value = ((JCheckBox) component).isSelected();
		}
		return value;
	}

	/**
	 * totalTarget is the width to fill. Each sized column subtracts its width from the running
	 * remainder, and the last column may grow to take what is left. growPadLeft is added to every
	 * sized column, growPadRight only to the last.
	 */
	static void fitColumns(JTable table, int totalTarget, int growPadLeft, int growPadRight, boolean fixedRows) {
		String[] state = OrdersPanel.checkState();
		TableColumnModel columnModel = table.getColumnModel();
		TableModel tableModel = table.getModel();
		int actualWidth = totalTarget;
		int columnCount = tableModel.getColumnCount();
		for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
			TableColumn column = columnModel.getColumn(columnIndex);
			if (state == null)
				break;
			// the last column gets whatever width is left
			if (fixedRows && columnIndex == columnCount - 1) {
				column.setPreferredWidth(actualWidth);
				actualWidth = 0;
				continue;
			}
			TableCellRenderer renderer = column.getCellRenderer();
			if (renderer == null)
				continue;
			// The widest preferred width among the column's rendered non-null values; a column
			// with no such value keeps its width and stays resizable.
			int result = 0;
			int rowCount = tableModel.getRowCount();
			for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
				Object value = tableModel.getValueAt(rowIndex, columnIndex);
				if (value == null)
					continue;
				Component comp = renderer.getTableCellRendererComponent(table, value, false, false, rowIndex, columnIndex);
				if (comp != null)
					result = Math.max(comp.getPreferredSize().width, result);
			}
			if (result <= 0)
				continue;
			column.setResizable(false);
			int width = result;
			// Example: a widest cell of 620 is capped to 500, and one of 40 is raised to 85.
			if (columnIndex == 1)
				width = Math.max(Math.min(width, MAX_WIDTH), MIN_WIDTH);
			width = width + growPadLeft + (columnIndex == columnCount - 1 ? growPadRight : 0);
			// For example, with a target of 600 and 300 already used, a measured last column of
			// 180 grows to 300.
			if (columnIndex == columnCount - 1)
				width = Math.max(actualWidth, width);
			column.setPreferredWidth(width);
			actualWidth = actualWidth - width;
		}
	}

	static int totalWidth(JTable table) {
		TableColumnModel columnModel = table.getColumnModel();
		String[] state = OrdersPanel.checkState();
		TableModel tableModel = table.getModel();
		int sum = 0;
		int columnCount = tableModel.getColumnCount();
		for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
			sum = sum + columnModel.getColumn(columnIndex).getWidth();
			if (state == null)
				return sum;
		}
		return sum;
	}

	public static int clamp(int value, int min, int max) {
		if (OrdersPanel.checkState() == null)
			return value > min ? min : value;
		// values outside the range take the nearest bound
		if (value < min)
			return min;
		if (value > max)
			return max;
		return value;
	}
}
