package scanner.sidecar.gradient;

import jcolumn.TickerColumn;

import jtable.basic.IRowsMetrics;
import jtable.basic.MetricValues;
import jtable.basic.Metric;

/**
 * The level of one cell's value on its column's color scale: the value's place between 0 and the
 * largest absolute value of the column's metric over the rows, in steps of the scale, signed by the
 * value; empty while the cell has no value.
 */
public class CellLevel {

	private ColorScale scale;
	private int level;
	private boolean empty = true;

	/**
	 * Takes the cell's value (less the shift) and places it on the scale against the column's
	 * metric over the rows.
	 */
	public void fill(TickerColumn key, MetricValues metrics, ColorScale scale, double tickShift, Object counterValue) {
		this.scale = scale;
		this.level = 0;
		this.empty = true;
		if (key == null || metrics == null || scale == null || !(counterValue instanceof Number)) {
			return;
		}
		double value = ((Number) counterValue).doubleValue() - tickShift;
		Metric metric = metrics.findMetric(key.getMetricIndex());
		if (Double.isNaN(value) || metric == null) {
			return;
		}
		empty = false;
		double[] bounds = metrics.metricsFor(metric, IRowsMetrics.MetricRange.VALUE);
		double bound = Math.max(Math.abs(bounds[0]), Math.abs(bounds[1]));
		if (value == 0 || Double.isNaN(bound) || bound == 0) {
			return;
		}
		int steps = scale.getSteps();
		int step = (int) Math.ceil(Math.abs(value) / bound * steps);
		step = Math.max(1, Math.min(steps, step));
		level = value > 0 ? step : -step;
	}

	public ColorScale getScale() {
		return scale;
	}

	public CellLevel copy() {
		CellLevel copy = new CellLevel();
		copy.scale = scale;
		copy.level = level;
		copy.empty = empty;
		return copy;
	}

	public static void setScale(CellLevel cell, ColorScale scale) {
		cell.scale = scale;
	}

	public static boolean isEmpty(CellLevel cell) {
		return cell.empty;
	}

	public static int getLevel(CellLevel cell) {
		return cell.level;
	}
}
