package scanner.sidecar.gradient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import jcolumn.TickerColumn;

import jtable.basic.MetricValues;
import jtable.basic.Metric;

class GradientCellModelTest
{
	private final TickerColumn key = new TickerColumn(7, 84);
	private final ColorScale scale = new ColorScale(5);

	private MetricValues metrics(double... rows)
	{
		MetricValues metrics = new MetricValues(rows.length);
		Metric metric = new Metric("change", true);
		metrics.setMetric(key.getMetricIndex(), metric);
		for (int i = 0; i < rows.length; i++) {
			metrics.update(metric, i, rows[i]);
		}
		return metrics;
	}

	@Test
	void shadesAValueByItsSizeAgainstTheColumn()
	{
		GradientCellModel model = new GradientCellModel(new ColorDot());
		MetricValues metrics = metrics(10, -5, 2);

		model.update(key, metrics, scale, 0, 10.0);
		assertEquals(5, model.getIndicator().getLevel());
		assertSame(scale.colorFor(5), model.getIndicator().getColorIndicator());

		// -5 against the largest value 10 reaches 3 of the 5 steps, below zero
		model.update(key, metrics, scale, 0, -5.0);
		assertEquals(-3, model.getIndicator().getLevel());
		assertSame(scale.colorFor(-3), model.getIndicator().getColorIndicator());
	}

	@Test
	void aCellWithoutValueOrWithNothingToCompareStaysUncolored()
	{
		GradientCellModel model = new GradientCellModel(new ColorDot());
		model.update(key, metrics(10, -5), scale, 0, null);
		assertEquals(0, model.getIndicator().getLevel());
		assertSame(ColorIndicator.NONE, model.getIndicator().getColorIndicator());

		// a single row gives the level but no color
		model.update(key, metrics(4), scale, 0, 4.0);
		assertEquals(5, model.getIndicator().getLevel());
		assertSame(ColorIndicator.NONE, model.getIndicator().getColorIndicator());
	}
}
