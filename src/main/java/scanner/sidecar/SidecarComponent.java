package scanner.sidecar;

import java.awt.Component;
import java.util.List;

import javax.swing.JSplitPane;

import jcolumn.Column;

/**
 * A view that stands beside a scanner's table in a split pane, such as a chart over the table's
 * rows: it follows the table's columns and layout and is shown or hidden with its chart.
 */
public interface SidecarComponent {

	/** The whole view, to place in the scanner's window. */
	Component getComponent();

	/** The chart part of the view. */
	Component getChartComponent();

	/** The split pane that holds the table and the chart. */
	JSplitPane getSplitPane();

	/** Lines the view up with the table's rows and columns. */
	void alignWithTable();

	void setChartVisible(boolean visible);

	/** The column the view charts, among the columns of the table. */
	void setColumns(Column column, List<Column> columns);

	void refresh();

	void destroy();
}
