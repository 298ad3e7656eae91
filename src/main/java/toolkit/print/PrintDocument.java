package toolkit.print;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * A report as lines of text: its title, then tables (a heading, the column names and the rows,
 * each column as wide as its widest text) and separators. Printed in a fixed-width font, as many
 * lines to a page as fit.
 */
public class PrintDocument implements Printable {
	private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 8);
	private static final String SEPARATOR = "";

	private String title;
	private final List<String> lines = new ArrayList<String>();

	public void clear() {
		title = null;
		lines.clear();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isEmpty() {
		return lines.isEmpty();
	}

	/** The lines of the report, the title first. */
	public List<String> getLines() {
		List<String> all = new ArrayList<String>();
		if (title != null) {
			all.add(title);
			all.add(SEPARATOR);
		}
		all.addAll(lines);
		return all;
	}

	public void addSeparator() {
		lines.add(SEPARATOR);
	}

	public void addLine(String line) {
		lines.add(line);
	}

	public void addTable(String heading, TableModel model) {
		addColumns(heading, model, null);
	}

	/** The table's model as it stands. */
	public void addTable(String heading, javax.swing.JTable table) {
		addTable(heading, table.getModel());
	}

	public void addSection(String heading, PrintSection section) {
		addColumns(heading, section.getModel(), null);
	}

	/** The section with only the model's columns at those indexes. */
	public void addSectionWithColumns(String heading, PrintSection section, int[] columns) {
		addColumns(heading, section.getModel(), columns);
	}

	private void addColumns(String heading, TableModel model, int[] columns) {
		int[] cols = columns;
		if (cols == null) {
			cols = new int[model.getColumnCount()];
			for (int i = 0; i < cols.length; i++) {
				cols[i] = i;
			}
		}
		List<String[]> rows = new ArrayList<String[]>();
		String[] header = new String[cols.length];
		for (int c = 0; c < cols.length; c++) {
			header[c] = cols[c] < model.getColumnCount() ? model.getColumnName(cols[c]) : "";
		}
		rows.add(header);
		for (int r = 0; r < model.getRowCount(); r++) {
			String[] row = new String[cols.length];
			for (int c = 0; c < cols.length; c++) {
				Object v = cols[c] < model.getColumnCount() ? model.getValueAt(r, cols[c]) : null;
				row[c] = v == null ? "" : v.toString();
			}
			rows.add(row);
		}
		int[] widths = new int[cols.length];
		for (String[] row : rows) {
			for (int c = 0; c < row.length; c++) {
				widths[c] = Math.max(widths[c], row[c].length());
			}
		}
		lines.add(heading);
		for (String[] row : rows) {
			StringBuilder sb = new StringBuilder();
			for (int c = 0; c < row.length; c++) {
				if (c > 0) {
					sb.append("  ");
				}
				sb.append(row[c]);
				for (int pad = row[c].length(); pad < widths[c]; pad++) {
					sb.append(' ');
				}
			}
			lines.add(sb.toString().replaceAll("\\s+$", ""));
		}
	}

	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setFont(FONT);
		FontMetrics fm = g2.getFontMetrics();
		int lineHeight = fm.getHeight();
		int perPage = Math.max(1, (int) (pf.getImageableHeight() / lineHeight));
		List<String> all = getLines();
		int first = pageIndex * perPage;
		if (first >= all.size()) {
			return NO_SUCH_PAGE;
		}
		int x = (int) pf.getImageableX();
		int y = (int) pf.getImageableY() + fm.getAscent();
		for (int i = first; i < Math.min(all.size(), first + perPage); i++, y += lineHeight) {
			g2.drawString(all.get(i), x, y);
		}
		return PAGE_EXISTS;
	}
}
