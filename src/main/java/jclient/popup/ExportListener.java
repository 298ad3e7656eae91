package jclient.popup;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import jutils.Log;

import trader.common.data.table.DataTable;
import trader.common.tag.Tag;

/**
 * Writes the rows of the table, as shown, to a CSV file that the user chooses; shown for Swing
 * tables.
 */
class ExportListener extends JMenuItem
{
	private static final Tag EXPORT = new Tag("Export");

	private DataTable table;

	ExportListener()
	{
		this(EXPORT);
	}

	ExportListener(Tag tag)
	{
		super(tag.getText());
		addActionListener(e -> {
			JTable t = getJTable();
			if (t != null) {
				export(this, t, rowsOf(t));
			}
		});
	}

	public void update(DataTable table)
	{
		this.table = table;
		JTable t = getJTable();
		setVisible(t != null && rowsOf(t).length > 0);
	}

	/**
	 * @return the table as a Swing table, or null
	 */
	JTable getJTable()
	{
		Object t = table;
		return t instanceof JTable ? (JTable)t : null;
	}

	/**
	 * @return the view indexes of the rows to write: every row
	 */
	protected int[] rowsOf(JTable t)
	{
		return allRows(t);
	}

	static int[] allRows(JTable t)
	{
		int[] rows = new int[t.getRowCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = i;
		}
		return rows;
	}

	/**
	 * Asks for a file and writes the rows of the table to it.
	 */
	static void export(Component parent, JTable t, int[] rows)
	{
		JFileChooser chooser = new JFileChooser();
		if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8)) {
			write(t, rows, out);
		}
		catch (IOException ex) {
			Log.error("export to " + file + " failed: " + ex);
		}
	}

	/**
	 * Writes the header line and one line a row, the cells quoted where they hold a comma, a
	 * quote or a line break.
	 */
	static void write(JTable table, int[] rows, PrintWriter out)
	{
		int columns = table.getColumnCount();
		StringBuilder line = new StringBuilder();
		for (int col = 0; col < columns; col++) {
			line.append(col == 0 ? "" : ",").append(csv(table.getColumnName(col)));
		}
		out.println(line);
		for (int row : rows) {
			line.setLength(0);
			for (int col = 0; col < columns; col++) {
				Object value = table.getValueAt(row, col);
				line.append(col == 0 ? "" : ",").append(csv(value == null ? "" : value.toString()));
			}
			out.println(line);
		}
	}

	static String csv(String text)
	{
		if (text.indexOf(',') < 0 && text.indexOf('"') < 0 && text.indexOf('\n') < 0) {
			return text;
		}
		return '"' + text.replace("\"", "\"\"") + '"';
	}
}
