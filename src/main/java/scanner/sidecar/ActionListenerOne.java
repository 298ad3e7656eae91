package scanner.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import jcolumn.Column;

/**
 * The split view of a sidecar scanner page: the page's scrolled rows on the left and, on the
 * right, the detail of the filter column and the filtered columns, which shows while it has any.
 */
public class ActionListenerOne extends JSplitPane implements PaneState {

	private final JPanel detail = new JPanel();
	private final List<Column> columns = new ArrayList<Column>();
	private Column filterColumn;

	public ActionListenerOne(JScrollPane rows, String name) {
		super(JSplitPane.HORIZONTAL_SPLIT, rows, null);
		setName(name);
		detail.setLayout(new BoxLayout(detail, BoxLayout.Y_AXIS));
		detail.setOpaque(false);
		JPanel right = new JPanel(new BorderLayout());
		right.setOpaque(false);
		right.add(detail, BorderLayout.NORTH);
		setRightComponent(right);
		setResizeWeight(1.0);
		setBorder(null);
	}

	/** The split pane whose divider the page keeps: this one. */
	public JSplitPane getSplitComponent() {
		return this;
	}

	@Override
	public JSplitPane getSplitPane() {
		return this;
	}

	/** The component the page shows. */
	public Component getView() {
		return this;
	}

	public Column getFilterColumn() {
		return filterColumn;
	}

	public List<Column> getColumns() {
		return new ArrayList<Column>(columns);
	}

	/** The filter column and the filtered columns that the detail lists; null lists none. */
	public void setColumns(Column filterColumn, List<Column> columns) {
		this.filterColumn = filterColumn;
		this.columns.clear();
		if (columns != null) {
			this.columns.addAll(columns);
		}
		refresh();
	}

	public void setDetailVisible(boolean visible) {
		getRightComponent().setVisible(visible);
		relayout();
	}

	/** Shows the detail's columns again. */
	public void refresh() {
		detail.removeAll();
		if (filterColumn != null) {
			detail.add(new JLabel(filterColumn.getDisplayName()));
		}
		for (Column column : columns) {
			detail.add(new JLabel(column.getDisplayName()));
		}
		relayout();
	}

	@Override
	public void relayout() {
		revalidate();
		repaint();
	}
}
