package jclient;

import javax.swing.JTable;

import jtable.basic.ActiveTableHeader;

/**
 * The header of a client table: built on the table's columns and tied to the table.
 */
public class CustomTableHeader extends ActiveTableHeader
{
	private static final long serialVersionUID = 1L;

	public CustomTableHeader(JTable table) {
		super(table.getColumnModel());
		setTable(table);
	}
}
