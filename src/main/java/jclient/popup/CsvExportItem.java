package jclient.popup;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import jutils.Log;

import trader.common.data.table.DataTable;
import trader.common.tag.Tag;

/**
 * Writes the rows of the table, as shown, to a CSV file that the user chooses; shown for Swing
 * tables.
 */
class CsvExportItem extends JMenuItem
{
	private static final Tag EXPORT = new Tag("Export");

	private DataTable table;

	CsvExportItem()
	{
		this(EXPORT);
	}

	CsvExportItem(Tag tag)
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
	 * Writes the header line and one line a row, the cells as shown, quoted where they hold a comma, a
	 * quote or a line break.
	 */
	static void write(JTable table, int[] rows, PrintWriter out)
	{
		int columns = table.getColumnCount();
		StringBuilder line = new StringBuilder();
		for (int col = 0; col < columns; col++) {
			line.append(col == 0 ? "" : ",").append(csv(java.util.Objects.toString(table.getColumnName(col), ""))); // a column without a header shows none
		}
		out.println(line);
		for (int row : rows) {
			line.setLength(0);
			for (int col = 0; col < columns; col++) {
				line.append(col == 0 ? "" : ",").append(csv(shown(table, row, col)));
			}
			out.println(line);
		}
	}

	/**
	 * The cell's text as the table shows it: its renderer's label text (the data tables' models give
	 * no values, their columns render the rows), else the model's value.
	 */
	private static String shown(JTable table, int row, int col)
	{
		Component cell = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
		Object value = cell instanceof JLabel ? ((JLabel)cell).getText() : table.getValueAt(row, col);
		return value == null ? "" : value.toString();
	}

	static String csv(String text)
	{
		if (text.indexOf(',') < 0 && text.indexOf('"') < 0 && text.indexOf('\n') < 0) {
			return text;
		}
		return '"' + text.replace("\"", "\"\"") + '"';
	}
}
