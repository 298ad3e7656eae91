package com.ib.nia.omed.model;

import com.ib.nia.model.data.ModelVolatility.VolSource;

import java.util.ArrayList;
import java.util.List;

import org.jfree.data.xy.AbstractXYDataset;

/**
 * The chart dataset of one volatility curve: series 0 is the curve itself, the other series hold
 * the points of the curve's two sides (calls and puts), each point with an optional error value.
 */
public class CurveModel extends AbstractXYDataset {

	/** How the curve is shown: plainly, under the mouse or selected. */
	public enum Mode {
		NORMAL, MOUSE_OVER, SELECTED
	}

	/** Which side of the curve a series holds. */
	public enum Side {
		NONE, FIRST, SECOND
	}

	private static final class Series {
		final Comparable<?> key;
		final Side side;
		final List<double[]> points = new ArrayList<>();
		final List<Double> errors = new ArrayList<>();

		Series(Comparable<?> key, Side side) {
			this.key = key;
			this.side = side;
		}
	}

	private final VolSource volSource;
	private final List<Series> series = new ArrayList<>();
	private Mode mode = Mode.NORMAL;

	public CurveModel(VolSource volSource) {
		this.volSource = volSource;
	}

	public VolSource getVolSource() {
		return volSource;
	}

	public Mode getMode() {
		return mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
		fireDatasetChanged();
	}

	/**
	 * @return the index of the new, empty series
	 */
	public int addSeries(Comparable<?> key, Side side) {
		series.add(new Series(key, side));
		fireDatasetChanged();
		return series.size() - 1;
	}

	/**
	 * Adds a point to a series; error is null for a point without an error bar.
	 */
	public void addPoint(int seriesIndex, double x, double y, Double error) {
		Series s = series.get(seriesIndex);
		s.points.add(new double[] { x, y });
		s.errors.add(error);
		fireDatasetChanged();
	}

	public Double getErrorValue(int seriesIndex, int item) {
		return series.get(seriesIndex).errors.get(item);
	}

	public boolean isFirstSide(int seriesIndex) {
		return series.get(seriesIndex).side == Side.FIRST;
	}

	public boolean isSecondSide(int seriesIndex) {
		return series.get(seriesIndex).side == Side.SECOND;
	}

	@Override
	public int getSeriesCount() {
		return series.size();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Comparable getSeriesKey(int seriesIndex) {
		return series.get(seriesIndex).key;
	}

	@Override
	public int getItemCount(int seriesIndex) {
		return series.get(seriesIndex).points.size();
	}

	@Override
	public Number getX(int seriesIndex, int item) {
		return series.get(seriesIndex).points.get(item)[0];
	}

	@Override
	public Number getY(int seriesIndex, int item) {
		return series.get(seriesIndex).points.get(item)[1];
	}
}
