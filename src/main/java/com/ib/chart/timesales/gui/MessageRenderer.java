package com.ib.chart.timesales.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of a message row of the time and sales table: one text, in one colour, in
 * place of tick data. The instance is shared; the text and colour are set before each use.
 */
public class MessageRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public static final MessageRenderer INSTANCE = new MessageRenderer();

	private String message = "";
	private Color color;

	private MessageRenderer() {
		setHorizontalAlignment(SwingConstants.LEFT);
	}

	@Override
	public void setText(String text) {
		// DefaultTableCellRenderer sets the cell value as text while rendering; the message is kept
		// apart so that the value does not replace it.
		message = text == null ? "" : text;
		super.setText(message);
	}

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		super.getTableCellRendererComponent(table, message, isSelected, hasFocus, row, column);
		if (color != null) {
			setForeground(color);
		}
		setToolTipText(message);
		return this;
	}
}
