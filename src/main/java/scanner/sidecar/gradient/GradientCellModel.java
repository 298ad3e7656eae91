/*
 * Holds one gradient cell's level and the dot that shows it. update refills the level from the
 * column, metrics, scale and value, then attaches the scale. If the level is empty, the dot is set
 * to level zero with no color. Otherwise the dot gets the level, colored by the scale only when
 * the metrics accept that level.
 */
package scanner.sidecar.gradient;

import java.awt.Rectangle;

import jcolumn.TickerColumn;

import jtable.basic.MetricValues;

public class GradientCellModel {

	private CellLevel counter = new CellLevel();
	private ColorDot indicator = new ColorDot();

	public CellLevel getCounter() {
		return counter.copy();
	}

	public ColorDot getIndicator() {
		return indicator;
	}

	public GradientCellModel(ColorDot indicator) {
		this.indicator = indicator;
	}

	public void update(
		TickerColumn key, MetricValues instrument2, ColorScale current, double tickShift,
		Object counterValue) {
		counter.fill(key, instrument2, current, tickShift, counterValue);
		CellLevel.setScale(counter, current);
		if (CellLevel.isEmpty(counter)) {
			getIndicator().setLevel(0, ColorIndicator.NONE);
			return;
		}
		ColorIndicator color =
			instrument2.accepts(CellLevel.getLevel(counter))
				? counter.getScale().colorFor(CellLevel.getLevel(counter))
				: ColorIndicator.NONE;
		getIndicator().setLevel(CellLevel.getLevel(counter), color);
	}

	protected GradientPopup createCellRenderer(Rectangle cell) {
		return new GradientDotPopup(this, cell);
	}
}
