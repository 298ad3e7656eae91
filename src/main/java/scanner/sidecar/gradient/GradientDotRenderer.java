package scanner.sidecar.gradient;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jcolumn.Column;
import jcolumn.TickerColumn;

import jtable.basic.IColumn;
import jtable.basic.IRowsMetrics;
import jtable.basic.MetricValues;
import jtable.basic.Metric;
import jtable.layout.LayoutTable;

import trader.common.tag.TagType;

/**
 * The renderer that the gradient columns share: for a row, one color dot for each of the
 * gradient's indicator columns, in the color of the row's value of that column against the
 * column's values over the table's rows. Each dot keeps its cell model, which opens its popup.
 */
public class GradientDotRenderer implements TableCellRenderer {

	/** The space after each dot, in pixels. */
	public static final int GAP = 4;

	private final Map<ColorDot, GradientCellModel> models = new IdentityHashMap<>();
	private final Map<JTable, MetricValues> metrics = new WeakHashMap<>();
	private final Map<JTable, Integer> rowCounts = new WeakHashMap<>();
	private final Map<JTable, List<ColorDot>> dots = new WeakHashMap<>();
	private final GradientConfiguration$Type type = GradientConfiguration$Type.BACKEND_DRIVEN;
	private final TableCellRenderer header = new DefaultTableCellRenderer();

	/** Forgets every table's dots and values; they are made again at the next paint. */
	public synchronized void reset() {
		models.clear();
		metrics.clear();
		rowCounts.clear();
		dots.clear();
	}

	public TableCellRenderer headerRenderer() {
		return header;
	}

	/** The model of a dot this renderer handed out, or null. */
	public synchronized GradientCellModel modelFor(ColorDot dot) {
		return models.get(dot);
	}

	/** Room for one dot per indicator column of the table's gradient column. */
	public int preferredWidth(JTable table) {
		int count = Math.max(1, indicatorColumns(table, gradientColumn(table)).size());
		return count * (new ColorDot().getPreferredSize().width + GAP) + GAP;
	}

	/** The index-th indicator column of the table's gradient column, or null. */
	public IColumn columnAt(JTable table, int index) {
		List<TickerColumn> columns = indicatorColumns(table, gradientColumn(table));
		return index >= 0 && index < columns.size() ? (IColumn) columns.get(index) : null;
	}

	@Override
	public synchronized Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.setOpaque(false);
		GradientIndicatorColumn gradient = column < 0 || !(table instanceof LayoutTable) ? null
				: gradientColumn((LayoutTable) table, column, row);
		List<TickerColumn> columns = indicatorColumns(table, gradient);
		Object rowObject = table instanceof LayoutTable && ((LayoutTable) table).dataTableModel() != null
				&& row >= 0 && row < ((LayoutTable) table).dataTableModel().getRowCount()
				? ((LayoutTable) table).dataTableModel().getRowAt(row) : null;
		MetricValues values = metricsOf(table);
		for (int i = 0; i < columns.size(); i++) {
			TickerColumn key = columns.get(i);
			ColorDot dot = dotAt(table, row * columns.size() + i);
			GradientCellModel model = models.get(dot);
			Object cellValue = rowObject instanceof jclient.Position ? key.getValue((jclient.Position) rowObject) : null;
			Metric metric = values.findMetric(key.getMetricIndex());
			if (metric == null) {
				metric = new Metric(key.getLabel(), true);
				values.setMetric(key.getMetricIndex(), metric);
			}
			if (cellValue instanceof Number) {
				values.update(metric, row, ((Number) cellValue).doubleValue());
			}
			ColorScale scale = type.createGradientIndicatorColors(values.metricsFor(metric, IRowsMetrics.MetricRange.VALUE));
			model.update(key, values, scale, 0, cellValue);
			panel.add(dot);
			panel.add(new JLabel(" ") {
				{
					setPreferredSize(new java.awt.Dimension(GAP, 1));
				}
			});
		}
		return panel;
	}

	private MetricValues metricsOf(JTable table) {
		MetricValues values = metrics.get(table);
		if (values == null || !Integer.valueOf(table.getRowCount()).equals(rowCounts.get(table))) {
			values = type.createRowMetrics(null, table.getRowCount());
			metrics.put(table, values);
			rowCounts.put(table, table.getRowCount());
		}
		return values;
	}

	private ColorDot dotAt(JTable table, int index) {
		List<ColorDot> list = dots.computeIfAbsent(table, t -> new ArrayList<>());
		while (list.size() <= index) {
			ColorDot dot = type.createGradientIndicator();
			list.add(dot);
			models.put(dot, new GradientCellModel(dot));
		}
		return list.get(index);
	}

	private static GradientIndicatorColumn gradientColumn(LayoutTable table, int viewColumn, int row) {
		Column column = table.getColumn(viewColumn, row);
		return column instanceof GradientIndicatorColumn ? (GradientIndicatorColumn) column : null;
	}

	private static GradientIndicatorColumn gradientColumn(JTable table) {
		if (table instanceof LayoutTable) {
			for (int i = 0; i < table.getColumnCount(); i++) {
				GradientIndicatorColumn column = gradientColumn((LayoutTable) table, i, -1);
				if (column != null) {
					return column;
				}
			}
		}
		return null;
	}

	/** The ticker columns that the gradient column shows a dot for. */
	private static List<TickerColumn> indicatorColumns(JTable table, GradientIndicatorColumn gradient) {
		List<TickerColumn> list = new ArrayList<>();
		if (gradient != null) {
			for (Column column : gradient.getColumns()) {
				if (column instanceof TickerColumn) {
					list.add((TickerColumn) column);
				}
			}
		}
		return list;
	}

	@Override
	public String toString() {
		return TagType.GRADIENT.label();
	}
}
