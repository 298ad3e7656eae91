package scanner.sidecar.gradient;

import jclient.PositionModel;

import jtable.basic.MetricValues;

/**
 * How the gradient column colors its dots: BACKEND_DRIVEN shades each value by its size against
 * the column's values over the rows, SIGN shows only whether a value is above or below zero.
 */
public enum GradientConfiguration$Type {
	BACKEND_DRIVEN, SIGN;

	/** The steps of a shaded scale. */
	private static final int STEPS = 5;

	/** The row metrics of a scanner page: room for its rows, at least the given count. */
	public MetricValues createRowMetrics(PositionModel page, int rowCount) {
		return new MetricValues(Math.max(rowCount, page == null ? 0 : page.getRowCount()));
	}

	public ColorDot createGradientIndicator() {
		return new ColorDot();
	}

	/**
	 * The scale for a column whose values span the given lowest and highest value; a column whose
	 * values all share one sign gets the plain sign scale, as shades would tell nothing apart.
	 */
	public ColorScale createGradientIndicatorColors(double[] minMax) {
		if (this == SIGN || Double.isNaN(minMax[0]) || minMax[0] == minMax[1]) {
			return new SignColorScale(STEPS);
		}
		return new ColorScale(STEPS);
	}
}
