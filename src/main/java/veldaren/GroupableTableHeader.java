package veldaren;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table header that shows titled groups above the column headers: each group spans the columns
 * it holds.
 */
public class GroupableTableHeader<T> extends JTableHeader {

	private final List<HeaderNode> groups = new ArrayList<HeaderNode>();

	public GroupableTableHeader(TableColumnModel model) {
		super(model);
		setReorderingAllowed(false);
		setUI(new GroupUI());
	}

	@Override
	public void updateUI() {
		setUI(new GroupUI());
	}

	public void addColumnGroup(HeaderNode group) {
		groups.add(group);
		revalidate();
		repaint();
	}

	/** The top group that holds the column, directly or through nested groups; null if none. */
	public HeaderNode getColumnGroup(TableColumn column) {
		for (HeaderNode g : groups) {
			if (g.findOwner(column, new Vector()) != null) {
				return g;
			}
		}
		return null;
	}

	private int groupHeight() {
		int h = 0;
		for (HeaderNode g : groups) {
			h = Math.max(h, g.measure(getTable()).height);
		}
		return h;
	}

	private class GroupUI extends BasicTableHeaderUI {

		@Override
		public Dimension getPreferredSize(JComponent c) {
			final Dimension d = super.getPreferredSize(c);
			if (getTable() != null && !groups.isEmpty()) {
				d.height += groupHeight();
			}
			return d;
		}

		@Override
		public void paint(Graphics g, JComponent c) {
			if (getTable() == null || groups.isEmpty()) {
				super.paint(g, c);
				return;
			}
			final TableColumnModel cm = getColumnModel();
			final int gh = groupHeight();
			final int height = header.getHeight();
			final CellRendererPane pane = rendererPane;
			final List<HeaderNode> painted = new ArrayList<HeaderNode>();
			int x = 0;
			for (int i = 0; i < cm.getColumnCount(); i++) {
				final TableColumn col = cm.getColumn(i);
				final HeaderNode group = getColumnGroup(col);
				final int w = col.getWidth();
				if (group != null) {
					if (!painted.contains(group)) {
						painted.add(group);
						paintCell(g, pane, group.getRenderer(), group.getTitle(), new Rectangle(x, 0, group.measure(getTable()).width, gh), -1);
					}
					paintCell(g, pane, rendererFor(col), col.getHeaderValue(), new Rectangle(x, gh, w, height - gh), i);
				} else {
					paintCell(g, pane, rendererFor(col), col.getHeaderValue(), new Rectangle(x, 0, w, height), i);
				}
				x += w;
			}
			pane.removeAll();
		}

		private TableCellRenderer rendererFor(TableColumn col) {
			final TableCellRenderer r = col.getHeaderRenderer();
			return r != null ? r : header.getDefaultRenderer();
		}

		private void paintCell(Graphics g, CellRendererPane pane, TableCellRenderer r, Object value, Rectangle rect, int column) {
			final Component comp = r.getTableCellRendererComponent(getTable(), value, false, false, -1, column);
			pane.paintComponent(g, comp, header, rect.x, rect.y, rect.width, rect.height, true);
		}
	}
}
