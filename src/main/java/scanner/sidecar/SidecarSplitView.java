package scanner.sidecar;

import java.awt.Component;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

import com.ib.chart.insidechart.InsideChartPanel;
import com.ib.chart.insidechart.InsideChartView;

import jcolumn.Column;

/**
 * The split view of a sidecar scanner page, under the names the page calls it by: the view that
 * stands beside the page's table (a SidecarComponent; by default the inside chart, one bar a row,
 * with the page's scrolled rows), whose divider the page keeps and whose chart shows the page's
 * bar and line columns while it has any.
 */
public class SidecarSplitView implements PaneState {

	private final SidecarComponent view;

	/** The inside chart of the rows' table beside the scrolled rows. */
	public SidecarSplitView(JScrollPane rows, String name) {
		this(insideChart(rows));
		view.getSplitPane().setName(name);
	}

	public SidecarSplitView(SidecarComponent view) {
		this.view = view;
	}

	private static InsideChartPanel insideChart(JScrollPane rows) {
		JTable table = (JTable) rows.getViewport().getView();
		return new InsideChartPanel(new InsideChartView(table), rows, table);
	}

	/** The split pane whose divider the page keeps. */
	public JSplitPane getSplitComponent() {
		return view.getSplitPane();
	}

	@Override
	public JSplitPane getSplitPane() {
		return view.getSplitPane();
	}

	/** The component the page shows. */
	public Component getView() {
		return view.getComponent();
	}

	/** The bar column and the line columns that the chart shows; null lists none. */
	public void setColumns(Column filterColumn, List<Column> columns) {
		view.setColumns(filterColumn, columns);
	}

	public void setDetailVisible(boolean visible) {
		view.setChartVisible(visible);
	}

	/** Shows the rows' values again. */
	public void refresh() {
		view.refresh();
	}

	@Override
	public void relayout() {
		view.alignWithTable();
	}

	public void destroy() {
		view.destroy();
	}
}
